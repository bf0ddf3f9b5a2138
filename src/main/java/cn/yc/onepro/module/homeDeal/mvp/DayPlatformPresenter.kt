/*
 * Loads the day platform award records page by page, plus the mailbox list and an export request
 * for the same view. request resets mPageIndex to 1, and loadMore sends whatever mPageIndex holds.
 * Each successful page advances it by one, so it is 2 after a refresh and 3 after one more loaded
 * page. A failed or unsuccessful reply leaves mPageIndex as it was, so the same page is asked for
 * again. Each callback first checks mView, so a reply that arrives after the view has gone is
 * dropped.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.bean.RsDayDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Pages through getDayPlatform results, with the base mPageIndex holding the next page number to
 * ask for.
 */
class DayPlatformPresenter @Inject constructor() : DayPlatformContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // The page number is written into the caller's own map, so that map still carries it after
        // the call.
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getDayPlatform(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<RsDayDetailBean>>() {
                override fun onSuccess(enity: BaseResponse<RsDayDetailBean>) {
                    if (mView != null) {
                        if (enity.isSuccess) {
                            // Advanced before the view is told, so a loadMore started from
                            // onRefreshSuccess already asks for page 2.
                            mPageIndex++
                            mView.onRefreshSuccess(enity)
                        } else mView.onRefreshFail(enity)
                    }
                }

                override fun onFailure(msg: String) {
                    // The list requests report errors with false, while the mail and export
                    // requests below pass true.
                    if (mView != null) mView.onError(msg, false)
                }
            })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // There is no reset here: with page 1 loaded, mPageIndex is 2, and a failed page leaves it
        // unchanged for the retry.
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getDayPlatform(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<RsDayDetailBean>>() {
                override fun onSuccess(enity: BaseResponse<RsDayDetailBean>) {
                    if (mView != null) {
                        if (enity.isSuccess) {
                            mPageIndex++
                            mView.onLoadSuccess(enity)
                        } else
                            mView.onLoadFail(enity)
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) mView.onError(msg, false)
                }
            })
    }

    /**
     * Not paged; the mailbox result goes to its own onSuccessMail or onFailMail pair rather than
     * to the list callbacks.
     */
    override fun getMailList(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getMailbox(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<MailboxBean>>>() {
                override fun onSuccess(response: BaseResponse<List<MailboxBean>>) {
                    if (mView == null) {
                        return
                    }
                    if (response.isSuccess) {
                        mView.onSuccessMail(response)
                    } else {
                        mView.onFailMail(response)
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) mView.onError(msg, true)
                }
            })
    }

    /**
     * Answers through onSuccessExport or onFailExport.
     */
    override fun export(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .export(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (mView == null) return
                    if (response.isSuccess)
                        mView.onSuccessExport(response)
                    else
                        mView.onFailExport(response)
                }

                override fun onFailure(msg: String) {
                    if (mView != null) mView.onError(msg, true)
                }
            })
    }

}

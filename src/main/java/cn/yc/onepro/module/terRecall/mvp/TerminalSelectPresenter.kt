/*
 * Drives the terminal selection screen with two independent server calls. request and loadMore
 * page through getTransList using mPageIndex: request restarts at page 1, each successful response
 * moves forward one page, and results go to the refresh and load callbacks. requestCounteract
 * fetches the recall offset through getRecallOffset, answers on the view's own onSuccess and
 * onFail, and leaves the page index alone. Each callback does nothing once no view is attached.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Description：终端选择
 */
class TerminalSelectPresenter @Inject constructor() : TerminalSelectContacts.AbPresent() {


    /**
     * 获取抵消信息
     */
    override fun requestCounteract(params: HashMap<String, String>) {
        // Parameters go out as given, with no page key added.
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .getRecallOffset(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                mView.onSuccess(enity)
                            } else {
                                mView.onFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView) mView.onError(msg, false)
                    }

                })

    }

    /**
     * 数据请求
     */
    override fun request(params: HashMap<String, String>) {
        // Resetting to 1 before writing the page key means every request call starts from the
        // first page, whatever page loadMore had reached.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .getTransList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransMachinesBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransMachinesBean>>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                // The index moves past the page just shown, e.g. from 1 to 2, so
                                // the next loadMore fetches page 2.
                                mPageIndex++
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView) mView.onError(msg, false)
                    }

                })
    }

    /**
     * 数据加载更多请求
     */
    override fun loadMore(params: HashMap<String, String>) {
        // The caller's map is reused, and its page key is overwritten with the current index,
        // which only a prior successful request or loadMore has advanced.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .getTransList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransMachinesBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransMachinesBean>>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                mPageIndex++
                                mView.onLoadSuccess(enity)
                            } else {
                                // A rejected page leaves mPageIndex as it was, so a retry asks for
                                // the same page again.
                                mView.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView) mView.onError(msg, false)
                    }

                })
    }
}

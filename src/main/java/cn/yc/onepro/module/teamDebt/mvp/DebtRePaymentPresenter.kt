package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamRePaymentBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Describe: 小组还款 还款记录界面
 */
class DebtRePaymentPresenter @Inject constructor() : DebtRePaymentContacts.AbPresent() {
    /**
     * Fetches the team repayment records from getRePaymentRecord in pages and passes them to the
     * view. It pages the same way as DebtPaymentPresenter: request resets the inherited mPageIndex
     * to 1, loadMore sends its current value, and only responses with isSuccess move it forward.
     * Server-side failures go to the refresh or load fail callbacks. Transport failures reach
     * onError with false.
     */
    override fun request(params:HashMap<String,String>) {
        // Any earlier load-more progress is thrown away, so after a refresh the next loadMore asks
        // for page 2.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()

        startHttpTask(ApiServiceManager.createApiRequestService().getRePaymentRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TeamRePaymentBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamRePaymentBean>>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // The counter is bumped before the view is notified, so the view never
                        // sees the index of the page it is showing.
                        mPageIndex ++
                        mView?.onRefreshSuccess(enity)
                    } else {
                        mView?.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // onFailure does not touch mPageIndex, so a dropped refresh keeps whatever
                    // index earlier calls left.
                    mView?.onError(msg, false)
                }
            }
        })
    }

    override fun loadMore(params:HashMap<String,String>) {
        // The page value goes into the caller's map, so a map reused across calls always carries
        // the latest page.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getRePaymentRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TeamRePaymentBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamRePaymentBean>>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // Only here does load-more advance, so a load-more that keeps failing on
                        // the server asks for the same page each time.
                        mPageIndex ++
                        mView?.onLoadSuccess(enity)
                    } else {
                        mView?.onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, false)
                }
            }
        })
    }
}

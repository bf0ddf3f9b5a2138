/*
 * Fetches deal-rate data from two endpoints, getMyDealRateData and getMyDealRateDataUp, and
 * handles both the same way. Each builds a request body from the params map, runs it through
 * startHttpTask, and reports to the attached view. Both paths end in the same onRefreshSuccess,
 * onRefreshFail and onError callbacks, so the view cannot tell from the callback alone which call
 * answered. If both are in flight, the view keeps whichever response it receives last.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MyDealRatePresenter @Inject constructor() :MyDealRateContacts.AbPresent(){
    /**
     * Queries getMyDealRateData; isSuccess decides between the success and fail refresh callbacks.
     */
    override fun request(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getMyDealRateData(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<TeamDealRateBean>>() {
            override fun onSuccess(enity: BaseResponse<TeamDealRateBean>) {
                if (null != mView) {
                    if (enity.isSuccess) {
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            // Skipped when the view is gone; otherwise the message goes to onError with true.
            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView.onError(msg, true)
                }
            }
        })
    }

    /**
     * Same flow as request, differing only in the endpoint. A view that must know which one
     * answered has to track which call it made last.
     */
    override fun requestUp(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getMyDealRateDataUp(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<TeamDealRateBean>>() {
            override fun onSuccess(enity: BaseResponse<TeamDealRateBean>) {
                // The same null check as in request, so a detached view receives nothing.
                if (null != mView) {
                    if (enity.isSuccess) {
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView.onError(msg, true)
                }
            }
        })
    }

}

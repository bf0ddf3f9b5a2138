/*
 * Loads the TeamSelfBean list. request turns the params map into a request body for
 * getMineSelfAward and starts the call with startHttpTask. It then hands the outcome to the
 * attached view, choosing onRefreshSuccess or onRefreshFail by isSuccess.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MineSelfPresenter @Inject constructor() :MineSelfContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getMineSelfAward(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<List<TeamSelfBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamSelfBean>>) {
                // A null mView means no view is attached, and the response is then discarded.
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
                    // Network failures pass the message on with the flag set to true.
                    mView.onError(msg, true)
                }
            }
        })
    }
}

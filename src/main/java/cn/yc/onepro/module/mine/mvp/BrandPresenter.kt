/*
 * Fetches the team brand list. getBrand turns the params map into a request body, hands the call
 * to startHttpTask, and passes the response to the attached view. A response with isSuccess goes
 * to onRefreshSuccess and any other to onRefreshFail, while a transport failure goes to onError.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class BrandPresenter @Inject
constructor() : BrandContacts.AbPresent() {

    override fun getBrand(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getTeamBrand(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<List<TeamBrandBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<TeamBrandBean>>) {
                // The result is dropped when no view is attached, so nothing is delivered after
                // mView becomes null.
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
                    // Passes false as the second onError argument, where most requests in this
                    // package pass true.
                    mView.onError(msg, false)
                }
            }

        })

    }
}

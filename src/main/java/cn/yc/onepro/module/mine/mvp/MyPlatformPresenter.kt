/*
 * Loads the TeamPlatformBean list. request converts the params map into a request body for
 * getMyPlatform and starts it via startHttpTask. It then routes the result to the attached view:
 * onRefreshSuccess or onRefreshFail by isSuccess, and onError on network failure.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MyPlatformPresenter @Inject constructor(): MyPlatformContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getMyPlatform(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<List<TeamPlatformBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamPlatformBean>>) {
                // No attached view means the response is discarded without effect.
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
                    // Failure messages are reported with the second argument true, as in most
                    // requests here.
                    mView.onError(msg, true)
                }
            }
        })
    }
}

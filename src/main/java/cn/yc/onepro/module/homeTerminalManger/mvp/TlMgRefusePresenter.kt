/*
 * Sends params to the receive endpoint once and reports the outcome through the view's refresh
 * callbacks, or through onError on transport failure; nothing is kept between calls.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TlMgRefusePresenter @Inject constructor(): TlMgRefuseContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // The map is sent unchanged; unlike the list presenters, no page key is added.
        startHttpTask(ApiServiceManager.createApiRequestService().receive(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    // A reply that arrives with no attached view is dropped.
                    if (null!=mView){
                        if (enity.isSuccess){
                            mView?.onRefreshSuccess(enity)
                        }else{
                            mView?.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null!=mView){
                        mView?.onError(msg,false)
                    }
                }
            }
        )
    }


}

/*
 * Sends params, wrapped by RequestBodyUtils, to the getSplash endpoint. A successful response goes
 * to onRefreshSuccess, a failed one to onRefreshFail, and a transport failure to onError with
 * true. Each callback first checks mView, so a result that arrives after the view has detached is
 * dropped.
 */
package cn.yc.onepro.module.splash.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.SplashBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class SplashPresenter @Inject constructor() : SplashContacts.AbPresent() {
    override fun getData(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getSplash(RequestBodyUtils.getInstance().getParams(params)), object :
            ServerResponseCallBack<BaseResponse<SplashBean>>(){
            override fun onSuccess(enity: BaseResponse<SplashBean>) {
                if(mView != null){
                    if (enity.isSuccess){
                        mView?.onRefreshSuccess(enity)
                    }else{
                        mView?.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if(mView != null){
                    mView?.onError(msg,true)
                }
            }

        })
    }

}

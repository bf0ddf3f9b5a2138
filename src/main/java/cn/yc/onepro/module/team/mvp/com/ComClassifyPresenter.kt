/*
 * Fetches ComClassifyBean data through getComClassifyData and routes each outcome to the attached
 * view. The parameter map becomes a request body through RequestBodyUtils, and startHttpTask runs
 * the call with the callback below.
 */
package cn.yc.onepro.module.team.mvp.com

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ComClassifyBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ComClassifyPresenter @Inject constructor():ComClassifyContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getComClassifyData(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<ComClassifyBean>>(){
            override fun onSuccess(enity: BaseResponse<ComClassifyBean>) {
                // With no view attached, the result is dropped and nothing else happens.
                if(mView!=null){
                    // isSuccess separates delivered responses: a response the server marks as
                    // failed still reaches onRefreshFail with the whole response, while onError
                    // only receives transport failures as a message.
                    if(enity.isSuccess()){
                        mView.onRefreshSuccess(enity)
                    }else{
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if(mView!=null){
                    mView.onError(msg,false)
                }
            }

        })
    }
}

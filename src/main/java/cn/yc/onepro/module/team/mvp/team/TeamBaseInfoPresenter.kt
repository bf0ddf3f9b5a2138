/*
 * Sends team base info to saveTeamBaseInfo and reports the result to the view. The response body
 * is untyped, so the view only acts on the success or failure split of the response.
 */
package cn.yc.onepro.module.team.mvp.team

import android.content.Context

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamBaseInfoPresenter @Inject constructor(context:Context):TeamBaseInfoContacts.AbPresent(){

    init {
        // Stores the injected Context in the base class's mContext field when the presenter is
        // built.
        mContext=context
    }
    override fun saveMemInfo(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().saveTeamBaseInfo(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<Any>>(){
            override fun onSuccess(response: BaseResponse<Any>) {
                if(mView!=null){
                    // A server-side rejection goes to onRefreshFail with the full response. Only
                    // transport failures reach onError.
                    if(response.isSuccess()){
                        mView.onRefreshSuccess(response)
                    }else{
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if(mView!=null){
                    // This is the only presenter shown that passes true as onError's second
                    // argument. All the others pass false.
                    mView.onError(msg,true)
                }
            }

        })
    }
}

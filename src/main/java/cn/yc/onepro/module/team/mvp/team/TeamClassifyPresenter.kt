/*
 * Fetches ComClassifyBean data through getTeamClassifyData and sends each outcome to the attached
 * view. The flow matches the plain single-request pattern: map to request body, then
 * startHttpTask, then a callback split.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ComClassifyBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamClassifyPresenter @Inject constructor():TeamClassifyContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamClassifyData(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<ComClassifyBean>>(){
            override fun onSuccess(enity: BaseResponse<ComClassifyBean>) {
                // If no view is attached, the callback drops the result.
                if(mView!=null){
                    // A response the server marks as unsuccessful still reaches onRefreshFail with
                    // its body. Only transport errors become an onError message.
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

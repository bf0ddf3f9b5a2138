/*
 * Drives the team debt screen through three independent calls: checkPayPsd posts to the pay
 * endpoint, request loads the TeamDebtBean, and commitData posts to commitTeamDebt. Each passes
 * params unchanged through RequestBodyUtils and splits a returned response into a success or
 * failure callback by isSuccess. The presenter keeps no state between calls, so any order among
 * them is decided by the caller.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqTeamDebtPresenter @Inject constructor() :FqTeamDebtContacts.AbPresent(){
    override fun checkPayPsd(params: HashMap<String, String>) {
        // The payload type is left as Any, so the view receives the whole response rather than a
        // typed bean.
        startHttpTask(ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<Any>>(){

                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                mView?.onSuccessCheckPayPsd(enity)
                            }else{
                                mView?.onFailCheckPayPsd(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            // Unlike the list and detail presenters, failures in this presenter
                            // pass true as onError's second argument.
                            mView?.onError(msg,true)
                        }
                    }

                })
    }

    override fun request(params: HashMap<String, String>) {
        // Uses the generic onRefreshSuccess and onRefreshFail pair from BaseView, not the
        // dedicated callbacks the other two methods use.
        startHttpTask(ApiServiceManager.createApiRequestService().getFqTeamDebt(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<TeamDebtBean>>(){

                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                mView?.onRefreshSuccess(enity)
                            }else{
                                mView?.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            mView?.onError(msg,true)
                        }
                    }

                })
    }

    override fun commitData(params: HashMap<String, String>) {
        // The commit outcome goes to onSuccessCommit or onFailCommit; a failure with no response
        // still ends in onError, not onFailCommit.
        startHttpTask(ApiServiceManager.createApiRequestService().commitTeamDebt(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<Any>>(){

                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                mView?.onSuccessCommit(enity)
                            }else{
                                mView?.onFailCommit(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            mView?.onError(msg,true)
                        }
                    }

                })
    }
}

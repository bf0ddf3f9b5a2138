/*
 * Loads a paged TeamDetailBean list from getTeamMonth and bar data from getMonthTeamBar. request
 * and loadMore share the base class's mPageIndex, so request must run first. getMonthBar runs
 * separately and leaves the page counter unchanged.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MonthTeamPresenter @Inject constructor():MonthTeamContacts.AbPresent(){

    /**
     * Bar results go to onSuccessBar and onFailBar, separate from the list callbacks. Transport
     * failures still go through onError.
     */
    override fun getMonthBar(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthTeamBar(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<List<MonthBarBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<MonthBarBean>>) {
                if(mView!=null){
                    if(enity.isSuccess()){
                        mView.onSuccessBar(enity)
                    }else{
                        mView.onFailBar(enity)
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

    override fun request(params: HashMap<String, String>) {
        // Every refresh starts again at page 1, whatever page loadMore had reached.
        mPageIndex=1
        // The page is written into the caller's map, replacing any "page" entry, and it stays
        // there after the call.
        params["page"]="$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamMonth(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<List<TeamDetailBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<TeamDetailBean>>) {
                if(mView!=null){
                    if(enity.isSuccess()){
                        // The counter only advances on success. After page 1 loads it is 2, so the
                        // next loadMore requests page 2.
                        mPageIndex++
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

    override fun loadMore(params: HashMap<String, String>) {
        // Uses the counter as the last success left it, without resetting it.
        params["page"]="$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamMonth(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<List<TeamDetailBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<TeamDetailBean>>) {
                if(mView!=null){
                    if(enity.isSuccess()){
                        // A failed page leaves the counter as it was, so a repeated loadMore asks
                        // for the same page.
                        mPageIndex++
                        mView.onLoadSuccess(enity)
                    }else{
                        mView.onLoadFail(enity)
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

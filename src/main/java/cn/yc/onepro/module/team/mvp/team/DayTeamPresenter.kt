/*
 * Drives a paged MonthBarBean list from getDayTeamBottom and loads bar data from getMonthTeamBar.
 * request and loadMore share the base class's mPageIndex, so request must run before loadMore to
 * set the starting page. getMonthBar does not touch the page counter.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class DayTeamPresenter @Inject constructor():DayTeamContacts.AbPresent(){

    /**
     * Bar results go to onSuccessBar and onFailBar instead of the refresh callbacks, so the view
     * can tell them apart from list pages.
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
        // Resetting to 1 starts every refresh from the first page, whatever loadMore reached
        // before.
        mPageIndex=1
        // Writes into the caller's map, so a "page" entry there is replaced and stays set after
        // the call.
        params["page"]="$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getDayTeamBottom(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<List<MonthBarBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<MonthBarBean>>) {
                if(mView!=null){
                    if(enity.isSuccess()){
                        // The counter only moves forward on success. After page 1 arrives it
                        // becomes 2, so the next loadMore asks for page 2.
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
        // No reset here: the page is whatever the last successful request or loadMore left behind.
        params["page"]="$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getDayTeamBottom(RequestBodyUtils.getInstance().getParams(params)),object:ServerResponseCallBack<BaseResponse<List<MonthBarBean>>>(){
            override fun onSuccess(enity: BaseResponse<List<MonthBarBean>>) {
                if(mView!=null){
                    if(enity.isSuccess()){
                        // If the response fails, the counter does not change, so a retry asks for
                        // the same page again.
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

/*
 * Fetches the detail of one deal, platform award or deduction record. Each public method only
 * picks the endpoint and builds the request body from params. send then runs the request and
 * routes the answer to the view in the same way for all three, so the view cannot tell from the
 * callback which endpoint answered.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DealDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

/**
 * Fetches one record's detail. The three requests go to different endpoints but answer the same
 * way, through the refresh callbacks.
 */
class DetailPresenter @Inject constructor() : DetailContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        send(ApiServiceManager.createApiRequestService().getDealDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    override fun requestPlat(params: HashMap<String, String>) {
        send(ApiServiceManager.createApiRequestService().getPlatDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    override fun requestDeduction(params: HashMap<String, String>) {
        send(ApiServiceManager.createApiRequestService().getDeductionDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    /**
     * A successful response goes to onRefreshSuccess, an unsuccessful one to onRefreshFail, and a
     * transport failure to onError with false; nothing is delivered once mView is null.
     */
    private fun send(observable: Observable<BaseResponse<DealDetailBean>>) {
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<DealDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<DealDetailBean>) {
                mView?.let {
                    if (enity.isSuccess) {
                        it.onRefreshSuccess(enity)
                    } else {
                        it.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.let {
                    it.onError(msg, false)
                }
            }
        })
    }
}

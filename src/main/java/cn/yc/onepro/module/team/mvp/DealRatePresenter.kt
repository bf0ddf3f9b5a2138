/*
 * Drives the deal-rate screen through three independent server calls: loading data from
 * getDealRateData, checking the pay password through pay, and submitting through commitDealRate.
 * Each converts its map to a request body, runs it with startHttpTask and maps the response's
 * isSuccess flag to a dedicated success or failure callback on the view. The presenter keeps no
 * state between calls, so any order between the password check and the commit is left to the
 * caller.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class DealRatePresenter@Inject constructor() :DealRateContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDealRateData(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<DealRateBean>>() {
                    override fun onSuccess(enity: BaseResponse<DealRateBean>) {
                        // A null mView means the result is discarded.
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onRefreshSuccess(enity)
                            } else {
                                mView!!.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // All three methods here pass true as the second onError argument,
                            // where the other presenters shown pass false.
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }

    override fun checkPayPsd(params: HashMap<String, String>) {
        // The pay endpoint's response carries no typed body; only isSuccess decides between
        // onSuccessCheckPayPsd and onFailCheckPayPsd.
        startHttpTask(ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<Any>>(){
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView!=null){
                            if (enity.isSuccess){
                                mView!!.onSuccessCheckPayPsd(enity)
                            }else{
                                mView!!.onFailCheckPayPsd(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView!=null){
                            mView!!.onError(msg,true)
                        }
                    }
                })
    }

    override fun commitData(params: HashMap<String, String>) {

        // commitData does not check that checkPayPsd succeeded first; it sends whatever map it is
        // given.
        startHttpTask(ApiServiceManager.createApiRequestService().commitDealRate(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<Any>>(){
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView!=null){
                            if (enity.isSuccess){
                                mView!!.onSuccessCommit(enity)
                            }else{
                                mView!!.onFailCommit(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView!=null){
                            mView!!.onError(msg,true)
                        }
                    }
                })
    }
}

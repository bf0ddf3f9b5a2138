/*
 * Fetches community member detail through getMemDetail and routes the outcome to the attached
 * view. The parameter map is turned into a request body by RequestBodyUtils and handed to
 * startHttpTask with a callback. That callback picks onRefreshSuccess or onRefreshFail by the
 * response's isSuccess flag, or onError with the message when the call itself fails.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ComDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 描述:社群详情
 */
class ComDetailPresenter @Inject constructor(): ComDetailContacts.AbPresent(){

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMemDetail(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<ComDetailBean>>() {

                    override fun onSuccess(enity: BaseResponse<ComDetailBean>) {
                        // Results that arrive while mView is null are dropped without notice.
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
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }
}

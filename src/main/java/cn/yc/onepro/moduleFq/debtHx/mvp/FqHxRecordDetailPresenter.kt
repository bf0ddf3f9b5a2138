/*
 * Loads one record detail from getFqHxRecordDetail and hands the response to the view. isSuccess
 * picks onRefreshSuccess or onRefreshFail, and onFailure reports onError with false.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Define
 *  : 回款记录明细
 */

class FqHxRecordDetailPresenter @Inject
constructor() : FqHxRecordDetailContacts.AbPresent() {
    override fun request(params: HashMap<String, String?>) {
        // This presenter adds no keys of its own to params, unlike the list presenters, which
        // write page.
        startHttpTask(ApiServiceManager.createApiRequestService().getFqHxRecordDetail(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<FqRepayDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<FqRepayDetailBean>) {
                // With no view attached the reply is dropped, and nothing is shown or retried.
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, false)
                }
            }
        })
    }
}

/*
 * Fetches the business school categories for BusinessActivity. RequestBodyUtils turns the
 * parameter map into a request body, startHttpTask sends it, and the callback passes the reply to
 * the attached view.
 */
package cn.yc.onepro.module.homeBusiness.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BusinessSchoolCateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * 商学院分类
 */
class BusniessSchoolCatePresenter @Inject
constructor() : BusniessSchoolCateContacts.AbPresent() {
    // All categories come in one response; a rejected reply reaches onRefreshFail, a transport
    // failure onError.
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getBusinessSchoolCate(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<List<BusinessSchoolCateBean>>>() {
            override fun onSuccess(response: BaseResponse<List<BusinessSchoolCateBean>>) {
                // The view may be gone by the time the reply arrives, so both callbacks check
                // mView first.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null)
                    // true marks a failed refresh. This matches the flag passed by the list
                    // presenter's request and differs from the false passed by its loadMore.
                    mView.onError(msg, true)
            }
        })
    }
}

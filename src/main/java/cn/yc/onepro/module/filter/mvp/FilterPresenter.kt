/*
 * Loads filter groups by turning the parameter map into a request body with RequestBodyUtils and
 * running the call through startHttpTask. A transport failure reaches the view as onError with its
 * message. A response that arrives goes to onRefreshSuccess or onRefreshFail, decided by the
 * response's isSuccess flag. If mView is null when either callback runs, the result is dropped.
 */
package cn.yc.onepro.module.filter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FilterPresenter @Inject constructor() : FilterContacts.AbPresent() {
    override fun getFilter(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getFilter(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<FilterBean>>>() {
                    override fun onFailure(msg: String) {
                        mView?.onError(msg, true)
                    }

                    override fun onSuccess(response: BaseResponse<List<FilterBean>>) {
                        mView?.let { view ->
                            if (response.isSuccess) {
                                view.onRefreshSuccess(response)
                            } else {
                                view.onRefreshFail(response)
                            }
                        }
                    }

                })
    }
}

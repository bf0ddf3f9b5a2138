/*
 * Loads the advanced-search deal summary through getDealHeader in one call and reports it to the
 * attached view as a refresh result. The params are sent as given, with no page number added, and
 * nothing is kept between calls.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FilterDealBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 高级搜索-交易-顶部信息统计
 */
class FilterDealHeaderPresenter @Inject constructor() : FilterDealHeaderContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDealHeader(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FilterDealBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FilterDealBean>>) {
                mView?.let {
                    // A response that arrives but is not isSuccess goes to onRefreshFail. Failures
                    // reported through onFailure reach the view only as a message through onError.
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

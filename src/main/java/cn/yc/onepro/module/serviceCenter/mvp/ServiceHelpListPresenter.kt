/*
 * Loads a paged help list from getServiceHelpListAndDetail and also sends resolve calls. Paging
 * works through the mPageIndex counter. request restarts at page 1 and reports through the refresh
 * callbacks. loadMore asks for whatever page mPageIndex holds and reports through the load
 * callbacks. Both write "page" into the caller's map, so that map is changed. resolve leaves the
 * counter alone and uses its own view callbacks.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ServiceHelpListBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ServiceHelpListPresenter @Inject
constructor() : ServiceHelpListContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Because the counter is reset here, a refresh always fetches from the first page again,
        // whatever page loadMore had reached.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getServiceHelpListAndDetail(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<ServiceHelpListBean>>() {
            override fun onSuccess(response: BaseResponse<ServiceHelpListBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        // Only a successful reply advances the counter. After page 1 succeeds the
                        // counter is 2, so the next loadMore asks for page 2.
                        mPageIndex++
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null)
                    mView.onError(msg, true)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // There is no reset here, so this sends the counter's current value as it stands.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getServiceHelpListAndDetail(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<ServiceHelpListBean>>() {
            override fun onSuccess(response: BaseResponse<ServiceHelpListBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        // A refused or failed page leaves the counter unchanged. For example, with
                        // the counter at 3, a refused reply keeps it at 3, so a retry asks for
                        // page 3 again.
                        mPageIndex++
                        mView.onLoadSuccess(response)
                    } else {
                        mView.onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null)
                    // This passes false, where request and resolve pass true.
                    mView.onError(msg, false)
            }
        })
    }

    // Sends no page number and leaves mPageIndex untouched.
    override fun resolve(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .resolve(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView.onSuccessResolve(response)
                    } else {
                        mView.onFailResolve(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null)
                    mView.onError(msg, true)
            }
        })
    }
}

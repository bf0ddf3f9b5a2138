/*
 * Serves the home page with three separate requests: getUser refreshes the stored base user info,
 * request loads the home data and getKf loads the customer-service data. Each callback drops its
 * answer once the view is gone. Otherwise it splits an answer that arrived by isSuccess into a
 * success path and a failure callback.
 */
package cn.yc.onepro.module.home.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.bean.KfBean
import cn.yc.onepro.bean.UserBaseBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class HomePresenter @Inject constructor() : HomeContacts.AbPresent() {

    override fun getUser(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getUserBaseInfo(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<UserBaseBean>>() {
                override fun onSuccess(response: BaseResponse<UserBaseBean>) {
                    if (mView != null) {
                        // Only a successful answer replaces the stored info.
                        if (response.isSuccess) {
                            // A successful save calls nothing on the view.
                            UserBaseManager.saveUserInfo(response.data)
                        } else {
                            // A failed user answer uses the same onRefreshFail as the home data,
                            // so the view cannot tell the two apart by callback.
                            mView.onRefreshFail(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Transport failures here pass false to onError, while request and getKf
                        // pass true.
                        mView.onError(msg, false)
                    }
                }
            })
    }

    /**
     * Sends no page key, unlike the paged presenters; params goes to getHome as given.
     */
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getHome(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<HomeMutilBean>>() {
                override fun onSuccess(response: BaseResponse<HomeMutilBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            // The whole HomeMutilBean answer reaches the view through the generic
                            // refresh callback.
                            mView.onRefreshSuccess(response)
                        } else {
                            mView.onRefreshFail(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg, true)
                    }
                }
            })
    }

    /**
     * A customer-service answer that arrives goes only to onSuccessKf or onFailKf; only a
     * transport failure uses the shared onError.
     */
    override fun getKf(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getKf(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<KfBean>>() {
                override fun onSuccess(response: BaseResponse<KfBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            mView.onSuccessKf(response)
                        } else {
                            mView.onFailKf(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg, true)
                    }
                }
            })
    }
}

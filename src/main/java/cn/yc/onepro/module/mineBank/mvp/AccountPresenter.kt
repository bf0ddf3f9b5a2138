/*
 * Fetches account funds and money information for AccountContacts views. Each query turns the
 * params map into a request body with RequestBodyUtils and starts it with startHttpTask. A
 * successful response goes to the view's success callback and an unsuccessful one to its fail
 * callback. An onFailure message goes to onError with true. Every callback is dropped when no view
 * is attached.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AccountBean
import cn.yc.onepro.bean.MoneyBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * 描述：账户资金和智能时代
 */
class AccountPresenter @Inject
constructor() : AccountContacts.AbPresent() {

    /**
     * 获取账户资金信息
     */
    override fun queryAccountInfo(params: HashMap<String, String>) {
        // The reply is an AccountBean, delivered through the view's inherited onRefreshSuccess and
        // onRefreshFail.
        startHttpTask(ApiServiceManager.createApiRequestService().queryAccountInfo(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<AccountBean>>() {
                    override fun onSuccess(response: BaseResponse<AccountBean>) {
                        // The view may have detached while the request ran, so each callback
                        // checks mView before using it.
                        if (mView != null) {
                            // isSuccess decides the branch; a reply that arrives but is not a
                            // success still reaches the view, as onRefreshFail.
                            if (response.isSuccess) {
                                mView!!.onRefreshSuccess(response)
                            } else {
                                mView!!.onRefreshFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }


    override fun queryMoneyInfo(params: HashMap<String, String>) {
        // Same flow as queryAccountInfo, but the MoneyBean reply goes to onSuccessKf or onFailKf
        // instead of the refresh callbacks.
        startHttpTask(ApiServiceManager.createApiRequestService().queryMoneyInfo(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<MoneyBean>>() {
                    override fun onSuccess(response: BaseResponse<MoneyBean>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                mView!!.onSuccessKf(response)
                            } else {
                                mView!!.onFailKf(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }

}

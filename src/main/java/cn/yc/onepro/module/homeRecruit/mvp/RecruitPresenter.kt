/*
 * Implements the recruit presenter's two requests. Each one turns the parameter map into a request
 * body through RequestBodyUtils, hands the service call to startHttpTask, and maps the reply onto
 * the view. A reply whose isSuccess is true goes to the success method, any other reply goes to
 * the fail method, and a transport failure goes to onError.
 */
package cn.yc.onepro.module.homeRecruit.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class RecruitPresenter @Inject
constructor() : RecruitContacts.AbPresent() {

    // The reply drives onRefreshSuccess or onRefreshFail on the view, the list-loading pair
    // inherited from BaseMvp.BaseView.
    override fun request(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().recruit(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<RecruitBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<RecruitBean>>) {
                        // The reply is dropped when no view is attached, so a late answer does not
                        // touch a missing screen.
                        if (mView != null) {
                            if (enity.isSuccess()) {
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

    // This follows the same pattern as request, but its outcomes go to the password-specific view
    // methods onSuccessInitPsd and onFailInitPsd.
    override fun getInitPsd(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().getInitPsd(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<String>>() {
                    override fun onSuccess(enity: BaseResponse<String>) {
                        if (mView != null) {
                            if (enity.isSuccess()) {
                                mView.onSuccessInitPsd(enity)
                            } else {
                                mView.onFailInitPsd(enity)
                            }
                        }
                    }

                    // A transport failure uses the shared onError path, not onFailInitPsd, so the
                    // view cannot tell it apart from a failed list load.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

}

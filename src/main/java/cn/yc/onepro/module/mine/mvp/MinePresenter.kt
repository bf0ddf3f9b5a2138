/*
 * Backs the user-info screen with three independent requests built the same way. Each converts the
 * params map into a request body with RequestBodyUtils, passes the service call to startHttpTask,
 * and forwards the response to the attached view. getUserBaseInfo also hands a successful result
 * to UserBaseManager before notifying the view. The three calls share no state besides mView and
 * need no fixed order.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AboutBean
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.UserBaseBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MinePresenter @Inject
constructor() :MineContacts.AbPresent(){
    // Loads the user's base info and reports it through the shared refresh callbacks; network
    // failures reach onError with true.
    override fun getUserBaseInfo(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getUserBaseInfo(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<UserBaseBean>>(){
            override fun onSuccess(response: BaseResponse<UserBaseBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        // Runs only when isSuccess is true, so a failed response never reaches
                        // saveUserInfo, and it runs before onRefreshSuccess is called.
                        UserBaseManager.saveUserInfo(response.data)
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    // Without an attached view the failure message is dropped.
                    mView.onError(msg, true)
                }
            }

        })
    }

    // Fetches the about content. Results go to onSuccessAbout or onFailAbout instead of the
    // refresh callbacks, so they cannot be mistaken for user-info results.
    override fun getAbout(params: HashMap<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getAbout(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<AboutBean>>(){
            override fun onSuccess(response: BaseResponse<AboutBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView.onSuccessAbout(response)
                    } else {
                        mView.onFailAbout(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView.onError(msg, true)
                }
            }

        })
    }

    // Fetches the agreement. Any Map works here because it is passed straight to getParams.
    override fun getAgree(params: Map<String, String>) {
        val apiService = ApiServiceManager.createApiRequestService()
        val observable = apiService.getApiAgreement(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable,object : ServerResponseCallBack<BaseResponse<AgreementBean>>() {
            override fun onSuccess(entity: BaseResponse<AgreementBean>) {
                if (null != mView) {
                    if (entity.isSuccess) {
                        mView.onSuccessAgree(entity)
                    } else {
                        mView.onFailAgree(entity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    // Unlike the other two requests here, passes false as the second onError
                    // argument.
                    mView.onError(msg, false)
                }
            }
        })
    }
}

/*
 * Implements the login contract. Each method turns its map into a request body, runs the API call
 * through `startHttpTask`, and routes the reply by `isSuccess()` to the matching view callback.
 * Transport failures go to `onError`. Every callback first checks that `mView` is non-null, so
 * replies arriving with no view attached are dropped. Password and code login also save the
 * returned user through `UserManager`.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.retrofit.ApiServiceManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;

import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends LoginContacts.AbPresent {
    @Inject
    public LoginPresenter() {

    }

    @Override
    public void login(  Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().login(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> listBean) {
                // Without this check, a reply arriving after the view detached would throw on
                // `mView`.
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        // The view is notified before the user is saved, so `onRefreshSuccess()`
                        // cannot yet read the new user from `UserManager`.
                        mView.onRefreshSuccess(listBean);
                        UserManager.saveUserInfo(listBean.getData());
                    } else {
                        mView.onRefreshFail(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.onError(msg, true);
                }
            }
        });
    }

    @Override
    public void loginByCode(Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().loginByCode(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        // Here the user is saved first, so `onSuccessLoginCode()` can already read
                        // it.
                        UserManager.saveUserInfo(listBean.getData());
                        mView.onSuccessLoginCode(listBean);
                    } else {
                        // A failed code login reuses `onFailCode()`, the same callback as a failed
                        // code request.
                        mView.onFailCode(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.onError(msg, true);
                }
            }
        });
    }

    @Override
    public void getCode(Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        // A failed code request reports through `onFailCode()`; in
                        // `RegisterTwoFragment` that stops the countdown.
                        mView.onSuccessCode(listBean);
                    } else {
                        mView.onFailCode(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.onError(msg, true);
                }
            }
        });
    }

    @Override
    public void getAgree( Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().getApiAgreement(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<AgreementBean>>() {
            @Override
            public void onSuccess(BaseResponse<AgreementBean> listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        // On success the view gets the whole response and reads the agreement with
                        // `getData()`.
                        mView.onSuccessAgree(listBean);
                    } else {
                        mView.onFailAgree(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    // Passes false as the `onError` flag, where the other three requests pass
                    // true.
                    mView.onError(msg, false);
                }
            }
        });
    }


}

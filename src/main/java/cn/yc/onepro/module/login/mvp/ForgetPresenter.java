/*
 * Sends each forget/change-password request through startHttpTask, with a body that
 * RequestBodyUtils builds from the caller's map. Every reply is split by isSuccess() into the
 * matching IView success or fail method. A transport failure goes to onError. The presenter holds
 * no state of its own between calls.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.retrofit.ApiServiceManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * Requests of the forget/change-password steps. login() only verifies the current password, so
 * nothing is saved from its answer.
 */
public class ForgetPresenter extends ForgetContacts.AbPresent {
    @Inject
    public ForgetPresenter() {

    }

    @Override
    public void getCode(Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse listBean) {
                // mView is null once the view has detached, so a late response is dropped.
                if (mView != null) {
                    // A reply whose isSuccess() is false is not treated as an error: it goes to
                    // onFailCode with the whole response, not to onError.
                    if (listBean.isSuccess()) {
                        mView.onSuccessCode(listBean);
                    } else {
                        mView.onFailCode(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    // All four onFailure handlers in this presenter pass true as the second
                    // argument of onError.
                    mView.onError(msg, true);
                }
            }
        });
    }

    @Override
    public void checkCode(Map<String, String> map) {
        // Same routing as getCode, but to the check-code pair of callbacks.
        startHttpTask(ApiServiceManager.createApiRequestService().checkCode(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        mView.onSuccessCheckCode(listBean);
                    } else {
                        mView.onFailCheckCode(listBean);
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
    public void login(Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().login(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        mView.onSuccessLogin(listBean);
                    } else {
                        mView.onFailLogin(listBean);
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
    public void changePsd(Map<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().changePsd(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse listBean) {
                // Routed like the other requests, but a success here goes to onRefreshSuccess with
                // the raw BaseResponse.
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        mView.onRefreshSuccess(listBean);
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
}

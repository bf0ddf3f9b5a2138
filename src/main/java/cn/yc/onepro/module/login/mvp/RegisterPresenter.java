/*
 * Sends each register-flow request through startHttpTask, with a body that RequestBodyUtils builds
 * from the caller's map. Every reply is split by isSuccess() into the matching IView success or
 * fail method, and a transport failure goes to onError. The presenter keeps no state between
 * calls, so each request stands on its own.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.retrofit.ApiServiceManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * Requests of the register steps. Every callback checks mView first, because the view may have
 * detached before the response arrives. The user of a successful register() is saved by the view.
 */
public class RegisterPresenter extends RegisterContacts.AbPresent {
    @Inject
    public RegisterPresenter() {

    }

    @Override
    public void getCode(Map<String, String> map) {
        // getCode and checkCode call the same service methods as ForgetPresenter does, and route
        // their replies the same way.
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse listBean) {
                if (mView != null) {
                    // A reply whose isSuccess() is false is not an error here: it reaches
                    // onFailCode with the full response, not onError.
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
                    mView.onError(msg, true);
                }
            }
        });
    }

    @Override
    public void getAgree(Map<String, String> map) {
        // The agreement is fetched through getApiAgreement, and its data is typed as
        // AgreementBean.
        startHttpTask(ApiServiceManager.createApiRequestService().getApiAgreement(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<AgreementBean>>() {
            @Override
            public void onSuccess(BaseResponse<AgreementBean> listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        mView.onSuccessAgree(listBean);
                    } else {
                        mView.onFailAgree(listBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    // getAgree is the only request here that passes false to onError; the others
                    // pass true.
                    mView.onError(msg, false);
                }
            }
        });
    }

    @Override
    public void getInviter(Map<String, String> map) {
        // The inviter lookup answers with a String, which is handed to the view unchanged.
        startHttpTask(ApiServiceManager.createApiRequestService().getInviter(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> listBean) {
                if (mView != null) {
                    if (listBean.isSuccess()) {
                        mView.onSuccessInviter(listBean);
                    } else {
                        mView.onFailInviter(listBean);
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
    public void register(Map<String, String> map) {
        // Both outcomes pass the BaseResponse<UserBean> to the view unchanged.
        startHttpTask(ApiServiceManager.createApiRequestService().register(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> listBean) {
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
                    // onFailure supplies only a message, so in this case the view gets no response
                    // object.
                    mView.onError(msg, true);
                }
            }
        });
    }
}

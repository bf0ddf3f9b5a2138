/*
 * Lists the callbacks the forget/change-password view must handle and the requests its presenter
 * offers. Each request takes a map of parameters.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.bean.UserBean;

import java.util.Map;

/**
 * Contract between the forget/change-password steps and their presenter.
 */
public interface ForgetContacts {
    /**
     * changePsd() reports through onRefreshSuccess/onRefreshFail; the other requests have their
     * own success/fail pair.
     */
    interface IView extends BaseMvp.BaseView {
        void onSuccessCode(BaseResponse response);
        void onFailCode(BaseResponse response);
        void onSuccessCheckCode(BaseResponse response);
        void onFailCheckCode(BaseResponse response);
        /**
         * Only the login answers carry a typed UserBean; the code answers use a raw BaseResponse.
         */
        void onSuccessLogin(BaseResponse<UserBean> response);
        void onFailLogin(BaseResponse<UserBean> response);
    }

    /**
     * Presenters built on this class get mView and startHttpTask from RxPresenter, as
     * ForgetPresenter uses them.
     */
    abstract class AbPresent extends BaseMvp.RxPresenter<IView> {
        public abstract void getCode(Map<String, String> map);
        public abstract void checkCode(Map<String, String> map);
        public abstract void login(Map<String, String> map);
        public abstract void changePsd(Map<String, String> map);
    }
}

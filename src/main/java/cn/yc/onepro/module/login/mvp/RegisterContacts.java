/*
 * Lists the callbacks the register view must handle and the requests its presenter offers. Each
 * request takes a map of parameters. IView passes UserBean to BaseView, which is the data type of
 * register()'s answer.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.UserBean;

import java.util.Map;

/**
 * Contract between the register steps (and the add-agent dialog) and their presenter.
 */
public interface RegisterContacts {
    /**
     * Each request reports to its own success/fail pair; register() reports through
     * onRefreshSuccess/onRefreshFail.
     */
    interface IView extends BaseMvp.BaseView<UserBean> {
        void onSuccessCode(BaseResponse response);
        void onFailCode(BaseResponse response);
        void onSuccessAgree(BaseResponse<AgreementBean> response);
        void onFailAgree(BaseResponse<AgreementBean> response);
        /**
         * The inviter answer carries a plain String as its data.
         */
        void onSuccessInviter(BaseResponse<String> response);
        void onFailInviter(BaseResponse<String> response);
        void onSuccessCheckCode(BaseResponse response);
        void onFailCheckCode(BaseResponse response);
    }

    /**
     * Presenters built on this class get mView and startHttpTask from RxPresenter, as
     * RegisterPresenter uses them.
     */
    abstract class AbPresent extends BaseMvp.RxPresenter<IView> {
        public abstract void getCode(Map<String, String> map);
        public abstract void getAgree(Map<String, String> map);
        public abstract void getInviter(Map<String, String> map);
        public abstract void checkCode(Map<String, String> map);
        public abstract void register(Map<String, String> map);
    }
}

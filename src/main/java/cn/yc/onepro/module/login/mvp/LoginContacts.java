/*
 * Defines the contract between the login screens and their presenter. Views receive success or
 * failure callbacks per request, and the presenter exposes four requests that each take form
 * parameters as a string map.
 */
package cn.yc.onepro.module.login.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.UserBean;

import java.util.Map;

public interface LoginContacts {
    /**
     * Inherits the generic refresh and error callbacks typed to `UserBean`, and adds a
     * success/fail pair per request.
     */
    interface IView extends BaseMvp.BaseView<UserBean> {
        void  onSuccessCode(BaseResponse response);
        void  onFailCode(BaseResponse response);
        void  onSuccessAgree(BaseResponse<AgreementBean> response);
        void  onFailAgree(BaseResponse<AgreementBean> response);

        void  onSuccessLoginCode(BaseResponse<UserBean> response);
        void  onFailLoginCode(BaseResponse<UserBean> response);
    }

    /**
     * Gets its view handling from `RxPresenter`, typed to `IView`.
     */
    abstract class AbPresent extends BaseMvp.RxPresenter<IView> {
        public abstract void login(Map<String, String> map);
        public abstract void loginByCode(  Map<String, String> map);
        public abstract void getCode(  Map<String, String> map);
        public abstract void getAgree(  Map<String, String> map);
    }
}

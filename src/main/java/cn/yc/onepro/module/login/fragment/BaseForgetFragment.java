/*
 * Base for the password-reset steps, each shown inside ForgetPsdActivity and driven by
 * ForgetPresenter. initViews stores the host activity, and setNextFragment, backFragment and the
 * title back button forward to it, so they need initViews to have run first. Every failure
 * callback closes the progress dialog and shows the server message with a dismiss button. A sent
 * code shows a fixed toast, while the refresh, login and check-code success callbacks do nothing
 * here.
 */
package cn.yc.onepro.module.login.fragment;

import android.widget.EditText;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.yc.onepro.base.SunBaseFragment;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.module.login.activity.ForgetPsdActivity;
import cn.yc.onepro.module.login.mvp.ForgetContacts;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public abstract class BaseForgetFragment extends SunBaseFragment<ForgetPresenter> implements ForgetContacts.IView {

    /**
     * Left unset here; ForgetOneFragment assigns it from its routed argument.
     */
    RegisterBean mRegisterBean;

    @BindView(R.id.loginBtn)
    MyButton loginBtn;
    @BindView(R.id.loginPhoneEt)
    EditText loginPhoneEt;

    ForgetPsdActivity mActivity;

    @Override
    protected void initViews() {
        super.initViews();
        // The cast requires the host to be ForgetPsdActivity; any other host throws
        // ClassCastException.
        mActivity = (ForgetPsdActivity) getActivity();
        loginBtn.setClick(true);
    }

    @Override
    protected void initLeftBack() {
        if (mComTitle != null) {
            // The title's back area steps back one fragment through the activity. The null check
            // skips this when no title view is present.
            mComTitle.getBackRl().setOnClickListener(v -> backFragment());
        }
    }


    public void setNextFragment(int pos, BaseForgetFragment fragment) {
        mActivity.selectFragment(pos, fragment);
    }

    public void backFragment() {
        mActivity.backFragment();

    }


    @Override
    public void onSuccessCode(BaseResponse response) {
        // The dialog is closed before the toast so it does not stay over the message.
        dismissDialog();
        showToast(cn.yc.onepro.R.string.toast_code_success);
    }

    @Override
    public void onFailCode(BaseResponse response) {
        dismissDialog();
        // The server's own message is shown, with a dismiss label taken from the app resources.
        showToast(response.getMsg(), getString(cn.yc.onepro.R.string.dialog_know));
    }

    @Override
    public void onRefreshSuccess(BaseResponse response) {

    }

    @Override
    public void onFailLogin(BaseResponse<UserBean> response) {
        dismissDialog();
        showToast(response.getMsg(), getString(cn.yc.onepro.R.string.dialog_know));

    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        dismissDialog();
        showToast(response.getMsg(), getString(cn.yc.onepro.R.string.dialog_know));

    }

    @Override
    public void onFailCheckCode(BaseResponse response) {
        dismissDialog();
        showToast(response.getMsg(), getString(cn.yc.onepro.R.string.dialog_know));

    }

    @Override
    public void onSuccessCheckCode(BaseResponse response) {

    }

    @Override
    public void onSuccessLogin(BaseResponse<UserBean> response) {

    }
}

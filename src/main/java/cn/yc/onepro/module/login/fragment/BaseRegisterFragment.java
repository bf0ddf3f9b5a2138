/*
 * Base for the registration steps hosted in RegisterActivity and driven by RegisterPresenter.
 * Besides forwarding step changes to the activity, it keeps the form above the soft keyboard.
 * After layout it records the main button's bottom edge. When the keyboard is taller than the free
 * space, it moves the scroll view up with a negative top margin, and it puts the margin back to
 * zero when the keyboard closes. The KeyboardHelper is created in initViews and released in
 * onDestroy. Failure callbacks close the dialog, and most of them also show the server message.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.ScreenTools;
import cn.renneno.sbaselib.widget.KeyboardHelper;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseFragment;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.module.login.activity.RegisterActivity;
import cn.yc.onepro.module.login.mvp.RegisterContacts;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public abstract class BaseRegisterFragment extends SunBaseFragment<RegisterPresenter> implements RegisterContacts.IView {


    @BindView(R.id.loginBtn)
    MyButton loginBtn;
    @BindView(R.id.loginPhoneEt)
    EditText loginPhoneEt;

    RegisterBean mRegisterBean;
    RegisterActivity mActivity;


    @Override
    protected void initViews() {
        super.initViews();
        // The cast requires the host to be RegisterActivity.
        mActivity = (RegisterActivity) getActivity();
        loginBtn.setClick(true);

        // The helper is created, started with onCreate and only then given the listener; onDestroy
        // releases it.
        keyboardHelper = new KeyboardHelper(mActivity);
        keyboardHelper.onCreate();
        keyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);
        // post waits until layout has run, so getBottom returns the measured edge rather than 0.
        loginBtn.post(() -> bottomHeight = loginBtn.getBottom());
    }

    @OnClick(cn.yc.onepro.R.id.loginRightTv)
    public void onLogin() {
        // Opens login, then pops one step; on the first step that pop finishes the activity.
        RouterUtils.getInstance().launchLogin(mContext);
        mActivity.finishPage();
    }


    public void setNextFragment(int pos, BaseRegisterFragment fragment) {
        mActivity.selectFragment(pos, fragment);
    }

    public void backFragment() {
        mActivity.backFragment();

    }


    @Override
    public void onSuccessCode(BaseResponse response) {
        dismissDialog();
        showToast(cn.yc.onepro.R.string.toast_code_success);
    }

    @Override
    public void onFailCode(BaseResponse response) {
        dismissDialog();
        showToast(response.getMsg(), getString(cn.yc.onepro.R.string.dialog_know));
    }

    @Override
    public void onSuccessAgree(BaseResponse<AgreementBean> response) {

    }

    @Override
    public void onFailAgree(BaseResponse<AgreementBean> response) {
        dismissDialog();
    }

    @Override
    public void onSuccessInviter(BaseResponse<String> response) {
        dismissDialog();
    }

    /**
     * Only closes the dialog; nothing else is done with the refreshed user.
     */
    @Override
    public void onRefreshSuccess(BaseResponse<UserBean> response) {
        dismissDialog();
    }

    @Override
    public void onFailInviter(BaseResponse<String> response) {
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


    private KeyboardHelper keyboardHelper;
    /**
     * Bottom edge of loginBtn within its parent, in pixels. It stays 0 until the posted runnable
     * runs after layout.
     */
    private int bottomHeight;
    @BindView(cn.yc.onepro.R.id.scrollView)
    ScrollView scrollView;


    private KeyboardHelper.OnKeyboardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {
        @Override
        public void onKeyboardPop(int keyboardHeight) {
            // Free height is the screen height minus 90dp minus the button's bottom. Example: on a
            // 1920px screen where dip2px gives 270px and the bottom is 900, this is 750. An 800px
            // keyboard then sets topMargin to -50, lifting the scroll view 50px.
            float screenHeight = ScreenTools.getHeightInPx(mContext) - ScreenTools.dip2px(mContext, 90) - bottomHeight;
            if (screenHeight < keyboardHeight) {
                ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                rlp.topMargin = (int) (screenHeight - keyboardHeight);
                scrollView.setLayoutParams(rlp);
            }
        }

        @Override
        public void onKeyboardClose(int i) {
            //关闭键盘
            ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            // Layout params are set again only when a shift is in place, which avoids a needless
            // layout pass.
            if (rlp.topMargin != 0) {
                rlp.topMargin = 0;
                scrollView.setLayoutParams(rlp);
            }


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper that initViews created.
        keyboardHelper.onDestroy();
    }
}

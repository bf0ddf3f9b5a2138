/*
 * Last step of the change-password flow. It takes a new password twice, checks it on the device
 * and sends the phone number and both values to ForgetPresenter.changePsd. ARouter fills the
 * RegisterBean during initViews, and the bean is copied into the inherited mRegisterBean, which
 * login reads for the phone number. On success, a signed-in user gets a dialog whose confirm
 * button logs out and opens login. A signed-out user sees the server message, and the host
 * activity finishes.
 */
package cn.yc.onepro.module.login.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.widget.CleanEditText;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;
import cn.yc.onepro.utils.Utils;
import cn.yc.onepro.widget.dialog.ComDialog;
import cn.yc.ruika.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 注册新密码
 */
@Route(path = "/sun4/login/fr/forget/three")
public class ForgetThreeFragment extends BaseForgetFragment {
    /**
     * Eye toggle for the first password box, which is the inherited loginPhoneEt, not loginPsdEt.
     */
    @BindView(R.id.eyeIv)
    ImageView eyeIv;
    @BindView(cn.yc.onepro.R.id.loginPsdEt)
    CleanEditText loginPsdEt;
    @BindView(cn.yc.onepro.R.id.eyeIv1)
    ImageView eyeIv1;
    /**
     * ARouter.getInstance().inject sets this in initViews, so it is null before that call.
     */
    @Autowired
    RegisterBean register;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before register is read; the next line shares the bean with the base class,
        // where login finds the phone.
        ARouter.getInstance().inject(this);
        mRegisterBean = register;
    }

    @Override
    protected int getLayoutId() {
        return cn.yc.onepro.R.layout.login_forget_new_fragment;
    }

    @OnClick(R.id.eyeIv)
    void showPsd() {
        // The selected state is the visibility flag. Selected shows plain text and unselected
        // masks it, so the first tap turns false to true and shows the password.
        eyeIv.setSelected(!eyeIv.isSelected());
        if (eyeIv.isSelected()) {
            loginPhoneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            loginPhoneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(cn.yc.onepro.R.id.eyeIv1)
    void showPsd1() {
        // Same toggle as showPsd, but for the confirmation box.
        eyeIv1.setSelected(!eyeIv1.isSelected());
        if (eyeIv1.isSelected()) {
            loginPsdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            loginPsdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.loginBtn)
    void login() {
        // Both inputs are trimmed, so an input of only spaces counts as empty and outer spaces are
        // never sent.
        String psd = loginPhoneEt.getText().toString().trim();
        String confirmPsd = loginPsdEt.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            showToast(cn.yc.onepro.R.string.toast_psd_empty);
            return;
        }
        if (TextUtils.isEmpty(confirmPsd)) {
            showToast(cn.yc.onepro.R.string.toast_psd_empty);
            return;
        }
        // Only the first entry gets the format check. The equality check below makes the
        // confirmation match it, so it also passes the check.
        if (!Utils.isPsd(psd)) {
            showToast(cn.yc.onepro.R.string.toast_psd_error);
            return;
        }
        if (!TextUtils.equals(psd, confirmPsd)) {
            showToast(cn.yc.onepro.R.string.toast_psd_no_equals);
            return;
        }
        // The progress dialog stays up until onRefreshSuccess dismisses it.
        showDialog();
        Map<String, String> map = new HashMap<>();
        // The phone number comes from the bean passed on by the earlier step.
        map.put("phone", mRegisterBean.phone);
        map.put("password", psd);
        map.put("confirm_password", confirmPsd);
        ((ForgetPresenter) mPresenter).changePsd(map);
    }

    @Override
    public void onRefreshSuccess(BaseResponse response) {
        super.onRefreshSuccess(response);
        dismissDialog();
        // The branch depends on the current session: a changed password while signed in requires
        // signing in again.
        if (UserManager.isLogin()) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(getString(cn.yc.onepro.R.string.dialog_know))
                    .setContext(getString(cn.yc.onepro.R.string.toast_success_to_relogin))
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void leftListener() {

                }

                @Override
                public void rightListener() {
                    // Logging out before finishing and opening login clears the old session, so
                    // the user must sign in with the new password.
                    UserManager.logout(mContext);
                    mActivity.finish();
                    //跳转登录
                    RouterUtils.getInstance().launchLogin(mContext);
                }
            });
        } else {
            // With no session to clear, the server's message is shown and the screen simply
            // closes.
            ToastUtil.showToast(mContext, response.getMsg());
            mActivity.finish();
        }

    }
}

/*
 * Middle step of the change-password flow. It checks the current password by logging in with the
 * stored phone number, then moves to step three. A separate link marks the bean with forgetPsd and
 * goes to step one instead. Both moves call setNextFragment(1, ...) with the shared bean that
 * ARouter sets in initViews.
 */
package cn.yc.onepro.module.login.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;
import cn.yc.ruika.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 当前密码
 */
@Route(path = "/sun4/login/fr/forget/two")
public class ForgetTwoFragment extends BaseForgetFragment {
    @BindView(R.id.eyeIv)
    ImageView eyeIv;
    /**
     * Filled by ARouter in initViews. After that it is the same object as mRegisterBean, so writes
     * to either are seen by both.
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
        ARouter.getInstance().inject(this);
        mRegisterBean = register;
    }

    @Override
    protected int getLayoutId() {
        return cn.yc.onepro.R.layout.login_forget_current_fragment;
    }

    @OnClick(cn.yc.onepro.R.id.loginPsdTv)
    void psd() {
        // The flag is set before routing, so the bean handed to step one carries it.
        register.forgetPsd = true;
        setNextFragment(1, RouterUtils.getInstance().getForgetOne(mRegisterBean));
    }

    @OnClick(R.id.eyeIv)
    void showPsd() {
        // Selected shows the password as plain text; unselected masks it again.
        eyeIv.setSelected(!eyeIv.isSelected());
        if (eyeIv.isSelected()) {
            loginPhoneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            loginPhoneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.loginBtn)
    void next() {
        // Only emptiness is checked here; the login request decides whether the password is right.
        String psd = loginPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            showToast(cn.yc.onepro.R.string.toast_psd_empty);
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        // Uses register.phone, which is the same bean as mRegisterBean once initViews has run.
        map.put("phone", register.phone);
        map.put("password", psd);
        ((ForgetPresenter) mPresenter).login(map);
    }

    @Override
    public void onSuccessLogin(BaseResponse<UserBean> response) {
        super.onSuccessLogin(response);
        dismissDialog();
        // The flag is cleared so the bean passed to step three shows that the current password was
        // checked.
        register.forgetPsd = false;
        setNextFragment(1, RouterUtils.getInstance().getForgetThree(mRegisterBean));
    }
}

/*
 * Last registration step. The user enters a nickname in the inherited loginPhoneEt, a password and
 * a confirmation. After local checks they are sent to RegisterPresenter.register with the phone
 * number and invite code from the shared RegisterBean. On success the returned user is saved, the
 * main page opens and the activity closes. A second link goes back to the previous fragment.
 */
package cn.yc.onepro.module.login.fragment;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.widget.CleanEditText;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 注册新密码
 */
@Route(path = "/sun4/login/fr/register/three")
public class RegisterThreeFragment extends BaseRegisterFragment {
    @BindView(R.id.loginPsdEt)
    CleanEditText loginPsdEt;
    @BindView(R.id.registerSurePsdEt)
    CleanEditText registerSurePsdEt;
    /**
     * ARouter fills this in initViews; mRegisterBean then refers to it, and registerCom reads
     * phone and inviteCode from there.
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
        return R.layout.register_three_fragment;
    }

    @OnClick(cn.yc.ruika.R.id.loginBtn)
    void registerCom() {
        // The nickname is typed into the inherited loginPhoneEt.
        String nickname = loginPhoneEt.getText().toString().trim();
        String psd = loginPsdEt.getText().toString().trim();
        String confirmPsd = registerSurePsdEt.getText().toString().trim();
        // The checks run in order: nickname, password, confirmation, password format, then a
        // match. The first failure shows its toast and nothing is sent.
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.toast_nick_empty);
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            showToast(R.string.toast_psd_empty);
            return;
        }
        if (TextUtils.isEmpty(confirmPsd)) {
            showToast(R.string.toast_psd_empty);
            return;
        }
        // Only the password gets the format check; the match check makes the confirmation agree
        // with it.
        if (!Utils.isPsd(psd)) {
            showToast(R.string.toast_psd_error);
            return;
        }
        if (!TextUtils.equals(psd, confirmPsd)) {
            showToast(R.string.toast_psd_no_equals);
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        // The phone number and invite code come from earlier steps on the shared bean;
        // RegisterOneFragment.next sets inviteCode.
        map.put("phone", mRegisterBean.phone);
        map.put("code", mRegisterBean.inviteCode);
        map.put("password", psd);
        map.put("confirm_password", confirmPsd);
        ((RegisterPresenter) mPresenter).register(map);

    }

    @Override
    public void onRefreshSuccess(BaseResponse<UserBean> response) {
        super.onRefreshSuccess(response);
        // The returned user data is saved before the main page opens and the activity closes.
        UserManager.saveUserInfo(response.getData());
        RouterUtils.getInstance().launchMainPage();
        mActivity.close();
    }

    /**
     * Goes back to the previous fragment through backFragment.
     */
    @OnClick(R.id.loginForgetPsdTv)
    void returnLastStep() {
        backFragment();
    }
}

/*
 * First step of password reset: it takes the phone number, sends a verification code and checks it
 * before moving on. Sending happens in two stages. A direct Retrofit call first resolves the
 * platform for the phone; its API and file URLs go into App and CacheManager and its id into Cfsp.
 * Only then does the countdown start and the presenter request the code. The Next button sends the
 * typed code for checking, and onSuccessCheckCode pushes the next step with the filled
 * RegisterBean.
 */
package cn.yc.onepro.module.login.fragment;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.App;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.CheckPlatformBean;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/sun4/login/fr/forget/one")
public class ForgetOneFragment extends BaseForgetFragment {


    @BindView(R.id.loginGetCodeTv)
    TimerTextView loginGetCodeTv;
    @BindView(R.id.loginPsdEt)
    CleanEditText loginPsdEt;

    /**
     * Filled by ARouter.getInstance().inject in initViews; afterwards mRegisterBean refers to the
     * same object.
     */
    @Autowired
    RegisterBean register;
    @Inject
    CacheManager cacheManager;


    @Override
    protected int getLayoutId() {
        return R.layout.login_forget_fragment;
    }

    @Override
    protected void initInject() {
        // Dagger sets mPresenter and cacheManager here, through ForgetOneFragment_MembersInjector.
        getFragmentComponent().inject(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Must run before register is read below, because it fills that @Autowired field.
        ARouter.getInstance().inject(this);
        // For a logged-in user the number comes from UserManager.getMobile and the field is
        // disabled, so getCode keeps this value.
        if (UserManager.isLogin()) {
            loginPhoneEt.setEnabled(false);
            phone = UserManager.getMobile();
        }
        loginPhoneEt.setText(UserManager.getPhone());
        mRegisterBean = register;
        loginGetCodeTv.setTimerInterface(new TimerTextView.TimerInterface() {
            @Override
            public void updateText(int count) {
                // The timer can fire after unbind has set loginGetCodeTv to null, so the null
                // check guards it.
                if (loginGetCodeTv != null) {
                    loginGetCodeTv.setText(count + " 秒");
                    // At zero the seconds text gives way to the resend label.
                    if (count <= 0) {
                        loginGetCodeTv.setText(R.string.login_resend);
                    }
                }
            }

            @Override
            public void stopTimer() {

            }
        });
    }

    /**
     * Number used for both the code request and the code check; set in initViews or getCode.
     */
    String phone = "";

    @OnClick(R.id.loginGetCodeTv)
    void getCode() {
        // Read from the field only when logged out; otherwise the value set in initViews is kept.
        if (!UserManager.isLogin())
            phone = loginPhoneEt.getText().toString().trim();
        // Written to the bean before validation, so an empty or invalid number is stored as well.
        mRegisterBean.phone = phone;

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty);
            return;
        }
        if (!Utils.isPhone(phone)) {
            showToast(R.string.toast_phone_error);
            return;
        }

        // A running countdown means a code was just requested, so further taps are ignored.
        if (loginGetCodeTv.isRuning()) {
            return;
        }
        // Resolve the user's platform first, then request the code from its API
        RetrofitHelper.checkPlatform_phone(phone, new Callback<CheckPlatformBean>() {
            @Override
            public void onResponse(Call<CheckPlatformBean> call, Response<CheckPlatformBean> response) {
                // Retrofit returns a null body for non-2xx responses.
                CheckPlatformBean bean = response.body();
                // A null body shows a toast and dismisses the dialog.
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        if (bean.getData() == null) {
                            showToast("未获取到平台数据");
                            dismissDialog();
                        } else {
                            // The platform URLs replace the global base URLs used by later
                            // requests and are also saved under fixed CacheManager keys.
                            App.baseURL = bean.getData().getApi();
                            App.baseImageURL = bean.getData().getFileApi();
                            int platformId = bean.getData().getId();
                            Cfsp.getInstance().putInt("SAAS_USER_Platform_ID", platformId);
                            cacheManager.saveOrUpdate("BASE_URL", App.baseURL);
                            cacheManager.saveOrUpdate("BASE_IMAGE_URL", App.baseImageURL);
                            // The countdown starts only after the platform resolves, so a failed
                            // lookup leaves the button ready for another try.
                            loginGetCodeTv.startTime();
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", phone);
                            // The same type value is sent by next when the code is checked.
                            map.put("type", "3");
                            ((ForgetPresenter) mPresenter).getCode(map);
                        }

                    } else {
                        showToast(bean.getMessage());
                        dismissDialog();
                    }
                } else {
                    showToast("未获取到平台数据");
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<CheckPlatformBean> call, Throwable t) {
                // On a network failure only a toast is shown; the countdown has not started.
                showToast("请检查网络！");
                dismissDialog();
            }
        });
    }


    @OnClick(cn.yc.ruika.R.id.loginBtn)
    void next() {
        // The code is stored in the bean before the empty check.
        String code = loginPsdEt.getText().toString().trim();
        mRegisterBean.code = code;
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.toast_code_empty);
            return;
        }
        // The dialog is closed by onSuccessCheckCode here or by onFailCheckCode in the base.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // Sends the phone value kept from getCode or initViews, not what the field holds now.
        map.put("phone", phone);
        map.put("type", "3");
        ((ForgetPresenter) mPresenter).checkCode(map);
    }

    @Override
    public void onSuccessCheckCode(BaseResponse response) {
        super.onSuccessCheckCode(response);
        dismissDialog();
        // Logged-in users go to step index 2. Others go to index 1 with forgetPsd set on the bean.
        // Both use the fragment that getForgetThree builds from mRegisterBean.
        if (UserManager.isLogin()) {
            setNextFragment(2, RouterUtils.getInstance().getForgetThree(mRegisterBean));
        } else {
            register.forgetPsd = true;
            setNextFragment(1, RouterUtils.getInstance().getForgetThree(mRegisterBean));
        }
    }

}

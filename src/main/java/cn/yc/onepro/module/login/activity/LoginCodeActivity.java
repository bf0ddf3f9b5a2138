/*
 * Verification-code login screen built on LoginBaseActivity. Its ARouter route takes a type and a
 * phone, and type 1 locks the phone field to the passed number. Requesting a code first looks up
 * which platform the phone belongs to and stores that platform's addresses. It then starts the
 * countdown and only after that asks the presenter to send the code. Logging in sends the phone
 * and code to the presenter, whose answer reaches the base class callbacks.
 */
package cn.yc.onepro.module.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.App;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.CheckPlatformBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.LoginPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function: 验证码登陆界面
 */
@Route(path = "/sun4/login/login/byCode")
public class LoginCodeActivity extends LoginBaseActivity {

    @BindView(R.id.loginGetCodeTv)
    TimerTextView loginGetCodeTv;
    @BindView(R.id.loginPayTv)
    TextView loginPayTv;
    /**
     * Filled by ARouter.inject in initViews; a value of 1 locks the phone field and hides
     * loginPayTv.
     */
    @Autowired
    int type;
    @Autowired
    String phone;


    @Override
    protected int getLayoutId() {
        return R.layout.login_code_activity;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Injection must happen before type and phone are read below; otherwise they keep their
        // defaults of 0 and null.
        ARouter.getInstance().inject(this);
        if (type == 1) {
            loginPhoneEt.setEnabled(false);
            loginPayTv.setVisibility(View.GONE);
        }
        loginPhoneEt.setText(cn.yc.onepro.utils.Utils.isEmptySetValue(phone));
        loginGetCodeTv.setTimerInterface(new TimerTextView.TimerInterface() {
            @Override
            public void stopTimer() {

            }

            @Override
            public void updateText(int seconds) {
                if (null != loginGetCodeTv) {
                    // Shows the remaining seconds, for example "59 秒"; at zero or below, the text
                    // becomes the resend string instead.
                    loginGetCodeTv.setText(String.valueOf(seconds + " 秒"));
                    if (seconds <= 0) {
                        loginGetCodeTv.setText(R.string.login_resend);
                    }
                }
            }

        });
    }


    /**
     * Supplied through initInject; getCode uses it to cache the platform addresses.
     */
    @Inject
    CacheManager cacheManager;
    @Override
    protected void initInject() {
        getActivityComponent().inject(LoginCodeActivity.this);
    }

    @OnClick(R.id.loginPayTv)
    void loginCode() {
        finish();
    }

    //验证码登录
    @OnClick(cn.yc.ruika.R.id.loginBtn)
    void login() {
        // Checks run in this order: empty phone, invalid phone, empty code. The first failure
        // shows its toast and returns before the progress dialog opens.
        String phoneSt = loginPhoneEt.getText().toString();
        String codeSt = loginPsdEt.getText().toString();
        if (TextUtils.isEmpty(phoneSt)) {
            showToast(R.string.toast_phone_empty);
            return;
        }
        if (!cn.yc.onepro.utils.Utils.isPhone(phoneSt)) {
            showToast(R.string.toast_phone_error);
            return;
        }
        if (TextUtils.isEmpty(codeSt)) {
            showToast(R.string.toast_code_empty);
            return;
        }
        // The progress dialog stays up until a login callback arrives; onFailLoginCode closes it.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneSt);
        map.put("code", codeSt);
        mPresenter.loginByCode(map);
    }

    //先查询手机号所属平台，再获取验证码
    @OnClick(R.id.loginGetCodeTv)
    void getCode() {
        String phoneSt = loginPhoneEt.getText().toString().trim();
        if (android.text.TextUtils.isEmpty(phoneSt)) {
            showToast(R.string.toast_phone_empty);
            return;
        }
        if (!cn.yc.onepro.utils.Utils.isPhone(phoneSt)) {
            showToast(R.string.toast_phone_error);
            return;
        }
        // While the countdown is running a tap does nothing, so no second platform lookup or code
        // request starts.
        if (loginGetCodeTv.isRuning()) {
            return;
        }
        // Calls RetrofitHelper directly rather than the presenter, and the answer comes back in
        // the callback below.
        RetrofitHelper.checkPlatform_phone(phoneSt, new Callback<CheckPlatformBean>() {
            @Override
            public void onResponse(Call<CheckPlatformBean> call, Response<CheckPlatformBean> response) {
                CheckPlatformBean checkPlatformBean = response.body();
                // A null body, as Retrofit returns for non-2xx responses, shows a toast and
                // dismisses the dialog.
                if (null != checkPlatformBean) {
                    // An errCode of 0 with data present continues; a non-zero code shows the
                    // server's message instead.
                    if (checkPlatformBean.getErrCode() == 0) {
                        if (null == checkPlatformBean.getData()) {
                            showToast("未获取到平台数据");
                            dismissDialog();
                            return;
                        }
                        // The platform's API and file addresses go to App, its id goes to Cfsp,
                        // and both addresses go to the cache. All of this happens before the
                        // countdown starts and the code request is sent.
                        App.baseURL = checkPlatformBean.getData().getApi();
                        App.baseImageURL = checkPlatformBean.getData().getFileApi();
                        int id = checkPlatformBean.getData().getId();
                        Cfsp.getInstance().putInt("SAAS_USER_Platform_ID", id);
                        cacheManager.saveOrUpdate("BASE_URL", App.baseURL);
                        cacheManager.saveOrUpdate("BASE_IMAGE_URL", App.baseImageURL);
                        // The countdown starts only after a usable platform answer, so a failed
                        // lookup leaves the button ready to tap again at once.
                        loginGetCodeTv.startTime();
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phoneSt);
                        // The code request sends type "1", the same value getAgree sends for the
                        // agreement.
                        map.put("type", "1");
                        mPresenter.getCode(map);
                    } else {
                        showToast(checkPlatformBean.getMessage());
                        dismissDialog();
                    }
                } else {
                    showToast("未获取到平台数据");
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<CheckPlatformBean> call, Throwable t) {
                // Runs when the request did not complete at all, such as with no network, rather
                // than for an error reply from the server.
                showToast("请检查网络！");
                dismissDialog();
            }
        });
    }


}

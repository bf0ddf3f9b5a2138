/*
 * Runs the second registration step. ARouter supplies the `RegisterBean` from the first step, and
 * the screen shows its invite code and loads the agreement notice. It then lets the user request
 * an SMS code for a phone number and checks that code before routing to step three. `getCode()`
 * first asks the platform whether the phone may be used, and only then starts the countdown and
 * has the presenter send the code. `next()` writes phone and code into the inherited
 * `mRegisterBean` and starts a check whose success callback forwards that same bean.
 */
package cn.yc.onepro.module.login.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.CheckPlatformMobileBean;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.utils.TextSpanUtils;
import cn.yc.onepro.utils.Utils;
import cn.yc.ruika.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册第二页
 */
@Route(path = "/sun4/login/fr/register/two")
public class RegisterTwoFragment extends BaseRegisterFragment {
    @BindView(cn.yc.onepro.R.id.loginCodeTv)
    TextView loginCodeTv;
    @BindView(R.id.loginAgeTv)
    TextView loginAgeTv;
    @BindView(cn.yc.onepro.R.id.registerCodeEt)
    CleanEditText registerCodeEt;
    @BindView(cn.yc.onepro.R.id.loginGetCodeTv)
    TimerTextView loginGetCodeTv;
    @BindView(cn.yc.onepro.R.id.loginHintTv)
    TextView loginHintTv;

    /**
     * Filled by `ARouter.getInstance().inject(this)` in `initViews()`, so it is null before that
     * call.
     */
    @Autowired
    RegisterBean register;

    @BindView(R.id.loginAgeIv)
    ImageView loginAgeIv;
    /**
     * Holds the latest agreement payload from `onSuccessAgree()`, which is also passed to the span
     * builder.
     */
    private AgreementBean agreementBean;
    /**
     * The four segments of the agreement notice: lead-in, first title, joiner, privacy title.
     */
    List<String> agreeTexts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return cn.yc.onepro.R.layout.register_two_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before the next line reads `register`; otherwise `mRegisterBean` would be null
        // and `setText` on `inviteCode` would throw.
        ARouter.getInstance().inject(this);
        // `next()` and `onSuccessCheckCode()` read and write this inherited field, so step three
        // receives the phone and code set here.
        mRegisterBean = register;
        loginCodeTv.setText(mRegisterBean.inviteCode);
        // The hint string has one format slot, filled with the app name.
        loginHintTv.setText(String.format(getString(cn.yc.onepro.R.string.register_hint),
                getString(cn.yc.onepro.R.string.app_name)));
        getAgree();
        // The callbacks null-check the view because unbinding sets `loginGetCodeTv` to null, while
        // the timer may still tick.
        loginGetCodeTv.setTimerInterface(new TimerTextView.TimerInterface() {
            @Override
            public void stopTimer() {
                if (loginGetCodeTv != null) {
                    loginGetCodeTv.setText(cn.yc.onepro.R.string.login_get_code);
                }
            }

            @Override
            public void updateText(int time) {
                if (loginGetCodeTv != null) {
                    // For example, time 42 shows "42 秒"; once time reaches 0 the label switches to
                    // the resend text.
                    loginGetCodeTv.setText(String.valueOf(time + " 秒"));
                    if (time <= 0) {
                        loginGetCodeTv.setText(cn.yc.onepro.R.string.login_resend);
                    }

                }
            }
        });
    }

    /**
     * Requests agreement type "1"; the cast requires `mPresenter` to be a `RegisterPresenter`, or
     * it throws `ClassCastException`.
     */
    private void getAgree() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "1");


        ((RegisterPresenter) mPresenter).getAgree(map);
    }


    @OnClick(R.id.loginAgeIv)
    void checkAge() {
        // The view's selected flag is the only state for this toggle, and the icon is chosen from
        // it after flipping.
        loginAgeIv.setSelected(!loginAgeIv.isSelected());
        if (loginAgeIv.isSelected()) {
            loginAgeIv.setImageResource(cn.yc.onepro.R.drawable.ic_register_pr);
        } else {
            loginAgeIv.setImageResource(cn.yc.onepro.R.drawable.ic_register);
        }
    }


    @OnClick(cn.yc.onepro.R.id.loginGetCodeTv)
    void getCode() {
        // Validation runs empty, then format; both show a toast and return before any request.
        String phone = loginPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_empty);
            return;
        }

        if (!Utils.isPhone(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_error);
            return;
        }
        // A running countdown blocks repeat taps, so no second existence check or code request is
        // sent until it ends.
        if (loginGetCodeTv.isRuning()) {
            return;
        }

        // Only errCode 0 starts the countdown and requests a code with type "2". Any other code
        // shows the server message, and a null body only dismisses the dialog.
        RetrofitHelper.checkPlatform_isExistPhone(phone, new Callback<CheckPlatformMobileBean>() {
            @Override
            public void onResponse(Call<CheckPlatformMobileBean> call, Response<CheckPlatformMobileBean> response) {
                CheckPlatformMobileBean body = response.body();
                if (body != null) {
                    if (body.getErrCode() == 0) {
                        // The countdown starts before the code request, and `onFailCode()` stops
                        // it if that request fails.
                        loginGetCodeTv.startTime();
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("type", "2");
                        ((RegisterPresenter) mPresenter).getCode(map);

                    } else {
                        showToast(body.getMessage());
                        dismissDialog();
                    }
                } else {
                    dismissDialog();

                }
            }

            @Override
            public void onFailure(Call<CheckPlatformMobileBean> call, Throwable t) {
                showToast("请检查网络！");
                dismissDialog();
            }
        });


    }

    @OnClick(R.id.loginBtn)
    void next() {
        // This phone is trimmed, as in getCode(). Surrounding spaces never reach Utils.isPhone()
        // or the request.
        String phone = loginPhoneEt.getText().toString().trim();
        // The code is used as typed, without trimming, unlike the phone.
        String code = registerCodeEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_empty);
            return;
        }
        if (!Utils.isPhone(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(cn.yc.onepro.R.string.toast_code_empty);
            return;
        }
        // Stored before the request so `onSuccessCheckCode()` can forward them to step three.
        mRegisterBean.phone = phone;
        mRegisterBean.code = code;

        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("phone", phone);
        map.put("code", code);

        // This dialog stays up until `onSuccessCheckCode()` dismisses it.
        showDialog();

        ((RegisterPresenter) mPresenter).checkCode(map);

    }


    @Override
    public void onFailCode(BaseResponse response) {
        super.onFailCode(response);
        // Stopping the timer lets the user tap for a new code at once.
        loginGetCodeTv.stopTime();
    }

    @Override
    public void onSuccessAgree(BaseResponse<AgreementBean> response) {
        super.onSuccessAgree(response);

        agreementBean = response.getData();
        // Only the first successful response fills the list, so repeated callbacks do not
        // duplicate segments and the earlier titles are kept.
        if (agreeTexts.size() <= 0) {
            agreeTexts.add("注册即代表您已阅读并同意");
            agreeTexts.add("《" + agreementBean.title + "》");
            agreeTexts.add("和");
            agreeTexts.add("《" + agreementBean.privacy_title + "》");
        }

        // `LinkMovementMethod` lets the clickable spans receive taps; the transparent highlight
        // hides the pressed background.
        loginAgeTv.setMovementMethod(LinkMovementMethod.getInstance());
        loginAgeTv.setHighlightColor(Color.TRANSPARENT);
        loginAgeTv.setText(TextSpanUtils.Companion.getInstance().showNotice(mContext, false, agreeTexts, agreementBean));
    }

    @Override
    public void onFailAgree(BaseResponse<AgreementBean> response) {
        super.onFailAgree(response);
        ToastUtil.showToast(mContext, response.getMsg());
    }

    @Override
    public void onSuccessCheckCode(BaseResponse response) {
        dismissDialog();
        // Step index 2 with the step-three route built from the filled bean.
        setNextFragment(2, RouterUtils.getInstance().getRegisterThree(mRegisterBean));
    }
}

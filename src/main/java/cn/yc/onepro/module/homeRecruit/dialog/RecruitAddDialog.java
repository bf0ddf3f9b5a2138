/*
 * A dialog that registers a new account on the current user's behalf. It collects a nickname,
 * phone and SMS code, and sends a password taken from the "data" argument. The steps run through
 * presenter callbacks: getCode checks the phone with the platform before requesting an SMS code,
 * registerCom validates the input and calls checkCode, onSuccessCheckCode calls register, and
 * onRefreshSuccess or onRefreshFail reports the result. A caller-supplied ResultListener hears the
 * start, the success message with the password, each kind of failure, and errors. The agreement
 * text is requested in initView and rendered as clickable spans when it arrives.
 */
package cn.yc.onepro.module.homeRecruit.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.CheckPlatformMobileBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.login.mvp.RegisterContacts;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.utils.TextSpanUtils;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruitAddDialog extends SunBaseDialogFragment<RegisterPresenter> implements RegisterContacts.IView {

    /**
     * Taken from the UserBaseManager user in initView. It is sent as the "code" field of register,
     * not as the SMS code the user types.
     */
    String inviteCode;
    /**
     * Sent as both password and confirm_password, and echoed in the success message. It is only
     * read from the arguments in initView.
     */
    String psd;

    @BindView(R.id.loginAgeIv)
    ImageView loginAgeIv;
    @BindView(R.id.loginAgeTv)
    TextView loginAgeTv;
    @BindView(R.id.loginPhoneEt)
    CleanEditText loginPhoneEt;
    @BindView(cn.yc.onepro.R.id.nickEt)
    CleanEditText nickEt;
    @BindView(cn.yc.onepro.R.id.registerCodeEt)
    CleanEditText registerCodeEt;
    @BindView(cn.yc.onepro.R.id.loginGetCodeTv)
    TimerTextView loginGetCodeTv;
    @BindView(R.id.loginBtn)
    MyButton loginBtn;
    /**
     * Optional. Every use is null-checked, so without a listener, results appear only through this
     * dialog's toasts.
     */
    ResultListener mResultListener;

    public void setResultListener(ResultListener listener) {
        this.mResultListener = listener;
    }

    @Override
    public float getAlpha() {
        return 1.0f;
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return cn.yc.onepro.R.layout.recruit_add_agent_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            psd = bundle.getString("data");
        }
        loginBtn.setClick(true);
        inviteCode = UserBaseManager.getUserInfo().code;

        // Starts the agreement request as soon as the view exists. The reply fills loginAgeTv in
        // onSuccessAgree, or shows a toast in onFailAgree.
        getAgree();
        loginGetCodeTv.setTimerInterface(new TimerTextView.TimerInterface() {
            // The null check covers ticks that arrive after loginGetCodeTv has been cleared. For
            // example, time 5 shows "5 秒", and at 0 or below the text switches to the resend
            // string.
            @Override
            public void updateText(int time) {
                if (loginGetCodeTv != null) {
                    loginGetCodeTv.setText(String.valueOf(time + " 秒"));
                    if (time <= 0)
                        loginGetCodeTv.setText(cn.yc.onepro.R.string.login_resend);
                }
            }

            // Restores the first get-code label, not the resend label shown when the countdown
            // runs out.
            @Override
            public void stopTimer() {
                if (loginGetCodeTv != null) {
                    loginGetCodeTv.setText(cn.yc.onepro.R.string.login_get_code);
                }
            }
        });
    }

    @OnClick(R.id.close)
    void onClose() {
        // This Utils is the base-library helper, not the cn.yc.onepro.utils.Utils used for the
        // phone-format check.
        Utils.dismiss(this);
    }

    @OnClick(R.id.loginAgeIv)
    void checkAge() {
        // The selected state is the consent flag that registerCom requires. The image only mirrors
        // it.
        loginAgeIv.setSelected(!loginAgeIv.isSelected());
        if (loginAgeIv.isSelected()) {
            loginAgeIv.setImageResource(cn.yc.onepro.R.drawable.ic_register_pr);
        } else {
            loginAgeIv.setImageResource(cn.yc.onepro.R.drawable.ic_register);
        }
    }

    @OnClick(R.id.loginGetCodeTv)
    void getCode() {
        String phone = loginPhoneEt.getText().toString().trim();
        // Checks run in order: the phone is non-empty, the phone format is valid, and the
        // countdown is idle. While the timer runs, taps do nothing.
        if (TextUtils.isEmpty(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_empty);
            return;
        }
        if (!cn.yc.onepro.utils.Utils.isPhone(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_error);
            return;
        }
        if (loginGetCodeTv.isRuning())
            return;

        // The platform check comes first. Only errCode 0 starts the countdown and asks the
        // presenter for a type "8" code; any other code shows the server's message.
        RetrofitHelper.checkPlatform_isExistPhone(phone, new Callback<CheckPlatformMobileBean>() {
            @Override
            public void onResponse(Call<CheckPlatformMobileBean> call, Response<CheckPlatformMobileBean> response) {
                CheckPlatformMobileBean bean = response.body();
                // A null body, or a countdown view that has been cleared, ends the response
                // without any message.
                if (bean != null && loginGetCodeTv != null) {
                    if (bean.getErrCode() == 0) {
                        loginGetCodeTv.startTime();
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("type", "8");
                        mPresenter.getCode(map);
                    } else {
                        showToast(bean.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckPlatformMobileBean> call, Throwable throwable) {
                // Every transport failure gets this same fixed text. The countdown has not started
                // yet, so the user can tap again.
                showToast("请检查网络！");
            }
        });
    }

    @OnClick(R.id.loginBtn)
    void registerCom() {

        String nick = nickEt.getText().toString().trim();
        String phone = loginPhoneEt.getText().toString().trim();
        String code = registerCodeEt.getText().toString().trim();
        // Each empty field, and then missing consent, stops the submit with its own toast, checked
        // in this order. Only the first miss is reported.
        if (TextUtils.isEmpty(nick)) {
            showToast(cn.yc.onepro.R.string.toast_nick_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(cn.yc.onepro.R.string.toast_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(cn.yc.onepro.R.string.toast_code_empty);
            return;
        }
        if (!loginAgeIv.isSelected()) {
            showToast(cn.yc.onepro.R.string.toast_register_age);
            return;
        }
        // onStart fires only after validation passes, so rejected input never produces a start
        // event.
        if (mResultListener != null) {
            mResultListener.onStart();
        }

        // This step only verifies the SMS code, under the same type "8" used when requesting it.
        // The actual registration waits for onSuccessCheckCode.
        Map<String, String> map = new HashMap<>();
        map.put("type", "8");
        map.put("phone", phone);
        map.put("code", code);
        mPresenter.checkCode(map);
    }

    /**
     * Nickname and phone are read again from the fields here, so edits made while the code check
     * was pending end up in the registration.
     */
    private void register() {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickEt.getText().toString().trim());
        map.put("phone", loginPhoneEt.getText().toString().trim());
        // The "code" key carries inviteCode here, whereas in checkCode it carried the typed SMS
        // code.
        map.put("code", inviteCode);
        map.put("password", psd);
        map.put("confirm_password", psd);
        mPresenter.register(map);
    }

    private AgreementBean agreementBean;
    /**
     * Filled with four parts on the first onSuccessAgree only. Later replies reuse the first
     * titles but pass their own bean to the span builder.
     */
    List<String> agreementTexts = new ArrayList<>();

    private void getAgree() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        mPresenter.getAgree(map);
    }



    /**
     * Nothing in this dialog requests an inviter, so both inviter callbacks of the view contract
     * are left empty.
     */
    @Override
    public void onFailInviter(BaseResponse<String> bean) {

    }

    @Override
    public void onSuccessInviter(BaseResponse<String> bean) {

    }

    @Override
    public void onFailCode(BaseResponse bean) {
        // Stops the countdown that getCode started before its presenter call, so the user can
        // request a new code right away.
        loginGetCodeTv.stopTime();
        showToast(bean.getMsg());
    }

    @Override
    public void onSuccessAgree(BaseResponse<AgreementBean> bean) {
        agreementBean = bean.getData();

        if (agreementTexts.size() <= 0) {
            agreementTexts.add("已阅读并同意");
            agreementTexts.add("《" + agreementBean.title + "》");
            agreementTexts.add("和");
            agreementTexts.add("《" + agreementBean.privacy_title + "》");
        }
        // LinkMovementMethod makes the spans respond to taps. The transparent highlight hides the
        // press color over them.
        loginAgeTv.setMovementMethod(LinkMovementMethod.getInstance());
        loginAgeTv.setHighlightColor(Color.TRANSPARENT);
        loginAgeTv.setText(TextSpanUtils.Companion.getInstance().showNotice(mContext, false, agreementTexts, agreementBean));
    }

    @Override
    public void onFailAgree(BaseResponse<AgreementBean> bean) {
        ToastUtil.showToast(mContext, bean.getMsg());
    }

    @Override
    public void onSuccessCode(BaseResponse bean) {
        showToast(cn.yc.onepro.R.string.toast_code_success);
    }

    @Override
    public void onSuccessCheckCode(BaseResponse bean) {
        // The second step of registerCom: register runs only after the SMS code passes the server
        // check.
        register();
    }

    @Override
    public void onFailCheckCode(BaseResponse bean) {
        // A failed code check reaches the listener as onFailCode, separate from registration
        // failures, and is also shown as a toast.
        if (mResultListener != null) {
            mResultListener.onFailCode(bean.getMsg());
        }
        showToast(bean.getMsg());
    }

    @Override
    public void onRefreshSuccess(BaseResponse<UserBean> bean) {
        // A successful register ends here. The message appends psd after a line break, so the
        // caller can show the initial password.
        if (mResultListener != null) {
            mResultListener.onSuccess("添加成功，代理初始密码：\n"+psd);
        }
    }

    @Override
    public void onRefreshFail(BaseResponse bean) {
        // Registration failures are reported both to the listener and as a toast.
        if (mResultListener != null) {
            mResultListener.onFailRegister(bean.getMsg());
        }

        showToast(bean.getMsg());
    }

    @Override
    public void onError(String err, boolean isNetWork) {
        // Errors from the presenter go to the listener only; no toast is shown here.
        if (mResultListener != null) {
            mResultListener.onError(err);
        }
    }

    /**
     * onFailCode and onFailRegister separate failures of the SMS check from failures of
     * registration itself. onStart marks a submit that passed local validation.
     */
    public interface ResultListener {
        void onStart();

        void onSuccess(String msg);

        void onFailRegister(String msg);

        void onFailCode(String msg);

        void onError(String msg);
    }
}

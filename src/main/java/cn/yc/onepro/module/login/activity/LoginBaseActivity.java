/*
 * Handles the shared part of the login screens. It loads the service agreement, shows the consent
 * dialog, renders the agreement links under the form, and lifts the form when the keyboard covers
 * it. initViews reads the first-launch flag from the "user" preferences and asks the presenter for
 * the agreement. onSuccessAgree then decides which notice to open and fills agreeTv. The two
 * notice builders share noticeParts and mComToastDialog, and either one can run only after
 * mAgreementBean is set.
 */
package cn.yc.onepro.module.login.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.GlideUtils;
import cn.renneno.sbaselib.utils.ScreenTools;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.KeyboardHelper;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseActivity;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.module.login.mvp.LoginContacts;
import cn.yc.onepro.module.login.mvp.LoginPresenter;
import cn.yc.onepro.utils.TextSpanUtils;
import cn.yc.onepro.widget.MyButton;
import cn.yc.onepro.widget.dialog.ComDialog;
import cn.yc.ruika.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页面的公共逻辑以及协议弹窗
 */
public abstract class LoginBaseActivity extends SunBaseActivity<LoginPresenter> implements LoginContacts.IView {
    @BindView(R.id.loginPhoneEt)
    EditText loginPhoneEt;
    @BindView(cn.yc.onepro.R.id.scrollView)
    ScrollView scrollView;
    @BindView(cn.yc.onepro.R.id.logoIv)
    ImageView logoIv;
    @BindView(cn.yc.onepro.R.id.loginPsdEt)
    EditText loginPsdEt;
    @BindView(R.id.loginBtn)
    MyButton loginBtn;
    @BindView(R.id.agreeTv)
    TextView agreeTv;
    /**
     * Null until the first successful agreement response; register uses it to decide whether the
     * notice can be built yet or the agreement must be requested first.
     */
    AgreementBean mAgreementBean;
    private int bottomHeight;
    SharedPreferences preferences;
    /**
     * Text pieces for the consent dialog body. Whichever notice builder runs first fills this list
     * once, and later dialogs reuse it, so they keep the titles from that first response.
     */
    List<String> noticeParts = new ArrayList<>();
    /**
     * Pieces of the link line under the form, filled once in onSuccessAgree: the two titles in
     * book-title marks with a separator between them.
     */
    List<String> agreeParts = new ArrayList<>();
    /**
     * Set when register is tapped before the agreement has loaded; the notice then opens once it
     * has loaded. Both notice builders clear it.
     */
    boolean isShowAgree = false;
    /**
     * Holds the value read at startup, not the stored one, which agreeing to the first notice
     * turns off.
     */
    boolean isFirstShowAgree = true;
    /**
     * Used only for agreeTv; both notice builders call TextSpanUtils.Companion.getInstance()
     * instead.
     */
    private TextSpanUtils instance = new TextSpanUtils();

    /**
     * Sets up the keyboard listener, reads the first-launch flag, then requests the agreement
     * text.
     */
    @Override
    protected void initViews() {
        super.initViews();
        loginBtn.setClickNew(true);
        // Created here and released in onDestroy; the listener reports keyboard height so the
        // scroll view can be shifted.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.onCreate();
        keyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);
        GlideUtils.loadCorImage(mContext, cn.yc.onepro.R.mipmap.ic_launcher, logoIv, 12);
        // With a default of true, a fresh install, or one whose user never agreed, shows the first
        // notice once the agreement loads.
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        isFirstShowAgree = preferences.getBoolean("isFirstShowAgree", true);
        // The stored flag stays on until the user agrees in showFirstNotice, so a failed request
        // or a close before answering shows the notice again on the next launch.
        getAgree();
    }

    /**
     * Requests the agreement with type "1"; the answer arrives in onSuccessAgree or onFailAgree.
     */
    private void getAgree() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        mPresenter.getAgree(map);
    }

    @Override
    public void onSuccessCode(BaseResponse data) {
        dismissDialog();
        showToast(cn.yc.onepro.R.string.toast_code_success);
    }

    @Override
    public void onFailCode(BaseResponse data) {
        dismissDialog();
        showToast(data.getMsg());
    }

    @Override
    public void onSuccessLoginCode(BaseResponse<UserBean> data) {
        // Opens the main page, then finishPage closes this screen with RESULT_OK.
        RouterUtils.getInstance().launchMainPage();
        finishPage();
    }

    @Override
    public void onFailLoginCode(BaseResponse<UserBean> data) {
        dismissDialog();
        showToast(data.getMsg());
    }

    /**
     * With no agreement loaded yet, this fetches it again; the notice opens when it arrives.
     */
    @OnClick(cn.yc.onepro.R.id.loginRightTv)
    void register() {
        if (mAgreementBean != null) {
            showNotice();
        } else {
            isShowAgree = true;
            getAgree();
        }
    }

    @SuppressLint("RtlHardcoded")
    void showNotice() {
        // Clearing the pending flag means a later agreement response will not reopen this dialog
        // on its own.
        isShowAgree = false;
        // The body is built only while the list is empty, so repeated taps do not append a second
        // copy of the text.
        if (noticeParts.size() <= 0) {
            noticeParts.add("请您务必审慎阅读、充分理解“" + mAgreementBean.title + "”和“" + mAgreementBean.privacy_title + "”各条款，包括但不仅限于：我们需要收集您的设备信息、操作日志等个人信息。\n" + "您可阅读");
            noticeParts.add("《" + mAgreementBean.title + "》");
            noticeParts.add("和");
            noticeParts.add("《" + mAgreementBean.privacy_title + "》");
            noticeParts.add("了解详细信息。如您同意，请点击");
            noticeParts.add("“同意”");
            noticeParts.add("开始接受我们的服务。");
        }
        // The width is 73% of the screen width, cast down: on a 1080 px screen, 1080 × 0.73 =
        // 788.4, so 788 px. The body text comes from noticeParts with the flag false, while
        // agreeTv's call passes true.
        mComToastDialog = new ComDialog.Builder(mContext, (int) (ScreenTools.getWidthInPx(mContext) * 0.73))
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeftColor(ContextCompat.getColor(mContext, cn.yc.onepro.R.color.color_212121))
                .setTitle(mAgreementBean.title + "和" + mAgreementBean.privacy_title)
                .setLeft("暂不使用")
                .setRight("同意")
                .setTitleBold()
                .setContextColor(ContextCompat.getColor(mContext, cn.yc.onepro.R.color.color_8c8c8c))
                .setContextSize(15)
                .setContextGravity(Gravity.LEFT)
                .setContextHighlightColor()
                .setContextMovementMethod()
                .setContext(TextSpanUtils.Companion.getInstance().showNotice(mContext, false, noticeParts, mAgreementBean))
                .build();
        mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
            @Override
            public void leftListener() {
                // Declining here only closes the dialog, and the user stays on the login page.
                Utils.dismiss(mComToastDialog);
            }

            @Override
            public void rightListener() {
                // Agreeing closes the dialog and opens registration; this path writes no
                // preference.
                Utils.dismiss(mComToastDialog);
                RouterUtils.getInstance().launchRegister(mContext);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * First-launch variant: declining keeps the stored flag on and closes the page, so the notice
     * appears again on the next launch. Agreeing turns the flag off.
     */
    @SuppressLint("RtlHardcoded")
    void showFirstNotice() {
        isShowAgree = false;
        // Shares noticeParts with showNotice, so whichever builder runs first fixes the text for
        // both.
        if (noticeParts.size() <= 0) {
            noticeParts.add("请您务必审慎阅读、充分理解“" + mAgreementBean.title + "”和“" + mAgreementBean.privacy_title + "”各条款，包括但不仅限于：我们需要收集您的设备信息、操作日志等个人信息。\n" + "您可阅读");
            noticeParts.add("《" + mAgreementBean.title + "》");
            noticeParts.add("和");
            noticeParts.add("《" + mAgreementBean.privacy_title + "》");
            noticeParts.add("了解详细信息。如您同意，请点击");
            noticeParts.add("“同意”");
            noticeParts.add("开始接受我们的服务。");
        }
        mComToastDialog = new ComDialog.Builder(mContext, (int) (ScreenTools.getWidthInPx(mContext) * 0.73))
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeftColor(ContextCompat.getColor(mContext, cn.yc.onepro.R.color.color_212121))
                .setTitle(mAgreementBean.title + "和" + mAgreementBean.privacy_title)
                .setLeft("暂不使用")
                .setRight("同意")
                .setTitleBold()
                .setContextColor(ContextCompat.getColor(mContext, cn.yc.onepro.R.color.color_8c8c8c))
                .setContextSize(15)
                .setContextGravity(Gravity.LEFT)
                .setContextHighlightColor()
                .setContextMovementMethod()
                .setContext(TextSpanUtils.Companion.getInstance().showNotice(mContext, false, noticeParts, mAgreementBean))
                .build();
        mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
            @Override
            public void leftListener() {
                Utils.dismiss(mComToastDialog);
                // 不同意时保留首次标记，下次进入仍会弹出
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isFirstShowAgree", true);
                // commit writes synchronously, so the flag is stored before finish closes the
                // page.
                edit.commit();
                finish();

            }

            @Override
            public void rightListener() {
                // Once false is stored, the next launch reads false and onSuccessAgree skips the
                // first notice; the page stays open.
                Utils.dismiss(mComToastDialog);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isFirstShowAgree", false);
                edit.commit();
            }

            @Override
            public void onDismiss() {
            }
        });
    }


    @Override
    public void finishPage() {
        // RESULT_OK tells a screen that opened this one for a result that login finished.
        setResult(RESULT_OK);
        finish();
    }

    private KeyboardHelper keyboardHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy so the keyboard listener stops together with the page.
        keyboardHelper.onDestroy();
    }

    private KeyboardHelper.OnKeyboardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {

        @Override
        public void onKeyboardPop(int keyboardHeight) {
            // Room left for the keyboard: the screen height minus a 40 dp allowance and minus
            // bottomHeight.
            float screenHeight = ScreenTools.getHeightInPx(mContext) - ScreenTools.dip2px(mContext, 40) - bottomHeight;

            // The form moves only when the keyboard is taller than that room. For example, with
            // 900 px of room and a 1000 px keyboard, the top margin becomes 900 − 1000 = −100,
            // pulling the scroll view up by 100 px.
            if (screenHeight < keyboardHeight) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                margin.topMargin = (int) (screenHeight - keyboardHeight);
                scrollView.setLayoutParams(margin);
            }
        }

        @Override
        public void onKeyboardClose(int closekeyboardHeight) {

            // Resets only a shifted margin, so no layout update is made when nothing moved.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            if (margin.topMargin != 0) {
                margin.topMargin = 0;
                scrollView.setLayoutParams(margin);
            }
        }

    };


    @Override
    public void onRefreshSuccess(BaseResponse<UserBean> data) {
        RouterUtils.getInstance().launchMainPage();
        finishPage();
    }

    @Override
    public void onFailAgree(BaseResponse<AgreementBean> data) {
        // Only the progress dialog is closed; mAgreementBean stays null, so the next register tap
        // requests the agreement again.
        dismissDialog();
    }

    @Override
    public void onSuccessAgree(BaseResponse<AgreementBean> data) {
        mAgreementBean = data.getData();
        // A pending register tap takes priority over the first-launch notice, and at most one of
        // the two dialogs opens per response.
        if (isShowAgree) {
            showNotice();
        } else if (isFirstShowAgree) {
            showFirstNotice();
        }
        if (agreeParts.size() <= 0) {
            agreeParts.add("《" + mAgreementBean.title + "》");
            agreeParts.add("  |  ");
            agreeParts.add("《" + mAgreementBean.privacy_title + "》");
        }
        // LinkMovementMethod makes the clickable spans in agreeTv respond to taps, and the
        // transparent highlight hides the tap colour.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTv.setHighlightColor(Color.TRANSPARENT);
        agreeTv.setText(instance.showNotice(mContext, true, agreeParts, mAgreementBean));
    }
}

/*
 * Pay-password dialog fragment. initView links the keyboard to the password view and sets the
 * title. When the password view reports completion, the password goes to YueListener.pay with a
 * null note. The forgot link branches on UserBaseManager. If isAuth and isBindBand are both true,
 * launchBank opens. If only isAuth is true, a ComDialog offers to bind a card. If isAuth is false,
 * a ComDialog offers identity verification. mTitle lets setTitle be called before or after the
 * views are bound.
 */
package cn.yc.onepro.widget.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.manager.UserBaseManager;

public class DealRatePayDialog extends SunBaseDialogFragment {
    @BindView(cn.yc.ruika.R.id.ilPsdKv)
    KeyboardView ilPsdKv;
    @BindView(cn.yc.ruika.R.id.ilPsdPv)
    PasswordView ilPsdPv;
    @BindView(R.id.ilTitlePopIv)
    TextView ilTitlePopIv;
    @BindView(R.id.ilClosePopIv)
    ImageView ilClosePopIv;
    /**
     * Holds the latest prompt so that its own listener can dismiss it.
     */
    ComDialog mComToastDialog;
    /**
     * Title set by setTitle; the pay-password title shows while it is null.
     */
    private String mTitle;

    @Override
    protected void initView() {
        super.initView();
        ilPsdKv.setCodeView(ilPsdPv);
        if (mTitle != null) {
            ilTitlePopIv.setText(mTitle);
        } else {
            ilTitlePopIv.setText(R.string.title_pay_psd);
        }
        ilPsdKv.setHideBtn();
        ilClosePopIv.setImageResource(R.drawable.ic_back_left);
        // Only onComplete acts; onValueChanged ignores each keystroke.
        ilPsdPv.setListener(new PasswordView.Listener() {
            @Override
            public void onComplete(String password) {
                if (null != mYueListener) {
                    // Nothing happens when no YueListener has been set.
                    mYueListener.pay(password, null);
                }
            }

            @Override
            public void onValueChanged(String value) {

            }
        });
    }

    @OnClick({cn.yc.ruika.R.id.ilPsdPv})
    void showKeyboard() {
        ilPsdKv.show();
    }

    @OnClick(R.id.ilClosePopIv)
    void close() {
        dismiss();
    }

    @OnClick(R.id.ilForPsdTv)
    void forgetPsd() {
        if (UserBaseManager.isAuth()) {
            if (UserBaseManager.isBindBand()) {
                RouterUtils.getInstance().launchBank((Activity) mContext, 2);
            } else {
                // setStatus comes first so that setRight, setTitle and setContext find their
                // views; the Builder has already shown the dialog.
                mComToastDialog = new ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_bind))
                        .setTitle(getString(R.string.dialog_title_bank))
                        .setContext(getString(R.string.dialog_content_bank))
                        .build();
                // The two-button ComDialog never dismisses itself, so each listener here dismisses
                // it.
                mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                    @Override
                    public void leftListener() {
                        Utils.dismiss(mComToastDialog);
                    }

                    @Override
                    public void rightListener() {
                        //绑定银行卡
                        RouterUtils.getInstance().launchBankAdd();
                        Utils.dismiss(mComToastDialog);
                    }
                });
            }

        } else {
            // Same prompt pattern as the bank branch, but it leads to launchAuthActivity.
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_auth_one))
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void leftListener() {
                    Utils.dismiss(mComToastDialog);
                }

                @Override
                public void rightListener() {
                    //跳转实名认证
                    RouterUtils.getInstance().launchAuthActivity();
                    Utils.dismiss(mComToastDialog);
                }
            });
        }

    }

    /**
     * Replaces the dialog's title; it may be called before the dialog's views exist.
     */
    public void setTitle(String title) {
        mTitle = title;
        // The view exists only once bound; before that, initView applies mTitle.
        if (ilTitlePopIv != null) {
            ilTitlePopIv.setText(title);
        }
    }

    public void deletePsd() {
        // ilPsdPv is only non-null between binding and unbind.
        ilPsdPv.clean();
    }


    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deal_rate_pay_dialog;
    }

    YueListener mYueListener;

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }


    public interface YueListener {
        void pay(String psd, String note);
    }
}

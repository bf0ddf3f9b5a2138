/*
 * Bottom sheet dialog that shows one mailbox address and reports user actions through a
 * YueListener. initView looks up the title, address text and button and attaches their click
 * handlers. initData then stores a MailboxBean and shows its email. The button passes the stored
 * email and id to onSave, tapping the address calls onClickGetMail, and the close icon dismisses.
 */
package cn.yc.onepro.module.mineMailboxManager.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseBottomSheetDialog;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.MailboxBean;
import cn.yc.onepro.widget.MyButton;

public class MailDialog extends BaseBottomSheetDialog {
    YueListener mYueListener;
    private MailboxBean data;
    TextView ilTitlePopIv;
    TextView cashAccountFeeValueTv;
    MyButton loginBtn;

    public MailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mailbox_dialog;
    }

    @Override
    protected void initView() {
        ilTitlePopIv=findViewById(R.id.ilTitlePopIv);
        cashAccountFeeValueTv=findViewById(R.id.cashAccountFeeValueTv);
        loginBtn = findViewById(cn.yc.ruika.R.id.loginBtn);
        findViewById(R.id.ilClosePopIv).setOnClickListener(view -> this.dismiss());
        ilTitlePopIv.setText(R.string.mailbox_reciver);
        loginBtn.setClick(true);
        loginBtn.setOnClickListener(view -> onSave());
        cashAccountFeeValueTv.setOnClickListener(view -> {
            // With no listener set, taps on the address do nothing rather than failing.
            if (mYueListener!=null)
                mYueListener.onClickGetMail();
        });
    }

    @OnClick(R.id.ilClosePopIv)
    void close() {
        dismiss();
    }

    public interface YueListener {
        void onSave(String mail,String id);
        void onClickGetMail();
    }
    /**
     * Needs initView to have run, since it writes to cashAccountFeeValueTv. It must also come
     * before the button is tapped, because onSave reads data.email and data.id from the stored
     * bean.
     */
    public void initData(MailboxBean data){
        this.data=data;
        cashAccountFeeValueTv.setText(this.data.email);
    }
    void onSave(){
        if (mYueListener!=null)
        {
            mYueListener.onSave(data.email,data.id);
        }
    }

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }
}

/*
 * A dialog with one or two buttons whose body is inflated from a ViewStub when a style is chosen.
 * The Builder creates and shows the dialog at once. setStatus must be called first, because it
 * inflates the layout and looks up the text views that every other Builder setter reads. Button
 * taps are forwarded to mOnclickListener and mOnclickListenerAndDismiss, which come from
 * BaseDialog, and dismiss also calls the latter's onDismiss. The width defaults to 85% of the
 * screen and reaches BaseDialog through getViewWidth.
 */
package cn.yc.onepro.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.ScreenTools;
import cn.yc.onepro.R;

public class ComDialog extends BaseDialog {
    /**
     * 一个按钮
     */
    public static final int DIALOG_STYTLE_ONE = 1;
    /**
     * 2个按钮
     */
    public static final int DIALOG_STYTLE_TWO = 2;


    private ViewStub dialogVs;
    private TextView titleTv;
    private TextView contentTv;
    private TextView rightBtnTv;
    private TextView leftBtnTv;

    public ComDialog(@NonNull Context context) {
        super(context);
        // Example: a screen 1080 px wide gives (int) 918.0 = 918.
        width = (int) (ScreenTools.getWidthInPx(mContext) * 0.85);
    }

    @Override
    protected void initContent() {
        dialogVs = (ViewStub) findViewById(R.id.dialogVs);
    }

    private void setDialogStyle(int dialogStyle) {
        // Any other value does nothing and leaves every view field null.
        switch (dialogStyle) {
            case DIALOG_STYTLE_ONE:
                setDialogOne();
                break;
            case DIALOG_STYTLE_TWO:
                setDialogTwo();
                break;
            default:
        }
    }

    private void setDialogOne() {
        // A ViewStub loses its parent once inflated, so only the first style call inflates; a
        // later call only looks the views up again in the layout already inflated.
        if (dialogVs.getParent() != null) {
            dialogVs.setLayoutResource(R.layout.dialog_style_one);
            dialogVs.inflate();
        }
        contentTv = (TextView) findViewById(R.id.dialogContentTv);
        rightBtnTv = (TextView) findViewById(R.id.dialogSureTv);
        // In the one-button style, a tap notifies both listeners and then always dismisses.
        rightBtnTv.setOnClickListener(view -> {
            if (mOnclickListener != null) {
                mOnclickListener.rightListener();
            }
            if (mOnclickListenerAndDismiss != null) {
                mOnclickListenerAndDismiss.rightListener();
            }
            ComDialog.this.dismiss();
        });
    }

    /**
     * Unlike the one-button style, neither button here dismisses the dialog; the listeners must do
     * it.
     */
    private void setDialogTwo() {
        if (dialogVs.getParent() != null) {
            dialogVs.setLayoutResource(R.layout.dialog_style_two);
            dialogVs.inflate();
        }
        titleTv = (TextView) findViewById(R.id.dialogTitleTv);
        contentTv = (TextView) findViewById(R.id.dialogContentTv);
        rightBtnTv = (TextView) findViewById(R.id.dialogSureTv);
        leftBtnTv = (TextView) findViewById(R.id.dialogCancleTv);
        leftBtnTv.setOnClickListener(view -> {
            if (mOnclickListener != null) {
                mOnclickListener.leftListener();
            }
            if (mOnclickListenerAndDismiss != null) {
                mOnclickListenerAndDismiss.leftListener();
            }
        });
        rightBtnTv.setOnClickListener(view -> {
            if (mOnclickListener != null) {
                mOnclickListener.rightListener();
            }
            if (mOnclickListenerAndDismiss != null) {
                mOnclickListenerAndDismiss.rightListener();
            }
        });
    }


    public TextView getTitle() {
        return titleTv;
    }

    public TextView getContent() {
        return contentTv;
    }

    public TextView getLeft() {
        return leftBtnTv;
    }

    /**
     * leftBtnTv is only set by the two-button style; in the one-button style it is null.
     */
    public void hideLeft() {
        leftBtnTv.setVisibility(View.GONE);
    }

    public TextView getRight() {
        return rightBtnTv;
    }

    @Override
    protected int getViewWidth() {
        return getWidth();
    }

    /**
     * Set by the constructor to 85% of the screen width, and replaced through setWidth.
     */
    private int width;

    private int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class Builder {
        ComDialog comDialog;

        /**
         * The dialog is shown as soon as the Builder is made; build only hands it back.
         */
        public Builder(Context context) {
            comDialog = new ComDialog(context);
            comDialog.show();
        }

        /**
         * The custom width is stored before show, replacing the 85% default.
         */
        public Builder(Context context, int width) {
            comDialog = new ComDialog(context);
            setWidth(width);
            comDialog.show();
        }

        public Builder setStatus(int status) {
            comDialog.setDialogStyle(status);
            return this;
        }

        public Builder setContext(String context) {
            // Like the other setters, this reads a view that exists only after setStatus.
            comDialog.getContent().setText(context);
            return this;
        }

        public Builder setContextColor(int color) {
            comDialog.getContent().setTextColor(color);
            return this;
        }

        public Builder setContextSize(int size) {
            comDialog.getContent().setTextSize(size);
            return this;
        }

        public Builder setTitleBold() {
            comDialog.getTitle().getPaint().setFakeBoldText(true);
            return this;
        }

        public Builder setContextMovementMethod() {
            comDialog.getContent().setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }

        public Builder setContextHighlightColor() {
            comDialog.getContent().setHighlightColor(Color.TRANSPARENT);
            return this;
        }

        public Builder setContextGravity(int gravity) {
            comDialog.getContent().setGravity(gravity);
            return this;
        }

        public Builder setContext(SpannableStringBuilder stringBuilder) {
            comDialog.getContent().setText(stringBuilder);
            return this;
        }

        public Builder setTitle(String title) {
            comDialog.getTitle().setText(title);
            return this;
        }

        public Builder setLeft(String left) {
            comDialog.getLeft().setText(left);
            return this;
        }

        public Builder setLeftColor(int color) {
            comDialog.getLeft().setTextColor(color);
            return this;
        }

        public Builder hideLeft() {
            comDialog.hideLeft();
            return this;
        }

        public Builder setRight(String right) {
            comDialog.getRight().setText(right);
            return this;
        }

        public Builder setRightSize(int size) {
            comDialog.getRight().setTextSize(size);
            return this;
        }

        public Builder hideTitle() {
            // titleTv is only set by the two-button style.
            comDialog.titleTv.setVisibility(View.GONE);
            return this;
        }

        public Builder setWidth(int width) {
            comDialog.setWidth(width);
            return this;
        }

        public ComDialog build() {
            return comDialog;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOnclickListenerAndDismiss != null) {
            mOnclickListenerAndDismiss.onDismiss();
        }
    }

    /**
     * Back and taps outside no longer close the dialog; only its buttons do.
     */
    public void setDialogDis() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_com;
    }

    /**
     * This dialog uses no presenter.
     */
    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }
}

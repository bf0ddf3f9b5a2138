/*
 * Dialog with a numeric input, a title, a description and two buttons. The left button closes it.
 * The right button checks the trimmed input against the range from setMaxInput and passes the text
 * and an out-of-range flag to rightListener, without closing. Views are looked up in initContent,
 * so the setters that touch views depend on it having run. Both bounds start at 0, so without
 * setMaxInput any parsed value other than 0 is flagged.
 */
package cn.yc.onepro.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.R;
import cn.yc.onepro.utils.Utils;

public class EditDealRateDialog extends BaseDialog {

    private EditText dialogContentEt;
    private TextView titleTv;
    private TextView dialogDescTv;
    private TextView rightBtnTv;
    private TextView leftBtnTv;

    /**
     * Public, so it can be set directly as well as through setOnclickEditListener.
     */
    public EditDealRateDialog.OnclickListener mOnclickListener;

    double maxInput;
    double minInput;

    public EditDealRateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_style_deal_rate;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initContent() {
        dialogContentEt = findViewById(R.id.dialogContentEt);
        titleTv = findViewById(R.id.dialogTitleTv);
        rightBtnTv = findViewById(R.id.dialogSureTv);
        leftBtnTv = findViewById(R.id.dialogCancleTv);
        dialogDescTv = findViewById(R.id.dialogDescTv);

        // The left button only dismisses, and leftListener is not called from this class.
        leftBtnTv.setOnClickListener(view -> {
            dismiss();
        });

        // The dialog stays open, and the caller decides what to do based on the needCorrect flag.
        rightBtnTv.setOnClickListener(view -> {
            correctEdit();
            if (mOnclickListener != null) {
                mOnclickListener.rightListener(dialogContentEt.getText().toString().trim(), correctEdit());
            }
        });
    }

    //设置最大值跟最小值
    public void setMaxInput(double maxInput, double minInput) {
        // Both bounds are inclusive. With max 100 and min 0, 100 passes and 100.5 is flagged.
        this.maxInput = maxInput;
        this.minInput = minInput;
    }

    // true表示不符合要求
    private boolean correctEdit() {
        String key = dialogContentEt.getText().toString().trim();

        // A lone "." is reported as out of range before any parsing.
        if (key.equals(".")) {
            return true;
        }

        // The text goes through Utils.setEmptyDouble1 before Double.parseDouble reads it.
        key = Utils.setEmptyDouble1(key);
        double keyF = Double.parseDouble(key);

        boolean needCorrect = false;
        // Each bound is checked on its own, and failing either one sets the flag.
        if (keyF > maxInput) {
            needCorrect = true;
        }

        if (keyF < minInput) {
            needCorrect = true;
        }

        return needCorrect;
    }

    public void setDesc(String desc) {
        dialogDescTv.setText(desc);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public TextView getTitle() {
        return titleTv;
    }

    public TextView getLeft() {
        return leftBtnTv;
    }

    public TextView getRight() {
        return rightBtnTv;
    }

    public void setHint(String hint) {
        dialogContentEt.setHint(hint);
    }

    public void setInput(String str) {
        dialogContentEt.setText(str);
        // Moves the cursor to the end of the new text.
        dialogContentEt.setSelection(str.length());
    }

    public void setInputFilter(InputFilter filter) {
        // Replaces any filters already on the field with just this one.
        dialogContentEt.setFilters(new InputFilter[]{filter});
    }

    /**
     * This overload sets the input type and does not set any text.
     */
    public void setInput(int i) {
        dialogContentEt.setInputType(i);
    }

    public void setInt() {
        // Number input plus a digits-only key listener leaves no way to type a decimal point or a
        // sign.
        dialogContentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        String digitsKey = "0123456789";
        dialogContentEt.setKeyListener(DigitsKeyListener.getInstance(digitsKey));
    }

    /**
     * dialog 的点击事件 左右两个按钮的点击
     */
    public interface OnclickListener {
        void rightListener(String content, boolean needCorrect);

        void leftListener();
    }

    /**
     * dialog 的点击事件
     */
    public void setOnclickEditListener(EditDealRateDialog.OnclickListener mOnclickListener) {
        this.mOnclickListener = mOnclickListener;
    }
}

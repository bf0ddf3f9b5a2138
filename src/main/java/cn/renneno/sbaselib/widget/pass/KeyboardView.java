/*
 * Builds a numeric keypad in code as four rows of three equal-weight TextViews stacked in a
 * vertical layout. The gaps between keys let the grey background show through as separators. Digit
 * keys append their text to the PasswordView given to setCodeView, and the delete key removes that
 * view's last character. With no PasswordView set, neither does anything. The hide key only
 * changes this view's visibility, and it is kept in hideKey so setHideBtn can blank it later.
 */
package cn.renneno.sbaselib.widget.pass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.R;

/**
 * Des: 支付密码用的数字键盘
 * 4 行 3 列：1-9，左下"收起"，0，右下"删除"。setCodeView 后按键输入到那个 PasswordView。
 * setHideBtn 去掉"收起"键（键盘一直显示），show 重新显示收起的键盘。
 */
public class KeyboardView extends LinearLayout {

    /**
     * The index order is the grid read left to right and top to bottom. The empty strings at 9 and
     * 11 are placeholders whose labels come from resources.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    private static final int HIDE_INDEX = 9;
    private static final int DELETE_INDEX = 11;

    private PasswordView codeView;
    private TextView hideKey;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFDDDDDD"));
        // The density rounded to whole pixels, about 1 dp; a density of 2.75 gives 3 px.
        int gap = (int) (getResources().getDisplayMetrics().density + 0.5f);
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Every third key opens a new row. Index 0 opens the first, so row is never null when
            // a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowLp.topMargin = gap;
                addView(row, rowLp);
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.parseColor("#FF212121"));
            if (i == HIDE_INDEX) {
                key.setText(R.string.widgets_key_hide);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // GONE also frees the keyboard's layout space; show brings it back.
                key.setOnClickListener(v -> setVisibility(GONE));
                hideKey = key;
            } else if (i == DELETE_INDEX) {
                key.setText(R.string.widgets_key_delete);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                key.setOnClickListener(v -> {
                    if (codeView != null) {
                        codeView.delete();
                    }
                });
            } else {
                final String digit = KEYS[i];
                key.setText(digit);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setOnClickListener(v -> {
                    if (codeView != null) {
                        codeView.append(digit);
                    }
                });
            }
            // The hide and delete keys get a light grey idle color, and every key shares the same
            // pressed color.
            key.setBackground(keyBackground(i == HIDE_INDEX || i == DELETE_INDEX));
            LayoutParams keyLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // Only keys after the first in a row get a left margin, so the row's outer edges stay
            // flush.
            if (i % 3 != 0) {
                keyLp.leftMargin = gap;
            }
            row.addView(key, keyLp);
        }
    }

    private static StateListDrawable keyBackground(boolean function) {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty state set matches
        // everything, so it has to be added last.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#FFCCCCCC")));
        background.addState(new int[]{}, new ColorDrawable(function ? Color.parseColor("#FFF2F2F2") : Color.WHITE));
        return background;
    }

    public void setCodeView(PasswordView codeView) {
        this.codeView = codeView;
    }

    /** Removes the hide key, so the keyboard stays on screen. */
    public void setHideBtn() {
        // The key stays as an empty cell that cannot be clicked, so the grid keeps its 4x3 shape.
        // hideKey is set in the constructor, so it is never null here.
        hideKey.setText("");
        hideKey.setOnClickListener(null);
        hideKey.setClickable(false);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

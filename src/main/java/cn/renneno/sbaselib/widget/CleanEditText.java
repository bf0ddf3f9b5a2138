/*
 * An EditText that shows a clear icon at its right end only while it has focus and holds text, and
 * clears the text when a touch is released over that icon. init stores the icon once, and
 * setCleanIconVisible swaps it into or out of the right compound-drawable slot. A TextWatcher and
 * onFocusChanged both decide whether the icon is visible, while onTouchEvent checks whether a
 * release falls on the icon.
 */
package cn.renneno.sbaselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.renneno.sbaselib.R;

/**
 * Des: 带清除按钮的输入框
 * 有焦点且有内容时右侧显示清除图标，点击图标清空内容。
 */
public class CleanEditText extends AppCompatEditText {

    /**
     * The icon placed in the right slot while it is visible. init fixes its bounds at a 16 dp
     * square.
     */
    private Drawable cleanDrawable;
    /**
     * Copies the focus state from onFocusChanged, so the TextWatcher shows the icon only while the
     * field is focused.
     */
    private boolean hasFocus;

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A drawableRight given in the layout takes the place of the default icon.
        cleanDrawable = getCompoundDrawables()[2];
        if (cleanDrawable == null) {
            cleanDrawable = ContextCompat.getDrawable(getContext(), R.drawable.widgets_ic_clean);
        }
        // 16 dp rounded to pixels, for example 48 px at density 3. setCompoundDrawables uses the
        // bounds already set on the drawable, so without this line the icon would have no size.
        int size = (int) (getResources().getDisplayMetrics().density * 16 + 0.5f);
        cleanDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden and first appears when focus and text are both present.
        setCleanIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setCleanIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Losing focus hides the icon even when text remains; gaining focus shows it only if there
        // is already text.
        setCleanIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot holds a drawable only while the icon is shown, so a touch on the area of
        // a hidden icon does nothing special.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area begins at the icon's left edge minus the compound padding. For example,
            // width 600, paddingRight 20, a 48 px icon and drawable padding 8 give left = 524, so
            // a release anywhere from x 524 to 600 clears the text.
            int left = right - cleanDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Clearing the text fires onTextChanged with length 0, which hides the icon.
                // Returning true consumes the release, so the default touch handling does not run.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setCleanIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? cleanDrawable : null, drawables[3]);
    }
}

/*
 * Shows a single wheel holding one entry for each integer in an inclusive range, each followed by
 * a unit, and gives the selected index and text to the listener on submit. The entries are built
 * on the first show(), so setRange, setDesc and setItemWidth only count when called before it.
 */
package cn.renneno.sbaselib.widget.address.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.renneno.sbaselib.widget.pickverview.view.BasePickerView;

/**
 * Des: 数字选择器，选项是范围内的每个整数加上单位（如 "3期"）
 * 回调选中项的下标（从 0 起）和它的文字。
 */
public class NumberStringPicker extends BasePickerView {

    private String desc = "";
    private int startNumber;
    private int endNumber;
    private int itemWidth;
    private int selectedIndex;
    private NumberPicker wheel;
    private String[] items = new String[0];
    private OnNumberPickListener onNumberPickListener;

    public NumberStringPicker(Activity activity) {
        super(activity);
    }

    /** 每项数字后面的单位 */
    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    /** 含两端 */
    public void setRange(int startNumber, int endNumber) {
        this.startNumber = startNumber;
        this.endNumber = endNumber;
    }

    /** 滚轮宽度，px */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnNumberPickListener(OnNumberPickListener onNumberPickListener) {
        this.onNumberPickListener = onNumberPickListener;
    }

    @Override
    public void show() {
        if (wheel == null) {
            LinearLayout row = createWheelRow();
            wheel = addWheel(row, 1f, itemWidth);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedIndex = newVal);
            // For setRange(1, 3) with desc "期" this gives three items "1期", "2期", "3期". An end
            // below the start gives no items.
            int count = Math.max(0, endNumber - startNumber + 1);
            items = new String[count];
            for (int i = 0; i < count; i++) {
                items[i] = (startNumber + i) + desc;
            }
            setWheelItems(wheel, items, selectedIndex);
        }
        super.show();
    }

    @Override
    protected void onSubmit(View clickView) {
        // The index check stops an empty range from reading past the array, since selectedIndex
        // starts at 0.
        if (onNumberPickListener != null && selectedIndex < items.length) {
            onNumberPickListener.onNumberPicked(selectedIndex, items[selectedIndex]);
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int position, String item);
    }
}

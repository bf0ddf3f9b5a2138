package cn.renneno.sbaselib.widget.pickverview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked time when "确定" of a TimePickerView is tapped; v is that button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

package cn.renneno.sbaselib.widget.pickverview.listener;

import java.util.Date;

/**
 * Told the time on the wheels each time one of them moves. TimePickerView uses it when the
 * OnTimeSelectListener given to TimePickerBuilder implements this too.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

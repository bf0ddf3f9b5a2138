package cn.renneno.sbaselib.widget.pickverview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener;
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener;

/**
 * Des: 时间选择器，由 TimePickerBuilder 创建
 * 年、月、日、时、分、秒六列，按 type 显示其中几列；不显示的列保持打开时的值。
 * 每列的可选范围跟着前面几列变化（例如到了结束年份，月份只能选到结束月份；日数随年月变化），
 * 所以选出的时间总在 setRangDate 的范围内。
 */
public class TimePickerView extends BasePickerView {

    private static final int COLUMNS = 6;
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final Options options;
    private final NumberPicker[] wheels = new NumberPicker[COLUMNS];
    /** 各列当前的值：年、月(1-12)、日、时、分、秒 */
    private final int[] current;
    private final int[] start;
    private final int[] end;
    private final int[] mins = new int[COLUMNS];
    private final int[] maxs = new int[COLUMNS];

    public TimePickerView(Options options) {
        super(options.context);
        this.options = options;
        contentTextSize = options.contentTextSize;
        lineSpacingMultiplier = options.lineSpacingMultiplier;
        if (options.dividerColor != null) {
            dividerColor = options.dividerColor;
        }
        if (options.titleBgColor != null) {
            setTitleBgColor(options.titleBgColor);
        }
        if (options.cancelColor != null) {
            setCancelTextColor(options.cancelColor);
        }
        if (options.submitText != null) {
            setSubmitText(options.submitText);
        }
        setOutSideCancelable(options.outSideCancelable);

        Calendar startCal = options.startDate;
        if (startCal == null) {
            startCal = Calendar.getInstance();
            startCal.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endCal = options.endDate;
        if (endCal == null) {
            endCal = Calendar.getInstance();
            endCal.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        start = fields(startCal);
        end = fields(endCal);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(startCal)) {
            date = startCal;
        } else if (date.after(endCal)) {
            date = endCal;
        }
        current = fields(date);

        LinearLayout row = createWheelRow();
        for (int i = 0; i < COLUMNS; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int column = i;
            NumberPicker wheel = addWheel(row, 1f, 0);
            if (options.xOffsets != null) {
                wheel.setTranslationX(options.xOffsets[i]);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                current[column] = mins[column] + newVal;
                refresh(column + 1);
                if (options.listener instanceof OnTimeSelectChangeListener) {
                    ((OnTimeSelectChangeListener) options.listener).onTimeSelectChanged(getTime());
                }
            });
            wheels[i] = wheel;
            String label = label(i);
            if (options.centerLabel && !TextUtils.isEmpty(label)) {
                TextView labelTv = new TextView(context);
                labelTv.setText(label);
                labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                labelTv.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(labelTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        for (int i = 0; i < COLUMNS; i++) {
            mins[i] = Integer.MIN_VALUE;
        }
        refresh(0);
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    private String label(int column) {
        if (options.labels == null || options.labels[column] == null) {
            return "";
        }
        return options.labels[column];
    }

    /**
     * Works out the range of every column from `from` on, clamps its value into it, and puts the
     * items on the wheels whose range changed.
     */
    private void refresh(int from) {
        for (int i = from; i < COLUMNS; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= current[j] == start[j];
                atEnd &= current[j] == end[j];
            }
            int min = atStart ? start[i] : (i == MONTH || i == DAY ? 1 : 0);
            int max = atEnd ? end[i] : naturalMax(i);
            max = Math.min(max, naturalMax(i));
            if (max < min) {
                max = min;
            }
            current[i] = Math.max(min, Math.min(current[i], max));
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                if (min != mins[i] || max != maxs[i]) {
                    String suffix = options.centerLabel ? "" : label(i);
                    String[] items = new String[max - min + 1];
                    for (int v = min; v <= max; v++) {
                        items[v - min] = (i <= DAY ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", v)) + suffix;
                    }
                    setWheelItems(wheel, items, current[i] - min);
                } else if (wheel.getValue() != current[i] - min) {
                    wheel.setValue(current[i] - min);
                }
            }
            mins[i] = min;
            maxs[i] = max;
        }
    }

    private int naturalMax(int column) {
        switch (column) {
            case YEAR:
                return end[YEAR];
            case MONTH:
                return 12;
            case DAY:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(current[YEAR], current[MONTH] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** The time on the wheels. */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.listener != null) {
            options.listener.onTimeSelect(getTime(), clickView);
        }
    }

    /**
     * 时间选择器的设置项，由 TimePickerBuilder 填写
     */
    public static class Options {
        public Context context;
        public OnTimeSelectListener listener;
        public boolean[] type = new boolean[]{true, true, true, false, false, false};
        public String[] labels;
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public Integer titleBgColor;
        public Integer cancelColor;
        public int contentTextSize = 18;
        public boolean outSideCancelable = true;
        public String submitText;
        public float lineSpacingMultiplier = 1.6f;
        public int[] xOffsets;
        public boolean centerLabel = true;
        public Integer dividerColor;
    }
}

/*
 * Bottom-aligned dialog menu that lists text items in order above a cancel button. builder()
 * inflates the layout, styles it from the current style and creates the dialog. It must run before
 * setCancelable, setCanceledOnTouchOutside, addSheetItem or show, since those use the dialog and
 * item container it creates. Each item click closes the dialog and then reports the item's number,
 * counting from 1.
 */
package cn.renneno.sbaselib.widget.camera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renneno.sbaselib.R;

/**
 * Des: 底部弹出的操作菜单
 * 用法：new BottomSheetPop(context).builder().addSheetItem(...).show()。每项点击后先关闭菜单再回调，
 * which 是该项按添加顺序的序号（从 1 起）；最下方是"取消"。
 * 样式 0（默认）：选项和取消是两张留边的圆角卡片；样式 1：通栏，选项间有分割线，取消与选项之间隔一条灰带。
 */
public class BottomSheetPop {

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLl;
    private TextView cancelTv;
    private int style;
    private int itemCount;

    public BottomSheetPop(Context context) {
        this.context = context;
    }

    /** 0：圆角卡片；1：通栏。在 builder() 之前设置 */
    public BottomSheetPop setStyle(int style) {
        this.style = style;
        return this;
    }

    public BottomSheetPop builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widgets_bottom_sheet_pop, null);
        itemsLl = view.findViewById(R.id.widgetsSheetItemsLl);
        cancelTv = view.findViewById(R.id.widgetsSheetCancelTv);
        float density = context.getResources().getDisplayMetrics().density;
        // Style 0 leaves an 8dp gap around the cards, which is 16px at density 2. Style 1 has no
        // gap and square corners.
        int margin = style == 1 ? 0 : (int) (8 * density);
        float radius = style == 1 ? 0 : 10 * density;
        LinearLayout rootLl = (LinearLayout) view;
        rootLl.setPadding(margin, 0, margin, margin);
        itemsLl.setBackground(card(radius));
        cancelTv.setBackground(card(radius));
        ViewGroup.MarginLayoutParams cancelLp = (ViewGroup.MarginLayoutParams) cancelTv.getLayoutParams();
        // The cancel button is always 8dp below the items. In style 1 that gap shows the grey root
        // background as a band.
        cancelLp.topMargin = (int) (8 * density);
        cancelTv.setLayoutParams(cancelLp);
        if (style == 1) {
            rootLl.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        }
        // The lambda reads the dialog field when clicked, and it is assigned below in this method.
        cancelTv.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.widgets_PickerDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private static GradientDrawable card(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public BottomSheetPop setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomSheetPop setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomSheetPop addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Numbers count up from 1 in the order items are added, and they are never reused for this
        // menu.
        final int which = ++itemCount;
        float density = context.getResources().getDisplayMetrics().density;
        // A 1px divider goes before every item except the first, so dividers only sit between
        // items.
        if (which > 1) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
            itemsLl.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TextView itemTv = new TextView(context);
        itemTv.setText(text);
        itemTv.setGravity(Gravity.CENTER);
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // A null colour falls back to blue.
        itemTv.setTextColor(Color.parseColor(color == null ? SheetItemColor.Blue.color : color.color));
        itemTv.setOnClickListener(v -> {
            // The dialog closes before the callback, so a listener that opens another dialog is
            // not covered by this one.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsLl.addView(itemTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        BLACK("#FF212121"), Blue("#FF037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}

/*
 * Click handler for a machine row that shows a bottom sheet of actions, which cannot be dismissed
 * by cancelling or touching outside it. The card-setting and cash-back items appear only when the
 * adapter's brand has is_show_cash_back "1" and enterStatus 1. Otherwise, including when brand is
 * null, only copy-SN is offered. Each item listener receives this object, so it reaches the
 * adapter and the item when it is tapped.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.view.View

import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransMachinesBean

internal class SelectMachinesClickListener(
        internal val adapter: SelectMachinesAdapter,
        internal val item: TransMachinesBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sheet = BottomSheetPop(adapter.context).setStyle(1).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
        if (adapter.brand?.is_show_cash_back == "1" && adapter.brand?.enterStatus == 1) {
            sheet
                    .addSheetItem(adapter.context.getString(R.string.terminal_card_set), BottomSheetPop.SheetItemColor.BLACK, SelectMachinesCardSettingListener(this))
                    .addSheetItem(adapter.context.getString(R.string.terminal_yj_set), BottomSheetPop.SheetItemColor.BLACK, SelectMachinesCashBackListener(this))
                    .addSheetItem("复制SN", BottomSheetPop.SheetItemColor.BLACK, SelectMachinesCopySnListener(this))
                    .show()
        } else {
            sheet
                    .addSheetItem("复制SN", BottomSheetPop.SheetItemColor.BLACK, SelectMachinesCopySnListener(this))
                    .show()
        }
    }
}

/*
 * Opens the cash-back setting screen for the current selection of the tabulate verify screen.
 */
package cn.yc.onepro.module.homeTrans.activity

import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.utils.Utils

/**
 * 押金/返现设置 for the terminals selected on the tabulate verify screen.
 */
internal class TabulateCashBackSheetItemClickListener(private val parent: TabulateVerifyActivity) : BottomSheetPop.OnSheetItemClickListener {
    /**
     * The tapped item's index is ignored, so every sheet item opens the same screen.
     */
    override fun onClick(which: Int) {
        RouterUtils.getInstance().launchCashBack(parent.brand?.id, Utils.getTransId(parent.tabulateSuccess?.mAdapter?.getSelectList()))
    }
}

package cn.yc.onepro.module.homeTrans.activity

import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.utils.Utils

/**
 * 押金/返现设置 for the terminals selected on the batch verify screen.
 */
internal class SheetItemClickListener(private val parent: BatchVerifyActivity) : BottomSheetPop.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        RouterUtils.getInstance().launchCashBack(parent.brand?.id, Utils.getTransId(parent.tabulateSuccess?.mAdapter?.getSelectList()))
    }
}

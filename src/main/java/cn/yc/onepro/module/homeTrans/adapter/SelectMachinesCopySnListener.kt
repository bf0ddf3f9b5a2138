/*
 * Bottom-sheet action that copies the parent row's terminal SN, passed through the base library's
 * Utils.isEmptySetValue, via CopyUtils using the adapter's context.
 */
package cn.yc.onepro.module.homeTrans.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.utils.CopyUtils

internal class SelectMachinesCopySnListener(private val parent: SelectMachinesClickListener) : BottomSheetPop.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        CopyUtils.copySn(parent.adapter.context, Utils.isEmptySetValue(parent.item.terminal_sn))
    }
}

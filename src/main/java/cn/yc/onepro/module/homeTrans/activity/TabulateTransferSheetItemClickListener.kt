package cn.yc.onepro.module.homeTrans.activity

import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.Route.RouterUtils

/**
 * 划拨 for the terminals selected on the tabulate verify screen: status 0 and 2 return the
 * selection to the caller, any other status opens the transfer screen.
 */
internal class TabulateTransferSheetItemClickListener(private val parent: TabulateVerifyActivity) : BottomSheetPop.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        if (parent.status == 0 || parent.status == 2) {
            parent.intentTrans()
        } else {
            RouterUtils.getInstance().launchTrans(parent, parent.brand, parent.tabulateSuccess?.mAdapter?.getSelectList())
        }
    }
}

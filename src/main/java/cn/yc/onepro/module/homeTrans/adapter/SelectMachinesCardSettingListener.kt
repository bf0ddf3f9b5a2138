/*
 * Bottom-sheet action that opens card settings for the parent listener's brand id, which may be
 * null, and its machine item id; the index which is ignored.
 */
package cn.yc.onepro.module.homeTrans.adapter

import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.Route.RouterUtils

internal class SelectMachinesCardSettingListener(private val parent: SelectMachinesClickListener) : BottomSheetPop.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        RouterUtils.getInstance().launchCardSetting(parent.adapter.brand?.id, parent.item.id)
    }

}

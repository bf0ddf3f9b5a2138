/*
 * Picks one of three item providers for each WaitBean by its type field. The deduct, terminal and
 * bill-reminder providers are registered with itemViewType values 1, 2 and 3.
 */
package cn.yc.onepro.module.homeWait.adapter

import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.module.homeWait.adapter.provider.WaitDeductProvider
import cn.yc.onepro.module.homeWait.adapter.provider.WaitTerminalProvider
import cn.yc.onepro.module.homeWait.adapter.provider.WaitZdNoticeProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class WaitAdapter : BaseProviderMultiAdapter<WaitBean>(){
    init {
        addItemProvider(WaitDeductProvider())//1.扣款失败
        addItemProvider(WaitTerminalProvider()) //2.终端划拨/退回
        addItemProvider(WaitZdNoticeProvider())//3.账单还款提醒
    }

    /**
     * For example, type 5 maps to 3, so it is drawn by the bill-reminder provider; types up to 3
     * pass through unchanged.
     */
    override fun getItemType(data: List<WaitBean>, position: Int): Int {
        return getType(data[position].type)
    }

    // every type above 3 is shown as type 3
    fun getType(type : Int) : Int {
        return if (type > 3) 3 else type
    }

}

/*
 * A multi-type list whose rows are drawn by either a header provider or a content provider, chosen
 * by each bean's itemType. The content provider reports dialog requests to this adapter, which
 * passes them on to the listener set through setDealRateImpl.
 */
package cn.yc.onepro.module.team.adapter.commercial

import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.module.team.adapter.impl.DealRateInterface
import cn.yc.onepro.module.team.adapter.provide.DealRateContentProvider
import cn.yc.onepro.module.team.adapter.provide.DealRateHeaderProvider

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class DealRateAdapter : BaseProviderMultiAdapter<DealRateAdapterBean>(), DealRateInterface{
    var mDealRateClickImpl:DealRateInterface? = null
    init {
        addItemProvider(DealRateHeaderProvider())
        var provide_content = DealRateContentProvider()
        addItemProvider(provide_content)
        // Registering this adapter as the content provider's callback is what routes the
        // provider's showDialog calls out to the listener.
        provide_content.setDealRateImpl(this)
    }
    override fun getItemType(data: List<DealRateAdapterBean>, position: Int): Int {
        return data[position].itemType
    }

    override fun showDialog(position: Int, data: DealRateAdapterBean?) {
        // If no listener has been set, the request is silently dropped.
        mDealRateClickImpl?.showDialog(position, data)
    }

    fun setDealRateImpl(impl:DealRateInterface?) {
        this.mDealRateClickImpl = impl
    }
}

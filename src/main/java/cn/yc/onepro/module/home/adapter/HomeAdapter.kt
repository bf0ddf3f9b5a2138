/*
 * Drives the home feed's multi-type list: each HomeMutilBean row is drawn by the registered
 * provider whose type matches the row's itemType. The grid provider's two click callbacks are
 * forwarded to mGridListener and mGridTwoListener. Callers set those through the setters after
 * construction, and until then grid clicks do nothing.
 */
package cn.yc.onepro.module.home.adapter

import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.module.home.adapter.provider.HomeAddServiceProvider
import cn.yc.onepro.module.home.adapter.provider.HomeBannerProvider
import cn.yc.onepro.module.home.adapter.provider.HomeDealBannerProvider
import cn.yc.onepro.module.home.adapter.provider.HomeGridProvider
import cn.yc.onepro.module.home.adapter.provider.HomeHeaderProvider
import cn.yc.onepro.module.home.adapter.provider.HomeHonourProvider
import cn.yc.onepro.module.home.adapter.provider.HomeMarqueenProvider
import cn.yc.onepro.module.home.adapter.provider.HomeWaitProvider
import cn.yc.onepro.module.home.impl.GridListener
import cn.yc.onepro.module.home.impl.GridTwoListener
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class HomeAdapter(data: List<HomeMutilBean>) : BaseProviderMultiAdapter<HomeMutilBean>(null) {

    var mGridListener: GridListener? = null
    var mGridTwoListener: GridTwoListener? = null

    init {
        // Kept in a local so both click listeners can be attached to it after it is registered.
        val grideProvider = HomeGridProvider()
        addItemProvider(HomeHeaderProvider())
        addItemProvider(HomeDealBannerProvider())
        addItemProvider(grideProvider)
        addItemProvider(HomeBannerProvider())
        addItemProvider(HomeWaitProvider())
        addItemProvider(HomeAddServiceProvider())
        addItemProvider(HomeHonourProvider())
        addItemProvider(HomeMarqueenProvider())

        // The forwarding listener reads mGridListener at click time, so a listener set after
        // construction still receives clicks, and a null field ignores the click.
        grideProvider.setGridListener(object : GridListener {
            override fun onItemListener(pos: Int) {
                if(mGridListener!=null){
                    mGridListener?.onItemListener(pos)
                }
            }
        })
        grideProvider.setGridTwoListener(object :GridTwoListener{
            override fun onItemListener(pos: Int) {
                if(mGridTwoListener!=null){
                    mGridTwoListener?.onItemListener(pos)
                }
            }
        })
    }

    /**
     * 创建数据定义typeView的返回即可
     */
    override fun getItemType(data: List<HomeMutilBean>, position: Int): Int {
        // The row's own itemType picks its provider, so each bean must carry the type of the
        // provider meant to draw it.
        return data[position].itemType
    }

    fun setGridListener(grideListener: GridListener) {
        this.mGridListener = grideListener
    }

    fun setGridTwoListener(gridTwoListener: GridTwoListener) {
        this.mGridTwoListener = gridTwoListener
    }

}

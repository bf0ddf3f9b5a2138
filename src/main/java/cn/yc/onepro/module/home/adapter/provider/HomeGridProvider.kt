/*
 * Binds the home function row: a four-column grid fed by homeGridBeans, plus five fixed tiles.
 * Each tap either routes directly through RouterUtils or is handed to one of two listeners that
 * the host sets. The grid and the last tile share mGridTwoListener, which therefore receives
 * indexes 1, 2 and 3. The listeners are read when a tap happens, not when the row binds.
 */
package cn.yc.onepro.module.home.adapter.provider

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.module.home.adapter.HomeGridAdapter
import cn.yc.onepro.module.home.impl.GridListener
import cn.yc.onepro.module.home.impl.GridTwoListener

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *function:首页常用功能区
 */

class HomeGridProvider : BaseItemProvider<HomeMutilBean>(){
    /**
     * Both listeners stay null until their setters run, and a tap that needs a null listener does
     * nothing.
     */
    private var mGridListener:GridListener?=null
    private var mGridTwoListener:GridTwoListener?=null
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_FUNCTION
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        var recyclerView=helper.getView<RecyclerView>(R.id.homeGridRecy)
        // A new adapter per bind keeps a recycled row from showing another item's grid.
        var homeGridAdapter= HomeGridAdapter()
        recyclerView.adapter = homeGridAdapter
        recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        var list = item?.homeGridBeans
        // A null homeGridBeans makes the bind throw, so the item must carry this list.
        if (list == null) {
            throw NullPointerException()
        }
        homeGridAdapter.setNewData(list)

        // Positions 0 and 3 route directly and positions 1 and 2 go to mGridTwoListener with the
        // same index. Any other position goes to mGridListener (商户入网).
        homeGridAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> RouterUtils.getInstance().launchTransObject()
                1 -> if (mGridTwoListener != null) {
                    mGridTwoListener?.onItemListener(1)
                }
                2 -> if (mGridTwoListener != null) {
                    mGridTwoListener?.onItemListener(2)
                }
                3 -> RouterUtils.getInstance().launchAcList()
                else -> mGridListener?.onItemListener(position)
            }
        }
        //招募钱主
        helper.getView<View>(R.id.viewBg).setOnClickListener {
            RouterUtils.getInstance().launchRecruit()
        }
        //商学院
        helper.getView<View>(R.id.viewBg1).setOnClickListener {
            RouterUtils.getInstance().launchShop()
        }
        //超级分润
        helper.getView<View>(R.id.viewBg2).setOnClickListener {
            RouterUtils.getInstance().launchTrans()
        }
        //代号香港
        helper.getView<View>(R.id.viewBg3).setOnClickListener {
            RouterUtils.getInstance().launchWallet()
        }
        //打通渠道
        helper.getView<View>(R.id.viewBg4).setOnClickListener {
            // This tile sends index 3, which the grid never sends to mGridTwoListener because grid
            // position 3 routes directly.
            if (mGridTwoListener != null) {
                mGridTwoListener?.onItemListener(3)
            }
        }
    }

    /**
     * Setting a listener after binding still works, because the click lambdas read the field on
     * each tap.
     */
    fun setGridListener(gridListener: GridListener){
        mGridListener=gridListener
    }

    fun setGridTwoListener(gridTwoListener: GridTwoListener){
        mGridTwoListener=gridTwoListener
    }
    override val layoutId: Int get() {
        return R.layout.home_recycleview_layout
    }
}

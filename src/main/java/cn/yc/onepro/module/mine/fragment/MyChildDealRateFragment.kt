/*
 * A child page of MyDealRateFragment that turns a list of DealRateBean.TType groups, read from the
 * "data" argument, into header rows and item rows for a DealRateAdapter. reSetData reads the
 * arguments, sets up the recycler view, clears the old rows and calls setData to rebuild them.
 * getData does not load anything itself: it asks the parent MyDealRateFragment to reload for this
 * page's status. Missing or empty data shows a no-data state and hides the list.
 */
package cn.yc.onepro.module.mine.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.team.adapter.commercial.DealRateAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.deal_rate_fragment.*

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/fr/fee/child")
class MyChildDealRateFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.deal_rate_fragment
    }

    override fun initInject() {
    }

    /**
     * Injected by ARouter in initViews, defaulting to 0; it is only passed back to the parent in
     * getData.
     */
    @JvmField
    @Autowired(name = "status")
    var status: Int = 0
    /**
     * One adapter instance is kept and given new rows on each rebuild.
     */
    private var mAdapter: DealRateAdapter = DealRateAdapter()
    // Getter renamed so it does not clash with getData()
    @get:JvmName("getData_2")
    var data: List<DealRateBean.TType>? = null

    /**
     * setData only appends to this list, so it must be cleared first, as reSetData does; calling
     * setData alone would add every row twice.
     */
    var mData: MutableList<DealRateAdapterBean> = mutableListOf()

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        reSetData()
    }

    fun reSetData() {
        showLoading()
        if (arguments != null) {
            // With null arguments, data keeps its earlier value.
            data = arguments!!.getParcelableArrayList("data")
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Adds a 5dp top padding, converted to pixels.
        recyclerView.setPadding(0, ScreenTools.dip2px(mContext, 5.0f), 0, 0)
        recyclerView.isNestedScrollingEnabled = false
        if (Utils.checkListNotNull(mData)) mData.clear()
        setData()
    }

    override fun getData() {
        // If the parent is not a MyDealRateFragment, nothing happens.
        if (parentFragment is MyDealRateFragment) {
            (parentFragment as MyDealRateFragment).reGetData(status)
        }
    }


    fun setData() {
        if (!Utils.checkListNotNull(data)) {
            // "暂无数据" means "no data yet".
            showNoData("暂无数据")
            recyclerView.visibility = View.GONE
            return
        }
        showCompleted()
        recyclerView.visibility = View.VISIBLE
        //添加下拉标题
        data!!.forEach {
            //子数据
            val child: List<DealRateBean.TypeContent> = it.list
            // The children are detached while the header row is built and put back afterwards, so
            // a second pass over the same objects still adds them.
            it.list = null
            // A type-0 header row holds the group itself. For groups A with two items and B with
            // none, the rows are header A, item A1 (not last), item A2 (last) and header B.
            mData.add(DealRateAdapterBean(0, it))
            it.list = child
            if (Utils.checkListNotNull(child)) {
                // Only the final child gets true as the first flag; the second flag is true for
                // every child row.
                child.forEachIndexed { index, content ->
                    if (index == child.size - 1) {
                        //最后一个
                        mData.add(DealRateAdapterBean(1, true, true, it, content))
                    } else {
                        mData.add(DealRateAdapterBean(1, false, true, it, content))
                    }
                }
            }
        }
        // The adapter is given mData itself, so later clears and appends change the same list
        // object the adapter holds.
        mAdapter.setNewData(mData)
    }
}

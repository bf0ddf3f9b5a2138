/*
 * Shows rate groups as one flat RecyclerView list of header rows (type 0) and child rows (type 1).
 * The user edits a child's value through a dialog, and the edited rows are turned back into data
 * to submit. reSetData reads the "data" argument and rebuilds mData through setData, and
 * showDialog stores each edit in the child's newValue. getCommitData, getCommitDataMemBind and
 * isAmend then walk the adapter rows in order. These walks rely on setData's layout: each header
 * comes before its children, and a group's last child carries isLast.
 */
package cn.yc.onepro.module.team.fragment.commercial

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.team.activity.DealRateActivity
import cn.yc.onepro.module.team.activity.DealRateDetailActivity
import cn.yc.onepro.module.memBind.activity.MemBindActivity
import cn.yc.onepro.module.team.adapter.commercial.DealRateAdapter
import cn.yc.onepro.module.team.adapter.impl.DealRateInterface
import cn.yc.onepro.utils.CloneUtils
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.deal_rate_fragment.*

/**
 * 交易费率列表
 */
@Route(path = "/sun4/team/fr/rate")
class DealRateFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>(), DealRateInterface {

    // When true, showDialog returns before opening any dialog, so the rates can be viewed but not
    // edited.
    @Autowired(name = "isDetail")
    @JvmField
    var isDetail: Boolean = false
    // Passed to reGetData when the host is DealRateActivity or MemBindActivity.
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    // It is given this fragment as its DealRateInterface in reSetData, which routes row clicks
    // back to showDialog.
    private var mAdapter = DealRateAdapter()
    //直接为recyclerView准备的新数据
    var mData: MutableList<DealRateAdapterBean> = mutableListOf()
    //用来准备提交的数据
    var childList: ArrayList<HashMap<String, Any>>? = null
    // The JvmName stops this property's generated getter from clashing on the JVM with the
    // overridden getData() method.
    @get:JvmName("getData_2")
    var data : List<DealRateBean.TType>?=null
    // Replaced on every header row in getCommitData, so after the loop it holds the map of the
    // last group.
    var headerMap: HashMap<String, Any>? =null
    //用来准备分开存储的数据
    private var childListMemBind: ArrayList<DealRateBean.TypeContent>? = null

    override fun getLayoutId(): Int = R.layout.deal_rate_fragment

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()

        // Fills isDetail and status from the fragment's arguments before the list is built.
        ARouter.getInstance().inject(this)
        reSetData()
    }

    /**
     * 重新组装初始化数据
     */
    fun reSetData(){
        // setData replaces this loading state with either the no-data view or the completed view.
        showLoading()
        arguments?.apply {
            // If there are no arguments, data keeps whatever it held before.
            this@DealRateFragment.data = getParcelableArrayList("data")
        }
        //初始化费率列表
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager= LinearLayoutManager(mContext)
        recyclerView.setPadding(0, ScreenTools.dip2px(mContext,5f),0,0)
        mAdapter.setDealRateImpl(this)
        recyclerView.isNestedScrollingEnabled =false
        // Clearing first lets reSetData run again without adding duplicate rows to mData.
        if (Utils.checkListNotNull(mData)) mData.clear()
        setData()
    }

    /**
     * 重新获取数据
     */
    override fun getData() {
        // Only these hosts can refetch; under any other activity this does nothing.
        when(activity){
            is DealRateActivity -> (activity as DealRateActivity).reGetData(status)
            is DealRateDetailActivity -> (activity as DealRateDetailActivity).reGetData(activity!!.findViewById<ViewPager>(R.id.viewPager).currentItem)
            is MemBindActivity -> (activity as MemBindActivity).reGetData(status)
        }
    }

    /**
     * 设置数据
     */
    fun setData() {
        // A null or empty list shows the "no data" message, hides the RecyclerView, and skips
        // setNewData.
        if (!Utils.checkListNotNull(data)) {
            showNoData("暂无数据")
            recyclerView.visibility = View.GONE
            return
        }
        showCompleted()
        recyclerView.visibility = View.VISIBLE
        // Each group becomes one header row followed by its child rows. For example, group A with
        // two children and group B with one give: header A, child, child (isLast), header B, child
        // (isLast).
        data!!.forEach {
            val list: List<DealRateBean.TypeContent> = it.list
            // The header keeps a copy of its TType without its children, which live only in the child rows.
            // A group with no children yields no isLast row, so the commit methods never emit it.
            val header = CloneUtils.deepCopy(it) as DealRateBean.TType
            header.list =null
            mData.add(DealRateAdapterBean(0, header))
            if (Utils.checkListNotNull(list)){
                list.forEachIndexed { index, type ->
                    if (index == list.size-1) {
                        mData.add(DealRateAdapterBean(1, true, true, it, type))
                    } else {
                        mData.add(DealRateAdapterBean(1, false, true, it, type))
                    }
                }
            }
        }
        mAdapter.setNewData(mData)
    }

    /**
     * 点击显示dialog修改数据
     */
    override fun showDialog(position: Int, data: DealRateAdapterBean?) {
        // The !! throws on a null row, and this happens before the isDetail check.
        val typeContent: DealRateBean.TypeContent = data!!.typeContent
        if (isDetail){
            return
        }
        if (typeContent.status == 0) {//不可编辑
            showToast(R.string.toast_dr_up_no_set)
            return
        }
        val dialog = EditDealRateDialog(mContext)
        dialog.show()

        dialog.setTitle(typeContent.title)
        dialog.setDesc(typeContent.sub_title)
        // The dialog opens with the pending newValue when one exists; otherwise it opens with the
        // saved value.
        dialog.setInput(Utils.setEmptyDouble(if (TextUtils.isEmpty(typeContent.newValue)) typeContent.value else typeContent.newValue))
        // end is passed first and start second.
        dialog.setMaxInput(Utils.setEmptyDouble2(typeContent.end).toDouble(), Utils.setEmptyDouble2(typeContent.start).toDouble())
        // Rates with unit 2 accept two decimal places; all other units accept four.
        if (typeContent.unit == 2) {
            dialog.setInputFilter(DecimalDigitsInputFilter(2))
        } else {
            dialog.setInputFilter(DecimalDigitsInputFilter(4))
        }
        dialog.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {
            override fun leftListener() {

            }

            // When hasCorrect is true, a toast shows the allowed start and end and the dialog
            // stays open. Otherwise the value is stored and the dialog is dismissed.
            override fun rightListener(value: String?, hasCorrect: Boolean) {
                if (hasCorrect) {
                    showToast(String.format(getString(R.string.toast_dr_set_error_one), Utils.setEmptyDouble2(typeContent.start), Utils.setEmptyDouble2(typeContent.end)))
                } else {
                    // Only newValue changes. value stays as it was so that isAmend and
                    // getCommitData can compare the two.
                    typeContent.newValue = value
                    mAdapter.data[position] = data
                    mAdapter.notifyItemChanged(position)
                    Utils.dismiss(dialog)
                }
            }
        })
    }

    /**
     * 收集用于提交的数据
     */
    fun getCommitData(): ArrayList<HashMap<String, Any>> {
        val data = mAdapter.data
        val list = ArrayList<HashMap<String, Any>>()
        // Relies on row order: each header resets headerMap and childList, its children fill
        // childList, and the isLast child emits the group.
        for (i in data.indices) {
            //头部
            val dcb = data[i]
            if (dcb.itemType == 0) {
                val type: DealRateBean.TType = dcb.type
                headerMap = HashMap()
                childList = ArrayList()
                headerMap!!["brand_rate_id"] = type.brand_rate_id
                headerMap!!["user_rate_id"] = type.user_rate_id
                headerMap!!["terminal_rate_id"] = type.terminal_rate_id
            }

            if (dcb.itemType == 1) {
                //如果有值，并且新值不等于原有值，是要提交的
                val typeContent: DealRateBean.TypeContent = dcb.typeContent
                val newValue = typeContent.newValue
                val value = typeContent.value

                // A child is submitted only when newValue is non-empty and differs from value. For
                // example, value "0.6" with newValue "0.55" adds {value: "0.55", type}, while
                // newValue "0.6" adds nothing.
                if (!TextUtils.isEmpty(typeContent.newValue)) {
                    if (newValue != value) {
                        val map  = HashMap<String, Any>()
                        map["value"] = typeContent.newValue
                        map["type"] = typeContent.type
                        childList!!.add(map)
                    }
                }
                //为最后一个
                if (dcb.isLast) {
                    // Groups whose children were all left unchanged are not included in the
                    // result.
                    if (Utils.checkListNotNull(childList)) {
                        headerMap?.put("list", childList!!)
                        headerMap?.let { list.add(it) }
                    }
                }
            }
        }
        return list
    }

    /**
     * 用于分开存储的数据
     */
    fun getCommitDataMemBind(): ArrayList<DealRateBean.TType> {
        val data = mAdapter.data
        val list = ArrayList<DealRateBean.TType>()
        // Holds the current group's copy between its header row and its isLast child.
        var type: DealRateBean.TType? = null
        for (i in data.indices) {
            //头部
            val dcb = data[i]
            if (dcb.itemType == 0) {
                val headerType: DealRateBean.TType = dcb.type
                childListMemBind = ArrayList()
                // The copy means setting list later does not change the TType held by the header
                // row.
                type = CloneUtils.deepCopy(headerType) as DealRateBean.TType
            }

            if (dcb.itemType == 1) {
                // Working on a copy keeps the row's value and newValue unchanged, so isAmend still
                // sees the edit afterwards.
                val typeContent = CloneUtils.deepCopy(dcb.typeContent) as DealRateBean.TypeContent
                if (!TextUtils.isEmpty(typeContent.newValue))
                    // Unlike getCommitData, every child is kept here, with any pending newValue
                    // written over value.
                    typeContent.value = typeContent.newValue
                childListMemBind?.add(typeContent)
                //为最后一个
                if (dcb.isLast) {
                    type?.list = childListMemBind
                    type?.let { list.add(it) }
                }
            }
        }
        return list
    }

    /**
     * 判断是否已修改
     */
    fun isAmend(): Boolean {
        val data = mAdapter.data
        if (!Utils.checkListNotNull(data))
            return false
        // Returns true at the first child whose non-empty newValue differs from value; header rows
        // are ignored.
        for (i in data.indices) {
            val dcb = data[i]
            if (dcb.itemType == 1) {
                //如果有值，并且新值不等于原有值，即为已修改
                val typeContent: DealRateBean.TypeContent = dcb.typeContent
                val newValue = typeContent.newValue
                val value = typeContent.value

                if (!TextUtils.isEmpty(typeContent.newValue)) {
                    if (newValue != value) {
                        return true
                    }
                }
            }
        }
        // Reached when no child has a pending change, including the case where every newValue is
        // empty.
        return false
    }

}

/*
 * Shows grouped rate entries and lets the user edit each entry's value in a dialog, except in
 * detail mode. The groups come from the "data" argument or from setData(List). They are flattened
 * into adapter rows: a type 0 header, then type 1 entries, with the last entry of each group
 * flagged. Edits are stored only in each entry's newValue. getCommitData and isAmend scan the
 * adapter rows in order, and count an entry as changed when newValue is non-empty and differs from
 * value. Tapping the loading page asks a hosting TeamDealRateActivity to reload with the current
 * status.
 */
package cn.yc.onepro.module.team.fragment.team

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.title.LoadingPage
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.team.activity.team.TeamDealRateActivity
import cn.yc.onepro.module.team.adapter.commercial.DealRateAdapter
import cn.yc.onepro.module.team.adapter.impl.DealRateInterface
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * 用于设置团队费率
 * 或者查看团队费率
 */
@Route(path = "/sun4/team/fr/team/rate")
class TeamDealRateFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>(), DealRateInterface {
    /**
     * childList and headerMap are replaced at every header row inside getCommitData and hold the
     * group currently being collected.
     */
    var childList: ArrayList<HashMap<String, Any>>? = null
    private var data: List<DealRateBean.TType>? = null
    // 父节点
    var headerMap:HashMap<String, Any>?=null
    /**
     * Set by ARouter in initViews; when true, showDialog returns without opening the editor.
     */
    @Autowired(name = "isDetail")
    @JvmField
    var isDetail = false
    /**
     * Handed to TeamDealRateActivity.reGetData when the loading page is tapped.
     */
    @Autowired(name = "status")
    @JvmField
    var status = 0
    private val mAdapter: DealRateAdapter = DealRateAdapter()
    /**
     * The same list is passed to the adapter by setData, so the adapter rows and this list are
     * filled together.
     */
    var mData: MutableList<DealRateAdapterBean> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.deal_rate_fragment
    }

    fun getTypeData(): List<DealRateBean.TType>? {
        return data
    }

    fun setData(data: List<DealRateBean.TType>?) {
        this.data = data
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // Injection has to happen before getData or showDialog read status and isDetail.
        ARouter.getInstance().inject(this)
        requireView().findViewById<LoadingPage>(R.id.loadingPage).view.setOnClickListener {
            getData() }
        reSetData()
    }

    fun reSetData() {
        showLoading()
        val bundle = arguments
        if (bundle != null) {
            // The argument list replaces any list given earlier through setData(List); without a
            // "data" key, data becomes null and the empty state is shown.
            data = bundle.getParcelableArrayList("data")
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(
            0,ScreenTools.dip2px(mContext,5f),0,0)
        mAdapter.setDealRateImpl(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // Clearing first keeps a reload from appending a second copy of every row.
        if (Utils.checkListNotNull(mData)) {
            mData.clear()
        }
        setData()
    }

    override fun getData() {
        if (activity is TeamDealRateActivity) {
            (activity as TeamDealRateActivity).reGetData(status)
        }
    }

    fun setData() {
        // A null or empty group list shows the no-data text and hides the list instead of building
        // rows.
        if (!Utils.checkListNotNull(data)) {
            showNoData("暂无数据")
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            return
        }
        showCompleted()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        // 每个分组先加入表头，再加入其子项，最后一个子项标记为末项
        for (type in data!!) {
            val list = type.list
            // The child list is detached while the header row is built and put back afterwards;
            // the children are added as their own rows below it.
            type.list = null
            mData.add(DealRateAdapterBean(0,type))
            type.list = list
            if (Utils.checkListNotNull(list)) {
                for (i in list.indices) {
                    val content = list[i]
                    // For a group with 3 entries the rows are header, entry(isLast false),
                    // entry(false), entry(true); getCommitData relies on isLast to close each
                    // group.
                    if (i==list.size-1) {
                        mData.add(DealRateAdapterBean(1,true, true,type, content))
                    } else {
                        mData.add(DealRateAdapterBean(1,false, true,type, content))
                    }
                }
            }
        }
        mAdapter.setNewData(mData)
    }


    /**
     * 点击设置。
     */
    override fun showDialog(position: Int, data: DealRateAdapterBean?) {
        val typeContent = data!!.typeContent
        //查看时不展示dialog
        if (isDetail) {
            return
        }
        val dialog = EditDealRateDialog(mContext)
        dialog.show()
        dialog.setTitle(typeContent.title)
        dialog.setDesc(typeContent.sub_title)
        // The editor starts from the pending edit if there is one, otherwise from the saved value.
        dialog.setInput(Utils.setEmptyDouble(
            if (TextUtils.isEmpty(typeContent.newValue)) typeContent.value else typeContent.newValue))
        // end is passed as the upper bound and start as the lower bound.
        dialog.setMaxInput(Utils.setEmptyDouble2(typeContent.end).toDouble(),
            Utils.setEmptyDouble2(typeContent.start).toDouble())
        // Unit 2 allows 2 decimal places; every other unit allows 4.
        if (typeContent.unit == 2) {
            dialog.setInputFilter(DecimalDigitsInputFilter(2))
        } else {
            dialog.setInputFilter(DecimalDigitsInputFilter(4))
        }
        dialog.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {
            override fun leftListener() {}
            override fun rightListener(value: String?, hasCorrect:Boolean) {
                // When the dialog reports the value as out of range, a toast shows start and end,
                // and the dialog is not dismissed here.
                if (hasCorrect) {
                    showToast(String.format(getString(R.string.toast_dr_set_error_one),
                        Utils.setEmptyDouble2(typeContent.start),
                        Utils.setEmptyDouble2(typeContent.end)))
                    return
                }
                // Only newValue changes, while value keeps the original, so isAmend and
                // getCommitData can detect the edit.
                typeContent.newValue = value
                mAdapter.data[position] = data
                mAdapter.notifyItemChanged(position)
                Utils.dismiss(dialog)
            }
        })
    }



    //获取提交的数据
    fun getCommitData():ArrayList<HashMap<String, Any>>{
        // Each header row starts a fresh headerMap and childList, and each changed entry adds a
        // {value, type} map. At a group's last entry, the header plus its "list" is committed only
        // if something changed. Example: entries (value 0.5, newValue 0.6) and (value 0.3,
        // newValue empty) give one header map whose list holds one child with value 0.6.
        val data = mAdapter.data
        val commits = ArrayList<HashMap<String, Any>>()
        for (i in data.indices) {
            val adapterBean = data[i]
            if (adapterBean.itemType == 0) {
                val type = adapterBean.type
                headerMap = HashMap()
                childList = ArrayList()
                headerMap?.put("ally_rate_id", type.ally_rate_id)
                headerMap?.put("my_rate_id", type.my_rate_id)
                headerMap?.put("settle_type", type.settle_type)
                headerMap?.put("pay_type", type.pay_type)
                headerMap?.put("card_type", type.card_type)
                headerMap?.put("brand_id", type.brand_id)
            }
            if (adapterBean.itemType == 1) {
                val value = adapterBean.typeContent
                val itemValue = value.newValue
                val val1 = value.value
                // An empty newValue means untouched, and a newValue equal to value also counts as
                // unchanged.
                val check = !TextUtils.isEmpty(value.newValue) && itemValue != val1
                if (check) {
                    val childMap = HashMap<String, Any>()
                    childMap["value"] = value.newValue
                    childMap["type"] = value.type
                    childList?.add(childMap)
                }
                // Groups with no changed entry are left out, and a header with no entry rows never
                // reaches this check.
                if (adapterBean.isLast && Utils.checkListNotNull(childList)) {
                    headerMap?.put("list",childList!!)
                    headerMap?.let { commits.add(it) }
                }
            }
        }
        return commits
    }


    /**
     * 判断是否被修改过
     */
    val isAmend: Boolean
         get() {
             // Uses the same changed-entry test as getCommitData and returns true at the first
             // match; an empty adapter gives false.
             val data = mAdapter.data
             if (!Utils.checkListNotNull(data)) {
                 return false
             }
             for (i in data.indices) {
                 val adapterBean = data[i]
                 if (adapterBean.itemType == 1) {
                     val value = adapterBean.typeContent
                     val itemValue = value.newValue
                     val val1 = value.value
                     if (!TextUtils.isEmpty(value.newValue) && itemValue != val1) {
                         return true
                     }
                 }
             }
             return false
         }
}

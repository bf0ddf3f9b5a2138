package cn.yc.onepro.module.filter.activity

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.module.filter.adapter.FilterAdapter
import cn.yc.onepro.module.filter.impl.AdapterClisterner
import cn.yc.onepro.module.filter.mvp.FilterContacts
import cn.yc.onepro.module.filter.mvp.FilterPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 筛选：按 type 取筛选分组，选中后带回 type / data / selectData
 *
 * data holds every group as shown, with its choices; selectData holds the groups that have at
 * least one chosen value, so it is empty when nothing is chosen. The caller hands both back on the
 * next launch; data then reopens the screen with the same choices instead of asking the server.
 */
@Route(path = "/sun4/statistics/filter")
class FilterActivity : SunBaseActivity<FilterPresenter>(), FilterContacts.IView, AdapterClisterner {

    @JvmField
    @Autowired(name = "data")
    var data: ArrayList<FilterBean>? = null

    /**
     * Which screen's filter groups to load; echoed back so the caller can check the result is its
     * own.
     */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    private lateinit var mAdapter: FilterAdapter

    override fun getLayoutId(): Int {
        return R.layout.filter_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mAdapter = FilterAdapter()
        mAdapter.setAdapterListener(this)
        val recyclerView = findViewById<RecyclerView>(cn.yc.ruika.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mAdapter
        // The groups passed in already carry the earlier choices; only a first launch asks the
        // server.
        if (Utils.checkListNotNull(data)) {
            mAdapter.setNewData(data)
        } else {
            getData()
        }
    }

    override fun getData() {
        super.getData()
        showDialog()
        val params = HashMap<String, String>()
        params["type"] = cn.yc.onepro.utils.Utils.isEmptySetValue(type)
        mPresenter?.getFilter(params)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<FilterBean>>?) {
        dismissDialog()
        data = ArrayList(entity?.data ?: emptyList())
        mAdapter.setNewData(data)
    }

    /**
     * A tapped value has already been (de)selected by its group's adapter. Here the group's
     * select-all entry is kept in step: tapping it flips it and every value with it, and tapping
     * any other value leaves it chosen only while all the others are.
     */
    override fun onItemClickListener(positionChild: Int, position: Int, childData: FilterBean.Value, data: FilterBean) {
        if (data.isSingle() == true) {
            return
        }
        if (childData.isSelectAll) {
            val select = if (childData.isSelected()) "0" else "1"
            data.value.forEach { it.is_selected = select }
        } else {
            val all = data.value.filter { !it.isSelectAll }.all { it.isSelected() }
            data.value.filter { it.isSelectAll }.forEach { it.is_selected = if (all) "1" else "0" }
        }
        mAdapter.notifyItemChanged(position)
    }

    /**
     * 点击空白处关闭
     */
    fun onFinish() {
        finish()
    }

    /**
     * 重置：重新取服务端的默认选择
     */
    fun onRest() {
        getData()
    }

    /**
     * 确定：带回筛选结果
     */
    fun onSure() {
        val source = ArrayList(mAdapter.data)
        val select = ArrayList(source.filter { group -> group.value.any { it.isSelected() } })
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putParcelableArrayListExtra("data", source)
        intent.putParcelableArrayListExtra("selectData", select)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

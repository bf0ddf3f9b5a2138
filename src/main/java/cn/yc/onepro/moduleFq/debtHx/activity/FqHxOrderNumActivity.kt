/*
 * Shows a subordinate's orders as a paged, selectable list and hands the chosen ones back to the
 * caller. Pages are requested with the map from request(), and setData fills the adapter. A fresh
 * load also cancels every selection. The adapter reports each change to onClickSelect, which keeps
 * num, the count label and the select-all state in step. The confirm button returns the adapter's
 * selectList as the "data" extra with RESULT_OK, but only when num is above zero.
 */
package cn.yc.onepro.moduleFq.debtHx.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.module.terRecall.impl.SelectInterface
import cn.yc.onepro.moduleFq.debtHx.adapter.FqHxOrderNumAdapter
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxOrderNumContacts
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxOrderNumPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * PN: cn.yc.onepro.moduleFq.debtHx.activity
 * CN: “我的团队”付钱---债务核销---选择单号
 */
@Route(path = "/sun4/team/fq/hx/order")
class FqHxOrderNumActivity : SunBaseRecycleActivity<FqHxOrderNumPresenter, FqHxOrderNumAdapter, FqOrderNumBean>(),
        FqHxOrderNumContacts.IView, SelectInterface {

    /**
     * ARouter.inject fills this, and it is the only parameter of every page request.
     */
    @Autowired(name = "id")
    @JvmField
    var userId: String? = null

    // 选中的数量
    var num: Int = 0

    // 全选
    lateinit var selectAllTv : TextView

    // 已选中的
    private lateinit var selectNumTv: TextView

    // 确定
    private lateinit var selectSureTv : TextView

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(this)

        mComTitle.setTitle(R.string.title_fq_terminal_select_order)
        mAdapter = FqHxOrderNumAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Row taps go to the adapter's selection, which reports back through the listener
        // registered next.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectSingle(position)
        }
        mAdapter.setSelectedListener(this)

        // The bottom bar must exist before any data or selection callback, because onClickSelect
        // writes to its lateinit labels.
        initBottom()

        showLoading()
        getData()
    }

    private fun initBottom() {
        val contentView: View = View.inflate(mContext, R.layout.terminal_select_bottom_layout, null)
        selectAllTv = contentView.findViewById(R.id.selectAllTv)
        selectNumTv = contentView.findViewById(R.id.selectNumTv)
        selectSureTv = contentView.findViewById(R.id.selectSureTv)
        // The bar is placed in the base class's bottom container.
        mFlBottom.addView(contentView)

        selectSureTv.setOnClickListener {
            // num only changes through onClickSelect, so confirming requires at least one reported
            // selection.
            if (num > 0) {
                val cartoonIntent = Intent()
                cartoonIntent.putExtra("data", mAdapter.selectList as Serializable)
                setResult(Activity.RESULT_OK, cartoonIntent)
                finish()
            } else {
                showToast(R.string.toast_pl_select_order)
            }
        }

        selectAllTv.setOnClickListener {
            // Does nothing on an empty list. The selected flag, which onClickSelect sets once
            // every loaded row is chosen, decides between cancel and select.
            if (mAdapter != null && Utils.checkListNotNull(mAdapter.data)) {
                if (selectAllTv.isSelected) {
                    mAdapter.selectAllCancle()
                } else {
                    mAdapter.selectAll()
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    /**
     * The next page uses the same single-parameter map as a refresh.
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    fun request(): HashMap<String, String?> {
        val hashMap: HashMap<String, String?> = HashMap()
        hashMap["user_id"] = Utils.isEmptySetValue(userId)
        return hashMap
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        // A false first argument marks a refresh and true marks a load-more. Cancelling afterwards
        // makes each reload start with nothing picked.
        setData(false, false, entity)
        mAdapter.selectAllCancle()
    }

    override fun onLoadSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        setData(true, false, entity)
    }

    override fun onClickSelect(isSelect: Boolean, num: Int) {
        this.num = num
        selectNumTv.text = getString(R.string.unit_entries).format(Utils.isEmptySetInt(num.toString()))
        // With 10 rows loaded, choosing 10 marks select-all as selected, so the next tap cancels.
        // Choosing 9 clears the mark, so the next tap selects all.
        selectAllTv.isSelected = num >= mAdapter.data.size
    }
}

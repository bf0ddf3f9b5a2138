/*
 * Lets the user pick terminals from a paged list, up to a count the server returns, and passes the
 * picks back to the caller as the activity result. Arguments injected by ARouter in initViews
 * drive two requests in getData. requestCounteract fills the header through onSuccess and sets
 * maxNum, while request() feeds the list through onRefreshSuccess and onLoadSuccess. The adapter
 * reports selection changes to onClickSelect, which keeps num and the select-all state in step for
 * the click and confirm handlers.
 */
package cn.yc.onepro.module.terRecall.activity

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.terRecall.adapter.SelectMachinesAdapter
import cn.yc.onepro.module.terRecall.impl.SelectInterface
import cn.yc.onepro.module.terRecall.mvp.TerminalSelectContacts
import cn.yc.onepro.module.terRecall.mvp.TerminalSelectPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

@Route(path = "/sun4/main/terminal/select/terminal")
class TerminalSelectActivity : SunBaseRecycleActivity<TerminalSelectPresenter, SelectMachinesAdapter, TransMachinesBean>(), TerminalSelectContacts.IView, SelectInterface {
    /**
     * Sent as brand_id in getData and as id in request().
     */
    @JvmField
    @Autowired(name = "id")
    var brandId: String? = null

    /**
     * When present, switches two header labels. When UserBaseManager.isFq() holds, it supplies
     * order_id and terminal_transfer_main_id. It is also passed back on confirm.
     */
    @JvmField
    @Autowired(name = "KT_ORDER_NUM")
    var orderInfo: FqOrderNumBean? = null
    /**
     * Fills the header, and its id is sent as user_id. An empty id makes getData add type=2.
     */
    @JvmField
    @Autowired(name = "data")
    var userInfo: TeamDetailBean? = null

    //header
    lateinit var drIconIv: ImageView
    lateinit var drNameTv: TextView
    lateinit var drPostIv: TextView
    lateinit var drPhoneTv: TextView
    lateinit var debtMoneyTv: TextView
    lateinit var drBrandValueTv: TextView

    //bottom
    lateinit var selectAllTv: TextView
    lateinit var selectNumTv: TextView
    lateinit var selectSureTv: TextView

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before the autowired fields are read below, otherwise orderInfo and userInfo
        // stay null.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_terminal_select)
        mRefreshLayout.setBackgroundResource(R.color.white)
        val headView = View.inflate(mContext, R.layout.terminal_select_header_layout, null)
        drIconIv = headView.findViewById(R.id.drIconIv)
        drNameTv = headView.findViewById(R.id.drNameTv)
        drPostIv = headView.findViewById(R.id.drPostIv)
        drPhoneTv = headView.findViewById(R.id.drPhoneTv)

        debtMoneyTv = headView.findViewById(R.id.debtMoneyTv)

        drBrandValueTv = headView.findViewById(R.id.drBrandValueTv)
        if (orderInfo != null) {
            val tsTv: TextView = headView.findViewById(R.id.debtSyTv)
            tsTv.text = "剩余应还金额(元)"
            val valueTv: TextView = headView.findViewById(R.id.drBrandTv)
            valueTv.text = "当前可抵消终端数量："
        }

        mAdapter = SelectMachinesAdapter()

        mFlHeader.addView(headView)

        initBottom()

        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext,
            RecyclerView.VERTICAL,
            false)
        if (userInfo != null) {
            GlideUtils.loadImageRound(mContext,
                userInfo?.avatar,
                drIconIv,
                4,
                R.drawable.ic_default_icon)
            // Shows other_nickname, falling back to nickname when it is empty.
            drNameTv.text = Utils.isEmptySetValue(if (TextUtils.isEmpty(userInfo?.other_nickname)) userInfo?.nickname else userInfo?.other_nickname)
            drPhoneTv.text = Utils.replacePhone(userInfo?.phone)
            if (!TextUtils.isEmpty(userInfo?.id)) {
                drPostIv.visibility = View.VISIBLE
                drPostIv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(if (userInfo != null) ContentTypeUtils.getTypeString(userInfo!!.type) else null)
            }
        }

        // Clicks are ignored until the debt response has set data. Below the cap any row toggles.
        // At the cap only already selected rows can be toggled, to deselect them. For example,
        // with maxNum 3 and three rows chosen, tapping a fourth row only shows the toast.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (data != null) {
                if (num >= maxNum) {
                    //已达上限,已选中的可取消,否则提示
                    if (mAdapter.isContains(position)) {
                        mAdapter.selectSingle(position)
                    } else
                        showToast(R.string.toast_pl_select_max)
                } else {
                    //小于,继续选
                    mAdapter.selectSingle(position)
                }
            }
        }

        mAdapter.setSelectedListener(this)

        showLoading()
        getData()
    }

    private fun initBottom() {
        val view = View.inflate(mContext, R.layout.terminal_select_bottom_layout, null)
        selectAllTv = view.findViewById(R.id.selectAllTv)
        selectNumTv = view.findViewById(R.id.selectNumTv)
        selectSureTv = view.findViewById(R.id.selectSureTv)
        mFlBottom.addView(view)

        selectSureTv.setOnClickListener {
            // At least one terminal must be chosen, otherwise a toast is shown and the screen
            // stays open.
            if (num > 0) {
                val intent = Intent()
                intent.putExtra("data", mAdapter.selectList as Serializable)
                intent.putExtra("type", 2)
                intent.putExtra("KT_MONEY", data?.arrears_money)
                intent.putExtra("KT_ORDER_NUM", orderInfo as Parcelable?)
                setResult(RESULT_OK, intent)
                finish()
            } else
                showToast(R.string.toast_pl_select_terminal)
        }
        selectAllTv.setOnClickListener {
            if (data != null) {
                // The selected state comes from onClickSelect, so a tap while it is set clears
                // every selection.
                if (selectAllTv.isSelected) {
                    mAdapter.selectAllCancle()
                } else {
                    // If the cap covers every loaded row, all rows are selected. Otherwise
                    // selectAllOne is limited to maxNum. For example, 20 rows with maxNum 5 calls
                    // selectAllOne(5).
                    if (maxNum >= mAdapter.data.size) {
                        mAdapter.selectAll()
                    } else {
                        mAdapter.selectAllOne(maxNum)
                    }
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        if (android.text.TextUtils.isEmpty(userInfo?.id)) {
            map["type"] = "2"
        }
        map["user_id"] = Utils.isEmptySetValue(userInfo?.id)
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        if (UserBaseManager.isFq()) {
            map["order_id"] = Utils.isEmptySetValue(orderInfo?.id)
        }
        // Both requests are sent without waiting on each other. The list may therefore arrive
        // before maxNum is known, but the click guard on data blocks selection until then.
        mPresenter?.requestCounteract(map)
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * Renames the getter so it does not clash on the JVM with the getData() function override.
     */
    @get:JvmName("getDebtData")
    var data: TeamDebtBean? = null
    /**
     * num mirrors the adapter's selected count. maxNum stays 0 until onSuccess reads
     * allow_terminal_num.
     */
    var num = 0
    var maxNum = 0

    /**
     * Built fresh for every refresh and load-more, so changes to the injected fields are picked
     * up.
     */
    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(brandId)
        map["user_id"] = Utils.isEmptySetValue(userInfo?.id)
        if (UserBaseManager.isFq()) {
            map["terminal_transfer_main_id"] = Utils.isEmptySetValue(orderInfo?.terminal_transfer_main_id)
        }
        return map
    }

    override fun onSuccess(entity: BaseResponse<TeamDebtBean>) {
        data = entity.data
        debtMoneyTv.text = Utils.setEmptyDouble1(data?.arrears_money)
        drBrandValueTv.text = String.format(getString(R.string.unit_num), Utils.isEmptySetInt(data?.allow_terminal_num))
        // This cap governs both single clicks and select-all.
        maxNum = Integer.parseInt(Utils.isEmptySetInt(data?.allow_terminal_num))
    }

    override fun onFail(entity: BaseResponse<TeamDebtBean>) {
        showCompleted()
        showError(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransMachinesBean>>?) {
        // A refresh replaces the list, so selection is cleared to keep picks from the old rows
        // from being returned.
        setData(false, false, entity)
        mAdapter.selectAllCancle()
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransMachinesBean>>?) {
        // Appends the next page and keeps the current selection.
        setData(true, false, entity)
    }

    override fun onClickSelect(isSelect: Boolean, num: Int) {
        this.num = num
        selectNumTv.text = String.format(getString(R.string.unit_entries), Utils.isEmptySetInt(num.toString()))
        // Select-all shows as selected once every loaded row is chosen or the cap is reached. For
        // example, with 10 rows, maxNum 4 and num 4 it is selected, so the next tap clears all.
        selectAllTv.isSelected = num >= mAdapter.data.size || num >= maxNum
    }
}

/*
 * Lets the user write off a subordinate's debt, either against the whole current amount or against
 * orders picked on another screen. A segmented toggle chooses the mode. Full mode asks the
 * presenter for the current amount, and onRefreshSuccess passes it to setCurrent. Order mode waits
 * for a list in onActivityResult and totals it in setOrder. Both paths fill the shared money field
 * and the adapter rows. onCommit checks these before it opens the verify/pay dialog, and the
 * outcome is shown through onSuccessCommit or onFailCommit.
 */
package cn.yc.onepro.moduleFq.debtHx.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqHxBean
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.moduleFq.debtHx.adapter.FqKeyAdapter
import cn.yc.onepro.moduleFq.debtHx.mvp.FqDebtHxContacts
import cn.yc.onepro.moduleFq.debtHx.mvp.FqDebtHxPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fq_debt_hx_activity.*

/**
 * PN: cn.yc.onepro.moduleFq.debtHx.activity
 * CN: “我的团队”付钱---债务核销
 */
@Route(path = "/sun4/team/fq/hx")
class FqDebtHxActivity : SunBaseActivity<FqDebtHxPresenter>(), FqDebtHxContacts.IView {

    // ARouter.inject in initViews fills this from the "id" extra. The request map and the order
    // and record screens all receive it.
    @Autowired(name = "id")
    @JvmField
    var userId: String? = null

    var adapter: FqKeyAdapter? = null
    var dealRatePayDialog: DealRatePayDialog? = null

    // Orders returned by the picker. The order mode nulls it again when it is re-selected, so an
    // earlier pick is not reused.
    private var orderNumData : List<FqOrderNumBean>? = null

    // The amount to write off, in yuan. Every mode switch resets it to 0, and setCurrent or
    // setOrder recomputes it. onCommit refuses any value at or below 0.
    var money: Double = 0.toDouble()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fq_debt_hx_activity
    }

    override fun initViews() {
        super.initViews()

        // Fills userId before any request or navigation below reads it.
        ARouter.getInstance().inject(this)

        mComTitle.rightRl.setOnClickListener {
            RouterUtils.getInstance().launchHxRecord(userId)
        }
        adapter = FqKeyAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        bdSureBtn.setClick(true)

        // This check runs before the listener is attached, so the initial order mode triggers
        // neither the reset nor a request.
        segmentedGroup.check(cn.yc.ruika.R.id.loadRb)
        transOrderCl.visibility = View.VISIBLE
        segmentedGroup.setOnCheckedChangeListener{_, i ->
            adapter?.setList(null)
            money = 0.0
            hxNoticeTv.visibility = View.GONE
            when(i) {
                cn.yc.ruika.R.id.loadAllRb -> {
                    transOrderCl.visibility = View.GONE
                    // In full mode the current amount is fetched straight away, and the reply
                    // arrives in onRefreshSuccess.
                    getData()
                }
                cn.yc.ruika.R.id.loadRb -> {
                    transOrderCl.visibility = View.VISIBLE
                    orderNumData = null
                    bdSelectOrderTv.text = ""
                }
            }
        }
    }

    @OnClick(R.id.bdSelectOrderRl)
    fun onOrder() {
        RouterUtils.getInstance().launchHxOrder(mContext, userId)
    }

    @OnClick(R.id.bdSureBtn)
    fun onCommit() {

        // Only order mode requires a non-empty pick. Full mode goes straight to the amount check.
        if (loadRb.isChecked && !Utils.checkListNotNull(orderNumData)) {
            showToast("请选择订单")
            return
        }

        if (money <= 0) {
            showToast("核销金额小于等于0，无法核销")
            return
        }
        // After validation, CommonAllVerify builds the verify/pay dialog, and a CommitCallListener
        // holding this activity takes its callback.
        CommonAllVerify.getInstance()
                .build(mContext)
                .setOnCallListener(CommitCallListener(this@FqDebtHxActivity))
                .setPayDialog()
    }

    override fun getData() {
        super.getData()
        // The request carries only user_id, taken from the route extra.
        mPresenter?.request(HashMap<String, String?>().apply { this["user_id"] = Utils.isEmptySetValue(userId) })
    }

    override fun onSuccessCommit(entity: BaseResponse<Any?>) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        ToastUtil.showToast(mContext, "核销成功")
        // Closes the screen after success, so the same write-off is not submitted again from here.
        finish()
    }

    override fun onFailCommit(entity: BaseResponse<Any?>) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<FqHxBean?>?) {
        dismissDialog()

        // A reply without data or current_money leaves the screen as it is, with money still 0, so
        // commit stays refused.
        entity?.data?.current_money?.let {
            setCurrent(it)
        }
    }

    /**
     * 显示下级本期应还金额
     */
    private fun setCurrent(money: String) {
        this.money = 0.0
        hxNoticeTv.visibility = View.VISIBLE
        // The amount is parsed into money and also shown in both rows, so the displayed total
        // matches what gets committed.
        this.money = Utils.isEmptySetDouble1(money).toDouble()
        val list = arrayListOf<FqKeyValueBean>()
        list.add(FqKeyValueBean("下级本期应还：${Utils.isEmptySetDouble1(money)}元"))
        list.add(FqKeyValueBean("核销总金额：${Utils.isEmptySetDouble1(money)}元"))
        adapter?.setList(null)
        adapter?.setNewData(list)
    }

    // Collects the ids of the held orders, or returns an empty list when none are held.
    fun getLoads(): MutableList<String> {
        val ids = arrayListOf<String>()
        if (Utils.checkListNotNull(orderNumData)) {
            orderNumData?.forEach {
                ids.add(it.id)
            }
        }
        return ids
    }

    private fun setOrder() {
        // Starts from 0, so an empty returned list leaves money at 0 and commit is refused.
        money = 0.0
        if (Utils.checkListNotNull(orderNumData)) {
            hxNoticeTv.visibility = View.VISIBLE
            val list = arrayListOf<FqKeyValueBean>()
            orderNumData?.forEach {
                // Each order's remaining amount is parsed and added. Amounts parsing as 100 and
                // 50.5 give money 150.5 and three rows: two order numbers, then the total.
                money += Utils.isEmptySetDouble1(it.lave_money).toDouble()
                list.add(FqKeyValueBean("货款订单号：${Utils.isEmptySetValue(it.order_num)}"))
            }
            list.add(FqKeyValueBean("核销总金额：${money}元"))
            adapter?.setList(null)
            adapter?.setNewData(list)

            // The selection label shows how many orders were returned, using the fq_hx_select_num
            // format.
            bdSelectOrderTv.text = String.format(getString(R.string.fq_hx_select_num), orderNumData?.size)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 125 with RESULT_OK and a non-null intent is handled. Any other result
        // leaves the current state untouched.
        when (requestCode) {
            125 -> {
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        // A new result replaces any earlier pick entirely instead of merging with
                        // it.
                        orderNumData = data.getParcelableArrayListExtra("data")
                        setOrder()
                    }
                }
            }
        }
    }
}

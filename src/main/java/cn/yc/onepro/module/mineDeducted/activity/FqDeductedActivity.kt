/*
 * Shows a wallet deduction screen for installments. It has a header with the outstanding bill and
 * risk amounts, a paged list of failed deductions and a pay button. Refresh stores the returned
 * WalletDetailBean in data and fills the amount views. List pages from both refresh and load-more
 * are rewrapped before they go to the base setData. Paying opens DeductedDialog and then takes one
 * of two routes: it requests an Alipay order that AlipayUtil then pays, or it asks for a password
 * in DealRatePayDialog and sends a balance payment. Success on either route toasts, sets RESULT_OK
 * and finishes, while failures dismiss the progress dialog and toast the server message.
 */
package cn.yc.onepro.module.mineDeducted.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.module.alipay.AlipayUtil
import cn.yc.onepro.moduleFq.mineDeducted.adapter.FqDeductedAdapter
import cn.yc.onepro.moduleFq.mineDeducted.mvp.FqDeductedContacts
import cn.yc.onepro.moduleFq.mineDeducted.mvp.FqDeductedPresenter
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.DeductedDescDialog
import cn.yc.onepro.widget.dialog.DeductedDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fq_deducted_activity.*

/**
 * discription: 分期 钱包扣款页
 */
@Route(path = "/sun4/mine/fq/deducted")
class FqDeductedActivity : SunBaseRecycleActivity<FqDeductedPresenter, FqDeductedAdapter, WalletDetailBean.DateList>(), FqDeductedContacts.IView {

    // Last refreshed wallet detail. It is null until a refresh succeeds, and onPay will not open
    // the payment dialog while it is null.
    private var data: WalletDetailBean? = null

    // Set in initHeader from the inflated header. Because it is lateinit, onRefreshSuccess depends
    // on initHeader having run first.
    lateinit var wlDealNumTv: TextView

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initImerBar() {
        ImmersionBar.with(mContext).keyboardEnable(false).statusBarDarkFont(false)
                .navigationBarColor(R.color.color_transparent).init()
    }

    // ARouter.inject in initViews fills money and balance from the extras named data and
    // selectData. Both stay empty strings when an extra is absent, and balance is passed to
    // DeductedDialog next to the bill amount.
    @Autowired(name = "data")
    @JvmField
    var money: String = ""

    /**
     * 余额
     */
    @Autowired(name = "selectData")
    @JvmField
    var balance: String = ""

    override fun initViews() {
        super.initViews()
        // Must run before anything reads balance, since the autowired fields are set only here.
        ARouter.getInstance().inject(this)

        mAdapter = FqDeductedAdapter()

        mComTitle.setRightIv(R.drawable.ic_question)
        mComTitle.rightRl.setOnClickListener {
            // Shows the progress dialog while the help text loads. onSuccessQues dismisses it and
            // opens the text, and onFailQues dismisses it and toasts the message.
            showDialog()
            mPresenter?.requestQues(HashMap())
        }
        init(mAdapter)

        // Selected means amounts are shown in plain form, and showPsd toggles from this state.
        eyeIv.isSelected = true  //默认显示

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // The header is added before the first request so that wlDealNumTv exists when
        // onRefreshSuccess writes to it.
        initHeader()
        getData()
    }


    /**
     * 切换金额的明文/隐藏显示
     */
    @OnClick(R.id.eyeIv)
    fun showPsd() {
        // When selected, both amounts are reformatted from data; otherwise both views get
        // Utils.replaceToStart() in place of the amounts.
        eyeIv.isSelected = !eyeIv.isSelected
        if (eyeIv.isSelected) {
            pmAllMoneyTv.setText(Utils.isEmptySetDouble2(data?.bill_money))
            pmAllFkTv.setText(Utils.isEmptySetDouble2(data?.risk_money))
        } else {
            pmAllMoneyTv.setText(Utils.replaceToStart())
            pmAllFkTv.setText(Utils.replaceToStart())
        }
    }

    var deductedDescDialog: DeductedDescDialog? = null

    private fun showQues(content: String) {
        // A new dialog is built on every call, and the field keeps only the latest one.
        deductedDescDialog = DeductedDescDialog()
        deductedDescDialog?.initDesc(content)
        deductedDescDialog?.showAllowingLoss(supportFragmentManager, "deductedDescDialog")
    }


    @OnClick(R.id.eyeRl)
    fun onRecord() {
        RouterUtils.getInstance().launchDeductedRecordActivity()
    }


    var deductedDialog: DeductedDialog? = null
    @OnClick(R.id.pmPay)
    fun onPay() {
        // Without a refreshed data the bill and risk amounts are unknown, so the user is asked to
        // refresh instead.
        if (data == null) {
            showToast("未获取到当前剩余扣款\n请刷新")
            return
        }

        deductedDialog = DeductedDialog()
        // The dialog receives bill_money and balance, then type 1 with risk_money through
        // initType.
        deductedDialog?.initData(Utils.getSetDouble2(data?.bill_money), Utils.getSetDouble2(balance))

        deductedDialog?.initType(1, Utils.getSetDouble2(data?.risk_money))

        deductedDialog?.showAllowingLoss(supportFragmentManager, "deductedDialog")

        // The callback gives the chosen mode (0 Alipay, 1 balance), the amount string and a type.
        // Type 1 versus any other value picks the toast and the request codes below.
        deductedDialog?.setYueListener(object : DeductedDialog.YueListener {
            override fun onSave(mode: Int, money: String, type: Int) {
                Utils.dismiss(deductedDialog)
                if (money.toDouble() <= 0) {
                    if (type == 1) {
                        showToast(R.string.toast_deducted_hk_fq)
                    } else {
                        showToast(R.string.toast_deducted_fk_fq)
                    }
                    return
                }

                when (mode) {

                    0 -> {//支付宝
                        showDialog()
                        val map = HashMap<String, String>()
                        map["money"] = Utils.isEmptySetValue(money)
                        // Type 1 sends repayment_type 2, otherwise 4. The order comes back through
                        // onSuccessPay or onFailPay.
                        if (type == 1) {
                            map["repayment_type"] = "2"
                        } else {
                            map["repayment_type"] = "4"
                        }
                        mPresenter?.requestAlipay(map)
                    }

                    1 -> { //余额
                        // A fresh password dialog opens, and its pay callback carries the entered
                        // password.
                        dealRatePayDialog = DealRatePayDialog()
                        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                            override fun pay(psd: String, note: String?) {
                                // The pay dialog offers no save choice, so is_save is "0".
                                val isSaveLogin = false
                                showDialog()
                                val map = HashMap<String, String>()
                                // A balance payment always uses repayment_type 1 and carries the
                                // type in product_type (2 for type 1, else 4). The current bill
                                // and risk amounts go along as the accountsInfo fields.
                                map["repayment_type"] = "1"
                                map["money"] = Utils.isEmptySetValue(money)
                                map["password"] = Utils.isEmptySetValue(psd)
                                map["accountsInfo"] = Utils.isEmptySetDouble2(data?.bill_money)
                                map["accountsInfo_fk"] = Utils.isEmptySetDouble2(data?.risk_money)
                                map["is_save"] = if (isSaveLogin) "1" else "0"

                                if (type == 1) {
                                    map["product_type"] = "2"
                                } else {
                                    map["product_type"] = "4"
                                }

                                // Sends the payment directly, and the result arrives in
                                // onSuccessYuePay or onFailYuePay.
                                mPresenter?.payYue(map)
                            }
                        })
                    }
                }
            }
        })
    }

    // Kept as a field so onFailCheckPayPsd can clear the entered password and onDestroy can
    // dismiss the dialog.
    var dealRatePayDialog: DealRatePayDialog? = null

    private fun initHeader() {
        // Inflated with a null parent and then attached as the adapter header, and its date label
        // gets fixed text.
        val headerView = View.inflate(mContext, R.layout.deducted_header_layout, null)
        wlDealNumTv = headerView.findViewById<TextView>(R.id.wlDealNumTv)
        headerView.findViewById<TextView>(R.id.wlDateTv).text = "扣款失败明细"
        mAdapter.addHeaderView(headerView)
    }


    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    // Refresh and load-more both send an empty parameter map.
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        return map
    }


    override fun onSuccessPay(entity: BaseResponse<AlipayBean>) {
        // entity.data?.key goes to payV2. Success finishes the screen, and failure dismisses the
        // progress dialog and toasts the reason.
        val alipayUtil = AlipayUtil(mContext, object : AlipayUtil.OnPayListener {
            override fun onPaySuccess() {
                setFinish()
            }

            override fun onPayFail(error: String?) {
                dismissDialog()
                showToast(error)
            }
        })
        alipayUtil.payV2(entity.data?.key)
    }

    // The end point shared by the Alipay and balance routes, where RESULT_OK reports the payment
    // to the caller.
    fun setFinish() {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_pay)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun error(msg: String) {
        dismissDialog()
        showToast(msg)
    }

    override fun onFailPay(entity: BaseResponse<AlipayBean>) {
        error(entity.msg)
    }

    override fun onSuccessYuePay(entity: BaseResponse<Any>) {
        setFinish()
    }

    override fun onFailYuePay(entity: BaseResponse<Any>) {
        error(entity.msg)
    }

    // Passes the map returned with a successful password check on to payYue, which sends the
    // balance payment.
    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, map: HashMap<String, String>) {
        mPresenter?.payYue(map)
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        error(entity.msg)
        // Clears the entered password so the user can type it again.
        dealRatePayDialog?.deletePsd()
    }

    override fun onSuccessQues(entity: BaseResponse<String>) {
        dismissDialog()
        showQues(entity.data)
    }

    override fun onFailQues(entity: BaseResponse<String>) {
        error(entity.msg)
    }

    // Returns the last refreshed wallet detail, which is null before a refresh succeeds.
    fun getData_2(): WalletDetailBean? {
        return data
    }

    // An overload of the base setData that takes only the bean. It replaces data without updating
    // any view.
    fun setData(data: WalletDetailBean?) {
        this.data = data
    }

    override fun onRefreshSuccess(entity: BaseResponse<WalletDetailBean>?) {
        // data is stored first so that onPay and showPsd read the new amounts. The header line
        // formats the bill and risk amounts into fq_deducted_desc.
        data = entity?.data
        pmAllMoneyTv.setText(Utils.isEmptySetDouble2(data?.bill_money))
        pmAllFkTv.setText(Utils.isEmptySetDouble2(data?.risk_money))

        wlDealNumTv.text = String.format(getString(R.string.fq_deducted_desc), Utils.isEmptySetDouble2(data?.bill_money), Utils.isEmptySetDouble2(data?.risk_money))

        response(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<WalletDetailBean>?) {
        response(true, entity)
    }

    // Rewraps entity.data.list as a list response for the base setData. Only data is copied, so
    // the other fields keep the new BaseResponse's defaults, and a null entity or list gives null
    // data.
    private fun response(isLoadMore: Boolean, entity: BaseResponse<WalletDetailBean>?) {
        val bean = BaseResponse<MutableList<WalletDetailBean.DateList>>()
        bean.data = entity?.data?.list
        setData(isLoadMore, false, bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the payment dialogs that may still be showing when the screen is destroyed.
        Utils.dismiss(deductedDialog)
        Utils.dismiss(dealRatePayDialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.fq_deducted_activity
    }
}

/*
 * Shows the amount owed for deduction with a paged list of wallet entries, and lets the user pay
 * that amount by Alipay or from the account balance. The router fills money and balance; initViews
 * then builds the adapter and header and asks the presenter for the first page, and the refresh
 * and load callbacks pass the list to the base class's setData. Paying opens DeductedDialog, whose
 * choice either sends the amount to requestAlipay and then the Alipay SDK through AlipayUtil, or
 * opens DealRatePayDialog, where the password check must pass before payYue runs. Both successful
 * payments end in setFinish.
 */
package cn.yc.onepro.module.mineDeducted.activity

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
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
import cn.yc.onepro.module.mineDeducted.adapter.DeductedAdapter
import cn.yc.onepro.module.mineDeducted.mvp.DeductedContacts
import cn.yc.onepro.module.mineDeducted.mvp.DeductedPresenter
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.DeductedDescDialog
import cn.yc.onepro.widget.dialog.DeductedDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

import kotlin.jvm.JvmField

/**
 * 用户扣款页面
 *
 */
@Route(path = "/sun4/mine/deducted")
class DeductedActivity :
  SunBaseRecycleActivity<DeductedPresenter, DeductedAdapter, WalletDetailBean.DateList>(),
  DeductedContacts.IView {

  /**
   * Stays "" until ARouter.inject in initViews fills it from the "data" extra; it is both the
   * amount shown and the amount checked in onPay.
   */
  @Autowired(name = "data")
  @JvmField
  var money = ""

  /**
   * Filled from the "selectData" extra and passed to DeductedDialog as its second amount.
   */
  @Autowired(name = "selectData")
  @JvmField
  var balance = ""

  /**
   * Dialog references are kept so later callbacks and onDestroy can reach them.
   */
  var deductedDescDialog: DeductedDescDialog? = null
  var deductedDialog: DeductedDialog? = null
  /**
   * onFailCheckPayPsd uses this reference to clear the typed password.
   */
  var dealRatePayDialog: DealRatePayDialog? = null
  override fun getLayoutId() = R.layout.deducted_activity

  override fun initInject() {
    activityComponent.inject(this)
  }

  override fun initImerBar() {
    ImmersionBar.with(mContext)
      .keyboardEnable(false)
      .statusBarDarkFont(false)
      .navigationBarColor(R.color.color_transparent)
      .init()
  }

  override fun initViews() {
    super.initViews()
    // Must run before money is read into pmAllMoneyTv below, or the field shows the empty default.
    ARouter.getInstance().inject(this)
    mAdapter = DeductedAdapter()
    mComTitle.setRightIv(R.drawable.ic_question)

    // The progress dialog opened here closes in onSuccessQues or onFailQues, and the help text
    // opens in DeductedDescDialog.
    mComTitle.rightRl.setOnClickListener {
      showDialog()
      mPresenter?.requestQues(HashMap())
    }
    init(mAdapter)
    val imageView = findViewById<ImageView>(R.id.eyeIv)
    // Selected means plain text in showPsd, so the amount starts visible.
    imageView.isSelected = true
    mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    findViewById<AppCompatEditText>(R.id.pmAllMoneyTv).setText(Utils.isEmptySetDouble2(money))
    // The header must exist before any data arrives, because onRefreshSuccess writes the lateinit
    // wlDealNumTv.
    initHeader()

    //第一次进入获取数据
    getData()
  }

  @OnClick(R.id.eyeIv)
  fun showPsd() {
    // Toggles the eye: selected shows the amount as plain text, unselected masks it.
    findViewById<ImageView>(R.id.eyeIv).isSelected =
      !findViewById<ImageView>(R.id.eyeIv).isSelected
    if (findViewById<ImageView>(R.id.eyeIv).isSelected) {
      findViewById<AppCompatEditText>(R.id.pmAllMoneyTv).transformationMethod =
        HideReturnsTransformationMethod.getInstance()
    } else {
      findViewById<AppCompatEditText>(R.id.pmAllMoneyTv).transformationMethod =
        PasswordTransformationMethod.getInstance()
    }
  }

  private fun showQues(content: String) {
    deductedDescDialog = DeductedDescDialog()
    deductedDescDialog?.initDesc(content)
    deductedDescDialog?.showAllowingLoss(supportFragmentManager, "deductedDescDialog")
  }

  @OnClick(R.id.recordTv)
  fun onRecord() {
    RouterUtils.getInstance().launchDeductedRecordActivity()
  }

  /**
   * 支付
   */
  @OnClick(R.id.payRl)
  fun onPay() {
    // An amount that parses to 0 or below, such as "0.00", shows a toast and opens no dialog.
    if (Utils.getSetDouble2(money) <= 0) {
      showToast(R.string.toast_deducted)
      return
    }
    deductedDialog = DeductedDialog()
    deductedDialog?.initData(Utils.getSetDouble2(money), Utils.getSetDouble2(balance))
    deductedDialog?.showAllowingLoss(supportFragmentManager, "deductedDialog")
    // The listener is attached after showing; it fires only when the user confirms.
    deductedDialog?.setYueListener(object : DeductedDialog.YueListener {
      // A type of 0 pays by Alipay and 1 by balance; any other value just closes the dialog. key
      // carries the amount sent as "money".
      override fun onSave(type: Int, key: String?, id: Int) {
        Utils.dismiss(deductedDialog)
        when (type) {
          0 ->{
            showDialog()
            val request = HashMap<String, String>()
            request["money"] = Utils.isEmptySetValue(key)
            mPresenter?.requestAlipay(request)
          }
          1 ->{
            //打开余额支付弹窗
            dealRatePayDialog = DealRatePayDialog()
            dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
            // key is handed on so the balance path charges the amount chosen in DeductedDialog.
            dealRatePayDialog?.setYueListener(DealRatePayYueListener(this@DeductedActivity, key))
          }
        }
      }
    })
  }

  private fun initHeader() {
    val headerView = View.inflate(mContext, R.layout.deducted_header_layout, null)
    wlDealNumTv = headerView.findViewById(R.id.wlDealNumTv)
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

  /**
   * Both the first page and load-more send this empty map; they differ only in which presenter
   * method receives it.
   */
  private fun request(): HashMap<String, String> {
    val request = HashMap<String, String>()
    return request
  }

  /**
   * The key from the response goes to payV2. SDK success goes through setFinish, and failure
   * closes the progress dialog and shows the SDK's message.
   */
  override fun onSuccessPay(entity: BaseResponse<AlipayBean>) {
    val alipayUtil = AlipayUtil(mContext, object : AlipayUtil.OnPayListener {
      override fun onPaySuccess() {
        setFinish()
      }

      override fun onPayFail(errorMessage: String?) {
        dismissDialog()
        showToast(errorMessage)
      }
    })
    alipayUtil.payV2(entity.data?.key)
  }

  /**
   * Shared end of both payment paths: the caller receives RESULT_OK and this screen closes.
   */
  fun setFinish() {
    dismissDialog()
    ToastUtil.showToast(mContext, R.string.toast_success_pay)
    setResult(Activity.RESULT_OK)
    finish()
  }

  /**
   * Shared failure path that closes the progress dialog opened before each request and shows the
   * server message.
   */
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

  /**
   * map holds only "money", built in DealRatePayYueListener.pay; the progress dialog stays open
   * until payYue reports.
   */
  override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>,map:HashMap<String,String>) {
    mPresenter?.payYue(map)
  }

  override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
    error(entity.msg)
    // Clears the rejected password so the user can type it again.
    dealRatePayDialog?.deletePsd()
  }

  override fun onSuccessQues(entity: BaseResponse<String>) {
    dismissDialog()
    showQues(entity.data)
  }

  override fun onFailQues(entity: BaseResponse<String>) {
    error(entity.msg)
  }

  lateinit var wlDealNumTv: TextView

  /**
   * The header shows income and expend, each formatted by isEmptySetDouble2, through the
   * deducted_detail_desc template, and it changes only on refresh.
   */
  override fun onRefreshSuccess(entity: BaseResponse<WalletDetailBean>?) {
    wlDealNumTv.text = String.format(
      getString(R.string.deducted_detail_desc),
      Utils.isEmptySetDouble2(entity?.data?.income),
      Utils.isEmptySetDouble2(
        entity?.data?.expend
      )
    )
    response(false,entity)
  }

  override fun onLoadSuccess(entity: BaseResponse<WalletDetailBean>?) {
    response(true,entity)
  }

  /**
   * Rewraps only the list into a BaseResponse of entries, the shape setData expects; the other
   * response fields are not copied.
   */
  private fun response(isLoadMore: Boolean,entity: BaseResponse<WalletDetailBean>?) {
    val baseResponse = BaseResponse<List<WalletDetailBean.DateList>>()
    baseResponse.data = entity?.data?.list
    setData(isLoadMore, false, baseResponse)
  }

  /**
   * The two payment dialogs are closed here.
   */
  override fun onDestroy() {
    super.onDestroy()
    Utils.dismiss(deductedDialog)
    Utils.dismiss(dealRatePayDialog)
  }

  /**
   * Balance payment: the typed password is checked first; the money map then goes to payYue from
   * onSuccessCheckPayPsd.
   */
  private class DealRatePayYueListener(val activity: DeductedActivity, val money: String?) :
    DealRatePayDialog.YueListener {

    /**
     * The password goes in params with pay_type "1" for the check, and the amount rides separately
     * in map until onSuccessCheckPayPsd hands it to payYue.
     */
    override fun pay(psd: String?, note: String?) {
      activity.showDialog()
      val params = HashMap<String, String>()
      params["pay_password"] = Utils.isEmptySetValue(psd)
      params["pay_type"] = "1"
      val map = HashMap<String, String>()
      map["money"] = Utils.isEmptySetValue(money)
      activity.mPresenter?.checkPayPsd(params, map)
    }
  }

}

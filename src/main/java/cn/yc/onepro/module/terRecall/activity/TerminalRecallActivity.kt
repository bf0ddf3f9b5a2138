/*
 * Recalls terminals for a team member in steps: pick a brand, pick that brand's terminals, then
 * confirm with a pay password. The brand and terminal screens report back through onActivityResult
 * with request codes 107 and 108. Those results fill brand, machinesSelectList, price and
 * allMoney, and calculate() recomputes the figures and redraws them from that shared state. The
 * order is enforced: terminals need a brand, and commit needs both. After commit,
 * DealRatePayDialog collects the password and the presenter sends the request; onRefreshSuccess
 * then returns RESULT_OK and closes the screen.
 */
package cn.yc.onepro.module.terRecall.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.terRecall.mvp.TerminalContacts
import cn.yc.onepro.module.terRecall.mvp.TerminalPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/terminal/recall")
class TerminalRecallActivity : SunBaseActivity<TerminalPresenter>(), TerminalContacts.IView {

  /**
   * Injected by ARouter under "data"; its id is sent as user_id and its arrears_money is shown as
   * the debt.
   */
  @JvmField
  @Autowired(name = "data")
  var userInfo: TeamDetailBean? = null
  
  /**
   * Stays null until a brand result arrives; onMachines and commit both refuse to go on while it
   * is null.
   */
  var brand: TransBrandBean?=null
  /**
   * Total of the unit price times the number of selected terminals, kept as a string; it is null
   * while nothing is selected.
   */
  var allMoney: String? = null
  var price: String? = null
  /**
   * Replaced wholesale by each 108 result and set back to null when the brand changes.
   */
  var machinesSelectList: ArrayList<TransMachinesBean>? = null
  var dealRatePayDialog: DealRatePayDialog? = null
  
  override fun initInject() {
    activityComponent.inject(this)
  }
  
  override fun initViews() {
    super.initViews()
    ARouter.getInstance().inject(this)
    // At first no terminals are selected, so only the debt shows real data; the other fields show
    // whatever the Utils empty-value helpers give for null.
    calculate()
    findViewById<MyButton>(R.id.bdSureBtn).setClick(true)
  }
  
  private fun calculate() {
    if(Utils.checkListNotNull(machinesSelectList)){
      // The first terminal's price is used as the unit price for all of them; if getSetDouble2
      // yields 50.0 for 3 terminals, allMoney becomes "150.0".
      val bean = machinesSelectList!![0]
      price = Utils.setEmptyDouble1(bean.price)
      allMoney = (cn.renneno.sbaselib.utils.Utils.getSetDouble2(bean.price) * machinesSelectList!!.size).toString()
    }
    findViewById<TextView>(R.id.zdDebtTv).text =
        String.format(getString(R.string.terminal_debt), Utils.setEmptyDouble1(userInfo?.arrears_money))
    findViewById<TextView>(R.id.zdUnitTv).text =
        String.format(getString(R.string.terminal_unit), Utils.setEmptyDouble1(price))
    findViewById<TextView>(R.id.zdRecallNumTv).text =
        String.format(getString(R.string.terminal_recall_num), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
    findViewById<TextView>(R.id.zdOffsetTv).text =
        String.format(getString(R.string.terminal_offset_money), Utils.isEmptySetDouble1(allMoney))
  }
  
  @OnClick(R.id.transBrandBtn)
  fun onBrand() {
    RouterUtils.getInstance().launchTerBrand(mContext, userInfo?.id)
  }
  
  @OnClick(R.id.bdSelectMachineBtn)
  fun onMachines() {
    // The terminal screen is opened with the brand's id, so a brand has to be chosen first.
    if (brand == null) {
      showToast(R.string.toast_pl_select_brand)
      return
    }
    RouterUtils.getInstance().launchTerminal(mContext,userInfo, brand?.id)
  }
  
  @OnClick(R.id.bdSureBtn)
  fun commit() {
    if (brand == null) {
      showToast(R.string.toast_pl_select_brand)
      return
    }
  
    // getTerminalId needs at least one selected terminal, because it trims the trailing comma by
    // index.
    if(!Utils.checkListNotNull(machinesSelectList)){
      showToast(R.string.toast_pl_select_terminal)
      return
    }
  
    dealRatePayDialog = DealRatePayDialog()
    dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
    dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
      override fun pay(paypass: String, likeName: String?) {
    
        // Progress is shown before the request; every value below goes through isEmptySetValue, so
        // null fields are sent as its default.
        showDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
  
        val map = hashMapOf<String, String>()
        map["pay_password"] = paypass
        map["user_id"] = Utils.isEmptySetValue(userInfo?.id)
        map["brand_id"] = Utils.isEmptySetValue(brand?.id)
        map["terminal_num"] = Utils.isEmptySetValue(machinesSelectList?.size.toString())
        // offset_money and terminal_price are the values that calculate() last derived from the
        // selection.
        map["offset_money"] = Utils.isEmptySetValue(allMoney)
        map["terminal_id"] = Utils.isEmptySetValue(getTerminalId())
        map["terminal_price"] = Utils.isEmptySetValue(price)
        mPresenter?.commitData(map)
      }
    })
  }
  
  // Comma-separated ids of the selected terminals
  private fun getTerminalId(): String {
    // For example, ids 4 and 7 build "4,7,", which is trimmed to "4,7".
    val builder = StringBuffer()
    machinesSelectList?.forEach {
      builder.append(it.id)
      builder.append(",")
    }
    return builder.substring(0, builder.length - 1)
  }
  
  /**
   * Called only when the commit succeeds; RESULT_OK tells the caller that the recall went through.
   */
  override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
    ToastUtil.showToast(mContext, R.string.toast_success_terminal_recall)
    setResult(Activity.RESULT_OK)
    finish()
  }
  
  override fun getLayoutId(): Int {
    return R.layout.terminal_recall_activity
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    
    // Cancelled results, or results without data, leave the current brand and selection untouched.
    if (resultCode == Activity.RESULT_OK && data != null) {
      when(requestCode){
        // Brand selected
        107->{
          val newBrand = data.getParcelableExtra<TransBrandBean>("data")
          // A different brand drops the terminals picked for the old one.
          if (brand?.id != newBrand?.id) {
            machinesSelectList = null
            price = null
            allMoney = null
            findViewById<TextView>(R.id.bdSelectMachineTv).text = String.format(
              getString(R.string.terminal_select_has_recall),
              Utils.isEmptySetInt(machinesSelectList?.size.toString())
            )
            // Recomputing with the cleared state redraws the unit price, count and offset in their
            // empty form.
            calculate()
          }
          // Assigned only after the comparison, so the check above sees the old brand.
          brand = newBrand
          findViewById<TextView>(R.id.transBrandValueTv).text = Utils.isEmptySetValue(brand?.brand_name)
        }
        // Terminals selected
        108->{
          // The returned list replaces any earlier selection rather than adding to it.
          machinesSelectList = data.getParcelableArrayListExtra<TransMachinesBean>("data")
          findViewById<TextView>(R.id.bdSelectMachineTv).text = String.format(
            getString(R.string.terminal_select_has_recall),
            Utils.isEmptySetInt(machinesSelectList?.size.toString())
          )
          calculate()
        }
      }
    }
  }
  
  override fun onDestroy() {
    super.onDestroy()
    // Closes the pay dialog when the activity is destroyed.
    cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
  }
}

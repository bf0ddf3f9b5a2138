/*
 * Runs the screen where a user binds the bank card passed in through routing. The user picks a
 * province and city from a cached three-level address dataset, picks a branch on a separate
 * screen, requests an SMS code and submits everything to the presenter. Results come back through
 * the BankBindContacts.IView callbacks, which close the loading dialog and update the views. The
 * fields myProvince, myCity and branchBean carry the user's choices between click handlers.
 * Picking a new region clears the branch, so the branch must always be chosen again afterwards.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.address.entity.City
import cn.renneno.sbaselib.widget.address.entity.County
import cn.renneno.sbaselib.widget.address.entity.Province
import cn.renneno.sbaselib.widget.address.picker.AddressPicker
import cn.renneno.sbaselib.widget.title.TimerTextView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.BankBranchBean
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.database.manager.CacheManager
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineBank.mvp.BankBindContacts
import cn.yc.onepro.module.mineBank.mvp.BankBindPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.bank_bindinfo_activity.*

import org.json.JSONObject

/**
 * @Description 绑定银行卡
 */
@Route( path = "/sun4/mine/bank/bind" )
class BankBindActivity : SunBaseActivity<BankBindPresenter>() , BankBindContacts.IView{
    /**
     * Filled from the route extra named "data" by ARouter.getInstance().inject in initViews. It
     * stays null if no card was passed, so every use goes through safe calls.
     */
    @Autowired(name = "data")
    @JvmField
    var bankInfo : BankListBean? = null
    /**
     * Declared lateinit, so any access before initInject has run throws instead of returning null.
     */
    @Inject
    lateinit var cacheManager: CacheManager
    /**
     * Set only in onSuccessAgree. It stays null until that response arrives, and agreen ignores
     * taps while it is null.
     */
    var agreementBean:AgreementBean?=null
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
       return R.layout.bank_bindinfo_activity
    }

    override fun initViews() {
        super.initViews()
        // Must run before the next lines read bankInfo; otherwise the phone and bank name would
        // always show empty values.
        ARouter.getInstance().inject(this)
        nextBtn.setClick(true)
        bankPhoneEt.setText(bankInfo?.phone)
        bankNameValueTv.text = bankInfo?.bank_name +"   "+bankInfo?.card_type
        // Fetches the address dataset only when nothing is cached under "Level_3_linkage". The
        // dialog shown here is closed in onSuccessDataSource or onFailDataSource.
        if(cacheManager.query("Level_3_linkage") == null){
            showDialog()
            getData()
        }
        getAgree()
        // The countdown shows the remaining seconds, for example 60 down to 1. When time reaches 0
        // or below, the label reverts to the resend text. The null check guards the synthetic view
        // lookup.
        bankGetCodeTv.setTimerInterface(object : TimerTextView.TimerInterface{
            override fun updateText(time: Int) {
                if(bankGetCodeTv != null){
                    bankGetCodeTv.text = String.format(getString(R.string.code_second) , time.toString())
                    if(time <= 0){
                        bankGetCodeTv.setText(R.string.login_resend)
                    }
                }
            }

            override fun stopTimer() {

            }

        })
    }
    /**
     * These hold the areaName values from the picker, not the displayed names. An empty myProvince
     * means no region has been chosen yet, and selectBranch and nextBtn both test for that.
     */
    var myCity:String = ""
    var myProvince:String = ""
    override fun getData() {
        super.getData()
        mPresenter?.getDataSource(HashMap())
    }
    /**
     * Parses the "group" array of the cached JSON into provinces and opens a picker preset to a
     * default area. If the cache is empty, it starts a fetch instead, so a later tap can succeed.
     */
    @OnClick(R.id.bankProvideBtn)
    fun show(){
        try {
            var value = cacheManager.queryValue("Level_3_linkage")
            if(!TextUtils.isEmpty(value)){
                var json = JSONObject(value)
                var data = json.getString("group")
                var province = JsonUtils.fromJsonList(data , Province::class.java)
                var addressPicker = AddressPicker(this@BankBindActivity,province as ArrayList<Province>)
                addressPicker.setSelectedItem(
                        "北京" , "北京市",
                        "海淀区"
                )
                addressPicker.setTitleText("选择所在地区")
                addressPicker.setHeight( ScreenTools.dip2px(mContext as Context , 330f))
                addressPicker.setHideCounty(false)
                addressPicker.setCancelTextColor(mContext.resources.getColor(R.color.color_b8b8b8))
                addressPicker.setSubmitTextColor(mContext.resources.getColor(R.color.color_4E7BF5))
                addressPicker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener{
                    override fun onAddressPicked(
                            province: Province?,
                            city: City?,
                            county: County?
                    ) {
                        // The label joins the display names with a dash, while the fields below
                        // keep areaName for the request.
                        bankProvideTv.text = province!!.name.toString() +"-"+ city!!.name
                        myProvince = province.areaName
                        myCity = city.areaName
                        // A branch belongs to the old region, so clearing it forces nextBtn to
                        // refuse submission until a new branch is picked.
                        branchBean = null
                        bankBranchValueTv.text = ""
                    }

                })
                addressPicker.show()
            }else{
                showDialog()
                getData()
            }
        }catch (e:Exception){
            e.printStackTrace()
            LogUtils.e(e)
        }
    }
    private fun getAgree(){
        var params = HashMap<String , String>()
        // The type is sent as the string "4"; onSuccessAgree receives the result.
        params["type"] = 4.toString()
        mPresenter?.getAgree(params)
    }

    @OnClick(R.id.tvAge)
    fun agreen(){
        if(agreementBean != null){
            RouterUtils.getInstance().launchAgreen(agreementBean?.title , agreementBean?.content)
        }
    }

    /**
     * Only non-empty data is cached. An empty response leaves the cache missing, so the next tap
     * on show starts another fetch.
     */
    override fun onSuccessDataSource(entity: BaseResponse<String>) {
        dismissDialog()
        if(!TextUtils.isEmpty(entity.data)){
            cacheManager.save("Level_3_linkage" , entity.data)
        }
    }

    override fun onFailDataSource(entity: BaseResponse<String>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(R.string.toast_code_success)
    }

    override fun onFailCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(enity.msg)
    }

    override fun onSuccessAgree(enity: BaseResponse<AgreementBean>) {
        agreementBean = enity.data
        if(agreementBean != null){
            // Builds a two-colour label: the agreement prompt in grey, followed by the title in
            // guillemets in blue.
            loginAgeTv.text = cn.renneno.sbaselib.utils.TextUtils.setTwoColors(
                    getString(R.string.register_agreement),
                    ScreenTools.dip2px(mContext as Context , 12f),
                    resources.getColor(R.color.color_989898),
                    "《 ${agreementBean?.title} 》",
                    ScreenTools.dip2px(mContext as Context , 12f),
                    resources.getColor(R.color.color_4e7bf5)

            )
        }
    }

    override fun onFailAgree(enity: BaseResponse<AgreementBean>) {
        ToastUtil.showToast(mContext as Context , enity.msg)
    }

    /**
     * On a successful bind, the screen reports RESULT_OK to its caller and marks the locally
     * stored user as bound with is_bind_bank = 1 before closing.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        ToastUtil.showToast(mContext as Context , R.string.toast_success_bank)
        setResult(Activity.RESULT_OK)
        // 修改用户数据 绑定银行卡
        var userinfo = UserBaseManager.getUserInfo()
        userinfo.is_bind_bank = 1
        UserBaseManager.saveUserInfo(userinfo)
        finish()
    }
    /**
     * Assigned only in onActivityResult and reset to null by a new region pick.
     */
    var branchBean:BankBranchBean.BankBean? = null
    @OnClick(R.id.bankBranchValueTv)
    fun selectBranch(){
        if(TextUtils.isEmpty(myProvince)){
            showToast(R.string.toast_pl_select_province)
            return
        }
        // Writes the chosen region into bankInfo so the branch screen receives it. If bankInfo is
        // null, the branch screen receives null.
        bankInfo?.bank_city = myCity
        bankInfo?.bank_prov = myProvince
        RouterUtils.getInstance().launchBankBranch(mContext ,bankInfo)
    }
    @OnClick(R.id.bankGetCodeTv)
    fun getCode(){
        // Validation runs in order: empty phone, then phone format, then a running countdown. The
        // first failing check stops the method, so a tap during the countdown sends nothing. The
        // timer starts before the request, with type "6".
        var phone = bankPhoneEt.text.toString().trim()
        if(android.text.TextUtils.isEmpty(phone)){
            showToast(R.string.toast_phone_empty)
            return
        }
        if(!Utils.isPhone(phone)){
            showToast(R.string.toast_phone_error)
            return
        }
        if(bankGetCodeTv.isRuning()){
            return
        }
        bankGetCodeTv.startTime()
        var params = HashMap<String ,String>()
        params["phone"] = phone
        params["type"] = 6.toString()
        mPresenter!!.getCode(params)

    }
    @OnClick(R.id.nextBtn)
    fun nextBtn(){
        // Checks run in order (region, branch, phone, code, agreement ticked), and the first
        // failure shows its toast and returns. The phone here is not trimmed, unlike in getCode.
        var phone = bankPhoneEt.text.toString()
        var codeStr = bankCodeValueTv.text.toString()
        if(TextUtils.isEmpty(myProvince)){
            showToast(R.string.toast_pl_select_province)
            return
        }
        if(branchBean == null){
            showToast(R.string.toast_pl_select_branch)
            return
        }
        if(android.text.TextUtils.isEmpty(phone)){
            showToast(R.string.toast_phone_empty)
            return
        }
        if(!Utils.isPhone(phone)){
            showToast(R.string.toast_phone_error)
            return
        }
        if(android.text.TextUtils.isEmpty(codeStr)){
            showToast(R.string.toast_code_empty)
            return
        }
        if(!loginAgeIv.isSelected){
            showToast(R.string.toast_register_age)
            return
        }
        showDialog()
        var params = HashMap<String , String>()
        // Missing card or branch fields are sent as empty strings rather than being left out of
        // the map.
        params["bank_code"] = bankInfo?.bankNum ?: ""
        params["branch_bank"] = branchBean?.bank_branch ?: ""
        params["bank_id"] = bankInfo?.id ?: ""
        params["line_num"] = branchBean?.line_num ?: ""
        params["branch_bank_id"] = branchBean?.id ?: ""
        params["bank_city"] = myCity
        params["bank_prov"] = myProvince
        params["phone"] = phone
        params["code"] = codeStr
        mPresenter?.bindBank(params)
    }
    @OnClick(R.id.loginAgeIv)
    fun checkAge(){
        // The image's selected state is the only record of agreement acceptance, and nextBtn reads
        // it.
        loginAgeIv.isSelected = !loginAgeIv.isSelected
        if(loginAgeIv.isSelected){
            loginAgeIv.setImageResource(R.drawable.ic_register_pr)
        }else{
            loginAgeIv.setImageResource(R.drawable.ic_register)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 115: branch selection result
        if(resultCode == Activity.RESULT_OK && requestCode == 115 && data != null ){
            // Reads the Parcelable stored under "data". The label changes only when that value is
            // non-null, but branchBean is overwritten either way.
            branchBean = data.getParcelableExtra<BankBranchBean.BankBean>("data")
            branchBean?.let { bankBranchValueTv.text = it.bank_branch }
        }

    }


}

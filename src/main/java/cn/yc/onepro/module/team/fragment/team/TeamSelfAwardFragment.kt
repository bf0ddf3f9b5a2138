/*
 * Shows a team member's editable award settings in a list, lets the user change single values in
 * an edit dialog, and submits the changes with payment or refund handling. Loading goes through
 * request, which sends the member and brand ids to TeamSelfPresenter, and the results arrive in
 * onRefreshSuccess. The adapter calls back through TeamPlatformInterface. showDialog stores an
 * edited value in the item's newValue, and submitData collects the changed settings and picks a
 * flow from the sign of truthMoney. A positive amount offers Alipay or wallet, a negative one asks
 * to confirm a refund, zero goes straight to the password dialog, and commit results land in
 * onSuccessCommit or onFailCommit.
 */
package cn.yc.onepro.module.team.fragment.team

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.alipay.AlipayUtil
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.module.team.adapter.team.TeamSelfAdapter
import cn.yc.onepro.module.team.dialog.TeamSelfAwardDialog
import cn.yc.onepro.module.team.mvp.team.TeamSelfContacts
import cn.yc.onepro.module.team.mvp.team.TeamSelfPresenter
import cn.yc.onepro.utils.CloneUtils
import cn.yc.onepro.widget.dialog.AwardInfoDialog
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.math.abs

@Route(path = "/sun4/team/team/fr/self")
class TeamSelfAwardFragment : SunBaseRecycleFragment<TeamSelfPresenter, TeamSelfAdapter, TeamSelfBean>(), TeamSelfContacts.IView, TeamPlatformInterface {

    /**
     * Both fields are filled by ARouter.getInstance().inject in initViews, so they are null before
     * that; request and getMap read them.
     */
    @Autowired(name = "data")
    @JvmField
    var userInfo: TeamDetailBean? = null
    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null
    /**
     * Kept as a field so its own listener can dismiss it; showPay replaces it with a new instance
     * on every call.
     */
    var deductedDialog: TeamSelfAwardDialog? = null
    /**
     * Set by payDialog and dismissed in onSuccessCommit once the server answers.
     */
    var dealRatePayDialog: DealRatePayDialog? = null
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection must run before getData below, because request reads userInfo and brandId.
        ARouter.getInstance().inject(this)
        hideTitle()
        baseLine.visibility = View.GONE
        mRefreshLayout.setEnableLoadMore(false)
        val mTeamSelfAdapter = TeamSelfAdapter(false)
        mAdapter = mTeamSelfAdapter
        init(mAdapter)
        mRefreshLayout.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.isNestedScrollingEnabled = true
        showLoading()
        getData()
        // Registers this fragment as the adapter's TeamPlatformInterface, so the adapter's
        // showDialog, submitData and showAwardInfo calls land here.
        mAdapter?.setDealRateImpl(this)
    }

    override fun getData() {
        super.getData()
        request()
    }

    private fun request() {
        val map = HashMap<String, String>()
        // ally_user_id is sent only when a member was passed in; brand_id is always sent, with a
        // null brandId handled by Utils.isEmptySetValue.
        if (userInfo != null) {
            map["ally_user_id"] = Utils.isEmptySetValue(userInfo?.id)
        }
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamSelfBean>>?) {
        setData(false, false, entity)
    }


    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int, positionChildToChild: Int) {
        LogUtils.i("positionChild===>>>" + positionChild)
        LogUtils.i("position===>>>" + position)
        LogUtils.i("positionChildToChild===>>>" + positionChildToChild)
        // position picks the adapter row, positionChild the setting group in that row, and
        // positionChildToChild the item in that group; the edit is written back to that exact
        // slot.
        val lvItem = mAdapter?.data?.get(position)
        val dialog = EditDealRateDialog(mContext)
        dialog.show()
        dialog.setTitle(childData.title)
        // Prefills the dialog with a pending edit if there is one, otherwise with the stored
        // value.
        dialog.setInput(
                Utils.setEmptyDouble(
                        if (TextUtils.isEmpty(childData.newValue)) childData.value else childData.newValue))
        // Money entries allow two decimal places; every other key is limited to whole numbers.
        if (childData.key == "money") {
            dialog.setInputFilter(DecimalDigitsInputFilter(2))
        } else {
            //设置只能输入正整数
            dialog.setInputFilter(DecimalDigitsInputFilter(0))
        }
        dialog.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {
            override fun rightListener(value: String?, hasCorrect: Boolean) {
                // The change lives only in newValue until submitData; value is left as it is, so
                // getChangeData can tell edited items apart.
                childData.newValue = value
                lvItem?.setting?.get(positionChild)?.list?.set(positionChildToChild, childData)
                // Only the edited row is redrawn.
                mAdapter?.notifyItemChanged(position)
                Utils.dismiss(dialog)
            }

            override fun leftListener() {
            }

        })
    }

    override fun onSuccessCommit(entity: BaseResponse<String>, type: Int) {
        Utils.dismiss(dealRatePayDialog)
        // type is the second argument given to commitData: 0 from the Alipay path, 1 from the
        // wallet path. For Alipay the returned data goes to AlipayUtil.payV2, and the list reloads
        // only after the payment succeeds.
        if (type == 0) {
            //支付宝
            AlipayUtil(mContext, object : AlipayUtil.OnPayListener {
                override fun onPaySuccess() {
                    ToastUtil.showToast(mContext, "支付成功")
                    dismissDialog()
                    getData()
                }

                override fun onPayFail(error: String?) {
                    dismissDialog()
                    showToast(error)
                }
            }).payV2(entity.data)
        } else {
            // Wallet payments, refunds and zero-amount changes are finished once the commit
            // succeeds, so the list reloads at once.
            dismissDialog()
            getData()
        }
    }

    override fun onFailCommit(entity: BaseResponse<String>, type: Int) {
        // Hides the loading indicator shown before commitData and shows the server's message.
        dismissDialog()
        showToast(entity.msg)
    }


    override fun submitData(data: TeamSelfBean, truthMoney: Double, laveMoney: Double) {
        // An empty result means no item has a newValue, so nothing is submitted.
        val changeData = getChangeData(data)
        if (!Utils.checkListNotNull(changeData)) {
            showToast("系统未检测到修改，请重新配置")
            return
        }
        // For example, truthMoney 30.0 gives "1" and asks for payment, -30.0 gives "2" and needs a
        // refund confirmation, and 0.0 gives "3" and goes straight to the password dialog.
        val operateType = getOperateType(truthMoney, laveMoney)
        if (operateType == "1") {
            showPay(truthMoney, laveMoney, data.ali_pay_fee, JsonUtils.toJson(changeData), data.user_balance)
        } else if (operateType == "2") {
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .hideTitle()
                    .setRight("确认")
                    .setContext("退款金额将自动归还到\n钱包余额中，是否确认退款？")
                    .build()
            mComToastDialog.setDialogDis()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    Utils.dismiss(mComToastDialog)
                    // Only the confirm button goes on to the password dialog; the other button
                    // drops the submission.
                    payDialog(truthMoney, laveMoney, data.ali_pay_fee, JsonUtils.toJson(changeData))
                }
            })
            mComToastDialog.show()
        } else {
                payDialog(truthMoney, laveMoney, data.ali_pay_fee, JsonUtils.toJson(changeData))
        }
    }

    override fun showAwardInfo(data: TeamSelfBean?, teamPlatformBean: TeamPlatformBean?) {
        val awardInjector = AwardInfoDialog()
        awardInjector.initDesc(data?.title, brandId, data?.type)
        awardInjector.showAllowingLoss(childFragmentManager, "awardInjector")
    }

    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int) {
    }

    /**
     * Builds the setting groups that hold at least one edited item, with each edited item's value
     * replaced by its newValue, ready to be sent as JSON. A group is added once even if several of
     * its items changed. The edits are made on the object returned by CloneUtils.deepCopy, not on
     * the item taken from data.
     */
    private fun getChangeData(data: TeamSelfBean): MutableList<TeamSelfBean.SettingBean> {
        val changeDataList = mutableListOf<TeamSelfBean.SettingBean>()
        data.setting?.forEach {
            val settingBean: TeamSelfBean.SettingBean = CloneUtils.deepCopy(it)
            settingBean.list.forEach { listItem ->
                if (!TextUtils.isEmpty(listItem.newValue)) {
                    listItem.value = listItem.newValue
                    if (!changeDataList.contains(settingBean)) {
                        changeDataList.add(settingBean)
                    }
                }
            }
        }
        return changeDataList
    }

    private fun showPay(truthMoney: Double, laveMoney: Double, aliPayFee: String, data: String, userBanlance: String) {
        deductedDialog = TeamSelfAwardDialog()
        // The dialog gets the amount as abs(truthMoney), plus the Alipay fee rate and the wallet
        // balance parsed to doubles.
        deductedDialog?.initData(abs(truthMoney), Utils.getSetDouble2(aliPayFee), Utils.getSetDouble2(userBanlance))
        deductedDialog?.showAllowingLoss(childFragmentManager, "deductedDialog")
        deductedDialog?.setYueListener(object : TeamSelfAwardDialog.YueListener {
            override fun onSave(payType: Int, pay_psd: String, fee: Int) {
                Utils.dismiss(deductedDialog)
                when (payType) {
                    0 -> {
                        //使用支付宝
                        showDialog()
                        // The Alipay path sends pay_type "2" with no password, plus a fee equal to
                        // the Utils.mul result for truthMoney and aliPayFee divided by 100, so a
                        // product of 120.0 becomes 1.2.
                        val map = getMap("", data = data, type = "2", operateType = getOperateType(truthMoney, laveMoney), truthMoney = truthMoney, feeMoney = cn.yc.onepro.utils.Utils.mul(truthMoney, Utils.getSetDouble2(aliPayFee)) / 100.0)
                        mPresenter?.commitData(map, 0)
                    }
                    1 -> {
                        //使用钱包
                        payDialog(truthMoney, laveMoney, "", data = data)
                    }
                }
            }
        })
    }

    private fun getOperateType(truthMoney: Double, laveMoney: Double): String {
        // The check against 0.0 is exact, so any nonzero amount, however small, counts as a
        // payment or a refund.
        return if (truthMoney > 0) "1" else if (truthMoney == 0.0) "3" else "2"
    }

    private fun payDialog(truthMoney: Double, laveMoney: Double, aliPayFee: String, data: String) {
        dealRatePayDialog = DealRatePayDialog()
        dealRatePayDialog?.let {
            it.showAllowingLoss(childFragmentManager, "dealRatePayDialog")
        }
        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
            override fun pay(psd: String, fee: String?) {
                // The no-argument showDialog comes from the base fragment and is closed by
                // dismissDialog in onSuccessCommit or onFailCommit.
                showDialog()
                val map = getMap(psd, data = data, type = "1", operateType = getOperateType(truthMoney, laveMoney), truthMoney = truthMoney)
                // Commit type 1 marks the wallet path for onSuccessCommit.
                mPresenter?.commitData(map, 1)
            }
        })
    }

    /**
     * Builds the commit request. money is always the absolute amount, so a refund of -50.0 is sent
     * as "50.0", and operate_type carries the direction.
     */
    private fun getMap(psd: String, data: String, type: String, operateType: String, truthMoney: Double, feeMoney: Double = 0.0): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        map["ally_user_id"] = Utils.isEmptySetValue(userInfo?.id)
        map["data"] = Utils.isEmptySetValue(data)
        map["money"] = Utils.isEmptySetValue(abs(truthMoney).toString())
        map["operate_type"] = Utils.isEmptySetValue(operateType)
        map["pay_type"] = Utils.isEmptySetValue(type)
        // pay_password is left out when psd is empty, as on the Alipay path.
        if (!TextUtils.isEmpty(psd)) {
            map["pay_password"] = Utils.isEmptySetValue(psd)
        }
        // ali_pay_fee is added only for Alipay, formatted by Utils.deciFormatTwo.
        if (type == "2") map["ali_pay_fee"] = Utils.deciFormatTwo(feeMoney)
        return map
    }
}

/*
 * Lets the user pick one cashback option for a terminal and brand from a three-column grid, then
 * either hands the choice back to the caller or saves it on the server. initViews first copies the
 * route extras into the fields, then builds the grid and calls getData. getData sends brand_id and
 * terminal_id to the presenter, and onRefreshSuccess fills the cut-off time label and the grid
 * from the response. Tapping a cell marks it as the single selection. The button handler onCommit
 * reads that selection, and for a save the screen closes only through onSuccessUpdate.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TransCashBackBean
import cn.yc.onepro.module.homeTrans.adapter.CashBackAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransCardSettingContacts
import cn.yc.onepro.module.homeTrans.mvp.TransCardSettingPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.GridLayoutItemDecortion

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_card_set.*

@Route(path = "/sun4/scan/card/setting")
class CardSetActivity : SunBaseActivity<TransCardSettingPresenter>(), TransCardSettingContacts.IView {
    // Filled from the "id" intent extra by the generated injector. It is null when that extra is
    // absent, and it is sent as terminal_id in both requests.
    @Autowired(name = "id")
    @JvmField
    var terminalId: String? = null

    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null

    // When true, confirming returns the chosen option to the caller instead of saving it. It stays
    // false if the "KT_IS_QK" extra is missing.
    @Autowired(name = "KT_IS_QK")
    @JvmField
    var isMemBind = false

    var mAdapter: CashBackAdapter? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before getData below. Otherwise brandId and terminalId would still be null
        // when the request map is built.
        ARouter.getInstance().inject(this)
        loginBtn.isClick = true
        mAdapter = CashBackAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.addItemDecoration(GridLayoutItemDecortion(3, ScreenTools.dip2px(mContext, 10f), false) )
        // i is the tapped position. The adapter keeps the selection, and onCommit reads it back
        // through getSelected.
        mAdapter?.setOnItemClickListener { _, _, i ->
            mAdapter?.setSingleSelect(i)
        }
        getData()
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        map["terminal_id"] = Utils.isEmptySetValue(terminalId)
        mPresenter?.request(map)
    }

    @OnClick(R.id.loginBtn)
    fun onCommit() {
        // If nothing is selected, getSelected yields null and the click does nothing in either
        // branch.
        if (isMemBind) {
            //会员绑定
            val item: TransCashBackBean.CashBackBean? = mAdapter?.getSelected()
            if (item != null) {
                val intent = Intent()
                intent.putExtra("data", item)
                // The bean goes back under the key "data" with RESULT_OK, for a caller that
                // started this screen for a result.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            val item: TransCashBackBean.CashBackBean? = mAdapter?.getSelected()
            if (item != null) {
                val map = HashMap<String, String>()
                map["brand_id"] = Utils.isEmptySetValue(brandId)
                map["terminal_id"] = Utils.isEmptySetValue(terminalId)
                // Only the chosen option's brand_reward_conf_id is sent, alongside the same brand
                // and terminal keys that getData uses.
                map["brand_reward_conf_id"] = Utils.isEmptySetValue(item.brand_reward_conf_id)
                mPresenter?.update(map)
            }

        }

    }

    override fun onSuccessUpdate(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, "设置成功")
        finish()
    }

    // The screen stays open on failure, so the user can pick again and resubmit. The toast shows
    // the server's msg.
    override fun onFailUpdate(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    // A null response or null data leaves the time label and the grid unchanged.
    override fun onRefreshSuccess(entity: BaseResponse<TransCashBackBean?>?) {
        entity?.data?.let { bean ->
            timeTv.text = Utils.isEmptySetValue(bean.cut_off_time)
            mAdapter?.setNewData(bean.setting)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_set
    }
}

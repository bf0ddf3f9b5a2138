/*
 * Shows two message switches loaded from the server and sends each change back. getData asks the
 * presenter for the current settings, onRefreshSuccess sets both switches from the reply, and a
 * click on either switch sends its state through setSwitch. The switches are looked up by id each
 * time rather than held in fields.
 */
package cn.yc.onepro.module.mineMsg.activity

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.switchbutton.SwitchButton
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.MsgManagerBean
import cn.yc.onepro.module.mineMsg.mvp.MsgManagerContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgManagerPresenter

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

/**
 * 消息设置: one switch per message kind, sent to the server as soon as it is flipped.
 */
@Route(path = "/sun4/mine//msg/manager/list")
class MsgManagerActivity : SunBaseActivity<MsgManagerPresenter>(), MsgManagerContacts.IView {

    override fun getLayoutId(): Int {
        return R.layout.msg_manager_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_msg_manager)
        findViewById<SwitchButton>(R.id.rateSw).setOnClickListener {
            // Each switch's key matches the field read back in onRefreshSuccess, for example
            // rateSw with rate_msg_switch.
            setSwitch("rate_msg_switch", findViewById<SwitchButton>(R.id.rateSw).isChecked)
        }
        findViewById<SwitchButton>(R.id.sysSw).setOnClickListener {
            setSwitch("sys_msg_switch", findViewById<SwitchButton>(R.id.sysSw).isChecked)
        }
        // The loading state shown here is ended by showCompleted in onRefreshSuccess.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.getMsgManager(HashMap())
    }

    /**
     * The key is the setting's field name, with "1" for on and "0" for off.
     */
    private fun setSwitch(key: String, isChecked: Boolean) {
        val map = HashMap<String, String>()
        map[key] = if (isChecked) "1" else "0"
        mPresenter?.setSwitch(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<MsgManagerBean>?) {
        showCompleted()
        val data = entity?.data
        // Only a value of 1 turns a switch on; a null entity, null data or any other value leaves
        // it off.
        findViewById<SwitchButton>(R.id.rateSw).setChecked(data?.rate_msg_switch == 1)
        findViewById<SwitchButton>(R.id.sysSw).setChecked(data?.sys_msg_switch == 1)
    }
}

/*
 * Shows unread counts for the message categories and opens each category's screen on tap. Counts
 * are requested again on every resume and on pull-to-refresh, with a dialog shown until the
 * response arrives. The installment row is made visible only when UserBaseManager.isFq() is true.
 */
package cn.yc.onepro.module.mineMsg.activity

import android.view.View

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.tablayout.UnreadMsgUtils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineMsg.mvp.MsgContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.header.YcRefreshHeader

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.msg_manager_list_activity.*

@Route(path = "/sun4/mine//msg/manager")
class MsgActivity : SunBaseActivity<MsgPresenter>(), MsgContacts.IView {
    override fun getLayoutId(): Int {
        return R.layout.msg_manager_list_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // zdCl keeps its layout visibility unless isFq() is true; nothing in this class hides it
        // again.
        if (UserBaseManager.isFq()) {
            zdCl.visibility = View.VISIBLE
        }
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        // Loading more is turned off because the screen shows one fixed set of counters, not a
        // paged list.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            getData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the badges after returning from a category screen.
        getData()
    }

    override fun getData() {
        super.getData()
        showDialog()
        mPresenter?.let {
            it.getMsgCount(HashMap())
        }
    }

    fun refresh(type: Int) {

    }

    @OnClick(R.id.msgJsCl)
    fun onJsMsg() {
        RouterUtils.getInstance().launchMsgJs()
    }

    @OnClick(R.id.systemMsgCl)
    fun onSystemMsg() {
        RouterUtils.getInstance().launchMsgSystem()
    }

    @OnClick(R.id.zdCl)
    fun onZdMsg() {
        RouterUtils.getInstance().launchFqMsgZd()
    }

    override fun onRefreshSuccess(entity: BaseResponse<MsgBean>?) {
        // Both the dialog and the refresh indicator are ended, since either getData path may have
        // started the request.
        dismissDialog()
        refreshLayout?.finishRefresh()
        // A null response or null data leaves the badges as they were.
        entity?.data?.let {
            UnreadMsgUtils.show(msgTv, it.rate_msg_count)
            UnreadMsgUtils.show(msgSystemTv, it.sys_msg_count)
            // installment_count is first normalized by Utils.isEmptySetInt and then converted with
            // toInt, unlike the other two counts, which are passed directly.
            UnreadMsgUtils.show(msgZdTv, Utils.isEmptySetInt(it.installment_count).toInt())
        }
    }
}

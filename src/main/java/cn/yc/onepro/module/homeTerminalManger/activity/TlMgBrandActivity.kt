/*
 * Shows the terminal-manager brand list with refresh only, plus a title-bar entry that opens the
 * record screen and carries an unread dot and a popup count. getData sends two presenter calls.
 * requestWaitDeal answers in onSuccess or onFail and drives the dot and the popup. request answers
 * in onRefreshSuccess with the list. The popup's views are built lazily in showPop and reused on
 * later refreshes, and rightTv from initRight must already exist as the popup's anchor. Tapping a
 * row launches the transfer list for that brand.
 */
package cn.yc.onepro.module.homeTerminalManger.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TlMgHintBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.module.homeTerminalManger.adapter.TIMgBrandAdapter
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgBrandContacts
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgBrandPresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/sun4/main/tlmanager")
class TlMgBrandActivity : SunBaseRecycleActivity<TlMgBrandPresenter, TIMgBrandAdapter, TransBrandBean>(), TlMgBrandContacts.IView {
    /**
     * Set in initRight, before any data is requested, and later used as the popup's anchor.
     */
    lateinit var rightTv: TextView
    lateinit var viewDot: View
    private var pop: PopupWindow? = null
    /**
     * Assigned only when the popup is first inflated, so it is set whenever pop is non-null.
     */
    lateinit var contentTv: TextView
    override fun initInject() {
        activityComponent!!.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle!!.setTitle(R.string.title_terminal_manager)
        initRight()
        mAdapter = TIMgBrandAdapter()
        init(mAdapter)
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Only pull-to-refresh is enabled on the refresh layout.
        mRefreshLayout!!.setEnableLoadMore(false)
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            RouterUtils.getInstance().launchTransList(mContext, mAdapter!!.data[i] as TransBrandBean?, 1)
        }
        this.showLoading()
        getData()
    }

    private fun initRight() {
        val view = View.inflate(mContext, R.layout.tlmg_brand_right, null)
        rightTv = view.findViewById(R.id.rightTv)
        viewDot = view.findViewById(R.id.viewDot)
        view.setOnClickListener {
            RouterUtils.getInstance().launchTlMgRecord()
        }
        mComTitle!!.addRitView(view)
    }

    private fun showPop(noReadNum: Int) {
        // A count of zero or less shows nothing and leaves any popup that is already showing as it
        // is.
        if (noReadNum > 0) {
            if (pop == null) {
                val view = View.inflate(mContext, R.layout.tlmg_brand_pop, null)
                contentTv = view.findViewById(R.id.contentTv)
                pop = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
                if (pop != null) {
                    pop!!.isOutsideTouchable = true
                }
                if (pop != null) {
                    pop!!.isFocusable = true
                }
                // Any touch on the popup content dismisses it. Returning false lets the touch go
                // on to the view's own handling.
                view.setOnTouchListener { v, event ->
                    Utils.dismiss(pop)
                    false
                }
            }
            // The count is formatted into trans_wait_deal on every call, so a reused popup shows
            // the latest number.
            contentTv.text = String.format(getString(R.string.trans_wait_deal), noReadNum.toString())
            if (pop != null) {
                // Drops below the title-bar count, 38dp to the left and 10px down.
                pop!!.showAsDropDown(rightTv, -ScreenTools.dip2px(mContext, 38f), 10)
            }
        }
    }


    override fun getData() {
        super.getData()
        if (mPresenter != null) {
            mPresenter!!.requestWaitDeal(HashMap<String, String>())
        }
        if (mPresenter != null) {
            mPresenter!!.request(request())
        }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        if (mPresenter != null) {
            mPresenter!!.loadMore(request())
        }
    }

    fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        return params
    }

    override fun onSuccess(entity: BaseResponse<TlMgHintBean>) {
        dismissDialog()
        val hintBean = entity.data
        // An is_red_hot value of 1 shows the dot. Any other value hides it.
        if (hintBean.is_red_hot == 1) {
            viewDot.visibility = View.VISIBLE
        } else {
            viewDot.visibility = View.GONE
        }
        showPop(hintBean.number)
    }

    override fun onFail(entity: BaseResponse<TlMgHintBean>) {
        dismissDialog()
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransBrandBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransBrandBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK for request code 108 closes this screen as well.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            finish()
        }
    }
}

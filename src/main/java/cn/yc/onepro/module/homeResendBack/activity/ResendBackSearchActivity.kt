/*
 * Searches return records by keyword and lists them with pull-to-refresh and load-more, using the
 * record-list presenter contract. A search starts only from the keyboard's search action, which
 * stores the text in keyWords. Refresh and load-more then reuse that keyword until the next
 * search. Tapping a row opens the detail screen as route status 1. A RESULT_OK with request code
 * 120 coming back marks that row as revoked.
 */
package cn.yc.onepro.module.homeResendBack.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.module.homeResendBack.adapter.ResendBackRecordAdapter
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 退回记录搜索
 */
@Route(path = "/sun4/main/resend/back/record/search")
class ResendBackSearchActivity : SunBaseActivity<ResendBackRecordPresenter>(), ResendBackRecordContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Last submitted search text; refresh and load-more both send it as the condition.
     */
    private var keyWords: String? = null
    /**
     * Created in initViews; every list callback writes into it.
     */
    lateinit var mAdapter: ResendBackRecordAdapter

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        findViewById<AppCompatEditText>(R.id.objSearchEt).setHint(R.string.resend_back_search_hint)
        mAdapter = ResendBackRecordAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Every row opens the detail screen as route status 1, the sender's own return. The row
        // position goes along so a revoke can be reflected back here.
        mAdapter.setOnItemClickListener { _, _, position ->
            RouterUtils.getInstance().launchResendBackRecordDetail(mContext, mAdapter.data[position].id, position, 1)
        }
        // A pull or swipe before any search has run sends keyWords as null through
        // Utils.isEmptySetValue.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMore()
            }
        })

        findViewById<AppCompatEditText>(R.id.objSearchEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action (3) starts a search.
                if (actionId == 3) {
                    keyWords = v.text.toString()
                    //关键字为空判断
                    if (TextUtils.isEmpty(keyWords)) {
                        keyWords = ""
                    }
                    showDialog()
                    getData()
                    return true
                }
                return false
            }
        })
    }

    @OnClick(R.id.objCancelTv)
    fun onCanCel() {
        finish()
    }

    /**
     * Clears only the field. keyWords and the list keep the last search until the next search
     * action.
     */
    @OnClick(R.id.objDelIv)
    fun onDelete() {
        findViewById<AppCompatEditText>(R.id.objSearchEt).setText("")
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    /**
     * Not an override here; only the refresh layout's load-more listener calls it.
     */
    fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    /**
     * The current keyword plus a fixed status of 0 (all records).
     */
    private fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["condition"] = Utils.isEmptySetValue(keyWords)
        params["status"] = Utils.isEmptySetValue("0")
        return params
    }

    /**
     * Ends the refresh animation and replaces the whole list, so rows from an earlier search are
     * not kept.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        dismissDialog()
        val list = entity?.data
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
        if (Utils.checkListNotNull(list)) {
            mAdapter.setNewData(list as MutableList<ResendBackBean>?)
            findViewById<TextView>(R.id.objUserHintTv).visibility = View.GONE
        } else {
            // No match clears earlier rows and shows the no-results hint.
            mAdapter.setList(null)
            findViewById<TextView>(R.id.objUserHintTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.objUserHintTv).setText(R.string.trans_record_search_no)
        }
    }

    /**
     * A null or empty page adds nothing but still ends the load-more animation.
     */
    override fun onLoadSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        val list = entity?.data
        if (list != null && list.isNotEmpty()) {
            mAdapter.addData(list)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /**
     * A rejected page only ends the animation; the list keeps its rows.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen returns the row position after a revoke: that row becomes status 4.
        if (resultCode == Activity.RESULT_OK && requestCode == 120 && data != null) {
            // The row index given to the detail screen at launch comes back here; 0 is used if the
            // extra is missing.
            val position = data.getIntExtra("position", 0)
            mAdapter.data[position].status = 4
            mAdapter.notifyItemChanged(position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_object_search_activity
    }
}

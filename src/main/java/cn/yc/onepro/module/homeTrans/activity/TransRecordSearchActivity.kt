/*
 * Screen that searches transfer records by keyword and shows the matches in a pull-to-refresh
 * list. Pressing the keyboard's search action stores the text in keyWords and calls getData, which
 * sends the params from request() to the presenter. The presenter answers through onRefreshSuccess
 * or the load-more callbacks, which fill the adapter and stop the refresh layout's animations.
 * Tapping a row opens its detail screen, and a result returned from there updates that row's
 * status in place. initViews must run before any callback, because it creates mAdapter.
 */
package cn.yc.onepro.module.homeTrans.activity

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
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.module.homeTrans.adapter.TransRecordAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransRecordContacts
import cn.yc.onepro.module.homeTrans.mvp.TransRecordPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/sun4/main/transfer/record/search")
class TransRecordSearchActivity : SunBaseActivity<TransRecordPresenter>(), TransRecordContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Last submitted search text; it stays null until the first search, so a pull-to-refresh
     * before any search builds request() from a null keyword.
     */
    private var keyWords: String? = null
    lateinit var mAdapter: TransRecordAdapter

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        findViewById<AppCompatEditText>(R.id.objSearchEt).setHint(R.string.trans_record_search_hint)
        mAdapter = TransRecordAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Passes the tapped row's id and index; onActivityResult later finds the row to
                // update from a returned "position" extra.
                RouterUtils.getInstance().launchTransRecordDetail(mContext, mAdapter.data[position].id, position, 1)
            }
        })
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
                // 3 is EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search action runs a
                // query; returning false for other actions leaves them to the default handling.
                if (actionId == 3) {
                    keyWords = v.text.toString()
                    //关键字为空判断
                    if (TextUtils.isEmpty(keyWords)) {
                        keyWords = ""
                    }
                    // Shows the loading dialog that onRefreshSuccess dismisses; pull-to-refresh
                    // calls getData without it.
                    showDialog()
                    getData()
                    return true
                }
                return false
            }
        })
    }

    @OnClick(R.id.objSearchCancelTv)
    fun onCanCel() {
        finish()
    }

    @OnClick(R.id.objSearchDeleteIv)
    fun onDelete() {
        findViewById<AppCompatEditText>(R.id.objSearchEt).setText("")
    }

    override fun getData() {
        super.getData()
        // Refresh and load-more send the same params from request(), both built from the current
        // keyWords.
        mPresenter?.request(request())
    }

    fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    /**
     * Builds the query: condition is the submitted keyword passed through Utils.isEmptySetValue,
     * and status is always "0".
     */
    private fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["condition"] = Utils.isEmptySetValue(keyWords)
        params["status"] = Utils.isEmptySetValue("0")
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        dismissDialog()
        val list = entity?.data
        // The refresh animation stops before the list is checked, so it ends for both empty and
        // non-empty results.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
        if (Utils.checkListNotNull(list)) {
            mAdapter.setNewData(list as MutableList<TransRecordBean>?)
            findViewById<TextView>(R.id.objUserHintTv).visibility = View.GONE
        } else {
            // Empty or missing data clears the previous results and shows the no-match hint in
            // their place.
            mAdapter.setList(null)
            findViewById<TextView>(R.id.objUserHintTv).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.objUserHintTv).setText(R.string.trans_record_search_no)
        }
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        val list = entity?.data
        //如果list不为空，则添加到列表后面
        if (list != null && !list.isEmpty()) {
            // Appends the next page after the existing rows; an empty page only stops the
            // load-more animation.
            mAdapter.addData(list)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        } else {
            //如果list为空，则判断refreshLayout是不是null，不为null则停止加载更多动画
            findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishLoadMore()
        }
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    fun onLoadError(msg: String?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 120 that carries data is handled; a missing
        // "position" extra falls back to row 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 120 && data != null) {
            val position = data.getIntExtra("position", 0)
            val bean = mAdapter.data[position]
            // Sets the row's status to 4 and redraws just that row instead of reloading the list.
            bean.status = 4
            mAdapter.notifyItemChanged(position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_object_search_activity
    }
}

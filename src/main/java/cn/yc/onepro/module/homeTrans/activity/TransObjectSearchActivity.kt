/*
 * Searches team members by keyword and hands a verified member back to the screen that opened it.
 * A search key press stores the typed text in keyWords and asks the presenter for the first page
 * under "condition". Pull-to-refresh repeats that request, and load-more appends further pages for
 * the same keyword. Tapping a row stores it in teamListBean and asks the presenter to verify it
 * for brandId. onSuccess then passes the reply to verifyUser, which either shows a prompt or
 * returns teamListBean, so the tap must set that field before the reply arrives.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.homeTrans.adapter.TransObjectAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransObjectContacts
import cn.yc.onepro.module.homeTrans.mvp.TransObjectPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.trans_object_search_activity.*

@Route(path = "/sun4/main/transfer/object/search")
class TransObjectSearchActivity : SunBaseActivity<TransObjectPresenter>(), TransObjectContacts.IView {

    // Filled from the "id" extra by ARouter in initViews. It is sent as "brand_id" when verifying
    // and is passed on to every setup route.
    @Autowired(name = "id")
    @JvmField
    var brandId: String? = null

    // Read only by the setup routes in showUserToast, which receive it together with brandId.
    @Autowired(name = "name")
    @JvmField
    var brandName: String? = null

    // Null until the first search. It changes only on a search key press, so refresh and load-more
    // reuse the last submitted keyword even after the field is edited or cleared.
    private var keyWords: String? = null

    lateinit var mAdapter: TransObjectAdapter

    // The last tapped row. It is read later, when the verification reply comes back, both as the
    // returned result and as the argument to the setup routes.
    private var teamListBean: TeamDetailBean? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection has to run before any listener below can read brandId or brandName.
        ARouter.getInstance().inject(this)
        mAdapter = TransObjectAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // position indexes the adapter's current data, which a refresh replaces with the new
        // reply.
        mAdapter.setOnItemClickListener { _, _, position ->
            teamListBean = mAdapter.data[position]
            val map = java.util.HashMap<String, String>()
            map["brand_id"] = Utils.isEmptySetValue(brandId)
            map["user_id"] = Utils.isEmptySetValue(teamListBean?.id)
            mPresenter?.verifyUser(map)
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
        })
        objSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled and consumed with true. Other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = v.text.toString()
                    // An empty box still sends a request, so an empty search asks for the
                    // unfiltered list.
                    if (TextUtils.isEmpty(keyWords)) {
                        keyWords = ""
                    }
                    // The loading dialog shown here is dismissed in onRefreshSuccess.
                    // Pull-to-refresh reaches getData without showing it.
                    showDialog()
                    getData()
                    return true
                }
                return false
            }
        })

    }


    @OnClick(R.id.cancelTv)
    fun onCanCel() {
        finish()
    }

    @OnClick(R.id.deleteIv)
    fun onDelete() {
        // Clearing the text leaves keyWords and the shown list unchanged until the next search key
        // press.
        objSearchEt.setText("")
    }

    override fun getData() {
        super.getData()
        // Refresh and load-more send the same map and differ only in which presenter method
        // receives it.
        mPresenter?.request(request())
    }

    fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    // Each call builds a new map that holds only "condition", taken from the current keyWords.
    private fun request(): HashMap<String, String> {
        val map = java.util.HashMap<String, String>()
        map["condition"] = Utils.isEmptySetValue(keyWords)
        return map
    }

    // The checks run in order: auth, then rate, then reward, then rate rise, as on the selection
    // screen. The first failing flag stops the flow. Only when all four pass is the tapped item
    // returned under "data" with RESULT_OK.
    private fun verifyUser(data: TeamDebtBean) {
        if (data.auth_status == 0) {
            showToast(R.string.toast_object_auth)
            return
        }
        if (data.is_rate == 0) {
            showUserToast(0, R.string.toast_object_rate)
            return
        }
        if (data.is_reward == 0) {
            showUserToast(1, R.string.toast_object_reward)
            return
        }
        if (data.is_rate_rise == 0) {
            showUserToast(2, R.string.toast_object_rate_up)
            return
        }
        val intent = Intent()
        intent.putExtra("data", teamListBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // type 0 opens the rate setup, type 1 the platform setup and type 2 the new rate setup. Any
    // other value makes the right button only dismiss the dialog.
    private fun showUserToast(type: Int, title: Int) {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_set_now))
                .setContext(getString(title))
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                when (type) {
                    0 -> RouterUtils.getInstance().launchTeamDealRate(teamListBean, brandId, brandName)
                    1 -> RouterUtils.getInstance().launchTeamPlatform(teamListBean, brandId, brandName)
                    2 -> RouterUtils.getInstance().launchTeamDealRateNew(teamListBean, brandId, brandName, 0)
                }
            }
        })
        mComToastDialog.show()
    }

    override fun onSuccess(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        // The reply's data is checked as it is. The row it is about is whatever teamListBean holds
        // at this moment.
        verifyUser(entity.data)
    }

    override fun onFail(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<TeamBean>?) {
        dismissDialog()
        // finishRefresh runs whether or not the reply holds members.
        var list = entity?.data?.user_list
        refreshLayout.finishRefresh()
        // With members, the adapter gets the keyword and the new list, and the empty hint is
        // hidden. Otherwise the list is cleared and the hint is shown.
        if (Utils.checkListNotNull(list)) {
            mAdapter.keyWord = Utils.isEmptySetValue(keyWords)
            mAdapter.setNewData(list)
            objUserHintTv.visibility = View.GONE
        } else {
            mAdapter.setList(null)
            objUserHintTv.visibility = View.VISIBLE
        }
    }

    override fun onLoadSuccess(entity: BaseResponse<TeamBean>?) {
        val list = entity?.data?.user_list
        // A non-empty page is appended and ends loading with true. An empty or missing page ends
        // it with the no-argument call.
        if (list != null && list.size > 0) {
            mAdapter.addData(list)
            refreshLayout.finishLoadMore(true)
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    // Ends the load-more animation with the same true flag that a non-empty page uses.
    override fun onLoadFail(enity: BaseResponse<*>?) {
        refreshLayout.finishLoadMore(true)
    }

    fun onLoadError(msg: String?) {
        refreshLayout.finishLoadMore(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_object_search_activity
    }

}

/*
 * Shows the detail of one message, chosen by the id that ARouter passes in. The screen has a top
 * key list, an optional bottom title, an optional money header and a bottom list of repayment
 * rows. initViews injects the route argument, sets up two RecyclerViews with scrolling turned off,
 * and then calls getData. getData sends the id as message_id, and onRefreshSuccess fills the views
 * from the response data.
 */
package cn.yc.onepro.moduleFq.mineMsg.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.moduleFq.debt.adapter.FqRepayDetailAdapter
import cn.yc.onepro.module.homeDeal.adapter.DetailKeyAdapter
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqZdDetailContacts
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqZdDetailPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fq_msg_zd_detail_activity.*

/*
 * +--------------------------------------------------------------------------------------+
 * |
 * |     Fq_msg_zd_detail_activity
 * |
 * +--------------------------------------------------------------------------------------+
 */

@Route(path = "/sun4/mine/fq/msg/manager/zd/detail")
class FqMsgZdDetailActivity : SunBaseActivity<FqZdDetailPresenter>(), FqZdDetailContacts.IView {
    var topAdapter: DetailKeyAdapter? = null
    var bottomAdapter: FqRepayDetailAdapter? = null
    // This is filled from the route extra named "id" only when ARouter.inject runs in initViews.
    // Before that it is null.
    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    override fun initInject() {
        activityComponent!!.inject(this)
    }


    override fun initViews() {
        super.initViews()
        // This must come before getData below, or id is still null when message_id is built.
        ARouter.getInstance().inject(this)
        topAdapter = DetailKeyAdapter()
        recyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = topAdapter

        bottomAdapter = FqRepayDetailAdapter()
        recyclerBottomView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerBottomView!!.adapter = bottomAdapter
        recyclerBottomView!!.addItemDecoration(MyDecoration(mContext, RecyclerView.VERTICAL))
        // Nested scrolling is turned off on both lists, so neither handles nested scroll events
        // itself.
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerBottomView!!.isNestedScrollingEnabled = false
        getData()
    }

    override fun getData() {
        super.getData()
        val params = HashMap<String, String>()
        // isEmptySetValue is applied to id, which may be null if the route extra was missing.
        params["message_id"] = Utils.isEmptySetValue(id)
        mPresenter?.request(params)
    }

    override fun onRefreshSuccess(entity: BaseResponse<FqRepayDetailBean>?) {
        // data is null when the response or its payload is null, and both adapters then receive
        // null.
        val data = entity?.data
        if (topAdapter != null)
            topAdapter!!.setNewData(data?.top)
        // The bottom title and the money header are only ever made visible here, never hidden. A
        // later response without them leaves the earlier text and visibility in place.
        if (!TextUtils.isEmpty(data?.bottom_title)) {
            titleBottomTv!!.text = Utils.isEmptySetValue(data?.bottom_title)
            titleBottomTv!!.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data?.money)) {
            titleCl!!.visibility = View.VISIBLE
            debtTitleTv!!.text = Utils.isEmptySetValue(data?.money)
        }
        if (bottomAdapter != null)
            // The top list is filled before the optional views and the bottom list after them, all
            // from the same data object.
            bottomAdapter!!.setNewData(data?.bottom)
    }

    override fun getLayoutId(): Int {
        return R.layout.fq_msg_zd_detail_activity
    }
}

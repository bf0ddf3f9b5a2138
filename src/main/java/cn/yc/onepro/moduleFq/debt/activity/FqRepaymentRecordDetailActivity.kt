/*
 * Shows a repayment's detail in two stacked lists. The route's id and type go to the presenter as
 * a request. The response fills a top key list and a bottom list, plus an optional bottom title
 * and amount header. The view properties come from synthetic imports of the layout that
 * getLayoutId returns.
 */
package cn.yc.onepro.moduleFq.debt.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.moduleFq.debt.adapter.FqRepayDetailAdapter
import cn.yc.onepro.module.homeDeal.adapter.DetailKeyAdapter
import cn.yc.onepro.moduleFq.debt.mvp.FqRePaymentDetailContacts
import cn.yc.onepro.moduleFq.debt.mvp.FqRePaymentDetailPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fq_team_debt_repayment_redord_detail_activity.*

/**
 * 还款详情
 */

@Route(path = "/sun4/team/fq/debt/repayment/detail")
class FqRepaymentRecordDetailActivity : SunBaseActivity<FqRePaymentDetailPresenter>(),
    FqRePaymentDetailContacts.IView {

    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    // Sent as "repayment_type" in the request.
    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    // Nullable and created in initViews. The ?. calls in onRefreshSuccess skip the update if
    // initViews has not run.
    var topAdapter: DetailKeyAdapter? = null
    var bottomAdapter: FqRepayDetailAdapter? = null


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Must come before getData so that id and type hold the route values when the map is
        // built.
        ARouter.getInstance().inject(this)

        topAdapter = DetailKeyAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = topAdapter

        bottomAdapter = FqRepayDetailAdapter()
        recyclerBottomView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerBottomView.adapter = bottomAdapter
        // Only the bottom list gets a divider decoration.
        recyclerBottomView.addItemDecoration(MyDecoration(mContext, 1))

        getData()
    }

    override fun getData() {
        super.getData()

        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(id)
        map["repayment_type"] = Utils.isEmptySetValue(type)

        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<FqRepayDetailBean>?) {
        val data = entity?.data

        // Replaces the top rows with the response's top list.
        topAdapter?.setNewData(data?.top)

        // The bottom title is shown only when the response carries one. Nothing hides it again, so
        // a later response without a title leaves the earlier text visible.
        if (!TextUtils.isEmpty(data?.bottom_title)) {
            titleBottomTv.text = Utils.isEmptySetValue(data?.bottom_title)
            titleBottomTv.visibility = View.VISIBLE
        }

        // The amount header likewise stays hidden until a response carries a non-empty money
        // value, and is never hidden again afterwards.
        if (!TextUtils.isEmpty(data?.money)) {
            titleCl.visibility = View.VISIBLE
            debtTitleTv.text = Utils.isEmptySetValue(data?.money)
        }

        // Replaces the bottom rows with the response's bottom list.
        bottomAdapter?.setNewData(data?.bottom)
    }

    /**
     * 每个页面中的具体布局
     */
    override fun getLayoutId() = R.layout.fq_team_debt_repayment_redord_detail_activity

}

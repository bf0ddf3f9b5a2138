/*
 * Shows one record's detail. It requests data with a user id and a record id taken from route
 * extras, then fills a top key list and a bottom repayment list from the response. The bottom
 * title and the amount header are revealed only when the response carries non-empty text for them.
 * initViews injects the extras, sets up both lists and then calls getData, so the extras are in
 * place before the request is built.
 */
package cn.yc.onepro.moduleFq.debtHx.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.moduleFq.debt.adapter.FqRepayDetailAdapter
import cn.yc.onepro.module.homeDeal.adapter.DetailKeyAdapter
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordDetailContacts
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordDetailPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fq_team_debt_repayment_redord_detail_activity.*

@Route(path = "/sun4/team/fq/hx/record/detail")
class FqHxRecordDetailActivity : SunBaseActivity<FqHxRecordDetailPresenter>(),
    FqHxRecordDetailContacts.IView{

    @JvmField
    @Autowired(name = "id")
    var userId : String? = null

    // The route key "recordId" fills the field named id, while the key "id" fills userId; the
    // request sends them as "id" and "user_id" respectively.
    @JvmField
    @Autowired(name = "recordId")
    var id : String? = null

    var topAdapter : DetailKeyAdapter? = null
    var bottomAdapter : FqRepayDetailAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fq_team_debt_repayment_redord_detail_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before getData at the end of initViews, or both request values would be
        // read before injection.
        ARouter.getInstance().inject(this)
        topAdapter = DetailKeyAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        recyclerView.adapter = topAdapter

        bottomAdapter = FqRepayDetailAdapter()
        recyclerBottomView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        recyclerBottomView.adapter = bottomAdapter
        // Only the bottom list gets a divider decoration; the top list has none.
        recyclerBottomView.addItemDecoration(MyDecoration(mContext, LinearLayoutManager.VERTICAL))
        getData()
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String?>()
        map["user_id"] = Utils.isEmptySetValue(userId)
        map["id"] = Utils.isEmptySetValue(id)
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<FqRepayDetailBean>?) {
        val data = entity?.data
        topAdapter?.setNewData(data?.top)
        // These views are only ever switched to VISIBLE here. Once shown, they stay visible even
        // if a later response has an empty title or amount.
        if (!TextUtils.isEmpty(data?.bottom_title)){
            titleBottomTv.text = Utils.isEmptySetValue(data?.bottom_title)
            titleBottomTv.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(data?.money)){
            titleCl.visibility = View.VISIBLE
            debtTitleTv.text = Utils.isEmptySetValue(data?.money)
        }
        // The top list and the bottom list are each fed directly from the response's data, which
        // is null when the entity or its data is absent.
        bottomAdapter?.setNewData(data?.bottom)
    }
}

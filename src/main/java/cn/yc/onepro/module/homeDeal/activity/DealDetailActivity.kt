/*
 * Shows one record's detail as a header, with an amount and a title, above a list of key/value
 * rows that cannot load more. The injected status picks both the screen title and which presenter
 * request runs. When the reply comes back, onRefreshSuccess fills the header and passes the
 * reply's row list to the base class's setData.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.DealDetailBean
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.module.homeDeal.adapter.DetailAdapter
import cn.yc.onepro.module.homeDeal.mvp.DetailContacts
import cn.yc.onepro.module.homeDeal.mvp.DetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/results/detail")
class DealDetailActivity : SunBaseRecycleActivity<DetailPresenter, DetailAdapter, List<FqKeyValueBean>>(), DetailContacts.IView {
    private lateinit var debtDescTitleTv: TextView
    private lateinit var debtTitleTv: TextView
    @JvmField
    @Autowired(name = "id")
    var id: String? = null

    /**
     * When true, the request carries request_source "1".
     */
    @JvmField
    @Autowired(name = "isDetail")
    var isMsg = false

    /**
     * 1 to 4 choose the title; 3 and 4 also switch the request made in getData. Any other value
     * sets no title here.
     */
    @JvmField
    @Autowired(name = "status")
    var status = 1

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        when (status) {
            1 -> mComTitle.setTitle("交易详情")
            2 -> mComTitle.setTitle("分润详情")
            3 -> mComTitle.setTitle("奖励详情")
            4 -> mComTitle.setTitle("扣款详情")
        }

        mRefreshLayout.setEnableLoadMore(false)
        mAdapter = DetailAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setEnableLoadMore(false)
        // The header must exist before getData runs, because onRefreshSuccess writes into its
        // lateinit text views. It also needs mAdapter, which is assigned above.
        initHeader()
        getData()
    }

    fun initHeader() {
        val view = View.inflate(mContext, R.layout.deal_detail_header_layout, null)
        debtTitleTv = view.findViewById(cn.yc.ruika.R.id.debtTitleTv);
        debtDescTitleTv = view.findViewById(R.id.debtDescTitleTv);
        mAdapter.addHeaderView(view);
    }

    override fun getData() {
        super.getData()
        var map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(id);
        map["type"] = Utils.isEmptySetValue(status.toString());
        if (isMsg) {
            map["request_source"] = "1";
        }
        // Status 3 uses requestPlat and 4 uses requestDeduction; 1, 2 and every other value use
        // the plain request. All three get the same id and type map.
        if (status == 3) {
            mPresenter?.requestPlat(map);
        } else if (status == 4) {
            mPresenter?.requestDeduction(map);
        } else {
            mPresenter?.request(map);
        }
    }

    override fun onRefreshSuccess(entity: BaseResponse<DealDetailBean>?) {
        var data = entity?.data
        debtTitleTv.text = Utils.setEmptyDouble1(data?.money)
        debtDescTitleTv.text = Utils.isEmptySetValue(data?.title)
        setResponse(false, entity)

    }

    fun setResponse(isLoadMore: Boolean, entity: BaseResponse<DealDetailBean>?) {
        // Wraps the reply's list into a new response of the shape the base class expects; a null
        // entity or null data gives a response with null data.
        var response = BaseResponse<List<List<FqKeyValueBean>>>()
        var list = entity?.data?.list
        response.data = list
        setData(false, false, response)
    }

    override fun onLoadSuccess(entity: BaseResponse<DealDetailBean>?) {

    }


}

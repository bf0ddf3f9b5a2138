/*
 * Shows a paged list of help questions for one category, whose id the router passes in as "id".
 * Tapping a row opens that question's detail screen. initViews injects the router arguments,
 * builds the adapter and header, shows loading and then calls getData. Refresh and load-more send
 * the same request map to the presenter. Its callbacks arrive in onRefreshSuccess or
 * onLoadSuccess, and both end in setReonse, which unwraps the list for the base class's setData.
 */
package cn.yc.onepro.module.serviceCenter.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.ServiceHelpListBean
import cn.yc.onepro.module.serviceCenter.adapter.ServiceListAdapter
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpListContacts
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpListPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * @description 帮助中心
 */
@Route(path = "/sun4/main//service/help")
class ServiceHelpListActivity : SunBaseRecycleActivity<ServiceHelpListPresenter, ServiceListAdapter, ServiceHelpListBean.InfoBean>(), ServiceHelpListContacts.IView {


    @Autowired(name = "id")
    @JvmField
    var cateId: String? = null


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection must run before getData at the end of this method, so that request() reads the
        // routed cateId.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_help_center)

        mAdapter = ServiceListAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // The clicked question's id and this screen's cateId are passed on to the detail
            // route.
            RouterUtils.getInstance().launchHelpListDetail(bean.id, cateId)

        }
        // The header is added before the first load, so it sits above the first page of rows.
        initHeader()
        showLoading()
        getData()
    }


    fun initHeader() {
        val view = View.inflate(mContext, R.layout.service_help_header_layout, null)
        view.findViewById<TextView>(R.id.kfTv).text = "请选择相应的问题"
        mAdapter.addHeaderView(view)
    }


    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }


    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["category_id"] = Utils.isEmptySetValue(cateId)
        // Each request asks for 10 rows; no page or offset key is added in this map.
        map["limit"] = "10"
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        setReonse(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        setReonse(true, entity)
    }


    /**
     * Builds a new BaseResponse that holds only entity.data.list. If entity or its data is null,
     * no data is set, but setData is still called with the load-more flag.
     */
    fun setReonse(isloadMore: Boolean, entity: BaseResponse<ServiceHelpListBean>?) {
        val response = BaseResponse<List<ServiceHelpListBean.InfoBean>>()
        val data = entity?.data
        data?.let {
            response.setData(it.list)
        }
        setData(isloadMore, false, response)
    }


    /**
     * Both resolve callbacks belong to the shared view contract and do nothing here, because this
     * screen never calls the presenter's resolve.
     */
    override fun onFailResolve(entity: BaseResponse<Any>) {
    }

    override fun onSuccessResolve(entity: BaseResponse<Any>) {
    }
}

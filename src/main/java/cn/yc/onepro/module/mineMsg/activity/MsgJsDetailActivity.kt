/*
 * Shows one brokerage message's detail: a header with the brand name above a non-paged list of
 * entries. The id arrives through ARouter injection and is sent as the only request parameter. The
 * single detail response is then repackaged as a list response so the base class setData can
 * display it.
 */
package cn.yc.onepro.module.mineMsg.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.MsgJsDetailBean
import cn.yc.onepro.module.mineMsg.adapter.MsgJsDetailAdapter
import cn.yc.onepro.module.mineMsg.mvp.MsgJsDetailContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgJsDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import android.widget.TextView

import kotlin.jvm.JvmField

/**
 * 经纪消息
 */
@Route(path = "/sun4/mine//msg/manager/js/detail")
class MsgJsDetailActivity : SunBaseRecycleActivity<MsgJsDetailPresenter, MsgJsDetailAdapter, MsgJsDetailBean.JsBean>(), MsgJsDetailContacts.IView {
    /**
     * Stays null until ARouter.getInstance().inject(this) runs in initViews.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = null
    /**
     * Assigned by initHeader; onRefreshSuccess checks it for null before writing the brand name.
     */
    var nameTv: TextView? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData at the end of this method, otherwise request would read id
        // before injection.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_msg_js_detail)
        mAdapter = MsgJsDetailAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setEnableLoadMore(false)
        // The cast assumes the RecyclerView's parent is a SmartRefreshLayout; any other parent
        // would throw ClassCastException here.
        val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams //取mRecyclerView当前的布局参数
        params.setMargins(0, 0, 0, ScreenTools.dip2px(mContext, 10f))// 左上右下
        mRecyclerView.setPadding(0, 0, 0, 1)
        mRecyclerView.layoutParams = params // 使设置好的布局参数应用到控件


        // The header is added after mAdapter is created and before the fetch, so nameTv exists
        // when onRefreshSuccess fills it.
        initHeader()
        showLoading()
        getData()
    }

    fun initHeader() {
        val view = View.inflate(mContext, R.layout.msg_js_detail_header_layout, null)
        nameTv = view.findViewById(R.id.nameTv)
        mAdapter.addHeaderView(view)
    }

    override fun getData() {
        super.getData()
        mPresenter?.let {
            it.request(request())
        }
    }

    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(id)
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<MsgJsDetailBean>?) {
        // The detail bean is unwrapped into a list response; if data is null, response.data stays
        // at BaseResponse's default.
        var response = BaseResponse<List<MsgJsDetailBean.JsBean>>()
        val bean = entity?.data
        if (nameTv != null) {
            nameTv?.text = Utils.isEmptySetValue(bean?.brand_name)
        }
        if (bean != null) {
            response.data = bean.list
        }
        // Only data is copied over, so other fields of the server response, such as its success
        // flag, do not reach setData.
        setData(false, false, response)
    }
}

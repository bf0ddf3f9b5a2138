/*
 * Shows a paged list of orders for one brand, reached through an ARouter route. Injected extras
 * supply the brand and user info: the brand id feeds the request map for both refresh and
 * load-more, and both travel with the tapped order to RouterUtils.launchTerminal. Presenter
 * callbacks pass each page to setData with a load-more flag. When a launched screen returns
 * RESULT_OK for request code 108 or 121, that result is forwarded and this screen closes.
 */
package cn.yc.onepro.moduleFq.homeResendBack.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.moduleFq.homeResendBack.adapter.FqOrderNumAdapter
import cn.yc.onepro.moduleFq.homeResendBack.mvp.FqOrderNumContacts
import cn.yc.onepro.moduleFq.homeResendBack.mvp.FqOrderNumPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 选择订单
 */
@Route(path = "/sun4/main/fq/resend/back/order")
class FqOrderNumActivity : SunBaseRecycleActivity<FqOrderNumPresenter, FqOrderNumAdapter, FqOrderNumBean>(), FqOrderNumContacts.IView {

    override fun initInject() {
        activityComponent.inject(this)
    }

    @Autowired(name = "KT_BRAND")
    @JvmField
    var brand: TransBrandBean? = null

    @Autowired(name = "KT_IS_QK")
    @JvmField
    var isQk:Boolean = false

    @Autowired(name = "data")
    @JvmField
    var userInfo:TeamDetailBean? = null    // 传递人的信息

    var maxNum: Int = 0

    var data :TeamDebtBean? = null

    override fun initViews() {
        super.initViews()
        // ARouter injection has to run before getData() below, because request() reads brand and
        // the click handler reads userInfo.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_fq_terminal_select_order)
        mAdapter = FqOrderNumAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped bean is taken from the adapter's current list by position; brand?.id
                // is null if no brand extra was passed.
                RouterUtils.getInstance().launchTerminal(mContext,userInfo, brand?.id, mAdapter.data[position])
            }
        })
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        // With no presenter, nothing is requested.
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        // Load-more sends the same brand-only map as a refresh; the map holds no page field.
        mPresenter?.loadMore(request())
    }

    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The map's values are non-null strings, so the possibly null id goes through
        // Utils.isEmptySetValue before it is stored.
        map["brand_id"] = Utils.isEmptySetValue(brand?.id)
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        // The first flag is false here and true in onLoadSuccess, which marks a refresh versus an
        // appended page.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Intent parameter shadows the data field, so the child's returned Intent is forwarded
        // unchanged.
        if(resultCode == Activity.RESULT_OK && (requestCode == 108 || requestCode == 121)){
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}

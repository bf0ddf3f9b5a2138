/*
 * Lists brands fetched through the presenter and sends a tapped brand on to one of two RouterUtils
 * launches. During initViews ARouter fills `status`, the adapter and vertical layout are
 * installed, and then showLoading and getData ask BrandPresenter.getBrand for brands with an empty
 * parameter map. The presenter's reply arrives in onRefreshSuccess and is passed to setData. Load
 * more is turned off, so the list holds only what that one request returns.
 */
package cn.yc.onepro.module.mine.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.module.mine.adapter.BrandAdapter
import cn.yc.onepro.module.mine.mvp.BrandContacts
import cn.yc.onepro.module.mine.mvp.BrandPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/brand")
class MineBrandActivity : SunBaseRecycleActivity<BrandPresenter, BrandAdapter, TeamBrandBean>(), BrandContacts.IView {
    @Autowired(name = "status")
    @JvmField
    var status: Int? = 0
    override fun initInject() {
        activityComponent!!.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection has to happen here so that `status` holds the routed value by the time a tap
        // reads it.
        ARouter.getInstance().inject(this)
        mComTitle!!.setTitle(R.string.title_brand_select)
        mAdapter = BrandAdapter()
        init(mAdapter)
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRefreshLayout!!.setEnableLoadMore(false)
        mAdapter!!.setOnItemClickListener(OnItemClickListener { _, _, i ->
            val brand = (mAdapter as BrandAdapter).data[i]
            // Null or any nonzero status goes to launchMyFee. Only exactly 0, the field's initial
            // value, goes to launchMyPlat.
            if (status == null || status != 0) {
                //收费标准
                RouterUtils.getInstance().launchMyFee(brand)
            } else {
                //奖励统计
                RouterUtils.getInstance().launchMyPlat(brand)
            }
        })
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.getBrand(request());
    }

    /**
     * Builds a new, empty map, so getBrand is called with no parameters.
     */
    fun request(): HashMap<String, String> {
        var user: HashMap<String, String> = HashMap();
        return user;
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamBrandBean>>?) {
        setData(false, false, entity)
    }

}

/*
 * Lists the articles of one business school category with pull-to-refresh and paging. initViews
 * injects the "id" route extra into cateId before the first getData, so every request, fresh or
 * load-more, carries that category and a limit of ten, and BusniessSchoolListPresenter adds the
 * page. Its results come back through onRefreshSuccess and onLoadSuccess, which pass the list to
 * the base class's setData. Tapping a row passes the article id to AllTemManager.readCount and
 * then opens the article's path under its title.
 */
package cn.yc.onepro.module.homeBusiness.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.BusinessSchoolBean
import cn.yc.onepro.module.homeBusiness.adapter.BusinessSchoolAdapter
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolListContacts
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolListPresenter
import cn.yc.onepro.staticManager.AllTemManager
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 商学院 一个分类下的文章。Tapping a row marks the article read and opens it in the web page.
 */
@Route(path = "/sun4/main//fr/business")
class BusinessFragment : SunBaseRecycleFragment<BusniessSchoolListPresenter, BusinessSchoolAdapter, BusinessSchoolBean>(),
        BusniessSchoolListContacts.IView {

    /**
     * The category id, from the "id" route extra.
     */
    @Autowired(name = "id")
    @JvmField
    var cateId: String? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills cateId before getData below reads it.
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = BusinessSchoolAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            AllTemManager().readCount(Utils.isEmptySetValue(bean.id))
            RouterUtils.getInstance().launchAgreen(bean.title, bean.path)
        }
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * One page of ten articles of this category; the presenter adds "page".
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["category_id"] = Utils.isEmptySetValue(cateId)
        map["limit"] = "10"
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BusinessSchoolBean>>?) {
        // A false first argument marks a fresh first page; onLoadSuccess passes true to add a
        // further page.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<BusinessSchoolBean>>?) {
        setData(true, false, entity)
    }
}

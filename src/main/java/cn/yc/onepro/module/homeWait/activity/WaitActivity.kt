/*
 * Shows a refreshable list of pending items for the category id passed in through ARouter.
 * initViews injects the route arguments, sets up a WaitAdapter on a vertical list and disables
 * load-more. Each onResume calls getData, which sends the request() parameters to the presenter.
 * The response comes back in onRefreshSuccess, which adds or removes a footer before handing the
 * response to setData.
 */
package cn.yc.onepro.module.homeWait.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.module.homeWait.adapter.WaitAdapter
import cn.yc.onepro.module.homeWait.mvp.WaitContacts
import cn.yc.onepro.module.homeWait.mvp.WaitPresenter
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * 待办
 */
@Route(path = "/sun4/main//wait")
class WaitActivity : SunBaseRecycleActivity<WaitPresenter, WaitAdapter, WaitBean>(), WaitContacts.IView {
    /**
     * Starts as "1" and is filled from the "id" route argument when initViews calls ARouter
     * inject.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = "1"

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before request() reads id, or the category_id sent would not reflect the
        // route argument.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_wait_deal)
        mAdapter = WaitAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Only pull-to-refresh is enabled, and request() sends no paging key.
        mRefreshLayout.setEnableLoadMore(false)
        showLoading()
    }

    override fun onResume() {
        super.onResume()

        // Data is fetched on every resume, including the first one, so initViews only shows the
        // loading state and does not request data itself.
        getData()
    }

    override fun getData() {
        super.getData()
        if (mPresenter != null)
            mPresenter?.request(request())
    }

    /**
     * When hide is false, this adds the wait_bottom_item footer; when true, it removes all
     * footers. The footerLayoutCount checks keep at most one footer and make repeated calls do
     * nothing.
     */
    private fun initBottom(hide : Boolean) {
        val root = View.inflate(mContext, R.layout.wait_bottom_item, null)
        root.setOnClickListener { }

        if (hide) {
            if (mAdapter.footerLayoutCount > 0) {
                mAdapter.removeAllFooterView()
            }
        } else {
            if (mAdapter.footerLayoutCount <= 0) {
                mAdapter.setFooterView(root)
            }
        }
    }

    /**
     * The request has a single key, category_id, built from id through Utils.isEmptySetValue.
     */
    private fun request() : HashMap<String, String> {
        var params = HashMap<String, String>()
        params["category_id"] = Utils.isEmptySetValue(id)
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<WaitBean>>?) {
        var list = entity?.data
        // A null data list leaves the footer unchanged, and an empty list removes it. For example,
        // types [1, 3, 2] end in 2, so the footer is shown; [2, 1] removes it.
        if (list != null) {
            // footer only when the last item is a terminal item
            if (list.isNotEmpty() && list[list.size - 1].type == 2) {
                initBottom(false)
            } else {
                initBottom(true)
            }
        }
        // This is reached even when entity or its data is null.
        setData(false, false, entity)
    }
}

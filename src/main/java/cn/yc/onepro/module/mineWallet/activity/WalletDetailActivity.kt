/*
 * Lists a single day's wallet entries page by page, for the date passed in as the route parameter
 * "date". A header shows that date, the day's spending and income totals, and a filter button. The
 * same map from request() serves both the first page (getData) and further pages (getLoadMore).
 * The presenter answers through onRefreshSuccess or onLoadSuccess, and both pass through response.
 * The filter result, handled in onActivityResult, stores the lists and a filter string that later
 * requests carry, then reloads.
 */
package cn.yc.onepro.module.mineWallet.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.mineWallet.adapter.WalletDetailAdapter
import cn.yc.onepro.module.mineWallet.mvp.WalletDetailContacts
import cn.yc.onepro.module.mineWallet.mvp.WalletDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/wallet/detail")
class WalletDetailActivity : SunBaseRecycleActivity<WalletDetailPresenter, WalletDetailAdapter, WalletDetailBean.DateList>(), WalletDetailContacts.IView {

    lateinit var rightTv: TextView
    lateinit var wlDateTv: TextView
    lateinit var wlDealNumTv: TextView

    /**
     * Filled by ARouter.inject from the launching route. It stays empty if the caller gave no
     * date.
     */
    @JvmField
    @Autowired(name = "date")
    var date = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Must run before initHeader and getData, which both read date.
        ARouter.getInstance().inject(this)

        mComTitle.setTitle(R.string.title_wallet_detail)


        mAdapter = WalletDetailAdapter()
        init(mAdapter)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        initHeader()

        getData()
    }

    private fun initHeader() {

        val headView = View.inflate(mContext, R.layout.wallet_detail_header_layout, null)

        wlDateTv = headView.findViewById(R.id.wlDateTv)
        wlDealNumTv = headView.findViewById(R.id.wlDealNumTv)
        rightTv = headView.findViewById(R.id.rightTv)

        rightTv.setOnClickListener {
            filter()
        }


        mFlHeader.addView(headView)


        wlDateTv.text = Utils.isEmptySetValue(date)
    }

    fun filter() {
        // Passes the lists from the last filter result, which are null the first time, so the
        // filter screen receives the previous source and selection.
        RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "14")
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
     * Built fresh on each call, so a changed filter reaches both refresh and paging requests. A
     * null or empty filter adds no key, as after clearing the selection.
     */
    private fun request(): HashMap<String, String> {
        val request = HashMap<String, String>()
        request["date"] = Utils.isEmptySetValue(date)
        if (!TextUtils.isEmpty(filter)) {
            request["filter"] = Utils.isEmptySetValue(filter)
        }
        return request
    }


    override fun onRefreshSuccess(entity: BaseResponse<WalletDetailBean>?) {
        val walletDetailBean = entity?.data

        // Totals are updated only on refresh. Later pages leave the header unchanged.
        val desc = String.format(getString(R.string.wallet_desc), Utils.isEmptySetDouble1(walletDetailBean?.expend), Utils.isEmptySetDouble1(walletDetailBean?.income))
        wlDealNumTv.text = desc

        response(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<WalletDetailBean>?) {
        response(true, entity)
    }

    private fun response(isLoadMore: Boolean, entity: BaseResponse<WalletDetailBean>?) {

        val walletDetailBean = entity?.data
        val baseResponse = BaseResponse<List<WalletDetailBean.DateList>>()
        baseResponse.data = walletDetailBean?.list
        // An isLoadMore of true appends the page, and false replaces the list.
        setData(isLoadMore, false, baseResponse)
    }

    //筛选数据
    private var dealSource: ArrayList<FilterBean>? = null//筛选的数据源
    private var dealSelect: ArrayList<FilterBean>? = null//筛选选中的状态

    /**
     * Null until a filter result arrives. It is set to an empty string when the returned selection
     * fails checkListNotNull.
     */
    var filter: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled results leave the current filter and list untouched.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            //钱包 - 筛选
            101 ->
                if (data != null) {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")

                    // dealSelect!! is reached only after checkListNotNull passes for it.
                    filter = if (cn.renneno.sbaselib.utils.Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""

                    // Reloads from the first page with the new filter.
                    getData()
                }
        }
    }
}

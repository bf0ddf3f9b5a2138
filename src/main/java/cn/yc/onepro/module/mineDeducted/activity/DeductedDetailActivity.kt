/*
 * Shows one deduction record passed in through the router: a header with its amount and a list of
 * key-value groups fetched by the record's id. initViews injects the extra, turns off load-more,
 * adds the header, shows loading and requests. onRefreshSuccess then fills the header and passes
 * the groups to the base setData, so only one page is ever loaded.
 */
package cn.yc.onepro.module.mineDeducted.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.DealDetailBean
import cn.yc.onepro.bean.DeductedRecordBean
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.module.homeDeal.adapter.DetailAdapter
import cn.yc.onepro.module.mineDeducted.mvp.DeductedDetailContacts
import cn.yc.onepro.module.mineDeducted.mvp.DeductedDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 用户代扣记录详情页面
 */
@Route(path = "/sun4/mine/deducted/record/detail")
class DeductedDetailActivity :
  SunBaseRecycleActivity<DeductedDetailPresenter, DetailAdapter, List<FqKeyValueBean>>(),
  DeductedDetailContacts.IView {

  /**
   * null until ARouter.inject; getData sends its id through isEmptySetValue.
   */
  @Autowired(name = "data")
  @JvmField
  var data: DeductedRecordBean? = null

  override fun initInject() {
    activityComponent.inject(this)
  }

  override fun initViews() {
    super.initViews()
    ARouter.getInstance().inject(this)
    mComTitle.setTitle("详情")
    // The detail is a single page, so paging is off.
    mRefreshLayout.setEnableLoadMore(false)
    mAdapter = DetailAdapter()
    init(mAdapter)
    mRecyclerView.layoutManager =
      LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    mRefreshLayout.setEnableLoadMore(false)
    // The header must be added before getData, because onRefreshSuccess writes its lateinit
    // TextViews.
    initHeader()

    showLoading()
    getData()
  }

  private lateinit var debtTitleTv: TextView
  private lateinit var debtDescTitleTv: TextView

  fun initHeader() {
    val headerView = View.inflate(mContext, R.layout.deal_detail_header_layout, null)
    // This id comes from cn.yc.ruika.R, while the other header id comes from this module's R.
    debtTitleTv = headerView.findViewById(cn.yc.ruika.R.id.debtTitleTv)
    debtDescTitleTv = headerView.findViewById(R.id.debtDescTitleTv)
    mAdapter.addHeaderView(headerView)
  }

  override fun getData() {
    super.getData()
    val request = HashMap<String, String>()
    request["id"] = Utils.isEmptySetValue(data?.id)
    mPresenter?.request(request)
  }

  override fun onRefreshSuccess(entity: BaseResponse<DealDetailBean>?) {
    // The header amount comes from the record passed in, not from the response.
    debtTitleTv.text = Utils.setEmptyDouble1(data?.money)
    debtDescTitleTv.text = Utils.isEmptySetValue("还款金额(元)")
    setResponse(false, entity)
  }

  /**
   * Left empty because load-more is disabled.
   */
  override fun onLoadSuccess(entity: BaseResponse<DealDetailBean>?) {
  }

  private fun setResponse(isLoadMore: Boolean, entity: BaseResponse<DealDetailBean>?) {
    // Each list item is itself a List of FqKeyValueBean, so the data is a list of lists, and
    // setData always treats it as a refresh.
    val baseResponse = BaseResponse<List<List<FqKeyValueBean>>>()
    baseResponse.data = entity?.data?.list
    setData(false, false, baseResponse)
  }

}

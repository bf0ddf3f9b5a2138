/*
 * Loads a list of brands through the presenter and hands the one the user taps back to the calling
 * screen as an activity result. initViews reads the route arguments, sets up the adapter and list,
 * then calls getData, which passes the parameter map from request() to the presenter. The
 * presenter answers through onRefreshSuccess or onLoadSuccess, which hand the response to the base
 * class's setData.
 */
package cn.yc.onepro.module.terRecall.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.module.terRecall.adapter.BrandAdapter
import cn.yc.onepro.module.terRecall.mvp.TerminalBrandContacts
import cn.yc.onepro.module.terRecall.mvp.TerminalBrandPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/terminal/select/brand")
class TerminalBrandActivity : SunBaseRecycleActivity<TerminalBrandPresenter, BrandAdapter, TransBrandBean>(),
  TerminalBrandContacts.IView {

  /**
   * Set by ARouter under the key "id" when initViews runs; if it is null or empty, request()
   * leaves out the user filter.
   */
  @JvmField
  @Autowired(name = "id")
  var userId: String? = null
  
  override fun initInject() {
    activityComponent.inject(this)
  }
  
  override fun initViews() {
    super.initViews()
    // Must run before getData below, or request() would still see a null userId.
    ARouter.getInstance().inject(this)
    
    mComTitle!!.setTitle(R.string.title_brand_select)
    mAdapter = BrandAdapter()
    init(mAdapter)
    mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    // With load more switched off, the whole list comes from the single refresh request.
    mRefreshLayout.setEnableLoadMore(false)
    // Return the chosen brand to the caller
    mAdapter.setOnItemClickListener(object : OnItemClickListener {
      override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
      ) {
        // The bean goes back under the key "data", which TerminalRecallActivity reads as a
        // parcelable when handling request code 107.
        val venderBean = mAdapter.data[position]
        val intent = Intent()
        intent.putExtra("data", venderBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    })
    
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
   * For example, a null or empty userId gives an empty map, while "12" gives {user_id=12} after
   * passing through isEmptySetValue.
   */
  fun request() : HashMap<String, String>{
    val map = hashMapOf<String, String>()
    if(!TextUtils.isEmpty(userId)){
      map["user_id"] = Utils.isEmptySetValue(userId)
    }
    return map
  }
  
  override fun onRefreshSuccess(entity: BaseResponse<List<TransBrandBean>>?) {
    // Refresh results pass false as the first setData flag, and load-more results pass true.
    setData(false, false, entity)
  }
  
  override fun onLoadSuccess(entity: BaseResponse<List<TransBrandBean>>?) {
    setData(true, false, entity)
  }
}

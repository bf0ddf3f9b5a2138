/*
 * Shows a horizontal bar strip of monthly deal totals as a header above a paged list of team
 * detail rows, and lets the user narrow both with a filter screen. getBar asks the presenter for
 * up to 12 bars, and onSuccessBar selects the last one, storing its date. Clicking a bar changes
 * date and refreshes the list, and request() builds the list query from the shared date, filter
 * and params fields. A filter result resets date and reloads both the bars and the list.
 */
package cn.yc.onepro.module.team.activity.team

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.team.adapter.commercial.MonthBarAdapter
import cn.yc.onepro.module.team.adapter.team.MonthTeamAdapter
import cn.yc.onepro.module.team.mvp.team.MonthTeamContacts
import cn.yc.onepro.module.team.mvp.team.MonthTeamPresenter
import cn.yc.onepro.utils.comp.DoubleTeamTeamComparator

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

import java.util.Collections

@Route(path = "/sun4/team/month/team")
class MonthTeamActivity:SunBaseRecycleActivity<MonthTeamPresenter,MonthTeamAdapter, TeamDetailBean>(),MonthTeamContacts.IView{

    var date=""
    //筛选查询的参数
    var filter = ""
    /**
     * Reused for every list request, so a "date" put here stays in later queries until it is
     * removed explicitly.
     */
    var params=HashMap<String,String>()
    var barAdapter=MonthBarAdapter()
    private lateinit var monthRv: RecyclerView
    lateinit var monthTv: TextView

    /**
     * Null until the filter screen first returns; both lists are passed back to it so it reopens
     * with the previous choices.
     */
    private var dealSource: ArrayList<FilterBean>?=null //交易原始筛选数据
    private var dealSelect: ArrayList<FilterBean>?=null //交易数据 - 选中

    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setStatus(2)
        baseLine.visibility=View.GONE
        mComTitle.setTitle(R.string.title_month_deal)
        mComTitle.setRightIv(R.drawable.ic_filter_white)
        mComTitle.rightIv.setOnClickListener { filter() }
        mComTitle.setBaseBg(R.drawable.ic_orange_up)
        mComTitle.setHeigh(80)
        val view=View.inflate(mContext,R.layout.month_deal_header_layout,null)
        monthRv=view.findViewById(R.id.monthRv)
        monthTv=view.findViewById(R.id.monthTv)

        mAdapter = MonthTeamAdapter()
        init(mAdapter)
        mFlHeader.addView(view)

        mRecyclerView.setBackgroundResource(R.color.white)

        mRecyclerView.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        monthRv.adapter=barAdapter
        monthRv.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        // setSingle marks only the clicked bar. The list is then requested again with that bar's
        // date, and the header total shows its amount.
        barAdapter.setOnItemClickListener { adapter, view, position ->
            barAdapter.setSingle(position)
            val item=barAdapter.data[position]
            date=item.date
            mPresenter?.request(request())
            monthTv.text= Utils.setEmptyDouble2(item.transaction_money.toString())
        }
        showLoading()
        getBar()
        // date is still empty here unless onSuccessBar has already run, so this first list request
        // carries no "date" key.
        getData()

    }

    override fun initImerBar() {
        ImmersionBar.with(mContext).keyboardEnable(false).statusBarDarkFont(false).navigationBarColor(R.color.color_transparent).init()
    }



    private fun getBar(){
        // A local map, separate from the params field, so the bar query never includes the
        // selected date.
        val params=HashMap<String,String>()
        params["filter"]= Utils.isEmptySetValue(filter)
        params["type"]="2"
        params["limit"]="12"
        params["sort"]="asc"
        mPresenter?.getMonthBar(params)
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
     * An empty date leaves any earlier "date" entry in params untouched, and filter is always
     * rewritten.
     */
    fun request():HashMap<String,String>{
        //查询时间区间
        if (!TextUtils.isEmpty(date)) {
            params["date"]=Utils.isEmptySetValue(date)
        }
        params["filter"]= Utils.isEmptySetValue(filter)
        return params
    }

    /**
     * An empty list shows no bars, since both the last-index read and Collections.max would throw.
     */
    override fun onSuccessBar(entity: BaseResponse<List<MonthBarBean>>) {
        val list=entity.data
        if (list.isNullOrEmpty()) {
            barAdapter.setNewData(ArrayList())
            return
        }
        val item=list[list.size-1]
        //默认显示最后一个
        item.isSelected=true
        date=item.date
        monthTv.text= Utils.setEmptyDouble2(item.transaction_money.toString())
        // Finds the largest bar by DoubleTeamTeamComparator and passes its transaction_money,
        // formatted by getSetDouble2, to setMax1.
        val max=Collections.max(list,DoubleTeamTeamComparator())
        barAdapter.setMax1(Utils.getSetDouble2(max.transaction_money))
        barAdapter.setNewData(ArrayList(entity.data))
        // Scrolls so the preselected last bar, the end of the ascending list, is visible.
        monthRv.scrollToPosition(list.size-1)


    }

    override fun onFailBar(entity: BaseResponse<List<MonthBarBean>>) {
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamDetailBean>>?) {
        // The first argument is false for a refresh and true for load-more in onLoadSuccess.
        setData(false,false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamDetailBean>>?) {
        setData(true,false,entity)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }


    fun filter(){
        RouterUtils.getInstance().launchFilter(mContext,dealSource,dealSelect,"7")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 101 and non-null data is handled; anything else
        // leaves filter and date unchanged.
        if (resultCode== Activity.RESULT_OK&&requestCode==101&&data!=null){
            dealSource= data.getParcelableArrayListExtra("data")
            //选中过的数据
            dealSelect= data.getParcelableArrayListExtra("selectData")
            // With no selected items the filter is reset to "", so getBar and request() send an
            // empty filter value.
            filter=if (Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""
            // Clearing both the field and the stored key stops request() from resending the old
            // month. The list below is fetched without a date, while the new onSuccessBar picks
            // the last bar again.
            date=""
            params.remove("date")
            showDialog()
            getBar()
            getData()
        }
    }
}

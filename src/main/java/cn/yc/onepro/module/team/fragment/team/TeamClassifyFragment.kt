/*
 * Shows a searchable list of team classification entries under a header with two summary figures
 * and a search box, plus a fixed footnote as a footer. initViews builds the header, the adapter
 * and the footer, then starts the first load. A search action stores keyWords and calls getData,
 * which sends the map from request to the presenter. onRefreshSuccess fills the two figures, hands
 * the list to setData, and moves the one header view between the list and the fixed mFlHeader
 * container depending on whether any items came back. keyWords is shared by the search box, item
 * taps and onResume.
 */
package cn.yc.onepro.module.team.fragment.team

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ComClassifyBean
import cn.yc.onepro.module.team.adapter.commercial.ComClassifyAdapter
import cn.yc.onepro.module.team.mvp.team.TeamClassifyContacts
import cn.yc.onepro.module.team.mvp.team.TeamClassifyPresenter

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/team/fr/team/teamClassify")
class TeamClassifyFragment :
    SunBaseRecycleFragment<TeamClassifyPresenter, ComClassifyAdapter, ComClassifyBean.ClassifyBean>(),
    TeamClassifyContacts.IView {
    lateinit var header: View
    lateinit var agentLeftTv: TextView
    lateinit var agentRightTv: TextView
    lateinit var agentSearchEt: EditText
    /**
     * Current search text; while empty, no filter is sent and onResume may reload, and its value
     * is passed on when an item is opened.
     */
    var keyWords = ""
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        baseLine.visibility = View.GONE
        header = LayoutInflater.from(mContext).inflate(R.layout.team_header_layout, null)
        agentLeftTv = header.findViewById<TextView>(R.id.agentLeftTv)
        agentRightTv = header.findViewById<TextView>(R.id.agentRightTv)
        agentSearchEt = header.findViewById<EditText>(R.id.agentSearchEt)
        mRefreshLayout.setEnableLoadMore(false)
        agentSearchEt.addTextChangedListener(object : TextWatcher {
            // Keeps keyWords in step with typing without reloading; only the search key triggers a
            // new request.
            override fun afterTextChanged(s: Editable) {
                keyWords = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        agentSearchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyBoard(header)
                keyWords = v.text.toString()
                if (TextUtils.isEmpty(keyWords)) {
                    keyWords = ""
                }
                showDialog()
                getData()
                true
            } else false
        }
        header.findViewById<View>(R.id.agentAddV).setOnClickListener {

        }

        // The adapter is created only once, so the header, layout manager and background are set
        // up only on the first pass, while the click listener below is set on every call.
        if (mAdapter == null) {
            mAdapter = ComClassifyAdapter()
            init(mAdapter)
            mAdapter.addHeaderView(header)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        }
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val data = mAdapter.data[position]
            // Opens the classification page for the tapped entry, passing its type, its type name
            // and the current search text.
            RouterUtils.getInstance().launchTeamClassify(data.type,data.type_name,keyWords)
        }
        initBottom()
        showLoading()
        getData()
    }

    private fun initData(agentMemberBean: ComClassifyBean?) {
        // A null response leaves both figures unchanged.
        agentMemberBean?.let {
            agentLeftTv.text = Utils.isEmptySetValue(agentMemberBean.transaction_count)
            agentRightTv.text = Utils.isEmptySetValue(agentMemberBean.sum_active)
        }
    }

    public override fun getData() {
        super.getData()
        val map = request()
        if (map != null) {
            mPresenter!!.request(map)
        }
    }

    /**
     * Adds a 50dp, centred footer note to the adapter; it is called from initViews after the
     * adapter exists.
     */
    fun initBottom() {
        val textView = TextView(mContext)
        textView.text = "注意事项：团队分类统计数据截止到昨日"
        textView.gravity = Gravity.CENTER
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenTools.dip2px(mContext, 50f)
        )
        textView.textSize = 10f
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_b8b8b8))
        mAdapter.addFooterView(textView)
    }

    private fun request(): HashMap<String, String>? {
        val value = HashMap<String, String>()
        // "condition" is added only for non-empty keywords, so an empty search sends an empty map
        // and loads the unfiltered list.
        if (!TextUtils.isEmpty(keyWords)) value["condition"] = keyWords
        return value
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only when no search is active and the list is empty. For example,
        // keyWords "" with 0 items triggers a load, while 3 items or a typed keyword leave the
        // list as it is.
        if (TextUtils.isEmpty(keyWords) && mAdapter.data.size <= 0) {
            showLoading()
            getData()
        }
    }

    override fun onRefreshSuccess(entity: BaseResponse<ComClassifyBean>?) {
        // Rewraps the nested list in a response of list type so setData can take it, while the
        // outer object feeds the header figures.
        val response = BaseResponse<MutableList<ComClassifyBean.ClassifyBean>>()
        response.data= entity?.data?.data
        var data = entity?.data
        initData(data)
        setData(false, false, response)
        if (Utils.checkListNotNull(data?.data)) {
            //有数据时头部放在列表中，否则放在固定的头部容器中
            mFlHeader.visibility = View.GONE
            // The header must be detached from mFlHeader before it is added to the adapter,
            // because an Android view can have only one parent.
            if (mFlHeader.childCount > 0) {
                mFlHeader.removeAllViews()
            }
            // Checking headerLayoutCount stops a second refresh that returns data from adding the
            // header twice.
            if (mAdapter.headerLayoutCount <= 0) {
                mAdapter.addHeaderView(header)
            }
        } else {
            // On an empty result, the header is taken out of the list and shown in the fixed
            // container, so the search box stays visible for a new query.
            mAdapter.removeHeaderView(header)
            if (mFlHeader.childCount <= 0) {
                mFlHeader.addView(header)
            }
            mFlHeader.visibility = View.VISIBLE
        }
    }
}

/*
 * Shows a list of classify entries below a header that holds a search box, two monthly figures and
 * an add button, inside a pull-to-refresh list with load-more turned off. Typing only stores the
 * text in keyWords. A search key action, or the first display, calls getData, which builds the
 * parameters through request and passes them to the presenter. The response comes back in
 * onRefreshSuccess, which fills the header figures, passes the item list to setData and places the
 * header according to whether the list has items. Tapping an item opens the next screen with its
 * type, its type name and the current keyWords.
 */
package cn.yc.onepro.module.team.fragment.commercial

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
import cn.yc.onepro.module.team.mvp.com.ComClassifyContacts
import cn.yc.onepro.module.team.mvp.com.ComClassifyPresenter

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

@Route(path = "/sun4/team/fr/team/commercialClassify")
class ComClassifyFragment : SunBaseRecycleFragment<ComClassifyPresenter, ComClassifyAdapter, ComClassifyBean.ClassifyBean>(),
    ComClassifyContacts.IView {
    lateinit var header: View;
    lateinit var agentLeftTv: TextView;
    lateinit var agentRightTv: TextView;
    lateinit var agentSearchEt: EditText;
    /**
     * Shared by the text watcher, the search action, request, onResume and item clicks. It follows
     * every edit, so a click passes along the typed text even if search was never pressed.
     */
    var keyWords = ""

    override fun initInject() {
        getFragmentComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        baseLine.visibility = View.GONE
        header = LayoutInflater.from(mContext)
            .inflate(R.layout.commercial_header_layout, null)
        agentLeftTv = header.findViewById(R.id.agentLeftTv);
        agentRightTv = header.findViewById(R.id.agentRightTv);
        agentSearchEt = header.findViewById(R.id.agentSearchEt);
        mRefreshLayout.setEnableLoadMore(false)

        agentSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                keyWords = s.toString()
            }
        })

        // Returning true consumes the search action. Every other action returns false, so its
        // normal handling still runs.
        agentSearchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyBoard(header)
                keyWords = v.text.toString()
                if (TextUtils.isEmpty(keyWords)) {
                    keyWords = ""
                }
                showDialog()
                getData()
                true
            } else {
                false
            }
        }
        header.findViewById<View>(R.id.agentAddV).setOnClickListener {
            RouterUtils.getInstance().launchComAddAgent()
        }
        // The adapter, the header inside it and the layout manager are only created when no
        // adapter exists yet. The click listener, the footer and the first load run on every call.
        if (mAdapter == null) {
            mAdapter = ComClassifyAdapter()
            init(mAdapter)
            mAdapter.addHeaderView(header)
            var layout = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecyclerView.layoutManager = layout
            mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            var bean = mAdapter.data[position]
            RouterUtils.getInstance()
                .launchComClassify(bean.type, bean.type_name, keyWords)
        }
        initBottom()
        showLoading()
        getData()
    }

    /**
     * A null bean leaves the figures from the previous response on screen.
     */
    private fun initData(agentMemberBean: ComClassifyBean?) {
        if (agentMemberBean != null) {
            agentLeftTv.text = Utils.isEmptySetValue(agentMemberBean.month_transaction)
            agentRightTv.text = Utils.isEmptySetValue(agentMemberBean.month_active_terminal)
        }
    }

    override fun getData() {
        super.getData()
        // request never returns null, so the let block always runs. The safe call skips the
        // request when mPresenter is null.
        val map = request()
        map?.let {
            mPresenter?.request(map)
        }
    }

    fun initBottom() {
        var view = TextView(mContext)
        // Appended as an adapter footer. It is a full-width, 50dp-tall, centred line of small grey
        // text below the rows.
        view.text = "注意事项：商户分类统计数据截止到昨日"
        view.gravity = Gravity.CENTER
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(mContext, 50f))
        view.textSize = 10f
        view.setTextColor(ContextCompat.getColor(mContext, R.color.color_b8b8b8))
        mAdapter.addFooterView(view)
    }

    /**
     * For example, keyWords "abc" gives {condition=abc}, while an empty keyword gives an empty
     * map, so the request carries no filter.
     */
    private fun request(): HashMap<String, String>? {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(keyWords)) {
            params["condition"] = keyWords
        }
        return params
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when no keyword is set and the list holds no rows. Returning to a filled or
        // filtered list keeps the results already shown.
        if (TextUtils.isEmpty(keyWords)) {
            if(mAdapter.data.size <=0){
                showLoading()
                getData()
            }
        }
    }

    override fun onRefreshSuccess(entity: BaseResponse<ComClassifyBean>?) {
        // The response wraps a ComClassifyBean. Its inner list is wrapped again in a BaseResponse
        // of list type, so setData receives the list shape the base list works with.
        var baseResponse = BaseResponse<List<ComClassifyBean.ClassifyBean>>()
        var data = entity?.data
        initData(data)
        baseResponse.data = entity?.data?.data
        setData(false, false, baseResponse)
        // When there are items, the header scrolls as an adapter header and mFlHeader is cleared
        // and hidden. With an empty or null list, the header moves into mFlHeader, so the search
        // box stays visible without rows. A view can have only one parent, so it is removed from
        // one container before it is added to the other. The count checks stop it from being added
        // twice.
        if (Utils.checkListNotNull(data?.data)) {
            mFlHeader.visibility = View.GONE
            if (mFlHeader.childCount > 0) {
                mFlHeader.removeAllViews()
            }
            if (mAdapter.headerLayoutCount <= 0) {
                mAdapter.addHeaderView(header)
            }
        } else {
            mAdapter.removeHeaderView(header)
            if (mFlHeader.childCount <= 0) {
                mFlHeader.addView(header)
            }
            mFlHeader.visibility = View.VISIBLE
        }
    }

}

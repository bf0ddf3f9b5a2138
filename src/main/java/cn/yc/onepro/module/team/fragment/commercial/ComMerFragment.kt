/*
 * Shows a searchable, paged list of members under a header with two monthly figures. initViews
 * builds the header and adapter and wires the search box. onResume loads when the list is empty.
 * getData and getLoadMore send the same parameter map from request to the presenter. Its callbacks
 * onRefreshSuccess, onLoadSuccess and onLoadFail fill or extend the list. Two EventBus subscribers
 * patch single rows by position, and they receive events only between the register call in
 * initViews and the unregister call in onDestroyView.
 */
package cn.yc.onepro.module.team.fragment.commercial

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ComBean
import cn.yc.onepro.event.MessageMemBindEvent
import cn.yc.onepro.event.MessageMemEvent
import cn.yc.onepro.module.team.adapter.commercial.ComAdapter
import cn.yc.onepro.module.team.mvp.ComContacts
import cn.yc.onepro.module.team.mvp.ComPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/sun4/team/fr/team/commercial")
class ComMerFragment : SunBaseRecycleFragment<ComPresenter, ComAdapter, ComBean.DetailList>(), ComContacts.IView {
    /**
     * Inflated once in initViews. It is then moved between the adapter's header slot and
     * mFlHeader, depending on whether the last refresh returned rows.
     */
    lateinit var header: View
    lateinit var agentLeftTv: TextView
    lateinit var agentRightTv: TextView
    lateinit var agentSearchEt: EditText
    lateinit var bottomCl: View

    /**
     * Filled by ARouter from the "type" and "data" arguments; keyWords is later overwritten by
     * whatever is typed in the search box.
     */
    @JvmField
    @Autowired(name = "type") var type = 0
    @JvmField
    @Autowired(name = "data") var keyWords = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before agentSearchEt.setText(keyWords) below, so the field starts with the
        // keyword passed in the route arguments.
        ARouter.getInstance().inject(this)
        hideTitle()
        baseLine.visibility = View.GONE
        // Must be matched by the unregister in onDestroyView, or the subscribers would keep
        // receiving events for a destroyed view.
        EventBus.getDefault().register(this)
        header = LayoutInflater.from(mContext).inflate(R.layout.commercial_header_layout, null)
        agentLeftTv = header.findViewById<View>(R.id.agentLeftTv) as TextView
        bottomCl = header.findViewById(R.id.bottomCl)
        bottomCl.visibility = View.GONE
        agentRightTv = header.findViewById<View>(R.id.agentRightTv) as TextView
        agentSearchEt = header.findViewById<View>(R.id.agentSearchEt) as EditText
        agentSearchEt.setText(keyWords)
        header.findViewById<View>(R.id.agentAddV).setOnClickListener { }
        // The adapter, its header and the layout manager are set up only while mAdapter is null;
        // later calls reuse the existing adapter.
        if (mAdapter == null) {
            mAdapter = ComAdapter()
            init(mAdapter)
            mAdapter?.addHeaderView(header)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        }
        agentSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Keeps keyWords in step with each edit, so load-more and onResume use the current
            // text even if search was never pressed.
            override fun afterTextChanged(s: Editable) {
                keyWords = s.toString()
            }
        })
        /*
         * 搜索
         */
        agentSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, i: Int, event: KeyEvent?): Boolean {
                // Only the IME search action triggers a query; other actions return false and are
                // left to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideKeyBoard(header)
                    keyWords = v.text.toString()
                    if (TextUtils.isEmpty(keyWords)) {
                        keyWords = ""
                    }
                    showDialog()
                    getData()
                    return true
                }
                return false
            }
        })
        /*
         * 点击事件
         */
        mAdapter.setOnItemClickListener { adapter, view12, i ->  val bean = mAdapter.getItem(i)
            RouterUtils.getInstance().launchMemDetail(i, bean!!.id)
            //消除消息
            if (bean.is_new == 1) {
                bean.is_new = 0
                mAdapter.setData(i, bean)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only when the adapter holds no rows, so coming back from the detail screen keeps
        // the rows already loaded.
        if (mAdapter.data.size <= 0) {
            showLoading()
            getData()
        }
    }

    private fun initData(agentMemberBean: ComBean?) {
        if (agentMemberBean != null) {
            agentLeftTv.text = Utils.isEmptySetValue(agentMemberBean.month_transaction)
            agentRightTv.text = Utils.isEmptySetValue(agentMemberBean.month_active_terminal)
        }
    }

    override fun getData() {
        super.getData()
        val map = request()
        if (map != null) {
            mPresenter?.request(map)
        }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        val map = request()
        if (map != null) {
            mPresenter?.loadMore(map)
        }

    }

    /**
     * For example, keyWords "abc" and type 2 give {condition=abc, type=2}. With an empty keyWords,
     * the condition key is left out entirely.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(keyWords)) {
            map["condition"] = keyWords
        }
        map["type"] = type.toString()
        return map
    }

    /**
     * Updates the two header figures and passes the detail list to setData with false as the first
     * argument; onLoadSuccess passes true.
     */
    override fun onRefreshSuccess(entity: BaseResponse<ComBean>?) {
        val deta: ComBean? = entity?.data
        initData(deta)
        mRefreshLayout.setEnableLoadMore(true)//启动上拉加载功能
        val detail = BaseResponse<List<ComBean.DetailList>>()
        detail.data = deta?.detail
        setData(false, false, detail)
        /*
         * 是否有数据
         */
        if (Utils.checkListNotNull(deta?.detail)) {
            mFlHeader.visibility = View.GONE
            if (mFlHeader.childCount > 0)
                mFlHeader.removeAllViews()
            if (mAdapter.headerLayoutCount <= 0)
                mAdapter.addHeaderView(header)
        } else {
            mAdapter.removeHeaderView(header)
            if (mFlHeader.childCount <= 0)
                mFlHeader.addView(header)
            mFlHeader.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageMemEvent) {
        // event.position is used as an adapter index. A blank avatar or nick leaves that field
        // unchanged.
        val bean = mAdapter.getItem(event.position)
        if (!cn.yc.onepro.utils.TextUtils.isEmpty(event.avatar)) {
            bean!!.avatar = event.avatar
        }
        if (!cn.yc.onepro.utils.TextUtils.isEmpty(event.nick)) {
            bean!!.nickname = event.nick
        }
        mAdapter.setData(event.position, bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageBindEvent(event: MessageMemBindEvent) {
        // A position of -1 leaves every row untouched. Otherwise the row is marked bound with
        // is_bind "1", and its brand and terminal serial are set.
        if (event.position != -1) {
            val position = event.position
            val bean = mAdapter.getItem(position)
            bean!!.is_bind = "1"
            bean.brand_name = event.brandName
            bean.terminal_sn = event.sn
            mAdapter.setData(position, bean)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A loaded page only adds detail rows; the monthly header figures keep the values from the
     * last refresh.
     */
    override fun onLoadSuccess(entity: BaseResponse<ComBean>?) {
        val detail = BaseResponse<List<ComBean.DetailList>>()
        detail.data = entity!!.data.detail
        setData(true, false, detail)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}

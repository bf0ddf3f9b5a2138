/*
 * Shows a team-member list reached by router path, taking a list type and a starting search
 * keyword and sending them as "condition" and "type" to the presenter. Members appear in a
 * RecyclerView below a header that shows totals and a search box. A keyboard search reloads the
 * first page, and load-more reuses the same parameters. Each refresh result also decides where the
 * header lives: inside the adapter when Utils.checkListNotNull accepts the user list, otherwise in
 * mFlHeader above the list. The fragment registers with EventBus in initViews and unregisters in
 * onDestroyView, and applies nickname updates from MessageTeamEvent to the row at the event's
 * position.
 */
package cn.yc.onepro.module.team.fragment.team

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
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.event.MessageTeamEvent
import cn.yc.onepro.module.team.adapter.TeamAdapter
import cn.yc.onepro.module.team.mvp.team.TeamContacts
import cn.yc.onepro.module.team.mvp.team.TeamPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.HashMap

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/sun4/team/fr/team/team")
class TeamChildFragment : SunBaseRecycleFragment<TeamPresenter, TeamAdapter, TeamDetailBean>(),
    TeamContacts.IView {

    /**
     * Filled by ARouter.inject in initViews from the "type" extra, and sent as its decimal string,
     * so 2 becomes "2".
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    /**
     * Injected from the "data" extra as the initial search text. After that it tracks every edit
     * of the search box, so a later load-more sends whatever is typed even if search was never
     * pressed.
     */
    @Autowired(name = "data")
    @JvmField
    var keyWords: String = ""


    lateinit var agentLeftTv: TextView
    lateinit var agentRightTv: TextView
    lateinit var agentSearchEt: EditText
    /**
     * A single inflated header view that moves between the adapter header and mFlHeader. A view
     * can have only one parent, which is why onRefreshSuccess removes it from one place before
     * adding it to the other.
     */
    lateinit var header: View
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle();
        // Must run before the header is filled, because keyWords is copied into the search box a
        // few lines below.
        ARouter.getInstance().inject(this)
        baseLine.visibility = View.GONE
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this)
        header = LayoutInflater.from(mContext).inflate(R.layout.team_header_layout, null)
        agentLeftTv = header.findViewById(R.id.agentLeftTv)
        agentRightTv = header.findViewById(R.id.agentRightTv)
        agentSearchEt = header.findViewById(R.id.agentSearchEt)
        agentSearchEt.setText(keyWords);
        header.findViewById<View>(R.id.bottomCl).visibility = View.GONE;
        header.findViewById<View>(R.id.agentAddV)
            .setOnClickListener { }
        // The adapter is created only once, so a repeated initViews keeps the existing adapter and
        // its attached header.
        if (mAdapter == null) {
            mAdapter = TeamAdapter()
            init(mAdapter)
            mAdapter.addHeaderView(header)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white))
        }
        agentSearchEt.addTextChangedListener(object : TextWatcher {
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

        // Only the keyboard search action is consumed. Other actions return false, so the default
        // editor handling still runs.
        agentSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideKeyBoard(header);
                    keyWords = v.text.toString();
                    if (TextUtils.isEmpty(keyWords)) {
                        keyWords = "";
                    }
                    showDialog();
                    getData();
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                var memberBean = mAdapter.data[position];
                RouterUtils.getInstance().launchTeamDetail(position, memberBean.id)
                // Clearing is_new and writing the row back refreshes that row, so its new-member
                // state goes away once the member has been opened.
                if (memberBean.is_new == 1) {
                    memberBean.is_new = 0;
                    mAdapter.setData(position, memberBean)
                }
            }

        });

        getData();
    }


    /**
     * When the data is null, the totals already on screen are left unchanged.
     */
    private fun initData(agentMemberBean: TeamBean?) {
        if (agentMemberBean != null) {
            agentLeftTv.text = Utils.isEmptySetValue(agentMemberBean.transaction_count);
            agentRightTv.text = Utils.isEmptySetValue(agentMemberBean.sum_active)
        }

    }


    override fun getData() {
        super.getData()
        var map = request();
        // request always returns a map, so this check always passes.
        if (map != null) {
            mPresenter!!.request(map)
        }
    }


    override fun getLoadMore() {
        super.getLoadMore()
        var map = request();
        if (map != null) {
            mPresenter!!.loadMore(map)
        }
    }

    /**
     * condition carries keyWords after it passes through Utils.isEmptySetValue, and type carries
     * the injected list type.
     */
    private fun request(): HashMap<String, String> {
        var map = HashMap<String, String>();
        map.put("condition", Utils.isEmptySetValue(keyWords));
        map.put("type", type.toString())
        return map;
    }


    override fun onRefreshSuccess(entity: BaseResponse<TeamBean>?) {
        //解析





        var agentMemberBean = entity?.data
        // The header totals are updated only on refresh; load-more pages never change them.
        initData(agentMemberBean)


        // The first argument separates refresh from load-more, and onLoadSuccess passes true.
        setResponse(false, entity)

        //头部
        if (Utils.checkListNotNull(agentMemberBean?.user_list)) {
            mFlHeader.visibility = View.GONE
            if (mFlHeader.childCount > 0) {
                mFlHeader.removeAllViews()
            }
            // The headerLayoutCount check stops the same header from being added twice across
            // repeated refreshes.
            if (mAdapter.headerLayoutCount <= 0) {
                mAdapter.addHeaderView(header)
            }
        } else {
            // The header moves into the fixed frame, so the totals and search box stay reachable
            // when the list has nothing to show.
            mAdapter.removeHeaderView(header)
            if (mFlHeader.childCount <= 0) {
                mFlHeader.addView(header)
            }
            mFlHeader.visibility = View.VISIBLE
        }


    }

    override fun onLoadSuccess(entity: BaseResponse<TeamBean>?) {
        setResponse(true, entity);

    }

    private fun setResponse(isLoadMore: Boolean, entity: BaseResponse<TeamBean>?) {
        // Only user_list is wrapped in a new response so the base list handling gets
        // List<TeamDetailBean>. Its data is null when the entity or its data is null.
        var baseResponse = BaseResponse<List<TeamDetailBean>>()
        var userList = entity?.data?.user_list;

        baseResponse.data = userList;
        setData(isLoadMore, false, baseResponse)
    }


    override fun onLoadFail(entity: BaseResponse<*>?) {
        loadMoreError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageTeamEvent) {
        // messageEvent.position indexes mAdapter.data directly, so a position outside the loaded
        // rows throws.
        var mbean = mAdapter.data[messageEvent.position];
        mbean.other_nickname = messageEvent.nick;
        mAdapter.setData(messageEvent.position, mbean)
    }

}

/*
 * Shows a searchable, paged list of terminals for the brand passed in the route extra, and returns
 * the tapped item to the caller in the "data" extra with RESULT_OK. In initViews, ARouter
 * injection fills brand first; the brand is then marked isMemBind and passed to the adapter before
 * the first load. getData and getLoadMore both build their parameters through request(), which
 * reads the brand id and the current keyWords, so the search field state feeds every page request.
 * Refresh results go to setData with a false first flag and clear the adapter selection, while
 * load-more results pass true.
 */
package cn.yc.onepro.module.memBind.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.homeTrans.adapter.SelectMachinesAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransSelectContacts
import cn.yc.onepro.module.homeTrans.mvp.TransSelectPresenter
import cn.yc.onepro.module.terRecall.impl.SelectInterface

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * @description:选择机具
 */
@Route(path = "/sun4/main/mem/transfer/list")
class MemTerminalSelectActivity : SunBaseRecycleActivity<TransSelectPresenter, SelectMachinesAdapter, TransMachinesBean>()
    , TransSelectContacts.IView, SelectInterface {

    /**
     * Filled from the "KT_BRAND" extra when ARouter injection runs in initViews; it stays null if
     * the extra is absent, and then isMemBind is never set.
     */
    @Autowired(name = "KT_BRAND")
    @JvmField
    var brand: TransBrandBean? = null
    /**
     * Sent as "condition" in every request; the text watcher updates it on each edit, so a
     * load-more after typing, without pressing search, already uses the new text.
     */
    var keyWords = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    lateinit var agentSearchEt: EditText

    override fun initViews() {
        super.initViews()

        // Must run before brand is read below, or brand is still null when it is flagged and
        // handed to the adapter.
        ARouter.getInstance().inject(this)

        setTitleId(R.string.title_terminal_list)

        mRefreshLayout.setBackgroundResource(R.color.white)
        mAdapter = SelectMachinesAdapter()
        // The flag is set before setBrandData, so the adapter receives the brand already marked as
        // a member-bind selection.
        brand?.isMemBind = true
        mAdapter.setBrandData(brand)
        init(mAdapter)

        mRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }

        //添加搜索条件
        val header = LayoutInflater.from(mContext)
            .inflate(R.layout.mem_bind_terminal_header_layout, null)
        // agentSearchEt is lateinit and assigned only here, so reading it before initViews throws.
        agentSearchEt = header.findViewById(R.id.agentSearchEt)
        mFlHeader.addView(header)

        agentSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                keyWords = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Only the IME search action reloads the list; returning false for other actions leaves
        // them to the default editor handling.
        agentSearchEt.setOnEditorActionListener { v, i, event ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyBoard(header)
                keyWords = v.text.toString()
                if (TextUtils.isEmpty(keyWords)) {
                    keyWords = ""
                }
                // A search reload shows a dialog, while the first load at the end of initViews
                // uses showLoading instead.
                showDialog()
                getData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Tapping an item ends the screen at once, passing that single item back to the caller.
        mAdapter.setOnItemClickListener { _, _, position ->

            val intent = Intent()
            intent.putExtra("data", mAdapter.getItem(position))
            mContext.setResult(Activity.RESULT_OK, intent)
            mContext.finish()
        }
        mAdapter.setSelectedListener(this)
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

    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["id"] = cn.yc.onepro.utils.Utils.isEmptySetValue(brand?.id)
        map["condition"] = Utils.isEmptySetValue(keyWords)
        return map
    }


    override fun onRefreshSuccess(entity: BaseResponse<List<TransMachinesBean>>?) {
        setData(false, false, entity)
        // Selection is cleared only after a refresh; load-more keeps whatever the adapter has
        // selected.
        mAdapter.selectAllCancle()
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransMachinesBean>>?) {
        setData(true, false, entity)
    }

    /**
     * Left empty, so selection changes from the adapter have no effect here; only an item tap
     * produces a result.
     */
    override fun onClickSelect(isSelect: Boolean,num:Int) {
    }
}

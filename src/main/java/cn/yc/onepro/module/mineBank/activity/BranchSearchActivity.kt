/*
 * Searches the branches of one bank in one province and returns the chosen branch to the caller.
 * bank_symbol and bank_prov come from the routed "data" card, and the branch keyword comes from a
 * search field in an inflated header. Each refresh or load-more sends these three values to the
 * presenter. Each response's bank list is rewrapped and handed to the base setData, with isLoad
 * false for a refresh and true for a load-more. Tapping a row sets RESULT_OK with that bean under
 * "data" and finishes the screen.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.CleanEditText
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.BankBranchBean
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.module.mineBank.adapter.BranchAdapter
import cn.yc.onepro.module.mineBank.mvp.BankBindSearchContacts
import cn.yc.onepro.module.mineBank.mvp.BankBindSearchPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/bank/branch")
class BranchSearchActivity : SunBaseRecycleActivity<BankBindSearchPresenter, BranchAdapter, BankBranchBean.BankBean>(), BankBindSearchContacts.IView {

    /**
     * It is assigned from the inflated header in initViews. As a lateinit field, reading it before
     * that throws.
     */
    lateinit var agentSearchEt: CleanEditText

    @Autowired(name = "data")
    @JvmField
    var bankInfo: BankListBean? = null

    /**
     * This is the keyword sent as bank_branch. It starts empty and is shared by refresh and
     * load-more requests.
     */
    var keyWords: String = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This fills bankInfo before the first getData at the end of this method reads it in
        // request().
        ARouter.getInstance().inject(this)

        mComTitle.setTitle(R.string.title_bind_bank_info)
        mAdapter = BranchAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val header = View.inflate(mContext, R.layout.bank_bind_header_layout, null)
        agentSearchEt = header.findViewById(R.id.agentSearchEt)
        mFlHeader.addView(header)

        // keyWords follows every edit, so a load-more after typing already uses the new text, even
        // if search was never pressed.
        agentSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                keyWords = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        agentSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action starts a request. Other actions return false and are
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideKeyBoard(header)
                    // The text is used as typed, without trimming, so surrounding spaces are sent
                    // too.
                    val trim = v.text.toString()
                    keyWords = trim
                    if (TextUtils.isEmpty(trim)) {
                        keyWords = ""
                    }
                    showDialog()
                    getData()
                    return true
                }
                return false
            }
        })

        // Position i indexes the adapter's current data. BankBean must be Serializable or
        // Parcelable for this putExtra call to compile.
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = mAdapter!!.data[i]
            val intent = Intent()
            intent.putExtra("data", bean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The first load runs with an empty keyWords, unless text was already entered.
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
     * Missing bankInfo fields become empty strings. For example, with keyWords "abc", the map has
     * bank_symbol, bank_prov and bank_branch="abc".
     */
    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["bank_symbol"] = bankInfo?.bank_symbol ?: ""
        map["bank_prov"] = bankInfo?.bank_prov ?: ""
        map["bank_branch"] = keyWords
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<BankBranchBean>) {
        setResData(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<BankBranchBean>) {
        setResData(true, entity)
    }

    /**
     * The presenter returns BankBranchBean, but the list base expects a list of BankBean, so the
     * bank field is moved into a new response. If entity.data is null, a null list is passed on.
     */
    private fun setResData(isLoad: Boolean, entity: BaseResponse<BankBranchBean>) {
        val response = BaseResponse<List<BankBranchBean.BankBean>>()
        response.data = entity.data?.bank
        setData(isLoad, false, response)
    }

    /**
     * Only load-more failures are overridden here. They are reported to the list through
     * loadMoreError.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}

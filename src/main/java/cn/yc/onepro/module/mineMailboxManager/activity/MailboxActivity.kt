/*
 * Lists the user's mailboxes, lets them be deleted, and offers a footer button for adding one. The
 * list reloads on every resume, so edits made on another screen show up on return. Each delete
 * goes through the presenter, and on success only that row is removed locally. setBtn then keeps
 * the limit of five entries and the empty page up to date. When type is 1 the screen works as a
 * picker and returns the chosen bean, or a forwarded result, under "SUN_EXTRA_ONE".
 */
package cn.yc.onepro.module.mineMailboxManager.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.module.mineMailboxManager.adapter.MailboxAdapter
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxListContacts
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxListPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

/**
 * 邮箱列表
 */
@Route(path = "/sun4/mine/set/mailbox")
class MailboxActivity : SunBaseRecycleActivity<MailboxListPresenter, MailboxAdapter, MailboxBean>(), MailboxListContacts.IView {
    /**
     * This button comes from the inflated footer and stays null until initViews runs.
     */
    var addBtn: MyButton? = null

    /**
     * ARouter fills this from the "type" extra. The value 1 turns on picker behaviour in the
     * item-tap and activity-result handlers.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mAdapter = MailboxAdapter()
        init(mAdapter)
        mComTitle.setTitle(R.string.title_mailbox)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // getData sends no page parameter, so the whole list comes in one response and paging is
        // switched off.
        mRefreshLayout.setEnableLoadMore(false)
        // 底部添加按钮
        val view = View.inflate(mContext, R.layout.mailbox_list_footer, null)
        addBtn = view.findViewById(R.id.addBtn)
        mFlBottom.addView(view)
        addBtn?.setClick(true)

        // Passes null as the mailbox, so no existing entry is supplied to the launched screen.
        addBtn?.setOnClickListener { RouterUtils.getInstance().launchMailBoxDetail(mContext, null) }
        mAdapter.setOnItemClickListener { _, _, i ->
            val bean = mAdapter.data[i]
            // Only type 1 reacts to a tap. For any other value, tapping a row does nothing.
            when (type) {
                1 -> {
                    // 把数据传回去
                    val intent = Intent()
                    // The bean is returned under "SUN_EXTRA_ONE", the same key MailboxAddActivity
                    // uses for its result.
                    intent.putExtra("SUN_EXTRA_ONE", bean as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // 删除邮箱
        mAdapter.setNoticeNumChangeListener(object : MailboxAdapter.NoticeNumChangeListener {
            override fun delete(position: Int) {
                // The position is passed through to the presenter so that onSuccessDelete removes
                // this same row.
                val bean = mAdapter.data[position]
                showDialog()
                val params = HashMap<String, String>()
                params["id"] = Utils.isEmptySetValue(bean.id)
                mPresenter?.deleteMail(params, position)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, including after coming back from the add
        // screen, so the list is always fetched again.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        val parmas = HashMap<String, String>()
        // The map is empty, so the presenter receives no filter or page values.
        mPresenter?.getMailboxList(parmas)
    }

    override fun onSuccessDelete(entity: BaseResponse<Any>, position: Int) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_mailbox_delete)
        // The row is removed locally instead of reloading the list, and setBtn then re-checks the
        // limit and the empty state.
        mAdapter.remove(position)
        setBtn()
    }

    override fun onFailDelete(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }


    override fun onRefreshSuccess(entity: BaseResponse<List<MailboxBean>>?) {
        setData(false, false, entity)
        // showCompleted is called only when the bottom container holds a view, and initViews adds
        // the footer to it.
        if (mFlBottom.childCount > 0) showCompleted()
        setBtn()
    }

    /**
     * 最多五个邮箱，满了禁用添加按钮；列表为空时显示空页面
     */
    private fun setBtn() {
        // Example: with 5 entries the button is disabled. Deleting one leaves 4 and enables it
        // again.
        if (mAdapter.data.size >= 5) {
            addBtn?.setClick(false)
        } else {
            addBtn?.setClick(true)
        }
        // This also covers the case where the last mailbox was just deleted, which brings back the
        // empty page.
        if (!Utils.checkListNotNull(mAdapter.data)) {
            mAdapter.setEmptyView(loadPage)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // For request code 123 in picker mode, the returned intent is passed on unchanged as
            // this screen's result and the screen closes. The caller thus gets the mailbox without
            // a second tap.
            123 -> if (type == 1) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}

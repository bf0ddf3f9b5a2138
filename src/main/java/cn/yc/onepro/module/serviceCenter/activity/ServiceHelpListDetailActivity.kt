/*
 * Shows one help article in an AgentWeb view placed in the list header, with "resolved" and "not
 * resolved" icons and up to four related questions below it. The router injects id and brandId,
 * which is stored as cateId. getData sends both to the presenter. onRefreshSuccess loads info.path
 * into the header container and hides the related title and divider when there is no list. Tapping
 * a feedback icon records type and posts id and type. onSuccessResolve then marks that icon, and
 * later taps are ignored. Key presses and lifecycle calls go to AgentWeb once it has been built.
 */
package cn.yc.onepro.module.serviceCenter.activity

import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.ServiceHelpListBean
import cn.yc.onepro.module.serviceCenter.adapter.ServiceListAdapter
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpListContacts
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpListPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * @description 帮助中心详情
 */
@Route(path = "/sun4/main//service/help/cate/detail")
class ServiceHelpListDetailActivity : SunBaseRecycleActivity<ServiceHelpListPresenter, ServiceListAdapter, ServiceHelpListBean.InfoBean>(), ServiceHelpListContacts.IView {


    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    /**
     * This is filled from the "brandId" extra, not "id", and is handed on when a related question
     * is opened.
     */
    @Autowired(name = "brandId")
    @JvmField
    var cateId: String? = null
    /**
     * Stays null until onRefreshSuccess builds the web view, so the key and lifecycle forwarding
     * below uses ?. and does nothing before then.
     */
    private var mAgentWeb: AgentWeb? = null
    private var containerLl: LinearLayout? = null
    private var resolveIv: ImageView? = null
    private var noResolveIv: ImageView? = null
    private var policyNameTv: TextView? = null
    private var viewLine: View? = null
    var infoBean: ServiceHelpListBean.InfoBean? = null
    /**
     * 1 means resolved and 2 means not resolved. A click sets it before the request, and
     * onSuccessResolve reads it to pick which icon to mark.
     */
    var type: Int = 1

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_help_center_detail)

        mAdapter = ServiceListAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // Opens another detail screen for the related question and keeps the same cateId.
            RouterUtils.getInstance().launchHelpListDetail(bean.id, cateId)

        }
        // Pull-to-refresh and load-more are both off, so the single getData call below loads both
        // the article and the related list.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(false)
        initHeader()
        showLoading()
        getData()
    }


    fun initHeader() {
        val view = View.inflate(mContext, R.layout.service_help_webview_header_layout, null)
        containerLl = view.findViewById(R.id.containerLl)
        resolveIv = view.findViewById(R.id.resolveIv)
        noResolveIv = view.findViewById(R.id.noResolveIv)
        policyNameTv = view.findViewById(R.id.policyNameTv)
        viewLine = view.findViewById(R.id.viewLine)
        // The type field must be set before resolve is sent, because the success callback carries
        // no hint of which icon was tapped.
        resolveIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                type = 1
                resolve("1")
            }
        })
        noResolveIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                type = 2
                resolve("2")
            }
        })

        mAdapter.addHeaderView(view)
    }

    private fun resolve(type: String) {
        // An icon becomes selected only after a successful request, so from then on both icons
        // stop sending. A failed request leaves both unselected, and the user can try again.
        if (resolveIv != null && resolveIv!!.isSelected()) {
            return
        }
        if (noResolveIv != null && noResolveIv!!.isSelected()) {
            return
        }
        showDialog()
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(id)
        // This parameter hides the field of the same name, so the string "1" or "2" is what gets
        // sent.
        map["type"] = Utils.isEmptySetValue(type)
        mPresenter?.resolve(map)
    }

    private fun initWeb(containerLl: LinearLayout, url: String) {
        LogUtils.i("url===>>>$url")
        // Places the web view in containerLl with full width (-1) and wrap-content height (-2),
        // routes page events through mWebViewClient and starts loading url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(containerLl, LinearLayout.LayoutParams(-1, -2))
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url)
        // A wide viewport together with overview mode makes the page scale to fit the view's
        // width.
        mAgentWeb?.agentWebSettings?.webSettings?.setUseWideViewPort(true)//自适应屏幕
        mAgentWeb?.agentWebSettings?.webSettings?.setLoadWithOverviewMode(true)
        mAgentWeb?.webCreator?.webView?.setLayerType(View.LAYER_TYPE_NONE, null)


    }

    /**
     * This client exists so that onPageFinished can shrink oversized images and re-lay out the
     * header.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.i("height===>>" + view?.height)
            LogUtils.i("height===>>" + ScreenTools.dip2px(mContext, view?.height!!.toFloat()))
            // 将超出页面宽度的图片缩放到页面宽度
            view?.loadUrl("javascript:function ResizeImages() {"
                    + "var myimg,oldwidth;"
                    + "var maxwidth = document.body.clientWidth;" //屏幕宽度
                    + "for(i=0;i <document.images.length;i++){"
                    + "myimg = document.images[i];"
                    + "if(myimg.width > maxwidth){"
                    + "oldwidth = myimg.width;"
                    + "myimg.width = maxwidth;"
                    + "}" + "}" + "}")
            // The script function must be defined first, by the load above, before it can be
            // called. For example, with a 360-wide body, a 1200-wide image gets width 360, and
            // narrower images are left alone.
            view?.loadUrl("javascript:ResizeImages();")
            // After 500 ms the header container asks for a new layout, so it can measure the web
            // view again once the images have been resized.
            containerLl?.postDelayed({
                LogUtils.i("height===>>" + view?.height)
                containerLl?.requestLayout()
            }, 500L)

        }
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["category_id"] = Utils.isEmptySetValue(cateId)
        map["id"] = Utils.isEmptySetValue(id)
        // Asks for at most 4 related questions.
        map["limit"] = "4"
        return map
    }

    override fun onSuccessResolve(entity: BaseResponse<Any>) {
        dismissDialog()
        // The field set by the click decides which icon is marked selected, and that selection
        // then blocks further feedback in resolve.
        if (type == 1) {
            resolveIv?.isSelected = true
            resolveIv?.setImageResource(R.drawable.ic_help_has_reslove)
        } else {
            noResolveIv?.isSelected = true
            noResolveIv?.setImageResource(R.drawable.ic_help_no_reslove_select)
        }
    }

    /**
     * Shows the server's message and leaves both icons unselected, so the feedback can be sent
     * again.
     */
    override fun onFailResolve(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        val data = entity?.data
        data?.let { bean ->
            bean.info?.let { info ->
                containerLl?.let {
                    // Web content loads only when both info and the header container exist.
                    initWeb(it, info.path!!)
                }
            }
            // When Utils.checkListNotNull rejects the related list, the section title and divider
            // are hidden so that no empty section shows under the article.
            if (!Utils.checkListNotNull(bean.list)) {
                if (policyNameTv != null) {
                    policyNameTv?.visibility = View.GONE
                }
                viewLine?.visibility = View.GONE
            }
        }
        setReonse(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        setReonse(true, entity)
    }


    fun setReonse(isloadMore: Boolean, entity: BaseResponse<ServiceHelpListBean>?) {
        val response = BaseResponse<List<ServiceHelpListBean.InfoBean>>()
        val data = entity?.data
        data?.let {
            response.setData(it.list)
        }
        setData(isloadMore, false, response)
        // The header is added in initHeader before the first load, so this check passes after each
        // response, and showCompleted pairs with showLoading in initViews.
        if (mAdapter.headerLayoutCount > 0) {
            showCompleted()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When AgentWeb reports that it handled the key, for example by going back in its page
        // history, the activity does not process it.
        val handle = mAgentWeb?.handleKeyEvent(keyCode, event)
        if (handle == true) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause. On destroy, the web view is
        // torn down after super.onDestroy.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }



    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
    }
}

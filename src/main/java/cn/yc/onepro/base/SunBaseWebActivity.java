package cn.yc.onepro.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.TextUtils;
import cn.yc.onepro.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * Web screen using base_webview: an AgentWeb page fills container under the title bar and
 * viewLine. initViews does not load anything; subclasses call initWeb, which opens getUrl().
 */
public abstract class SunBaseWebActivity extends SunBaseActivity {
    @BindView(R.id.container)
    protected LinearLayout container;
    @BindView(R.id.viewLine)
    protected View viewLine;

    protected AgentWeb mAgentWeb;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; the error is only logged.
            handler.cancel();
            LogUtils.i(error.toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.i(error.getDescription());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i("url =====>>>" + url);
            // Shrinks every image wider than the body to the body width.
            view.loadUrl("javascript:function ResizeImages() {"
                    + "var myimg,oldwidth;" + "var maxwidth = document.body.clientWidth;"
                    + "for(i=0;i <document.images.length;i++){"
                    + "myimg = document.images[i];" + "if(myimg.width > maxwidth){" + "oldwidth = myimg.width;"
                    + "myimg.width = maxwidth;"
                    + "}" + "}" + "}");
            view.loadUrl("javascript:ResizeImages();");
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title fills the bar only when no title was set beforehand.
            if (mComTitle != null && TextUtils.isEmpty(mComTitle.getTitle())) {
                mComTitle.setTitle(title);
            }
        }
    };

    /**
     * Builds the page in container and opens getUrl(). showIndicator adds a progress line over
     * the page while it loads.
     */
    protected void initWeb(boolean showIndicator) {
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1));
        AgentWeb.CommonBuilder builder = showIndicator ? indicatorBuilder.useDefaultIndicator() : indicatorBuilder.closeIndicator();
        mAgentWeb = builder
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        WebSettings webSetting = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * Back steps through the page history first; the screen sees only keys the page leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_webview;
    }

    public abstract String getUrl();
}

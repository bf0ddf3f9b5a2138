/*
 * Base activity for screens that show one WebView page, whose address subclasses return from
 * getUrl. initWeb sets up scripting, zoom, storage and how the page fits the screen. The client
 * objects log page events, cancel loads that hit certificate errors, and shrink oversized images
 * after each page finishes. They also copy the page title into the title bar when no title was
 * set.
 */
package cn.yc.onepro.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.DisplayMetrics;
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

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public abstract class SunBaseWebOneActivity extends SunBaseActivity {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.webView)
    WebView webView;
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled on any certificate error, and the error text is logged only on
            // API 23 and later.
            handler.cancel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.i(error.toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription exists only from API 23, hence the version check.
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

            // Defines a script function that caps each image's width at the body's client width,
            // then the next line calls it; it runs after load, once document.images is filled.
            // Example: with a 360-wide body, a 1080-wide image becomes 360 wide and a 200-wide one
            // is left as is.
            view.loadUrl("javascript:function ResizeImages() {"
                    + "var myimg,oldwidth;" + "var maxwidth = document.body.clientWidth;" + //屏幕宽度
                    "for(i=0;i <document.images.length;i++){"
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
            // The page title fills the bar only when the bar has no title yet, so a title the
            // screen set itself is kept.
            if (mComTitle != null && TextUtils.isEmpty(mComTitle.getTitle())) {
                mComTitle.setTitle(title);
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWeb() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode below makes the page fit the screen width
        // when it first opens.
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);// 显示放大缩小 controler
        webSetting.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        // The display metrics are read only to log densityDpi; no setting depends on them.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LogUtils.d("densityDpi = " + dm.densityDpi);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_webview_one;
    }

    /**
     * Subclasses return the address of the page this screen shows.
     */
    public abstract String getUrl();
}

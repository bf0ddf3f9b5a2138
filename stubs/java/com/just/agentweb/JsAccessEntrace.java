package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb, not served here): calls a JS
 * function of the page in the wrapped WebView, on the main thread, with string arguments.
 */
public class JsAccessEntrace {
    private final WebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    /**
     * quickCallJs("f", "a", "b") runs f('a','b') in the page.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(",");
                js.append("'").append(escape(params[i])).append("'");
            }
        }
        js.append(")");
        final String script = js.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mHandler.post(() -> mWebView.evaluateJavascript(script, null));
        }
    }

    private static String escape(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
    }
}

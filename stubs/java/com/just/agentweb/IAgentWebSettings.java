package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb, not served here): hands out the
 * settings of the wrapped android.webkit.WebView.
 */
public class IAgentWebSettings {
    private final WebView mWebView;

    IAgentWebSettings(WebView webView) {
        mWebView = webView;
    }

    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }
}

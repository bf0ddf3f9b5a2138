package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served here): the page-event
 * callbacks the app overrides, as in android.webkit.WebViewClient; AgentWeb forwards the wrapped
 * WebView's events to it.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}

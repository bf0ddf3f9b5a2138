package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served here): the browser-UI
 * callbacks the app overrides (page title), as in android.webkit.WebChromeClient; AgentWeb
 * forwards the wrapped WebView's events to it.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

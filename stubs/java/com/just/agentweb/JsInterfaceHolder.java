package com.just.agentweb;

import android.util.Log;

/**
 * Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb, not served here): adds Java
 * objects to the wrapped WebView under a JS name. With SecurityType.STRICT_CHECK an object
 * without any @JavascriptInterface method is refused.
 */
public class JsInterfaceHolder {
    private final AgentWeb mAgentWeb;

    JsInterfaceHolder(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (name == null || object == null) {
            return this;
        }
        if (mAgentWeb.getSecurityType() == AgentWeb.SecurityType.STRICT_CHECK
                && !AgentWeb.hasJavascriptInterface(object)) {
            Log.w("AgentWeb", "refused JS object " + name + ": no @JavascriptInterface method");
            return this;
        }
        mAgentWeb.getWebView().addJavascriptInterface(object, name);
        return this;
    }
}

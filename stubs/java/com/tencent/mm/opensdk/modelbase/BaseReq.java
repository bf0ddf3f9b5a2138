package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK request base class (com.tencent.mm.opensdk, not served by any
 * registry here): only the transaction id the app sets.
 */
public abstract class BaseReq {
    public String transaction;

    /**
     * Whether the request holds what WeChat needs to accept it.
     */
    public abstract boolean checkArgs();
}

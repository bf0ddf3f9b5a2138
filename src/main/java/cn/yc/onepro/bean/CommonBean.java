/*
 * Minimal response shape: an integer error code and a message, exposed through getters only.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 平台接口返回
 */
public class CommonBean {
    private int errCode;
    private String message;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}

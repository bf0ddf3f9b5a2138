/*
 * Holds only an error code and a message, each with a getter and no setter, so both stay 0 and
 * null until filled by reflection.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 平台查询手机号是否已注册
 */
public class CheckPlatformMobileBean {
    private int errCode;
    private String message;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}

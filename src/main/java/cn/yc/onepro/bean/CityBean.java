/*
 * Code-and-name pair with getters only; a field that was never set reads as null.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 省市区
 */
public class CityBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * Mutable event payload: position, sn, brandName and an isBind flag.
 */
package cn.yc.onepro.event;

public class MessageMemBindEvent {
    public int position;
    public String sn;
    public String brandName;
    public boolean isBind;
}

/*
 * Event that carries one edited merchant row's position and its new values.
 */
package cn.yc.onepro.event;

/**
 * 商户资料修改通知：position 为列表中的行，其余为修改后的值（空表示未改）
 */
public class MessageMemEvent {
    public int position;
    public String avatar;
    public String nick;
    public String phone;
}

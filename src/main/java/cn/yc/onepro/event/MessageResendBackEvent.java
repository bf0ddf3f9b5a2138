package cn.yc.onepro.event;

/**
 * 回拨记录刷新通知（无附带数据）
 */
public class MessageResendBackEvent {
}

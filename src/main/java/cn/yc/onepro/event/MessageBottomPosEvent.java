package cn.yc.onepro.event;

/**
 * 切换底部导航：pos 为底部 tab 下标，posChild 为该 tab 内的子页下标
 */
public class MessageBottomPosEvent {
    public int pos;
    public int posChild;
}

package cn.yc.onepro.event;

/**
 * 团队成员备注名修改通知：position 为列表中的行，nick 为新备注名
 */
public class MessageTeamEvent {
    public int position;
    public String nick;
}

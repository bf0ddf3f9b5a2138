package cn.yc.onepro.Route;

/**
 *  * @ClassName:     RouterRequestCode.java
 */
public class RouterRequestCode {
    /**
     * 登录
     */
    public final static int REQUEST_CODE_LOGIN_CODE = 98;
    public final static int REQUEST_CODE_LOGIN = 99;

    /**
     * 注册
     */
    public final static int REQUEST_CODE_RIGISTER = 100;

    /**
     * 筛选
     */
    public final static int REQUEST_CODE_FILTER = 101;

    /**
     * 改绑手机
     */
    public final static int REQUEST_CODE_CHANGE_PHONE = 106;

    /**
     * 选择品牌型号
     */
    public final static int REQUEST_CODE_BRAND = 107;

    /**
     * 选择终端
     */
    public final static int REQUEST_CODE_TERMINAL = 108;

    /**
     * 扫一扫—终端调拨
     */
    public final static int REQUEST_CODE_SCAN_DEFAULT = 104;

    /**
     * 扫一扫
     */
    public final static int REQUEST_CODE_SCAN_ONE = 105;


    public final static int REQUEST_CODE_TERMINAL_RECALL = 109;
    /**
     * 终端列表筛选
     */
    public final static int REQUEST_CODE_TERMINAL_LIST = 110;
    /**
     * 终端激活 验证终端sn
     */
    public final static int REQUEST_CODE_TERMINAL_VERIFY = 111;
    /**
     * 批量添加终端多对多
     */
    public final static int REQUEST_CODE_TERMINAL_BATCH = 112;
    public final static int REQUEST_CODE_TERMINAL_OBJECT = 113;
    /**
     * 照片墙 取照片
     */
    public final static int REQUEST_CODE_PHOTO = 114;
    /**
     * 添加代理商
     */
    public final static int REQUEST_CODE_DC_ADD = 115;
    /**
     * 验证支付密码
     */
    public final static int REQUEST_CODE_PAY_VERIFY = 116;
    /**
     * 提现发起
     */
    public final static int REQUEST_CODE_CASH = 117;
    /**
     * 提现记录详情
     */
    public final static int REQUEST_CODE_CASH_DETAIL = 118;
    /**
     * 划拨记录搜索
     */
    public final static int TRANS_RECORD_SEARCH = 119;
    /**
     * 交易记录 筛选
     */
    public final static int REQUEST_CODE_TRANS_RECORD_DETAIL = 120;

    public final static int REQUEST_CODE_TRANS  = 121;
    /**
     * 欠款下载
     */
    public final static int REQUEST_CODE_DEBT  = 122;
    /**
     * 修改邮箱
     */
    public final static int REQUEST_CODE_MAILBOX = 123;
    /**
     * 照片墙 华兴身份证号
     */
    public final static int REQUEST_CODE_PHOTO_IDCARD = 124;

    /**
     * 华兴银行导入
     */
    public final static int REQUEST_CODE_HX = 125;

    /**
     * 提现设置
     */
    public final static int REQUEST_CODE_CASH_BACK = 126;

    /**
     * 银行卡设置
     */
    public final static int REQUEST_CODE_CARD_SETTING = 127;

    /**
     * 流量充值
     */
    public final static int REQUEST_CODE_RECHARGE = 128;
}

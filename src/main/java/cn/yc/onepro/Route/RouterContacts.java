/*
 * Holds the app's route path strings as public static final String constants, with no methods and
 * no mutable state. Seven group prefixes, each of the form "/sun4/<group>/" ending in a slash,
 * come first in their section. Each route appends a relative suffix to one of these prefixes, so
 * most values read /sun4/<group>/<segments>. Every value is a compile-time constant expression, so
 * javac copies the strings into the classes that read them, and changing a value means rebuilding
 * those classes too. Franchise variants add an "fr" segment, and multi-step flows end in one, two
 * and three.
 */
package cn.yc.onepro.Route;

/**
 * No constructor is declared, so Java supplies a public default one. Every member is static, so
 * callers read the fields through the class name.
 */
public class RouterContacts {

    /**
     * This prefix sits above every route that appends to it, because Java rejects a static
     * initializer that reads a static field by simple name before that field is declared.
     * Main-group routes further down, including those placed under the mine and reward headers,
     * also start with "/sun4/main/".
     */
    public static final String GROUTP_MAIN = "/sun4/main/";
    /**
     * 注册登录
     */
    public static final String GROUTP_LOGIN = "/sun4/login/";
    /**
     * Example: GROUTP_LOGIN + "register" gives "/sun4/login/register". Suffixes here carry no
     * leading slash because the prefix already ends with one.
     */
    public static final String SUN_LOGIN_REGISTER = GROUTP_LOGIN + "register";// 注册
    /**
     * The franchise registration flow is three screens whose paths differ only in the last
     * segment, one, two and three, all under "/sun4/login/fr/register/".
     */
    public static final String SUN_LOGIN_REGISTER_FR_ONE = GROUTP_LOGIN + "fr/register/one";//注册（加盟）
    public static final String SUN_LOGIN_REGISTER_FR_TWO = GROUTP_LOGIN + "fr/register/two";//注册（加盟）
    public static final String SUN_LOGIN_REGISTER_FR_THREE = GROUTP_LOGIN + "fr/register/three";//注册（加盟）
    public static final String SUN_LOGIN = GROUTP_LOGIN + "login";//登录
    /**
     * This route nests under the plain login path, giving "/sun4/login/login/byCode", so the word
     * login appears in both the prefix and the first segment.
     */
    public static final String SUN_LOGIN_CODE = GROUTP_LOGIN + "login/byCode";//验证吗登录
    public static final String SUN_LOGIN_FORGETPSD = GROUTP_LOGIN + "forgetPsd";// 忘记密码
    /**
     * This follows the same three-step pattern as franchise registration, here under
     * "/sun4/login/fr/forget/", with fr placed straight after the prefix.
     */
    public static final String SUN_LOGIN_FORGET_FR_ONE = GROUTP_LOGIN + "fr/forget/one";// 忘记密码(加盟)
    public static final String SUN_LOGIN_FORGET_FR_TWO = GROUTP_LOGIN + "fr/forget/two";// 忘记密码(加盟)
    public static final String SUN_LOGIN_FORGET_FR_THREE = GROUTP_LOGIN + "fr/forget/three";// 忘记密码(加盟)
    /**
     * 首页
     */
    //广告页
    public static final String SUN_MAIN_SPLASH = GROUTP_MAIN + "splash";
    /**
     * This resolves to "/sun4/main/mainPage". The capital P is part of the value, and
     * String.equals is case-sensitive, so any comparison must use the same spelling.
     */
    public static final String SUN_MAIN_MAINPAGE = GROUTP_MAIN + "mainPage";
    public static final String SUN_MAIN_BUSINESS = GROUTP_MAIN + "/business";// 业务
    public static final String SUN_MAIN_FR_BUSINESS = GROUTP_MAIN + "/fr/business";// 业务
    public static final String SUN_MAIN_RECRUIT = GROUTP_MAIN + "recruit";// 招募
    public static final String SUN_MAIN_WAIT = GROUTP_MAIN + "/wait";// 待办
    public static final String SUN_MAIN_RESULTS = GROUTP_MAIN + "results";// 业绩
    public static final String SUN_MAIN_SERVICE = GROUTP_MAIN + "/service";// 客服
    public static final String SUN_MAIN_SERVICE_HELP = GROUTP_MAIN + "/service/help";// 帮助中心
    public static final String SUN_MAIN_SERVICE_HELP_CATE = GROUTP_MAIN + "/service/help/cate";// 帮助中心-分类
    public static final String SUN_MAIN_SERVICE_HELP_DETAIL = GROUTP_MAIN + "/service/help/cate/detail";// 帮助中心-文章详情
    public static final String SUN_MAIN_SERVICE_FEEDBACK = GROUTP_MAIN + "/service/feedback";// 客服-反馈提交
    public static final String SUN_MAIN_SHOP = GROUTP_MAIN + "shop";// 商城

    public static final String SUN_MAIN_MEM_TRANSFER_LIST = GROUTP_MAIN + "mem/transfer/list";// 收款人调价-被调价员工列表
    /**
     * 我的
     */
    public static final String GROUTP_MINE = "/sun4/mine/";
    public static final String SUN_MAIN_FR_MINE = GROUTP_MINE + "fr/mine";// 我的(加盟)
    /**
     * Example: GROUTP_MINE + "wallet" gives "/sun4/mine/wallet", a mine-group path despite the
     * SUN_MAIN_ name.
     */
    public static final String SUN_MAIN_WALLET = GROUTP_MINE + "wallet";// 我的钱包
    public static final String SUN_MAIN_ACCOUNT = GROUTP_MINE + "account";// 我的账户
    public static final String SUN_MAIN_PLAT = GROUTP_MINE + "plat";// 我的平台
    public static final String SUN_MAIN_FR_PLAT = GROUTP_MINE + "fr/plat";// 我的平台(加盟)
    public static final String SUN_MAIN_SET = GROUTP_MINE + "set";// 设置
    public static final String SUN_MAIN_RECHARGE = GROUTP_MINE + "recharge";// 充值
    public static final String SUN_MAIN_CHANGE_PHONE = GROUTP_MINE + "change/phone";// 更换手机
    /**
     * The three change-phone steps put fr after the base path, as in
     * "/sun4/mine/change/phone/fr/one", while the login flows put fr before it.
     */
    public static final String SUN_MAIN_CHANGE_PHONE_FR_ONE = GROUTP_MINE + "change/phone/fr/one";// 更换手机(加盟)
    public static final String SUN_MAIN_CHANGE_PHONE_FR_TWO = GROUTP_MINE + "change/phone/fr/two";// 更换手机(加盟)
    public static final String SUN_MAIN_CHANGE_PHONE_FR_THREE = GROUTP_MINE + "change/phone/fr/three";// 更换手机(加盟)
    public static final String SUN_MAIN_SET_PERSON = GROUTP_MINE + "set/person";// 个人认证
    public static final String SUN_MAIN_SET_MAILBOX = GROUTP_MINE + "set/mailbox";//修改邮箱
    public static final String SUN_MAIN_SET_MAILBOX_SAVE = GROUTP_MINE + "set/mailbox/save";//提交邮箱修改
    public static final String SUN_MAIN_SET_ACCOUNT_SAFE = GROUTP_MINE + "set/account/safe";// 账户安全
    public static final String SUN_MAIN_SET_PAY_VERIFY = GROUTP_MINE + "set/pay/verify";// 验证
    public static final String SUN_MAIN_SET_AUTH = GROUTP_MINE + "set/auth";// 企业認證
    public static final String SUN_MAIN_SET_NICK = GROUTP_MINE + "set/nick";// 设置企业昵称
    public static final String SUN_MAIN_SET_PAY = GROUTP_MINE + "set/pay";// 设置登录密码和支付密码
    public static final String SUN_MAIN_SET_PAY_SET = GROUTP_MINE + "set/pay/set";// 设置支付密码
    /**
     * These are declared in the order one, three, two. Field order has no effect on their values,
     * since each one depends only on GROUTP_MINE.
     */
    public static final String SUN_MAIN_SET_PAY_SET_FR_ONE = GROUTP_MINE + "set/pay/fr/one";// 设置支付密码(加盟)
    public static final String SUN_MAIN_SET_PAY_SET_FR_THREE = GROUTP_MINE + "set/pay/fr/three";// 设置支付密码(加盟)
    public static final String SUN_MAIN_SET_PAY_SET_FR_TWO = GROUTP_MINE + "set/pay/fr/two";// 设置支付密码(加盟)
    public static final String SUN_MAIN_PAYMENT_MANAGER = GROUTP_MINE + "payment/manager";// 付款端管理
    public static final String SUN_MAIN_FR_PAYMENT_MANAGER_SELF = GROUTP_MINE + "fr/payment/manager/self";// 付款端管理-自己
    public static final String SUN_MAIN_FR_PAYMENT_MANAGER_TEAM = GROUTP_MINE + "fr/payment/manager/team";// 付款端管理-团队
    /**
     * Its name has no MAIN part, but it is built on the mine prefix: "/sun4/mine/market/recharge".
     */
    public static final String SUN_MARKET_RECHARGE = GROUTP_MINE + "market/recharge";// 市场金充值
    public static final String SUN_MAIN_BRAND = GROUTP_MINE + "brand";// 品牌管理
    public static final String SUN_MAIN_CASH = GROUTP_MINE + "cash";// 提现
    public static final String SUN_MAIN_CASH_DETAIL = GROUTP_MINE + "cash/detail";// 提现详情
    public static final String SUN_MAIN_DEDUCTED = GROUTP_MINE + "deducted"; // 划线后金额
    /**
     * Instalment (fq) variants put fq right after the prefix, giving "/sun4/mine/fq/deducted"
     * alongside the plain "/sun4/mine/deducted" above it.
     */
    public static final String SUN_FQ_MAIN_DEDUCTED = GROUTP_MINE + "fq/deducted"; // 分期-划线后金额
    public static final String SUN_MAIN_FEE = GROUTP_MINE + "fee"; // 费率
    public static final String SUN_MAIN_FR_FEE = GROUTP_MINE + "fr/fee"; // 费率-加盟
    public static final String SUN_MAIN_FR_FEE_CHILD = GROUTP_MINE + "fr/fee/child"; // 子级费率
    /**
     * The suffix is set/code, so the value is "/sun4/mine/set/code"; the word QRCODE from the name
     * does not appear in the path.
     */
    public static final String SUN_MAIN_SET_QRCODE = GROUTP_MINE + "set/code"; // 收款码
    public static final String SUN_MAIN_DEDUCTED_RECORD = GROUTP_MINE + "deducted/record"; // 我的规则-划线后记录
    public static final String SUN_MAIN_DEDUCTED_RECORD_DETAIL = GROUTP_MINE + "deducted/record/detail"; // 我的规则-划线后记录详情
    public static final String SUN_FQ_MAIN_PAYMENT_MANAGER = GROUTP_MINE + "fq/payment/manager";// 分期-付款端管理
    public static final String SUN_FQ_MAIN_PAYMENT_MANAGER_HK = GROUTP_MINE + "fq/payment/manager/hk";// 分期-付款端管理--还款账号
    /**
     * This route combines both markers, fq first and then fr:
     * "/sun4/mine/fq/fr/payment/manager/self". The team route on the next line differs only in its
     * last segment.
     */
    public static final String SUN_FQ_MAIN_FR_PAYMENT_MANAGER_SELF = GROUTP_MINE + "fq/fr/payment/manager/self";// 分期-付款端管理（加盟）-自己
    public static final String SUN_FQ_MAIN_FR_PAYMENT_MANAGER_TEAM = GROUTP_MINE + "fq/fr/payment/manager/team";// 分期-付款端管理（加盟）-团队
    public static final String SUN_MAIN_SELF_AWARD = GROUTP_MINE + "self/award"; // 我的奖励

    /**
     * This is the instalment bill-repayment message list, "/sun4/mine/fq/msg/manager/zd". The
     * detail route on the next line adds one segment, and the franchise route two lines below
     * inserts fr after fq.
     */
    public static final String SUN_FQ_MAIN_MSG_MANAGER_ZD = GROUTP_MINE + "fq/msg/manager/zd";// 划拨还款消息-账单还款
    public static final String SUN_FQ_MAIN_MSG_MANAGER_ZD_DETAIL = GROUTP_MINE + "fq/msg/manager/zd/detail";// 划拨还款消息-账单还款
    public static final String SUN_FQ_MAIN_MSG_FR_MANAGER_ZD = GROUTP_MINE + "fq/fr/msg/manager/zd";// 划拨还款消息-账单还款（加盟）
    public static final String SUN_MAIN_WALLET_DETAIL = GROUTP_MINE + "wallet/detail";// 钱包详情
    public static final String SUN_MAIN_MSG_MANAGER = GROUTP_MINE + "/msg/manager";// 消息管理
    public static final String SUN_MAIN_MSG_MANAGER_LIST = GROUTP_MINE + "/msg/manager/list";// 消息列表
    public static final String SUN_MAIN_MSG_MANAGER_JS = GROUTP_MINE + "/msg/manager/js";// 结算消息
    public static final String SUN_MAIN_MSG_MANAGER_JS_DETAIL = GROUTP_MINE + "/msg/manager/js/detail";// 结算消息详情
    public static final String SUN_MAIN_MSG_FR_MANAGER_SY = GROUTP_MINE + "/msg/fr/manager/sy";// 收益[加盟]
    public static final String SUN_MAIN_MSG_MANAGER_SYSTEM = GROUTP_MINE + "/msg/manager/system";// 系统消息
    public static final String SUN_MAIN_MSG_FR_MANAGER_SYSTEM = GROUTP_MINE + "/msg/fr/manager/system";// 系统消息[加盟]
    public static final String SUN_MAIN_MSG_FR_MANAGER_JS = GROUTP_MINE + "/msg/fr/manager/js";// 结算消息[加盟]
    /**
     * From here through the resend entries, the constants append to GROUTP_MAIN, not GROUTP_MINE.
     * This one is therefore "/sun4/main/transfer/verify/tabulate", even though it sits among
     * mine-group routes.
     */
    public static final String SUN_MAIN_TRANSFER_VERIFY_TABULATE = GROUTP_MAIN + "transfer/verify/tabulate";// 调价申请尾数校验记录
    /**
     * The franchise verify routes split into success and fail leaves, each a separate value under
     * "/sun4/main/fr/transfer/verify/".
     */
    public static final String SUN_MAIN_FR_TRANSFER_VERIFY_TABULATE_SUCCESS = GROUTP_MAIN + "fr/transfer/verify/tabulate/success";// 调价申请尾数校验成功记录
    public static final String SUN_MAIN_FR_TRANSFER_VERIFY_TABULATE_FAIL = GROUTP_MAIN + "fr/transfer/verify/tabulate/fail";// 调价申请尾数校验失败记录
    public static final String SUN_MAIN_FR_TRANSFER_VERIFY_BATCH_SUCCESS = GROUTP_MAIN + "fr/transfer/verify/batch/success";// 调价申请批量校验成功记录
    public static final String SUN_MAIN_TERMINAL_RECALL = GROUTP_MAIN + "terminal/recall";// 回收列表
    public static final String SUN_MAIN_TERMINAL_SELECT_TERMINAL = GROUTP_MAIN + "terminal/select/terminal";// 终端回收-选择终端
    /**
     * The name ends in BRAND, but the suffix also includes select, giving
     * "/sun4/main/terminal/select/brand". That matches the shape of the terminal-select route just
     * above it.
     */
    public static final String SUN_MAIN_TERMINAL_BRAND = GROUTP_MAIN + "terminal/select/brand";// 终端回收-选择终端-品牌

    /**
     * This is an instalment form route under the main prefix, "/sun4/main/fq/resend/back". Its
     * preview route on the next line appends order.
     */
    public static final String SUN_FQ_MAIN_RESEND_BACK = GROUTP_MAIN + "fq/resend/back";// 划拨填单
    public static final String SUN_FQ_MAIN_RESEND_BACK_ORDER = GROUTP_MAIN + "fq/resend/back/order";// 划拨填单-预览

    /*  业绩-划拨 Start*/
    public static final String SUN_MAIN_RESULTS_FR_PROFIT = GROUTP_MAIN + "results/fr/profit";// 收益奖励（加盟）
    /**
     * Here fr follows results, as in "/sun4/main/results/fr/month/deduct". The block further down
     * puts fr first, as in "/sun4/main/fr/results/month/deduct", and both exist as separate
     * values.
     */
    public static final String SUN_MAIN_RESULTS_FR_MONTH_DEDUCT = GROUTP_MAIN + "results/fr/month/deduct";// 收益奖励（加盟）
    public static final String SUN_MAIN_RESULTS_FR_MONTH_PLATFORM = GROUTP_MAIN + "results/fr/month/platform";// 收益奖励（加盟）
    /*  业绩  End*/

    /*  工作台 首页 Start*/
    public static final String SUN_MAIN_FR_HOME = GROUTP_MAIN + "fr/home"; //首页（加盟）
    /**
     * This extends the franchise home path by one segment: "/sun4/main/fr/home/honour".
     */
    public static final String SUN_MAIN_FR_HOME_HONOUR = GROUTP_MAIN + "fr/home/honour"; // 荣誉墙（加盟）
    public static final String SUN_MAIN_RESULTS_PROFIT = GROUTP_MAIN + "results/profit";// 收益奖励（自己）
    public static final String SUN_MAIN_RESULTS_PROFIT_AWARD = GROUTP_MAIN + "results/profit/award";// 收益奖励（奖励）
    public static final String SUN_MAIN_RESULTS_DAY_PROFIT = GROUTP_MAIN + "results/day/profit";// 收益奖励（每日业绩）
    /**
     * The name lacks DETAIL, but the value is "/sun4/main/results/deduct/detail".
     * SUN_MAIN_RESULTS_DETAIL below is the shorter "/sun4/main/results/detail".
     */
    public static final String SUN_MAIN_RESULTS_DEDUCT = GROUTP_MAIN + "results/deduct/detail";// 收益奖励（划线后记录）
    public static final String SUN_MAIN_RESULTS_DAY_DEDUCT = GROUTP_MAIN + "results/day/deduct";// 收益奖励（每日划线后记录）
    public static final String SUN_MAIN_RESULTS_DETAIL = GROUTP_MAIN + "results/detail";// 收益奖励（每日划线后记录详情）
    public static final String SUN_MAIN_RESULTS_DAY_DETAIL = GROUTP_MAIN + "results/day/detail";//  收益奖励（划线后记录详情-机具详情）
    /**
     * The value stops at results/month, so it is also the parent path of the month deduct and
     * month platform routes below it.
     */
    public static final String SUN_MAIN_RESULTS_MONTH_DETAIL = GROUTP_MAIN + "results/month";// 当月通道详细（机具详情）
    public static final String SUN_MAIN_RESULTS_MONTH_DEDUCT = GROUTP_MAIN + "results/month/deduct";// 划线后当月详情
    public static final String SUN_MAIN_RESULTS_MONTH_PLATFORM = GROUTP_MAIN + "results/month/platform";//   收益奖励（通道详细）
    public static final String SUN_MAIN_RESULTS_DAY_PLATFORM = GROUTP_MAIN + "results/day/platform";//   收益奖励（当日日绩）
    /**
     * This is one of the few main-group routes built on a home segment:
     * "/sun4/main/home/performance".
     */
    public static final String SUN_MAIN_HOME_PERFORMANCE = GROUTP_MAIN + "home/performance";//工作台 首页 业绩详细
/*  工作台 首页 End*/

    public static final String SUN_MAIN_FR_RESULTS_MONTH = GROUTP_MAIN + "fr/results/month";// 当月业绩（加盟）
    public static final String SUN_MAIN_FR_RESULTS_MONTH_DETAIL = GROUTP_MAIN + "fr/results/month/detail";// 当月通道详细（机具详情）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_MONTH_DEDUCT_DETAIL = GROUTP_MAIN + "fr/results/month/deduct/detail";// 划线后当月详情（加盟）
    public static final String SUN_MAIN_FR_RESULTS_MONTH_PLATFORM = GROUTP_MAIN + "fr/results/month/platform";//   收益奖励（通道详细）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_MONTH_DEDUCT = GROUTP_MAIN + "fr/results/month/deduct";//   收益奖励（通道划线后详细）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_DAY = GROUTP_MAIN + "fr/results/day";// 每日业绩（加盟）
    public static final String SUN_MAIN_FR_RESULTS_DAY_PROFIT = GROUTP_MAIN + "fr/results/day/profit";// 收益奖励（每日业绩）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_DAY_DEDUCT = GROUTP_MAIN + "fr/results/day/deduct";// 收益奖励（每日划线后记录）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_PROFIT = GROUTP_MAIN + "fr/results/profit";// 收益奖励 详细（加盟）
    public static final String SUN_MAIN_FR_RESULTS_DAY_DETAIL = GROUTP_MAIN + "fr/results/day/detail";// 收益奖励（每日业绩-详细）（加盟）
    public static final String SUN_MAIN_FR_RESULTS_DAY_PLATFORM = GROUTP_MAIN + "fr/results/day/platform";// 收益奖励（每日业绩-通道详细）（加盟）

    /**
     * The resend routes share "/sun4/main/resend/back" as a base, and refuse, record and search
     * are added as further segments.
     */
    public static final String SUN_MAIN_RESEND_BACK_REFUSE = GROUTP_MAIN + "resend/back/refuse"; // 填单列表-拒绝原因，再次提交
    public static final String SUN_MAIN_RESEND_BACK_RECORD_SEARCH = GROUTP_MAIN + "resend/back/record/search";// 填单列表-搜索详情
    public static final String SUN_MAIN_FR_RESEND_BACK_RECORD = GROUTP_MAIN + "fr/resend/back/record";//实名加盟-填单
    public static final String SUN_MAIN_RESEND_BACK = GROUTP_MAIN + "resend/back";// 填单
    public static final String SUN_MAIN_RESEND_BACK_RECORD = GROUTP_MAIN + "resend/back/record";// 填单记录
    public static final String SUN_MAIN_RESEND_BACK_RECORD_DETAIL = GROUTP_MAIN + "resend/back/record/detail";// 详情
    /**
     * This resolves to "/sun4/main/tlmanager". The record and refuse routes add one and two
     * segments to it.
     */
    public static final String SUN_MAIN_TLMANAGER = GROUTP_MAIN + "tlmanager";// 终端管理
    public static final String SUN_MAIN_TLMANAGER_RECORD = GROUTP_MAIN + "tlmanager/record";// 终端管理记录
    public static final String SUN_MAIN_TLMANAGER_RECORD_REFUSE = GROUTP_MAIN + "tlmanager/record/refuse";// 终端管理拒绝原因

    public static final String SUN_MAIN_TRANSFER = GROUTP_MAIN + "transfer"; // 调价
    /**
     * Here fq is a trailing segment ("/sun4/main/transfer/fq"), unlike the mine-group instalment
     * routes where fq comes straight after the prefix.
     */
    public static final String SUN_MAIN_TRANSFER_FQ = GROUTP_MAIN + "transfer/fq"; // 调价
    public static final String SUN_MAIN_TRANSFER_VERIFY_BATCH = GROUTP_MAIN + "transfer/verify/batch"; // 调价申请批量校验日志
    public static final String SUN_MAIN_TRANSFER_LIST = GROUTP_MAIN + "transfer/list"; // 调价列表
    public static final String SUN_MAIN_TRANSFER_OBJECT = GROUTP_MAIN + "transfer/object"; // 调价对象
    public static final String SUN_MAIN_TRANSFER_OBJECT_SEARCH = GROUTP_MAIN + "transfer/object/search"; // 调价对象搜索
    public static final String SUN_MAIN_TRANSFER_RECORD = GROUTP_MAIN + "transfer/record/"; // 调价记录/
    public static final String SUN_MAIN_TRANSFER_RECORD_DETAIL = GROUTP_MAIN + "transfer/record/detail"; // 调价详情
    public static final String SUN_MAIN_TRANSFER_RECORD_SEARCH = GROUTP_MAIN + "transfer/record/search"; // 调价记录搜索

    public static final String SUN_MAIN_FR_TRANSFER_RECORD = GROUTP_MAIN + "fr/transfer/record"; // 调价记录（加盟）
    /**
     * The three selector paths spell the segment selecter, as in
     * "/sun4/main/fr/transfer/selecter/batch", while the field names use SELECT.
     */
    public static final String SUN_MAIN_FR_TRANSFER_SELECT_BATCH = GROUTP_MAIN + "fr/transfer/selecter/batch";//分期划拨填单详情操作-多选校验列表(加盟)
    public static final String SUN_MAIN_FR_TRANSFER_SELECT_TABULATE = GROUTP_MAIN + "fr/transfer/selecter/tabulate";//划拨填单详情操作-调价-制表（加盟）
    public static final String SUN_MAIN_FR_TRANSFER_SELECT_LIST = GROUTP_MAIN + "fr/transfer/selecter/list";//分期划拨填单详情操作-调价-费率选择（加盟）

    /**
     * The bank and account routes switch back to the mine prefix after the main-group block, so
     * this value is "/sun4/mine/account/build".
     */
    public static final String SUN_MAIN_ACCOUNT_BUILD = GROUTP_MINE + "account/build";// 建立账户
    public static final String SUN_MAIN_BANK = GROUTP_MINE + "bank";// 银行卡管理
    public static final String SUN_MAIN_BANK_ADD = GROUTP_MINE + "bank/add";// 添加银行卡
    public static final String SUN_MAIN_BANK_BIND = GROUTP_MINE + "bank/bind";// 绑定到结算卡
    /**
     * This resolves to "/sun4/mine/bank/branch". The bind, unBind and verify routes share the same
     * bank base, and the capital B in unBind is kept in the value.
     */
    public static final String SUN_MAIN_BANK_BRANCH = GROUTP_MINE + "bank/branch";// 开户支行
    public static final String SUN_MAIN_BANK_UNBIND = GROUTP_MINE + "bank/unBind";// 解绑
    public static final String SUN_MAIN_BANK_VERIFY = GROUTP_MINE + "bank/verify";// 绑定银行卡提交
    public static final String SUN_MAIN_BANK_VERIFY_PHONE = GROUTP_MINE + "bank/verify/phone";// 绑定银行卡验证手机号

    /**
     * 员工页
     */
    public static final String GROUTP_TEAM = "/sun4/team/";
    public static final String SUN_TEAM_DEAL_RATE = GROUTP_TEAM + "rate";// 成交下级费率
    public static final String SUN_TEAM_FR_DEAL_RATE = GROUTP_TEAM + "fr/rate";// 成交下级费率（加盟）
    /**
     * Example: GROUTP_TEAM + "rate/record" gives "/sun4/team/rate/record", one level below the
     * plain rate route.
     */
    public static final String SUN_TEAM_DEAL_RATE_RECORD = GROUTP_TEAM + "rate/record";// 成交费率记录
    public static final String SUN_TEAM_DEAL_RATE_DETAIL = GROUTP_TEAM + "rate/detail";// 成交费率详情

    public static final String SUN_TEAM_DEBT = GROUTP_TEAM + "debt"; // 分期-团队-分期
    /**
     * These routes read "/sun4/team/fq/hx" and deeper. Order and record extend that path by one
     * segment, and record detail by two.
     */
    public static final String SUN_FQ_HX = GROUTP_TEAM + "fq/hx"; // 分期-划拨信息填入(加盟用)
    public static final String SUN_FQ_HX_ORDER = GROUTP_TEAM + "fq/hx/order";//划拨信息输入确认
    public static final String SUN_FQ_HX_RECORD = GROUTP_TEAM + "fq/hx/record";//  划拨信息输入记录
    public static final String SUN_FQ_HX_RECORD_DETAIL = GROUTP_TEAM + "fq/hx/record/detail";//   划拨信息输入记录详情
    public static final String SUN_FQ_TEAM_DEBT = GROUTP_TEAM + "fq/debt"; // 分期-团队-分期
    public static final String SUN_TEAM_FR_DEBT_REPAYMENT = GROUTP_TEAM + "fr/debt/repayment"; // 分期-团队-还款(加盟)
    public static final String SUN_TEAM_FR_DEBT_PAYMENT = GROUTP_TEAM + "fr/debt/payment"; // 分期-团队-支出(加盟)
    /**
     * The instalment franchise debt routes put fq before fr, giving
     * "/sun4/team/fq/fr/debt/repayment". The two lines above are the same routes without fq.
     */
    public static final String SUN_FQ_TEAM_FR_DEBT_REPAYMENT = GROUTP_TEAM + "fq/fr/debt/repayment"; // 分期-团队-还款(加盟)
    public static final String SUN_FQ_TEAM_FR_DEBT_PAYMENT = GROUTP_TEAM + "fq/fr/debt/payment"; // 分期-团队-支出(加盟)
    public static final String SUN_TEAM_DEBT_REPAYMENT_DETAIL = GROUTP_TEAM + "debt/repayment/detail"; // 分期-团队-还款详情
    public static final String SUN_FQ_TEAM_DEBT_REPAYMENT_DETAIL = GROUTP_TEAM + "fq/debt/repayment/detail"; // 分期-团队-还款详情
    public static final String SUN_TEAM_DEBT_COUNTERACT_DETAIL = GROUTP_TEAM + "/debt/counteract/detail"; // 扣款记录详情
    public static final String SUN_FQ_TEAM_DEBT_COUNTERACT_DETAIL = GROUTP_TEAM + "fq/debt/counteract/detail"; // 分期-扣款记录
    /**
     * The month routes nest: "/sun4/team/month/team/day" is the day value under the month team
     * path, and "/sun4/team/month/day" is the day value under the plain month path.
     */
    public static final String SUN_TEAM_MONTH_TEAM = GROUTP_TEAM + "month/team"; // 月团队
    public static final String SUN_TEAM_MONTH_DAY_TEAM = GROUTP_TEAM + "month/team/day"; // 日团队
    public static final String SUN_TEAM_MONTH = GROUTP_TEAM + "month"; // 月团队
    public static final String SUN_TEAM_MONTH_DAY = GROUTP_TEAM + "month/day"; // 月团队
    public static final String SUN_TEAM_FR_TEAM = GROUTP_TEAM + "fr/team"; // 团队
    public static final String SUN_TEAM_FR_TEAM_TEAM = GROUTP_TEAM + "fr/team/team"; // 团队-团队
    public static final String SUN_TEAM_FR_TEAM_COMMERCIAL = GROUTP_TEAM + "fr/team/commercial"; // 团队-商户
    public static final String SUN_TEAM_FR_TEAM_DEAL_RATE = GROUTP_TEAM + "fr/team/rate"; // 团队-交易
    /**
     * The segment teamClassify is a single camelCase word, so the value is
     * "/sun4/team/fr/team/teamClassify". The commercial route on the next line uses
     * commercialClassify the same way.
     */
    public static final String SUN_TEAM_FR_TEAM_TEAM_CLASSIFY = GROUTP_TEAM + "fr/team/teamClassify"; // 团队-团队分级人员
    public static final String SUN_TEAM_FR_TEAM_COMMERCIAL_CLASSIFY = GROUTP_TEAM + "fr/team/commercialClassify"; // 团队-商户分级人员
    /**
     * The name mentions DEAL, but the suffix is fr/team/mem/child, giving
     * "/sun4/team/fr/team/mem/child". Its rate counterpart on the next line uses rate/child
     * instead.
     */
    public static final String SUN_TEAM_FR_TEAM_DEAL_MEM_CHILD = GROUTP_TEAM + "fr/team/mem/child"; // 团队-交易-子级
    public static final String SUN_TEAM_FR_TEAM_DEAL_RATE_CHILD = GROUTP_TEAM + "fr/team/rate/child"; // 团队-交易-子级-费率
    public static final String SUN_TEAM_TEAM_TEAM = GROUTP_TEAM + "/team/team"; // 团队
    public static final String SUN_TEAM_TEAM_DEAL_RATE = GROUTP_TEAM + "team/rate"; // 交易
    /**
     * This adds new to the team rate path: "/sun4/team/team/rate/new".
     */
    public static final String SUN_TEAM_TEAM_DEAL_RATE_NEW = GROUTP_TEAM + "team/rate/new"; // 交易
    public static final String SUN_FQ_TEAM_DEBT_PAYMENT_DETAIL = GROUTP_TEAM + "fq/debt/payment/detail"; // 分期-团队-支出
    public static final String SUN_TEAM_TEAM_INFO = GROUTP_TEAM + "team/info"; // 团队信息
    /**
     * This resolves to "/sun4/team/classify", while the team detail route on the next line is
     * "/sun4/team/team/detail".
     */
    public static final String SUN_TEAM_CLASSIFY = GROUTP_TEAM + "classify";// 团队-费率-公共
    public static final String SUN_TEAM_TEAM_DETAIL = GROUTP_TEAM + "team/detail";// 团队-费率-公共详情
    public static final String SUN_TEAM_TEAM_FR_PLATFORM = GROUTP_TEAM + "team/fr/platform";// 我招募的人-费率-公共列表详情
    public static final String SUN_TEAM_TEAM_FR_SELF = GROUTP_TEAM + "team/fr/self";// 我招募的人-费率-公共我列表详情
    public static final String SUN_TEAM_TEAM_MEM_INFO = GROUTP_TEAM + "team/mem/info"; // 团队-费率-个人-查看个人信息
    public static final String SUN_TEAM_TEAM_MEM_DETAIL = GROUTP_TEAM + "team/mem/detail"; // 我招募的人-费率-单个详情列表
    public static final String SUN_TEAM_TEAM_PLATFORM = GROUTP_TEAM + "team/platform";// 我招募的人-费率-通道详情
    /**
     * This route is built on the team prefix, so the value is "/sun4/team/mem/bind", not a
     * main-group path.
     */
    public static final String SUN_MEM_TO_BIND = GROUTP_TEAM + "mem/bind";// 员工尾号绑定
    public static final String SUN_TEAM_FR_DEBT_COUNTERACT = GROUTP_TEAM + "fr/debt/counteract";// 扣款记录（加盟）
    /**
     * 报表
     */
    public static final String GROUTP_STATISTICS = "/sun4/statistics/";
    /**
     * The name uses GROUP, but the value is "/sun4/statistics/filter", which is built from the
     * statistics prefix.
     */
    public static final String SUN_GROUP_FILTER = GROUTP_STATISTICS + "filter";//          筛选
    public static final String SUN_STAT_FR_STATISTICS = GROUTP_STATISTICS + "fr/statistics";//          交易下级总成交量（加盟）
    public static final String SUN_STAT_FR_TEAM = GROUTP_STATISTICS + "fr/team";//          团队（加盟）
    /**
     * The segment teamUserrv keeps its mixed case, giving "/sun4/statistics/fr/teamUserrv".
     */
    public static final String SUN_STAT_FR_TEAMUSERRV = GROUTP_STATISTICS + "fr/teamUserrv";//      个人分析排名（加盟）
    public static final String SUN_STAT_FR_TERMINAL = GROUTP_STATISTICS + "fr/terminal";//        机具（加盟）
    public static final String SUN_STAT_FR_TERMINALRV = GROUTP_STATISTICS + "fr/terminalrv";//        机具分析排名（加盟）
    public static final String SUN_STAT_FR_TEAMRV = GROUTP_STATISTICS + "fr/teamrv";//        机具分析排名（加盟）
    /**
     * This route carries no label. Its value is "/sun4/statistics/fr/tjrv", and the next value is
     * "/sun4/statistics/fr/tjDeal", with its capital D kept as written.
     */
    public static final String SUN_STAT_FR_TJRV = GROUTP_STATISTICS + "fr/tjrv";
    public static final String SUN_STAT_FR_TJDEAL = GROUTP_STATISTICS + "fr/tjDeal";
    /**
     * 扫码页
     */
    public static final String GROUTP_SCAN = "/sun4/scan/";
    /**
     * This is written as a full literal rather than as GROUTP_SCAN + "custom". Both give the same
     * string now, but editing GROUTP_SCAN would not change this value.
     */
    public static final String SUN_SCAN_CUSTOM = "/sun4/scan/custom";//          自定义扫码页
    /**
     * Example: GROUTP_SCAN + "cash/back" gives "/sun4/scan/cash/back". The card setting route
     * follows the same pattern.
     */
    public static final String SUN_CASH_BACK = GROUTP_SCAN + "cash/back";
    public static final String SUN_CARD_SETTING = GROUTP_SCAN + "card/setting";

    /**
     * 我的奖励
     */
    public static final String SUN_AC_LIST = GROUTP_MAIN + "ac/list";// 我的奖励规则列表
    public static final String SUN_AC_DETAIL = GROUTP_MAIN + "ac/detail";// 我的奖励规则-营销政策-详情
    public static final String SUN_AC_USER = GROUTP_MAIN + "ac/user";// 我的奖励规则-员工
    /**
     * The franchise variant puts fr before ac: "/sun4/main/fr/ac/user".
     */
    public static final String SUN_FR_AC_USER = GROUTP_MAIN + "fr/ac/user";// 我的奖励规则-员工（加盟）

    /**
     * This web prefix comes directly before the only web route below it.
     */
    public static final String GROUTP_WEB = "/sun4/web/";
    /**
     * This is a full literal equal to GROUTP_WEB + "agree". Like the custom scan route, it would
     * not follow an edit to the prefix.
     */
    public static final String SUN_WEB_AGREEN = "/sun4/web/agree";//  服务协议

}

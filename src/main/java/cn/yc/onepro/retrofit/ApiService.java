package cn.yc.onepro.retrofit;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.yc.onepro.bean.AboutBean;
import cn.yc.onepro.bean.AcDetailBean;
import cn.yc.onepro.bean.AcUserBean;
import cn.yc.onepro.bean.AccountBean;
import cn.yc.onepro.bean.ActivityCenterBean;
import cn.yc.onepro.bean.AgreementBean;
import cn.yc.onepro.bean.AlipayBean;
import cn.yc.onepro.bean.BankBranchBean;
import cn.yc.onepro.bean.BankListBean;
import cn.yc.onepro.bean.BindMemBean;
import cn.yc.onepro.bean.BusinessSchoolBean;
import cn.yc.onepro.bean.BusinessSchoolCateBean;
import cn.yc.onepro.bean.CashBean;
import cn.yc.onepro.bean.ComBean;
import cn.yc.onepro.bean.ComClassifyBean;
import cn.yc.onepro.bean.ComDetailBean;
import cn.yc.onepro.bean.DealDetailBean;
import cn.yc.onepro.bean.DealRateBean;
import cn.yc.onepro.bean.DealRateRecordBean;
import cn.yc.onepro.bean.DeductedRecordBean;
import cn.yc.onepro.bean.FilterBean;
import cn.yc.onepro.bean.FilterDealBean;
import cn.yc.onepro.bean.FilterDealBottomBean;
import cn.yc.onepro.bean.FilterTeamBean;
import cn.yc.onepro.bean.FilterTeamBottomBean;
import cn.yc.onepro.bean.FilterTerminalBean;
import cn.yc.onepro.bean.FilterTerminalBottomBean;
import cn.yc.onepro.bean.FqDayBean;
import cn.yc.onepro.bean.FqHxBean;
import cn.yc.onepro.bean.FqOrderNumBean;
import cn.yc.onepro.bean.FqPaymentDetailBean;
import cn.yc.onepro.bean.FqRepayDetailBean;
import cn.yc.onepro.bean.HomeMutilBean;
import cn.yc.onepro.bean.KfBean;
import cn.yc.onepro.bean.MailboxBean;
import cn.yc.onepro.bean.MoneyBean;
import cn.yc.onepro.bean.MonthBarBean;
import cn.yc.onepro.bean.MonthBean;
import cn.yc.onepro.bean.MonthDayBean;
import cn.yc.onepro.bean.MsgBean;
import cn.yc.onepro.bean.MsgJsBean;
import cn.yc.onepro.bean.MsgJsDetailBean;
import cn.yc.onepro.bean.MsgManagerBean;
import cn.yc.onepro.bean.MsgSystemBean;
import cn.yc.onepro.bean.OcrBean;
import cn.yc.onepro.bean.PmTeamBean;
import cn.yc.onepro.bean.RecruitBean;
import cn.yc.onepro.bean.ResendBackBean;
import cn.yc.onepro.bean.ResendBackDetailHeaderBean;
import cn.yc.onepro.bean.ResultsBean;
import cn.yc.onepro.bean.RsDayDetailBean;
import cn.yc.onepro.bean.RsMonthDetailBean;
import cn.yc.onepro.bean.ServiceBean;
import cn.yc.onepro.bean.ServiceHelpBean;
import cn.yc.onepro.bean.ServiceHelpListBean;
import cn.yc.onepro.bean.ShrwBean;
import cn.yc.onepro.bean.SplashBean;
import cn.yc.onepro.bean.TeamBean;
import cn.yc.onepro.bean.TeamBrandBean;
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean;
import cn.yc.onepro.bean.TeamCounteracDetailHeaderBean;
import cn.yc.onepro.bean.TeamCounteractBean;
import cn.yc.onepro.bean.TeamDealRateBean;
import cn.yc.onepro.bean.TeamDebtBean;
import cn.yc.onepro.bean.TeamDetailBean;
import cn.yc.onepro.bean.TeamPaymentBean;
import cn.yc.onepro.bean.TeamPlatformBean;
import cn.yc.onepro.bean.TeamRePaymentBean;
import cn.yc.onepro.bean.TeamSelfBean;
import cn.yc.onepro.bean.TlMgHintBean;
import cn.yc.onepro.bean.TransBrandBean;
import cn.yc.onepro.bean.TransCashBackBean;
import cn.yc.onepro.bean.TransMachinesBean;
import cn.yc.onepro.bean.TransRecordBean;
import cn.yc.onepro.bean.TransRecordBottomBean;
import cn.yc.onepro.bean.TransRecordHeaderBean;
import cn.yc.onepro.bean.TransRecordMainBean;
import cn.yc.onepro.bean.TransTabulateBean;
import cn.yc.onepro.bean.UpgradeBean;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.bean.WaitBean;
import cn.yc.onepro.bean.WalletDayBean;
import cn.yc.onepro.bean.WalletDetailBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 业务接口（App.baseURL），由 ApiServiceManager.createApiRequestService() 创建。
 * 参数都经 RequestBodyUtils 签名，返回都包在 BaseResponse 里。
 */
public interface ApiService {
    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("app/auth")
    Observable<BaseResponse<Object>> auth(@FieldMap Map<String, String> params);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("app/bindBank")
    Observable<BaseResponse<Object>> bindBank(@FieldMap Map<String, String> params);

    /**
     * 商学院已读
     */
    @FormUrlEncoded
    @POST("app/businessSchoolRead")
    Observable<BaseResponse<Object>> businessSchoolRead(@FieldMap Map<String, String> params);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("app/changePhone")
    Observable<BaseResponse<Object>> changePhone(@FieldMap Map<String, String> params);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("app/changePsd")
    Observable<BaseResponse> changePsd(@FieldMap Map<String, String> params);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("app/checkCode")
    Observable<BaseResponse> checkCode(@FieldMap Map<String, String> params);

    /**
     * 检查升级
     */
    @FormUrlEncoded
    @POST("app/checkUpgrade")
    Observable<BaseResponse<UpgradeBean>> checkUpgrade(@FieldMap Map<String, String> params);

    /**
     * 提交结算
     */
    @FormUrlEncoded
    @POST("app/commitCash")
    Observable<BaseResponse<String>> commitCash(@FieldMap Map<String, String> params);

    /**
     * 提交商户费率
     */
    @FormUrlEncoded
    @POST("app/commitDealRate")
    Observable<BaseResponse<Object>> commitDealRate(@FieldMap Map<String, String> params);

    /**
     * 提交分期终端回退
     */
    @FormUrlEncoded
    @POST("app/commitFqResendBack")
    Observable<BaseResponse<Object>> commitFqResendBack(@FieldMap Map<String, String> params);

    /**
     * 提交分期核销
     */
    @FormUrlEncoded
    @POST("app/commitHx")
    Observable<BaseResponse<Object>> commitHx(@FieldMap Map<String, Object> params);

    /**
     * 提交团队费率
     */
    @FormUrlEncoded
    @POST("app/commitTeamDealRate")
    Observable<BaseResponse<Object>> commitTeamDealRate(@FieldMap Map<String, String> params);

    /**
     * 提交团队费率(上调)
     */
    @FormUrlEncoded
    @POST("app/commitTeamDealRateUp")
    Observable<BaseResponse<Object>> commitTeamDealRateUp(@FieldMap Map<String, String> params);

    /**
     * 提交货款设置
     */
    @FormUrlEncoded
    @POST("app/commitTeamDebt")
    Observable<BaseResponse<Object>> commitTeamDebt(@FieldMap Map<String, String> params);

    /**
     * 提交平台奖励设置
     */
    @FormUrlEncoded
    @POST("app/commitTeamPlatform")
    Observable<BaseResponse<Object>> commitTeamPlatform(@FieldMap Map<String, String> params);

    /**
     * 提交个人奖励设置
     */
    @FormUrlEncoded
    @POST("app/commitTeamSelf")
    Observable<BaseResponse<String>> commitTeamSelf(@FieldMap Map<String, String> params);

    /**
     * 提交终端召回
     */
    @FormUrlEncoded
    @POST("app/commitTerminalRecall")
    Observable<BaseResponse<Object>> commitTerminalRecall(@FieldMap Map<String, String> params);

    /**
     * 提交终端划拨
     */
    @FormUrlEncoded
    @POST("app/commitTrans")
    Observable<BaseResponse<Object>> commitTrans(@FieldMap Map<String, String> params);

    /**
     * 删除邮箱
     */
    @FormUrlEncoded
    @POST("app/deleteMailbox")
    Observable<BaseResponse<Object>> deleteMailbox(@FieldMap Map<String, String> params);

    /**
     * 导出到邮箱
     */
    @FormUrlEncoded
    @POST("app/export")
    Observable<BaseResponse<Object>> export(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("app/feedBack")
    Observable<BaseResponse<Object>> feedBack(@FieldMap Map<String, String> params);

    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("app/getAbout")
    Observable<BaseResponse<AboutBean>> getAbout(@FieldMap Map<String, String> params);

    /**
     * 活动中心-终端活动详情
     */
    @FormUrlEncoded
    @POST("app/getAcDetail")
    Observable<BaseResponse<List<AcDetailBean>>> getAcDetail(@FieldMap Map<String, String> params);

    /**
     * 活动中心-参与用户
     */
    @FormUrlEncoded
    @POST("app/getAcUser")
    Observable<BaseResponse<List<AcUserBean>>> getAcUser(@FieldMap Map<String, String> params);

    /**
     * 活动中心
     */
    @FormUrlEncoded
    @POST("app/getActivityCenter")
    Observable<BaseResponse<List<ActivityCenterBean>>> getActivityCenter(@FieldMap Map<String, String> params);

    /**
     * 支付宝支付参数
     */
    @FormUrlEncoded
    @POST("app/getAlipay")
    Observable<BaseResponse<AlipayBean>> getAlipay(@FieldMap Map<String, String> params);

    /**
     * 协议
     */
    @FormUrlEncoded
    @POST("app/getApiAgreement")
    Observable<BaseResponse<AgreementBean>> getApiAgreement(@FieldMap Map<String, String> params);

    /**
     * 奖励说明
     */
    @FormUrlEncoded
    @POST("app/getAwardInfo")
    Observable<BaseResponse<String>> getAwardInfo(@FieldMap Map<String, String> params);

    /**
     * 银行支行
     */
    @FormUrlEncoded
    @POST("app/getBankBranch")
    Observable<BaseResponse<BankBranchBean>> getBankBranch(@FieldMap Map<String, String> params);

    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("app/getBankList")
    Observable<BaseResponse<List<BankListBean>>> getBankList(@FieldMap Map<String, String> params);

    /**
     * 批量选择校验
     */
    @FormUrlEncoded
    @POST("app/getBatch")
    Observable<BaseResponse<TransTabulateBean>> getBatch(@FieldMap Map<String, String> params);

    /**
     * 商学院分类
     */
    @FormUrlEncoded
    @POST("app/getBusinessSchoolCate")
    Observable<BaseResponse<List<BusinessSchoolCateBean>>> getBusinessSchoolCate(@FieldMap Map<String, String> params);

    /**
     * 商学院文章列表
     */
    @FormUrlEncoded
    @POST("app/getBusinessSchoolList")
    Observable<BaseResponse<List<BusinessSchoolBean>>> getBusinessSchoolList(@FieldMap Map<String, String> params);

    /**
     * 流量卡设置
     */
    @FormUrlEncoded
    @POST("app/getCardSetting")
    Observable<BaseResponse<TransCashBackBean>> getCardSetting(@FieldMap Map<String, String> params);

    /**
     * 结算返现设置
     */
    @FormUrlEncoded
    @POST("app/getCashBack")
    Observable<BaseResponse<TransCashBackBean>> getCashBack(@FieldMap Map<String, String> params);

    /**
     * 结算信息
     */
    @FormUrlEncoded
    @POST("app/getCashInfo")
    Observable<BaseResponse<CashBean>> getCashInfo(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("app/getCode")
    Observable<BaseResponse> getCode(@FieldMap Map<String, String> params);

    /**
     * 社群分类
     */
    @FormUrlEncoded
    @POST("app/getComClassifyData")
    Observable<BaseResponse<ComClassifyBean>> getComClassifyData(@FieldMap Map<String, String> params);

    /**
     * 社群商户
     */
    @FormUrlEncoded
    @POST("app/getComMerData")
    Observable<BaseResponse<ComBean>> getComMerData(@FieldMap Map<String, String> params);

    /**
     * 抵扣详情-终端
     */
    @FormUrlEncoded
    @POST("app/getCounteractBottom")
    Observable<BaseResponse<List<TeamCounteracDetailBottomBean>>> getCounteractBottom(@FieldMap Map<String, String> params);

    /**
     * 抵扣详情
     */
    @FormUrlEncoded
    @POST("app/getCounteractHeader")
    Observable<BaseResponse<TeamCounteracDetailHeaderBean>> getCounteractHeader(@FieldMap Map<String, String> params);

    /**
     * 抵扣记录
     */
    @FormUrlEncoded
    @POST("app/getCounteractRecord")
    Observable<BaseResponse<List<TeamCounteractBean>>> getCounteractRecord(@FieldMap Map<String, String> params);

    /**
     * 数据来源
     */
    @FormUrlEncoded
    @POST("app/getDataSource")
    Observable<BaseResponse<String>> getDataSource(@FieldMap Map<String, String> params);

    /**
     * 日交易详情
     */
    @FormUrlEncoded
    @POST("app/getDayDeal")
    Observable<BaseResponse<RsDayDetailBean>> getDayDeal(@FieldMap Map<String, String> params);

    /**
     * 日扣款详情
     */
    @FormUrlEncoded
    @POST("app/getDayDeduct")
    Observable<BaseResponse<RsDayDetailBean>> getDayDeduct(@FieldMap Map<String, String> params);

    /**
     * 日平台奖励详情
     */
    @FormUrlEncoded
    @POST("app/getDayPlatform")
    Observable<BaseResponse<RsDayDetailBean>> getDayPlatform(@FieldMap Map<String, String> params);

    /**
     * 日业绩
     */
    @FormUrlEncoded
    @POST("app/getDaySum")
    Observable<BaseResponse<List<ResultsBean>>> getDaySum(@FieldMap Map<String, String> params);

    /**
     * 团队日交易
     */
    @FormUrlEncoded
    @POST("app/getDayTeamBottom")
    Observable<BaseResponse<List<MonthBarBean>>> getDayTeamBottom(@FieldMap Map<String, String> params);

    /**
     * 统计-交易排行
     */
    @FormUrlEncoded
    @POST("app/getDealBottom")
    Observable<BaseResponse<ArrayList<FilterDealBottomBean>>> getDealBottom(@FieldMap Map<String, String> params);

    /**
     * 交易详情
     */
    @FormUrlEncoded
    @POST("app/getDealDetail")
    Observable<BaseResponse<DealDetailBean>> getDealDetail(@FieldMap Map<String, String> params);

    /**
     * 统计-交易
     */
    @FormUrlEncoded
    @POST("app/getDealHeader")
    Observable<BaseResponse<List<FilterDealBean>>> getDealHeader(@FieldMap Map<String, String> params);

    /**
     * 商户费率
     */
    @FormUrlEncoded
    @POST("app/getDealRateData")
    Observable<BaseResponse<DealRateBean>> getDealRateData(@FieldMap Map<String, String> params);

    /**
     * 费率修改详情
     */
    @FormUrlEncoded
    @POST("app/getDealRateDetail")
    Observable<BaseResponse<DealRateBean>> getDealRateDetail(@FieldMap Map<String, String> params);

    /**
     * 费率修改记录
     */
    @FormUrlEncoded
    @POST("app/getDealRateRecord")
    Observable<BaseResponse<List<DealRateRecordBean>>> getDealRateRecord(@FieldMap Map<String, String> params);

    /**
     * 扣款明细
     */
    @FormUrlEncoded
    @POST("app/getDeducted")
    Observable<BaseResponse<WalletDetailBean>> getDeducted(@FieldMap Map<String, String> params);

    /**
     * 扣款记录
     */
    @FormUrlEncoded
    @POST("app/getDeductedRecord")
    Observable<BaseResponse<List<DeductedRecordBean>>> getDeductedRecord(@FieldMap Map<String, String> params);

    /**
     * 扣款详情
     */
    @FormUrlEncoded
    @POST("app/getDeductionDetail")
    Observable<BaseResponse<DealDetailBean>> getDeductionDetail(@FieldMap Map<String, String> params);

    /**
     * 筛选条件
     */
    @FormUrlEncoded
    @POST("app/getFilter")
    Observable<BaseResponse<List<FilterBean>>> getFilter(@FieldMap Map<String, String> params);

    /**
     * 分期还款日
     */
    @FormUrlEncoded
    @POST("app/getFqDay")
    Observable<BaseResponse<FqDayBean>> getFqDay(@FieldMap Map<String, String> params);

    /**
     * 分期扣款明细
     */
    @FormUrlEncoded
    @POST("app/getFqDeducted")
    Observable<BaseResponse<WalletDetailBean>> getFqDeducted(@FieldMap Map<String, String> params);

    /**
     * 分期核销订单
     */
    @FormUrlEncoded
    @POST("app/getFqHxOrderNum")
    Observable<BaseResponse<List<FqOrderNumBean>>> getFqHxOrderNum(@FieldMap Map<String, String> params);

    /**
     * 分期核销记录
     */
    @FormUrlEncoded
    @POST("app/getFqHxRecord")
    Observable<BaseResponse<List<FqOrderNumBean>>> getFqHxRecord(@FieldMap Map<String, String> params);

    /**
     * 分期核销详情
     */
    @FormUrlEncoded
    @POST("app/getFqHxRecordDetail")
    Observable<BaseResponse<FqRepayDetailBean>> getFqHxRecordDetail(@FieldMap Map<String, String> params);

    /**
     * 分期账单消息
     */
    @FormUrlEncoded
    @POST("app/getFqMsgZd")
    Observable<BaseResponse<List<MsgJsBean>>> getFqMsgZd(@FieldMap Map<String, String> params);

    /**
     * 分期账单详情
     */
    @FormUrlEncoded
    @POST("app/getFqMsgZdDetail")
    Observable<BaseResponse<FqRepayDetailBean>> getFqMsgZdDetail(@FieldMap Map<String, String> params);

    /**
     * 分期订单
     */
    @FormUrlEncoded
    @POST("app/getFqOrderNum")
    Observable<BaseResponse<List<FqOrderNumBean>>> getFqOrderNum(@FieldMap Map<String, String> params);

    /**
     * 分期货款记录
     */
    @FormUrlEncoded
    @POST("app/getFqPaymentRecord")
    Observable<BaseResponse<List<TeamPaymentBean>>> getFqPaymentRecord(@FieldMap Map<String, String> params);

    /**
     * 分期货款详情
     */
    @FormUrlEncoded
    @POST("app/getFqPaymentRecordDetail")
    Observable<BaseResponse<FqPaymentDetailBean>> getFqPaymentRecordDetail(@FieldMap Map<String, String> params);

    /**
     * 分期团队货款
     */
    @FormUrlEncoded
    @POST("app/getFqPmTeamHeader")
    Observable<BaseResponse<TeamDebtBean>> getFqPmTeamHeader(@FieldMap Map<String, String> params);

    /**
     * 分期还款详情
     */
    @FormUrlEncoded
    @POST("app/getFqRePaymentDetail")
    Observable<BaseResponse<FqRepayDetailBean>> getFqRePaymentDetail(@FieldMap Map<String, String> params);

    /**
     * 分期还款记录
     */
    @FormUrlEncoded
    @POST("app/getFqRePaymentRecord")
    Observable<BaseResponse<List<TeamRePaymentBean>>> getFqRePaymentRecord(@FieldMap Map<String, String> params);

    /**
     * 分期货款
     */
    @FormUrlEncoded
    @POST("app/getFqTeamDebt")
    Observable<BaseResponse<TeamDebtBean>> getFqTeamDebt(@FieldMap Map<String, String> params);

    /**
     * 荣誉榜
     */
    @FormUrlEncoded
    @POST("app/getGloryTalent")
    Observable<BaseResponse<List<HomeMutilBean.GloryBean>>> getGloryTalent(@FieldMap Map<String, String> params);

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("app/getHome")
    Observable<BaseResponse<HomeMutilBean>> getHome(@FieldMap Map<String, String> params);

    /**
     * 当前可核销金额
     */
    @FormUrlEncoded
    @POST("app/getHxCurrent")
    Observable<BaseResponse<FqHxBean>> getHxCurrent(@FieldMap Map<String, String> params);

    /**
     * 初始密码
     */
    @FormUrlEncoded
    @POST("app/getInitPsd")
    Observable<BaseResponse<String>> getInitPsd(@FieldMap Map<String, String> params);

    /**
     * 邀请人
     */
    @FormUrlEncoded
    @POST("app/getInviter")
    Observable<BaseResponse<String>> getInviter(@FieldMap Map<String, String> params);

    /**
     * 客服
     */
    @FormUrlEncoded
    @POST("app/getKf")
    Observable<BaseResponse<KfBean>> getKf(@FieldMap Map<String, String> params);

    /**
     * 邮箱列表
     */
    @FormUrlEncoded
    @POST("app/getMailbox")
    Observable<BaseResponse<List<MailboxBean>>> getMailbox(@FieldMap Map<String, String> params);

    /**
     * 绑定会员缓存
     */
    @FormUrlEncoded
    @POST("app/getMemBindCache")
    Observable<BaseResponse<BindMemBean>> getMemBindCache(@FieldMap Map<String, String> params);

    /**
     * 绑定会员费率
     */
    @FormUrlEncoded
    @POST("app/getMemBindRate")
    Observable<BaseResponse<DealRateBean>> getMemBindRate(@FieldMap Map<String, String> params);

    /**
     * 社群详情
     */
    @FormUrlEncoded
    @POST("app/getMemDetail")
    Observable<BaseResponse<ComDetailBean>> getMemDetail(@FieldMap Map<String, String> params);

    /**
     * 我的个人奖励
     */
    @FormUrlEncoded
    @POST("app/getMineSelfAward")
    Observable<BaseResponse<List<TeamSelfBean>>> getMineSelfAward(@FieldMap Map<String, String> params);

    /**
     * 月交易柱状图
     */
    @FormUrlEncoded
    @POST("app/getMonthBar")
    Observable<BaseResponse<List<MonthBarBean>>> getMonthBar(@FieldMap Map<String, String> params);

    /**
     * 月交易-日
     */
    @FormUrlEncoded
    @POST("app/getMonthDay")
    Observable<BaseResponse<List<MonthDayBean>>> getMonthDay(@FieldMap Map<String, String> params);

    /**
     * 月交易-日柱状图
     */
    @FormUrlEncoded
    @POST("app/getMonthDayBar")
    Observable<BaseResponse<List<MonthBarBean>>> getMonthDayBar(@FieldMap Map<String, String> params);

    /**
     * 月交易详情
     */
    @FormUrlEncoded
    @POST("app/getMonthDeal")
    Observable<BaseResponse<RsMonthDetailBean>> getMonthDeal(@FieldMap Map<String, String> params);

    /**
     * 月扣款详情
     */
    @FormUrlEncoded
    @POST("app/getMonthDeduct")
    Observable<BaseResponse<RsMonthDetailBean>> getMonthDeduct(@FieldMap Map<String, String> params);

    /**
     * 月平台奖励详情
     */
    @FormUrlEncoded
    @POST("app/getMonthPlatform")
    Observable<BaseResponse<RsMonthDetailBean>> getMonthPlatform(@FieldMap Map<String, String> params);

    /**
     * 月业绩
     */
    @FormUrlEncoded
    @POST("app/getMonthSum")
    Observable<BaseResponse<List<ResultsBean>>> getMonthSum(@FieldMap Map<String, String> params);

    /**
     * 团队月交易柱状图
     */
    @FormUrlEncoded
    @POST("app/getMonthTeamBar")
    Observable<BaseResponse<List<MonthBarBean>>> getMonthTeamBar(@FieldMap Map<String, String> params);

    /**
     * 月交易-成员
     */
    @FormUrlEncoded
    @POST("app/getMonthUser")
    Observable<BaseResponse<List<MonthBean>>> getMonthUser(@FieldMap Map<String, String> params);

    /**
     * 消息数量
     */
    @FormUrlEncoded
    @POST("app/getMsgCount")
    Observable<BaseResponse<MsgBean>> getMsgCount(@FieldMap Map<String, String> params);

    /**
     * 结算消息
     */
    @FormUrlEncoded
    @POST("app/getMsgJs")
    Observable<BaseResponse<List<MsgJsBean>>> getMsgJs(@FieldMap Map<String, String> params);

    /**
     * 结算消息详情
     */
    @FormUrlEncoded
    @POST("app/getMsgJsDetail")
    Observable<BaseResponse<MsgJsDetailBean>> getMsgJsDetail(@FieldMap Map<String, String> params);

    /**
     * 消息设置
     */
    @FormUrlEncoded
    @POST("app/getMsgManager")
    Observable<BaseResponse<MsgManagerBean>> getMsgManager(@FieldMap Map<String, String> params);

    /**
     * 收益消息
     */
    @FormUrlEncoded
    @POST("app/getMsgSy")
    Observable<BaseResponse<List<MsgJsBean>>> getMsgSy(@FieldMap Map<String, String> params);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("app/getMsgSystem")
    Observable<BaseResponse<List<MsgSystemBean>>> getMsgSystem(@FieldMap Map<String, String> params);

    /**
     * 我的费率
     */
    @FormUrlEncoded
    @POST("app/getMyDealRateData")
    Observable<BaseResponse<TeamDealRateBean>> getMyDealRateData(@FieldMap Map<String, String> params);

    /**
     * 我的费率(上调)
     */
    @FormUrlEncoded
    @POST("app/getMyDealRateDataUp")
    Observable<BaseResponse<TeamDealRateBean>> getMyDealRateDataUp(@FieldMap Map<String, String> params);

    /**
     * 我的平台奖励
     */
    @FormUrlEncoded
    @POST("app/getMyPlatform")
    Observable<BaseResponse<List<TeamPlatformBean>>> getMyPlatform(@FieldMap Map<String, String> params);

    /**
     * 货款记录
     */
    @FormUrlEncoded
    @POST("app/getPaymentRecord")
    Observable<BaseResponse<List<TeamPaymentBean>>> getPaymentRecord(@FieldMap Map<String, String> params);

    /**
     * 奖励详情
     */
    @FormUrlEncoded
    @POST("app/getPlatDetail")
    Observable<BaseResponse<DealDetailBean>> getPlatDetail(@FieldMap Map<String, String> params);

    /**
     * 团队货款
     */
    @FormUrlEncoded
    @POST("app/getPmTeamUser")
    Observable<BaseResponse<PmTeamBean>> getPmTeamUser(@FieldMap Map<String, String> params);

    /**
     * 扣款请求
     */
    @FormUrlEncoded
    @POST("app/getQuest")
    Observable<BaseResponse<String>> getQuest(@FieldMap Map<String, String> params);

    /**
     * 还款记录
     */
    @FormUrlEncoded
    @POST("app/getRePaymentRecord")
    Observable<BaseResponse<List<TeamRePaymentBean>>> getRePaymentRecord(@FieldMap Map<String, String> params);

    /**
     * 召回抵扣
     */
    @FormUrlEncoded
    @POST("app/getRecallOffset")
    Observable<BaseResponse<TeamDebtBean>> getRecallOffset(@FieldMap Map<String, String> params);

    /**
     * 终端回退
     */
    @FormUrlEncoded
    @POST("app/getResendBack")
    Observable<BaseResponse<Object>> getResendBack(@FieldMap Map<String, String> params);

    /**
     * 回退详情-终端
     */
    @FormUrlEncoded
    @POST("app/getResendBackDetailBottom")
    Observable<BaseResponse<List<TransRecordBottomBean>>> getResendBackDetailBottom(@FieldMap Map<String, String> params);

    /**
     * 回退详情
     */
    @FormUrlEncoded
    @POST("app/getResendBackDetailHeader")
    Observable<BaseResponse<ResendBackDetailHeaderBean>> getResendBackDetailHeader(@FieldMap Map<String, String> params);

    /**
     * 回退记录
     */
    @FormUrlEncoded
    @POST("app/getResendBackRecord")
    Observable<BaseResponse<List<ResendBackBean>>> getResendBackRecord(@FieldMap Map<String, String> params);

    /**
     * 下级回退记录
     */
    @FormUrlEncoded
    @POST("app/getResendBackRecordReceive")
    Observable<BaseResponse<List<ResendBackBean>>> getResendBackRecordReceive(@FieldMap Map<String, String> params);

    /**
     * 回退记录分类
     */
    @FormUrlEncoded
    @POST("app/getResendBackTop")
    Observable<BaseResponse<List<TransRecordMainBean>>> getResendBackTop(@FieldMap Map<String, String> params);

    /**
     * 个人奖励
     */
    @FormUrlEncoded
    @POST("app/getSelfAward")
    Observable<BaseResponse<List<TeamSelfBean>>> getSelfAward(@FieldMap Map<String, String> params);

    /**
     * 服务中心
     */
    @FormUrlEncoded
    @POST("app/getServiceCenter")
    Observable<BaseResponse<ServiceBean>> getServiceCenter(@FieldMap Map<String, String> params);

    /**
     * 帮助分类
     */
    @FormUrlEncoded
    @POST("app/getServiceHelpCate")
    Observable<BaseResponse<List<ServiceHelpBean>>> getServiceHelpCate(@FieldMap Map<String, String> params);

    /**
     * 帮助列表/详情
     */
    @FormUrlEncoded
    @POST("app/getServiceHelpListAndDetail")
    Observable<BaseResponse<ServiceHelpListBean>> getServiceHelpListAndDetail(@FieldMap Map<String, String> params);

    /**
     * 商户入网
     */
    @FormUrlEncoded
    @POST("app/getShrw")
    Observable<BaseResponse<ShrwBean>> getShrw(@FieldMap Map<String, String> params);

    /**
     * 启动页
     */
    @FormUrlEncoded
    @POST("app/getSplash")
    Observable<BaseResponse<SplashBean>> getSplash(@FieldMap Map<String, String> params);

    /**
     * 制表选择校验
     */
    @FormUrlEncoded
    @POST("app/getTabulate")
    Observable<BaseResponse<TransTabulateBean>> getTabulate(@FieldMap Map<String, String> params);

    /**
     * 统计-团队排行
     */
    @FormUrlEncoded
    @POST("app/getTeamBottom")
    Observable<BaseResponse<ArrayList<FilterTeamBottomBean>>> getTeamBottom(@FieldMap Map<String, String> params);

    /**
     * 品牌列表
     */
    @FormUrlEncoded
    @POST("app/getTeamBrand")
    Observable<BaseResponse<List<TeamBrandBean>>> getTeamBrand(@FieldMap Map<String, String> params);

    /**
     * 团队分类
     */
    @FormUrlEncoded
    @POST("app/getTeamClassifyData")
    Observable<BaseResponse<ComClassifyBean>> getTeamClassifyData(@FieldMap Map<String, String> params);

    /**
     * 团队成员
     */
    @FormUrlEncoded
    @POST("app/getTeamData")
    Observable<BaseResponse<TeamBean>> getTeamData(@FieldMap Map<String, String> params);

    /**
     * 团队费率
     */
    @FormUrlEncoded
    @POST("app/getTeamDealRateData")
    Observable<BaseResponse<TeamDealRateBean>> getTeamDealRateData(@FieldMap Map<String, String> params);

    /**
     * 团队费率(上调)
     */
    @FormUrlEncoded
    @POST("app/getTeamDealRateDataUp")
    Observable<BaseResponse<TeamDealRateBean>> getTeamDealRateDataUp(@FieldMap Map<String, String> params);

    /**
     * 货款
     */
    @FormUrlEncoded
    @POST("app/getTeamDebt")
    Observable<BaseResponse<TeamDebtBean>> getTeamDebt(@FieldMap Map<String, String> params);

    /**
     * 团队详情
     */
    @FormUrlEncoded
    @POST("app/getTeamDetail")
    Observable<BaseResponse<TeamDetailBean>> getTeamDetail(@FieldMap Map<String, String> params);

    /**
     * 统计-团队
     */
    @FormUrlEncoded
    @POST("app/getTeamHeader")
    Observable<BaseResponse<FilterTeamBean>> getTeamHeader(@FieldMap Map<String, String> params);

    /**
     * 团队月交易
     */
    @FormUrlEncoded
    @POST("app/getTeamMonth")
    Observable<BaseResponse<List<TeamDetailBean>>> getTeamMonth(@FieldMap Map<String, String> params);

    /**
     * 团队平台奖励
     */
    @FormUrlEncoded
    @POST("app/getTeamPlatform")
    Observable<BaseResponse<List<TeamPlatformBean>>> getTeamPlatform(@FieldMap Map<String, String> params);

    /**
     * 统计-终端排行
     */
    @FormUrlEncoded
    @POST("app/getTerminalBottom")
    Observable<BaseResponse<ArrayList<FilterTerminalBottomBean>>> getTerminalBottom(@FieldMap Map<String, String> params);

    /**
     * 统计-终端
     */
    @FormUrlEncoded
    @POST("app/getTerminalHeader")
    Observable<BaseResponse<FilterTerminalBean>> getTerminalHeader(@FieldMap Map<String, String> params);

    /**
     * 上级划拨记录
     */
    @FormUrlEncoded
    @POST("app/getTlMgRecord")
    Observable<BaseResponse<List<TransRecordBean>>> getTlMgRecord(@FieldMap Map<String, String> params);

    /**
     * 划拨品牌
     */
    @FormUrlEncoded
    @POST("app/getTransBrand")
    Observable<BaseResponse<List<TransBrandBean>>> getTransBrand(@FieldMap Map<String, String> params);

    /**
     * 终端列表
     */
    @FormUrlEncoded
    @POST("app/getTransList")
    Observable<BaseResponse<List<TransMachinesBean>>> getTransList(@FieldMap Map<String, String> params);

    /**
     * 划拨记录
     */
    @FormUrlEncoded
    @POST("app/getTransRecord")
    Observable<BaseResponse<List<TransRecordBean>>> getTransRecord(@FieldMap Map<String, String> params);

    /**
     * 划拨详情-终端
     */
    @FormUrlEncoded
    @POST("app/getTransRecordBottom")
    Observable<BaseResponse<List<TransRecordBottomBean>>> getTransRecordBottom(@FieldMap Map<String, String> params);

    /**
     * 划拨详情
     */
    @FormUrlEncoded
    @POST("app/getTransRecordHeader")
    Observable<BaseResponse<TransRecordHeaderBean>> getTransRecordHeader(@FieldMap Map<String, String> params);

    /**
     * 划拨记录分类
     */
    @FormUrlEncoded
    @POST("app/getTransRecordMain")
    Observable<BaseResponse<List<TransRecordMainBean>>> getTransRecordMain(@FieldMap Map<String, String> params);

    /**
     * 用户基本信息
     */
    @FormUrlEncoded
    @POST("app/getUserBaseInfo")
    Observable<BaseResponse<UserBaseBean>> getUserBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 待处理提示
     */
    @FormUrlEncoded
    @POST("app/getWaitDeal")
    Observable<BaseResponse<TlMgHintBean>> getWaitDeal(@FieldMap Map<String, String> params);

    /**
     * 待处理列表
     */
    @FormUrlEncoded
    @POST("app/getWaitList")
    Observable<BaseResponse<List<WaitBean>>> getWaitList(@FieldMap Map<String, String> params);

    /**
     * 钱包-日
     */
    @FormUrlEncoded
    @POST("app/getWalletDay")
    Observable<BaseResponse<WalletDayBean>> getWalletDay(@FieldMap Map<String, String> params);

    /**
     * 钱包明细
     */
    @FormUrlEncoded
    @POST("app/getWalletDetail")
    Observable<BaseResponse<WalletDetailBean>> getWalletDetail(@FieldMap Map<String, String> params);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<BaseResponse<UserBean>> login(@FieldMap Map<String, String> params);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("app/loginByCode")
    Observable<BaseResponse<UserBean>> loginByCode(@FieldMap Map<String, String> params);

    /**
     * 绑定会员
     */
    @FormUrlEncoded
    @POST("app/memBindCommit")
    Observable<BaseResponse<Object>> memBindCommit(@FieldMap Map<String, String> params);

    /**
     * 证件识别
     */
    @FormUrlEncoded
    @POST("app/ocr")
    Observable<BaseResponse<OcrBean>> ocr(@FieldMap Map<String, String> params);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("app/pay")
    Observable<BaseResponse<Object>> pay(@FieldMap Map<String, String> params);

    /**
     * 余额还款
     */
    @FormUrlEncoded
    @POST("app/payHkYue")
    Observable<BaseResponse<Object>> payHkYue(@FieldMap Map<String, String> params);

    /**
     * 余额支付
     */
    @FormUrlEncoded
    @POST("app/payYue")
    Observable<BaseResponse<Object>> payYue(@FieldMap Map<String, String> params);

    /**
     * 钱包余额
     */
    @FormUrlEncoded
    @POST("app/queryAccountInfo")
    Observable<BaseResponse<AccountBean>> queryAccountInfo(@FieldMap Map<String, String> params);

    /**
     * 按卡号查银行
     */
    @FormUrlEncoded
    @POST("app/queryBankByCode")
    Observable<BaseResponse<BankListBean>> queryBankByCode(@FieldMap Map<String, String> params);

    /**
     * 金额提示
     */
    @FormUrlEncoded
    @POST("app/queryMoneyInfo")
    Observable<BaseResponse<MoneyBean>> queryMoneyInfo(@FieldMap Map<String, String> params);

    /**
     * 接收划拨
     */
    @FormUrlEncoded
    @POST("app/receive")
    Observable<BaseResponse<Object>> receive(@FieldMap Map<String, String> params);

    /**
     * 市场充值
     */
    @FormUrlEncoded
    @POST("app/recharge")
    Observable<BaseResponse<Object>> recharge(@FieldMap Map<String, String> params);

    /**
     * 招募
     */
    @FormUrlEncoded
    @POST("app/recruit")
    Observable<BaseResponse<List<RecruitBean>>> recruit(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/register")
    Observable<BaseResponse<UserBean>> register(@FieldMap Map<String, String> params);

    /**
     * 帮助已解决
     */
    @FormUrlEncoded
    @POST("app/resolve")
    Observable<BaseResponse<Object>> resolve(@FieldMap Map<String, String> params);

    /**
     * 撤回回退
     */
    @FormUrlEncoded
    @POST("app/revokeResendBack")
    Observable<BaseResponse<Object>> revokeResendBack(@FieldMap Map<String, String> params);

    /**
     * 处理回退
     */
    @FormUrlEncoded
    @POST("app/revokeResendBackDeal")
    Observable<BaseResponse<Object>> revokeResendBackDeal(@FieldMap Map<String, String> params);

    /**
     * 撤回划拨
     */
    @FormUrlEncoded
    @POST("app/revokeTerminal")
    Observable<BaseResponse<Object>> revokeTerminal(@FieldMap Map<String, String> params);

    /**
     * 保存会员信息
     */
    @FormUrlEncoded
    @POST("app/saveBaseInfo")
    Observable<BaseResponse<Object>> saveBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 保存邮箱
     */
    @FormUrlEncoded
    @POST("app/saveMailbox")
    Observable<BaseResponse<Object>> saveMailbox(@FieldMap Map<String, String> params);

    /**
     * 保存团队成员信息
     */
    @FormUrlEncoded
    @POST("app/saveTeamBaseInfo")
    Observable<BaseResponse<Object>> saveTeamBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 保存头像
     */
    @FormUrlEncoded
    @POST("app/saveUserAvatar")
    Observable<BaseResponse<Object>> saveUserAvatar(@FieldMap Map<String, String> params);

    /**
     * 保存昵称
     */
    @FormUrlEncoded
    @POST("app/saveUserNick")
    Observable<BaseResponse<Object>> saveUserNick(@FieldMap Map<String, String> params);

    /**
     * 消息开关
     */
    @FormUrlEncoded
    @POST("app/setMsgSwitch")
    Observable<BaseResponse<Object>> setMsgSwitch(@FieldMap Map<String, String> params);

    /**
     * 系统消息已读
     */
    @FormUrlEncoded
    @POST("app/setReadSystem")
    Observable<BaseResponse<Object>> setReadSystem(@FieldMap Map<String, String> params);

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("app/unBindBank")
    Observable<BaseResponse<Object>> unBindBank(@FieldMap Map<String, String> params);

    /**
     * 修改流量卡设置
     */
    @FormUrlEncoded
    @POST("app/updateCardSetting")
    Observable<BaseResponse<Object>> updateCardSetting(@FieldMap Map<String, String> params);

    /**
     * 修改结算返现设置
     */
    @FormUrlEncoded
    @POST("app/updateCashBack")
    Observable<BaseResponse<Object>> updateCashBack(@FieldMap Map<String, String> params);

    /**
     * 验证银行卡
     */
    @FormUrlEncoded
    @POST("app/verifyBank")
    Observable<BaseResponse<Object>> verifyBank(@FieldMap Map<String, String> params);

    /**
     * 验证划拨对象
     */
    @FormUrlEncoded
    @POST("app/verifyUser")
    Observable<BaseResponse<TeamDebtBean>> verifyUser(@FieldMap Map<String, String> params);
}

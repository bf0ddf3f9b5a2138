package cn.yc.onepro.dragger.component;

import android.app.Activity;

import cn.yc.onepro.dragger.module.ActivityModule;
import cn.yc.onepro.dragger.scope.ActivityScope;
import cn.yc.onepro.module.activityCenter.activity.AcDetailActivity;
import cn.yc.onepro.module.activityCenter.activity.AcListActivity;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.homeBusiness.activity.BusinessActivity;
import cn.yc.onepro.module.homeDeal.activity.DealDetailActivity;
import cn.yc.onepro.module.homeRecruit.activity.RecruitActivity;
import cn.yc.onepro.module.homeRecruit.activity.ShopActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordDetailActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRefuseActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackSearchActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgBrandActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRefuseActivity;
import cn.yc.onepro.module.homeTrans.activity.CardSetActivity;
import cn.yc.onepro.module.homeTrans.activity.CashBackActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectSearchActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordDetailActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordSearchActivity;
import cn.yc.onepro.module.homeWait.activity.WaitActivity;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.activity.LoginCodeActivity;
import cn.yc.onepro.module.mainCash.activity.CashActivity;
import cn.yc.onepro.module.memBind.activity.MemBindActivity;
import cn.yc.onepro.module.memBind.activity.MemTerminalSelectActivity;
import cn.yc.onepro.module.mine.activity.MineBrandActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineBank.activity.AccountActivity;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankAddActivity;
import cn.yc.onepro.module.mineBank.activity.BankBindActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyForPhoneActivity;
import cn.yc.onepro.module.mineBank.activity.BranchSearchActivity;
import cn.yc.onepro.module.mineBank.activity.UnBindActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.module.mineCenter.activity.SetNickActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedDetailActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedRecordActivity;
import cn.yc.onepro.module.mineDeducted.activity.FqDeductedActivity;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxActivity;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxAddActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsDetailActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgManagerActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgNewActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgSystemActivity;
import cn.yc.onepro.module.minePay.activity.PayVerifyActivity;
import cn.yc.onepro.module.mineWallet.activity.MarketRechargeActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDayActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDetailActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceFeedbackActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpCateActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListDetailActivity;
import cn.yc.onepro.module.splash.activity.SplashActivity;
import cn.yc.onepro.module.team.activity.DealRateActivity;
import cn.yc.onepro.module.team.activity.DealRateDetailActivity;
import cn.yc.onepro.module.team.activity.DealRateRecordActivity;
import cn.yc.onepro.module.team.activity.MemBaseInfoActivity;
import cn.yc.onepro.module.team.activity.MemDetailActivity;
import cn.yc.onepro.module.team.activity.MonthDayDealActivity;
import cn.yc.onepro.module.team.activity.MonthDealActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamDayActivity;
import cn.yc.onepro.module.team.activity.team.TeamBaseInfoActivity;
import cn.yc.onepro.module.team.activity.team.TeamDealRateActivity;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.module.team.activity.team.TeamNewDealRateActivity;
import cn.yc.onepro.module.team.activity.team.TeamPlatformActivity;
import cn.yc.onepro.module.teamDebt.activity.TeamCounteractDetailActivity;
import cn.yc.onepro.module.teamDebt.activity.TeamDebtActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalRecallActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalSelectActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqPaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqRepaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamCounteractDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamDebtActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqDebtHxActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxOrderNumActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordDetailActivity;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqOrderNumActivity;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqResendBackActivity;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdActivity;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdDetailActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.HkHkActivity;
import cn.yc.onepro.moduleFq.trans.activity.FqTerminalTransferActivity;

import dagger.Component;

/**
 * Screen-level graph: the host activity and the presenters of the activity screens. Each screen
 * calls the inject overload for its own class.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

    void inject(LoginActivity activity);

    void inject(LoginCodeActivity activity);

    void inject(MonthDealActivity activity);

    void inject(MemDetailActivity activity);

    void inject(MemBaseInfoActivity activity);

    void inject(MonthDayDealActivity activity);

    void inject(AuthActivity activity);

    void inject(AuthNewActivity activity);

    void inject(AcDetailActivity activity);

    void inject(BankActivity activity);

    void inject(BankAddActivity activity);

    void inject(BankBindActivity activity);

    void inject(SetActivity activity);

    void inject(BranchSearchActivity activity);

    void inject(UnBindActivity activity);

    void inject(PayVerifyActivity activity);

    void inject(BankVerifyActivity activity);

    void inject(BankVerifyForPhoneActivity activity);

    void inject(FilterActivity activity);

    void inject(TeamDetailActivity activity);

    void inject(MonthTeamActivity activity);

    void inject(MonthTeamDayActivity activity);

    void inject(TeamBaseInfoActivity activity);

    void inject(AccountActivity activity);

    void inject(AccountBuildActivity activity);

    void inject(DealRateActivity activity);

    void inject(DealRateRecordActivity activity);

    void inject(DealRateDetailActivity activity);

    void inject(TeamDealRateActivity activity);

    void inject(TeamPlatformActivity activity);

    void inject(TeamDebtActivity activity);

    void inject(TerminalRecallActivity activity);

    void inject(TerminalBrandActivity activity);

    void inject(TerminalSelectActivity activity);

    void inject(TeamCounteractDetailActivity activity);

    void inject(TerminalTransferActivity activity);

    void inject(TransObjectActivity activity);

    void inject(TransObjectSearchActivity activity);

    void inject(TransRecordActivity activity);

    void inject(TransRecordSearchActivity activity);

    void inject(TransRecordDetailActivity activity);

    void inject(MarketRechargeActivity activity);

    void inject(TlMgBrandActivity activity);

    void inject(TlMgRefuseActivity activity);

    void inject(RecruitActivity activity);

    void inject(ShopActivity activity);

    void inject(CashActivity activity);

    void inject(WalletDayActivity activity);

    void inject(WalletDetailActivity activity);

    void inject(MineBrandActivity activity);

    void inject(PersonSetActivity activity);

    void inject(SetNickActivity activity);

    void inject(DeductedActivity activity);

    void inject(DeductedRecordActivity activity);

    void inject(SplashActivity activity);

    void inject(ResendBackActivity activity);

    void inject(ResendBackRecordActivity activity);

    void inject(ResendBackSearchActivity activity);

    void inject(ResendBackRecordDetailActivity activity);

    void inject(ResendBackRefuseActivity activity);

    void inject(MailboxActivity activity);

    void inject(MailboxAddActivity activity);

    void inject(MsgActivity activity);

    void inject(MsgSystemActivity activity);

    void inject(MsgJsDetailActivity activity);

    void inject(MsgJsActivity activity);

    void inject(BusinessActivity activity);

    void inject(WaitActivity activity);

    void inject(ServiceActivity activity);

    void inject(ServiceHelpCateActivity activity);

    void inject(ServiceHelpListActivity activity);

    void inject(ServiceHelpListDetailActivity activity);

    void inject(ServiceFeedbackActivity activity);

    void inject(CashBackActivity activity);

    void inject(CardSetActivity activity);

    void inject(TeamNewDealRateActivity activity);

    void inject(FqTerminalTransferActivity activity);

    void inject(FqTeamDebtActivity activity);

    void inject(FqRepaymentRecordDetailActivity activity);

    void inject(FqResendBackActivity activity);

    void inject(FqOrderNumActivity activity);

    void inject(FqDebtHxActivity activity);

    void inject(FqHxOrderNumActivity activity);

    void inject(FqDeductedActivity activity);

    void inject(FqHxRecordActivity activity);

    void inject(FqHxRecordDetailActivity activity);

    void inject(FqTeamCounteractDetailActivity activity);

    void inject(FqPaymentRecordDetailActivity activity);

    void inject(HkHkActivity activity);

    void inject(FqMsgZdActivity activity);

    void inject(FqMsgZdDetailActivity activity);

    void inject(AcListActivity activity);

    void inject(DealDetailActivity activity);

    void inject(DeductedDetailActivity activity);

    void inject(MsgNewActivity activity);

    void inject(MsgManagerActivity activity);

    void inject(MemBindActivity activity);

    void inject(MemTerminalSelectActivity activity);
}

/*
 * Builds the per-activity dependency graph and fills each supported screen with its presenter. A
 * Builder collects an ActivityModule and an AppComponent, build() checks that both are present,
 * and the private constructor stores them and wraps the module's activity provider in a
 * DoubleCheck, so getActivity() returns the same Activity for the life of this component. Each
 * public inject overload hands off to a private injectX method. That method sets the screen's
 * presenter through SunBaseActivity_MembersInjector.injectMPresenter, and for five screens it also
 * sets a cache manager read from the AppComponent. Most presenters are created with new on every
 * injection, while six injections ask ActivityModule methods for theirs.
 */
package cn.yc.onepro.dragger.component;

import android.app.Activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.dragger.module.ActivityModule;
import cn.yc.onepro.dragger.module.ActivityModule_MarketRechargePresenterFactory;
import cn.yc.onepro.dragger.module.ActivityModule_ProvideActivityFactory;
import cn.yc.onepro.dragger.module.ActivityModule_ProvideAuthPresentFactory;
import cn.yc.onepro.dragger.module.ActivityModule_ProvideMemBasePresentFactory;
import cn.yc.onepro.dragger.module.ActivityModule_ProvidePresenterPresentFactory;
import cn.yc.onepro.dragger.module.ActivityModule_ProvideTeamBasePresentFactory;
import cn.yc.onepro.module.activityCenter.activity.AcDetailActivity;
import cn.yc.onepro.module.activityCenter.activity.AcListActivity;
import cn.yc.onepro.module.activityCenter.mvp.AcDetailPresenter;
import cn.yc.onepro.module.activityCenter.mvp.AcListPresenter;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.filter.mvp.FilterPresenter;
import cn.yc.onepro.module.homeBusiness.activity.BusinessActivity;
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolCatePresenter;
import cn.yc.onepro.module.homeDeal.activity.DealDetailActivity;
import cn.yc.onepro.module.homeDeal.mvp.DetailPresenter;
import cn.yc.onepro.module.homeRecruit.activity.RecruitActivity;
import cn.yc.onepro.module.homeRecruit.activity.ShopActivity;
import cn.yc.onepro.module.homeRecruit.mvp.RecruitPresenter;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordDetailActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRefuseActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackSearchActivity;
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackPresenter;
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordDetailPresenter;
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordPresenter;
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordTopPresenter;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgBrandActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRefuseActivity;
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRefusePresenter;
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgBrandPresenter;
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgRefusePresenter;
import cn.yc.onepro.module.homeTrans.activity.CardSetActivity;
import cn.yc.onepro.module.homeTrans.activity.CashBackActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectSearchActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordDetailActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordSearchActivity;
import cn.yc.onepro.module.homeTrans.mvp.TransCardSettingPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransCashBackPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransObjectPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransRecordDetailPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransRecordMainPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransRecordPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransSelectPresenter;
import cn.yc.onepro.module.homeWait.activity.WaitActivity;
import cn.yc.onepro.module.homeWait.mvp.WaitPresenter;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.activity.LoginActivity_MembersInjector;
import cn.yc.onepro.module.login.activity.LoginCodeActivity;
import cn.yc.onepro.module.login.activity.LoginCodeActivity_MembersInjector;
import cn.yc.onepro.module.login.mvp.LoginPresenter;
import cn.yc.onepro.module.mainCash.activity.CashActivity;
import cn.yc.onepro.module.mainCash.mvp.CashPresenter;
import cn.yc.onepro.module.memBind.activity.MemBindActivity;
import cn.yc.onepro.module.memBind.activity.MemTerminalSelectActivity;
import cn.yc.onepro.module.memBind.mvp.MemBindPresenter;
import cn.yc.onepro.module.mine.activity.MineBrandActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mine.activity.SetActivity_MembersInjector;
import cn.yc.onepro.module.mine.mvp.BrandPresenter;
import cn.yc.onepro.module.mine.mvp.MinePresenter;
import cn.yc.onepro.module.mineBank.activity.AccountActivity;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankAddActivity;
import cn.yc.onepro.module.mineBank.activity.BankBindActivity;
import cn.yc.onepro.module.mineBank.activity.BankBindActivity_MembersInjector;
import cn.yc.onepro.module.mineBank.activity.BankVerifyActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyForPhoneActivity;
import cn.yc.onepro.module.mineBank.activity.BranchSearchActivity;
import cn.yc.onepro.module.mineBank.activity.UnBindActivity;
import cn.yc.onepro.module.mineBank.mvp.AccountPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankAddPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankBindPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankBindSearchPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankListPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankUnBindPresenter;
import cn.yc.onepro.module.mineBank.mvp.BankVerifyPresenter;
import cn.yc.onepro.module.mineCenter.activity.AuthActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.module.mineCenter.activity.SetNickActivity;
import cn.yc.onepro.module.mineCenter.mvp.SetNickPresenter;
import cn.yc.onepro.module.mineDeducted.activity.DeductedActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedDetailActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedRecordActivity;
import cn.yc.onepro.module.mineDeducted.activity.FqDeductedActivity;
import cn.yc.onepro.module.mineDeducted.mvp.DeductedDetailPresenter;
import cn.yc.onepro.module.mineDeducted.mvp.DeductedPresenter;
import cn.yc.onepro.module.mineDeducted.mvp.DeductedRecordPresenter;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxActivity;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxAddActivity;
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxAddPresenter;
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxListPresenter;
import cn.yc.onepro.module.mineMsg.activity.MsgActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsDetailActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgManagerActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgNewActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgSystemActivity;
import cn.yc.onepro.module.mineMsg.mvp.MsgJsDetailPresenter;
import cn.yc.onepro.module.mineMsg.mvp.MsgJsPresenter;
import cn.yc.onepro.module.mineMsg.mvp.MsgManagerPresenter;
import cn.yc.onepro.module.mineMsg.mvp.MsgPresenter;
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemPresenter;
import cn.yc.onepro.module.minePay.activity.PayVerifyActivity;
import cn.yc.onepro.module.minePay.mvp.PayPresenter;
import cn.yc.onepro.module.mineWallet.activity.MarketRechargeActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDayActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDetailActivity;
import cn.yc.onepro.module.mineWallet.mvp.WalletDayPresenter;
import cn.yc.onepro.module.mineWallet.mvp.WalletDetailPresenter;
import cn.yc.onepro.module.serviceCenter.activity.ServiceActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceFeedbackActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpCateActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListDetailActivity;
import cn.yc.onepro.module.serviceCenter.mvp.ServiceFeedBackPresenter;
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpCatePresenter;
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpListPresenter;
import cn.yc.onepro.module.serviceCenter.mvp.ServicePresenter;
import cn.yc.onepro.module.splash.activity.SplashActivity;
import cn.yc.onepro.module.splash.activity.SplashActivity_MembersInjector;
import cn.yc.onepro.module.splash.mvp.SplashPresenter;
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
import cn.yc.onepro.module.team.mvp.ComDetailPresenter;
import cn.yc.onepro.module.team.mvp.DealRateDetailPresenter;
import cn.yc.onepro.module.team.mvp.DealRatePresenter;
import cn.yc.onepro.module.team.mvp.DealRateRecordPresenter;
import cn.yc.onepro.module.team.mvp.MonthDayPresenter;
import cn.yc.onepro.module.team.mvp.MonthPresenter;
import cn.yc.onepro.module.team.mvp.team.DayTeamPresenter;
import cn.yc.onepro.module.team.mvp.team.MonthTeamPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamDealRatePresenter;
import cn.yc.onepro.module.team.mvp.team.TeamDetailPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamPlatformPresenter;
import cn.yc.onepro.module.teamDebt.activity.TeamCounteractDetailActivity;
import cn.yc.onepro.module.teamDebt.activity.TeamDebtActivity;
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractDetailPresenter;
import cn.yc.onepro.module.teamDebt.mvp.TeamDebtPresenter;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalRecallActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalSelectActivity;
import cn.yc.onepro.module.terRecall.mvp.TerminalBrandPresenter;
import cn.yc.onepro.module.terRecall.mvp.TerminalPresenter;
import cn.yc.onepro.module.terRecall.mvp.TerminalSelectPresenter;
import cn.yc.onepro.moduleFq.debt.activity.FqPaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqRepaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamCounteractDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamDebtActivity;
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentDetailPresenter;
import cn.yc.onepro.moduleFq.debt.mvp.FqRePaymentDetailPresenter;
import cn.yc.onepro.moduleFq.debt.mvp.FqTeamDebtPresenter;
import cn.yc.onepro.moduleFq.debtHx.activity.FqDebtHxActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxOrderNumActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordDetailActivity;
import cn.yc.onepro.moduleFq.debtHx.mvp.FqDebtHxPresenter;
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxOrderNumPresenter;
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordDetailPresenter;
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordPresenter;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqOrderNumActivity;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqResendBackActivity;
import cn.yc.onepro.moduleFq.homeResendBack.mvp.FqOrderNumPresenter;
import cn.yc.onepro.moduleFq.mineDeducted.mvp.FqDeductedPresenter;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdActivity;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdDetailActivity;
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdPresenter;
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqZdDetailPresenter;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.HkHkActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqHkPresenter;
import cn.yc.onepro.moduleFq.trans.activity.FqTerminalTransferActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent component, used only to fetch the cache manager for the login, login-code, bank-bind,
   * settings and splash screens. Each of those injections reads it again through getCacheManager
   * instead of caching the result in this class.
   */
  private final AppComponent appComponent;

  /**
   * Not final because initialize assigns it after the constructor has stored the other fields. It
   * must be set before getActivity is called, which the constructor guarantees by calling
   * initialize before it returns.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Kept so that the injection methods can pass it to the factory proxy methods for the six
   * module-supplied presenters. It is the same object the Builder received, not a copy made here.
   */
  private final ActivityModule activityModule;

  /**
   * Private, so an instance can only be made through Builder.build(), which has already rejected a
   * missing module or parent component. The two fields are assigned before initialize runs, so
   * nothing reached from initialize can see a null field, even though initialize itself works only
   * from its parameters.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.activityModule = activityModuleParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Entry point for callers. It returns a fresh Builder each time, so two builders never share the
   * module or parent component they collect.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the generic Provider assignment below, where the factory's
   * type is narrowed to Provider<Activity>.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck.provider memoizes the factory. The first get() runs the module's activity
    // provide method and stores the result, and every later get() on this component returns that
    // stored object. For example, two calls to getActivity() on one component yield the same
    // Activity reference, while a second component built from another module gets its own cached
    // value.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * Exposes the activity to other code that depends on this component. The returned value is
   * whatever ActivityModule supplied on the first request.
   */
  @Override
  public Activity getActivity() {
    // Goes through the memoizing provider rather than calling the module each time, so the
    // module's provide method runs at most once per component.
    return provideActivityProvider.get();
  }

  /**
   * Java picks an inject overload by the static type of the argument at compile time. A caller
   * holding a LoginActivity reference reaches this method, but the same object passed through a
   * plain Activity reference matches no overload and does not compile. Each overload only forwards
   * to its private helper and ignores the instance the helper returns.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Shares LoginActivity's wiring pattern: a LoginPresenter plus the cache manager from the parent
   * component. Each call still creates its own LoginPresenter, so the two screens never share one.
   */
  @Override
  public void inject(LoginCodeActivity activity) {
    injectLoginCodeActivity(activity);
  }

  /**
   * Forwards to a helper that builds a new MonthPresenter for each injected activity.
   */
  @Override
  public void inject(MonthDealActivity activity) {
    injectMonthDealActivity(activity);
  }

  /**
   * The member detail screen receives a ComDetailPresenter rather than a type named after the
   * screen.
   */
  @Override
  public void inject(MemDetailActivity activity) {
    injectMemDetailActivity(activity);
  }

  /**
   * One of the screens whose presenter comes from ActivityModule instead of a direct constructor
   * call, so changing what it gets means editing the module method, not this class.
   */
  @Override
  public void inject(MemBaseInfoActivity activity) {
    injectMemBaseInfoActivity(activity);
  }

  @Override
  public void inject(MonthDayDealActivity activity) {
    injectMonthDayDealActivity(activity);
  }

  /**
   * Auth and AuthNew both go through the same module provide method. Whether they end up sharing
   * an instance depends on that method, since nothing here caches its result.
   */
  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  @Override
  public void inject(AuthNewActivity activity) {
    injectAuthNewActivity(activity);
  }

  @Override
  public void inject(AcDetailActivity activity) {
    injectAcDetailActivity(activity);
  }

  @Override
  public void inject(BankActivity activity) {
    injectBankActivity(activity);
  }

  @Override
  public void inject(BankAddActivity activity) {
    injectBankAddActivity(activity);
  }

  /**
   * Besides the presenter, this screen is one of the five that also receive the cache manager, so
   * building the component without a working AppComponent fails here at injection time.
   */
  @Override
  public void inject(BankBindActivity activity) {
    injectBankBindActivity(activity);
  }

  /**
   * The settings screen gets a MinePresenter and the cache manager. A null cache manager stops the
   * injection with an exception before the method returns.
   */
  @Override
  public void inject(SetActivity activity) {
    injectSetActivity(activity);
  }

  @Override
  public void inject(BranchSearchActivity activity) {
    injectBranchSearchActivity(activity);
  }

  @Override
  public void inject(UnBindActivity activity) {
    injectUnBindActivity(activity);
  }

  @Override
  public void inject(PayVerifyActivity activity) {
    injectPayVerifyActivity(activity);
  }

  /**
   * BankVerifyActivity and BankVerifyForPhoneActivity both receive a BankVerifyPresenter, each as
   * a separate new instance.
   */
  @Override
  public void inject(BankVerifyActivity activity) {
    injectBankVerifyActivity(activity);
  }

  @Override
  public void inject(BankVerifyForPhoneActivity activity) {
    injectBankVerifyForPhoneActivity(activity);
  }

  @Override
  public void inject(FilterActivity activity) {
    injectFilterActivity(activity);
  }

  @Override
  public void inject(TeamDetailActivity activity) {
    injectTeamDetailActivity(activity);
  }

  @Override
  public void inject(MonthTeamActivity activity) {
    injectMonthTeamActivity(activity);
  }

  @Override
  public void inject(MonthTeamDayActivity activity) {
    injectMonthTeamDayActivity(activity);
  }

  @Override
  public void inject(TeamBaseInfoActivity activity) {
    injectTeamBaseInfoActivity(activity);
  }

  /**
   * The account list and the account-building screen both receive an AccountPresenter, each call
   * creating a new one.
   */
  @Override
  public void inject(AccountActivity activity) {
    injectAccountActivity(activity);
  }

  @Override
  public void inject(AccountBuildActivity activity) {
    injectAccountBuildActivity(activity);
  }

  @Override
  public void inject(DealRateActivity activity) {
    injectDealRateActivity(activity);
  }

  @Override
  public void inject(DealRateRecordActivity activity) {
    injectDealRateRecordActivity(activity);
  }

  @Override
  public void inject(DealRateDetailActivity activity) {
    injectDealRateDetailActivity(activity);
  }

  @Override
  public void inject(TeamDealRateActivity activity) {
    injectTeamDealRateActivity(activity);
  }

  @Override
  public void inject(TeamPlatformActivity activity) {
    injectTeamPlatformActivity(activity);
  }

  @Override
  public void inject(TeamDebtActivity activity) {
    injectTeamDebtActivity(activity);
  }

  @Override
  public void inject(TerminalRecallActivity activity) {
    injectTerminalRecallActivity(activity);
  }

  @Override
  public void inject(TerminalBrandActivity activity) {
    injectTerminalBrandActivity(activity);
  }

  @Override
  public void inject(TerminalSelectActivity activity) {
    injectTerminalSelectActivity(activity);
  }

  @Override
  public void inject(TeamCounteractDetailActivity activity) {
    injectTeamCounteractDetailActivity(activity);
  }

  /**
   * The regular and the Fq terminal-transfer screens both route to helpers that create a
   * TransPresenter.
   */
  @Override
  public void inject(TerminalTransferActivity activity) {
    injectTerminalTransferActivity(activity);
  }

  @Override
  public void inject(TransObjectActivity activity) {
    injectTransObjectActivity(activity);
  }

  @Override
  public void inject(TransObjectSearchActivity activity) {
    injectTransObjectSearchActivity(activity);
  }

  /**
   * The record list and the record search screen receive different presenter types:
   * TransRecordMainPresenter for the list and TransRecordPresenter for the search.
   */
  @Override
  public void inject(TransRecordActivity activity) {
    injectTransRecordActivity(activity);
  }

  @Override
  public void inject(TransRecordSearchActivity activity) {
    injectTransRecordSearchActivity(activity);
  }

  @Override
  public void inject(TransRecordDetailActivity activity) {
    injectTransRecordDetailActivity(activity);
  }

  /**
   * The wallet recharge screen is the only one wired through the module's MarketRechargePresenter
   * method.
   */
  @Override
  public void inject(MarketRechargeActivity activity) {
    injectMarketRechargeActivity(activity);
  }

  @Override
  public void inject(TlMgBrandActivity activity) {
    injectTlMgBrandActivity(activity);
  }

  @Override
  public void inject(TlMgRefuseActivity activity) {
    injectTlMgRefuseActivity(activity);
  }

  @Override
  public void inject(RecruitActivity activity) {
    injectRecruitActivity(activity);
  }

  /**
   * The shop screen receives a RecruitPresenter, the same type as the recruit screen.
   */
  @Override
  public void inject(ShopActivity activity) {
    injectShopActivity(activity);
  }

  @Override
  public void inject(CashActivity activity) {
    injectCashActivity(activity);
  }

  @Override
  public void inject(WalletDayActivity activity) {
    injectWalletDayActivity(activity);
  }

  @Override
  public void inject(WalletDetailActivity activity) {
    injectWalletDetailActivity(activity);
  }

  @Override
  public void inject(MineBrandActivity activity) {
    injectMineBrandActivity(activity);
  }

  /**
   * The personal settings screen takes its presenter from the module's ProvidePresenterPresent
   * method.
   */
  @Override
  public void inject(PersonSetActivity activity) {
    injectPersonSetActivity(activity);
  }

  @Override
  public void inject(SetNickActivity activity) {
    injectSetNickActivity(activity);
  }

  @Override
  public void inject(DeductedActivity activity) {
    injectDeductedActivity(activity);
  }

  @Override
  public void inject(DeductedRecordActivity activity) {
    injectDeductedRecordActivity(activity);
  }

  /**
   * The splash screen is wired like the login screens, with a presenter and the cache manager, so
   * the cache manager is already set when this injection returns.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(ResendBackActivity activity) {
    injectResendBackActivity(activity);
  }

  /**
   * The resend-back record list gets ResendBackRecordTopPresenter, while the search screen below
   * gets ResendBackRecordPresenter.
   */
  @Override
  public void inject(ResendBackRecordActivity activity) {
    injectResendBackRecordActivity(activity);
  }

  @Override
  public void inject(ResendBackSearchActivity activity) {
    injectResendBackSearchActivity(activity);
  }

  @Override
  public void inject(ResendBackRecordDetailActivity activity) {
    injectResendBackRecordDetailActivity(activity);
  }

  /**
   * The refuse screen under homeResendBack receives a presenter class from the homeTerminalManger
   * package.
   */
  @Override
  public void inject(ResendBackRefuseActivity activity) {
    injectResendBackRefuseActivity(activity);
  }

  @Override
  public void inject(MailboxActivity activity) {
    injectMailboxActivity(activity);
  }

  @Override
  public void inject(MailboxAddActivity activity) {
    injectMailboxAddActivity(activity);
  }

  @Override
  public void inject(MsgActivity activity) {
    injectMsgActivity(activity);
  }

  @Override
  public void inject(MsgSystemActivity activity) {
    injectMsgSystemActivity(activity);
  }

  @Override
  public void inject(MsgJsDetailActivity activity) {
    injectMsgJsDetailActivity(activity);
  }

  @Override
  public void inject(MsgJsActivity activity) {
    injectMsgJsActivity(activity);
  }

  @Override
  public void inject(BusinessActivity activity) {
    injectBusinessActivity(activity);
  }

  @Override
  public void inject(WaitActivity activity) {
    injectWaitActivity(activity);
  }

  @Override
  public void inject(ServiceActivity activity) {
    injectServiceActivity(activity);
  }

  @Override
  public void inject(ServiceHelpCateActivity activity) {
    injectServiceHelpCateActivity(activity);
  }

  @Override
  public void inject(ServiceHelpListActivity activity) {
    injectServiceHelpListActivity(activity);
  }

  /**
   * The help detail screen reuses the help list's presenter type, ServiceHelpListPresenter, as a
   * new instance.
   */
  @Override
  public void inject(ServiceHelpListDetailActivity activity) {
    injectServiceHelpListDetailActivity(activity);
  }

  @Override
  public void inject(ServiceFeedbackActivity activity) {
    injectServiceFeedbackActivity(activity);
  }

  @Override
  public void inject(CashBackActivity activity) {
    injectCashBackActivity(activity);
  }

  @Override
  public void inject(CardSetActivity activity) {
    injectCardSetActivity(activity);
  }

  /**
   * The new team rate screen gets TeamDealRatePresenter, the same type as TeamDealRateActivity.
   */
  @Override
  public void inject(TeamNewDealRateActivity activity) {
    injectTeamNewDealRateActivity(activity);
  }

  @Override
  public void inject(FqTerminalTransferActivity activity) {
    injectFqTerminalTransferActivity(activity);
  }

  @Override
  public void inject(FqTeamDebtActivity activity) {
    injectFqTeamDebtActivity(activity);
  }

  @Override
  public void inject(FqRepaymentRecordDetailActivity activity) {
    injectFqRepaymentRecordDetailActivity(activity);
  }

  /**
   * The Fq resend-back screen reuses ResendBackPresenter from the non-Fq module.
   */
  @Override
  public void inject(FqResendBackActivity activity) {
    injectFqResendBackActivity(activity);
  }

  @Override
  public void inject(FqOrderNumActivity activity) {
    injectFqOrderNumActivity(activity);
  }

  @Override
  public void inject(FqDebtHxActivity activity) {
    injectFqDebtHxActivity(activity);
  }

  @Override
  public void inject(FqHxOrderNumActivity activity) {
    injectFqHxOrderNumActivity(activity);
  }

  @Override
  public void inject(FqDeductedActivity activity) {
    injectFqDeductedActivity(activity);
  }

  @Override
  public void inject(FqHxRecordActivity activity) {
    injectFqHxRecordActivity(activity);
  }

  @Override
  public void inject(FqHxRecordDetailActivity activity) {
    injectFqHxRecordDetailActivity(activity);
  }

  /**
   * The Fq counteract detail screen shares DebtCounteractDetailPresenter with
   * TeamCounteractDetailActivity.
   */
  @Override
  public void inject(FqTeamCounteractDetailActivity activity) {
    injectFqTeamCounteractDetailActivity(activity);
  }

  @Override
  public void inject(FqPaymentRecordDetailActivity activity) {
    injectFqPaymentRecordDetailActivity(activity);
  }

  @Override
  public void inject(HkHkActivity activity) {
    injectHkHkActivity(activity);
  }

  @Override
  public void inject(FqMsgZdActivity activity) {
    injectFqMsgZdActivity(activity);
  }

  @Override
  public void inject(FqMsgZdDetailActivity activity) {
    injectFqMsgZdDetailActivity(activity);
  }

  @Override
  public void inject(AcListActivity activity) {
    injectAcListActivity(activity);
  }

  @Override
  public void inject(DealDetailActivity activity) {
    injectDealDetailActivity(activity);
  }

  @Override
  public void inject(DeductedDetailActivity activity) {
    injectDeductedDetailActivity(activity);
  }

  /**
   * MsgNewActivity and MsgActivity both receive a MsgPresenter.
   */
  @Override
  public void inject(MsgNewActivity activity) {
    injectMsgNewActivity(activity);
  }

  @Override
  public void inject(MsgManagerActivity activity) {
    injectMsgManagerActivity(activity);
  }

  @Override
  public void inject(MemBindActivity activity) {
    injectMemBindActivity(activity);
  }

  /**
   * The member terminal selection screen gets TransSelectPresenter from the homeTrans package, not
   * a presenter from memBind.
   */
  @Override
  public void inject(MemTerminalSelectActivity activity) {
    injectMemTerminalSelectActivity(activity);
  }

  /**
   * The presenter is set first through the base-activity injector, then the cache manager through
   * the login screen's own injector. The two go into separate members, so neither call replaces
   * the other. The instance is returned so the helper can be chained, although the public overload
   * discards it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // A new LoginPresenter is made on every injection. Injecting the same activity twice replaces
    // the earlier presenter with a second, unrelated one.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    // Preconditions.checkNotNull turns a null from getCacheManager into a NullPointerException
    // carrying the given message. A missing cache manager therefore stops the injection here
    // instead of surfacing later as a null field inside the activity.
    LoginActivity_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same two steps as the login helper, with its own LoginPresenter instance and a fresh read of
   * the cache manager from the parent component.
   */
  private LoginCodeActivity injectLoginCodeActivity(LoginCodeActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    LoginCodeActivity_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the presenter. This screen gets no cache manager from this component.
   */
  private MonthDealActivity injectMonthDealActivity(MonthDealActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MonthPresenter());
    return instance;
  }

  private MemDetailActivity injectMemDetailActivity(MemDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ComDetailPresenter());
    return instance;
  }

  private MemBaseInfoActivity injectMemBaseInfoActivity(MemBaseInfoActivity instance) {
    // proxyProvideMemBasePresent calls the module's provide method directly on every injection.
    // Unlike the activity provider, there is no DoubleCheck here, so this component never caches
    // the result.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideMemBasePresentFactory.proxyProvideMemBasePresent(activityModule));
    return instance;
  }

  private MonthDayDealActivity injectMonthDayDealActivity(MonthDayDealActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MonthDayPresenter());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    // Both auth screens pass through this same proxy. Whether they share an instance depends
    // entirely on what the module method returns.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideAuthPresentFactory.proxyProvideAuthPresent(activityModule));
    return instance;
  }

  private AuthNewActivity injectAuthNewActivity(AuthNewActivity instance) {
    // Kept identical to the AuthActivity wiring. A change to the auth presenter belongs in the
    // module method, not in one of these two helpers.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideAuthPresentFactory.proxyProvideAuthPresent(activityModule));
    return instance;
  }

  private AcDetailActivity injectAcDetailActivity(AcDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new AcDetailPresenter());
    return instance;
  }

  private BankActivity injectBankActivity(BankActivity instance) {
    // The bank list screen is filled with BankListPresenter, although the class is named
    // BankActivity.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankListPresenter());
    return instance;
  }

  private BankAddActivity injectBankAddActivity(BankAddActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankAddPresenter());
    return instance;
  }

  private BankBindActivity injectBankBindActivity(BankBindActivity instance) {
    // As with login, the presenter is set before the cache manager, and a null from
    // getCacheManager aborts the injection with an exception.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankBindPresenter());
    BankBindActivity_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SetActivity injectSetActivity(SetActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MinePresenter());
    // Settings is one of the five screens that need the cache manager. The others without this
    // line get only a presenter.
    SetActivity_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BranchSearchActivity injectBranchSearchActivity(BranchSearchActivity instance) {
    // Branch search reuses no bank-bind presenter. It gets BankBindSearchPresenter as its own
    // type.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankBindSearchPresenter());
    return instance;
  }

  private UnBindActivity injectUnBindActivity(UnBindActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankUnBindPresenter());
    return instance;
  }

  private PayVerifyActivity injectPayVerifyActivity(PayVerifyActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new PayPresenter());
    return instance;
  }

  private BankVerifyActivity injectBankVerifyActivity(BankVerifyActivity instance) {
    // This helper and the phone variant below each construct a separate BankVerifyPresenter, so
    // state held by one presenter is not visible to the other screen.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankVerifyPresenter());
    return instance;
  }

  private BankVerifyForPhoneActivity injectBankVerifyForPhoneActivity(BankVerifyForPhoneActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BankVerifyPresenter());
    return instance;
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FilterPresenter());
    return instance;
  }

  private TeamDetailActivity injectTeamDetailActivity(TeamDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TeamDetailPresenter());
    return instance;
  }

  private MonthTeamActivity injectMonthTeamActivity(MonthTeamActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MonthTeamPresenter());
    return instance;
  }

  private MonthTeamDayActivity injectMonthTeamDayActivity(MonthTeamDayActivity instance) {
    // MonthTeamDayActivity receives DayTeamPresenter, which differs from the month team screen's
    // MonthTeamPresenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DayTeamPresenter());
    return instance;
  }

  private TeamBaseInfoActivity injectTeamBaseInfoActivity(TeamBaseInfoActivity instance) {
    // Team base info is module-supplied, like member base info, through a separate provide method,
    // ProvideTeamBasePresent.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideTeamBasePresentFactory.proxyProvideTeamBasePresent(activityModule));
    return instance;
  }

  private AccountActivity injectAccountActivity(AccountActivity instance) {
    // The account list and account build screens share the AccountPresenter type but never an
    // instance.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new AccountPresenter());
    return instance;
  }

  private AccountBuildActivity injectAccountBuildActivity(AccountBuildActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new AccountPresenter());
    return instance;
  }

  private DealRateActivity injectDealRateActivity(DealRateActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DealRatePresenter());
    return instance;
  }

  private DealRateRecordActivity injectDealRateRecordActivity(DealRateRecordActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DealRateRecordPresenter());
    return instance;
  }

  private DealRateDetailActivity injectDealRateDetailActivity(DealRateDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DealRateDetailPresenter());
    return instance;
  }

  private TeamDealRateActivity injectTeamDealRateActivity(TeamDealRateActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TeamDealRatePresenter());
    return instance;
  }

  private TeamPlatformActivity injectTeamPlatformActivity(TeamPlatformActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TeamPlatformPresenter());
    return instance;
  }

  private TeamDebtActivity injectTeamDebtActivity(TeamDebtActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TeamDebtPresenter());
    return instance;
  }

  private TerminalRecallActivity injectTerminalRecallActivity(TerminalRecallActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TerminalPresenter());
    return instance;
  }

  private TerminalBrandActivity injectTerminalBrandActivity(TerminalBrandActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TerminalBrandPresenter());
    return instance;
  }

  private TerminalSelectActivity injectTerminalSelectActivity(TerminalSelectActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TerminalSelectPresenter());
    return instance;
  }

  private TeamCounteractDetailActivity injectTeamCounteractDetailActivity(TeamCounteractDetailActivity instance) {
    // The counteract detail screen gets DebtCounteractDetailPresenter. The Fq counteract helper
    // further down uses the same type.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DebtCounteractDetailPresenter());
    return instance;
  }

  private TerminalTransferActivity injectTerminalTransferActivity(TerminalTransferActivity instance) {
    // A TransPresenter is created here and again in the Fq transfer helper. Each activity owns its
    // own.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransPresenter());
    return instance;
  }

  private TransObjectActivity injectTransObjectActivity(TransObjectActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransObjectPresenter());
    return instance;
  }

  private TransObjectSearchActivity injectTransObjectSearchActivity(TransObjectSearchActivity instance) {
    // TransObjectSearchActivity reuses TransObjectPresenter from the object list screen, as a
    // fresh instance.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransObjectPresenter());
    return instance;
  }

  private TransRecordActivity injectTransRecordActivity(TransRecordActivity instance) {
    // The list screen's presenter type differs from the search screen's just below, so the two
    // cannot be swapped without changing the activities' presenter expectations.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransRecordMainPresenter());
    return instance;
  }

  private TransRecordSearchActivity injectTransRecordSearchActivity(TransRecordSearchActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransRecordPresenter());
    return instance;
  }

  private TransRecordDetailActivity injectTransRecordDetailActivity(TransRecordDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransRecordDetailPresenter());
    return instance;
  }

  private MarketRechargeActivity injectMarketRechargeActivity(MarketRechargeActivity instance) {
    // The module method runs on each injection, with no memoization in this class.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_MarketRechargePresenterFactory.proxyMarketRechargePresenter(activityModule));
    return instance;
  }

  private TlMgBrandActivity injectTlMgBrandActivity(TlMgBrandActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TlMgBrandPresenter());
    return instance;
  }

  private TlMgRefuseActivity injectTlMgRefuseActivity(TlMgRefuseActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TlMgRefusePresenter());
    return instance;
  }

  private RecruitActivity injectRecruitActivity(RecruitActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new RecruitPresenter());
    return instance;
  }

  private ShopActivity injectShopActivity(ShopActivity instance) {
    // The shop screen is deliberately filled with the recruit presenter type, the same as
    // RecruitActivity above.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new RecruitPresenter());
    return instance;
  }

  private CashActivity injectCashActivity(CashActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new CashPresenter());
    return instance;
  }

  private WalletDayActivity injectWalletDayActivity(WalletDayActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new WalletDayPresenter());
    return instance;
  }

  private WalletDetailActivity injectWalletDetailActivity(WalletDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new WalletDetailPresenter());
    return instance;
  }

  private MineBrandActivity injectMineBrandActivity(MineBrandActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BrandPresenter());
    return instance;
  }

  private PersonSetActivity injectPersonSetActivity(PersonSetActivity instance) {
    // Goes through the module like the other five module-supplied injections, so the presenter's
    // construction lives in ActivityModule.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvidePresenterPresentFactory.proxyProvidePresenterPresent(activityModule));
    return instance;
  }

  private SetNickActivity injectSetNickActivity(SetNickActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new SetNickPresenter());
    return instance;
  }

  private DeductedActivity injectDeductedActivity(DeductedActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DeductedPresenter());
    return instance;
  }

  private DeductedRecordActivity injectDeductedRecordActivity(DeductedRecordActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DeductedRecordPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Splash is injected the same way as login: presenter first, then the null-checked cache
    // manager from the AppComponent.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    // If the parent component cannot supply a cache manager, the splash screen fails during
    // injection with the message passed to checkNotNull.
    SplashActivity_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ResendBackActivity injectResendBackActivity(ResendBackActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackPresenter());
    return instance;
  }

  private ResendBackRecordActivity injectResendBackRecordActivity(ResendBackRecordActivity instance) {
    // The record list uses the Top variant of the resend-back presenter. The search helper below
    // uses the plain record presenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackRecordTopPresenter());
    return instance;
  }

  private ResendBackSearchActivity injectResendBackSearchActivity(ResendBackSearchActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackRecordPresenter());
    return instance;
  }

  private ResendBackRecordDetailActivity injectResendBackRecordDetailActivity(ResendBackRecordDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackRecordDetailPresenter());
    return instance;
  }

  private ResendBackRefuseActivity injectResendBackRefuseActivity(ResendBackRefuseActivity instance) {
    // The presenter type comes from the homeTerminalManger package even though the activity lives
    // under homeResendBack, so moving either class affects this wiring.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackRefusePresenter());
    return instance;
  }

  private MailboxActivity injectMailboxActivity(MailboxActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MailboxListPresenter());
    return instance;
  }

  private MailboxAddActivity injectMailboxAddActivity(MailboxAddActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MailboxAddPresenter());
    return instance;
  }

  private MsgActivity injectMsgActivity(MsgActivity instance) {
    // MsgActivity and MsgNewActivity both get a new MsgPresenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgPresenter());
    return instance;
  }

  private MsgSystemActivity injectMsgSystemActivity(MsgSystemActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgSystemPresenter());
    return instance;
  }

  private MsgJsDetailActivity injectMsgJsDetailActivity(MsgJsDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgJsDetailPresenter());
    return instance;
  }

  private MsgJsActivity injectMsgJsActivity(MsgJsActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgJsPresenter());
    return instance;
  }

  private BusinessActivity injectBusinessActivity(BusinessActivity instance) {
    // The business screen is filled with BusniessSchoolCatePresenter, spelled as the class is
    // declared.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new BusniessSchoolCatePresenter());
    return instance;
  }

  private WaitActivity injectWaitActivity(WaitActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new WaitPresenter());
    return instance;
  }

  private ServiceActivity injectServiceActivity(ServiceActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ServicePresenter());
    return instance;
  }

  private ServiceHelpCateActivity injectServiceHelpCateActivity(ServiceHelpCateActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ServiceHelpCatePresenter());
    return instance;
  }

  private ServiceHelpListActivity injectServiceHelpListActivity(ServiceHelpListActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ServiceHelpListPresenter());
    return instance;
  }

  private ServiceHelpListDetailActivity injectServiceHelpListDetailActivity(ServiceHelpListDetailActivity instance) {
    // The detail screen reuses ServiceHelpListPresenter rather than a dedicated detail presenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ServiceHelpListPresenter());
    return instance;
  }

  private ServiceFeedbackActivity injectServiceFeedbackActivity(ServiceFeedbackActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ServiceFeedBackPresenter());
    return instance;
  }

  private CashBackActivity injectCashBackActivity(CashBackActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransCashBackPresenter());
    return instance;
  }

  private CardSetActivity injectCardSetActivity(CardSetActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransCardSettingPresenter());
    return instance;
  }

  private TeamNewDealRateActivity injectTeamNewDealRateActivity(TeamNewDealRateActivity instance) {
    // TeamNewDealRateActivity shares TeamDealRatePresenter with TeamDealRateActivity, each
    // injection making its own instance.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TeamDealRatePresenter());
    return instance;
  }

  private FqTerminalTransferActivity injectFqTerminalTransferActivity(FqTerminalTransferActivity instance) {
    // The Fq transfer screen gets the homeTrans TransPresenter, not an Fq-specific presenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransPresenter());
    return instance;
  }

  private FqTeamDebtActivity injectFqTeamDebtActivity(FqTeamDebtActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqTeamDebtPresenter());
    return instance;
  }

  private FqRepaymentRecordDetailActivity injectFqRepaymentRecordDetailActivity(FqRepaymentRecordDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqRePaymentDetailPresenter());
    return instance;
  }

  private FqResendBackActivity injectFqResendBackActivity(FqResendBackActivity instance) {
    // The Fq resend-back screen is filled with the non-Fq ResendBackPresenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new ResendBackPresenter());
    return instance;
  }

  private FqOrderNumActivity injectFqOrderNumActivity(FqOrderNumActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqOrderNumPresenter());
    return instance;
  }

  private FqDebtHxActivity injectFqDebtHxActivity(FqDebtHxActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqDebtHxPresenter());
    return instance;
  }

  private FqHxOrderNumActivity injectFqHxOrderNumActivity(FqHxOrderNumActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqHxOrderNumPresenter());
    return instance;
  }

  private FqDeductedActivity injectFqDeductedActivity(FqDeductedActivity instance) {
    // The Fq deducted presenter comes from the moduleFq package, while DeductedActivity uses the
    // non-Fq DeductedPresenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqDeductedPresenter());
    return instance;
  }

  private FqHxRecordActivity injectFqHxRecordActivity(FqHxRecordActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqHxRecordPresenter());
    return instance;
  }

  private FqHxRecordDetailActivity injectFqHxRecordDetailActivity(FqHxRecordDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqHxRecordDetailPresenter());
    return instance;
  }

  private FqTeamCounteractDetailActivity injectFqTeamCounteractDetailActivity(FqTeamCounteractDetailActivity instance) {
    // Shares the presenter type used for TeamCounteractDetailActivity.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DebtCounteractDetailPresenter());
    return instance;
  }

  private FqPaymentRecordDetailActivity injectFqPaymentRecordDetailActivity(FqPaymentRecordDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqDebtPaymentDetailPresenter());
    return instance;
  }

  private HkHkActivity injectHkHkActivity(HkHkActivity instance) {
    // HkHkActivity receives FqHkPresenter from the payment-manager package.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqHkPresenter());
    return instance;
  }

  private FqMsgZdActivity injectFqMsgZdActivity(FqMsgZdActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqMsgZdPresenter());
    return instance;
  }

  private FqMsgZdDetailActivity injectFqMsgZdDetailActivity(FqMsgZdDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new FqZdDetailPresenter());
    return instance;
  }

  private AcListActivity injectAcListActivity(AcListActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new AcListPresenter());
    return instance;
  }

  private DealDetailActivity injectDealDetailActivity(DealDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DetailPresenter());
    return instance;
  }

  private DeductedDetailActivity injectDeductedDetailActivity(DeductedDetailActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new DeductedDetailPresenter());
    return instance;
  }

  private MsgNewActivity injectMsgNewActivity(MsgNewActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgPresenter());
    return instance;
  }

  private MsgManagerActivity injectMsgManagerActivity(MsgManagerActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MsgManagerPresenter());
    return instance;
  }

  private MemBindActivity injectMemBindActivity(MemBindActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new MemBindPresenter());
    return instance;
  }

  private MemTerminalSelectActivity injectMemTerminalSelectActivity(MemTerminalSelectActivity instance) {
    // The member terminal selection screen gets TransSelectPresenter, the only use of that
    // presenter in this class.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, new TransSelectPresenter());
    return instance;
  }

  /**
   * Holds the two inputs until build() is called. Both fields start as null, and build() refuses
   * to continue while either is still null.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null can never reach build(). Calling
     * this twice keeps only the last module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as the module setter. The stored parent component later supplies the cache
     * manager for the five screens that need it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a separate component with its own memoized activity provider. Building
     * twice from one Builder gives two components that share the same module and parent component
     * objects but cache the activity independently.
     */
    public ActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class. For
      // example, a Builder given only an AppComponent fails on this line, before the parent
      // component is checked and before any component is constructed.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Both inputs are known to be non-null here, since the setters rejected null and the two
      // checks above rejected unset values.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}

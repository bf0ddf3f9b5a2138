/*
 * Supplies each screen fragment with its presenter and, for two of them, the app's cache manager.
 * A caller gets a Builder from builder(), passes the application component, builds, and then calls
 * the inject overload that matches the fragment. Each overload hands the fragment to a private
 * helper of the same name. The helper constructs the presenter directly and passes it with the
 * fragment to SunBaseFragment_MembersInjector. The component's only state is the app component
 * reference; it keeps no presenters, so every injection makes new objects.
 */
package cn.yc.onepro.dragger.component;

import cn.yc.onepro.base.SunBaseFragment_MembersInjector;
import cn.yc.onepro.dragger.module.FragmentModule;
import cn.yc.onepro.module.activityCenter.fragment.AcUserFragment;
import cn.yc.onepro.module.activityCenter.mvp.AcUserPresenter;
import cn.yc.onepro.module.home.fragment.HomeFragment;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.home.mvp.HomePresenter;
import cn.yc.onepro.module.homeBusiness.fragment.BusinessFragment;
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolListPresenter;
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayDeductFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayPlatformFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayProfitFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthDealFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthDeductFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthPlatformFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthProfitFragment;
import cn.yc.onepro.module.homeDeal.fragment.ResultsFragment;
import cn.yc.onepro.module.homeDeal.fragment.ResultsMonthFragment;
import cn.yc.onepro.module.homeDeal.mvp.DayDealPresenter;
import cn.yc.onepro.module.homeDeal.mvp.DayDeductPresenter;
import cn.yc.onepro.module.homeDeal.mvp.DayPlatformPresenter;
import cn.yc.onepro.module.homeDeal.mvp.MonthDealPresenter;
import cn.yc.onepro.module.homeDeal.mvp.MonthDeductPresenter;
import cn.yc.onepro.module.homeDeal.mvp.MonthPlatformPresenter;
import cn.yc.onepro.module.homeDeal.mvp.ResultMonthPresenter;
import cn.yc.onepro.module.homeDeal.mvp.ResultPresenter;
import cn.yc.onepro.module.homeResendBack.fragment.ResendBackRecordFragment;
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordPresenter;
import cn.yc.onepro.module.homeTerminalManger.fragment.ReciverRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.fragment.TlMgTransRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRecordReceivePresenter;
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgRecordPresenter;
import cn.yc.onepro.module.homeTrans.fragment.TerminalBatchFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalRecordFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalTabulateFragment;
import cn.yc.onepro.module.homeTrans.mvp.TransBatchPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransRecordPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransSelectPresenter;
import cn.yc.onepro.module.homeTrans.mvp.TransTabulatePresenter;
import cn.yc.onepro.module.login.fragment.ForgetOneFragment;
import cn.yc.onepro.module.login.fragment.ForgetOneFragment_MembersInjector;
import cn.yc.onepro.module.login.fragment.ForgetThreeFragment;
import cn.yc.onepro.module.login.fragment.ForgetTwoFragment;
import cn.yc.onepro.module.login.fragment.RegisterOneFragment;
import cn.yc.onepro.module.login.fragment.RegisterOneFragment_MembersInjector;
import cn.yc.onepro.module.login.fragment.RegisterThreeFragment;
import cn.yc.onepro.module.login.fragment.RegisterTwoFragment;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.module.mine.fragment.MineNewFragment;
import cn.yc.onepro.module.mine.fragment.MineSelfAwardFragment;
import cn.yc.onepro.module.mine.fragment.MyDealRateFragment;
import cn.yc.onepro.module.mine.fragment.MyPlatformFragment;
import cn.yc.onepro.module.mine.mvp.MinePresenter;
import cn.yc.onepro.module.mine.mvp.MineSelfPresenter;
import cn.yc.onepro.module.mine.mvp.MyDealRatePresenter;
import cn.yc.onepro.module.mine.mvp.MyPlatformPresenter;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoOneFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoThreeFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoTwoFragment;
import cn.yc.onepro.module.mineChPhone.mvp.ChangePhoPresenter;
import cn.yc.onepro.module.mineMsg.fragment.MsgSystemFragment;
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemPresenter;
import cn.yc.onepro.module.minePay.fragment.PayOneFragment;
import cn.yc.onepro.module.minePay.fragment.PayThreeFragment;
import cn.yc.onepro.module.minePay.fragment.PayTwoFragment;
import cn.yc.onepro.module.minePay.mvp.PayPresenter;
import cn.yc.onepro.module.minePaymentManager.fragment.PmSelfFragment;
import cn.yc.onepro.module.minePaymentManager.fragment.PmTeamFragment;
import cn.yc.onepro.module.minePaymentManager.mvp.PmSelfPresenter;
import cn.yc.onepro.module.minePaymentManager.mvp.PmTeamPresenter;
import cn.yc.onepro.module.statistics.fragment.TjDealFragment;
import cn.yc.onepro.module.statistics.fragment.TjTeamFragment;
import cn.yc.onepro.module.statistics.fragment.TjTerminalFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamUserRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTerminalRvFragment;
import cn.yc.onepro.module.statistics.mvp.FilterDealBottomPresenter;
import cn.yc.onepro.module.statistics.mvp.FilterDealHeaderPresenter;
import cn.yc.onepro.module.statistics.mvp.FilterTeamBottomPresenter;
import cn.yc.onepro.module.statistics.mvp.FilterTeamHeaderPresenter;
import cn.yc.onepro.module.statistics.mvp.FilterTerminalBottomPresenter;
import cn.yc.onepro.module.statistics.mvp.FilterTerminalHeaderPresenter;
import cn.yc.onepro.module.team.fragment.commercial.ComClassifyFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComMerFragment;
import cn.yc.onepro.module.team.fragment.team.TeamChildFragment;
import cn.yc.onepro.module.team.fragment.team.TeamChildNewFragment;
import cn.yc.onepro.module.team.fragment.team.TeamClassifyFragment;
import cn.yc.onepro.module.team.fragment.team.TeamPlatAwardFragment;
import cn.yc.onepro.module.team.fragment.team.TeamSelfAwardFragment;
import cn.yc.onepro.module.team.mvp.ComPresenter;
import cn.yc.onepro.module.team.mvp.com.ComClassifyPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamClassifyPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamDealRatePresenter;
import cn.yc.onepro.module.team.mvp.team.TeamPlatformPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamSelfPresenter;
import cn.yc.onepro.module.teamDebt.fragment.CounteractRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.PaymentRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.RePaymentRecordFragment;
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractPresenter;
import cn.yc.onepro.module.teamDebt.mvp.DebtPaymentPresenter;
import cn.yc.onepro.module.teamDebt.mvp.DebtRePaymentPresenter;
import cn.yc.onepro.moduleFq.debt.fragment.FqPaymentRecordFragment;
import cn.yc.onepro.moduleFq.debt.fragment.FqRePaymentRecordFragment;
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentPresenter;
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtRePaymentPresenter;
import cn.yc.onepro.moduleFq.mineMsg.fragment.FqMsgZdFragment;
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdPresenter;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmSelfFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmTeamFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmSelfPresenter;
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmTeamPresenter;

import dagger.internal.Preconditions;

/**
 * Object graph for the fragments of one screen. Each inject overload sets the base presenter field
 * through SunBaseFragment_MembersInjector with a new presenter from its @Inject constructor; the
 * first register and forgot-password steps also get a cache manager from the application-wide
 * component. Instances exist only through Builder, which requires the application component.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Kept as a field: every injection that needs a cache manager asks it again.
   */
  private final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * or null app component; the constructor trusts that and does not check again.
   */
  private DaggerFragmentComponent(AppComponent appComponentParam) {
    // Only the reference is stored. Building this component does not call getCacheManager, so the
    // app module's provideCacheManager is not run until injectForgetOneFragment or
    // injectRegisterOneFragment first needs a cache manager.
    this.appComponent = appComponentParam;
  }

  /**
   * Each call returns a new Builder, so a value set on one builder never shows up in a component
   * built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Java picks among these overloads by the argument's static type at compile time, so the
   * fragment must be typed as AcUserFragment for this one to run. The helper's return value is
   * dropped because the fragment is changed in place.
   */
  @Override
  public void inject(AcUserFragment fragment) {
    injectAcUserFragment(fragment);
  }

  /**
   * HomeFragment and HomeNewFragment both end up with a HomePresenter, but each injection builds
   * its own instance, so they share no presenter state.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(HomeNewFragment fragment) {
    injectHomeNewFragment(fragment);
  }

  @Override
  public void inject(BusinessFragment fragment) {
    injectBusinessFragment(fragment);
  }

  /**
   * The day and month deal overloads below each lead to a helper that makes one new presenter per
   * call; none reuse a presenter from an earlier fragment.
   */
  @Override
  public void inject(DayDealFragment fragment) {
    injectDayDealFragment(fragment);
  }

  @Override
  public void inject(DayDeductFragment fragment) {
    injectDayDeductFragment(fragment);
  }

  @Override
  public void inject(DayPlatformFragment fragment) {
    injectDayPlatformFragment(fragment);
  }

  /**
   * Routed to a helper that installs a DayDealPresenter, the same presenter class that
   * DayDealFragment receives.
   */
  @Override
  public void inject(DayProfitFragment fragment) {
    injectDayProfitFragment(fragment);
  }

  @Override
  public void inject(MonthDealFragment fragment) {
    injectMonthDealFragment(fragment);
  }

  @Override
  public void inject(MonthDeductFragment fragment) {
    injectMonthDeductFragment(fragment);
  }

  @Override
  public void inject(MonthPlatformFragment fragment) {
    injectMonthPlatformFragment(fragment);
  }

  /**
   * Routed to a helper that installs a MonthDealPresenter, the same class MonthDealFragment
   * receives.
   */
  @Override
  public void inject(MonthProfitFragment fragment) {
    injectMonthProfitFragment(fragment);
  }

  @Override
  public void inject(ResultsFragment fragment) {
    injectResultsFragment(fragment);
  }

  @Override
  public void inject(ResultsMonthFragment fragment) {
    injectResultsMonthFragment(fragment);
  }

  @Override
  public void inject(ResendBackRecordFragment fragment) {
    injectResendBackRecordFragment(fragment);
  }

  /**
   * The helper gives this fragment a ResendBackRecordReceivePresenter, not the
   * ResendBackRecordPresenter used by ResendBackRecordFragment.
   */
  @Override
  public void inject(ReciverRecordFragment fragment) {
    injectReciverRecordFragment(fragment);
  }

  @Override
  public void inject(TlMgTransRecordFragment fragment) {
    injectTlMgTransRecordFragment(fragment);
  }

  @Override
  public void inject(TerminalBatchFragment fragment) {
    injectTerminalBatchFragment(fragment);
  }

  @Override
  public void inject(TerminalRecordFragment fragment) {
    injectTerminalRecordFragment(fragment);
  }

  @Override
  public void inject(TerminalSelectFragment fragment) {
    injectTerminalSelectFragment(fragment);
  }

  @Override
  public void inject(TerminalTabulateFragment fragment) {
    injectTerminalTabulateFragment(fragment);
  }

  /**
   * One of only two overloads that read from the app component, so this call can also fail while
   * the cache manager is being fetched, not only while the presenter is built.
   */
  @Override
  public void inject(ForgetOneFragment fragment) {
    injectForgetOneFragment(fragment);
  }

  @Override
  public void inject(ForgetThreeFragment fragment) {
    injectForgetThreeFragment(fragment);
  }

  @Override
  public void inject(ForgetTwoFragment fragment) {
    injectForgetTwoFragment(fragment);
  }

  /**
   * Like the ForgetOneFragment overload, this one also pulls the cache manager from the app
   * component on every call.
   */
  @Override
  public void inject(RegisterOneFragment fragment) {
    injectRegisterOneFragment(fragment);
  }

  @Override
  public void inject(RegisterThreeFragment fragment) {
    injectRegisterThreeFragment(fragment);
  }

  @Override
  public void inject(RegisterTwoFragment fragment) {
    injectRegisterTwoFragment(fragment);
  }

  @Override
  public void inject(MineNewFragment fragment) {
    injectMineNewFragment(fragment);
  }

  @Override
  public void inject(MineSelfAwardFragment fragment) {
    injectMineSelfAwardFragment(fragment);
  }

  @Override
  public void inject(MyDealRateFragment fragment) {
    injectMyDealRateFragment(fragment);
  }

  @Override
  public void inject(MyPlatformFragment fragment) {
    injectMyPlatformFragment(fragment);
  }

  @Override
  public void inject(ChangePhoOneFragment fragment) {
    injectChangePhoOneFragment(fragment);
  }

  @Override
  public void inject(ChangePhoThreeFragment fragment) {
    injectChangePhoThreeFragment(fragment);
  }

  @Override
  public void inject(ChangePhoTwoFragment fragment) {
    injectChangePhoTwoFragment(fragment);
  }

  @Override
  public void inject(MsgSystemFragment fragment) {
    injectMsgSystemFragment(fragment);
  }

  @Override
  public void inject(PayOneFragment fragment) {
    injectPayOneFragment(fragment);
  }

  @Override
  public void inject(PayThreeFragment fragment) {
    injectPayThreeFragment(fragment);
  }

  @Override
  public void inject(PayTwoFragment fragment) {
    injectPayTwoFragment(fragment);
  }

  @Override
  public void inject(PmSelfFragment fragment) {
    injectPmSelfFragment(fragment);
  }

  @Override
  public void inject(PmTeamFragment fragment) {
    injectPmTeamFragment(fragment);
  }

  /**
   * The three statistics tab fragments get header presenters, and their list children further down
   * get the matching bottom presenters.
   */
  @Override
  public void inject(TjDealFragment fragment) {
    injectTjDealFragment(fragment);
  }

  @Override
  public void inject(TjTeamFragment fragment) {
    injectTjTeamFragment(fragment);
  }

  @Override
  public void inject(TjTerminalFragment fragment) {
    injectTjTerminalFragment(fragment);
  }

  @Override
  public void inject(TjRvFragment fragment) {
    injectTjRvFragment(fragment);
  }

  @Override
  public void inject(TjTeamRvFragment fragment) {
    injectTjTeamRvFragment(fragment);
  }

  /**
   * Gets the same presenter class as TjTeamRvFragment, as a separate instance.
   */
  @Override
  public void inject(TjTeamUserRvFragment fragment) {
    injectTjTeamUserRvFragment(fragment);
  }

  @Override
  public void inject(TjTerminalRvFragment fragment) {
    injectTjTerminalRvFragment(fragment);
  }

  @Override
  public void inject(ComClassifyFragment fragment) {
    injectComClassifyFragment(fragment);
  }

  @Override
  public void inject(ComMerFragment fragment) {
    injectComMerFragment(fragment);
  }

  @Override
  public void inject(TeamChildFragment fragment) {
    injectTeamChildFragment(fragment);
  }

  /**
   * The helper gives this fragment a TeamDealRatePresenter, while TeamChildFragment gets a
   * TeamPresenter.
   */
  @Override
  public void inject(TeamChildNewFragment fragment) {
    injectTeamChildNewFragment(fragment);
  }

  @Override
  public void inject(TeamClassifyFragment fragment) {
    injectTeamClassifyFragment(fragment);
  }

  @Override
  public void inject(TeamPlatAwardFragment fragment) {
    injectTeamPlatAwardFragment(fragment);
  }

  @Override
  public void inject(TeamSelfAwardFragment fragment) {
    injectTeamSelfAwardFragment(fragment);
  }

  @Override
  public void inject(CounteractRecordFragment fragment) {
    injectCounteractRecordFragment(fragment);
  }

  @Override
  public void inject(PaymentRecordFragment fragment) {
    injectPaymentRecordFragment(fragment);
  }

  @Override
  public void inject(RePaymentRecordFragment fragment) {
    injectRePaymentRecordFragment(fragment);
  }

  @Override
  public void inject(FqPaymentRecordFragment fragment) {
    injectFqPaymentRecordFragment(fragment);
  }

  @Override
  public void inject(FqRePaymentRecordFragment fragment) {
    injectFqRePaymentRecordFragment(fragment);
  }

  @Override
  public void inject(FqMsgZdFragment fragment) {
    injectFqMsgZdFragment(fragment);
  }

  @Override
  public void inject(FqPmSelfFragment fragment) {
    injectFqPmSelfFragment(fragment);
  }

  /**
   * Like every overload above, this returns nothing and only changes the fragment passed in.
   */
  @Override
  public void inject(FqPmTeamFragment fragment) {
    injectFqPmTeamFragment(fragment);
  }

  /**
   * Each helper follows the same steps: build the presenter with its no-argument constructor, set
   * it on the fragment through SunBaseFragment_MembersInjector, and return the same fragment. If
   * one fragment is injected twice, the second call builds a second presenter and sets the field
   * again, so the fragment no longer refers to the first one.
   */
  private AcUserFragment injectAcUserFragment(AcUserFragment instance) {
    // The presenter gets nothing from this graph: it is made with new, so it has no scope and is
    // shared with no other fragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new AcUserPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter());
    return instance;
  }

  private HomeNewFragment injectHomeNewFragment(HomeNewFragment instance) {
    // Same presenter class as injectHomeFragment; for example, a HomeFragment and a
    // HomeNewFragment shown together hold two distinct HomePresenter objects.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter());
    return instance;
  }

  private BusinessFragment injectBusinessFragment(BusinessFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new BusniessSchoolListPresenter());
    return instance;
  }

  private DayDealFragment injectDayDealFragment(DayDealFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DayDealPresenter());
    return instance;
  }

  private DayDeductFragment injectDayDeductFragment(DayDeductFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DayDeductPresenter());
    return instance;
  }

  private DayPlatformFragment injectDayPlatformFragment(DayPlatformFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DayPlatformPresenter());
    return instance;
  }

  private DayProfitFragment injectDayProfitFragment(DayProfitFragment instance) {
    // DayDealPresenter here, the same class as in injectDayDealFragment; a screen holding both
    // DayDealFragment and DayProfitFragment therefore has two separate DayDealPresenter objects.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DayDealPresenter());
    return instance;
  }

  private MonthDealFragment injectMonthDealFragment(MonthDealFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MonthDealPresenter());
    return instance;
  }

  private MonthDeductFragment injectMonthDeductFragment(MonthDeductFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MonthDeductPresenter());
    return instance;
  }

  private MonthPlatformFragment injectMonthPlatformFragment(MonthPlatformFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MonthPlatformPresenter());
    return instance;
  }

  private MonthProfitFragment injectMonthProfitFragment(MonthProfitFragment instance) {
    // MonthDealPresenter, matching injectMonthDealFragment, again as a separate instance.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MonthDealPresenter());
    return instance;
  }

  private ResultsFragment injectResultsFragment(ResultsFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ResultPresenter());
    return instance;
  }

  private ResultsMonthFragment injectResultsMonthFragment(ResultsMonthFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ResultMonthPresenter());
    return instance;
  }

  private ResendBackRecordFragment injectResendBackRecordFragment(ResendBackRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ResendBackRecordPresenter());
    return instance;
  }

  private ReciverRecordFragment injectReciverRecordFragment(ReciverRecordFragment instance) {
    // The receive-side presenter from the homeTerminalManger package; ReciverRecordFragment does
    // not share a class with ResendBackRecordFragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ResendBackRecordReceivePresenter());
    return instance;
  }

  private TlMgTransRecordFragment injectTlMgTransRecordFragment(TlMgTransRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TlMgRecordPresenter());
    return instance;
  }

  private TerminalBatchFragment injectTerminalBatchFragment(TerminalBatchFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TransBatchPresenter());
    return instance;
  }

  private TerminalRecordFragment injectTerminalRecordFragment(TerminalRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TransRecordPresenter());
    return instance;
  }

  private TerminalSelectFragment injectTerminalSelectFragment(TerminalSelectFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TransSelectPresenter());
    return instance;
  }

  private TerminalTabulateFragment injectTerminalTabulateFragment(TerminalTabulateFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TransTabulatePresenter());
    return instance;
  }

  private ForgetOneFragment injectForgetOneFragment(ForgetOneFragment instance) {
    // The presenter is set before the cache manager. If fetching the cache manager throws, the
    // fragment is left with a presenter but no cache manager.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ForgetPresenter());
    // When the app component is a DaggerAppComponent, the first getCacheManager call on it runs
    // the module's provideCacheManager and later calls return that instance, so this fragment and
    // RegisterOneFragment get the same cache manager. If an AppComponent implementation returns
    // null, checkNotNull throws a NullPointerException with this message.
    ForgetOneFragment_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ForgetThreeFragment injectForgetThreeFragment(ForgetThreeFragment instance) {
    // The second and third forgot-password steps get a ForgetPresenter but no cache manager. Each
    // step builds its own ForgetPresenter, so no presenter state carries from one step to the next
    // through this component.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ForgetPresenter());
    return instance;
  }

  private ForgetTwoFragment injectForgetTwoFragment(ForgetTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ForgetPresenter());
    return instance;
  }

  private RegisterOneFragment injectRegisterOneFragment(RegisterOneFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new RegisterPresenter());
    // Same fetch as in injectForgetOneFragment, with the same null check and the same shared
    // instance when the app component is a DaggerAppComponent.
    RegisterOneFragment_MembersInjector.injectCacheManager(instance, Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RegisterThreeFragment injectRegisterThreeFragment(RegisterThreeFragment instance) {
    // As with the forgot-password steps, the later register steps each get a new RegisterPresenter
    // and no cache manager.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new RegisterPresenter());
    return instance;
  }

  private RegisterTwoFragment injectRegisterTwoFragment(RegisterTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new RegisterPresenter());
    return instance;
  }

  private MineNewFragment injectMineNewFragment(MineNewFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MinePresenter());
    return instance;
  }

  private MineSelfAwardFragment injectMineSelfAwardFragment(MineSelfAwardFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MineSelfPresenter());
    return instance;
  }

  private MyDealRateFragment injectMyDealRateFragment(MyDealRateFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MyDealRatePresenter());
    return instance;
  }

  private MyPlatformFragment injectMyPlatformFragment(MyPlatformFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MyPlatformPresenter());
    return instance;
  }

  private ChangePhoOneFragment injectChangePhoOneFragment(ChangePhoOneFragment instance) {
    // All three change-phone steps get ChangePhoPresenter, one new object per injection.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ChangePhoPresenter());
    return instance;
  }

  private ChangePhoThreeFragment injectChangePhoThreeFragment(ChangePhoThreeFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ChangePhoPresenter());
    return instance;
  }

  private ChangePhoTwoFragment injectChangePhoTwoFragment(ChangePhoTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ChangePhoPresenter());
    return instance;
  }

  private MsgSystemFragment injectMsgSystemFragment(MsgSystemFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new MsgSystemPresenter());
    return instance;
  }

  private PayOneFragment injectPayOneFragment(PayOneFragment instance) {
    // The three pay steps likewise each get their own PayPresenter.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new PayPresenter());
    return instance;
  }

  private PayThreeFragment injectPayThreeFragment(PayThreeFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new PayPresenter());
    return instance;
  }

  private PayTwoFragment injectPayTwoFragment(PayTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new PayPresenter());
    return instance;
  }

  private PmSelfFragment injectPmSelfFragment(PmSelfFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new PmSelfPresenter());
    return instance;
  }

  private PmTeamFragment injectPmTeamFragment(PmTeamFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new PmTeamPresenter());
    return instance;
  }

  private TjDealFragment injectTjDealFragment(TjDealFragment instance) {
    // FilterDealHeaderPresenter; the child list fragment TjRvFragment gets the bottom counterpart,
    // FilterDealBottomPresenter, as its own instance.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterDealHeaderPresenter());
    return instance;
  }

  private TjTeamFragment injectTjTeamFragment(TjTeamFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterTeamHeaderPresenter());
    return instance;
  }

  private TjTerminalFragment injectTjTerminalFragment(TjTerminalFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterTerminalHeaderPresenter());
    return instance;
  }

  private TjRvFragment injectTjRvFragment(TjRvFragment instance) {
    // Bottom presenter for the deal statistics list, separate from the header presenter held by
    // TjDealFragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterDealBottomPresenter());
    return instance;
  }

  private TjTeamRvFragment injectTjTeamRvFragment(TjTeamRvFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterTeamBottomPresenter());
    return instance;
  }

  private TjTeamUserRvFragment injectTjTeamUserRvFragment(TjTeamUserRvFragment instance) {
    // FilterTeamBottomPresenter, the same class installed by injectTjTeamRvFragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterTeamBottomPresenter());
    return instance;
  }

  private TjTerminalRvFragment injectTjTerminalRvFragment(TjTerminalRvFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FilterTerminalBottomPresenter());
    return instance;
  }

  private ComClassifyFragment injectComClassifyFragment(ComClassifyFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ComClassifyPresenter());
    return instance;
  }

  private ComMerFragment injectComMerFragment(ComMerFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new ComPresenter());
    return instance;
  }

  private TeamChildFragment injectTeamChildFragment(TeamChildFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TeamPresenter());
    return instance;
  }

  private TeamChildNewFragment injectTeamChildNewFragment(TeamChildNewFragment instance) {
    // TeamDealRatePresenter, unlike TeamPresenter in injectTeamChildFragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TeamDealRatePresenter());
    return instance;
  }

  private TeamClassifyFragment injectTeamClassifyFragment(TeamClassifyFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TeamClassifyPresenter());
    return instance;
  }

  private TeamPlatAwardFragment injectTeamPlatAwardFragment(TeamPlatAwardFragment instance) {
    // TeamPlatAwardFragment and TeamSelfAwardFragment get the platform and self presenters from
    // the team.mvp.team package, not the mine package ones.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TeamPlatformPresenter());
    return instance;
  }

  private TeamSelfAwardFragment injectTeamSelfAwardFragment(TeamSelfAwardFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new TeamSelfPresenter());
    return instance;
  }

  private CounteractRecordFragment injectCounteractRecordFragment(CounteractRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DebtCounteractPresenter());
    return instance;
  }

  private PaymentRecordFragment injectPaymentRecordFragment(PaymentRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DebtPaymentPresenter());
    return instance;
  }

  private RePaymentRecordFragment injectRePaymentRecordFragment(RePaymentRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new DebtRePaymentPresenter());
    return instance;
  }

  private FqPaymentRecordFragment injectFqPaymentRecordFragment(FqPaymentRecordFragment instance) {
    // The Fq debt fragments get presenters from the moduleFq packages, separate from the teamDebt
    // presenters used by PaymentRecordFragment and RePaymentRecordFragment.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FqDebtPaymentPresenter());
    return instance;
  }

  private FqRePaymentRecordFragment injectFqRePaymentRecordFragment(FqRePaymentRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FqDebtRePaymentPresenter());
    return instance;
  }

  private FqMsgZdFragment injectFqMsgZdFragment(FqMsgZdFragment instance) {
    // FqMsgZdPresenter, a new instance each time, like every helper here.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FqMsgZdPresenter());
    return instance;
  }

  private FqPmSelfFragment injectFqPmSelfFragment(FqPmSelfFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FqPmSelfPresenter());
    return instance;
  }

  private FqPmTeamFragment injectFqPmTeamFragment(FqPmTeamFragment instance) {
    // The last helper; like the others it returns the fragment it was given, unchanged apart from
    // the presenter field.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, new FqPmTeamPresenter());
    return instance;
  }

  /**
   * A Builder can call build more than once; each call makes a new component over the app
   * component stored at that moment. Its one field has no synchronization, so set it and build on
   * a single thread.
   */
  public static final class Builder {
    /**
     * Null until appComponent() is called; build refuses to proceed in that state.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The module is null-checked and then dropped: null throws a NullPointerException, and any
      // other value has no effect on what gets injected.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, so the failure points at this call
      // rather than at build. A second call replaces the first component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws an IllegalStateException naming AppComponent if appComponent() was never called on
      // this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Two components built from one builder hold the same app component, so with a
      // DaggerAppComponent they also hand out the same cache manager.
      return new DaggerFragmentComponent(appComponent);
    }
  }
}

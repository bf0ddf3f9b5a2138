/*
 * Declares a Dagger component whose generated class fills the @Inject members of each listed
 * fragment, with one void inject overload per class. It takes bindings from FragmentModule and
 * from AppComponent, which it receives as a dependency. A fragment must pass itself to its
 * matching overload before reading any injected field, because reference fields stay null until
 * then.
 */
package cn.yc.onepro.dragger.component;

import cn.yc.onepro.dragger.module.FragmentModule;
import cn.yc.onepro.dragger.scope.ActivityScope;
import cn.yc.onepro.module.activityCenter.fragment.AcUserFragment;
import cn.yc.onepro.module.home.fragment.HomeFragment;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.homeBusiness.fragment.BusinessFragment;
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
import cn.yc.onepro.module.homeResendBack.fragment.ResendBackRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.fragment.ReciverRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.fragment.TlMgTransRecordFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalBatchFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalRecordFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalTabulateFragment;
import cn.yc.onepro.module.login.fragment.ForgetOneFragment;
import cn.yc.onepro.module.login.fragment.ForgetThreeFragment;
import cn.yc.onepro.module.login.fragment.ForgetTwoFragment;
import cn.yc.onepro.module.login.fragment.RegisterOneFragment;
import cn.yc.onepro.module.login.fragment.RegisterThreeFragment;
import cn.yc.onepro.module.login.fragment.RegisterTwoFragment;
import cn.yc.onepro.module.mine.fragment.MineNewFragment;
import cn.yc.onepro.module.mine.fragment.MineSelfAwardFragment;
import cn.yc.onepro.module.mine.fragment.MyDealRateFragment;
import cn.yc.onepro.module.mine.fragment.MyPlatformFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoOneFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoThreeFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoTwoFragment;
import cn.yc.onepro.module.mineMsg.fragment.MsgSystemFragment;
import cn.yc.onepro.module.minePay.fragment.PayOneFragment;
import cn.yc.onepro.module.minePay.fragment.PayThreeFragment;
import cn.yc.onepro.module.minePay.fragment.PayTwoFragment;
import cn.yc.onepro.module.minePaymentManager.fragment.PmSelfFragment;
import cn.yc.onepro.module.minePaymentManager.fragment.PmTeamFragment;
import cn.yc.onepro.module.statistics.fragment.TjDealFragment;
import cn.yc.onepro.module.statistics.fragment.TjTeamFragment;
import cn.yc.onepro.module.statistics.fragment.TjTerminalFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamUserRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTerminalRvFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComClassifyFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComMerFragment;
import cn.yc.onepro.module.team.fragment.team.TeamChildFragment;
import cn.yc.onepro.module.team.fragment.team.TeamChildNewFragment;
import cn.yc.onepro.module.team.fragment.team.TeamClassifyFragment;
import cn.yc.onepro.module.team.fragment.team.TeamPlatAwardFragment;
import cn.yc.onepro.module.team.fragment.team.TeamSelfAwardFragment;
import cn.yc.onepro.module.teamDebt.fragment.CounteractRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.PaymentRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.RePaymentRecordFragment;
import cn.yc.onepro.moduleFq.debt.fragment.FqPaymentRecordFragment;
import cn.yc.onepro.moduleFq.debt.fragment.FqRePaymentRecordFragment;
import cn.yc.onepro.moduleFq.mineMsg.fragment.FqMsgZdFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmSelfFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmTeamFragment;

import dagger.Component;

/**
 * Graph for the fragments of a screen. Each fragment calls the inject overload for its own class;
 * the presenters come from their @Inject constructors.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(AcUserFragment fragment);

    void inject(HomeFragment fragment);

    void inject(HomeNewFragment fragment);

    void inject(BusinessFragment fragment);

    /**
     * This component reaches only the bindings that AppComponent exposes through its own provision
     * methods. A fragment field whose type is bound only inside AppComponent's modules fails the
     * build, not the run.
     */
    void inject(DayDealFragment fragment);

    void inject(DayDeductFragment fragment);

    void inject(DayPlatformFragment fragment);

    void inject(DayProfitFragment fragment);

    void inject(MonthDealFragment fragment);

    void inject(MonthDeductFragment fragment);

    void inject(MonthPlatformFragment fragment);

    void inject(MonthProfitFragment fragment);

    void inject(ResultsFragment fragment);

    void inject(ResultsMonthFragment fragment);

    void inject(ResendBackRecordFragment fragment);

    void inject(ReciverRecordFragment fragment);

    void inject(TlMgTransRecordFragment fragment);

    void inject(TerminalBatchFragment fragment);

    void inject(TerminalRecordFragment fragment);

    void inject(TerminalSelectFragment fragment);

    void inject(TerminalTabulateFragment fragment);

    /**
     * Declaration order means nothing to Dagger, so these overloads can be regrouped freely. Only
     * the set of parameter types matters, and two overloads for the same class would not compile.
     */
    void inject(ForgetOneFragment fragment);

    void inject(ForgetThreeFragment fragment);

    void inject(ForgetTwoFragment fragment);

    void inject(RegisterOneFragment fragment);

    void inject(RegisterThreeFragment fragment);

    void inject(RegisterTwoFragment fragment);

    void inject(MineNewFragment fragment);

    void inject(MineSelfAwardFragment fragment);

    void inject(MyDealRateFragment fragment);

    void inject(MyPlatformFragment fragment);

    void inject(ChangePhoOneFragment fragment);

    void inject(ChangePhoThreeFragment fragment);

    void inject(ChangePhoTwoFragment fragment);

    void inject(MsgSystemFragment fragment);

    void inject(PayOneFragment fragment);

    void inject(PayThreeFragment fragment);

    void inject(PayTwoFragment fragment);

    void inject(PmSelfFragment fragment);

    void inject(PmTeamFragment fragment);

    void inject(TjDealFragment fragment);

    void inject(TjTeamFragment fragment);

    void inject(TjTerminalFragment fragment);

    /**
     * Removing an overload while a fragment still calls it, or renaming a listed class without
     * updating its import, breaks compilation rather than failing at run time. That keeps this
     * list and the calling fragments in step.
     */
    void inject(TjRvFragment fragment);

    void inject(TjTeamRvFragment fragment);

    void inject(TjTeamUserRvFragment fragment);

    void inject(TjTerminalRvFragment fragment);

    void inject(ComClassifyFragment fragment);

    void inject(ComMerFragment fragment);

    void inject(TeamChildFragment fragment);

    void inject(TeamChildNewFragment fragment);

    void inject(TeamClassifyFragment fragment);

    void inject(TeamPlatAwardFragment fragment);

    void inject(TeamSelfAwardFragment fragment);

    void inject(CounteractRecordFragment fragment);

    void inject(PaymentRecordFragment fragment);

    void inject(RePaymentRecordFragment fragment);

    void inject(FqPaymentRecordFragment fragment);

    void inject(FqRePaymentRecordFragment fragment);

    void inject(FqMsgZdFragment fragment);

    void inject(FqPmSelfFragment fragment);

    /**
     * Every injected field in the listed fragment must resolve to exactly one binding reachable
     * here. A missing or duplicated binding is reported when this component is generated.
     */
    void inject(FqPmTeamFragment fragment);
}

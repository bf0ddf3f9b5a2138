/*
 * Maps each screen and fragment of the app to an ARouter path string and the extras that screen
 * reads, so callers never build routes themselves. Void launch methods start an activity either
 * plainly through navigation() or for a result through navigation(activity, requestCode), which
 * sends the outcome back to that activity's onActivityResult. Fragment getters call navigation()
 * on a fragment route, which makes a new fragment with the extras as its arguments bundle, and
 * cast it to the expected type. A few methods instead resolve the route with
 * LogisticsCenter.completion and return a ready Intent for the caller to start. Where
 * UserBaseManager.isFq() is checked, it picks an fq route at the moment of each call. ARouter must
 * be initialised before any method here runs, since ARouter.getInstance() refuses to work
 * otherwise.
 */
package cn.yc.onepro.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import cn.renneno.sbaselib.base.BaseFragment;
import cn.yc.onepro.bean.ActivityCenterBean;
import cn.yc.onepro.bean.BankListBean;
import cn.yc.onepro.bean.CashBean;
import cn.yc.onepro.bean.ComDetailBean;
import cn.yc.onepro.bean.DealRateBean;
import cn.yc.onepro.bean.DeductedRecordBean;
import cn.yc.onepro.bean.FilterBean;
import cn.yc.onepro.bean.FqOrderNumBean;
import cn.yc.onepro.bean.MailboxBean;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.ResendBackDetailHeaderBean;
import cn.yc.onepro.bean.ServiceBean;
import cn.yc.onepro.bean.TeamBrandBean;
import cn.yc.onepro.bean.TeamDebtBean;
import cn.yc.onepro.bean.TeamDetailBean;
import cn.yc.onepro.bean.TeamRePaymentBean;
import cn.yc.onepro.bean.TransBrandBean;
import cn.yc.onepro.bean.TransMachinesBean;
import cn.yc.onepro.bean.TransRecordHeaderBean;
import cn.yc.onepro.bean.TransTabulateBean;
import cn.yc.onepro.manager.UserBaseManager;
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
import cn.yc.onepro.module.homeDeal.fragment.RsMonthDeductFragment;
import cn.yc.onepro.module.homeDeal.fragment.RsMonthPlatformFragment;
import cn.yc.onepro.module.homeDeal.fragment.RsMonthProfitFragment;
import cn.yc.onepro.module.login.fragment.BaseForgetFragment;
import cn.yc.onepro.module.login.fragment.BaseRegisterFragment;
import cn.yc.onepro.module.mine.fragment.MyChildDealRateFragment;
import cn.yc.onepro.module.mineChPhone.fragment.BaseChangePhoneFragment;
import cn.yc.onepro.module.minePay.fragment.BasePayFragment;
import cn.yc.onepro.module.statistics.fragment.StatisticsFragment;
import cn.yc.onepro.module.statistics.fragment.TjDealFragment;
import cn.yc.onepro.module.statistics.fragment.TjTeamFragment;
import cn.yc.onepro.module.statistics.fragment.TjTerminalFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamUserRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTerminalRvFragment;
import cn.yc.onepro.module.team.fragment.TeamFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComChildNewFragment;
import cn.yc.onepro.module.team.fragment.commercial.DealRateFragment;
import cn.yc.onepro.module.team.fragment.team.TeamChildNewFragment;
import cn.yc.onepro.module.team.fragment.team.TeamDealRateFragment;
import cn.yc.onepro.module.team.fragment.team.TeamPlatAwardFragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no routing state besides mRouterUtils; every method reads only its arguments, ARouter and
 * UserBaseManager, so any instance routes exactly like any other.
 */
public class RouterUtils {

    /**
     * Read by getInstance only; no routing method touches it, so whether it is set never changes
     * where a call navigates.
     */
    private static RouterUtils mRouterUtils;

    /**
     * get instance
     *
     * @return RouterUtils
     */
    public static RouterUtils getInstance() {
        // Returns the held instance when one is set, otherwise a fresh RouterUtils, which behaves
        // the same because instances carry no state that routing depends on.
        if (mRouterUtils != null) return mRouterUtils;
        return new RouterUtils();
    }

    // ----------------------- homepage ---------------------

    public void launchSplash(int type) {
        // Passes type as an int extra; the no-argument overload below sends no such extra, so the
        // splash target then sees whatever default it uses for type.
        ARouter.getInstance().build("/sun4/main/splash").withInt("type", type).navigation();
    }

    public void launchSplash() {
        // Plain navigation() with no context starts the activity from the application context
        // ARouter holds, so no result can come back to any caller.
        ARouter.getInstance().build("/sun4/main/splash").navigation();
    }

    /**
     * 首页
     */
    public void launchMainPage(int type) {
        // Same route as launchMainPage(); this form adds an int type extra, while the no-argument
        // form sends none.
        ARouter.getInstance().build("/sun4/main/mainPage").withInt("type", type).navigation();
    }


    public void launchMainPage() {
        ARouter.getInstance().build("/sun4/main/mainPage").navigation();
    }

    /**
     * 招募
     */
    public void launchRecruit() {
        // Also reached through launchComAddAgent, which delegates here with no extras.
        ARouter.getInstance().build("/sun4/main/recruit").navigation();
    }

    /**
     * 商城
     */
    public void launchShop() {
        ARouter.getInstance().build("/sun4/main/shop").navigation();
    }

    public Fragment getHomeFragment() {
        // Fragment routes hand back a fresh instance on each call; casting only to Fragment
        // accepts any Fragment subclass registered at this path. If the path has no route,
        // navigation() gives null and the cast passes the null through to the caller.
        return (Fragment) ARouter.getInstance().build("/sun4/main/fr/home").navigation();
    }


    /**
     * 荣耀查询
     */
    public void launchHonorPerformanace() {
        ARouter.getInstance().build("/sun4/main/home/performance").navigation();
    }

    public Fragment getHomeHonourFragment(int type, int status) {
        // type and status become int arguments of the new fragment; both are always put, so the
        // fragment never finds either key missing.
        return (Fragment) ARouter.getInstance().build("/sun4/main/fr/home/honour").withInt("type", type).withInt("status", status).navigation();
    }


    // ----------------------- results ---------------------

    public void launchResults() {
        ARouter.getInstance().build("/sun4/main/results").navigation();
    }

    public ResultsFragment getResultsFragment() {
        // Casting to ResultsFragment throws ClassCastException if a different fragment class is
        // registered at this path, so the route and the cast type must be changed together.
        return (ResultsFragment) ARouter.getInstance().build("/sun4/main/fr/results/day").navigation();
    }


    public void launchMonthDeal(String date) {
        // date is sent as a string in whatever format the caller holds; nothing here parses or
        // checks it, and a null is put as a null extra.
        ARouter.getInstance().build("/sun4/main/results/month").withString("date", date).navigation();
    }


    public void launchPlatform(String date) {
        // Activity form of the month platform page; launchPlatformFr builds the matching fragment
        // under results/fr/month/platform with the same date key.
        ARouter.getInstance().build("/sun4/main/results/month/platform").withString("date", date).navigation();
    }


    public void launchMonthProfit(String date) {
        // Activity route for monthly profit; launchMonthProfitFr builds the fragment at
        // results/fr/profit with the same date extra.
        ARouter.getInstance().build("/sun4/main/results/profit").withString("date", date).navigation();
    }

    public RsMonthProfitFragment launchMonthProfitFr(String date) {
        // Despite the launch prefix this only builds and returns a fragment; nothing appears until
        // the caller adds it to a FragmentManager.
        return (RsMonthProfitFragment) ARouter.getInstance().build("/sun4/main/results/fr/profit").withString("date", date).navigation();
    }

    public MonthProfitFragment getMonthProfitFragment(String type, String date) {
        // Both strings are put even when null, so the fragment's arguments always contain the type
        // and date keys, possibly with null values.
        return (MonthProfitFragment) ARouter.getInstance().build("/sun4/main/fr/results/profit").withString("type", type).withString("date", date).navigation();
    }

    public MonthPlatformFragment getMonthPlatformFragment(String type, String date) {
        // Same path and extras as getMonthPlatform further down; either call yields a separate
        // fragment instance with equal arguments.
        return (MonthPlatformFragment) ARouter.getInstance().build("/sun4/main/fr/results/month/platform").withString("type", type).withString("date", date).navigation();
    }


    public MonthDeductFragment getMonthDeductFragment(String type, String date) {
        return (MonthDeductFragment) ARouter.getInstance().build("/sun4/main/fr/results/month/deduct").withString("type", type).withString("date", date).navigation();
    }


    public MonthDealFragment getMonthDealFragment(String type, String date) {
        // The month detail fragment lives under month/detail; like the other month getters it
        // takes type and date as string arguments.
        return (MonthDealFragment) ARouter.getInstance().build("/sun4/main/fr/results/month/detail").withString("type", type).withString("date", date).navigation();
    }

    public void launchDayDeal(String date) {
        // Day detail activity; only date is sent, unlike launchDayPlatform and launchDayDeduct,
        // which also send type.
        ARouter.getInstance().build("/sun4/main/results/day/detail").withString("date", date).navigation();
    }

    public void launchDayProfit(String date) {
        ARouter.getInstance().build("/sun4/main/results/day/profit").withString("date", date).navigation();
    }

    public void launchDayPlatform(String date, String type) {
        // The parameters arrive as (date, type) but type is put first; extras are looked up by
        // key, so the order of the with calls has no effect.
        ARouter.getInstance().build("/sun4/main/results/day/platform").withString("type", type).withString("date", date).navigation();
    }

    public void launchDayDeduct(String date, String type) {
        ARouter.getInstance().build("/sun4/main/results/day/deduct").withString("type", type).withString("date", date).navigation();
    }

    public RsMonthPlatformFragment launchPlatformFr(String date) {
        // Fragment counterpart of launchPlatform under results/fr; returned unattached like
        // launchMonthProfitFr.
        return (RsMonthPlatformFragment) ARouter.getInstance().build("/sun4/main/results/fr/month/platform").withString("date", date).navigation();
    }


    public RsMonthDeductFragment launchDeductFr(String date) {
        // Fragment for the month deduct page under results/fr; it takes only date, while
        // getMonthDeductFragment also takes type on a different path.
        return (RsMonthDeductFragment) ARouter.getInstance().build("/sun4/main/results/fr/month/deduct").withString("date", date).navigation();
    }

    public void launchAwardProfit(String date) {
        // Award profit activity, a child path of the monthly profit route, keyed by date alone.
        ARouter.getInstance().build("/sun4/main/results/profit/award").withString("date", date).navigation();
    }


    public MonthPlatformFragment getMonthPlatform(String type, String date) {
        return (MonthPlatformFragment) ARouter.getInstance().build("/sun4/main/fr/results/month/platform").withString("type", type).withString("date", date).navigation();
    }


    public DayDealFragment getDayDealFragment(String type, String date) {
        // Day detail fragment; takes type and date, whereas the matching activity route,
        // launchDayDeal, sends only date.
        return (DayDealFragment) ARouter.getInstance().build("/sun4/main/fr/results/day/detail").withString("type", type).withString("date", date).navigation();
    }


    public void launchTeamDealRateNew(TeamDetailBean data, String brandId, String memberId, int status) {
        // memberId is put under key name and status under key type, so the receiving screen must
        // read those keys; launchTeamDealRate uses the same mapping on the route without /new.
        ARouter.getInstance().build("/sun4/team/team/rate/new").withParcelable("data", data).withString("brandId", brandId).withString("name", memberId).withInt("type", status).navigation();
    }

    public TeamChildNewFragment getTeamFrDealRateChild(TeamDetailBean data, int status, String brandId) {
        // Here the int goes under key status, not type as in launchTeamDealRateNew, even though
        // both describe the same member's state.
        return (TeamChildNewFragment) ARouter.getInstance().build("/sun4/team/fr/team/rate/child").withInt("status", status).withParcelable("data", data).withString("brandId", brandId).navigation();
    }


    public DayDeductFragment getDayDeductFragment(String type, String date) {
        return (DayDeductFragment) ARouter.getInstance().build("/sun4/main/fr/results/day/deduct").withString("type", type).withString("date", date).navigation();
    }


    public DayPlatformFragment getDayPlatformFragment(String type, String date) {
        return (DayPlatformFragment) ARouter.getInstance().build("/sun4/main/fr/results/day/platform").withString("type", type).withString("date", date).navigation();
    }

    public DayProfitFragment getDayProfitFragment(String type, String date) {
        // Day profit fragment taking type and date, mirroring getMonthProfitFragment on the day
        // path.
        return (DayProfitFragment) ARouter.getInstance().build("/sun4/main/fr/results/day/profit").withString("type", type).withString("date", date).navigation();
    }

    public ResultsMonthFragment getResultsMonthFragment() {
        return (ResultsMonthFragment) ARouter.getInstance().build("/sun4/main/fr/results/month").navigation();
    }


    /**
     * 划拨
     */
    public void launchTrans() {
        // isFq() is read on every call, so a change in the user's mode applies to the next launch
        // without any other update.
        if (UserBaseManager.isFq()) {
            ARouter.getInstance().build("/sun4/main/transfer/fq").navigation();
        } else {
            ARouter.getInstance().build("/sun4/main/transfer").navigation();
        }
    }

    public void launchTrans(Activity activity, TransBrandBean data, ArrayList<TransMachinesBean> data1) {
        if (UserBaseManager.isFq()) {
            // Both branches send the same KT_BRAND and KT_LIST extras and return under
            // REQUEST_CODE_TRANS, so the caller's onActivityResult handles either screen through
            // one branch.
            ARouter.getInstance().build("/sun4/main/transfer/fq").withParcelable("KT_BRAND", data).withParcelableArrayList("KT_LIST", data1).navigation(activity, RouterRequestCode.REQUEST_CODE_TRANS);
        } else {
            ARouter.getInstance().build("/sun4/main/transfer").withParcelable("KT_BRAND", data).withParcelableArrayList("KT_LIST", data1).navigation(activity, RouterRequestCode.REQUEST_CODE_TRANS);
        }
    }


    public void launchTransList(Activity activity, TransBrandBean data, int status) {
        // Request code 108 is a literal here and is also used by launchMemTransList and
        // launchResendBackOrder, so a caller that starts more than one of these cannot tell their
        // results apart by code alone.
        ARouter.getInstance().build("/sun4/main/transfer/list").withParcelable("KT_BRAND", data).withInt("status", status).navigation(activity, 108);
    }

    public void launchMemTransList(Activity activity, TransBrandBean data, int status) {
        // Member variant of launchTransList: same extras and request code, different path.
        ARouter.getInstance().build("/sun4/main/mem/transfer/list").withParcelable("KT_BRAND", data).withInt("status", status).navigation(activity, 108);
    }


    public BaseFragment getTransSelectList(TransBrandBean data, int status) {
        // The three transfer selector fragments (list, batch, tabulate) all take KT_BRAND and an
        // int status, so one brand and status can build all three side by side.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/selecter/list").withParcelable("KT_BRAND", data).withInt("status", status).navigation();
    }


    public BaseFragment getTransSelectBatch(TransBrandBean data, int status) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/selecter/batch").withParcelable("KT_BRAND", data).withInt("status", status).navigation();
    }

    public BaseFragment getTransSelectTabulate(TransBrandBean data, int status) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/selecter/tabulate").withParcelable("KT_BRAND", data).withInt("status", status).navigation();
    }


    public void launchTransTabulate(Activity activity, TransTabulateBean data, TransBrandBean brandBean, int status) {
        // Result returns under REQUEST_CODE_TERMINAL_VERIFY, while the batch form uses
        // REQUEST_CODE_TERMINAL_BATCH, so the caller can tell the two verify screens apart.
        ARouter.getInstance().build("/sun4/main/transfer/verify/tabulate").withParcelable("data", data).withParcelable("KT_BRAND", brandBean).withInt("status", status).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL_VERIFY);
    }


    public BaseFragment getTabulateSuccess(List<TransMachinesBean> data, TransBrandBean bean, int status) {
        // The list is cast to ArrayList, so passing any other List implementation throws
        // ClassCastException here; a null list passes the cast and is stored as a null extra.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/verify/tabulate/success").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) data).withParcelable("KT_BRAND", bean).withInt("status", status).navigation();
    }

    public BaseFragment getTabulateFail(List<TransMachinesBean> data) {
        // Same ArrayList requirement as getTabulateSuccess; only the machine list is passed, with
        // no brand or status.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/verify/tabulate/fail").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) data).navigation();
    }


    public void launchTransBatch(Activity activity, TransTabulateBean data, TransBrandBean brandBean, int status) {
        // Batch counterpart of launchTransTabulate with identical extras on a different route and
        // request code.
        ARouter.getInstance().build("/sun4/main/transfer/verify/batch").withParcelable("data", data).withParcelable("KT_BRAND", brandBean).withInt("status", status).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL_BATCH);
    }


    public BaseFragment getBatchSuccess(List<TransMachinesBean> data) {
        // Success fragment for the batch flow; takes only the machine list, which must be an
        // ArrayList for the cast to succeed.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/verify/batch/success").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) data).navigation();
    }


    public void launchTransRecord() {
        // ARouter looks paths up by their exact string, so this trailing slash must also appear in
        // the target's registered path.
        ARouter.getInstance().build("/sun4/main/transfer/record/").navigation();
    }

    public void launchTransRecordSearch() {
        ARouter.getInstance().build("/sun4/main/transfer/record/search").navigation();
    }

    /**
     * Opens the transfer-record search for a result under requestCode.
     */
    public void launchTransRecordSearch(Activity activity, int requestCode) {
        // The result goes to activity's onActivityResult under the caller-chosen requestCode; the
        // no-argument form above starts the same screen with no result.
        ARouter.getInstance().build("/sun4/main/transfer/record/search").navigation(activity, requestCode);
    }

    public BaseFragment getRecord(String status) {
        // status is a String for this list fragment, while the detail screens reached from it take
        // status as an int.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/transfer/record").withString("status", status).navigation();
    }

    /**
     * 查看划拨记录详情
     *
     * @param id       id
     * @param position 位置
     * @param status
     */
    public void launchTransRecordDetail(Activity activity, String id, int position, int status) {
        // Same route and extras as launchTransRecordDetailFr, but here ARouter starts the activity
        // itself and the result returns to activity under REQUEST_CODE_TRANS_RECORD_DETAIL.
        ARouter.getInstance().build("/sun4/main/transfer/record/detail").withString("id", id).withInt("position", position).withInt("status", status).navigation(activity, RouterRequestCode.REQUEST_CODE_TRANS_RECORD_DETAIL);
    }

    public Intent launchTransRecordDetailFr(Activity activity, String id, int position, int status) {
        // Puts the same three keys as launchTransRecordDetail in a different order, which does not
        // matter because extras are read by key.
        Postcard postcard = ARouter.getInstance().build("/sun4/main/transfer/record/detail").withString("id", id).withInt("status", status).withInt("position", position);
        // completion looks the path up in ARouter's route table and fills in the destination
        // class, throwing NoRouteFoundException when the path is unknown; without it
        // getDestination() would be unset.
        LogisticsCenter.completion(postcard);
        // Building the Intent by hand skips the interceptors and navigation callbacks that
        // navigation() would run.
        Intent intent = new Intent(activity, postcard.getDestination());
        // Copies the bundle the postcard collected, so the started activity reads the same keys as
        // when launched through launchTransRecordDetail.
        intent.putExtras(postcard.getExtras());
        // The caller starts this Intent itself, for example with a Fragment's
        // startActivityForResult, which lets the result reach that fragment instead of the host
        // activity.
        return intent;
    }


    public void launchTransObject(Activity activity, String id, String name) {
        // The object picker and its search form both return under REQUEST_CODE_TERMINAL_OBJECT, so
        // a choice made in either reaches the same result branch.
        ARouter.getInstance().build("/sun4/main/transfer/object").withString("id", id).withString("name", name).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL_OBJECT);
    }

    public void launchTransObjectSearch(Activity activity, String id, String name) {
        ARouter.getInstance().build("/sun4/main/transfer/object/search").withString("id", id).withString("name", name).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL_OBJECT);
    }


    public void launchTransObject() {
        // Shares its name with the three-argument launchTransObject but opens a different route,
        // /tlmanager, with no extras and no result.
        ARouter.getInstance().build("/sun4/main/tlmanager").navigation();
    }


    public void launchTlMgRecord() {
        ARouter.getInstance().build("/sun4/main/tlmanager/record").navigation();
    }

    public void launchTlMgRefuse(Activity activity, TransRecordHeaderBean bean, int position) {
        // bean goes as a Serializable under data, so the receiver reads it with
        // getSerializableExtra; the literal request code 120 is shared with the resend-back detail
        // and refuse screens and launchFqPaymentDetail.
        ARouter.getInstance().build("/sun4/main/tlmanager/record/refuse").withSerializable("data", bean).withInt("position", position).navigation(activity, 120);
    }


    public void launchTerRecall(Activity activity, TeamDetailBean bean) {
        ARouter.getInstance().build("/sun4/main/terminal/recall").withParcelable("data", bean).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL_RECALL);
    }

    public void launchTerBrand(Activity activity, String keyword) {
        // keyword is put under key id, so the brand selector reads its filter from id.
        ARouter.getInstance().build("/sun4/main/terminal/select/brand").withString("id", keyword).navigation(activity, RouterRequestCode.REQUEST_CODE_BRAND);
    }

    /**
     * 选择终端
     *
     * @param activity
     * @param brandBean
     * @param memName
     */
    public void launchTerminal(Activity activity, TeamDetailBean brandBean, String memName) {
        // memName goes under key id; the four-argument overload near the end uses this route and
        // request code and adds KT_ORDER_NUM.
        ARouter.getInstance().build("/sun4/main/terminal/select/terminal").withParcelable("data", brandBean).withString("id", memName).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL);
    }

    // ----------------------- team ---------------------


    public TeamFragment getTeamFragment() {
        return (TeamFragment) ARouter.getInstance().build("/sun4/team/fr/team").navigation();
    }


    public BaseFragment getComFragment() {
        // No-argument form; getComFragment(int, String) uses the same path and adds type and data
        // arguments.
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/commercial").navigation();
    }

    public BaseFragment getTeamTFragment() {
        // No-argument form; getTeamFragment(int, String) uses the same path and adds type and data
        // arguments.
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/team").navigation();
    }


    public void launchDebt(Activity activity, TeamDetailBean bean, int forFq) {
        // Unlike launchDebt(TeamDetailBean), this overload does not consult isFq(): the caller
        // passes the mode as forFq under key type, and the non-fq route is used in every case.
        ARouter.getInstance().build("/sun4/team/debt").withParcelable("data", bean).withInt("type", forFq).navigation(activity, RouterRequestCode.REQUEST_CODE_DEBT);
    }

    public void launchDebt(TeamDetailBean bean) {
        // Chooses the fq debt screen from UserBaseManager at call time; neither branch returns a
        // result to the caller.
        if (UserBaseManager.isFq()) {
            ARouter.getInstance().build("/sun4/team/fq/debt").withParcelable("data", bean).navigation();
        } else {
            ARouter.getInstance().build("/sun4/team/debt").withParcelable("data", bean).navigation();

        }
    }

    /**
     * 查看详情
     */
    public void launchDebtCounteractDetail(String recordId, String id, int status) {
        if (UserBaseManager.isFq()) {
            // recordId, id and status are sent identically on both branches; only the path
            // differs.
            ARouter.getInstance().build("/sun4/team/fq/debt/counteract/detail").withInt("status", status).withString("recordId", recordId).withString("id", id).navigation();
        } else {
            ARouter.getInstance().build("/sun4/team//debt/counteract/detail").withInt("status", status).withString("recordId", recordId).withString("id", id).navigation();
        }
    }


    public void launchDebtRepaymentDetail(TeamRePaymentBean bean) {
        // The non-fq repayment detail takes the whole bean under data; the fq form,
        // launchFqDebtRepaymentDetail, takes an id and type string instead.
        ARouter.getInstance().build("/sun4/team/debt/repayment/detail").withParcelable("data", bean).navigation();
    }

    public BaseFragment getDebtPayment(String id, int status) {
        if (UserBaseManager.isFq()) {
            // Both branches send id and status; the single-argument overloads below send only id,
            // so in that case the fragment finds no status.
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fq/fr/debt/payment").withString("id", id).withInt("status", status).navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/payment").withString("id", id).withInt("status", status).navigation();
        }

    }

    public BaseFragment getDebtRePayment(String id, int status) {
        if (UserBaseManager.isFq()) {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fq/fr/debt/repayment").withString("id", id).withInt("status", status).navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/repayment").withString("id", id).withInt("status", status).navigation();
        }

    }

    public BaseFragment getDebtCounteract(String id, int status) {
        // Counteract has no fq branch: both modes receive the same fragment for the same
        // arguments.
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/counteract").withString("id", id).withInt("status", status).navigation();
    }

    public BaseFragment getDebtPayment(String id) {
        if (UserBaseManager.isFq()) {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fq/fr/debt/payment").withString("id", id).navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/payment").withString("id", id).navigation();
        }
    }

    public BaseFragment getDebtRePayment(String id) {
        if (UserBaseManager.isFq()) {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fq/fr/debt/repayment").withString("id", id).navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/repayment").withString("id", id).navigation();
        }
    }

    public BaseFragment getDebtCounteract(String id) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/debt/counteract").withString("id", id).navigation();
    }


    public void launchMonthTeam() {
        // Opens the monthly team list with no extras; the day view below is reached with a date
        // string.
        ARouter.getInstance().build("/sun4/team/month/team").navigation();
    }

    public void launchDayTeam(String createAt) {
        // createAt is put under key id, so the day screen reads its date from id.
        ARouter.getInstance().build("/sun4/team/month/team/day").withString("id", createAt).navigation();
    }


    public void launchTeamDealRate(TeamDetailBean data, String brandId, String memberId, int status) {
        // Same key mapping as launchTeamDealRateNew, on the route without /new.
        ARouter.getInstance().build("/sun4/team/team/rate").withParcelable("data", data).withString("brandId", brandId).withString("name", memberId).withInt("type", status).navigation();
    }

    public void launchTeamDealRate(TeamDetailBean data, String brandId, String memberId) {
        // Omits type, so the target finds no type extra and uses its own default.
        ARouter.getInstance().build("/sun4/team/team/rate").withParcelable("data", data).withString("brandId", brandId).withString("name", memberId).navigation();
    }


    public void launchTeamPlatform(TeamDetailBean data, String brandId, String memberId, int status) {
        // Platform counterpart of launchTeamDealRate with the same data, brandId, name and type
        // keys.
        ARouter.getInstance().build("/sun4/team/team/platform").withParcelable("data", data).withString("brandId", brandId).withString("name", memberId).withInt("type", status).navigation();
    }

    public void launchTeamPlatform(TeamDetailBean data, String brandId, String memberId) {
        ARouter.getInstance().build("/sun4/team/team/platform").withParcelable("data", data).withString("brandId", brandId).withString("name", memberId).navigation();
    }

    public BaseFragment getPlatform(TeamDetailBean data, String brandId) {
        // The cast to TeamPlatAwardFragment fails with ClassCastException if the route yields
        // another class; returning it as BaseFragment compiles only because TeamPlatAwardFragment
        // is a BaseFragment subtype.
        return (TeamPlatAwardFragment) ARouter.getInstance().build("/sun4/team/team/fr/platform").withParcelable("data", data).withString("brandId", brandId).navigation();
    }

    public BaseFragment getSelf(TeamDetailBean data, String brandId) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/team/fr/self").withParcelable("data", data).withString("brandId", brandId).navigation();
    }

    public void launchDealRate(String brandId, String keyword) {
        // brandId goes under key id and keyword under key name.
        ARouter.getInstance().build("/sun4/team/rate").withString("id", brandId).withString("name", keyword).navigation();
    }


    public void launchDealRateRecord(String id) {
        ARouter.getInstance().build("/sun4/team/rate/record").withString("id", id).navigation();
    }


    public void launchDealRateDetail(String id, int status) {
        // Rate detail keyed by id with an int status; the record list above sends only id.
        ARouter.getInstance().build("/sun4/team/rate/detail").withString("id", id).withInt("status", status).navigation();
    }

    public TeamDealRateFragment getTeamFrDealRate(List<DealRateBean.TType> list, int status) {
        // list must be an ArrayList instance for the cast to succeed; status is passed as an int
        // argument.
        return (TeamDealRateFragment) ARouter.getInstance().build("/sun4/team/fr/team/rate").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) list).withInt("status", status).navigation();
    }


    public DealRateFragment getTeamMemFrDealRate(List<DealRateBean.TType> list, int status) {
        // Two overloads share this path; the shorter one omits isDetail, so the fragment then
        // reads its own default for that flag.
        return (DealRateFragment) ARouter.getInstance().build("/sun4/team/fr/rate").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) list).withInt("status", status).navigation();
    }

    public DealRateFragment getTeamMemFrDealRate(List<DealRateBean.TType> list, int status, boolean isDetail) {
        return (DealRateFragment) ARouter.getInstance().build("/sun4/team/fr/rate").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) list).withInt("status", status).withBoolean("isDetail", isDetail).navigation();
    }


    public ComChildNewFragment getMemChildFragment(List<DealRateBean.TType> list, List<DealRateBean.TType> otherList) {
        // Both lists must be ArrayList instances; list goes under data and otherList under data1.
        return (ComChildNewFragment) ARouter.getInstance().build("/sun4/team/fr/team/mem/child").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) list).withParcelableArrayList("data1", (ArrayList<? extends Parcelable>) otherList).navigation();
    }


    public void launchDayTeam(int status, TeamDetailBean detailBean) {
        // status is put under key position; this overload shares the name of launchDayTeam(String)
        // but opens the /team/info route.
        ARouter.getInstance().build("/sun4/team/team/info").withInt("position", status).withParcelable("data", detailBean).navigation();
    }

    public void launchMonth() {
        ARouter.getInstance().build("/sun4/team/month").navigation();
    }

    public void launchMonthDay(String createAt) {
        // createAt goes under key id, as in launchDayTeam(String).
        ARouter.getInstance().build("/sun4/team/month/day").withString("id", createAt).navigation();
    }


    /**
     * 团队详情
     *
     * @param position
     * @param createAt
     */
    public void launchTeamDetail(int position, String createAt) {
        // createAt goes under key id alongside the int position.
        ARouter.getInstance().build("/sun4/team/team/detail").withInt("position", position).withString("id", createAt).navigation();
    }

    /**
     * 成员详情
     *
     * @param position
     * @param comId
     */
    public void launchMemDetail(int position, String comId) {
        // comId goes under key id alongside the int position, matching launchTeamDetail's keys on
        // the member path.
        ARouter.getInstance().build("/sun4/team/team/mem/detail").withInt("position", position).withString("id", comId).navigation();

    }


    /**
     * 成员基本资料
     *
     * @param position
     * @param detailBean
     */
    public void launchBaseInfo(int position, ComDetailBean detailBean) {
        // The member detail travels as a Parcelable under key memDetail rather than data, unlike
        // most bean extras here.
        ARouter.getInstance().build("/sun4/team/team/mem/info").withInt("position", position).withParcelable("memDetail", detailBean).navigation();
    }


    // ----------------------- statistics ---------------------


    public StatisticsFragment getStatisFragment() {
        return (StatisticsFragment) ARouter.getInstance().build("/sun4/statistics/fr/statistics").navigation();
    }

    public TjRvFragment getTjRvFragment(String type) {
        // Each of the four list fragments takes one string type under key type; every call builds
        // a new fragment.
        return (TjRvFragment) ARouter.getInstance().build("/sun4/statistics/fr/tjrv").withString("type", type).navigation();
    }

    public TjTeamRvFragment getTjTeamRvFragment(String type) {
        return (TjTeamRvFragment) ARouter.getInstance().build("/sun4/statistics/fr/teamrv").withString("type", type).navigation();
    }

    public TjTeamUserRvFragment getTjTeamUserRvFragment(String type) {
        return (TjTeamUserRvFragment) ARouter.getInstance().build("/sun4/statistics/fr/teamUserrv").withString("type", type).navigation();
    }

    public TjTerminalRvFragment getTjTerminalRvFragment(String type) {
        return (TjTerminalRvFragment) ARouter.getInstance().build("/sun4/statistics/fr/terminalrv").withString("type", type).navigation();
    }

    public TjTerminalFragment getTjTerminalFragment() {
        // Statistics tab fragments take no arguments; the list fragments above take the type
        // string.
        return (TjTerminalFragment) ARouter.getInstance().build("/sun4/statistics/fr/terminal").navigation();
    }

    public TjTeamFragment getTjTeamFragment() {
        return (TjTeamFragment) ARouter.getInstance().build("/sun4/statistics/fr/team").navigation();
    }

    public TjDealFragment getTjDealFragment() {
        return (TjDealFragment) ARouter.getInstance().build("/sun4/statistics/fr/tjDeal").navigation();
    }


    // ----------------------- mine ---------------------


    public Fragment getMineFragment() {
        // Returned as a plain Fragment, like getHomeFragment, so any Fragment class registered at
        // this path fits.
        return (Fragment) ARouter.getInstance().build("/sun4/mine/fr/mine").navigation();
    }


    /**
     * 个人信息
     */
    public void launchPersonActivity() {
        ARouter.getInstance().build("/sun4/mine/set/person").navigation();
    }

    /**
     * 二维码
     */
    public void launchQrCodeActivity() {
        ARouter.getInstance().build("/sun4/mine/set/code").navigation();
    }


    /**
     * 设置
     */
    public void launchSetActivity() {
        ARouter.getInstance().build("/sun4/mine/set").navigation();
    }

    public void launchAuthActivity() {
        ARouter.getInstance().build("/sun4/mine/set/auth").navigation();
    }

    /**
     * 昵称
     */
    public void launchSetNickActivity() {
        ARouter.getInstance().build("/sun4/mine/set/nick").navigation();
    }

    /**
     * 收款设置
     */
    public void launchPaymentManagerActivity() {
        if (UserBaseManager.isFq()) {
            // getPmSelf and getPmTeam check isFq() again on their own, so this screen and its
            // fragments agree only while the mode stays the same between the calls.
            ARouter.getInstance().build("/sun4/mine/fq/payment/manager").navigation();
        } else {
            ARouter.getInstance().build("/sun4/mine/payment/manager").navigation();
        }
    }

    public BaseFragment getPmSelf() {
        if (UserBaseManager.isFq()) {
            return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fq/fr/payment/manager/self").navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fr/payment/manager/self").navigation();
        }
    }

    public BaseFragment getPmTeam() {
        if (UserBaseManager.isFq()) {
            return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fq/fr/payment/manager/team").navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fr/payment/manager/team").navigation();
        }
    }


    public void launchRecharge(Activity activity, int status) {
        // status goes under key type; the result returns under REQUEST_CODE_RECHARGE.
        ARouter.getInstance().build("/sun4/mine/recharge").withInt("type", status).navigation(activity, RouterRequestCode.REQUEST_CODE_RECHARGE);
    }

    public void launchCash(Activity activity, int status) {
        // status goes under key type; the result returns under REQUEST_CODE_CASH.
        ARouter.getInstance().build("/sun4/mine/cash").withInt("type", status).navigation(activity, RouterRequestCode.REQUEST_CODE_CASH);
    }


    public void launchCashDetail(Activity activity, CashBean bean) {
        // The cash record bean goes as a Parcelable under data; the result returns under
        // REQUEST_CODE_CASH_DETAIL.
        ARouter.getInstance().build("/sun4/mine/cash/detail").withParcelable("data", bean).navigation(activity, RouterRequestCode.REQUEST_CODE_CASH_DETAIL);
    }

    public void launchAccountSafeActivity() {
        ARouter.getInstance().build("/sun4/mine/set/account/safe").navigation();
    }

    /**
     * 银行卡
     */
    public void launchBank(Activity activity, int status) {
        // Literal request code 115 is shared with the phone overload, launchBankBind,
        // launchBankBranch and launchUnBind, so their results arrive under one code.
        ARouter.getInstance().build("/sun4/mine/bank").withInt("type", status).navigation(activity, 115);
    }


    public void launchBank(Activity activity, int status, String phone) {
        // Adds phone as a string extra on the same route and request code.
        ARouter.getInstance().build("/sun4/mine/bank").withInt("type", status).withString("phone", phone).navigation(activity, 115);
    }

    /**
     * 设置账户
     */
    public void launchAccount() {
        ARouter.getInstance().build("/sun4/mine/account").navigation();
    }

    public void launchAccountBuild() {
        ARouter.getInstance().build("/sun4/mine/account/build").navigation();
    }

    /**
     * 支付密码
     */
    public void launchPaySet() {
        ARouter.getInstance().build("/sun4/mine/set/pay").navigation();
    }


    public void launchPay(int status) {
        // status goes under key type for the pay-password setting screen.
        ARouter.getInstance().build("/sun4/mine/set/pay/set").withInt("type", status).navigation();
    }

    public void launchBankVerify(Activity activity, BankListBean data) {
        // The two verify overloads use different routes: the one with phone goes to /verify/phone.
        // Both return under the literal code 116.
        ARouter.getInstance().build("/sun4/mine/bank/verify").withParcelable("data", data).navigation(activity, 116);
    }

    public void launchBankVerify(Activity activity, BankListBean data, String phone) {
        ARouter.getInstance().build("/sun4/mine/bank/verify/phone").withParcelable("data", data).withString("phone", phone).navigation(activity, 116);
    }


    public void launchChangePhone(Activity activity) {
        ARouter.getInstance().build("/sun4/mine/change/phone").navigation(activity, RouterRequestCode.REQUEST_CODE_CHANGE_PHONE);
    }


    public BaseChangePhoneFragment getChangePhoOne(RegisterBean data) {
        // Each change-phone step fragment receives the RegisterBean under key data; every call
        // builds a new fragment.
        return (BaseChangePhoneFragment) ARouter.getInstance().build("/sun4/mine/change/phone/fr/one").withParcelable("data", data).navigation();
    }

    public BaseChangePhoneFragment getChangePhoTWO(RegisterBean bean) {
        return (BaseChangePhoneFragment) ARouter.getInstance().build("/sun4/mine/change/phone/fr/two").withParcelable("data", bean).navigation();
    }

    public BaseChangePhoneFragment getChangePhoThree(RegisterBean bean) {
        return (BaseChangePhoneFragment) ARouter.getInstance().build("/sun4/mine/change/phone/fr/three").withParcelable("data", bean).navigation();
    }


    public void launchPayVerify(Activity activity) {
        ARouter.getInstance().build("/sun4/mine/set/pay/verify").navigation(activity, RouterRequestCode.REQUEST_CODE_PAY_VERIFY);
    }


    public BasePayFragment getPayOne(RegisterBean data) {
        // Pay-password steps follow the change-phone pattern: one RegisterBean under data per step
        // fragment.
        return (BasePayFragment) ARouter.getInstance().build("/sun4/mine/set/pay/fr/one").withParcelable("data", data).navigation();
    }

    public BasePayFragment getPayTwo(RegisterBean bean) {
        return (BasePayFragment) ARouter.getInstance().build("/sun4/mine/set/pay/fr/two").withParcelable("data", bean).navigation();
    }

    public BasePayFragment getPayThree(RegisterBean bean) {
        return (BasePayFragment) ARouter.getInstance().build("/sun4/mine/set/pay/fr/three").withParcelable("data", bean).navigation();
    }


    public void launchBankAdd() {
        ARouter.getInstance().build("/sun4/mine/bank/add").navigation();
    }

    public void launchBankBind(Activity activity, BankListBean data) {
        ARouter.getInstance().build("/sun4/mine/bank/bind").withParcelable("data", data).navigation(activity, 115);
    }

    public void launchBankBranch(Activity activity, BankListBean data) {
        ARouter.getInstance().build("/sun4/mine/bank/branch").withParcelable("data", data).navigation(activity, 115);

    }

    public void launchUnBind(Activity activity, BankListBean data) {
        ARouter.getInstance().build("/sun4/mine/bank/unBind").withParcelable("data", data).navigation(activity, 115);

    }


    /**
     * 我的钱包
     */
    public void launchWallet() {
        ARouter.getInstance().build("/sun4/mine/wallet").navigation();
    }

    public void MarketRecharge() {
        ARouter.getInstance().build("/sun4/mine/market/recharge").navigation();
    }


    /**
     * 钱包详情
     */
    public void launchWalletDetail(String time) {
        // time is put under key date.
        ARouter.getInstance().build("/sun4/mine/wallet/detail").withString("date", time).navigation();
    }

    public void launchDeductedActivity(Activity activity, String selectData, String isSelect) {
        if (UserBaseManager.isFq()) {
            // On both branches selectData is put under key data and isSelect under key selectData;
            // the result returns under the literal code 117.
            ARouter.getInstance().build("/sun4/mine/fq/deducted").withString("data", selectData).withString("selectData", isSelect).navigation(activity, 117);
        } else {
            ARouter.getInstance().build("/sun4/mine/deducted").withString("data", selectData).withString("selectData", isSelect).navigation(activity, 117);
        }
    }

    public void launchDeductedRecordActivity() {
        ARouter.getInstance().build("/sun4/mine/deducted/record").navigation();
    }

    public void launchMyBrand(int status) {
        // status picks the brand screen's next page: launchFeeBrand passes 1 and
        // launchPlatFormBrand passes 0.
        ARouter.getInstance().build("/sun4/mine/brand").withInt("status", status).navigation();
    }

    /**
     * 收费标准: the brand screen loads the same brand list (getTeamBrand) itself; status 1 opens
     * the fee standard of the tapped brand.
     */
    public void launchFeeBrand(List<TeamBrandBean> data) {
        launchMyBrand(1);
    }

    /**
     * 奖励统计: status 0 makes the brand screen open the platform reward of the tapped brand.
     */
    public void launchPlatFormBrand(List<TeamBrandBean> data) {
        launchMyBrand(0);
    }

    public void launchMyPlat(TeamBrandBean data) {
        ARouter.getInstance().build("/sun4/mine/plat").withParcelable("data", data).navigation();
    }

    public BaseFragment getMyPlat(String brandId) {
        // getMyPlat and getMySelf both take only brandId; they are registered at different paths,
        // /fr/plat and /self/award.
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fr/plat").withString("brandId", brandId).navigation();
    }

    public BaseFragment getMySelf(String brandId) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine/self/award").withString("brandId", brandId).navigation();
    }


    public void launchMyFee(TeamBrandBean data) {
        ARouter.getInstance().build("/sun4/mine/fee").withParcelable("data", data).navigation();
    }

    public BaseFragment getFee(String brandId, int status) {
        // Fee fragment keyed by brandId and an int status.
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fr/fee").withString("brandId", brandId).withInt("status", status).navigation();
    }

    public MyChildDealRateFragment getChildDealRate(List<DealRateBean.TType> list, int status) {
        // list must be an ArrayList instance for the cast; status goes as an int.
        return (MyChildDealRateFragment) ARouter.getInstance().build("/sun4/mine/fr/fee/child").withParcelableArrayList("data", (ArrayList<? extends Parcelable>) list).withInt("status", status).navigation();
    }


    // ----------------------- login ---------------------

    /**
     * 登录
     */
    public void launchLogin(Activity activity) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task before login
        // starts, so login becomes the root of the task.
        ARouter.getInstance().build("/sun4/login/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(activity, RouterRequestCode.REQUEST_CODE_LOGIN);
    }

    public void launchCode(Activity activity, String phone) {
        // Code-login screen; sends phone and returns under REQUEST_CODE_LOGIN, like the password
        // login.
        ARouter.getInstance().build("/sun4/login/login/byCode").withString("phone", phone).navigation(activity, RouterRequestCode.REQUEST_CODE_LOGIN);
    }


    public void launchCode(Activity activity, String phone, int type) {
        // Adds type as an int extra; the two-argument form sends none, so the target then uses its
        // default.
        ARouter.getInstance().build("/sun4/login/login/byCode").withString("phone", phone).withInt("type", type).navigation(activity, RouterRequestCode.REQUEST_CODE_LOGIN);
    }

    /**
     * 注册
     */
    public void launchRegister(Activity activity) {
        ARouter.getInstance().build("/sun4/login/register").navigation(activity, RouterRequestCode.REQUEST_CODE_RIGISTER);
    }

    /**
     * 忘记密码
     */
    public void launchPsd(Activity activity) {
        // The request code 100 is a literal here rather than a RouterRequestCode constant.
        ARouter.getInstance().build("/sun4/login/forgetPsd").navigation(activity, 100);
    }

    public void launchFilter(Activity activity, ArrayList<FilterBean> data, ArrayList<FilterBean> selectData, String selectStatus) {
        // selectStatus is put under key type; the result returns under REQUEST_CODE_FILTER.
        ARouter.getInstance().build("/sun4/statistics/filter").withParcelableArrayList("selectData", selectData).withParcelableArrayList("data", data).withString("type", selectStatus).navigation(activity, RouterRequestCode.REQUEST_CODE_FILTER);
    }

    public void launchFilter(Activity activity, ArrayList<FilterBean> data, ArrayList<FilterBean> selectData, String selectStatus, int code) {
        // Same route and extras, with the request code chosen by the caller, so several filters on
        // one screen can be told apart.
        ARouter.getInstance().build("/sun4/statistics/filter").withParcelableArrayList("selectData", selectData).withParcelableArrayList("data", data).withString("type", selectStatus).navigation(activity, code);
    }

    public Intent launchFilterFragment(Activity activity, ArrayList<FilterBean> data, ArrayList<FilterBean> selectData, String selectStatus) {
        // Intent form of launchFilter, resolved the same way as launchTransRecordDetailFr:
        // completion finds the class, then the collected extras are copied into the Intent.
        Postcard postcard = ARouter.getInstance().build("/sun4/statistics/filter").withParcelableArrayList("selectData", selectData).withParcelableArrayList("data", data).withString("type", selectStatus);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }


    /**
     * 扫一扫
     */
    public void launchScan(Activity activity, int code) {
        ARouter.getInstance().build("/sun4/scan/custom").navigation(activity, code);
    }

    public void launchAgreen(String title, String url) {
        // title and url are passed as given; this overload sends no hideTitle extra, so the web
        // screen uses its default.
        ARouter.getInstance().build("/sun4/web/agree").withString("title", title).withString("url", url).navigation();
    }


    public void launchAgreen(String title, String url, boolean showHead) {
        // hideTitle is the inverse of showHead: showHead true sends hideTitle false, and showHead
        // false sends hideTitle true.
        ARouter.getInstance().build("/sun4/web/agree").withString("title", title).withString("url", url).withBoolean("hideTitle", !showHead).navigation();
    }


    public BaseForgetFragment getForgetOne(RegisterBean register) {
        // Forget-password step fragments read the bean under key register, not data as in the
        // change-phone and pay steps.
        return (BaseForgetFragment) ARouter.getInstance().build("/sun4/login/fr/forget/one").withParcelable("register", register).navigation();
    }

    public BaseForgetFragment getForgetTwo(RegisterBean register) {
        return (BaseForgetFragment) ARouter.getInstance().build("/sun4/login/fr/forget/two").withParcelable("register", register).navigation();
    }

    public BaseForgetFragment getForgetThree(RegisterBean register) {
        return (BaseForgetFragment) ARouter.getInstance().build("/sun4/login/fr/forget/three").withParcelable("register", register).navigation();
    }


    public BaseRegisterFragment getRegisterOne(RegisterBean register) {
        // Register steps use the same register key as the forget-password steps.
        return (BaseRegisterFragment) ARouter.getInstance().build("/sun4/login/fr/register/one").withParcelable("register", register).navigation();
    }

    public BaseRegisterFragment getRegisterTwo(RegisterBean register) {
        return (BaseRegisterFragment) ARouter.getInstance().build("/sun4/login/fr/register/two").withParcelable("register", register).navigation();
    }

    public BaseRegisterFragment getRegisterThree(RegisterBean register) {
        return (BaseRegisterFragment) ARouter.getInstance().build("/sun4/login/fr/register/three").withParcelable("register", register).navigation();
    }


    // ----------------------- main ---------------------

    /**
     * 补发
     */
    public void launchResendBack() {
        if (UserBaseManager.isFq()) {
            // Resend-back is split by isFq() at call time, as launchTrans is.
            ARouter.getInstance().build("/sun4/main/fq/resend/back").navigation();
        } else {
            ARouter.getInstance().build("/sun4/main/resend/back").navigation();
        }
    }


    public void launchResendBack(TransBrandBean data) {
        if (UserBaseManager.isFq()) {
            ARouter.getInstance().build("/sun4/main/fq/resend/back").withParcelable("KT_BRAND", data).navigation();
        } else {
            ARouter.getInstance().build("/sun4/main/resend/back").withParcelable("KT_BRAND", data).navigation();
        }
    }


    public void launchResendBackOrder(Activity activity, TransBrandBean data, Boolean isQk, TeamDetailBean bean) {
        // Always opens the fq order route, with no isFq() check. isQk must not be null:
        // withBoolean takes a primitive, so unboxing a null Boolean throws NullPointerException.
        ARouter.getInstance().build("/sun4/main/fq/resend/back/order").withParcelable("KT_BRAND", data).withParcelable("data", bean).withBoolean("KT_IS_QK", isQk).navigation(activity, 108);
    }


    public void launchResendBackRecord() {
        ARouter.getInstance().build("/sun4/main/resend/back/record").navigation();
    }


    public BaseFragment getResendRecord(String status) {
        // status is a String here, as in getRecord for transfers.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/resend/back/record").withString("status", status).navigation();
    }

    public void launchResendBackRecordSearch() {
        ARouter.getInstance().build("/sun4/main/resend/back/record/search").navigation();
    }


    public void launchResendBackRecordDetail(Activity activity, String id, int position, int status) {
        // Literal request code 120, shared with the refuse screens and launchFqPaymentDetail.
        ARouter.getInstance().build("/sun4/main/resend/back/record/detail").withString("id", id).withInt("position", position).withInt("status", status).navigation(activity, 120);
    }


    public Intent launchResendBackRecordFrDetail(Activity activity, String id, int position, int status) {
        // Intent form of the method above, resolved the same way as launchTransRecordDetailFr.
        Postcard postcard = ARouter.getInstance().build("/sun4/main/resend/back/record/detail").withString("id", id).withInt("status", status).withInt("position", position);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    public void launchResendBackRefuse(Activity activity, ResendBackDetailHeaderBean bean, int position) {
        // ResendBackDetailHeaderBean goes as a Serializable under data; the result returns under
        // 120.
        ARouter.getInstance().build("/sun4/main/resend/back/refuse").withSerializable("data", bean).withInt("position", position).navigation(activity, 120);
    }


    public void launchMailBox(Activity activity, int status) {
        // status goes under key type; REQUEST_CODE_MAILBOX is also used by the mailbox detail
        // screen.
        ARouter.getInstance().build("/sun4/mine/set/mailbox").withInt("type", status).navigation(activity, RouterRequestCode.REQUEST_CODE_MAILBOX);
    }

    public Intent launchMailBoxFr(Activity activity, int status) {
        // Intent form for the mailbox list, built through completion like the other Intent
        // methods.
        Postcard postcard = ARouter.getInstance().build("/sun4/mine/set/mailbox").withInt("type", status);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    public void launchMailBoxDetail(Activity activity, MailboxBean bean) {
        // Same request code as launchMailBox, so the caller's handler receives results from the
        // list and the detail under one code.
        ARouter.getInstance().build("/sun4/mine/set/mailbox/save").withSerializable("data", bean).navigation(activity, RouterRequestCode.REQUEST_CODE_MAILBOX);
    }

    public Intent launchMailBoxDetailFr(Activity activity, MailboxBean bean) {
        Postcard postcard = ARouter.getInstance().build("/sun4/mine/set/mailbox/save").withSerializable("data", bean);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }


    public void launchMsg(int status) {
        // Message manager; status goes under type, and the no-argument form below sends none.
        ARouter.getInstance().build("/sun4/mine//msg/manager").withInt("type", status).navigation();
    }

    public void launchMsg() {
        ARouter.getInstance().build("/sun4/mine//msg/manager").navigation();
    }

    public void launchMsgSystem() {
        ARouter.getInstance().build("/sun4/mine//msg/manager/system").navigation();
    }

    public void launchMsgJs() {
        ARouter.getInstance().build("/sun4/mine//msg/manager/js").navigation();
    }

    public void launchMsgJsDetail(String id) {
        // Message detail keyed only by id.
        ARouter.getInstance().build("/sun4/mine//msg/manager/js/detail").withString("id", id).navigation();
    }

    public void launchBusiness() {
        ARouter.getInstance().build("/sun4/main//business").navigation();
    }

    public BaseFragment getBusiness(String type) {
        // type is put under key id, so the fragment reads its category from id.
        return (BaseFragment) ARouter.getInstance().build("/sun4/main//fr/business").withString("id", type).navigation();
    }

    public void launchWait() {
        ARouter.getInstance().build("/sun4/main//wait").navigation();
    }

    public void launchServiceCenter() {
        ARouter.getInstance().build("/sun4/main//service").navigation();
    }

    public void launchHelpCenter(ServiceBean.ServiceKfBean bean) {
        // The service bean goes as a Serializable under data.
        ARouter.getInstance().build("/sun4/main//service/help/cate").withSerializable("data", bean).navigation();
    }

    public void launchHelpList(String brandId) {
        // brandId goes under key id here, while launchHelpListDetail sends its type argument under
        // key brandId.
        ARouter.getInstance().build("/sun4/main//service/help").withString("id", brandId).navigation();
    }


    public void launchHelpListDetail(String id, String type) {
        ARouter.getInstance().build("/sun4/main//service/help/cate/detail").withString("id", id).withString("brandId", type).navigation();
    }

    public void launchFeedBack() {
        ARouter.getInstance().build("/sun4/main//service/feedback").navigation();
    }

    /**
     * @param brandId 品牌id
     * @param flag    标识
     */
    public void launchCashBack(String brandId, String flag) {
        // flag goes under key id and brandId under brandId; this form starts the screen with no
        // result.
        ARouter.getInstance().build("/sun4/scan/cash/back").withString("id", flag).withString("brandId", brandId).navigation();
    }

    /**
     * @param brandId 品牌id
     * @param flag    标识
     */
    public void launchCardSetting(String brandId, String flag) {
        ARouter.getInstance().build("/sun4/scan/card/setting").withString("id", flag).withString("brandId", brandId).navigation();
    }

    /**
     * @param activity
     * @param brandId
     * @param flag
     * @param isQk
     */
    public void launchCashBack(Activity activity, String brandId, String flag, boolean isQk) {
        // Adds KT_IS_QK and returns under REQUEST_CODE_CASH_BACK; the two-argument form opens the
        // same route with no result.
        ARouter.getInstance().build("/sun4/scan/cash/back").withString("id", flag).withString("brandId", brandId).withBoolean("KT_IS_QK", isQk).navigation(activity, RouterRequestCode.REQUEST_CODE_CASH_BACK);
    }


    /**
     * @param activity
     * @param brandId
     * @param flag
     * @param isQk
     */
    public void launchCardSetting(Activity activity, String brandId, String flag, boolean isQk) {
        // Adds KT_IS_QK and returns under REQUEST_CODE_CARD_SETTING.
        ARouter.getInstance().build("/sun4/scan/card/setting").withString("id", flag).withString("brandId", brandId).withBoolean("KT_IS_QK", isQk).navigation(activity, RouterRequestCode.REQUEST_CODE_CARD_SETTING);
    }


    public void launchTerminal(Activity activity, TeamDetailBean bean, String id, FqOrderNumBean fqOrderNumBean) {
        // Same route and request code as launchTerminal(Activity, TeamDetailBean, String), with
        // the order number added under KT_ORDER_NUM.
        ARouter.getInstance().build("/sun4/main/terminal/select/terminal").withParcelable("data", bean).withString("id", id).withParcelable("KT_ORDER_NUM", fqOrderNumBean).navigation(activity, RouterRequestCode.REQUEST_CODE_TERMINAL);
    }

    public void launchFqDebtRepaymentDetail(String id, String type) {
        // Fq repayment detail keyed by id with a String type, unlike the bean-based non-fq
        // launchDebtRepaymentDetail.
        ARouter.getInstance().build("/sun4/team/fq/debt/repayment/detail").withString("id", id).withString("type", type).navigation();

    }


    // ----------------------- 展业中心 ---------------------

    public void launchHx(String id) {
        ARouter.getInstance().build("/sun4/team/fq/hx").withString("id", id).navigation();
    }

    public void launchHxOrder(Activity activity, String id) {
        // Order screen of the hx group; returns under REQUEST_CODE_HX, while the other hx screens
        // return nothing.
        ARouter.getInstance().build("/sun4/team/fq/hx/order").withString("id", id).navigation(activity, RouterRequestCode.REQUEST_CODE_HX);
    }

    public void launchHxRecord(String id) {
        ARouter.getInstance().build("/sun4/team/fq/hx/record").withString("id", id).navigation();
    }

    public void launchHxRecordDetail(String id, String recordId) {
        // Record detail takes both the id of the hx group and the recordId of the single record.
        ARouter.getInstance().build("/sun4/team/fq/hx/record/detail").withString("id", id).withString("recordId", recordId).navigation();

    }


    public void launchFqPaymentDetail(Activity activity, String fqId, String id, int type) {
        // fqId is put under key recordId and type under key status; the result returns under the
        // literal code 120.
        ARouter.getInstance().build("/sun4/team/fq/debt/payment/detail").withString("recordId", fqId).withString("id", id).withInt("status", type).navigation(activity, 120);

    }

    public void launchFqHkHk(TeamDebtBean bean) {
        // TeamDebtBean goes as a Serializable under data.
        ARouter.getInstance().build("/sun4/mine/fq/payment/manager/hk").withSerializable("data", bean).navigation();
    }

    public void launchFqMsgZd() {
        ARouter.getInstance().build("/sun4/mine/fq/msg/manager/zd").navigation();
    }

    /**
     * 活动中心
     */
    public void launchAcList() {
        ARouter.getInstance().build("/sun4/main/ac/list").navigation();
    }


    public void launchAcUser(int type, ActivityCenterBean data) {
        // type is put under key status; getAcUserFragment below uses the same keys for its
        // arguments.
        ARouter.getInstance().build("/sun4/main/ac/user").withInt("status", type).withParcelable("data", data).navigation();

    }

    public BaseFragment getAcUserFragment(int type, ActivityCenterBean data) {
        return (BaseFragment) ARouter.getInstance().build("/sun4/main/fr/ac/user").withInt("status", type).withParcelable("data", data).navigation();
    }


    public void launchAcUserDetail(String id) {
        ARouter.getInstance().build("/sun4/main/ac/detail").withString("id", id).navigation();
    }

    /**
     * 添加商户: opens the recruit screen, where a new member is invited.
     */
    public void launchComAddAgent() {
        launchRecruit();
    }

    public void launchComClassify(int type, String name, String data) {
        // Sends an int type and the strings name and data to the commercial classify screen.
        ARouter.getInstance().build("/sun4/team/classify").withInt("type", type).withString("name", name).withString("data", data).navigation();
    }

    public void launchTeamClassify(int type, String name, String data) {
        // Team counterpart of launchComClassify with the same three extras.
        ARouter.getInstance().build("/sun4/team//team/team").withInt("type", type).withString("name", name).withString("data", data).navigation();
    }

    public BaseFragment getComClassifyFragment() {
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/commercialClassify").navigation();
    }

    public BaseFragment getTeamClassifyFragment() {
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/teamClassify").navigation();
    }


    public BaseFragment getComFragment(int type, String data) {
        // Same path as getComFragment(); this form adds type and data as fragment arguments.
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/commercial")
                .withInt("type", type)
                .withString("data", data)
                .navigation();
    }

    public BaseFragment getTeamFragment(int type, String data) {
        // Same path as getTeamTFragment(); this form adds type and data as fragment arguments.
        return (BaseFragment) ARouter.getInstance().build("/sun4/team/fr/team/team")
                .withInt("type", type)
                .withString("data", data)
                .navigation();
    }

    public void launchFqMsgZdDetail(String id) {
        ARouter.getInstance().build("/sun4/mine/fq/msg/manager/zd/detail").withString("id", id).navigation();

    }

    public void launchDealDetail(String id, int status) {
        // Without isDetail the target receives no such extra and uses its own default.
        ARouter.getInstance().build("/sun4/main/results/detail").withString("id", id).withInt("status", status).navigation();
    }

    public void launchDealDetail(String id, int status, boolean isDetail) {
        ARouter.getInstance().build("/sun4/main/results/detail").withString("id", id).withBoolean("isDetail", isDetail).withInt("status", status).navigation();
    }

    public void launchDeductedRecordDetail(DeductedRecordBean bean) {
        ARouter.getInstance().build("/sun4/mine/deducted/record/detail").withParcelable("data", bean).navigation();
    }

    public BaseFragment getMsgJs() {
        // Message tab fragments take no arguments; getMsgZd is the only one on an fq path.
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine//msg/fr/manager/js").navigation();
    }

    public BaseFragment getMsgZd() {
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine/fq/fr/msg/manager/zd").navigation();
    }

    public BaseFragment getMsgSys() {
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine//msg/fr/manager/system").navigation();
    }

    public BaseFragment getMsgSy() {
        return (BaseFragment) ARouter.getInstance().build("/sun4/mine//msg/fr/manager/sy").navigation();
    }


    public void launchMsgManager() {
        ARouter.getInstance().build("/sun4/mine//msg/manager/list").navigation();
    }

    public void launchBindMem(String id) {
        // Two overloads share this route; the second also puts status under key position.
        ARouter.getInstance().build("/sun4/team/mem/bind").withString("id", id).navigation();
    }

    public void launchBindMem(String id, int status) {
        ARouter.getInstance().build("/sun4/team/mem/bind").withString("id", id).withInt("position", status).navigation();
    }
}

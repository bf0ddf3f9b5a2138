/*
 * Covers a team member's screens, each launched through RouterUtils and checked against the users
 * held in the test backend's store. They include the detail and alias editing, deals by day and
 * month, T+0 deal rates and the raised settlement cost, platform rewards with their explanation
 * dialog, and personal rewards that are paid for or refunded. A change goes through a value
 * dialog, then the title button and the pay password, and the tests read the member's map back out
 * of the store to see what was written. member finds a user by id in the store, t0Rate reaches
 * into one of its rate tables, and enterValue and shown are the steps the rate and reward tests
 * share.
 */
package cn.yc.onepro.module.team;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.TeamDetailBean;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamDayActivity;
import cn.yc.onepro.module.team.activity.team.TeamBaseInfoActivity;
import cn.yc.onepro.module.team.activity.team.TeamDealRateActivity;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.module.team.activity.team.TeamNewDealRateActivity;
import cn.yc.onepro.module.team.activity.team.TeamPlatformActivity;
import cn.yc.onepro.module.team.fragment.team.TeamChildNewFragment;
import cn.yc.onepro.module.team.fragment.team.TeamDealRateFragment;
import cn.yc.onepro.module.team.fragment.team.TeamPlatAwardFragment;
import cn.yc.onepro.module.team.fragment.team.TeamSelfAwardFragment;
import cn.yc.onepro.testing.Looping;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A team member's detail, alias, month by day, deal rates and settlement cost, platform and personal rewards; the team's months. */
public class TeamMemberTest extends TeamTest {

    /** The member's detail as a member row opens it. */
    private TeamDetailActivity detail(MainActivity main, String id, String name) {
        // The expected name is the load signal; for a member with an alias it is the alias that
        // must be drawn.
        RouterUtils.getInstance().launchTeamDetail(0, id);
        TeamDetailActivity detail = next(main, TeamDetailActivity.class);
        Looping.until(() -> name.equals(text(detail, R.id.agentUserNameTv)));
        return detail;
    }

    /**
     * Returns the first stored user whose id equals id, or null if none matches; callers call get
     * on the result at once, so an unknown id ends in a NullPointerException.
     */
    private Map<String, Object> member(String id) {
        for (Object u : (List<?>) backend.store().get("users")) {
            if (id.equals(map(u).get("id"))) return map(u);
        }
        return null;
    }

    /**
     * A team agent's detail, with counts drawn as pairs such as 3/12 and the real name shown; then
     * a second member with the other role and the auth mark hidden.
     */
    @Test
    public void memberDetailShowsTheStoredMember() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        assertEquals("团队代理", text(detail, R.id.memPostIv));
        assertEquals("13800001601", text(detail, R.id.agentPhoneTv));
        assertEquals("58200.00", text(detail, R.id.memMonthDealValueTv));
        assertEquals("3/12", text(detail, R.id.teamPeopleNumValueTv));
        assertEquals("5/20", text(detail, R.id.teamPeopleActiveValueTv));
        assertEquals("8/30", text(detail, R.id.teamPeopleInventoryValueTv));
        assertEquals("1200.00", text(detail, R.id.teamArrearsMoneyTv));
        assertEquals("刘备", text(detail, R.id.teamAuthValueTv));

        // a direct merchant with an alias and no real name
        TeamDetailActivity other = detail(main(), "1602", "二哥");
        assertEquals("直营商户", text(other, R.id.memPostIv));
        assertTrue(!other.findViewById(R.id.teamAuthIv).isShown());
    }

    /**
     * The alias is edited from the detail and saved; it must then appear both in the store's
     * other_nickname and on the detail, which is still open and was not reopened.
     */
    @Test
    public void aliasIsStoredAndShownOnTheDetail() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        tap(detail.findViewById(R.id.tvDetailEdit));
        TeamBaseInfoActivity info = next(detail, TeamBaseInfoActivity.class);
        EditText name = info.findViewById(R.id.infoNameEt);
        assertEquals("刘备", name.getText().toString());
        name.setText("五哥");
        tap(info.findViewById(R.id.save));
        // Saving closes the editor, so the toast and the store are checked only after it finishes.
        Looping.until(info::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("五哥", member("1601").get("other_nickname"));
        assertEquals("五哥", text(detail, R.id.agentUserNameTv));
    }

    /**
     * Saving the unchanged alias reports no change; an alias of two spaces is refused as if empty,
     * and the stored alias stays as it was.
     */
    @Test
    public void checksAnEmptyAndAnUnchangedAlias() {
        TeamDetailActivity detail = detail(main(), "1602", "二哥");
        tap(detail.findViewById(R.id.tvDetailEdit));
        TeamBaseInfoActivity info = next(detail, TeamBaseInfoActivity.class);
        EditText name = info.findViewById(R.id.infoNameEt);
        tap(info.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("系统未检测到修改"));
        name.setText("  ");
        tap(info.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("请输入备注名"));
        assertEquals("二哥", member("1602").get("other_nickname"));
    }

    /**
     * A member's deals by day: three month bars, the newest picked with two day rows totalling
     * 4700.00; tapping bar 0 shows a month with a single day of 5000.00.
     */
    @Test
    public void memberMonthsByDay() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        tap(detail.findViewById(R.id.memDetailPeopleTv));
        MonthTeamDayActivity days = next(detail, MonthTeamDayActivity.class);
        // December, the newest month, is picked: 2500 + 1500 + 700
        Looping.until(() -> days.getBarAdapter().getData().size() == 3 && days.mAdapter.getData().size() == 2);
        assertEquals("4700.00", days.monthTv.getText().toString());
        List<String> shown = rows(days.mRecyclerView);
        assertTrue(shown.toString(), shown.contains("2026-12-06"));

        // Bar 0 is a month other than the one picked at the start; its single day row and its
        // total replace the list and the total.
        tapRow(days.getBarAdapter().getRecyclerView(), 0);
        Looping.until(() -> "2026-10-03".equals(days.mAdapter.getData().get(0).title) && days.mAdapter.getData().size() == 1);
        assertEquals("5000.00", days.monthTv.getText().toString());
    }

    /**
     * Member 1701 is opened straight into the days screen; with no deals it shows the empty text,
     * keeps no bars, throws nothing and stays open.
     */
    @Test
    public void memberWithoutDealsShowsNoMonths() {
        MainActivity main = main();
        List<Throwable> thrown = thrown();
        // 王五 has no deals: no bars, no days
        RouterUtils.getInstance().launchDayTeam("1701");
        MonthTeamDayActivity days = next(main, MonthTeamDayActivity.class);
        Looping.until(() -> texts(days.getWindow().getDecorView()).contains(days.getString(R.string.load_empty)));
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertTrue(days.getBarAdapter().getData().isEmpty());
        assertTrue(!days.isFinishing());
    }

    /**
     * Team months: member 1601 ranks first at 4700.00 and the month totals 8470.00; one more page
     * takes the list to at least 10 rows.
     */
    @Test
    public void teamMonthsPerMember() {
        MainActivity main = main();
        RouterUtils.getInstance().launchMonthTeam();
        MonthTeamActivity months = next(main, MonthTeamActivity.class);
        // the team's December: 4700 + 900 + 1800 + 600 + 350 + 120, the best member first
        Looping.until(() -> months.mAdapter.getData().size() >= 5 && !months.getBarAdapter().getData().isEmpty());
        assertEquals("8470.00", months.monthTv.getText().toString());
        assertEquals("1601", months.mAdapter.getData().get(0).id);
        assertTrue(rows(months.mRecyclerView).contains("刘备"));
        // nobody joined 刘备 in December (魏延 did in November)
        assertTrue(rows(months.mRecyclerView).contains(months.getString(R.string.team_desc_month, "4700.00", "0")));
        loadMore(months.mRefreshLayout, () -> months.mAdapter.getData().size() >= 10);
    }

    /**
     * With the second user logged in through the main page, three members without deals still give
     * one row each, while no bars are drawn.
     */
    @Test
    public void teamWithoutDealsShowsNoMonths() {
        MainActivity main = loginThroughMainPage("13800000002");
        List<Throwable> thrown = thrown();
        // 1002's members 钱一, 陈二 and 楚三 have no deals: no bars, each member at 0.00
        RouterUtils.getInstance().launchMonthTeam();
        MonthTeamActivity months = next(main, MonthTeamActivity.class);
        Looping.until(() -> months.mAdapter.getData().size() == 3);
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertTrue(months.getBarAdapter().getData().isEmpty());
        assertTrue(!months.isFinishing());
    }

    /** Member 1601 (刘备) as the team's screens hand him on to his rate and reward pages. */
    private static TeamDetailBean member1601() {
        // A new bean on each call with only id and nickname set; setMemberRate adds the phone on
        // top.
        TeamDetailBean member = new TeamDetailBean();
        member.id = "1601";
        member.nickname = "刘备";
        return member;
    }

    /** The receiver's rates as the transfer's receiver list opens them (type 1), T+0 刷卡费率 set. */
    private TeamDealRateActivity setMemberRate(String value) {
        MainActivity main = main();
        TeamDetailBean member = member1601();
        member.phone = "13800001601";
        // Brand id "1" is the key t0Rate reads under the member's rate table; the last argument is
        // the type 1 named above.
        RouterUtils.getInstance().launchTeamDealRate(member, "1", "拉卡拉", 1);
        TeamDealRateActivity rates = next(main, TeamDealRateActivity.class);
        TeamDealRateFragment t0 = fragment(rates, TeamDealRateFragment.class);
        RecyclerView rows = t0.requireView().findViewById(R.id.recyclerView);
        // 0.55 in the rows means the member's current T+0 rates have been drawn.
        Looping.until(() -> rows(rows).contains("0.55"));
        enterValue(rows, 1, value);
        return rates;
    }

    /** A row's value typed into the dialog that tapping it opens, as the rate and reward screens take it. */
    private static void enterValue(RecyclerView rows, int position, String value) {
        // The row is tapped before its value view is looked up, because the view holder is null
        // for a row that is not laid out.
        tapRow(rows, position);
        tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.drValueTv));
        // The tap opens the latest dialog; confirming there only fills the row, and the change is
        // sent later from the title button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogContentEt)).setText(value);
        tap(dialog.findViewById(R.id.dialogSureTv));
    }

    /** The view of the dialog that fragment shows under that tag, once it has one. */
    private static android.view.View shown(Fragment owner, String tag) {
        // Both the fragment and its view are awaited, since a DialogFragment's view is created
        // some time after the fragment is found by tag.
        Looping.until(() -> owner.getChildFragmentManager().findFragmentByTag(tag) != null
                && owner.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return owner.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Reaches member 1601's table under key (deal_rates or deal_rates_up), then brand "1", the T0
     * list's first group, and that group's first entry.
     */
    private Map<String, Object> t0Rate(String key) {
        Map<String, Object> brand = map(map(member("1601").get(key)).get("1"));
        return map(list(map(list(brand.get("T0")).get(0)).get("list")).get(0));
    }

    /**
     * A value in range with the right pay password: the screen closes, the success toast shows,
     * and the stored T+0 value becomes 0.60.
     */
    @Test
    public void memberDealRateChangesWithThePayPassword() {
        TeamDealRateActivity rates = setMemberRate("0.60");
        tap(rates.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(rates, "123456");
        Looping.until(rates::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals("0.60", t0Rate("deal_rates").get("value"));
    }

    /**
     * 0.70 lies above the member's 0.50 to 0.65 range and is refused, after which submitting finds
     * no change; a second screen with 0.58 and a wrong password shows the password error, and the
     * stored value stays 0.55.
     */
    @Test
    public void checksARateOutOfRangeNoChangeAndTheWrongPayPassword() {
        TeamDealRateActivity rates = setMemberRate("0.70");
        assertTrue(prompt().contains("可设置范围为0.50~0.65，请重新输入"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(rates.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        assertTrue(prompt().contains("系统未检测到修改"));

        rates = setMemberRate("0.58");
        tap(rates.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(rates, "111111");
        Looping.until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"));
        assertEquals("0.55", t0Rate("deal_rates").get("value"));
    }

    /**
     * On the raised-cost screen's second page, T+0 is set to 0.48 and submitted; only
     * deal_rates_up changes, and deal_rates stays 0.55.
     */
    @Test
    public void memberRaisedSettlementCostChangesWithThePayPassword() {
        MainActivity main = main();
        TeamDetailBean member = member1601();
        RouterUtils.getInstance().launchTeamDealRateNew(member, "1", "拉卡拉", 1);
        TeamNewDealRateActivity costs = next(main, TeamNewDealRateActivity.class);
        ((ViewPager) costs.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(100);
        // the second page (涨价后) holds its own T+0 / T+1 pages, added once its answer is in
        TeamDealRateFragment[] t0 = new TeamDealRateFragment[1];
        Looping.until(() -> {
            // Each poll first runs 100 ms of posted work, so the fragments that are added later
            // get the chance to appear.
            idle(100);
            TeamChildNewFragment raised = null;
            // If several such fragments are present, the last one found is kept.
            for (Fragment f : costs.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamChildNewFragment) raised = (TeamChildNewFragment) f;
            }
            if (raised == null) return false;
            // Only a child whose view exists is taken, since requireView below throws when the
            // view is null.
            for (Fragment f : raised.getChildFragmentManager().getFragments()) {
                if (f instanceof TeamDealRateFragment && f.getView() != null) {
                    t0[0] = (TeamDealRateFragment) f;
                    return true;
                }
            }
            return false;
        });
        RecyclerView rows = t0[0].requireView().findViewById(R.id.recyclerView);
        // the pages load once the pager has settled
        Looping.until(() -> {
            idle(100);
            // The column heading is drawn once this page's data has arrived.
            return rows(rows).contains("结算成本(%)");
        });
        enterValue(rows, 1, "0.48");

        tap(costs.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(costs, "123456");
        Looping.until(costs::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals("0.48", t0Rate("deal_rates_up").get("value"));
        assertEquals("0.55", t0Rate("deal_rates").get("value"));
    }

    /**
     * Two platform reward rows load; the first row's "?" shows the stored explanation, and after
     * it is closed the first value in the row's inner list is set to 80, submitted, and stored as
     * 80.
     */
    @Test
    public void memberPlatformRewardChangesWithThePayPassword() {
        MainActivity main = main();
        TeamDetailBean member = member1601();
        RouterUtils.getInstance().launchTeamPlatform(member, "1", "拉卡拉", 1);
        TeamPlatformActivity rewards = next(main, TeamPlatformActivity.class);
        TeamPlatAwardFragment platform = fragment(rewards, TeamPlatAwardFragment.class);
        Looping.until(() -> platform.mAdapter.getData().size() == 2);
        List<String> shown = rows(platform.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("激活奖励", "激活返现(元)", "50.00", "交易奖励", "0.05")));
        // the "?" of a reward: the brand's explanation of its type
        tap(platform.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questIv));
        android.view.View info = shown(platform, "awardInjector");
        // The expected text is read from the store under brand "1" and type "1", so the check
        // follows whatever the store holds.
        Object explained = map(map(backend.store().get("award_info")).get("1")).get("1");
        Looping.until(() -> explained.equals(((android.widget.TextView) info.findViewById(R.id.contentTv)).getText().toString()));
        ((androidx.fragment.app.DialogFragment) platform.getChildFragmentManager().findFragmentByTag("awardInjector")).dismiss();

        // Tapping the row makes its inner list reachable through its view holder; the new value
        // goes into that list's first row.
        tapRow(platform.mRecyclerView, 0);
        RecyclerView inner = platform.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        enterValue(inner, 0, "80");

        tap(rewards.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(rewards, "123456");
        Looping.until(rewards::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        Map<String, Object> brand = map(list(map(member("1601").get("platform_rewards")).get("1")).get(0));
        assertEquals("80", map(list(brand.get("list")).get(0)).get("value"));
    }

    /**
     * The title is read before recreation and compared with the latest dialog after it, so the
     * dialog must be showing again with the same content.
     */
    @Test
    public void rewardExplanationStaysOpenWhenTheScreenIsRecreated() {
        MainActivity main = main();
        RouterUtils.getInstance().launchTeamPlatform(member1601(), "1", "拉卡拉", 1);
        TeamPlatformActivity rewards = next(main, TeamPlatformActivity.class);
        TeamPlatAwardFragment platform = fragment(rewards, TeamPlatAwardFragment.class);
        Looping.until(() -> platform.mAdapter.getData().size() == 2);
        rows(platform.mRecyclerView);
        tap(platform.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questIv));
        String title = ((android.widget.TextView) shown(platform, "awardInjector").findViewById(R.id.titleTv)).getText().toString();

        rewards.recreate(); // as a rotation does: its controller recreates it
        // Recreation runs through posted steps, so 100 ms of looper time is run before the dialog
        // is looked up.
        idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(title, ((android.widget.TextView) again.findViewById(R.id.titleTv)).getText().toString());
    }

    /** Member 1601's personal reward of brand 1 with its count of terminals changed to that, and its pay button tapped. */
    private TeamSelfAwardFragment changeRewardCount(String count) {
        MainActivity main = main();
        TeamDetailBean member = member1601();
        RouterUtils.getInstance().launchTeamPlatform(member, "1", "拉卡拉", 1);
        TeamPlatformActivity rewards = next(main, TeamPlatformActivity.class);
        ((ViewPager) rewards.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager holds the personal reward fragment, which is looked up after the
        // page change has run.
        idle(100);
        TeamSelfAwardFragment self = fragment(rewards, TeamSelfAwardFragment.class);
        Looping.until(() -> self.mAdapter.getData().size() == 1);
        // 50.00 a terminal for 10 terminals: what is paid in, nothing to settle
        assertTrue(rows(self.mRecyclerView).contains("确认修改"));

        // Three levels of lists: the reward row leads to its settings, the first setting to its
        // items, and item 1 takes the new count of terminals.
        tapRow(self.mRecyclerView, 0);
        RecyclerView settings = self.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        tapRow(settings, 0);
        RecyclerView items = settings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        enterValue(items, 1, count);
        tapRow(self.mRecyclerView, 0);
        // The pay button starts the flow that each caller then finishes through the dialog that
        // follows.
        tap(self.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payBtn));
        return self;
    }

    /**
     * Raising 10 terminals to 12 at 50.00 each costs 2 × 50.00 = 100.00; an Alipay order for that
     * amount is recorded, but the reward keeps 500.00 paid in and a count of 10, and the wallet
     * does not change.
     */
    @Test
    public void anAlipayOrderForMoreRewardPlacesGrantsNothing() {
        // The balance is read before anything changes, for the check at the end that it is
        // unchanged.
        String before = wallet("13800000001");
        TeamSelfAwardFragment self = changeRewardCount("12");
        // 2 more places, 100.00, through Alipay (the pay dialog's first choice)
        tap(shown(self, "deductedDialog").findViewById(cn.yc.ruika.R.id.loginBtn));
        // A first entry in the user's order list is the sign that the payment request was made.
        Looping.until(() -> !list(backend.user("13800000001").get("mine_alipay_orders")).isEmpty());
        assertEquals("100.00", map(list(backend.user("13800000001").get("mine_alipay_orders")).get(0)).get("money"));
        Map<String, Object> reward = map(list(map(member("1601").get("self_rewards")).get("1")).get(0));
        assertEquals("500.00", reward.get("lave_money"));
        // In the first setting's list, item 1 holds the count, the item that enterValue changed;
        // it stays at 10.
        assertEquals("10", map(list(map(list(reward.get("setting")).get(0)).get("list")).get(1)).get("value"));
        assertEquals(before, wallet("13800000001"));
    }

    /**
     * Lowering the count goes through a confirm dialog and the pay password, and the difference is
     * refunded to the user's wallet instead of being paid.
     */
    @Test
    public void memberPersonalRewardRefundsTheDifferenceToTheBalance() {
        TeamSelfAwardFragment self = changeRewardCount("6");
        // The activity is taken before the flow, because the password is typed against the
        // activity and not the fragment.
        androidx.fragment.app.FragmentActivity rewards = self.requireActivity();
        tapDialogButton("确认");
        // The expected balance is the balance just before the password plus 200.00; BigDecimal
        // keeps the two decimals, so for example 1000.00 + 200.00 gives "1200.00".
        String refunded = new BigDecimal(wallet("13800000001")).add(new BigDecimal("200.00")).toPlainString();
        typePayPassword(rewards, "123456");
        // 6 × 50.00 = 300.00 stays paid in, 200.00 goes back to 1001's wallet
        Map<String, Object> reward = map(list(map(member("1601").get("self_rewards")).get("1")).get(0));
        // The wallet and the reward's stored amount must both reach their new values before the
        // test goes on.
        Looping.until(() -> refunded.equals(wallet("13800000001")) && "300.00".equals(reward.get("lave_money")));
        // The reward row shows its confirm label again once the refund has gone through.
        Looping.until(() -> rows(self.mRecyclerView).contains("确认修改"));
    }
}

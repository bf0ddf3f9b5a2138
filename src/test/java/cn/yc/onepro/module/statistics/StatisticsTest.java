/*
 * Drives the main page's statistics tab under Robolectric and checks the bars, totals and rankings
 * that each page draws from the test backend's data. Each test starts from statistics(page), which
 * logs in, builds the main activity, switches to the tab and the pager page, and lets posted
 * delays run. The test then calls child, or waits on children, for the nested fragment it
 * inspects. A list of children is read by position, so the first ranking fragment is the team's
 * and the second the user's own.
 */
package cn.yc.onepro.module.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.FilterDealBean;
import cn.yc.onepro.bean.FilterDealBottomBean;
import cn.yc.onepro.bean.FilterTeamBottomBean;
import cn.yc.onepro.bean.FilterTerminalBottomBean;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.homeDeal.DealTest;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.statistics.fragment.StatisticsFragment;
import cn.yc.onepro.module.statistics.fragment.TjDealFragment;
import cn.yc.onepro.module.statistics.fragment.TjTeamFragment;
import cn.yc.onepro.module.statistics.fragment.TjTerminalFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTeamUserRvFragment;
import cn.yc.onepro.module.statistics.fragment.child.TjTerminalRvFragment;
import cn.yc.onepro.testing.Looping;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The statistics tab of the main page (deal, team, terminal) and its rankings. */
public class StatisticsTest extends DealTest {
    /**
     * Set by statistics for each test; the filter test needs it to open and confirm the filter
     * screen against the activity that hosts the tab.
     */
    private MainActivity main;

    /** The main page's 统计 tab, on the given page (0 交易, 1 团队, 2 终端). */
    private StatisticsFragment statistics(int page) {
        // The login comes before the activity is built, so the activity starts already logged in.
        login("13800000001");
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // for the tab click that follows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // The tab's fragment is added only after the click is processed, so the lookup waits for
        // one to be present instead of reading the list at once.
        Looping.until(() -> !pages(main, StatisticsFragment.class).isEmpty());
        StatisticsFragment stats = pages(main, StatisticsFragment.class).get(0);
        ((ViewPager) stats.requireView().findViewById(R.id.viewPager)).setCurrentItem(page);
        // Runs the work the page change posted, so the chosen page's own fragment can be found by
        // the tests.
        settle();
        return stats;
    }

    /** Lets the screens' short delays (postDelayed) run. */
    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs everything due by then; a delay
        // longer than that would still be pending after the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects the parent's child fragments that are instances of type, in the child fragment
     * manager's order, cast to it; an empty list means none has been added yet.
     */
    private static <T extends Fragment> List<T> children(Fragment parent, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) out.add(type.cast(f));
        return out;
    }

    /**
     * Waits until at least one child of the type exists, then scans again and returns the first,
     * because the list built inside the condition is not kept.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        Looping.until(() -> !children(parent, type).isEmpty());
        return children(parent, type).get(0);
    }

    /**
     * The deal page: six monthly bars ending with the latest month, that month's totals and a
     * three-row legend, a bar tap that switches the month, and a brand filter that narrows the
     * totals while still drawing six bars.
     */
    @Test
    public void dealTrendBarsBarTapPieLegendAndFilter() {
        StatisticsFragment stats = statistics(0);
        TjDealFragment deal = child(stats, TjDealFragment.class);
        View v = deal.requireView();
        List<FilterDealBean> bars = awaitRows(v, R.id.tjBarRv, 6);
        assertEquals("2024-12", bars.get(5).date);
        // The description is filled after the bars arrive, so it is awaited, and the amounts below
        // are read only then; the total 24715.00 is the sum of the two parts checked next,
        // 14640.00 + 10075.00.
        Looping.until(() -> text(v, R.id.tjDealMoneyDescTv).equals("12月 交易 20 笔"));
        assertEquals("24715.00 元", text(v, R.id.tjDealMoneyTv));
        assertEquals("14640.00", text(v, R.id.homeShareTv));
        assertEquals("10075.00", text(v, R.id.homePlatformTv));
        assertEquals(3, rows(v, R.id.tjDealRv).size());

        // Bar taps take effect at once: the description is read right after performClick, with no
        // wait, and for the fifth bar it counts 5 deals.
        rowViews(v, R.id.tjBarRv).get(4).performClick(); // November
        assertEquals("11月 交易 5 笔", text(v, R.id.tjDealMoneyDescTv));
        assertEquals(3, rows(v, R.id.tjDealRv).size());
        rowViews(v, R.id.tjBarRv).get(5).performClick();
        assertEquals(3, rows(v, R.id.tjDealRv).size()); // the legend is refilled, not appended to

        // The filter opens from the title button of the statistics fragment, not from the deal
        // page, and its result must still reach the deal page.
        FilterActivity filter = openFilter(main, stats.requireView().findViewById(R.id.titleRight1Tv));
        choose(filter, "品牌", "畅捷");
        confirm(main, filter);
        // The reload after confirming happens asynchronously, so the new description is awaited;
        // with the brand chosen, the latest month drops from 20 deals to 7 and the total from
        // 24715.00 to 9065.00.
        Looping.until(() -> text(v, R.id.tjDealMoneyDescTv).equals("12月 交易 7 笔"));
        assertEquals(6, rows(v, R.id.tjBarRv).size());
        assertEquals("9065.00 元", text(v, R.id.tjDealMoneyTv));
    }

    /**
     * The deal rankings: two list fragments under the deal page, the team's and the user's own,
     * with the team list growing from 5 to 6 rows after one more page.
     */
    @Test
    public void dealRankingTeamAndMineWithMorePages() throws Exception {
        StatisticsFragment stats = statistics(0);
        TjDealFragment deal = child(stats, TjDealFragment.class);
        // Both ranking fragments must be added before they are read by index, or get(1) would
        // fail.
        Looping.until(() -> children(deal, TjRvFragment.class).size() == 2);
        View team = children(deal, TjRvFragment.class).get(0).requireView();
        View mine = children(deal, TjRvFragment.class).get(1).requireView();
        List<FilterDealBottomBean> rows = awaitRows(team, R.id.recyclerView, 5);
        assertEquals("美发沙龙", rows.get(0).name);
        assertEquals("3627.50", rows.get(0).money);
        // Asks the team list for its next page; the test then waits for a sixth row, which get(5)
        // reads.
        loadMore(team);
        awaitRows(team, R.id.recyclerView, 6);
        assertEquals("张家超市", ((FilterDealBottomBean) rows(team, R.id.recyclerView).get(5)).name);
        List<FilterDealBottomBean> my = awaitRows(mine, R.id.recyclerView, 5);
        assertEquals("乐购药房", my.get(0).name);
        // The first name must also appear among the view's drawn texts, so the row is on screen
        // and not only in the adapter; if it is missing, the message lists those texts.
        assertTrue(texts(team), texts(team).contains("美发沙龙"));
    }

    /**
     * The team page: six bars, the latest month's counts, and a tap on the fifth bar that swaps in
     * that month's counts.
     */
    @Test
    public void teamGrowthBarsAndCounts() {
        StatisticsFragment stats = statistics(1);
        TjTeamFragment team = child(stats, TjTeamFragment.class);
        View v = team.requireView();
        awaitRows(v, R.id.tjBarRv, 6);
        // The first count is awaited as the sign that the month's data has arrived; the other
        // fields are read right after it.
        Looping.until(() -> text(v, R.id.homeShareTv).equals("10"));
        assertEquals("19 人", text(v, R.id.tjDealMoneyTv));
        assertEquals("7", text(v, R.id.homePlatformTv));
        assertEquals("3", text(v, R.id.myNewTv));
        rowViews(v, R.id.tjBarRv).get(4).performClick(); // November
        assertEquals("4", text(v, R.id.homeShareTv));
        assertEquals("2", text(v, R.id.homePlatformTv));
    }

    /**
     * New members: the team's list first and the user's own second; the team's first row was
     * created in the latest month, and one more page takes the team list from 5 to 7 rows.
     */
    @Test
    public void newMembersTeamAndMine() throws Exception {
        StatisticsFragment stats = statistics(1);
        TjTeamFragment team = child(stats, TjTeamFragment.class);
        Looping.until(() -> children(team, TjTeamRvFragment.class).size() == 2);
        View teamNew = children(team, TjTeamRvFragment.class).get(0).requireView();
        View myNew = children(team, TjTeamRvFragment.class).get(1).requireView();
        List<FilterTeamBottomBean> rows = awaitRows(teamNew, R.id.recyclerView, 5);
        assertTrue(rows.get(0).create_time.startsWith("2024-12"));
        loadMore(teamNew);
        awaitRows(teamNew, R.id.recyclerView, 7);
        awaitRows(myNew, R.id.recyclerView, 3);
        // The nickname of the first of the user's own rows must appear among the drawn texts,
        // which ties the adapter data to what is shown.
        assertTrue(texts(myNew), texts(myNew).contains(((FilterTeamBottomBean) rows(myNew, R.id.recyclerView).get(0)).nickname));
    }

    /**
     * The terminal page: six bars, the total and activated counts with their split, and a tap on
     * the fifth bar that changes the first count from 11 to 5.
     */
    @Test
    public void terminalActivationBarsAndCounts() {
        StatisticsFragment stats = statistics(2);
        TjTerminalFragment ter = child(stats, TjTerminalFragment.class);
        View v = ter.requireView();
        awaitRows(v, R.id.tjBarRv, 6);
        Looping.until(() -> text(v, R.id.homeShareTv).equals("11"));
        assertEquals("27 台", text(v, R.id.tjDealMoneyTv));
        assertEquals("已激活 23 台", text(v, R.id.tjDealMoneyDescTv));
        assertEquals("8", text(v, R.id.homePlatformTv));
        assertEquals("3", text(v, R.id.myNewTv));
        rowViews(v, R.id.tjBarRv).get(4).performClick(); // November
        assertEquals("5", text(v, R.id.homeShareTv));
    }

    /**
     * Activation rankings: at least five team rows, the first with 2 activations, and the user's
     * own list with a single row of 3 activations.
     */
    @Test
    public void activationRankingTeamAndMine() {
        StatisticsFragment stats = statistics(2);
        TjTerminalFragment ter = child(stats, TjTerminalFragment.class);
        Looping.until(() -> children(ter, TjTerminalRvFragment.class).size() == 2);
        View team = children(ter, TjTerminalRvFragment.class).get(0).requireView();
        View mine = children(ter, TjTerminalRvFragment.class).get(1).requireView();
        List<FilterTerminalBottomBean> rows = awaitRows(team, R.id.recyclerView, 5);
        assertEquals("2", rows.get(0).sum_active);
        List<FilterTerminalBottomBean> my = awaitRows(mine, R.id.recyclerView, 1);
        assertEquals("张三", my.get(0).name);
        assertEquals("3", my.get(0).sum_active);
    }

    /**
     * The team member ranking list hosted on its own; its data is set by hand, rows are awaited
     * only after that, and one more page takes it from 5 rows to 7.
     */
    @Test
    public void teamMemberRankingList() throws Exception {
        login("13800000001");
        // its RouterUtils launcher: no present code hosts it
        TjTeamUserRvFragment list = host(RouterUtils.getInstance().getTjTeamUserRvFragment("1"));
        // The month, an empty second argument and 7 are passed as they stand; the list waits for
        // this call before it shows any rows.
        list.setRefreshData("2024-12", "", "7");
        List<FilterTeamBottomBean> rows = awaitRows(list.requireView(), R.id.recyclerView, 5);
        assertTrue(texts(list.requireView()), texts(list.requireView()).contains(rows.get(0).nickname));
        loadMore(list.requireView());
        awaitRows(list.requireView(), R.id.recyclerView, 7);
    }
}

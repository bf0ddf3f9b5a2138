/*
 * Covers the platform award and deduction screens: month lists, where each row is one day, and day
 * lists, where each row is one record, each split into tabs over a ViewPager. Month tests check
 * the header count and total on one tab, switch tabs, tap a day row and assert the day screen
 * opens on the same tab index with a matching count. Day tests page through awards with load-more,
 * filter deductions by brand and deduction type through FilterActivity, and check the status
 * passed to the record detail. Deselecting a filter choice by tapping it again brings back the
 * full list.
 */
package cn.yc.onepro.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.RsMonthDetailBean;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.homeDeal.activity.DayDeductActivity;
import cn.yc.onepro.module.homeDeal.activity.DayPlatformActivity;
import cn.yc.onepro.module.homeDeal.activity.DealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsMonthPlatformActivity;
import cn.yc.onepro.module.homeDeal.fragment.DayDeductFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayPlatformFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthDeductFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthPlatformFragment;
import cn.yc.onepro.module.homeDeal.fragment.RsMonthDeductFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;

import org.junit.Test;

/** Platform awards and deductions, month (one row per day) and day lists. */
public class PlatformDeductTest extends DealTest {

    @Test
    public void monthPlatformAwardsRowOpensTheDayOnTheSameTab() {
        login("13800000001");
        RouterUtils.getInstance().launchPlatform("2024-12"); // its RouterUtils launcher: no present code opens it
        RsMonthPlatformActivity screen = opened(RsMonthPlatformActivity.class);
        View all = pages(screen, MonthPlatformFragment.class).get(0).requireView();
        // The first month tab's header must show 14 awards totalling 1370.00.
        awaitRows(all, R.id.recyclerView, 2);
        assertEquals("奖励 14 笔", text(all, R.id.rsDealNumTv));
        assertEquals("1370.00", text(all, R.id.rsMoneyTv));

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        View team = tab(screen, MonthPlatformFragment.class, "2").requireView();
        List<RsMonthDetailBean.DayList> days = awaitRows(team, R.id.recyclerView, 2);
        // The first day row reports 6 awards, and the day screen it opens must land on the same
        // tab index 1 and show the same count, "奖励 6 笔".
        assertEquals("6", days.get(0).award_number);
        rowViews(team, R.id.recyclerView).get(0).performClick();
        DayPlatformActivity day = opened(DayPlatformActivity.class);
        assertEquals(1, ((ViewPager) day.findViewById(R.id.viewPager)).getCurrentItem());
        View dayTeam = tab(day, DayPlatformFragment.class, "2").requireView();
        Looping.until(() -> text(dayTeam, R.id.rsDealNumTv).equals("奖励 6 笔"));
    }

    @Test
    public void dayPlatformAwardsWithMorePages() throws Exception {
        login("13800000001");
        RouterUtils.getInstance().launchDayPlatform("2024-12-05", "1"); // a month platform row's tap
        DayPlatformActivity screen = opened(DayPlatformActivity.class);
        View all = pages(screen, DayPlatformFragment.class).get(0).requireView();
        // The first page holds 10 rows while the header counts 12, so one load-more must bring in
        // the other 2.
        List<RsMonthDetailBean.DayList> awards = awaitRows(all, R.id.recyclerView, 10);
        assertEquals("奖励 12 笔", text(all, R.id.rsDealNumTv));
        assertEquals("1260.00", text(all, R.id.rsMoneyTv));
        loadMore(all);
        awaitRows(all, R.id.recyclerView, 12);
        // An award row opens the detail with status 3 and the tapped row's id.
        rowViews(all, R.id.recyclerView).get(0).performClick();
        DealDetailActivity detail = opened(DealDetailActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("status", 0));
        assertEquals(awards.get(0).id, detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void monthDeductionsRowOpensTheDayOnTheSameTab() {
        login("13800000001");
        RsMonthDeductFragment month = host(RouterUtils.getInstance().launchDeductFr("2024-12")); // its launcher
        // The deduction month screen is a fragment whose tabs are child fragments; at least two
        // must exist before the first tab can be fetched.
        Looping.until(() -> month.getChildFragmentManager().getFragments().size() >= 2);
        View all = tab(month.getChildFragmentManager().getFragments(), MonthDeductFragment.class, "1").requireView();
        Looping.until(() -> !text(all, R.id.rsDateTv).isEmpty());
        awaitRows(all, R.id.recyclerView, 2);
        assertEquals("扣款 14 笔", text(all, R.id.rsDealNumTv));
        assertEquals("615.00", text(all, R.id.rsMoneyTv));
        // The month total of 615.00 over 14 deductions includes a day row of 12 deductions at
        // 570.00, leaving 45.00 for the other 2.
        assertTrue(texts(all), texts(all).contains("扣款 12 笔|570.00|"));

        ((ViewPager) month.requireView().findViewById(R.id.viewPager)).setCurrentItem(2);
        Looping.until(() -> month.getChildFragmentManager().getFragments().size() == 3);
        View direct = tab(month.getChildFragmentManager().getFragments(), MonthDeductFragment.class, "3").requireView();
        awaitRows(direct, R.id.recyclerView, 1);
        rowViews(direct, R.id.recyclerView).get(0).performClick();
        DayDeductActivity day = opened(DayDeductActivity.class);
        // The row's day and its tab index, 2, are carried into the day deduction screen.
        assertEquals("2024-12-05", day.getIntent().getStringExtra("date"));
        assertEquals(2, ((ViewPager) day.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void dayDeductionsFilteredByBrandAndDeductionType() throws Exception {
        login("13800000001");
        RouterUtils.getInstance().launchDayDeduct("2024-12-05", "1"); // a month deduction row's tap
        DayDeductActivity screen = opened(DayDeductActivity.class);
        View all = pages(screen, DayDeductFragment.class).get(0).requireView();
        awaitRows(all, R.id.recyclerView, 10);
        assertEquals("扣款 12 笔", text(all, R.id.rsDealNumTv));

        // Brand and deduction type are chosen together; only records matching both remain: 4 of
        // 12, totalling 170.00.
        FilterActivity filter = openFilter(screen);
        choose(filter, "品牌", "畅捷");
        choose(filter, "扣款类型", "流量费");
        confirm(screen, filter);
        Looping.until(() -> text(all, R.id.rsDealNumTv).equals("扣款 4 笔"));
        assertEquals("170.00", text(all, R.id.rsMoneyTv));

        rowViews(all, R.id.recyclerView).get(0).performClick();
        DealDetailActivity detail = opened(DealDetailActivity.class);
        // A deduction row opens the detail with status 4.
        assertEquals(4, detail.getIntent().getIntExtra("status", 0));
    }

    @Test
    public void dayDeductionsWithNothingChosenInTheFilterShowEveryRecord() {
        login("13800000001");
        RouterUtils.getInstance().launchDayDeduct("2024-12-05", "1");
        DayDeductActivity screen = opened(DayDeductActivity.class);
        View all = pages(screen, DayDeductFragment.class).get(0).requireView();
        awaitRows(all, R.id.recyclerView, 10);
        FilterActivity filter = openFilter(screen);
        choose(filter, "品牌", "畅捷");
        confirm(screen, filter);
        Looping.until(() -> text(all, R.id.rsDealNumTv).equals("扣款 4 笔"));

        // The filter is reopened so the earlier choice can be tapped again; with nothing chosen
        // all 12 records must come back.
        filter = openFilter(screen);
        choose(filter, "品牌", "畅捷"); // chosen again: nothing chosen
        confirm(screen, filter);
        Looping.until(() -> text(all, R.id.rsDealNumTv).equals("扣款 12 笔"));
    }
}

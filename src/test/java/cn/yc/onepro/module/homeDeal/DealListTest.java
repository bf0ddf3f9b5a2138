/*
 * Opens the month and day transaction and profit screens through RouterUtils launchers, as the
 * home deal entries do, and checks header figures, row counts, the team tab, the month picker,
 * paging and where a row tap leads. The helpers come from DealTest: opened() builds the activity
 * the launcher started, pages() and tab() find the pager fragments, awaitRows() waits for adapter
 * data, and rowViews() lays out the list so rows can be clicked. Each test logs in the same
 * account before launching.
 */
package cn.yc.onepro.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.RsMonthDetailBean;
import cn.yc.onepro.module.homeDeal.activity.DealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsDayDealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsDayProfitActivity;
import cn.yc.onepro.module.homeDeal.activity.RsMonthDealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsMonthProfitActivity;
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayProfitFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthDealFragment;
import cn.yc.onepro.module.homeDeal.fragment.MonthProfitFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;

import org.junit.Test;

/** Month and day transactions and profits, each in the tabs 全部/团队/直营. */
public class DealListTest extends DealTest {

    @Test
    public void monthTransactionsOneRowPerDayInThreeTabs() {
        login("13800000001");
        RouterUtils.getInstance().launchMonthDeal(null); // the home deal banner's first page
        RsMonthDealDetailActivity screen = opened(RsMonthDealDetailActivity.class);
        // pages() keeps the order the fragments were added, and the first one is the full list.
        View all = pages(screen, MonthDealFragment.class).get(0).requireView();
        // Waits for at least 3 day rows before the first row and the header fields are read.
        List<RsMonthDetailBean.DayList> days = awaitRows(all, R.id.recyclerView, 3);
        assertEquals("2024-12-05", days.get(0).date);
        assertEquals("2024年12月", text(all, R.id.rsDateTv));
        assertEquals("共 20 笔", text(all, R.id.rsDealNumTv));
        assertEquals("24715.00", text(all, R.id.rsMoneyTv));

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The team page is found by its type argument "2", not by its pager position.
        View team = tab(screen, MonthDealFragment.class, "2").requireView();
        Looping.until(() -> text(team, R.id.rsDealNumTv).equals("共 12 笔"));

        // The calendar icon opens the date picker; pick() turns the year and month wheels to the
        // entries whose digits match the given values and submits.
        all.findViewById(R.id.calendarIv).performClick();
        pick(2024, 11);
        Looping.until(() -> text(all, R.id.rsDateTv).equals("2024年11月"));
        // When the list does not have exactly 2 rows, the ternary compares against "" so the
        // assertion fails plainly instead of throwing a cast or index error.
        assertEquals("2024-11-28", rows(all, R.id.recyclerView).size() == 2
                ? ((RsMonthDetailBean.DayList) rows(all, R.id.recyclerView).get(0)).date : "");
        // texts() joins visible texts with "|", so this matches a day row's label followed by its
        // count.
        assertTrue(texts(all), texts(all).contains("11月28日|共 3 笔|"));

        // Tapping the first row opens the day transaction screen with that row's date.
        rowViews(all, R.id.recyclerView).get(0).performClick();
        assertEquals("2024-11-28", opened(RsDayDealDetailActivity.class).getIntent().getStringExtra("date"));
    }

    @Test
    public void dayTransactionListWithMorePages() throws Exception {
        login("13800000001");
        RouterUtils.getInstance().launchDayDeal("2024-12-05"); // a month row's tap
        RsDayDealDetailActivity screen = opened(RsDayDealDetailActivity.class);
        View all = pages(screen, DayDealFragment.class).get(0).requireView();
        // The first page delivers 10 of the 13 deals; loadMore() calls the layout's load-more
        // listener directly to fetch the other 3.
        List<RsMonthDetailBean.DayList> deals = awaitRows(all, R.id.recyclerView, 10);
        assertEquals("2024年12月05日", text(all, R.id.rsDateTv));
        assertEquals("共 13 笔", text(all, R.id.rsDealNumTv));
        assertEquals(10, deals.size());
        loadMore(all);
        awaitRows(all, R.id.recyclerView, 13);
        // A serial number from the second page must now be shown.
        assertTrue(texts(all), texts(all).contains("SN:SN150002|"));

        rowViews(all, R.id.recyclerView).get(0).performClick();
        DealDetailActivity detail = opened(DealDetailActivity.class);
        // From the transaction list the detail screen gets status 1 and the row's id; the profit
        // list opens it with status 2.
        assertEquals(1, detail.getIntent().getIntExtra("status", 0));
        assertEquals(deals.get(0).id, detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void dayProfitList() {
        login("13800000001");
        RouterUtils.getInstance().launchDayProfit("2024-12-05"); // a results row's left region
        RsDayProfitActivity screen = opened(RsDayProfitActivity.class);
        View all = pages(screen, DayProfitFragment.class).get(0).requireView();
        List<RsMonthDetailBean.DayList> rows = awaitRows(all, R.id.recyclerView, 10);
        assertEquals("10.75", rows.get(0).profit); // the profit list: largest profit first
        // rsMoneyTv holds the day's profit total.
        assertEquals("86.13", text(all, R.id.rsMoneyTv));

        rowViews(all, R.id.recyclerView).get(0).performClick();
        DealDetailActivity detail = opened(DealDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("status", 0));
    }

    @Test
    public void monthProfitOneRowPerDay() {
        login("13800000001");
        RouterUtils.getInstance().launchMonthProfit("2024-12-05"); // a results row's top region
        RsMonthProfitActivity screen = opened(RsMonthProfitActivity.class);
        View all = pages(screen, MonthProfitFragment.class).get(0).requireView();
        List<RsMonthDetailBean.DayList> days = awaitRows(all, R.id.recyclerView, 3);
        // The first day row's transaction_profit equals the 86.13 total that the day profit screen
        // shows, and the month total is 123.58.
        assertEquals("86.13", days.get(0).transaction_profit);
        assertEquals("123.58", text(all, R.id.rsMoneyTv));
        assertTrue(texts(all), texts(all).contains("12月03日|"));

        // Row 1's tap opens the day profit screen with that row's date as its extra.
        rowViews(all, R.id.recyclerView).get(1).performClick();
        assertEquals("2024-12-03", opened(RsDayProfitActivity.class).getIntent().getStringExtra("date"));
    }
}

/*
 * Tests the results screen opened as if from the home header card: a day tab listing one row per
 * day for a chosen month, and a month tab listing one row per month. A title-bar month picker
 * reloads the day tab, and the three tap regions of a day row each open a different screen
 * carrying that row's date. All three tests log in as the same user through openResults.
 */
package cn.yc.onepro.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.ResultsBean;
import cn.yc.onepro.module.homeDeal.activity.ResultsDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsDayProfitActivity;
import cn.yc.onepro.module.homeDeal.activity.RsMonthDealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsMonthProfitActivity;
import cn.yc.onepro.module.homeDeal.fragment.ResultsFragment;
import cn.yc.onepro.module.homeDeal.fragment.ResultsMonthFragment;

import java.util.List;

import org.junit.Test;

/** The results overview (home header card → ResultsDetailActivity), day and month tabs. */
public class ResultsTest extends DealTest {
    private ResultsDetailActivity openResults() {
        login("13800000001");
        RouterUtils.getInstance().launchResults(); // the home header card's tap
        return opened(ResultsDetailActivity.class);
    }

    @Test
    public void dailyResultsForThePickedMonth() {
        ResultsDetailActivity screen = openResults();
        View day = pages(screen, ResultsFragment.class).get(0).requireView();
        // The day tab loads 5 rows, newest day first.
        List<ResultsBean> rows = awaitRows(day, R.id.recyclerView, 5);
        assertEquals("2024-12-05", rows.get(0).date);

        // The title's right text opens the month picker; picking 2024-11 must reload the list to 2
        // November rows with no December day left.
        screen.findViewById(cn.renneno.sbaselib.R.id.titleRightTv).performClick();
        pick(2024, 11);
        cn.yc.onepro.testing.Looping.until(() -> rows(day, R.id.recyclerView).size() == 2);
        String shown = texts(day);
        assertTrue(shown, shown.contains("2024-11-28|") && shown.contains("共 3 笔交易|") && shown.contains("2024-11-20|")
                && !shown.contains("2024-12-05"));
    }

    @Test
    public void monthlyResults() {
        ResultsDetailActivity screen = openResults();
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        View month = pages(screen, ResultsMonthFragment.class).get(0).requireView();
        // The newest month comes first, with its total amount and deal count as text fields.
        List<ResultsBean> rows = awaitRows(month, R.id.recyclerView, 2);
        assertEquals("2024-12", rows.get(0).date);
        assertEquals("24715.00", rows.get(0).transaction_money);
        assertEquals("20", rows.get(0).transaction_number);
        String shown = texts(month);
        assertTrue(shown, shown.contains("2024-11") && shown.contains("共 5 笔交易"));
    }

    @Test
    public void rowRegionsOpenDayProfitMonthProfitAndMonthDeal() {
        ResultsDetailActivity screen = openResults();
        View day = pages(screen, ResultsFragment.class).get(0).requireView();
        awaitRows(day, R.id.recyclerView, 5);
        View row = rowViews(day, R.id.recyclerView).get(0);
        // Left, top and right regions of one row open day profit, month profit and month deal
        // details, all with the row's date.
        row.findViewById(R.id.viewBgLeft).performClick();
        assertEquals("2024-12-05", opened(RsDayProfitActivity.class).getIntent().getStringExtra("date"));
        row.findViewById(R.id.viewBgTop).performClick();
        assertEquals("2024-12-05", opened(RsMonthProfitActivity.class).getIntent().getStringExtra("date"));
        row.findViewById(R.id.viewBgRight).performClick();
        assertEquals("2024-12-05", opened(RsMonthDealDetailActivity.class).getIntent().getStringExtra("date"));
    }
}

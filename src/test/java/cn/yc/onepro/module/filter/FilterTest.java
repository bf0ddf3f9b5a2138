/*
 * Opens the day transaction list, then takes its filter screen through multiple choice,
 * select-all, single choice, reset and confirm. It checks the reloaded list and a reopened filter
 * against the choices. chosen renders every group as text, so each state is compared as one
 * string; opening, choosing and confirming use DealTest's helpers.
 */
package cn.yc.onepro.module.filter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.FilterBean;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.homeDeal.DealTest;
import cn.yc.onepro.module.homeDeal.activity.RsDayDealDetailActivity;
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;

import org.junit.Test;

/** The filter screen, as the day transaction list (filter type "1") opens it. */
public class FilterTest extends DealTest {

    /** The chosen values per group, e.g. "品牌:畅捷,银盛;交易类型:;" */
    private static String chosen(FilterActivity filter) {
        StringBuilder s = new StringBuilder();
        // Reads the groups from the adapter data, so a group with nothing chosen still appears as
        // its name followed by an empty entry, as in "交易类型:;".
        for (Object o : rows(filter.getWindow().getDecorView(), cn.yc.ruika.R.id.recyclerView)) {
            FilterBean group = (FilterBean) o;
            s.append(group.name).append(':');
            String sep = "";
            for (FilterBean.Value v : group.value) {
                if (v.isSelected()) {
                    s.append(sep).append(v.name);
                    sep = ",";
                }
            }
            s.append(';');
        }
        return s.toString();
    }

    @Test
    public void chooseResetConfirmAndTheListReloads() {
        login("13800000001");
        RouterUtils.getInstance().launchDayDeal("2024-12-05");
        RsDayDealDetailActivity screen = opened(RsDayDealDetailActivity.class);
        View all = pages(screen, DayDealFragment.class).get(0).requireView();
        awaitRows(all, R.id.recyclerView, 10);

        FilterActivity filter = openFilter(screen);
        assertEquals("品牌:;交易类型:;", chosen(filter));
        // multiple choice, and its select-all entry
        choose(filter, "品牌", "畅捷");
        choose(filter, "品牌", "银盛");
        assertEquals("品牌:畅捷,银盛;交易类型:;", chosen(filter));
        choose(filter, "品牌", "全部");
        // Choosing the select-all entry marks every brand value, with the select-all entry itself
        // listed first.
        assertEquals("品牌:全部,畅捷,银盛,拉卡拉;交易类型:;", chosen(filter));
        // single choice
        choose(filter, "交易类型", "刷卡");
        choose(filter, "交易类型", "扫码");
        // In the single-choice group, the second pick replaces the first.
        assertEquals("品牌:全部,畅捷,银盛,拉卡拉;交易类型:扫码;", chosen(filter));
        // reset asks the server again
        filter.findViewById(R.id.tjResetTv).performClick();
        // Reset takes effect only after the server answers, so the cleared state is polled.
        Looping.until(() -> chosen(filter).equals("品牌:;交易类型:;"));

        choose(filter, "品牌", "畅捷");
        choose(filter, "交易类型", "刷卡");
        confirm(screen, filter);
        Looping.until(() -> text(all, R.id.rsDealNumTv).equals("共 5 笔"));
        List<Object> rows = rows(all, R.id.recyclerView);
        // The list holds exactly the five rows its count label reports.
        assertEquals(5, rows.size());

        // reopened, it shows the earlier choice without asking again
        FilterActivity again = openFilter(screen);
        assertEquals("品牌:畅捷;交易类型:刷卡;", chosen(again));
    }
}

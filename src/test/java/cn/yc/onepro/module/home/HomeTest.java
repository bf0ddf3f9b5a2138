/*
 * Checks the home dashboard against the fake backend: the figure under each label, the order of
 * the home list's row types, the banner and add-service lists, the honour ranking, and a pull to
 * refresh that picks up a newly added deal. Figures are read from Views.texts() as the text right
 * after their label, so each value must follow its label in view order. home(), honour() and
 * ranking() are lookups that other home tests share; ranking() waits until the honour list holds
 * data before reading it.
 */
package cn.yc.onepro.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.HomeMutilBean;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.home.adapter.HomeAdapter;
import cn.yc.onepro.module.home.adapter.HonourNewAdapter;
import cn.yc.onepro.module.home.fragment.HomeHonourFragment;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.login.Views;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The home dashboard. */
public class HomeTest extends ScreenTest {

    /**
     * Returns the first HomeNewFragment among the main activity's fragments and fails the test
     * when there is none.
     */
    static HomeNewFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) return (HomeNewFragment) f;
        }
        throw new AssertionError("no home page");
    }

    /**
     * Appends an active merchant with owner_id 1401 to the store's team_merchants list, creating
     * the list if absent; its activation time equals its creation time.
     */
    private void merchant(String id, String created) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("owner_id", "1401");
        m.put("create_time", created);
        m.put("is_active", 1);
        m.put("active_time", created);
        Backend.list(backend.store().computeIfAbsent("team_merchants", k -> new java.util.ArrayList<>())).add(m);
    }

    @Test
    public void theHomeDashboard() {
        merchant("m1401a", "2026-11-02 10:00:00");
        merchant("m1401b", "2026-12-10 09:00:00");
        // The merchants are seeded before the screen opens, so the first load already sees them.
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        HomeNewFragment home = home(main);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Also waiting for 3500.00 makes sure the deal figures have been bound, not only the rows.
        Looping.until(() -> list.getAdapter().getItemCount() > 0 && Views.texts(home.getView()).contains("3500.00"));
        List<String> shown = Views.texts(home.getView());
        // A missing label gives indexOf -1 and so compares the first shown text, which still fails
        // the assertion.
        assertEquals("2", shown.get(shown.indexOf("消息") + 1));
        assertEquals("3500.00", shown.get(shown.indexOf("本月交易额(元)") + 1));
        assertEquals("17.50", shown.get(shown.indexOf("本月分润(元)") + 1));
        assertEquals("2", shown.get(shown.indexOf("商户总数") + 1));
        assertEquals("1500.00", shown.get(shown.indexOf("今日交易额(元)") + 1));
        assertEquals("7.50", shown.get(shown.indexOf("今日分润(元)") + 1));
        assertEquals("1", shown.get(shown.indexOf("今日新增商户") + 1));
        assertEquals(List.of("系统升级公告", "年终活动开启"), shown.subList(shown.indexOf("公告") + 1, shown.indexOf("公告") + 3));
        // nothing waits for 1401: no to-do row
        List<Integer> rows = new java.util.ArrayList<>();
        // Row types in adapter order; without a to-do row the banner sits at index 3, which the
        // next check relies on.
        for (HomeMutilBean row : ((HomeAdapter) list.getAdapter()).getData()) rows.add(row.itemType);
        assertEquals(List.of(HomeMutilBean.HOME_DEAL, HomeMutilBean.HOME_MSG, HomeMutilBean.HOME_FUNCTION,
                HomeMutilBean.HOME_BANNER, HomeMutilBean.HOME_ADD_SERVICE), rows);
        assertEquals(2, ((HomeAdapter) list.getAdapter()).getData().get(3).banner.size());
        // The second RecyclerView with this id under the home list must hold 2 items.
        RecyclerView increments = Views.<RecyclerView>all(list, R.id.recyclerView).get(1);
        assertEquals(2, increments.getAdapter().getItemCount());
        assertEquals(List.of("吴九", "周八"), ranking(home));
        // The first honour entry's total must be 3700.0, within 0.001.
        assertEquals(3700.0, honour(home).getData().get(0).total, 0.001);

        // a new deal today, then pull to refresh
        Map<String, Object> deal = new LinkedHashMap<>();
        deal.put("id", "T14099");
        deal.put("kind", "deal");
        deal.put("date", "2026-12-10");
        deal.put("money", "4000.00");
        deal.put("profit", "20.00");
        // The deal is appended to this user's deal_records, so after refreshing, today's 1500.00
        // grows to 5500.00 and the month's 3500.00 to 7500.00.
        Backend.list(backend.user("13800001401").get("deal_records")).add(deal);
        // the greeting reads the base info, which comes with the first load
        Looping.until(() -> "周八".equals(UserBaseManager.getUserInfo().nickname));
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        Looping.until(() -> Views.texts(home.getView()).contains("5500.00"));
        List<String> again = Views.texts(home.getView());
        assertEquals("7500.00", again.get(again.indexOf("本月交易额(元)") + 1));
        assertTrue(again.contains("Hi, 周八"));
        // After the refresh the ranking reorders, with the greeted user moving to first place.
        Looping.until(() -> ranking(home).equals(List.of("周八", "吴九")));
    }

    /**
     * The ranking is the HonourNewAdapter of the recyclerView inside the home page's
     * HomeHonourFragment child; the test fails if that child is absent.
     */
    private static HonourNewAdapter honour(HomeNewFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeHonourFragment) {
                return (HonourNewAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter();
            }
        }
        throw new AssertionError("no ranking");
    }

    /**
     * Waits until the ranking holds at least one entry, then returns user_name in list order.
     */
    static List<String> ranking(HomeNewFragment home) {
        Looping.until(() -> honour(home).getData().size() > 0);
        List<String> names = new java.util.ArrayList<>();
        for (HomeMutilBean.GloryBean g : honour(home).getData()) names.add(g.user_name);
        return names;
    }
}

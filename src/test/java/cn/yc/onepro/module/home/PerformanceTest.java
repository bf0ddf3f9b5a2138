/*
 * Seeds exactly three merchant activations, opens the performance ranking from the home page's
 * more link, and checks the four tabs for monthly and daily transactions and activations. page()
 * moves the pager to a tab, waits until that page's list is filled, and reads each row as name and
 * value. rows() reaches a page's list through the pager adapter and returns null until the page
 * has a view, which page() treats as not yet loaded.
 */
package cn.yc.onepro.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.HomeMutilBean;
import cn.yc.onepro.module.home.activity.HomePerformanceActivity;
import cn.yc.onepro.module.home.adapter.HonourNewAdapter;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.login.Views;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The performance ranking, four tabs. */
public class PerformanceTest extends ScreenTest {

    /**
     * Appends an active merchant for the given owner to team_merchants, creating the list if
     * absent.
     */
    private void activated(String owner, String id, String at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("owner_id", owner);
        m.put("create_time", at);
        m.put("is_active", 1);
        m.put("active_time", at);
        Backend.list(backend.store().computeIfAbsent("team_merchants", k -> new ArrayList<>())).add(m);
    }

    /** The names and values of the ranking page at that tab. */
    private static List<String> page(HomePerformanceActivity screen, int tab) {
        // Moving the pager makes the page at that tab be created and loaded; rows are read in
        // adapter order.
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        Looping.until(() -> rows(screen, tab) != null && !rows(screen, tab).getData().isEmpty());
        List<String> out = new ArrayList<>();
        for (HomeMutilBean.GloryBean g : rows(screen, tab).getData()) out.add(g.user_name + " " + g.value);
        return out;
    }

    private static HonourNewAdapter rows(HomePerformanceActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment the adapter holds for that position; its view is
        // null until the page is created.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        if (f.getView() == null) return null;
        return (HonourNewAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void thePerformanceRankingInFourTabs() {
        // The list is replaced, so merchants seeded elsewhere don't count toward the activation
        // tabs.
        backend.store().put("team_merchants", new ArrayList<>()); // only these activations count
        activated("1401", "m1", "2026-12-10 09:00:00");
        activated("1402", "m2", "2026-12-02 09:00:00");
        activated("1402", "m3", "2026-12-05 09:00:00");
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        HomeNewFragment home = HomeTest.home(main);
        tap(home.getView().findViewById(R.id.moreTv));
        HomePerformanceActivity screen = follow(main, HomePerformanceActivity.class);
        List<String> texts = Views.texts(screen.findViewById(R.id.xTabLayout));
        assertTrue(texts.toString(), texts.containsAll(List.of("月交易", "日交易", "月激活", "日激活")));

        // Owner 1402 has two activations and 1401 one, matching the 2 and 1 on the monthly
        // activation tab; the daily tab lists a single entry with 1.
        assertEquals(List.of("吴九 3700.00", "周八 3500.00"), page(screen, 0));
        assertEquals(List.of("吴九 3000.00", "周八 1500.00"), page(screen, 1));
        assertEquals(List.of("吴九 2", "周八 1"), page(screen, 2));
        assertEquals(List.of("周八 1"), page(screen, 3));
    }
}

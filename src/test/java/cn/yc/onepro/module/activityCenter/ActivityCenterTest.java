/*
 * Walks the activity center screens as a logged-in user. It goes from the home grid to the paged,
 * filterable activity list, then to a participant screen with three status tabs, then to one
 * terminal's progress detail. Each step taps a row and follows the started activity with
 * ScreenTest's follow. Lists are read from each RecyclerView's adapter data rather than from the
 * views on screen. Every read is polled with Looping.until, because data arrives from the backend
 * asynchronously.
 */
package cn.yc.onepro.module.activityCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.AcDetailBean;
import cn.yc.onepro.bean.AcUserBean;
import cn.yc.onepro.bean.ActivityCenterBean;
import cn.yc.onepro.bean.FilterBean;
import cn.yc.onepro.module.activityCenter.activity.AcDetailActivity;
import cn.yc.onepro.module.activityCenter.activity.AcListActivity;
import cn.yc.onepro.module.activityCenter.activity.AcUserActivity;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.login.Views;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Marketing activities, their participants, a terminal's progress. */
public class ActivityCenterTest extends ScreenTest {

    /**
     * Logs in, opens the main page, finds the home fragment and taps the fourth entry of the home
     * grid. The grid sits inside a row of the home list, so the list and then the grid's children
     * are awaited before the tap.
     */
    private AcListActivity openList() {
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        HomeNewFragment home = null;
        // If several match, the last HomeNewFragment wins; if none does, home stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeNewFragment) home = (HomeNewFragment) f;
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        Looping.until(() -> list.getChildCount() > 0 && !Views.all(list, R.id.homeGridRecy).isEmpty());
        RecyclerView grid = Views.<RecyclerView>all(list, R.id.homeGridRecy).get(0);
        Looping.until(() -> grid.getChildCount() > 3);
        tap(grid.getChildAt(3));
        return follow(main, AcListActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<String> titles(Activity screen) {
        List<String> out = new ArrayList<>();
        for (Object a : rows(screen.getWindow().getDecorView())) out.add(((ActivityCenterBean) a).title);
        return out;
    }

    @Test
    public void marketingActivitiesPagedAndFiltered() {
        AcListActivity screen = openList();
        Looping.until(() -> titles(screen).size() == 10);
        // The first page holds 10 rows and load-more adds 2, for 12.
        screen.getLoadMore(); // what the list's load-more calls
        Looping.until(() -> titles(screen).size() == 12);

        tap(((ComTitle) screen.findViewById(R.id.comTitle)).getRightRl());
        // The title's right button starts the filter screen for a result, and that intent is
        // reused when the result is fed back.
        Intent filter = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("cn.yc.onepro.module.filter.activity.FilterActivity", filter.getComponent().getClassName());
        // the filter screen's answer: 活动状态 已结束
        FilterBean status = new FilterBean();
        status.key = "ac_status";
        status.name = "活动状态";
        status.is_single = "1";
        status.value = new ArrayList<>();
        // Each triple is id, name and is_selected; only the second value is marked selected.
        for (String[] v : new String[][] {{"1", "进行中", "0"}, {"2", "已结束", "1"}}) {
            FilterBean.Value value = new FilterBean.Value();
            value.id = v[0];
            value.name = v[1];
            value.is_selected = v[2];
            status.value.add(value);
        }
        ArrayList<FilterBean> chosen = new ArrayList<>(List.of(status));
        // The same list is passed under both extras.
        Intent answer = new Intent().putParcelableArrayListExtra("data", chosen).putParcelableArrayListExtra("selectData", chosen);
        shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, answer);
        // The filtered result replaces the paged rows: 7 match, and the first title is checked.
        Looping.until(() -> titles(screen).size() == 7);
        assertEquals("夏季激活赛", titles(screen).get(0));
    }

    private static List<String> names(Fragment page) {
        List<String> out = new ArrayList<>();
        for (Object u : rows(page.getView())) out.add(((AcUserBean) u).name + " " + ((AcUserBean) u).terminal_sn);
        return out;
    }

    /**
     * Selects page i and idles so the pager can create it. It then takes the fragment the adapter
     * gives for that position and waits until the fragment's list has rows.
     */
    private static Fragment tab(AcUserActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        Looping.until(() -> f.getView() != null && !rows(f.getView()).isEmpty());
        return f;
    }

    @Test
    public void participantsInThreeStatusTabsAndATerminalsProgress() {
        AcListActivity list = openList();
        Looping.until(() -> titles(list).size() == 10);
        RecyclerView rowsView = list.findViewById(R.id.recyclerView);
        Looping.until(() -> rowsView.getChildCount() > 0);
        tap(rowsView.getChildAt(0));
        AcUserActivity screen = follow(list, AcUserActivity.class);
        List<String> tabs = Views.texts(screen.findViewById(R.id.xTabLayout));
        // Checks only that the three titles are present, in any order.
        assertEquals(true, tabs.containsAll(List.of("未达标", "进行中", "已达标")));
        // Tabs 0, 1 and 2 each show their own participants: one, two and one rows.
        assertEquals(List.of("吴九 SN14010004"), names(tab(screen, 0)));
        assertEquals(List.of("吴九 SN14010001", "郑十 SN14010002"), names(tab(screen, 1)));
        assertEquals(List.of("周八 SN14010003"), names(tab(screen, 2)));

        Fragment going = tab(screen, 1);
        RecyclerView people = going.getView().findViewById(R.id.recyclerView);
        // the page sits in a pager the host lays out lazily: lay its list out as the screen shows it
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1080, 1920);
        tap(people.getChildAt(0));
        AcDetailActivity detail = follow(screen, AcDetailActivity.class);
        // The detail screen lists three progress steps for the tapped participant.
        Looping.until(() -> rows(detail.getWindow().getDecorView()).size() == 3);
        List<String> progress = new ArrayList<>();
        for (Object d : rows(detail.getWindow().getDecorView())) progress.add(((AcDetailBean) d).title);
        assertEquals(List.of("交易达标", "首刷", "激活"), progress);
    }
}

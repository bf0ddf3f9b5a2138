package cn.yc.onepro.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.retrofit.RequestBodyUtils;
import cn.yc.onepro.retrofit.HttpManager;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of these tests: screens the app started, lists, the date picker. */
public abstract class DealTest extends AppTest {
    /** The activity the app started last (a RouterUtils launcher, a tap), created and shown. */
    protected <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A fragment a launcher returned, shown in a plain activity that, like every screen of the app
     * (SunBaseActivity), first hands the request headers to the HTTP layer.
     */
    protected static <T extends Fragment> T host(T fragment) {
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The shown fragments of a type, in the order they were added (a pager's pages). */
    protected static <T extends Fragment> List<T> pages(FragmentActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) out.add(type.cast(f));
        }
        return out;
    }

    /** The page of a tab ("1" 全部, "2" 团队, "3" 直营): the fragment its launcher gave that type. */
    protected static <T extends Fragment> T tab(List<Fragment> fragments, Class<T> type, String tab) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getArguments() != null && tab.equals(f.getArguments().getString("type"))) return type.cast(f);
        }
        throw new AssertionError("no page " + tab);
    }

    protected static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type, String tab) {
        return tab(activity.getSupportFragmentManager().getFragments(), type, tab);
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Waits until the list under root holds at least n rows. */
    protected static <T> List<T> awaitRows(View root, int recyclerId, int n) {
        Looping.until(() -> rows(root, recyclerId).size() >= n);
        return rows(root, recyclerId);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, joined by "|". */
    protected static String texts(View v) {
        StringBuilder s = new StringBuilder();
        collect(v, s);
        return s.toString();
    }

    private static void collect(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('|');
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s);
        }
    }

    /** Binds the list's rows (a RecyclerView lays out only when measured) and returns the row views. */
    protected static List<View> rowViews(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** Pulls the list up for its next page, as the user's swipe does. */
    protected static void loadMore(View root) throws Exception {
        SmartRefreshLayout layout = root.findViewById(cn.yc.onepro.R.id.refreshLayout);
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /**
     * In the open date picker, turns the wheels to the given values (year, month[, day]) and taps
     * its submit button.
     */
    protected static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", dialog);
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels(root).get(i);
            String[] shown = wheel.getDisplayedValues();
            int index = -1;
            for (int j = 0; j < shown.length; j++) {
                if (shown[j].replaceAll("[^0-9]", "").equals(String.valueOf(values[i]))) index = j;
            }
            assertNotNull("no " + values[i], index < 0 ? null : index);
            int old = wheel.getValue();
            wheel.setValue(index);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
        }
        root.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv).performClick();
    }

    private static List<NumberPicker> wheels(View v) {
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private ShadowActivity.IntentForResult filterRequest;

    /** Taps the screen's filter icon and shows the filter screen it started, its groups loaded. */
    protected FilterActivity openFilter(Activity screen) {
        return openFilter(screen, screen.findViewById(cn.renneno.sbaselib.R.id.titleRightIv));
    }

    protected FilterActivity openFilter(Activity screen, View icon) {
        icon.performClick();
        filterRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no filter started", filterRequest);
        assertEquals(FilterActivity.class.getName(), filterRequest.intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterRequest.intent).setup().get();
        awaitRows(filter.getWindow().getDecorView(), cn.yc.ruika.R.id.recyclerView, 1);
        return filter;
    }

    /** Taps a value of a group on the filter screen. */
    protected static void choose(FilterActivity filter, String group, String value) {
        View root = filter.getWindow().getDecorView();
        View row = null;
        for (View r : rowViews(root, cn.yc.ruika.R.id.recyclerView)) {
            if (text(r, R.id.screenTitleTv).equals(group)) row = r;
        }
        assertNotNull("no group " + group, row);
        for (View v : rowViews(row, cn.yc.ruika.R.id.recyclerView)) {
            if (texts(v).equals(value + "|")) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + value + " in " + texts(row));
    }

    /** Taps the filter screen's confirm and hands its result back to the screen that asked. */
    protected void confirm(Activity screen, FilterActivity filter) {
        filter.findViewById(R.id.tjSureTv).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(screen).receiveResult(filterRequest.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}

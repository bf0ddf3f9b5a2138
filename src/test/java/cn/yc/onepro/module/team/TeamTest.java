package cn.yc.onepro.module.team;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The team jobs' base: user 1001 (a plain user with a team and merchants) on the main page, and
 * the taps the team screens take (a list row, the pay-password keyboard).
 */
public abstract class TeamTest extends AppTest {
    /**
     * ButterKnife drops a click until the main looper has run the re-enable it posts after the
     * last one, and that switch is static: each test leaves the looper idle, and taps one at a
     * time.
     */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as the user does, after the looper has run what the last tap posted. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** 1001 logged in on the main page, its base info (auth, pay password set) loaded by home. */
    protected MainActivity main() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Looping.until(UserBaseManager::isSetPay);
        return main;
    }

    /** As AppTest's, once ARouter (which starts a screen after its interceptors, on a pool) has started it. */
    @Override
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Looping.until(() -> {
            idle(50);
            return shadowOf(from).peekNextStartedActivity() != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return super.next(from, type);
    }

    /** Runs the main looper for a while (posted delays, a dialog's animation). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first fragment of that type in the activity, its pages included, once it is there. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // a screen may add its pages only once its first answer is in
        try {
            Looping.until(() -> find(activity.getSupportFragmentManager(), type) != null);
        } catch (AssertionError timedOut) {
            // reported below
        }
        T f = find(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Taps the list row at that adapter position (headers counted) once it is laid out. */
    protected static void tapRow(RecyclerView list, int position) {
        Looping.until(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out on a tall screen, so that all its rows have views. */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /**
     * Pulls the list up for its next page (the layout's load-more listener, as the pull calls it),
     * until that page is in.
     */
    protected static void loadMore(SmartRefreshLayout layout, BooleanSupplier loaded) {
        try {
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Looping.until(() -> {
            idle(100);
            return loaded.getAsBoolean();
        });
    }

    /** Every text the list's rows show. */
    protected static List<String> rows(RecyclerView list) {
        layout(list);
        return texts(list);
    }

    /** The texts of the prompt the screen opened last (SunBaseActivity.showToast), then closes it. */
    protected static List<String> prompt() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no prompt", d);
        List<String> out = texts(d.getWindow().getDecorView());
        d.dismiss();
        return out;
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && v.getHeight() == 0) layout((RecyclerView) v);
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text of the view of that id in the activity. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the digits on the pay-password dialog's keyboard (DealRatePayDialog, the screen's or a page's). */
    protected static void typePayPassword(FragmentActivity activity, String digits) {
        Looping.until(() -> payDialog(activity.getSupportFragmentManager()) != null);
        View keyboard = payDialog(activity.getSupportFragmentManager()).findViewById(cn.yc.ruika.R.id.ilPsdKv);
        for (char c : digits.toCharArray()) tap(key(keyboard, String.valueOf(c)));
    }

    private static View payDialog(FragmentManager fm) {
        Fragment f = fm.findFragmentByTag("dealRatePayDialog");
        if (f != null && f.getView() != null) return f.getView();
        for (Fragment child : fm.getFragments()) {
            View v = payDialog(child.getChildFragmentManager());
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the button of the latest dialog that reads so. */
    protected static void tapDialogButton(String label) {
        tap(key(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static View key(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = key(((ViewGroup) v).getChildAt(i), label);
                if (k != null) return k;
            }
        }
        return null;
    }
}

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The team jobs' base: user 1001 (a plain user with a team and merchants) on the main page, and
 * the taps the team screens take (a list row, the pay-password keyboard).
 */
public abstract class TeamTest extends AppTest {
    /** 1001 logged in on the main page, its base info (auth, pay password set) loaded by home. */
    protected MainActivity main() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Looping.until(UserBaseManager::isSetPay);
        return main;
    }

    /** Runs the main looper for a while (posted delays, a dialog's animation). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first fragment of that type in the activity, its pages included. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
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
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text of the view of that id in the activity. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the digits on the pay-password dialog's keyboard (DealRatePayDialog). */
    protected static void typePayPassword(FragmentActivity activity, String digits) {
        Looping.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog").getView() != null);
        View keyboard = activity.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog").getView()
                .findViewById(cn.yc.ruika.R.id.ilPsdKv);
        for (char c : digits.toCharArray()) key(keyboard, String.valueOf(c)).performClick();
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

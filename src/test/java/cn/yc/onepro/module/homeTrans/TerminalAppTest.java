package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseRecycleActivity;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;
import cn.yc.onepro.widget.dialog.DealRatePayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The terminal jobs' tests: screens opened for a result hand it back as the system would. */
public abstract class TerminalAppTest extends AppTest {
    private final Map<Activity, Intent> requests = new HashMap<>();

    /**
     * Logs in, and keeps the user's base info as the home page keeps getUserBaseInfo's answer
     * (verified, pay password set, invite code, plain or instalment user, as stored).
     */
    protected void loginWithBase(String mobile) {
        login(mobile);
        Map<String, Object> u = backend.user(mobile);
        UserBaseBean base = new UserBaseBean();
        base.auth_status = u.get("auth_status") == null ? 0 : ((Number) u.get("auth_status")).intValue();
        base.pay_password = u.get("pay_pwd") == null ? 0 : 1;
        base.code = (String) u.get("code");
        base.repayment_type = String.valueOf(u.get("repayment_type"));
        UserBaseManager.saveUserInfo(base);
    }

    /** The screen a RouterUtils launcher (no calling activity) just started. */
    protected <T extends Activity> T launched(Class<T> type) {
        Intent[] intent = new Intent[1];
        try {
            Looping.until(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started: " + type.getSimpleName());
        }
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return shown(Robolectric.buildActivity(type, intent[0]).setup().get());
    }

    /** The screen {@code from} started for a result, shown. */
    protected <T extends Activity> T forResult(Activity from, Class<T> type) {
        // ARouter may start it from its interceptor thread: wait for it
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        try {
            Looping.until(() -> {
                ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
                // the queue also holds what the launchers started earlier
                while (next != null && !type.getName().equals(next.intent.getComponent().getClassName())) {
                    next = shadowOf(from).getNextStartedActivityForResult();
                }
                started[0] = next;
                return next != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("nothing started for a result: " + type.getSimpleName() + ", shown: " + shown());
        }
        T child = shown(Robolectric.buildActivity(type, started[0].intent).setup().get());
        requests.put(child, started[0].intent);
        return child;
    }

    /**
     * A started screen's first frame: its lists lay out (the paused looper of the tests runs no
     * frame by itself), so their header views are in the window before any answer arrives.
     */
    private static <T extends Activity> T shown(T a) {
        layOutLists(a.getWindow().getDecorView());
        return a;
    }

    /** Hands the finished {@code child}'s result back to {@code from}. */
    protected void handBack(Activity from, Activity child) {
        Looping.until(child::isFinishing);
        shadowOf(from).receiveResult(requests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Lets that much time pass on the main looper (for work the screens post delayed). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows at least n rows (headers not counted). */
    protected static void untilRows(RecyclerView list, int n) {
        Looping.until(() -> rows(list).size() >= n);
    }

    /** The shown rows of a list: laid out, headers and footers left out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            int type = holder.getItemViewType();
            // BaseQuickAdapter's header, footer, empty and load-more views have these types
            if (type == 0x10000111 || type == 0x10000333 || type == 0x10000555 || type == 0x10000222) continue;
            out.add(child);
        }
        return out;
    }

    /** The texts of a list's rows, laid out as they are now. */
    protected static String listText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) out.append(String.join("|", texts(row))).append("|");
        return out.toString();
    }

    /** Taps the row showing that text. */
    protected static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (String.join("|", texts(row)).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + text + ": " + texts(list));
    }

    /** Taps the view showing that text (or its nearest clickable parent), e.g. a tab. */
    protected static void tapText(View root, String text) {
        View hit = find(root, text);
        if (hit == null) fail("nothing shows " + text + ": " + texts(root));
        while (!hit.isClickable() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Looping.until(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Types the pay password into the pay-password dialog the screen shows. */
    protected static void payPassword(FragmentActivity a, String password) {
        DealRatePayDialog dialog = fragment(a, DealRatePayDialog.class);
        Looping.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        PasswordView view = dialog.getDialog().findViewById(cn.yc.ruika.R.id.ilPsdPv);
        for (char c : password.toCharArray()) view.append(String.valueOf(c));
        idle();
    }

    /** Home → the transfer screen, with that brand chosen on the brand screen. */
    protected TerminalTransferActivity transferWithBrand(String brand) {
        RouterUtils.getInstance().launchTrans();
        TerminalTransferActivity trans = launched(TerminalTransferActivity.class);
        trans.findViewById(R.id.bdSelectBrandTv).performClick();
        TerminalBrandActivity brands = forResult(trans, TerminalBrandActivity.class);
        untilRows(brands.mRecyclerView, 2);
        tapRow(brands.mRecyclerView, brand);
        handBack(trans, brands);
        assertEquals(brand, trans.transBrandValueTv.getText().toString());
        return trans;
    }

    /** The screen's title bar. */
    protected static ComTitle title(Activity a) {
        return a.findViewById(R.id.comTitle);
    }

    /** Every text a view and its children show. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Every text the screen shows, its lists laid out first. */
    protected static String all(Activity a) {
        layOutLists(a.getWindow().getDecorView());
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    /**
     * Opens a record's detail screen and waits for its header. The header reads some of its rows
     * through the activity, so they must be in the window: a header answer that came before the
     * list's first layout (the tests' looper lays out only when asked) is fetched again with a
     * pull-down, as the user would.
     */
    protected <T extends SunBaseRecycleActivity<?, ?, ?>> T detail(Activity from, Class<T> type, String text) {
        T detail = forResult(from, type);
        // the name row is filled first, before the rows read through the activity
        Looping.until(() -> all(detail).contains("  1380"));
        // a pull-down may itself be answered before the layout, or start while one still runs: try again
        for (int i = 0; i < 5 && !shownWithin(detail, text, 2000); i++) {
            detail.mRefreshLayout.finishRefresh(0);
            later(500);
            detail.mRefreshLayout.autoRefresh(0);
            later(1000);
        }
        untilScreen(detail, text);
        return detail;
    }

    private static boolean shownWithin(Activity a, String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!all(a).contains(text)) {
            if (System.currentTimeMillis() > end) return false;
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Waits until the screen shows that text. */
    protected static void untilScreen(Activity a, String text) {
        try {
            Looping.until(() -> all(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("never on screen: " + text + ", shown: " + all(a) + " / " + shown());
        }
    }

    private static void layOutLists(View v) {
        if (v instanceof RecyclerView) rows((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOutLists(((ViewGroup) v).getChildAt(i));
        }
    }

    /** What the screen told the user last: the latest toast and the prompt dialog still showing. */
    protected static String shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        String prompt = d != null && d.isShowing() ? String.join("|", texts(d.getWindow().getDecorView())) : "";
        return ShadowToast.getTextOfLatestToast() + "|" + prompt;
    }

    protected static void untilShown(String text) {
        try {
            Looping.until(() -> shown().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + ", shown: " + shown());
        }
    }

    /** Closes the prompt dialog, so the screen may show the next one. */
    protected static void closePrompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        ShadowToast.reset();
        idle();
    }

    /** A stored record or terminal, by its id. */
    protected Map<String, Object> stored(String key, String id) {
        for (Object o : Backend.list(backend.store().get(key))) {
            if (id.equals(String.valueOf(Backend.map(o).get("id")))) return Backend.map(o);
        }
        return null;
    }

    protected Map<String, Object> terminalBySn(String sn) {
        for (Object o : Backend.list(backend.store().get("terminal_list"))) {
            if (sn.equals(Backend.map(o).get("terminal_sn"))) return Backend.map(o);
        }
        return null;
    }
}

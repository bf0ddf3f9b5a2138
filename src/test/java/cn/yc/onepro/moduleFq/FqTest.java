package cn.yc.onepro.moduleFq;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the instalment (Fq) tests: the Fq user 1002 logged in, its base info stored as the
 * main page stores getUserBaseInfo's answer (repayment_type "2" makes RouterUtils pick the Fq
 * screens), and the taps these screens share.
 */
public abstract class FqTest extends AppTest {
    protected static final String FQ_USER = "13800000002";

    protected void loginFq() {
        login(FQ_USER);
        Map<String, Object> user = backend.user(FQ_USER);
        Gson gson = new Gson();
        UserBaseBean base = gson.fromJson(gson.toJson(user), UserBaseBean.class);
        base.pay_password = user.get("pay_pwd") == null ? 0 : 1;
        UserBaseManager.saveUserInfo(base);
    }

    @After
    public void forgetBaseInfo() {
        // runs what is still queued, ButterKnife's re-enabling of taps among it (a static flag)
        shadowOf(Looper.getMainLooper()).idle();
        UserBaseManager.saveUserInfo(null);
    }

    /**
     * The activity a RouterUtils launcher opened last, created and shown: ARouter hands the start
     * on after its interceptors have run on a pool thread, so this waits for it.
     */
    protected <T extends Activity> T launched(Class<T> type) {
        return opened(null, type);
    }

    /** The same for a start from that activity (a launcher given the activity, for a result). */
    protected <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        Looping.until(() -> {
            if (from != null) intent[0] = shadowOf(from).getNextStartedActivity();
            if (intent[0] == null) intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    protected Map<String, Object> stored(String key, String id) {
        for (Object o : cn.yc.onepro.testing.backend.Backend.list(backend.store().get(key))) {
            if (id.equals(cn.yc.onepro.testing.backend.Backend.map(o).get("id"))) return cn.yc.onepro.testing.backend.Backend.map(o);
        }
        return null;
    }

    /** Runs posted work due within that time (pagers built after a delay). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap: ButterKnife takes it once the last tap's debounce has run. */
    protected static void tap(View view) {
        idle(1);
        view.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a (new) toast with that text. */
    protected static void untilToast(String text) {
        Looping.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Waits for the screen's prompt (SunBaseActivity.showToast: a dialog with the message and a
     * button) with that text, and closes it with its button as the user would.
     */
    protected static void untilPrompt(String text) {
        Looping.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialogContentTv) != null
                    && text.equals(((TextView) d.findViewById(R.id.dialogContentTv)).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv).performClick();
        idle(1);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list laid out on a phone-sized screen, so that its rows have views. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types digits on a pay-password keyboard (keys 1-9 in three rows, then *, 0). */
    protected static void typePassword(View dialog, String digits) {
        KeyboardView keyboard = dialog.findViewById(cn.yc.ruika.R.id.ilPsdKv);
        for (char c : digits.toCharArray()) {
            int i = c == '0' ? 10 : c - '1';
            ((LinearLayout) keyboard.getChildAt(i / 3)).getChildAt(i % 3).performClick();
        }
    }

    /** The view of the dialog fragment shown under that tag, once it is shown. */
    protected static View dialog(FragmentActivity screen, String tag) {
        Looping.until(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}

package cn.yc.onepro.module.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the mine screens share: the mine tab, taps, dialogs, toasts. */
public abstract class MineAppTest extends AppTest {

    /** The main page of the logged-in user, on its mine tab, once the profile has been fetched. */
    protected static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.setCurrentItem(3);
        Looping.until(() -> main.findViewById(R.id.iv_set) != null);
        Looping.until(() -> java.util.Objects.equals(UserBaseManager.getUserInfo().mobile,
                cn.yc.onepro.manager.UserManager.getUserInfo().mobile));
        return main;
    }

    /**
     * Taps a view and runs the main looper: ButterKnife's debouncing re-enables taps in a posted
     * runnable, which must run before the next tap (also of the next test).
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Brings a screen back to the front, as returning from the screen it opened does. */
    protected static void backTo(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        try {
            // what resumes the screen's fragments
            java.lang.reflect.Method postResume = Activity.class.getDeclaredMethod("onPostResume");
            postResume.setAccessible(true);
            postResume.invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the last tap started, read off the activity or the application. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the right button of the dialog on screen. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.dialogSureTv));
    }

    protected static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContentTv)).getText().toString();
    }

    /** The list of a SunBaseRecycle screen, laid out. */
    protected static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(cn.yc.ruika.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Runs the main looper until the screen's list holds that many rows (headers and footers too). */
    protected static RecyclerView untilRows(Activity activity, int rows) {
        Looping.until(() -> {
            RecyclerView list = activity.findViewById(cn.yc.ruika.R.id.recyclerView);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return list(activity);
    }

    /** The texts of the TextViews under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until that message shows: a toast, or the prompt dialog that the
     * screens' showToast opens (tapped away, since the screen drops prompts while one is open).
     */
    protected static void untilToast(String text) {
        Looping.until(() -> {
            if (text.equals(ShadowToast.getTextOfLatestToast())) {
                ShadowToast.reset();
                return true;
            }
            // any prompt still open, not only the latest dialog: a loading dialog may come after it
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View content = dialog.findViewById(R.id.dialogContentTv);
                if (dialog.isShowing() && content instanceof TextView
                        && text.equals(((TextView) content).getText().toString())) {
                    tap(dialog.findViewById(R.id.dialogSureTv));
                    return true;
                }
            }
            return false;
        });
    }

    protected static void untilToast(Activity activity, int id) {
        untilToast(activity.getString(id));
    }
}

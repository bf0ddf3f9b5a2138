package cn.yc.onepro.module.mineDeducted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.widget.dialog.ComDialog;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of these tests (mine: deductions, mailboxes, messages, pay password, loans,
 * wallet, service centre): a logged-in user whose base info is stored as the main page stores
 * getUserBaseInfo's answer, and the taps these screens share.
 */
public abstract class MineServiceTest extends AppTest {

    /** Logs the stored user in, and stores its base info (the flags the screens branch on). */
    protected void loginUser(String mobile) {
        login(mobile);
        Map<String, Object> user = backend.user(mobile);
        Gson gson = new Gson();
        UserBaseBean base = gson.fromJson(gson.toJson(user), UserBaseBean.class);
        base.pay_password = user.get("pay_pwd") == null ? 0 : 1;
        base.is_bind_email = Backend.list(user.get("mailboxes")).isEmpty() ? 0 : 1;
        UserBaseManager.saveUserInfo(base);
    }

    /** A tap as a user makes it: after what the last one started has run. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen to start others from, as the app's own screens (the mine page, settings) do. */
    protected FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The main page of the logged-in user on its mine tab, once the profile has been fetched. */
    protected static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.setCurrentItem(3);
        Looping.until(() -> main.findViewById(R.id.iv_set) != null);
        Looping.until(() -> UserBaseManager.getUserInfo().mobile != null);
        return main;
    }

    /** Pulls the screen's list up for its next page, as the refresh layout does at the list's end. */
    public static void loadMore(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        try {
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Rows the screen's list holds (header and footer included). */
    public static int rows(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.recyclerView));
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list laid out on a phone-sized screen, so that its rows have views. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types digits on a pay-password keyboard (keys 1-9 in three rows, then *, 0). */
    public static void typePassword(View dialog, String digits) {
        KeyboardView keyboard = dialog.findViewById(cn.yc.ruika.R.id.ilPsdKv);
        for (char c : digits.toCharArray()) {
            int i = c == '0' ? 10 : c - '1';
            tap(((LinearLayout) keyboard.getChildAt(i / 3)).getChildAt(i % 3));
        }
    }

    /** The text of the prompt (ComDialog) a screen shows with showToast, once one shows. */
    public static String prompt() {
        Looping.until(() -> ShadowDialog.getLatestDialog() instanceof ComDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((ComDialog) ShadowDialog.getLatestDialog()).getContent().getText().toString();
    }

    /** The view of the dialog fragment shown under that tag, once it is shown. */
    public static View dialog(FragmentActivity screen, String tag) {
        Looping.until(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}

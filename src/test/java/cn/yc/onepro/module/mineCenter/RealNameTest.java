package cn.yc.onepro.module.mineCenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification (AuthNewActivity), opened from the personal info of an unverified user. */
public class RealNameTest extends MineAppTest {

    @Test
    public void realNameVerificationChecks() {
        login("13800001802");
        cn.yc.onepro.module.main.activity.MainActivity main = mineTab();
        tap(main, R.id.mineUserView);
        PersonSetActivity person = next(main, PersonSetActivity.class);
        tap(person, R.id.authLL);
        AuthNewActivity auth = next(person, AuthNewActivity.class);

        tap(auth, R.id.authCommitBtn);
        untilToast(auth, R.string.toast_upload_font);
        tap(auth, R.id.tv_fenhang);
        untilToast("请先选择总行");

        // the head offices, from the file API
        tap(auth, R.id.tv_zonghang);
        RecyclerView rows = rows(() -> ShadowDialog.getLatestDialog());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("中国建设银行", texts(rows.getChildAt(1)).get(0));
        tap(rows.getChildAt(1));
        assertEquals("中国建设银行", ((TextView) auth.findViewById(R.id.tv_zonghang)).getText().toString());
        tap(auth, R.id.tv_fenhang);
        untilToast("请先选择地区");

        // the region wheel (the file API's regions), then the branches of that bank there
        Looping.until(() -> {
            tap(auth, R.id.tv_yin_city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnSubmit) != null;
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("北京北京市朝阳区", ((TextView) auth.findViewById(R.id.tv_yin_city)).getText().toString());
        tap(auth, R.id.tv_fenhang);
        RecyclerView branches = rows(() -> ShadowDialog.getLatestDialog());
        assertEquals(2, branches.getAdapter().getItemCount());
        tap(branches.getChildAt(0));
        assertEquals("中国建设银行北京朝阳支行", ((TextView) auth.findViewById(R.id.tv_fenhang)).getText().toString());

        tap(auth, R.id.authCommitBtn);
        untilToast(auth, R.string.toast_upload_font);
        assertEquals(0, ((Number) backend.user("13800001802").get("auth_status")).intValue());
    }

    /** The list of the picker dialog that shows, laid out. */
    private static RecyclerView rows(java.util.function.Supplier<Dialog> dialog) {
        Looping.until(() -> dialog.get() != null && dialog.get().isShowing() && dialog.get().findViewById(R.id.rv_list) != null
                && ((RecyclerView) dialog.get().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView rows = dialog.get().findViewById(R.id.rv_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }
}

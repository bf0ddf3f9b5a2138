/*
 * Walks the real-name verification screen for the unverified user. Photos of the ID card front,
 * the ID card back and a bank card are picked from the gallery and read by recognition into the
 * form. A head office, a region and a branch are then picked from dialogs before submitting. The
 * helpers wait for asynchronous data: photo delivers a gallery result, confirmRegion retries
 * opening the region wheel until it can be confirmed, and rows waits for a picker list and lays it
 * out by hand so its children can be tapped. Results are checked on the backend user record: the
 * auth status, the real name and the settlement card.
 */
package cn.yc.onepro.module.mineCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification (AuthNewActivity), opened from the personal info of an unverified user. */
public class RealNameTest extends MineAppTest {

    private AuthNewActivity realName() {
        login("13800001802");
        cn.yc.onepro.module.main.activity.MainActivity main = mineTab();
        tap(main, R.id.mineUserView);
        PersonSetActivity person = next(main, PersonSetActivity.class);
        tap(person, R.id.authLL);
        return next(person, AuthNewActivity.class);
    }

    /** A photo picked from the gallery for that image view: a file whose printed text OCR reads. */
    private static void photo(AuthNewActivity auth, int view, String name, String printed) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), printed.getBytes(StandardCharsets.UTF_8));
        // The image view opens a list sheet. The item at position 1 starts the picker that is
        // answered below.
        tap(auth, view);
        ListView sheet = find(auth.getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        // Idles the looper so the item click runs and the picker is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the last shown view of the type. Children are searched from last to first, so a
        // sheet added on top of the screen is found before the views under it, and hidden views
        // are skipped.
        if (type.isInstance(view) && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void realNameVerification() throws Exception {
        AuthNewActivity auth = realName();
        EditText name = auth.findViewById(R.id.authNameEt);
        // The front photo fills two fields, the name and the ID number.
        photo(auth, R.id.authIdCardFront, "front.jpg", "name=赵小六\nnumber=110101199505055678");
        Looping.until(() -> "赵小六".equals(name.getText().toString()));
        assertEquals("110101199505055678", ((EditText) auth.findViewById(R.id.authIdCardEt)).getText().toString());
        photo(auth, R.id.authIdCardVerso, "back.jpg", "start_date=2020.01.01\nend_date=2040.01.01");
        // The back photo's two dates fill one field joined with a hyphen: 2020.01.01 and
        // 2040.01.01 give 2020.01.01-2040.01.01.
        Looping.until(() -> "2020.01.01-2040.01.01".equals(((TextView) auth.findViewById(R.id.et_endDate)).getText().toString()));
        photo(auth, R.id.tv_Yh, "card.jpg", "card_number=6217001234567890999\nbank_name=中国建设银行");
        EditText card = auth.findViewById(R.id.et_bank_card_number);
        Looping.until(() -> "6217001234567890999".equals(card.getText().toString()));
        ((EditText) auth.findViewById(R.id.et_phone)).setText("13800001802");

        tap(auth, R.id.tv_zonghang);
        // The head office at row 1 and a region are picked first, because the branch row refuses
        // until both are set.
        tap(rows(() -> ShadowDialog.getLatestDialog()).getChildAt(1));
        confirmRegion(auth);
        tap(auth, R.id.tv_fenhang);
        tap(rows(() -> ShadowDialog.getLatestDialog()).getChildAt(0));

        tap(auth, R.id.authCommitBtn);
        untilToast(auth, R.string.toast_success_auth);
        assertTrue(auth.isFinishing());
        Map<String, Object> user = backend.user("13800001802");
        // auth_status moves from 0 to 1, and the card from the form becomes the user's first
        // stored card.
        assertEquals(1, ((Number) user.get("auth_status")).intValue());
        assertEquals("赵小六", user.get("real_name"));
        Map<String, Object> settlement = Backend.map(Backend.list(user.get("bank_cards")).get(0));
        assertEquals("6217001234567890999", settlement.get("bank_code"));
        assertEquals("中国建设银行北京朝阳支行", settlement.get("branch_bank"));
    }

    @Test
    public void realNameVerificationChecks() {
        AuthNewActivity auth = realName();

        tap(auth, R.id.authCommitBtn);
        // With no photos, submit stops at toast_upload_font, the first check.
        untilToast(auth, R.string.toast_upload_font);
        tap(auth, R.id.tv_fenhang);
        untilToast("请先选择总行");

        // the head offices, from the file API
        tap(auth, R.id.tv_zonghang);
        RecyclerView rows = rows(() -> ShadowDialog.getLatestDialog());
        // The head-office list has three entries, and row 1 is the bank used throughout.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("中国建设银行", texts(rows.getChildAt(1)).get(0));
        tap(rows.getChildAt(1));
        assertEquals("中国建设银行", ((TextView) auth.findViewById(R.id.tv_zonghang)).getText().toString());
        tap(auth, R.id.tv_fenhang);
        // With a head office but no region, the branch row still refuses.
        untilToast("请先选择地区");

        // the region wheel (the file API's regions), then the branches of that bank there
        confirmRegion(auth);
        // Confirming the wheel as it stands gives province, city and district joined without
        // separators.
        assertEquals("北京北京市朝阳区", ((TextView) auth.findViewById(R.id.tv_yin_city)).getText().toString());
        tap(auth, R.id.tv_fenhang);
        RecyclerView branches = rows(() -> ShadowDialog.getLatestDialog());
        assertEquals(2, branches.getAdapter().getItemCount());
        tap(branches.getChildAt(0));
        assertEquals("中国建设银行北京朝阳支行", ((TextView) auth.findViewById(R.id.tv_fenhang)).getText().toString());

        tap(auth, R.id.authCommitBtn);
        untilToast(auth, R.string.toast_upload_font);
        // Picking banks does not get past the photo check, so auth_status stays 0.
        assertEquals(0, ((Number) backend.user("13800001802").get("auth_status")).intValue());
    }

    @Test
    public void realNameBankRegionOfACityWithoutDistricts() {
        // Removes every area whose parent is that city's code before the screen loads the areas,
        // so the city has no districts.
        Backend.list(backend.store().get("mine_areas")).removeIf(a -> "110100".equals(Backend.map(a).get("parent"))); // 北京市
        AuthNewActivity auth = realName();
        confirmRegion(auth);
        // With no districts, the region text ends at the city.
        assertEquals("北京北京市", ((TextView) auth.findViewById(R.id.tv_yin_city)).getText().toString());
    }

    /** The region wheel opened (once its lists have come) and confirmed as it stands. */
    private static void confirmRegion(AuthNewActivity auth) {
        Looping.until(() -> {
            // The tap is repeated inside the wait because the wheel only opens once its lists have
            // arrived.
            tap(auth, R.id.tv_yin_city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnSubmit) != null;
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
    }

    /** The list of the picker dialog that shows, laid out. */
    private static RecyclerView rows(java.util.function.Supplier<Dialog> dialog) {
        // Waits until the latest dialog is showing and has an rv_list with at least one item. The
        // Supplier is called on each check, so a dialog opened after the call is still seen.
        Looping.until(() -> dialog.get() != null && dialog.get().isShowing() && dialog.get().findViewById(R.id.rv_list) != null
                && ((RecyclerView) dialog.get().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView rows = dialog.get().findViewById(R.id.rv_list);
        // Measures the list exactly 1080 wide and at most 5000 high, then lays it out, so the
        // RecyclerView creates the child views that getChildAt returns for tapping.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }
}

/*
 * Exercises the merchant screens reached through RouterUtils: month totals per merchant, a
 * merchant's detail and its daily deals, T+0 rate changes with their range and no-change checks,
 * the rate records and a record's detail, and the avatar upload. Each test launches a screen
 * through the router and takes the activity started next from main or from the screen before it,
 * then waits for its data. Checks of stored changes read the test backend's store by key, so they
 * see what the requests wrote and not only what the screen shows. The empty cases collect thrown
 * exceptions and require that none were raised and that the screen stays open.
 */
package cn.yc.onepro.module.team;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.cropperHeader.CropHeaderActivity;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.activity.DealRateActivity;
import cn.yc.onepro.module.team.activity.DealRateDetailActivity;
import cn.yc.onepro.module.team.activity.DealRateRecordActivity;
import cn.yc.onepro.module.team.activity.MemBaseInfoActivity;
import cn.yc.onepro.module.team.activity.MemDetailActivity;
import cn.yc.onepro.module.team.activity.MonthDayDealActivity;
import cn.yc.onepro.module.team.activity.MonthDealActivity;
import cn.yc.onepro.module.team.fragment.commercial.DealRateFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Merchant months, a merchant's detail and avatar, rate records and rates. */
public class MerchantTest extends TeamTest {

    /** Merchant m1's detail as a merchant row opens it. */
    private MemDetailActivity detail(MainActivity main) {
        // Merchant m1's name is the load signal: once it is drawn, the tests read the other fields
        // without waiting.
        RouterUtils.getInstance().launchMemDetail(0, "m1");
        MemDetailActivity detail = next(main, MemDetailActivity.class);
        Looping.until(() -> "便利店小王".equals(text(detail, R.id.agentUserNameTv)));
        return detail;
    }

    @Test
    public void merchantMonthsPerMerchant() {
        MainActivity main = main();
        RouterUtils.getInstance().launchMonth();
        MonthDealActivity months = next(main, MonthDealActivity.class);
        // December's merchants: m1 750.50 (2 deals), m3, m4, m6
        // the month's total comes with the bars, the rows with the list
        Looping.until(() -> months.mAdapter.getData().size() == 4 && "1680.40".equals(months.monthTv.getText().toString()));
        assertEquals("750.50", months.mAdapter.getData().get(0).transaction);
        assertEquals("2", months.mAdapter.getData().get(0).transaction_number);
        // rows reads the drawn row texts, so this shows the name on screen and not only in the
        // adapter.
        assertTrue(rows(months.mRecyclerView).contains("便利店小王"));
    }

    /**
     * A user with no merchants: the month screen must show the empty text, throw nothing, keep an
     * empty bar list and not close itself.
     */
    @Test
    public void userWithoutMerchantsShowsNoMonths() {
        MainActivity main = loginThroughMainPage("13800000002");
        // Taken before the launch, so anything thrown while the empty answers are handled is
        // captured.
        List<Throwable> thrown = thrown();
        RouterUtils.getInstance().launchMonth();
        MonthDealActivity months = next(main, MonthDealActivity.class);
        // The empty text is the sign that loading has ended; the checks below run only after it.
        Looping.until(() -> texts(months.getWindow().getDecorView()).contains(months.getString(R.string.load_empty)));
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertTrue(months.getBarAdapter().getData().isEmpty());
        assertTrue(!months.isFinishing());
    }

    /**
     * m1's detail fields, then its daily deals: two days whose amounts, 450.50 + 300.00, add up to
     * the 750.50 month total on the detail.
     */
    @Test
    public void merchantDetailAndItsDays() {
        MemDetailActivity detail = detail(main());
        assertEquals("13900000001", text(detail, R.id.agentPhoneTv));
        assertEquals("750.50", text(detail, R.id.memMonthDealValueTv));
        assertEquals("拉卡拉", text(detail, R.id.memBrandValueTv));
        assertEquals("SN10000001", text(detail, R.id.memSnValueTv));
        assertEquals("M8800001", text(detail, R.id.memNumberValueTv));
        assertEquals("2026-10-08 10:00:00", text(detail, R.id.memActiveValueTv));

        // The deal entry opens the days from the detail, so next is asked relative to the detail,
        // not main.
        tap(detail.findViewById(R.id.mem_deal));
        MonthDayDealActivity days = next(detail, MonthDayDealActivity.class);
        Looping.until(() -> days.mAdapter.getData().size() == 2);
        List<String> shown = rows(days.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("2026-12-03", "450.50", "2026-12-08", "300.00")));
    }

    @Test
    public void merchantWithoutDealsShowsNoDays() {
        MainActivity main = main();
        List<Throwable> thrown = thrown();
        // 水果摊老李 has no deals: no bars, no days
        RouterUtils.getInstance().launchMonthDay("m2");
        MonthDayDealActivity days = next(main, MonthDayDealActivity.class);
        Looping.until(() -> texts(days.getWindow().getDecorView()).contains(days.getString(R.string.load_empty)));
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertTrue(days.getBarAdapter().getData().isEmpty());
        assertTrue(!days.isFinishing());
    }

    /** m1's 费率 button, then the T+0 page's 刷卡费率 row set to that value. */
    private DealRateActivity setRate(String value) {
        MemDetailActivity detail = detail(main());
        tap(detail.findViewById(R.id.mem_rate));
        DealRateActivity rates = next(detail, DealRateActivity.class);
        DealRateFragment t0 = fragment(rates, DealRateFragment.class);
        RecyclerView rows = t0.getView().findViewById(R.id.recyclerView);
        // 0.60 is drawn once the T+0 rates have loaded; only then do the rows exist to tap.
        Looping.until(() -> rows(rows).contains("0.60"));
        // The row is tapped before its value view is looked up, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        tapRow(rows, 1);
        View valueTv = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.drValueTv);
        tap(valueTv);
        // The value goes into the latest dialog and is confirmed there; nothing is sent until the
        // title button is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogContentEt)).setText(value);
        tap(dialog.findViewById(R.id.dialogSureTv));
        return rates;
    }

    /**
     * A value inside the range, submitted with the pay password: the stored T+0 value becomes 0.52
     * and the newest rate record has status 0.
     */
    @Test
    public void merchantRateChangesAfterThePayPassword() {
        DealRateActivity rates = setRate("0.52");
        tap(rates.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(rates, "123456");
        Looping.until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        // Walks the store: first merchant, its rates, the t0 list, the first group's list, and
        // that list's first row.
        Map<String, Object> row = map(list(map(list(map(map(list(backend.store().get("team_merchants")).get(0)).get("rates")).get("t0")).get(0)).get("list")).get(0));
        assertEquals("0.52", row.get("value"));
        // the change waits for review among the terminal's records
        assertEquals("0", String.valueOf(map(list(backend.store().get("team_rate_records")).get(0)).get("status")));
    }

    /**
     * 0.90 lies above the allowed 0.50 to 0.70, so the dialog refuses it; with the rows unchanged,
     * submitting reports no change and the records stay at 6 entries.
     */
    @Test
    public void checksARateOutOfRangeAndNoChange() {
        DealRateActivity rates = setRate("0.90");
        assertTrue(prompt().contains("可设置范围为0.50~0.70，请重新输入"));
        // The range prompt is dismissed first, so the next prompt read is the one from submitting.
        ShadowDialog.getLatestDialog().dismiss();
        tap(rates.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        assertTrue(prompt().contains("系统未检测到修改"));
        assertEquals(6, list(backend.store().get("team_rate_records")).size());
    }

    /**
     * Rate records of terminal t1: at least 5 rows, one more page to 6, and the third row, a
     * refused record, whose detail shows the refusal reason and its block.
     */
    @Test
    public void rateRecordsPageAndOpenARefusedOne() {
        MainActivity main = main();
        RouterUtils.getInstance().launchDealRateRecord("t1");
        DealRateRecordActivity records = next(main, DealRateRecordActivity.class);
        Looping.until(() -> records.mAdapter.getData().size() >= 5);
        assertTrue(rows(records.mRecyclerView).contains("SN:SN10000001"));
        // This form of loadMore takes the refresh layout and a condition for the page to count as
        // loaded.
        loadMore(records.mRefreshLayout, () -> records.mAdapter.getData().size() == 6);

        tapRow(records.mRecyclerView, 2);
        DealRateDetailActivity detail = next(records, DealRateDetailActivity.class);
        Looping.until(() -> "费率低于平台下限".equals(text(detail, R.id.drRefuseReasonTv)));
        assertEquals("拉卡拉", text(detail, R.id.drBrandValueTv));
        assertEquals("便利店小王", text(detail, R.id.drNameTv));
        assertTrue(detail.findViewById(R.id.drRefuseLl).isShown());
    }

    /**
     * Saving with no photo shows the photo toast; then a picture is picked from the album, cropped
     * and saved, and the stored avatar path must serve the bytes that were written.
     */
    @Test
    public void merchantAvatarChanges() throws Exception {
        // A real file in the app's cache dir gives the picker and crop results a URI that exists
        // and bytes that can be compared after the upload.
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        java.nio.file.Files.write(photo.toPath(), "a photo of the shop".getBytes());
        MemDetailActivity detail = detail(main());
        tap(detail.findViewById(R.id.mem_user));
        MemBaseInfoActivity info = next(detail, MemBaseInfoActivity.class);
        tap(info.findViewById(R.id.saveBt));
        assertEquals(info.getString(R.string.toast_mem_photo), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(info.findViewById(R.id.uploadImageLl));
        tapDialogButton("相册");
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(114, picker.requestCode);
        // The picker's result carries the file's URI and leads to the crop screen, whose result
        // returns the same URI under crop_image_result.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropHeaderActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_image_result", Uri.fromFile(photo)));
        // The save path is set once the crop result is handled; save is tapped only after that.
        Looping.until(() -> info.getSave_path() != null);
        idle(0);
        tap(info.findViewById(R.id.saveBt));

        Map<String, Object> m1 = map(list(backend.store().get("team_merchants")).get(0));
        Looping.until(() -> String.valueOf(m1.get("avatar")).endsWith("shop.jpg"));
        // The avatar is a path under the backend's base URL; reading it must give exactly the
        // bytes written above.
        assertEquals("a photo of the shop", new String(new java.net.URL(backend.baseUrl() + m1.get("avatar")).openStream().readAllBytes()));
        // The screen closes after the save succeeds.
        Looping.until(info::isFinishing);
    }
}

/*
 * Covers the wallet screens reached from the mine tab's account page: the month summary with its
 * per-day list and month picker, a day's detail with paging and the income filter, and the market
 * recharge with its voucher upload. The picker and the filter are driven by searching dialog and
 * window view trees. wheel and collect gather NumberPickers in tree order. clickable and texts
 * find a view with click listeners whose combined text matches, and layout sizes a root so its
 * views are laid out before that search. desc builds each expected summary line from the
 * wallet_desc format, and activity results are delivered by hand with receiveResult.
 */
package cn.yc.onepro.module.mineWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.filter.activity.FilterActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.mineWallet.activity.MarketRechargeActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDayActivity;
import cn.yc.onepro.module.mineWallet.activity.WalletDetailActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.utils.Utils;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The wallet by day for a month (with the month picker) and a day's detail (with the filter). */
public class WalletTest extends MineServiceTest {
    private static final String USER = "13800001901";

    /** The wallet as the account screen of the mine tab opens it. */
    private WalletDayActivity open() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.accountLayout));
        AccountBuildActivity account = next(main, AccountBuildActivity.class);
        tap(account.findViewById(R.id.walletParent));
        WalletDayActivity wallet = next(account, WalletDayActivity.class);
        Looping.until(() -> rows(wallet) > 0);
        return wallet;
    }

    /**
     * Formats expenditure then income, each through Utils.isEmptySetDouble1, into wallet_desc, so
     * the argument order must follow the format's placeholders.
     */
    private static String desc(Activity screen, String expend, String income) {
        return String.format(screen.getString(R.string.wallet_desc), Utils.isEmptySetDouble1(expend), Utils.isEmptySetDouble1(income));
    }

    @Test
    public void walletByDayForAMonthWithTheMonthPicker() throws Exception {
        WalletDayActivity wallet = open();
        assertEquals("2026年12月", text(wallet, R.id.wlDateTv));
        // The opening month, its two totals and its three day rows all come from the seeded data.
        assertEquals(desc(wallet, "256.00", "528.80"), text(wallet, R.id.wlDealNumTv));
        RecyclerView list = wallet.findViewById(R.id.recyclerView);
        assertEquals(3, rows(list));
        assertEquals("12月05日", text(row(list, 0).itemView, R.id.walletTitleTv));

        // rightIv opens the month picker dialog. In tree order its first NumberPicker is the year
        // and its second the month.
        tap(wallet.findViewById(R.id.rightIv));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = wheel(picker, 0);
        NumberPicker month = wheel(picker, 1);
        // turning the wheels as a finger does: each turn tells the picker
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // setValueInternal is private, hence the reflection. Passing true as the notify flag fires
        // the picker's value-change listener, which setValue does not do.
        turn.setAccessible(true);
        turn.invoke(year, item(year, "2026"), true);
        turn.invoke(month, item(month, "11"), true);
        tap(picker.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv));
        // Submitting reloads the list for the chosen month, whose two rows and totals replace the
        // earlier month's.
        Looping.until(() -> rows(list) == 2);
        assertEquals("2026年11月", text(wallet, R.id.wlDateTv));
        assertEquals(desc(wallet, "100.00", "50.00"), text(wallet, R.id.wlDealNumTv));
        assertEquals("11月20日", text(row(list, 0).itemView, R.id.walletTitleTv));
    }

    /**
     * Matches by prefix, so a label with text after the number still matches. The first match
     * wins, so a value of 1 would pick a label for 1 before one for 10.
     */
    private static int item(NumberPicker wheel, String value) {
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) if (items[i].startsWith(value)) return i;
        throw new AssertionError(value);
    }

    /**
     * Returns the n-th NumberPicker in depth-first order, and an n past the found count throws
     * IndexOutOfBoundsException.
     */
    private static NumberPicker wheel(Dialog dialog, int n) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found.get(n);
    }

    /**
     * NumberPicker is itself a ViewGroup, so matching it first keeps the walk from descending into
     * its inner views.
     */
    private static void collect(View v, java.util.List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    @Test
    public void walletDetailForADayWithTheFilter() {
        WalletDayActivity wallet = open();
        RecyclerView days = wallet.findViewById(R.id.recyclerView);
        tap(row(days, 0).itemView);
        WalletDetailActivity detail = next(wallet, WalletDetailActivity.class);
        assertEquals("2026-12-05", text(detail, R.id.wlDateTv));
        // The first page holds ten rows. The first row shows its SN, while the second is a pending
        // entry with the SN hidden.
        Looping.until(() -> rows(detail) >= 10);
        assertEquals(desc(detail, "56.00", "440.00"), text(detail, R.id.wlDealNumTv));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        View first = row(list, 0).itemView;
        assertEquals("流量费扣款", text(first, R.id.rsNameTv));
        assertEquals("SN:SN1901000", text(first, R.id.rsRightSnTv));
        assertEquals("入账中", text(row(list, 1).itemView, R.id.rsRightTv));
        assertEquals(View.GONE, row(list, 1).itemView.findViewById(R.id.rsRightSnTv).getVisibility());
        // the next page: the day's other two rows
        loadMore(detail);
        Looping.until(() -> rows(list) >= 12);

        tap(detail.findViewById(R.id.rightTv));
        // The filter is started for a result, so the test builds FilterActivity from the recorded
        // intent and later delivers its result to the detail.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull(request);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        View root = filter.getWindow().getDecorView();
        // Each poll lays the window out again at 1080 by 1920 before searching, so an income
        // option added once the filter's data arrives is found.
        Looping.until(() -> clickable(layout(root), "收入") != null);
        // Choosing income and confirming finishes the filter. Once its result is received, the
        // list drops to eight income rows and the expenditure in the summary reads 0.00.
        tap(clickable(root, "收入"));
        tap(filter.findViewById(R.id.tjSureTv));
        assertTrue(filter.isFinishing());
        shadowOf(detail).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Looping.until(() -> rows(list) == 8);
        assertEquals(desc(detail, "0.00", "440.00"), text(detail, R.id.wlDealNumTv));
    }

    @Test
    public void marketRechargeWithoutAVoucherShowsItsMsg() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.accountLayout));
        AccountBuildActivity account = next(main, AccountBuildActivity.class);
        tap(account.findViewById(R.id.walletCashMarket));
        MarketRechargeActivity recharge = next(account, MarketRechargeActivity.class);
        ((android.widget.EditText) recharge.findViewById(R.id.voucherMoneyEt)).setText("100");
        // An amount without an uploaded voucher is refused with a prompt, and nothing is stored,
        // so mine_recharges stays absent.
        tap(recharge.findViewById(R.id.voucherCommitBtn));
        assertEquals(recharge.getString(R.string.toast_upload_voucher), prompt());
        assertEquals(null, backend.user(USER).get("mine_recharges"));
    }

    @Test
    public void marketRechargeVoucherIsSubmitted() throws Exception {
        // A cache file with known bytes is written so that, after submission, the uploaded image
        // can be compared with it byte for byte.
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "voucher.jpg");
        java.nio.file.Files.write(photo.toPath(), "a bank slip".getBytes());
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.accountLayout));
        AccountBuildActivity account = next(main, AccountBuildActivity.class);
        tap(account.findViewById(R.id.walletCashMarket));
        MarketRechargeActivity recharge = next(account, MarketRechargeActivity.class);

        tap(recharge.findViewById(R.id.voucherImage));
        // The chooser's album option starts an image pick with request code 114. The test answers
        // it with RESULT_OK and the file's Uri.
        tap(clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult picker = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(114, picker.requestCode);
        shadowOf(recharge).receiveResult(picker.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // The submit button is tapped only once the screen holds the uploaded image's URL.
        Looping.until(() -> !recharge.getUrlImage().isEmpty());
        ((android.widget.EditText) recharge.findViewById(R.id.voucherMoneyEt)).setText("500");
        tap(recharge.findViewById(R.id.voucherCommitBtn));

        Looping.until(() -> backend.user(USER).get("mine_recharges") != null);
        java.util.Map<String, Object> voucher = cn.yc.onepro.testing.backend.Backend.map(
                cn.yc.onepro.testing.backend.Backend.list(backend.user(USER).get("mine_recharges")).get(0));
        // The amount 500 is stored as 500.00, and the stored recharge_img path joined to the
        // backend base URL serves the same bytes that were written.
        assertEquals("500.00", voucher.get("money"));
        assertEquals("a bank slip", new String(new java.net.URL(backend.baseUrl() + voucher.get("recharge_img")).openStream().readAllBytes()));
        Looping.until(recharge::isFinishing);
        // Success is reported as a toast rather than a dialog prompt, after the screen has
        // finished.
        assertEquals(recharge.getString(R.string.toast_success_voucher), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static View layout(View root) {
        // Exact measure specs force the whole tree to a fixed 1080 by 1920 size, so child views
        // get bounds before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The tappable view holding just that text. */
    private static View clickable(View v, String text) {
        // A view matches only if it has click listeners and its whole combined text equals the
        // target. Parents are checked before children, so a clickable row wrapping the label is
        // returned rather than the label.
        if (v.hasOnClickListeners() && text.equals(texts(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Joins every TextView's text in depth-first order with no separator, so a row with labels A
     * and B reads AB.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}

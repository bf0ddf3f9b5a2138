/*
 * Drives the terminal manager screens end to end under Robolectric, asserting on what the screens
 * show and on what the test backend's store holds afterwards. manager() logs in and opens the
 * brand list, terminalsOf goes from there into one brand's terminal page, and menuOf taps a
 * terminal's SN to open its menu sheet, so each helper builds on the one before. The tier tests
 * pick a row on a tier screen, confirm, wait for the screen to finish, then read the changed
 * terminal field straight from the store. The records test switches between the two tabs of the
 * manager's record screen.
 */
package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgBrandActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRecordActivity;
import cn.yc.onepro.module.homeTerminalManger.fragment.ReciverRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.fragment.TlMgTransRecordFragment;
import cn.yc.onepro.module.homeTrans.activity.CardSetActivity;
import cn.yc.onepro.module.homeTrans.activity.CashBackActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The terminal manager, its terminal rows' menu, the tiers, its records. */
public class ManagerTest extends TerminalAppTest {

    /**
     * launchTransObject starts the screen with no calling activity, so launched() takes it from
     * the application's started queue. Waiting for two rows makes sure both brands the tests tap
     * by name are present.
     */
    private TlMgBrandActivity manager() {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchTransObject();
        TlMgBrandActivity manager = launched(TlMgBrandActivity.class);
        untilRows(manager.mRecyclerView, 2);
        return manager;
    }

    /** Manager → a brand → its terminals. */
    private TerminalSelectFragment terminalsOf(String brand) {
        TlMgBrandActivity manager = manager();
        tapRow(manager.mRecyclerView, brand);
        // Tapping a brand starts the terminal list for a result from the manager, so it is fetched
        // with forResult and not launched.
        TerminalListActivity list = forResult(manager, TerminalListActivity.class);
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        // One row is enough; menuOf only needs the row whose SN it taps.
        untilRows(page.mRecyclerView, 1);
        return page;
    }

    /** Taps a row's SN and returns the menu sheet it opens. */
    private Dialog menuOf(TerminalSelectFragment page, String sn) {
        // Matching is by substring on the SN text, and there is no break, so every row whose SN
        // contains the given text gets clicked.
        for (View row : rows(page.mRecyclerView)) {
            TextView snTv = row.findViewById(R.id.snTv);
            if (snTv.getText().toString().contains(sn)) snTv.performClick();
        }
        // Runs the work the click posted on the main looper, so the sheet exists before it is
        // looked up.
        idle();
        // The latest created dialog is taken as the sheet; the isShowing check makes the test fail
        // if it is not open.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void theManagerShowsBrandsStockAndThePendingHint() {
        // Brand rows show each brand's name with its stock, e.g. "12 台" for 拉卡拉 and "2 台" for 乐刷.
        TlMgBrandActivity manager = manager();
        String shown = listText(manager.mRecyclerView);
        // the free ones: two of 拉卡拉 wait in a transfer to the user; of 乐刷 one waits in a
        // return to the user, one went in a transfer and one in a return of the user's
        assertTrue(shown, shown.contains("拉卡拉") && shown.contains("12 台"));
        assertTrue(shown, shown.contains("乐刷") && shown.contains("2 台"));
        // The pending hint is a popup that appears later than the list, so the test waits for it
        // before reading its texts.
        Looping.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String hint = String.join("|", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        // Any "2" in the popup's joined texts passes, matching the two pending terminals counted
        // above.
        assertTrue(hint, hint.contains("2"));
        assertEquals(View.VISIBLE, manager.viewDot.getVisibility());
    }

    @Test
    public void aRowMenuOffersCardSettingCashBackAndCopy() {
        TerminalSelectFragment page = terminalsOf("拉卡拉");
        // The first sheet copies LD0000000001; the clipboard's first item must then contain that
        // SN.
        Dialog sheet = menuOf(page, "LD0000000001");
        tapText(sheet.getWindow().getDecorView(), "复制SN");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("LD0000000001"));

        // A fresh sheet is opened for each action, each time by tapping the SN again.
        sheet = menuOf(page, "LD0000000001");
        tapText(sheet.getWindow().getDecorView(), page.getString(R.string.terminal_yj_set));
        CashBackActivity cashBack = launched(CashBackActivity.class);
        // The cash-back screen gets the tapped terminal's id: "1" for LD0000000001, and below "2"
        // for LD0000000002 on the card screen.
        assertEquals("1", cashBack.terminalId);

        sheet = menuOf(page, "LD0000000002");
        tapText(sheet.getWindow().getDecorView(), page.getString(R.string.terminal_card_set));
        CardSetActivity card = launched(CardSetActivity.class);
        assertEquals("2", card.terminalId);
    }

    @Test
    public void aBrandWithoutCashBackOnlyCopies() {
        TerminalSelectFragment page = terminalsOf("乐刷");
        Dialog sheet = menuOf(page, "LK0000000001");
        String items = String.join("|", texts(sheet.getWindow().getDecorView()));
        assertTrue(items, items.contains("复制SN"));
        // For 乐刷 the sheet must hold the copy item and lack the cash-back item.
        assertFalse(items, items.contains(page.getString(R.string.terminal_yj_set)));
    }

    @Test
    public void setTheDepositCashBackTier() {
        TerminalSelectFragment page = terminalsOf("拉卡拉");
        tapText(menuOf(page, "LD0000000001").getWindow().getDecorView(), page.getString(R.string.terminal_yj_set));
        CashBackActivity cashBack = launched(CashBackActivity.class);
        RecyclerView tiers = cashBack.findViewById(R.id.recyclerView);
        // Three tiers load, along with the end date shown in timeTv.
        untilRows(tiers, 3);
        assertEquals("2026-12-31", ((TextView) cashBack.findViewById(R.id.timeTv)).getText().toString());
        tapRow(tiers, "押金199返199");
        cashBack.findViewById(R.id.loginBtn).performClick();
        Looping.until(cashBack::isFinishing);
        // shown() joins the latest toast and any showing prompt with "|", so the first part is the
        // toast text.
        assertEquals("设置成功", shown().split("\\|")[0]);
        // The chosen tier's id, 12, is written to the terminal's cash_back_id in the store.
        assertEquals("12", terminalBySn("LD0000000001").get("cash_back_id"));

        // reopened, the tier set shows chosen
        tapText(menuOf(page, "LD0000000001").getWindow().getDecorView(), page.getString(R.string.terminal_yj_set));
        CashBackActivity again = launched(CashBackActivity.class);
        RecyclerView shownTiers = again.findViewById(R.id.recyclerView);
        untilRows(shownTiers, 3);
        // Every row's selected state must equal whether its title is the chosen tier; the title
        // text is the assertion message.
        for (View row : rows(shownTiers)) {
            TextView title = row.findViewById(R.id.titleTv);
            assertEquals(title.getText().toString(), title.getText().toString().equals("押金199返199"), title.isSelected());
        }
    }

    @Test
    public void setTheCardFeeTier() {
        TerminalSelectFragment page = terminalsOf("拉卡拉");
        tapText(menuOf(page, "LD0000000002").getWindow().getDecorView(), page.getString(R.string.terminal_card_set));
        CardSetActivity card = launched(CardSetActivity.class);
        RecyclerView tiers = card.findViewById(R.id.recyclerView);
        untilRows(tiers, 3);
        tapRow(tiers, "刷卡费39元");
        card.findViewById(R.id.loginBtn).performClick();
        Looping.until(card::isFinishing);
        // The chosen card-fee tier's id, 22, is written to the terminal's card_id.
        assertEquals("22", terminalBySn("LD0000000002").get("card_id"));
    }

    @Test
    public void recordsFromAboveAndReturnsFromBelow() {
        TlMgBrandActivity manager = manager();
        ((View) manager.rightTv.getParent()).performClick();
        // The click is sent to rightTv's parent, and idle runs the work it posted before the
        // record screen is fetched.
        idle();
        TlMgRecordActivity records = launched(TlMgRecordActivity.class);
        // The record screen opens on the transfers-from-above tab; tapping "下级退回" brings up
        // ReciverRecordFragment.
        TlMgTransRecordFragment above = fragment(records, TlMgTransRecordFragment.class);
        untilRows(above.mRecyclerView, 1);
        String shown = listText(above.mRecyclerView);
        assertTrue(shown, shown.contains("陈总") && shown.contains("拉卡拉"));

        tapText(records.getWindow().getDecorView(), "下级退回");
        ReciverRecordFragment below = fragment(records, ReciverRecordFragment.class);
        untilRows(below.mRecyclerView, 1);
        shown = listText(below.mRecyclerView);
        assertTrue(shown, shown.contains("刘备") && shown.contains("乐刷"));
    }
}

/*
 * Drives one record's detail screen through the four status values and checks the amount label and
 * extra text that each shows, plus copying the record id by long press and the failure text for an
 * unknown id. It also opens the day deal list of 2024-12-05 and follows its bottom-bar export: the
 * mail dialog prefilled with the bound mailbox, a mailbox picked through MailboxActivity's result,
 * and the export stored in the in-memory backend. Further cases cover a mailbox removed after
 * login, a user with no mailbox, and the day platform list starting its mailbox pick for a result.
 * Each flow logs in first, then waits on screen text with Looping.until before asserting.
 */
package cn.yc.onepro.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.MailboxBean;
import cn.yc.onepro.module.homeDeal.activity.DayPlatformActivity;
import cn.yc.onepro.module.homeDeal.activity.DealDetailActivity;
import cn.yc.onepro.module.homeDeal.activity.RsDayDealDetailActivity;
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment;
import cn.yc.onepro.module.homeDeal.fragment.DayPlatformFragment;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxActivity;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxAddActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** One record's detail for each status; e-mailing a day's list. */
public class DetailMailTest extends DealTest {

    /**
     * Opens the detail through the router and returns the screen's joined texts, in which the
     * assertions expect a value followed by its label, as in "500.00|交易金额(元)|".
     */
    private String detail(String id, int status) {
        RouterUtils.getInstance().launchDealDetail(id, status); // a day list row's tap
        DealDetailActivity screen = opened(DealDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        // The wait needs both a non-empty title and the requested id on screen, so the returned
        // text belongs to the loaded record and not to a screen whose answer has not arrived yet.
        Looping.until(() -> !text(root, R.id.debtTitleTv).isEmpty() && texts(root).contains(id));
        return texts(root);
    }

    @Test
    public void recordDetailForEachStatusWithCopyableValues() {
        login("13800000001");
        // Status 1 is a deal, 2 a profit share, 3 an award and 4 a deduction, and each must show
        // its own amount label; T15001 is read twice, as a deal and as a profit.
        String deal = detail("T15001", 1);
        assertTrue(deal, deal.contains("500.00|交易金额(元)|") && deal.contains("王记便利店"));
        String profit = detail("T15001", 2);
        assertTrue(profit, profit.contains("2.50|分润金额(元)|"));
        String award = detail("A15026", 3);
        assertTrue(award, award.contains("50.00|奖励金额(元)|") && award.contains("激活奖励"));
        String deduct = detail("K15042", 4);
        assertTrue(deduct, deduct.contains("20.00|扣款金额(元)|") && deduct.contains("流量费"));

        // A fresh detail screen is opened to keep a live root for the long press, since detail()
        // returns only text.
        RouterUtils.getInstance().launchDealDetail("K15042", 4);
        DealDetailActivity screen = opened(DealDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        Looping.until(() -> texts(root).contains("K15042"));
        // find returns null when no TextView holds exactly "K15042", and this call would then
        // throw; the clipboard must afterwards hold just the id.
        find(root, "K15042").performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K15042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void recordDetailOfAnUnknownIdShowsTheFailure() {
        login("13800000001");
        // An id the backend does not have; the test passes only once the failure text appears, and
        // fails if Looping.until gives up.
        RouterUtils.getInstance().launchDealDetail("T99999", 1);
        DealDetailActivity screen = opened(DealDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        Looping.until(() -> texts(root).contains("记录不存在"));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * checking a view before its children and returning null when nothing matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The day deal list of 2024-12-05 of that user. */
    private DayDealFragment dayDeals(String mobile) {
        // Uses loginThroughMainPage rather than login, then waits for the date header of the first
        // DayDealFragment page to show the formatted day, which marks the list as loaded.
        loginThroughMainPage(mobile);
        RouterUtils.getInstance().launchDayDeal("2024-12-05");
        RsDayDealDetailActivity screen = opened(RsDayDealDetailActivity.class);
        DayDealFragment all = pages(screen, DayDealFragment.class).get(0);
        Looping.until(() -> text(all.requireView(), R.id.rsDateTv).equals("2024年12月05日"));
        return all;
    }

    @Test
    public void mailTheDayListToAPickedMailbox() {
        DayDealFragment list = dayDeals("13800000001");
        Activity screen = list.requireActivity();
        ((ViewGroup) list.requireView().findViewById(R.id.flBottom)).getChildAt(0).performClick();
        // Waits until the newest dialog is showing and holds the mailbox field, so the dialog
        // asserted on is the mail dialog itself.
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cashAccountFeeValueTv) != null);
        Dialog mail = ShadowDialog.getLatestDialog();
        // The mail dialog starts with the address of the mailbox bound to this user.
        assertEquals("zhangsan@example.com", text(mail.getWindow().getDecorView(), R.id.cashAccountFeeValueTv));

        // the mailbox field opens the mailbox list to pick another
        mail.findViewById(R.id.cashAccountFeeValueTv).performClick();
        // Tapping the mailbox field must start MailboxActivity for a result; the test then
        // delivers RESULT_OK with a MailboxBean under "SUN_EXTRA_ONE", and the dialog must show
        // the new address.
        ShadowActivity.IntentForResult pickMailbox = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MailboxActivity.class.getName(), pickMailbox.intent.getComponent().getClassName());
        MailboxBean other = new MailboxBean();
        other.id = "1502";
        other.email = "zs.home@example.com";
        shadowOf(screen).receiveResult(pickMailbox.intent, Activity.RESULT_OK, new Intent().putExtra("SUN_EXTRA_ONE", other));
        assertEquals("zs.home@example.com", text(mail.getWindow().getDecorView(), R.id.cashAccountFeeValueTv));

        // The send button's id comes from the cn.yc.ruika R class.
        mail.findViewById(cn.yc.ruika.R.id.loginBtn).performClick();
        // Sending is checked on the backend: the user's first deal_exports entry must carry the
        // day, the picked address and a count of 13.
        Looping.until(() -> !Backend.list(backend.user("13800000001").get("deal_exports")).isEmpty());
        Map<String, Object> sent = Backend.map(Backend.list(backend.user("13800000001").get("deal_exports")).get(0));
        assertEquals("2024-12-05", sent.get("data_time"));
        assertEquals("zs.home@example.com", sent.get("email"));
        assertEquals(13, ((Number) sent.get("count")).intValue());
    }

    @Test
    public void exportAfterTheLastMailboxWasDeletedShowsNoMailDialog() {
        // The mailbox list is emptied in the backend after the list has loaded, so the export tap
        // meets a state that no longer matches the login.
        DayDealFragment list = dayDeals("13800000001"); // bound to a mailbox at login
        Backend.list(backend.user("13800000001").get("mailboxes")).clear(); // deleted since
        // Collects throwables raised during the flow; the list must still be empty at the end.
        List<Throwable> thrown = thrown();
        ((ViewGroup) list.requireView().findViewById(R.id.flBottom)).getChildAt(0).performClick();
        // The newest dialog right after the tap is the loading dialog; once it closes, no mail
        // dialog may exist.
        Dialog loading = ShadowDialog.getLatestDialog();
        Looping.until(() -> !loading.isShowing());
        assertEquals(List.of(), thrown);
        assertNull(list.getMailDialog());
    }

    @Test
    public void withNoMailboxTheDialogLeadsToAddingOne() {
        // User 13800000002 has no mailbox, so the export tap opens a prompt rather than the mail
        // dialog.
        DayDealFragment list = dayDeals("13800000002");
        Activity screen = list.requireActivity();
        ((ViewGroup) list.requireView().findViewById(R.id.flBottom)).getChildAt(0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还没有设置默认邮箱，请先设置"));
        // Confirming the prompt must start MailboxAddActivity, and nothing is exported.
        ask.findViewById(R.id.dialogSureTv).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MailboxAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertTrue(Backend.list(backend.user("13800000002").get("deal_exports")).isEmpty());
    }

    @Test
    public void dayPlatformWithNoMailboxPicksOneForItsResult() {
        // Same no-mailbox prompt as above, but reached from the day platform list.
        loginThroughMainPage("13800000002"); // no mailbox bound
        RouterUtils.getInstance().launchDayPlatform("2024-12-05", "1");
        DayPlatformActivity screen = opened(DayPlatformActivity.class);
        View all = pages(screen, DayPlatformFragment.class).get(0).requireView();
        Looping.until(() -> text(all, R.id.rsDateTv).equals("2024年12月05日"));
        ((ViewGroup) all.findViewById(R.id.flBottom)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MailboxActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A request code other than -1 shows the pick was started for a result, not with a plain
        // start.
        assertTrue("started for its result", pick.requestCode != -1);
    }
}

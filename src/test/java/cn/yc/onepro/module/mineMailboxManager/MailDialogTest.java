/*
 * Covers sending one day's deal report by mail from the day-deal screen. The test opens the screen
 * through the router, finds the fragment for the all-deals tab, and taps its bottom action to show
 * MailDialog with the default mailbox. It picks another mailbox through a result-returning
 * MailboxActivity, which it builds and whose result it delivers back by hand. Then it confirms the
 * send and reads the export the backend stored.
 */
package cn.yc.onepro.module.mineMailboxManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeDeal.activity.RsDayDealDetailActivity;
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxActivity;
import cn.yc.onepro.module.mineMailboxManager.dialog.MailDialog;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** MailDialog: a day's deals sent to the default mailbox or to one picked from my mailboxes. */
public class MailDialogTest extends MineServiceTest {
    private static final String USER = "13800001901";

    @Test
    public void confirmSendingAReportToTheChosenMailbox() {
        loginUser(USER);
        // The router starts the activity, and next picks it up from a fresh host screen.
        RouterUtils.getInstance().launchDayDeal("2026-12-05");
        RsDayDealDetailActivity screen = next(host(), RsDayDealDetailActivity.class);
        // The tab fragments are created asynchronously, so the test polls until the all-deals tab
        // exists with its view.
        Looping.until(() -> allTab(screen) != null);
        DayDealFragment all = allTab(screen);
        ViewGroup bottom = all.getView().findViewById(R.id.flBottom);
        // The bottom bar is filled after the data loads, and its first child opens the mail
        // dialog.
        Looping.until(() -> bottom.getChildCount() > 0);
        tap(bottom.getChildAt(0));
        Looping.until(() -> ShadowDialog.getLatestDialog() instanceof MailDialog);
        Dialog mail = ShadowDialog.getLatestDialog();
        TextView to = mail.findViewById(R.id.cashAccountFeeValueTv);
        // The address field is filled with the user's default mailbox before anything is picked.
        assertEquals("wangwu@example.com", to.getText().toString());

        // another mailbox, picked from my mailboxes
        tap(to);
        // Tapping the address opens the mailbox list for a result, which Robolectric records but
        // does not launch.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(pick);
        // The list is built from the recorded intent, so it runs with the same pick-mode extras
        // the dialog sent.
        MailboxActivity boxes = Robolectric.buildActivity(MailboxActivity.class, pick.intent).setup().get();
        Looping.until(() -> rows(boxes) == 3);
        tap(row(boxes.findViewById(R.id.recyclerView), 2).itemView);
        // The result is passed back manually, and the dialog's address field updates from it.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(boxes).getResultCode(), shadowOf(boxes).getResultIntent());
        assertEquals("finance@example.org", to.getText().toString());

        tap(mail.findViewById(cn.yc.ruika.R.id.loginBtn));
        // Confirming stores the export on the user, and the first entry holds the chosen address
        // and the requested date.
        Looping.until(() -> backend.user(USER).get("deal_exports") != null);
        List<Object> sent = Backend.list(backend.user(USER).get("deal_exports"));
        Map<String, Object> export = Backend.map(sent.get(0));
        assertEquals("finance@example.org", export.get("email"));
        assertEquals("2026-12-05", export.get("data_time"));
    }

    /**
     * Returns null until a DayDealFragment with argument type "1" has a view, so Looping.until can
     * poll it.
     */
    private static DayDealFragment allTab(RsDayDealDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayDealFragment && f.getView() != null && f.getArguments() != null
                    && "1".equals(f.getArguments().getString("type"))) return (DayDealFragment) f;
        }
        return null;
    }
}

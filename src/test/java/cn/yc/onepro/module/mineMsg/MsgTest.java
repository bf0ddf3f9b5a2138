/*
 * Drives the message screens through Robolectric against a test backend, as one seeded user. Each
 * screen is reached either by taps from the mine tab or directly through RouterUtils. Each test
 * waits with Looping.until for the asynchronous loads, then checks what the views show and,
 * through backend.user, what the backend stored, such as a message's is_read flag or a settings
 * switch. open yields a message centre whose counts have loaded, and message looks up one stored
 * message by id.
 */
package cn.yc.onepro.module.mineMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.switchbutton.SwitchButton;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.mineMsg.activity.MsgActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgJsDetailActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgManagerActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgSystemActivity;
import cn.yc.onepro.module.webview.activity.AgreeWebActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.Map;

import org.junit.Test;

/** The message centre, broker and system messages, and the message settings. */
public class MsgTest extends MineServiceTest {
    /**
     * Every test acts as this seeded user, and message and the switch checks read this user's
     * record in the backend.
     */
    private static final String USER = "13800001901";

    /** The message centre as the mine page's bell opens it. */
    private MsgActivity open() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.msgLayout));
        MsgActivity screen = next(main, MsgActivity.class);
        // The unread count text is filled only after the load finishes, so waiting for it to be
        // non-empty keeps callers from asserting on the blank initial view.
        Looping.until(() -> !text(screen, R.id.msgTv).isEmpty());
        return screen;
    }

    /**
     * Scans the user's stored messages for the entry whose id equals the argument, comparing with
     * equals, so an id stored as a number would not match a String argument. If no entry matches,
     * it throws AssertionError naming the id instead of returning null.
     */
    private Map<String, Object> message(String id) {
        for (Object m : Backend.list(backend.user(USER).get("messages"))) {
            if (id.equals(Backend.map(m).get("id"))) return Backend.map(m);
        }
        throw new AssertionError(id);
    }

    @Test
    public void messageCentreWithUnreadCounts() {
        MsgActivity screen = open();
        // Both the broker and the system unread badges read 2 for this user's seeded messages.
        assertEquals("2", text(screen, R.id.msgTv));
        assertEquals("2", text(screen, R.id.msgSystemTv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.msgTv).getVisibility());
    }

    @Test
    public void brokerMessagesATapMarksItRead() {
        MsgActivity screen = open();
        tap(screen.findViewById(R.id.msgJsCl));
        MsgJsActivity js = next(screen, MsgJsActivity.class);
        // Waiting for the row count of three keeps the row checks from reading the list before its
        // adapter is filled.
        Looping.until(() -> rows(js) == 3);
        RecyclerView list = js.findViewById(R.id.recyclerView);
        assertEquals("您的下级赵六刷卡交易已入账", text(row(list, 0).itemView, R.id.nameTv));
        // The unread dot shows on the first row and is hidden on the third, which is already read.
        assertEquals(View.VISIBLE, row(list, 0).itemView.findViewById(R.id.viewDot).getVisibility());
        assertEquals(View.GONE, row(list, 2).itemView.findViewById(R.id.viewDot).getVisibility());
        // The tap hides the dot at once, before the detail screen is picked up. The backend's
        // is_read for message 19011 only turns to 1 after a request, so it is polled rather than
        // asserted.
        tap(row(list, 0).itemView);
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.viewDot).getVisibility());
        next(js, MsgJsDetailActivity.class);
        Looping.until(() -> Integer.valueOf(1).equals(message("19011").get("is_read")));
    }

    @Test
    public void brokerMessageDetail() {
        loginUser(USER);
        // Skips the list: the router launches the detail for message 19012 and next picks it up
        // from the host activity.
        RouterUtils.getInstance().launchMsgJsDetail("19012");
        MsgJsDetailActivity detail = next(host(), MsgJsDetailActivity.class);
        // One leading row plus two field rows. Row 1 pairs the serial-number label with its value.
        Looping.until(() -> rows(detail) == 1 + 2);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals("拉卡拉", text(row(list, 0).itemView, R.id.nameTv));
        assertEquals("机具SN", text(row(list, 1).itemView, R.id.nameTv));
        assertEquals("LKL00012345", text(row(list, 1).itemView, R.id.valueTv));
    }

    @Test
    public void systemMessagesATapMarksItReadAndOpensThePage() {
        MsgActivity screen = open();
        tap(screen.findViewById(R.id.systemMsgCl));
        MsgSystemActivity sys = next(screen, MsgSystemActivity.class);
        Looping.until(() -> rows(sys) == 3);
        RecyclerView list = sys.findViewById(R.id.recyclerView);
        assertEquals("费率调整公告", text(row(list, 1).itemView, R.id.nameTv));
        tap(row(list, 1).itemView);
        // Tapping a system message both sets its is_read to 1 in the backend and opens its page in
        // AgreeWebActivity, whose url extra is checked by its path suffix.
        Looping.until(() -> Integer.valueOf(1).equals(message("19015").get("is_read")));
        AgreeWebActivity page = next(sys, AgreeWebActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("mine/msg/rate.html"));
    }

    @Test
    public void messageSettingsAndTheSwitch() {
        loginUser(USER);
        // The system switch is turned off in the backend before the screen opens, so the screen
        // must show the stored states rather than defaults.
        backend.user(USER).put("sys_msg_switch", 0);
        RouterUtils.getInstance().launchMsgManager();
        MsgManagerActivity settings = next(host(), MsgManagerActivity.class);
        SwitchButton rate = settings.findViewById(R.id.rateSw);
        SwitchButton sys = settings.findViewById(R.id.sysSw);
        // Waiting for rate to become checked shows the settings have loaded. Only after that does
        // sys reading unchecked prove anything, since a switch that has not loaded also reads
        // unchecked.
        Looping.until(rate::isChecked);
        assertFalse(sys.isChecked());
        // Tapping the rate switch sends 0 to the backend as rate_msg_switch and leaves the switch
        // unchecked.
        tap(rate);
        Looping.until(() -> Integer.valueOf(0).equals(backend.user(USER).get("rate_msg_switch")));
        assertFalse(rate.isChecked());
    }
}

/*
 * Covers the mailbox list, opened through the router from a bare host activity in one of two
 * modes, and the screen for adding a mailbox. In pick mode a row tap returns the chosen mailbox as
 * the result; in manage mode rows can be deleted and new ones added. Every check reads the user's
 * stored mailboxes back from the backend, and the list starts with three entries.
 */
package cn.yc.onepro.module.mineMailboxManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.MailboxBean;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxActivity;
import cn.yc.onepro.module.mineMailboxManager.activity.MailboxAddActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My mailboxes: the list, picking one for sending, deleting one, adding one. */
public class MailboxTest extends MineServiceTest {
    /**
     * This user has three stored mailboxes.
     */
    private static final String USER = "13800001901";

    /**
     * Kept as a field so the activity started by the router can be found from the same host.
     */
    private Activity host;

    /** The mailbox list as the settings screen (type 0) or a report's send dialog (type 1) opens it. */
    private MailboxActivity open(int type) {
        loginUser(USER);
        host = host();
        RouterUtils.getInstance().launchMailBox(host, type);
        MailboxActivity screen = next(host, MailboxActivity.class);
        // The list fills asynchronously, so the tests wait for all three stored mailboxes.
        Looping.until(() -> rows(screen) >= 3);
        return screen;
    }

    private List<Object> stored() {
        // Reads the backend's list, not the screen, so the checks prove the change was saved.
        return Backend.list(backend.user(USER).get("mailboxes"));
    }

    @Test
    public void myMailboxesAndPickingOneForSending() {
        // Type 1 makes a row tap return its mailbox rather than open anything.
        MailboxActivity screen = open(1);
        // the list layout's title bar shows, with its title and back arrow, and leaves the list its room
        ComTitle title = screen.findViewById(R.id.comTitle);
        assertTrue(title.isShown() && title.getBackRl().isShown());
        assertEquals(screen.getString(R.string.title_mailbox), title.getTitle());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A list taller than its title bar shows the list was laid out with room below the title.
        assertTrue(list.getHeight() > title.getHeight());
        assertEquals(3, rows(list));
        assertEquals("家庭邮箱", text(row(list, 1).itemView, R.id.mailboxTitleTv));
        assertEquals("ww.home@example.net", text(row(list, 1).itemView, R.id.mailboxAddrTv));
        tap(row(list, 1).itemView);
        // The picked mailbox travels back as a serializable MailboxBean under SUN_EXTRA_ONE.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("ww.home@example.net", ((MailboxBean) result.getSerializableExtra("SUN_EXTRA_ONE")).email);
    }

    @Test
    public void deleteMailbox() {
        MailboxActivity screen = open(0);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Deleting the last row leaves two rows on screen and two in the store.
        tap(row(list, 2).itemView.findViewById(R.id.mailboxDeleteTv));
        Looping.until(() -> rows(list) == 2);
        assertEquals(2, stored().size());
        assertEquals(screen.getString(R.string.toast_success_mailbox_delete), ShadowToast.getTextOfLatestToast());
    }

    private MailboxAddActivity openAdd() {
        MailboxActivity screen = open(0);
        tap(screen.findViewById(R.id.addBtn));
        return next(screen, MailboxAddActivity.class);
    }

    private void fill(MailboxAddActivity add, String addr, String remark) {
        ((EditText) add.findViewById(R.id.mailboxAddrEt)).setText(addr);
        ((EditText) add.findViewById(R.id.mailboxDescEt)).setText(remark);
    }

    @Test
    public void addMailbox() {
        MailboxAddActivity add = openAdd();
        fill(add, "report@example.com", "报表");
        // Toggling the switch marks the new mailbox as the default.
        tap(add.findViewById(R.id.gestureSw));
        tap(add.findViewById(R.id.saveBtn));
        Looping.until(add::isFinishing);
        // The new mailbox is appended as the fourth entry with is_default 1, and the first entry
        // is no longer the default, so only one default remains.
        assertEquals(4, stored().size());
        Map<String, Object> box = Backend.map(stored().get(3));
        assertEquals("report@example.com", box.get("email"));
        assertEquals("报表", box.get("title"));
        assertEquals(1, box.get("is_default"));
        assertEquals(0, Backend.map(stored().get(0)).get("is_default"));
    }

    @Test
    public void addMailboxWithBadAddressShowsItsMsg() {
        MailboxAddActivity add = openAdd();
        // An address without '@' is rejected before saving, so the store still holds three
        // mailboxes.
        fill(add, "report.example.com", "报表");
        tap(add.findViewById(R.id.saveBtn));
        assertEquals("邮箱地址错误,请重新输入", prompt());
        assertEquals(3, stored().size());
    }

    @Test
    public void addMailboxWithEmptyRemarkShowsItsMsg() {
        MailboxAddActivity add = openAdd();
        // A remark of only a space counts as empty, and the remark prompt is shown.
        fill(add, "report@example.com", " ");
        tap(add.findViewById(R.id.saveBtn));
        assertEquals("请输入邮箱备注信息", prompt());
        assertEquals(3, stored().size());
    }
}

/*
 * Tests the Fq bill notices. They are reached from the message centre's bill entry, which must be
 * visible, and their list loads three notices. Tapping an unread notice hides its dot at once,
 * opens its detail and marks it read in the backend store. Reopening the list then shows it read.
 * The detail's top list has two rows and its bottom list three bill lines. Callers must log in
 * first, because openNotices does not.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.mineMsg.activity.MsgActivity;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdActivity;
import cn.yc.onepro.moduleFq.mineMsg.activity.FqMsgZdDetailActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/** The Fq bill notices (from the message centre) and a notice's detail. */
public class FqMsgZdTest extends FqTest {

    private FqMsgZdActivity openNotices() {
        RouterUtils.getInstance().launchMsg();
        MsgActivity centre = launched(MsgActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.zdCl).getVisibility());
        centre.findViewById(R.id.zdCl).performClick();
        FqMsgZdActivity notices = launched(FqMsgZdActivity.class);
        // Returns the list only once all three notices have loaded.
        Looping.until(() -> rows(notices.findViewById(R.id.recyclerView)) == 3);
        return notices;
    }

    @Test
    public void billNoticesTapMarksReadAndOpensDetail() {
        loginFq();
        FqMsgZdActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals("12月账单已出", text(first, R.id.nameTv));
        assertEquals("2026-12-01 08:00:00", text(first, cn.yc.ruika.R.id.timeTv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewDot).getVisibility());
        // Only the first notice is unread, so only it shows the dot.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.viewDot).getVisibility());

        first.performClick();
        // The dot is hidden on the list row as soon as it is tapped, before the server confirms
        // anything.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.viewDot).getVisibility());
        FqMsgZdDetailActivity detail = launched(FqMsgZdDetailActivity.class);
        // The read mark reaches the server asynchronously, so the test waits until notice N1's
        // is_read becomes 1.
        Looping.until(() -> stored("fq_notices", "N1").get("is_read").equals(1));
    }

    @Test
    public void billNoticeDetail() {
        loginFq();
        FqMsgZdActivity notices = openNotices();
        row(notices.findViewById(R.id.recyclerView), 0).performClick();
        FqMsgZdDetailActivity detail = launched(FqMsgZdDetailActivity.class);
        RecyclerView bottom = detail.findViewById(R.id.recyclerBottomView);
        Looping.until(() -> rows(bottom) == 3);
        assertEquals("1500.00", text(detail, R.id.debtTitleTv));
        assertEquals("账单明细", text(detail, R.id.titleBottomTv));
        RecyclerView top = detail.findViewById(R.id.recyclerView);
        assertEquals(2, rows(top));
        assertEquals("HK202610010001 第3期", text(row(bottom, 0), R.id.nameTv));
        assertEquals("300.00元", text(row(bottom, 0), R.id.valueTv));

        // read on the server too: the list opened again shows it read
        FqMsgZdActivity again = openNotices();
        // The reopened list loads from the server, so the hidden dot shows that the read mark was
        // stored.
        assertEquals(View.GONE, row(again.findViewById(R.id.recyclerView), 0).findViewById(R.id.viewDot).getVisibility());
    }
}

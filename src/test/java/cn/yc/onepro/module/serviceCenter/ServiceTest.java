/*
 * Tests the service centre reached from the mine tab. It covers the home screen with help
 * categories, the hotline and the user's superior with their call buttons, then the category and
 * question lists, an answer with a one-time rating, and the feedback form. open logs in the seeded
 * user and waits for the category grid before any test acts. Backend records are changed through
 * backend.user before a screen opens, to shape what it shows, and read through backend.user or
 * backend.store afterwards, to check what was sent. startedFromApp reads the next activity started
 * on the application, where the call intents are recorded.
 */
package cn.yc.onepro.module.serviceCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.serviceCenter.activity.ServiceActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceFeedbackActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpCateActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceHelpListDetailActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The service centre: its home, help categories and questions, an answer and its rating, feedback. */
public class ServiceTest extends MineServiceTest {
    private static final String USER = "13800001901";

    /** The service centre as the mine tab opens it. */
    private ServiceActivity open() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.fwLayout));
        ServiceActivity service = next(main, ServiceActivity.class);
        Looping.until(() -> rows(service) > 0);
        return service;
    }

    private Intent startedFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void serviceCentreHomeHelpHoursSuperiorCalls() {
        // CALL_PHONE is granted first, so the phone buttons start ACTION_CALL intents directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceActivity service = open();
        RecyclerView grid = service.findViewById(R.id.recyclerView);
        // Three categories. Tapping row 1 passes id 2, so category ids are not row indexes.
        assertEquals(3, rows(grid));
        assertEquals("机具问题", text(row(grid, 1).itemView, R.id.nameTv));
        assertEquals("工作日 9:00-18:00", text(service, R.id.rxValueTv));
        assertEquals(View.VISIBLE, service.findViewById(R.id.parentCl).getVisibility());
        assertEquals("赵六", text(service, R.id.sjValueTv));

        // The superior's phone button dials the superior's number, and the hotline button dials
        // the hotline.
        tap(service.findViewById(R.id.sjPhoneIv));
        Intent call = startedFromApp();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001902", call.getDataString());
        tap(service.findViewById(R.id.rxPhoneIv));
        assertEquals("tel:4000000000", startedFromApp().getDataString());

        tap(row(grid, 1).itemView);
        ServiceHelpListActivity list = next(service, ServiceHelpListActivity.class);
        assertEquals("2", list.getIntent().getStringExtra("id"));
    }

    @Test
    public void serviceCentreWithoutSuperiorHidesIt() {
        // Removing parent_id before opening leaves no superior, so the superior block is hidden.
        backend.user(USER).remove("parent_id");
        ServiceActivity service = open();
        assertEquals(View.GONE, service.findViewById(R.id.parentCl).getVisibility());
    }

    @Test
    public void helpCategories() {
        ServiceActivity service = open();
        tap(service.findViewById(R.id.sqDetailTv));
        ServiceHelpCateActivity cates = next(service, ServiceHelpCateActivity.class);
        // One leading row plus three categories. The last category, at row 3, passes id 3.
        Looping.until(() -> rows(cates) == 1 + 3);
        RecyclerView list = cates.findViewById(R.id.recyclerView);
        assertEquals("账户问题", text(row(list, 3).itemView, R.id.nameTv));
        tap(row(list, 3).itemView);
        ServiceHelpListActivity questions = next(cates, ServiceHelpListActivity.class);
        assertEquals("3", questions.getIntent().getStringExtra("id"));
    }

    private ServiceHelpListActivity questions() {
        ServiceActivity service = open();
        tap(row(service.findViewById(R.id.recyclerView), 0).itemView);
        ServiceHelpListActivity questions = next(service, ServiceHelpListActivity.class);
        // More than one row means questions have arrived beyond the leading row.
        Looping.until(() -> rows(questions) > 1);
        return questions;
    }

    @Test
    public void helpQuestionsInACategoryWithMorePages() {
        ServiceHelpListActivity questions = questions();
        RecyclerView list = questions.findViewById(R.id.recyclerView);
        // The first page holds one leading row and ten questions. Loading more adds two, so index
        // 12 holds the twelfth question.
        assertEquals(1 + 10, rows(list));
        assertEquals("如何绑定银行卡？", text(row(list, 1).itemView, R.id.nameTv));
        loadMore(questions);
        Looping.until(() -> rows(list) == 1 + 12);
        assertEquals("如何导出报表？", text(row(list, 12).itemView, R.id.nameTv));
    }

    @Test
    public void readAnAnswerAndRateItOnce() {
        ServiceHelpListActivity questions = questions();
        tap(row(questions.findViewById(R.id.recyclerView), 2).itemView);
        ServiceHelpListDetailActivity answer = next(questions, ServiceHelpListDetailActivity.class);
        // One leading row, then four answer rows, with row 1 repeating the question's title.
        Looping.until(() -> rows(answer) == 1 + 4);
        RecyclerView list = answer.findViewById(R.id.recyclerView);
        assertEquals("如何绑定银行卡？", text(row(list, 1).itemView, R.id.nameTv));
        View resolved = answer.findViewById(R.id.resolveIv);
        tap(resolved);
        // Marking the answer resolved selects the icon and stores a vote of 1 under question S102
        // in service_votes.
        Looping.until(resolved::isSelected);
        Map<String, Object> votes = Backend.map(backend.user(USER).get("service_votes"));
        assertEquals("1", votes.get("S102"));
        // A second rating, for unresolved, changes nothing: the votes still hold one entry of 1,
        // so each question is rated once.
        tap(answer.findViewById(R.id.noResolveIv));
        assertEquals(1, votes.size());
        assertEquals("1", votes.get("S102"));
    }

    private ServiceFeedbackActivity feedback() {
        ServiceActivity service = open();
        tap(service.findViewById(R.id.answerFeedBackTv));
        return next(service, ServiceFeedbackActivity.class);
    }

    @Test
    public void submitAComplaintOrFeedback() {
        ServiceFeedbackActivity feedback = feedback();
        ((EditText) feedback.findViewById(R.id.refuseEt)).setText("提现到账太慢了");
        // The counter shows typed characters out of 180, so the seven-character text gives 7/180.
        assertEquals("7/180", text(feedback, R.id.tbLineTv));
        ((EditText) feedback.findViewById(R.id.loginPhoneEt)).setText("13800001901");
        // Submitting stores the content with user_id 1901 in service_feedbacks and finishes the
        // screen.
        tap(feedback.findViewById(R.id.loginBtn));
        Looping.until(feedback::isFinishing);
        List<Object> stored = Backend.list(backend.store().get("service_feedbacks"));
        assertEquals(1, stored.size());
        assertEquals("提现到账太慢了", Backend.map(stored.get(0)).get("content"));
        assertEquals("1901", Backend.map(stored.get(0)).get("user_id"));
    }

    @Test
    public void feedbackWithEmptyContentShowsItsMsg() {
        ServiceFeedbackActivity feedback = feedback();
        // Submitting empty content shows a prompt and sends nothing, so service_feedbacks stays
        // absent.
        tap(feedback.findViewById(R.id.loginBtn));
        assertEquals(feedback.getString(R.string.toast_pl_edit_feedback), prompt());
        assertTrue(backend.store().get("service_feedbacks") == null);
        assertNotNull(feedback);
    }
}

package cn.yc.onepro.module.homeWait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.module.homeTrans.activity.TransRecordDetailActivity;
import cn.yc.onepro.module.homeWait.activity.WaitActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/** The to-do list (the home page's 待办事项 row opens it). */
public class WaitTest extends TerminalAppTest {

    @Test
    public void theToDoList() {
        MainActivity main = loginThroughMainPage("13800000001");
        String debt = String.valueOf(backend.user("13800000001").get("arrears_money"));
        // the home page's row counts what the list lists: the debt, a transfer and a return
        Looping.until(() -> main.findViewById(R.id.waitTv) != null);
        TextView todo = main.findViewById(R.id.waitTv);
        assertEquals(main.getString(R.string.home_wait_deal, "3"), todo.getText().toString());
        ((View) todo.getParent()).performClick();
        WaitActivity wait = launched(WaitActivity.class);
        untilRows(wait.mRecyclerView, 2);
        String shown = listText(wait.mRecyclerView);
        // the failed deduction of the user's debt as stored, the transfer from 陈总 and the return from 刘备
        assertTrue(shown, shown.contains("欠款" + debt));
        assertTrue(shown, shown.contains("陈总") && shown.contains("刘备"));

        RecyclerView terminals = null;
        for (View row : rows(wait.mRecyclerView)) {
            if (String.join("|", texts(row)).contains("陈总")) terminals = row.findViewById(cn.yc.ruika.R.id.recyclerView);
        }
        tapRow(terminals, "陈总");
        TransRecordDetailActivity detail = detail(wait, TransRecordDetailActivity.class, "待处理");
    }

    @Test
    public void anInstalmentUserSeesHisRepaymentDay() {
        loginWithBase("13800000002");
        RouterUtils.getInstance().launchWait();
        WaitActivity wait = launched(WaitActivity.class);
        untilRows(wait.mRecyclerView, 1);
        String shown = listText(wait.mRecyclerView);
        assertTrue(shown, shown.contains("15"));
    }
}

/*
 * Drives the team tab of the main page under Robolectric, against the test backend's user 1001.
 * Each test builds the main page through the base class and posts the page-selection event to land
 * on the team half or the merchant half. It then waits with Looping.until for each list to fill
 * before reading its texts. The class tests read the header figures and the rows of the four class
 * summaries. The list tests tap a class row, follow the started screen with next, page its list
 * once through loadMore and open a row's detail.
 */
package cn.yc.onepro.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import cn.yc.onepro.R;
import cn.yc.onepro.event.MessageBottomPosEvent;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.activity.MemDetailActivity;
import cn.yc.onepro.module.team.activity.mem.ComListActivity;
import cn.yc.onepro.module.team.activity.team.TeamChildListActivity;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.module.team.fragment.team.TeamChildFragment;
import cn.yc.onepro.module.team.fragment.TeamFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComClassifyFragment;
import cn.yc.onepro.module.team.fragment.commercial.ComMerFragment;
import cn.yc.onepro.module.team.fragment.team.TeamClassifyFragment;
import cn.yc.onepro.testing.Looping;


import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The team tab, its two class summaries, the members and merchants of a class. */
public class TeamTabTest extends TeamTest {

    /** The home page's 商户 shortcut: the main page's event picks the team tab's second page. */
    private TeamFragment teamTab(MainActivity main, int page) {
        // pos 1 selects the bottom tab that holds TeamFragment, and posChild selects the page
        // inside it: the tests pass 0 to reach TeamClassifyFragment and 1 to reach
        // ComClassifyFragment.
        MessageBottomPosEvent event = new MessageBottomPosEvent();
        event.pos = 1;
        event.posChild = page;
        EventBus.getDefault().post(event);
        // Running the main looper for 300 ms lets whatever the event's handling posts there run
        // before the fragment is looked up.
        idle(300);
        return fragment(main, TeamFragment.class);
    }

    @Test
    public void teamTabOpensThePageTheEventNames() {
        MainActivity main = main();
        TeamFragment team = teamTab(main, 1);
        // The pager and the tab strip must both follow posChild 1, and the titles fix the order:
        // team first, merchants second.
        assertEquals(1, team.viewPager.getCurrentItem());
        assertEquals(1, team.xTabLayout.getCurrentTab());
        assertEquals(List.of("团队", "商户"), team.getTitleRes());

        // The strip and the pager are set separately, so going back to page 0 takes both calls,
        // and the short idle lets the change settle before the strip is read.
        team.xTabLayout.setCurrentTab(0);
        team.viewPager.setCurrentItem(0);
        idle(100);
        assertEquals(0, team.xTabLayout.getCurrentTab());
    }

    @Test
    public void teamClassesCountTheMembersAndSearch() {
        MainActivity main = main();
        teamTab(main, 0);
        TeamClassifyFragment classes = fragment(main, TeamClassifyFragment.class);
        // Four rows arrive only once the class answer is in, so waiting on the count keeps the
        // header figures from being read too early.
        Looping.until(() -> classes.mAdapter.getData().size() == 4);
        // 1001's eleven members: 170300.00 dealt, 12 terminals active
        assertEquals("170300.00", classes.agentLeftTv.getText().toString());
        assertEquals("12", classes.agentRightTv.getText().toString());
        List<String> shown = rows(classes.mRecyclerView);
        // The assertion message lists every text shown, so a failure reports what the rows held;
        // containsAll ignores order, so labels and counts are not tied in pairs.
        assertTrue(shown.toString(), shown.containsAll(List.of("全部成员", "11", "新增成员", "4", "活跃成员", "5", "沉睡成员", "2")));
        assertTrue(shown.contains("注意事项：团队分类统计数据截止到昨日"));

        // The search runs on the editor's search action, not on typing, so the text is set first
        // and the action fired after; the wait then watches the first row's count become 1.
        classes.agentSearchEt.setText("刘");
        classes.agentSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Looping.until(() -> classes.mAdapter.getData().get(0).count == 1);
        // With the filter on, the dealt figure shrinks to 58200.00 and the third class holds no
        // one.
        assertEquals("58200.00", classes.agentLeftTv.getText().toString());
        assertEquals(0, classes.mAdapter.getData().get(2).count);
    }

    @Test
    public void membersOfAClassPageAndOpenTheDetail() {
        MainActivity main = main();
        teamTab(main, 0);
        TeamClassifyFragment classes = fragment(main, TeamClassifyFragment.class);
        Looping.until(() -> classes.mAdapter.getData().size() == 4);
        // Adapter positions count the header views, so headerLayoutCount is the first class row.
        tapRow(classes.mRecyclerView, classes.mAdapter.getHeaderLayoutCount());
        TeamChildListActivity list = next(main, TeamChildListActivity.class);
        TeamChildFragment members = fragment(list, TeamChildFragment.class);
        // The first page brings at least ten members, and one pull for more brings the total to
        // eleven.
        Looping.until(() -> members.mAdapter.getData().size() >= 10);
        loadMore(members.mRefreshLayout, () -> members.mAdapter.getData().size() == 11);
        // row stays -1 unless a member has id 1601, and with several matches the last one wins.
        int row = -1;
        for (int i = 0; i < members.mAdapter.getData().size(); i++) {
            if ("1601".equals(members.mAdapter.getData().get(i).id)) row = i;
        }
        assertTrue(rows(members.mRecyclerView).contains("刘备"));
        assertEquals(1, members.mAdapter.getData().get(row).is_new);
        // the team page's figures, and the team (12) that 刘备's detail shows
        assertEquals("170300.00", members.agentLeftTv.getText().toString());
        assertEquals("12", members.agentRightTv.getText().toString());
        // The row text is built from the string resource with the team count and 刘备's figure, so
        // the test formats it the same way instead of matching a literal.
        assertTrue(rows(members.mRecyclerView).contains(list.getString(R.string.team_desc_home, "12", "58200.00")));

        // The header count is added again because row indexes the data list, not the adapter.
        tapRow(members.mRecyclerView, members.mAdapter.getHeaderLayoutCount() + row);
        TeamDetailActivity detail = next(list, TeamDetailActivity.class);
        Looping.until(() -> "刘备".equals(text(detail, R.id.agentUserNameTv)));
        // Opening the detail clears the new mark in the list's own data, so the same row now reads
        // 0.
        assertEquals(0, members.mAdapter.getData().get(row).is_new);
    }

    @Test
    public void merchantClassesCountTheMerchants() {
        MainActivity main = main();
        teamTab(main, 1);
        ComClassifyFragment classes = fragment(main, ComClassifyFragment.class);
        Looping.until(() -> classes.mAdapter.getData().size() == 4);
        // December's deals of 1001's merchants, and the one terminal activated in December
        assertEquals("1680.40", classes.agentLeftTv.getText().toString());
        assertEquals("1", classes.agentRightTv.getText().toString());
        List<String> shown = rows(classes.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("全部商户", "6", "已激活", "4", "未激活", "2", "今日新增", "1")));
    }

    @Test
    public void merchantsOfAClassPageAndOpenTheDetail() {
        MainActivity main = main();
        teamTab(main, 1);
        ComClassifyFragment classes = fragment(main, ComClassifyFragment.class);
        Looping.until(() -> classes.mAdapter.getData().size() == 4);
        tapRow(classes.mRecyclerView, classes.mAdapter.getHeaderLayoutCount());
        ComListActivity list = next(main, ComListActivity.class);
        ComMerFragment merchants = fragment(list, ComMerFragment.class);
        // The first page shows at least five merchants, with the terminal type, SN and amount
        // lines the rows display.
        Looping.until(() -> merchants.mAdapter.getData().size() >= 5);
        List<String> shown = rows(merchants.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("便利店小王", "终端类型：拉卡拉", "SN: SN10000001", "750.50")));

        // The one extra merchant comes with the second page and lands at index 5, after the first
        // page's rows.
        loadMore(merchants.mRefreshLayout, () -> merchants.mAdapter.getData().size() == 6);
        assertEquals("奶茶店阿郑", merchants.mAdapter.getData().get(5).nickname);

        tapRow(merchants.mRecyclerView, merchants.mAdapter.getHeaderLayoutCount());
        MemDetailActivity detail = next(list, MemDetailActivity.class);
        // The wait accepts either name, so it passes whichever of the two the detail screen shows.
        Looping.until(() -> texts(detail.getWindow().getDecorView()).contains("王小明便利店")
                || texts(detail.getWindow().getDecorView()).contains("便利店小王"));
    }
}

package cn.yc.onepro.module.team;

import static cn.yc.onepro.testing.backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamActivity;
import cn.yc.onepro.module.team.activity.team.MonthTeamDayActivity;
import cn.yc.onepro.module.team.activity.team.TeamBaseInfoActivity;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A team member's detail (J6), alias (J7), month by day (J8), and the team's months (J9). */
public class TeamMemberTest extends TeamTest {

    /** The member's detail as a J4 row opens it. */
    private TeamDetailActivity detail(MainActivity main, String id, String name) {
        RouterUtils.getInstance().launchTeamDetail(0, id);
        TeamDetailActivity detail = next(main, TeamDetailActivity.class);
        Looping.until(() -> name.equals(text(detail, R.id.agentUserNameTv)));
        return detail;
    }

    private Map<String, Object> member(String id) {
        for (Object u : (List<?>) backend.store().get("users")) {
            if (id.equals(map(u).get("id"))) return map(u);
        }
        return null;
    }

    @Test
    public void j6MemberDetailShowsTheStoredMember() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        assertEquals("团队代理", text(detail, R.id.memPostIv));
        assertEquals("13800001601", text(detail, R.id.agentPhoneTv));
        assertEquals("58200.00", text(detail, R.id.memMonthDealValueTv));
        assertEquals("3/12", text(detail, R.id.teamPeopleNumValueTv));
        assertEquals("5/20", text(detail, R.id.teamPeopleActiveValueTv));
        assertEquals("8/30", text(detail, R.id.teamPeopleInventoryValueTv));
        assertEquals("1200.00", text(detail, R.id.teamArrearsMoneyTv));
        assertEquals("刘备", text(detail, R.id.teamAuthValueTv));

        // a direct merchant with an alias and no real name
        TeamDetailActivity other = detail(main(), "1602", "二哥");
        assertEquals("直营商户", text(other, R.id.memPostIv));
        assertTrue(!other.findViewById(R.id.teamAuthIv).isShown());
    }

    @Test
    public void j7AliasIsStoredAndShownOnTheDetail() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        tap(detail.findViewById(R.id.tvDetailEdit));
        TeamBaseInfoActivity info = next(detail, TeamBaseInfoActivity.class);
        EditText name = info.findViewById(R.id.infoNameEt);
        assertEquals("刘备", name.getText().toString());
        name.setText("五哥");
        tap(info.findViewById(R.id.save));
        Looping.until(info::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("五哥", member("1601").get("other_nickname"));
        assertEquals("五哥", text(detail, R.id.agentUserNameTv));
    }

    @Test
    public void j7ChecksAnEmptyAndAnUnchangedAlias() {
        TeamDetailActivity detail = detail(main(), "1602", "二哥");
        tap(detail.findViewById(R.id.tvDetailEdit));
        TeamBaseInfoActivity info = next(detail, TeamBaseInfoActivity.class);
        EditText name = info.findViewById(R.id.infoNameEt);
        tap(info.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("系统未检测到修改"));
        name.setText("  ");
        tap(info.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("请输入备注名"));
        assertEquals("二哥", member("1602").get("other_nickname"));
    }

    @Test
    public void j8MemberMonthsByDay() {
        TeamDetailActivity detail = detail(main(), "1601", "刘备");
        tap(detail.findViewById(R.id.memDetailPeopleTv));
        MonthTeamDayActivity days = next(detail, MonthTeamDayActivity.class);
        // December, the newest month, is picked: 2500 + 1500 + 700
        Looping.until(() -> days.getBarAdapter().getData().size() == 3 && days.mAdapter.getData().size() == 2);
        assertEquals("4700.00", days.monthTv.getText().toString());
        List<String> shown = rows(days.mRecyclerView);
        assertTrue(shown.toString(), shown.contains("2026-12-06"));

        tapRow(days.getBarAdapter().getRecyclerView(), 0);
        Looping.until(() -> "2026-10-03".equals(days.mAdapter.getData().get(0).title) && days.mAdapter.getData().size() == 1);
        assertEquals("5000.00", days.monthTv.getText().toString());
    }

    @Test
    public void j9TeamMonthsPerMember() {
        MainActivity main = main();
        RouterUtils.getInstance().launchMonthTeam();
        MonthTeamActivity months = next(main, MonthTeamActivity.class);
        // the team's December: 4700 + 900 + 1800 + 600 + 350 + 120, by six members over two pages
        Looping.until(() -> months.mAdapter.getData().size() >= 5);
        assertEquals("8470.00", months.monthTv.getText().toString());
        List<String> shown = rows(months.mRecyclerView);
        assertTrue(shown.toString(), shown.contains("刘备"));
        loadMore(months.mRefreshLayout, () -> months.mAdapter.getData().size() == 6);
    }
}

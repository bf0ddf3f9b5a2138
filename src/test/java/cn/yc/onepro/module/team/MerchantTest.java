package cn.yc.onepro.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.activity.DealRateDetailActivity;
import cn.yc.onepro.module.team.activity.DealRateRecordActivity;
import cn.yc.onepro.module.team.activity.MemDetailActivity;
import cn.yc.onepro.module.team.activity.MonthDayDealActivity;
import cn.yc.onepro.module.team.activity.MonthDealActivity;
import cn.yc.onepro.testing.Looping;

import java.util.List;

import org.junit.Test;

/** Merchant months (J10, J11), a merchant's detail (J12), a terminal's rate records (J14, J15). */
public class MerchantTest extends TeamTest {

    /** Merchant m1's detail as a J5 row opens it. */
    private MemDetailActivity detail(MainActivity main) {
        RouterUtils.getInstance().launchMemDetail(0, "m1");
        MemDetailActivity detail = next(main, MemDetailActivity.class);
        Looping.until(() -> "便利店小王".equals(text(detail, R.id.agentUserNameTv)));
        return detail;
    }

    @Test
    public void j10MerchantMonthsPerMerchant() {
        MainActivity main = main();
        RouterUtils.getInstance().launchMonth();
        MonthDealActivity months = next(main, MonthDealActivity.class);
        // December's merchants: m1 750.50 (2 deals), m3, m4, m6
        Looping.until(() -> months.mAdapter.getData().size() == 4);
        assertEquals("1680.40", months.monthTv.getText().toString());
        assertEquals("750.50", months.mAdapter.getData().get(0).transaction);
        assertEquals("2", months.mAdapter.getData().get(0).transaction_number);
        assertTrue(texts(months.mRecyclerView).contains("便利店小王"));
    }

    @Test
    public void j12MerchantDetailAndJ11ItsDays() {
        MemDetailActivity detail = detail(main());
        assertEquals("13900000001", text(detail, R.id.agentPhoneTv));
        assertEquals("750.50", text(detail, R.id.memMonthDealValueTv));
        assertEquals("拉卡拉", text(detail, R.id.memBrandValueTv));
        assertEquals("SN10000001", text(detail, R.id.memSnValueTv));
        assertEquals("M8800001", text(detail, R.id.memNumberValueTv));
        assertEquals("已激活", text(detail, R.id.memActiveValueTv));

        detail.findViewById(R.id.mem_deal).performClick();
        MonthDayDealActivity days = next(detail, MonthDayDealActivity.class);
        Looping.until(() -> days.mAdapter.getData().size() == 2);
        List<String> shown = texts(days.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("2026-12-03", "450.50", "2026-12-08", "300.00")));
    }

    @Test
    public void j14RateRecordsPageAndJ15OpenARefusedOne() {
        MainActivity main = main();
        RouterUtils.getInstance().launchDealRateRecord("t1");
        DealRateRecordActivity records = next(main, DealRateRecordActivity.class);
        Looping.until(() -> records.mAdapter.getData().size() == 5);
        assertTrue(texts(records.mRecyclerView).contains("SN:SN10000001"));
        records.mRefreshLayout.autoLoadMore(0);
        Looping.until(() -> records.mAdapter.getData().size() == 6);

        tapRow(records.mRecyclerView, 2);
        DealRateDetailActivity detail = next(records, DealRateDetailActivity.class);
        Looping.until(() -> "费率低于平台下限".equals(text(detail, R.id.drRefuseReasonTv)));
        assertEquals("拉卡拉", text(detail, R.id.drBrandValueTv));
        assertEquals("便利店小王", text(detail, R.id.drNameTv));
        assertTrue(detail.findViewById(R.id.drRefuseLl).isShown());
    }
}

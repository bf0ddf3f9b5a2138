/*
 * Binds merchant "m2" to a terminal through the bind screen and its picker screens, then checks
 * what the test backend's store saved. bind() logs in, opens the screen through the router and
 * waits for the merchant's name. Each picker is opened for a result, and its answer is handed back
 * with handBack before the next step reads the bind screen. Submitting checks for a brand first
 * and then for a terminal.
 */
package cn.yc.onepro.module.memBind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.module.homeTrans.activity.CardSetActivity;
import cn.yc.onepro.module.homeTrans.activity.CashBackActivity;
import cn.yc.onepro.module.memBind.activity.MemBindActivity;
import cn.yc.onepro.module.memBind.activity.MemTerminalSelectActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.Map;

import org.junit.Test;

/** Bind a merchant to a terminal (the merchant list's 绑定 button opens it). */
public class MemBindTest extends TerminalAppTest {

    private MemBindActivity bind() {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchBindMem("m2", 1);
        MemBindActivity bind = launched(MemBindActivity.class);
        untilScreen(bind, "水果摊老李");
        return bind;
    }

    /**
     * A linear search of the store's team_merchants by id. It returns null when no row matches, so
     * a later get on the result throws.
     */
    private Map<String, Object> merchant(String id) {
        for (Object o : Backend.list(backend.store().get("team_merchants"))) {
            if (id.equals(Backend.map(o).get("id"))) return Backend.map(o);
        }
        return null;
    }

    @Test
    public void bindAMerchantToATerminal() {
        MemBindActivity bind = bind();
        bind.findViewById(R.id.transBrandLl).performClick();
        TerminalBrandActivity brands = forResult(bind, TerminalBrandActivity.class);
        // The brand list holds two brands.
        untilRows(brands.mRecyclerView, 2);
        tapRow(brands.mRecyclerView, "拉卡拉");
        handBack(bind, brands);

        bind.findViewById(R.id.bdSelectMachineLl).performClick();
        MemTerminalSelectActivity terminals = forResult(bind, MemTerminalSelectActivity.class);
        // Ten terminals show before searching; searching the number leaves one row.
        untilRows(terminals.mRecyclerView, 10);
        EditText search = terminals.agentSearchEt;
        search.setText("0000000007");
        // The search action is fired as the keyboard's search key would fire it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Looping.until(() -> rows(terminals.mRecyclerView).size() == 1);
        tapRow(terminals.mRecyclerView, "LD0000000007");
        handBack(bind, terminals);
        assertEquals("LD0000000007", ((TextView) bind.findViewById(R.id.bdSelectMachineTv)).getText().toString());

        // the brand has deposit and card-fee tiers: chosen on their screens in binding mode
        Looping.until(() -> bind.findViewById(R.id.memCashPledgeCl).getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.memCashPledgeCl).performClick();
        CashBackActivity cash = forResult(bind, CashBackActivity.class);
        RecyclerView cashTiers = cash.findViewById(R.id.recyclerView);
        untilRows(cashTiers, 3);
        tapRow(cashTiers, "免押金");
        // loginBtn confirms the chosen tier and finishes the screen with it.
        cash.findViewById(R.id.loginBtn).performClick();
        handBack(bind, cash);
        bind.findViewById(R.id.memCardPledgeCl).performClick();
        CardSetActivity card = forResult(bind, CardSetActivity.class);
        RecyclerView cardTiers = card.findViewById(R.id.recyclerView);
        untilRows(cardTiers, 3);
        tapRow(cardTiers, "刷卡费0元");
        card.findViewById(R.id.loginBtn).performClick();
        handBack(bind, card);
        String shown = all(bind);
        assertTrue(shown, shown.contains("免押金") && shown.contains("刷卡费0元"));
        // the rates of the brand for the merchant
        untilScreen(bind, "0.60");

        bind.findViewById(R.id.submit_tv).performClick();
        // The screen finishes only once the backend has accepted the binding.
        Looping.until(bind::isFinishing);
        Map<String, Object> m = merchant("m2");
        assertEquals("1", m.get("is_bind"));
        assertEquals("1", m.get("brand_id"));
        assertEquals("LD0000000007", m.get("terminal_sn"));
        // The ids of the chosen deposit and card-fee tiers are stored on the merchant, and the
        // terminal points back to it.
        assertEquals("13", m.get("brand_reward_conf_id"));
        assertEquals("21", m.get("flowcard_brand_reward_conf_id"));
        assertEquals("m2", terminalBySn("LD0000000007").get("merchant_id"));
    }

    @Test
    public void commitChecksBrandAndTerminal() {
        MemBindActivity bind = bind();
        // With nothing picked, submit asks for the brand. Opening the terminal picker asks for the
        // brand too, since it needs one first.
        bind.findViewById(R.id.submit_tv).performClick();
        untilShown(bind.getString(R.string.toast_pl_select_brand));
        // Each prompt is closed before the next tap so that the next prompt can show.
        closePrompt();
        bind.findViewById(R.id.bdSelectMachineLl).performClick();
        untilShown(bind.getString(R.string.toast_pl_select_brand));
        closePrompt();
        bind.findViewById(R.id.transBrandLl).performClick();
        TerminalBrandActivity brands = forResult(bind, TerminalBrandActivity.class);
        untilRows(brands.mRecyclerView, 2);
        tapRow(brands.mRecyclerView, "乐刷");
        handBack(bind, brands);
        // With a brand chosen, submit now asks for the terminal.
        bind.findViewById(R.id.submit_tv).performClick();
        untilShown(bind.getString(R.string.toast_pl_select_terminal));
    }
}

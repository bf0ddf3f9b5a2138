package cn.yc.onepro.module.mineBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.BankListBean;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankAddActivity;
import cn.yc.onepro.module.mineBank.activity.BankBindActivity;
import cn.yc.onepro.module.mineBank.activity.BranchSearchActivity;
import cn.yc.onepro.module.mineBank.activity.UnBindActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My bank cards: the list, adding a card in two steps, the branch search. */
public class BankCardsTest extends MineAppTest {

    private BankActivity myCards(String mobile) {
        login(mobile);
        MainActivity main = mineTab();
        tap(main, R.id.bankLayout);
        return next(main, BankActivity.class);
    }

    /** The list's footer: the add-a-card row, inside the adapter's footer layout. */
    private static View footer(RecyclerView list) {
        return ((android.view.ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
    }

    private List<Object> storedCards(String mobile) {
        return Backend.list(backend.user(mobile).get("bank_cards"));
    }

    @Test
    public void myBankCardsListAddUnbind() {
        BankActivity bank = myCards("13800001801");
        RecyclerView list = untilRows(bank, 3);
        assertEquals(List.of("中国工商银行", "储蓄卡", "****  ****  **** 0123"), texts(list.getChildAt(0)).subList(0, 3));
        assertEquals("中国建设银行", texts(list.getChildAt(1)).get(0));

        tap(list.getChildAt(0));
        UnBindActivity unbind = next(bank, UnBindActivity.class);
        assertEquals("中国工商银行", text(unbind, R.id.bankNameTv));

        tap(footer(list));
        next(bank, BankAddActivity.class);
    }

    @Test
    public void addingACardAsksAnUnverifiedUserToVerify() {
        BankActivity bank = myCards("13800001802");
        tap(footer(untilRows(bank, 1)));
        assertEquals(bank.getString(R.string.dialog_auth_one), dialogText());
        confirm();
        next(bank, AuthNewActivity.class);
    }

    private BankAddActivity addCard() {
        BankActivity bank = myCards("13800001801");
        tap(footer(untilRows(bank, 3)));
        return next(bank, BankAddActivity.class);
    }

    @Test
    public void addACardStepOneCardNumber() {
        BankAddActivity add = addCard();
        ((EditText) add.findViewById(R.id.bankNumEt)).setText("6222 0299 8877 6655 443");
        ((EditText) add.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(add, R.id.nextBtn);
        Looping.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        BankBindActivity bind = next(add, BankBindActivity.class);
        assertEquals("中国工商银行   储蓄卡", text(bind, R.id.bankNameValueTv));
        assertEquals("13800001801", text(bind, R.id.bankPhoneEt));
    }

    @Test
    public void addACardStepOneChecks() {
        BankAddActivity add = addCard();
        EditText num = add.findViewById(R.id.bankNumEt);
        EditText phone = add.findViewById(R.id.bankPhoneEt);
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_pl_add_bank);
        num.setText("62220212345");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_pl_check_bank);
        num.setText("6222021234567890999");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_phone_empty);
        phone.setText("1380000");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_phone_error);
        num.setText("9999021234567890999");
        phone.setText("13800001801");
        tap(add, R.id.nextBtn);
        untilToast("不支持该银行卡");
        assertEquals(null, shadowOf(add).peekNextStartedActivity());
    }

    /** Step 2 of adding the card 6222 0299 8877 6655 443, reached through step 1. */
    private BankBindActivity bindStep() {
        BankAddActivity add = addCard();
        ((EditText) add.findViewById(R.id.bankNumEt)).setText("6222 0299 8877 6655 443");
        ((EditText) add.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(add, R.id.nextBtn);
        Looping.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        return next(add, BankBindActivity.class);
    }

    private static void pickRegion(BankBindActivity bind) {
        tap(bind, R.id.bankProvideBtn);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv));
    }

    /** Picks the branch on the branch search screen, as its answer comes back to the bind screen. */
    private BranchSearchActivity searchBranch(BankBindActivity bind) {
        tap(bind, R.id.bankBranchValueTv);
        return next(bind, BranchSearchActivity.class);
    }

    private static void returnResult(Activity from, Activity to, int requestCode) {
        Intent result = shadowOf(from).getResultIntent();
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(new Intent(), shadowOf(from).getResultCode(), result);
    }

    @Test
    public void addACardStepTwoBind() {
        BankBindActivity bind = bindStep();
        Looping.until(() -> !text(bind, R.id.loginAgeTv).isEmpty());
        pickRegion(bind);
        assertEquals("北京-北京市", text(bind, R.id.bankProvideTv));
        BranchSearchActivity search = searchBranch(bind);
        RecyclerView rows = untilRows(search, 10);
        tap(rows.getChildAt(1));
        Intent picked = shadowOf(search).getResultIntent();
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("中国工商银行北京中关村支行", text(bind, R.id.bankBranchValueTv));

        tap(bind, R.id.bankGetCodeTv);
        untilToast(bind, R.string.toast_code_success);
        String code = String.valueOf(Backend.map(backend.store().get("sms_codes")).get("13800001801"));
        ((EditText) bind.findViewById(R.id.bankCodeValueTv)).setText(code);
        tap(bind, R.id.loginAgeIv);
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_success_bank);
        assertTrue(bind.isFinishing());

        List<Object> cards = storedCards("13800001801");
        assertEquals(3, cards.size());
        Map<String, Object> card = Backend.map(cards.get(2));
        assertEquals("6222029988776655443", card.get("bank_code"));
        assertEquals("中国工商银行北京中关村支行", card.get("branch_bank"));
        assertEquals("北京", card.get("bank_prov"));
    }

    @Test
    public void addACardStepTwoChecks() {
        BankBindActivity bind = bindStep();
        EditText phone = bind.findViewById(R.id.bankPhoneEt);
        EditText code = bind.findViewById(R.id.bankCodeValueTv);
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_pl_select_province);
        tap(bind, R.id.bankBranchValueTv);
        untilToast(bind, R.string.toast_pl_select_province);
        pickRegion(bind);
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_pl_select_branch);
        BranchSearchActivity search = searchBranch(bind);
        tap(untilRows(search, 10).getChildAt(0));
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        phone.setText("");
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_phone_empty);
        tap(bind, R.id.bankGetCodeTv);
        untilToast(bind, R.string.toast_phone_empty);
        phone.setText("12345");
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_phone_error);
        phone.setText("13800001801");
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_code_empty);
        code.setText("000000");
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_register_age);
        tap(bind, R.id.loginAgeIv);
        tap(bind, R.id.nextBtn);
        untilToast("验证码错误");
        assertEquals(2, storedCards("13800001801").size());
    }

    @Test
    public void searchABankBranch() {
        BankBindActivity bind = bindStep();
        pickRegion(bind);
        BranchSearchActivity search = searchBranch(bind);
        RecyclerView rows = untilRows(search, 10);
        assertEquals("中国工商银行北京海淀支行", texts(rows.getChildAt(0)).get(0));
        // the next page through load-more
        search.getLoadMore();
        untilRows(search, 12);
        EditText words = search.findViewById(R.id.agentSearchEt);
        words.setText("上地");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows = untilRows(search, 1);
        assertEquals("中国工商银行北京上地支行", texts(rows.getChildAt(0)).get(0));
    }
}

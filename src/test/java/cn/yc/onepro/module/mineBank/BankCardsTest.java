/*
 * Drives the bank-card screens of the mine tab end to end under Robolectric. Each test logs in as
 * a seeded user of the in-process backend, then checks what the screens show and what the backend
 * stores. The helpers chain the navigation: myCards opens the card list, addCard goes on to the
 * add screen, bindStep completes step one to reach the bind screen, and pickRegion and
 * searchBranch fill in the region and branch there. When a screen is started for a result, the
 * test hands the child's result intent to the parent with receiveResult. Asynchronous loads are
 * awaited with Looping.until rather than by counting looper passes.
 */
package cn.yc.onepro.module.mineBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.BankListBean;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankAddActivity;
import cn.yc.onepro.module.mineBank.activity.BankBindActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyActivity;
import cn.yc.onepro.module.mineBank.activity.BranchSearchActivity;
import cn.yc.onepro.module.mineBank.activity.UnBindActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.minePay.activity.PayActivity;
import cn.yc.onepro.module.minePay.activity.PaySetActivity;
import cn.yc.onepro.module.minePay.activity.PayVerifyActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My bank cards: the list, adding a card in two steps, the branch search. */
public class BankCardsTest extends MineAppTest {

    /**
     * The shown tests log in as 13800001801, 13800001802 or 13800001804. Which cards the list
     * shows depends on the number passed, so the row counts in each test belong to that user.
     */
    private BankActivity myCards(String mobile) {
        login(mobile);
        MainActivity main = mineTab();
        tap(main, R.id.bankLayout);
        return next(main, BankActivity.class);
    }

    /** The list's footer: the add-a-card row, inside the adapter's footer layout. */
    private static View footer(RecyclerView list) {
        // Takes the last laid-out child of the list as the footer layout and returns that layout's
        // first child as the add row. This only holds once the list has laid out all its rows, so
        // callers wait with untilRows first. For example, two stored cards give three rows, and
        // child 2 is the footer.
        return ((android.view.ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
    }

    private List<Object> storedCards(String mobile) {
        // Reads the bank_cards entry of the user record directly from the backend, so assertions
        // check what was saved rather than what the list shows.
        return Backend.list(backend.user(mobile).get("bank_cards"));
    }

    @Test
    public void myBankCardsListAddUnbind() {
        // This user has two stored cards, so three rows means both cards plus the footer.
        BankActivity bank = myCards("13800001801");
        RecyclerView list = untilRows(bank, 3);
        // The first three texts of a card row are the bank name, the card type and the masked
        // number, where only the last four digits are shown.
        assertEquals(List.of("中国工商银行", "储蓄卡", "****  ****  **** 0123"), texts(list.getChildAt(0)).subList(0, 3));
        assertEquals("中国建设银行", texts(list.getChildAt(1)).get(0));

        // Tapping a card row opens the unbind screen for that card, which is titled with the
        // card's bank.
        tap(list.getChildAt(0));
        UnBindActivity unbind = next(bank, UnBindActivity.class);
        assertEquals("中国工商银行", text(unbind, R.id.bankNameTv));

        // For this verified user the footer goes straight to the add screen, with no dialog first.
        tap(footer(list));
        next(bank, BankAddActivity.class);
    }

    @Test
    public void addingACardAsksAnUnverifiedUserToVerify() {
        // Only one row is awaited because footer takes the last laid-out child, which is the
        // footer whenever the list has finished drawing.
        BankActivity bank = myCards("13800001802");
        tap(footer(untilRows(bank, 1)));
        // For this user the footer shows the verify-first dialog instead of the add screen, and
        // confirming it leads to real-name verification.
        assertEquals(bank.getString(R.string.dialog_auth_one), dialogText());
        confirm();
        next(bank, AuthNewActivity.class);
    }

    private BankAddActivity addCard() {
        // Uses the verified user with two cards, so three rows puts the footer at child 2.
        BankActivity bank = myCards("13800001801");
        tap(footer(untilRows(bank, 3)));
        return next(bank, BankAddActivity.class);
    }

    @Test
    public void addACardStepOneCardNumber() {
        // The number is typed with spaces, as a user would group it. The lookup still resolves the
        // bank from it.
        BankAddActivity add = addCard();
        ((EditText) add.findViewById(R.id.bankNumEt)).setText("6222 0299 8877 6655 443");
        ((EditText) add.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(add, R.id.nextBtn);
        // The next button waits for a backend lookup of the card, so the bind screen is only
        // started after the answer arrives. Waiting here means next is only called once an
        // activity has been started.
        Looping.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        BankBindActivity bind = next(add, BankBindActivity.class);
        // The bind screen shows the bank and card type resolved from the number, separated by
        // three spaces, and keeps the phone typed in step one.
        assertEquals("中国工商银行   储蓄卡", text(bind, R.id.bankNameValueTv));
        assertEquals("13800001801", text(bind, R.id.bankPhoneEt));
    }

    @Test
    public void addACardStepOneReadsACardPhoto() throws Exception {
        // The photo's contents are the text that the card recognition reads back: a card number
        // line and a bank name line.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Files.write(photo.toPath(), "bank_card_number=6222029988776655443\nbank_name=中国工商银行".getBytes(StandardCharsets.UTF_8));
        BankAddActivity add = addCard();
        tap(add, R.id.bankCameraLayout);
        // The camera row opens a sheet, and its gallery item (labelled 相册) starts the picker for a
        // result.
        tap(sheetItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // The request code is checked so that the reply below is delivered against the request the
        // screen actually made.
        assertEquals(114, picker.requestCode);
        // Answers the picker with the photo's file URI in the data field, the way a gallery
        // returns a picked image.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        EditText num = add.findViewById(R.id.bankNumEt);
        // The number field is only filled once recognition has returned, so the test waits for it
        // to become non-empty.
        Looping.until(() -> !num.getText().toString().isEmpty());
        // The recognised number keeps no spaces, unlike the typed one in step one.
        assertEquals("6222029988776655443", num.getText().toString());
        assertEquals("中国工商银行", text(add, R.id.bankKhNameValueEt));
    }

    /** The item of the photo sheet that shows that text. */
    private static View sheetItem(View view, String text) {
        // Searches depth-first from the given view and returns the first TextView whose text
        // equals the given text exactly. A group's children are checked in order, and null comes
        // back when nothing matches.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = sheetItem(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addACardStepOneChecks() {
        BankAddActivity add = addCard();
        EditText num = add.findViewById(R.id.bankNumEt);
        EditText phone = add.findViewById(R.id.bankPhoneEt);
        // Each tap of next stops at the first failing check, so the fields are set in the order
        // the checks run: number present, number valid, phone present, phone valid, bank
        // supported.
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_pl_add_bank);
        // An 11-digit number fails the card-number check, while the 19-digit number set next
        // passes it.
        num.setText("62220212345");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_pl_check_bank);
        num.setText("6222021234567890999");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_phone_empty);
        phone.setText("1380000");
        tap(add, R.id.nextBtn);
        untilToast(add, R.string.toast_phone_error);
        // A number with an unknown prefix passes every local check, but the backend refuses it.
        // That failure shows as the backend's message text rather than as a string resource.
        num.setText("9999021234567890999");
        phone.setText("13800001801");
        tap(add, R.id.nextBtn);
        untilToast("不支持该银行卡");
        // None of the failed attempts started another screen.
        assertEquals(null, shadowOf(add).peekNextStartedActivity());
    }

    /** Step 2 of adding the card 6222 0299 8877 6655 443, reached through step 1. */
    private BankBindActivity bindStep() {
        // Repeats step one with a supported card, so each step-two test starts from a fresh bind
        // screen.
        BankAddActivity add = addCard();
        ((EditText) add.findViewById(R.id.bankNumEt)).setText("6222 0299 8877 6655 443");
        ((EditText) add.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(add, R.id.nextBtn);
        Looping.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        return next(add, BankBindActivity.class);
    }

    private static void pickRegion(BankBindActivity bind) {
        // the picker opens once the region tree (getDataSource) is cached
        Looping.until(() -> {
            // The tap is repeated inside the wait because a tap before the region tree arrives
            // opens nothing. The loop ends once a showing dialog contains the picker's submit
            // button.
            tap(bind, R.id.bankProvideBtn);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv) != null;
        });
        // Submits the wheel as it first stands, on its first entries, which the bind test expects
        // to read 北京-北京市.
        tap(ShadowDialog.getLatestDialog().findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv));
    }

    /** Picks the branch on the branch search screen, as its answer comes back to the bind screen. */
    private BranchSearchActivity searchBranch(BankBindActivity bind) {
        // Tapping the branch row only starts the search once a region is picked. Before that it
        // shows the pick-a-province toast, as the checks test shows.
        tap(bind, R.id.bankBranchValueTv);
        return next(bind, BranchSearchActivity.class);
    }

    /**
     * Hands a finished child screen's result to the parent screen. The child must already be
     * finishing, and its result code and intent are passed on unchanged.
     */
    private static void returnResult(Activity from, Activity to, int requestCode) {
        Intent result = shadowOf(from).getResultIntent();
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(new Intent(), shadowOf(from).getResultCode(), result);
    }

    @Test
    public void addACardStepTwoBind() {
        BankBindActivity bind = bindStep();
        // Waits until the screen's asynchronous setup has filled loginAgeTv before picking the
        // region.
        Looping.until(() -> !text(bind, R.id.loginAgeTv).isEmpty());
        pickRegion(bind);
        assertEquals("北京-北京市", text(bind, R.id.bankProvideTv));
        BranchSearchActivity search = searchBranch(bind);
        // The first page of branches has ten rows, and row 1 is the one picked.
        RecyclerView rows = untilRows(search, 10);
        tap(rows.getChildAt(1));
        Intent picked = shadowOf(search).getResultIntent();
        // Delivers the search screen's result against the intent the bind screen started it with,
        // which fills the branch field.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("中国工商银行北京中关村支行", text(bind, R.id.bankBranchValueTv));

        tap(bind, R.id.bankGetCodeTv);
        untilToast(bind, R.string.toast_code_success);
        // Reads the code that the backend recorded for this number in its sms_codes map, keyed by
        // phone.
        String code = String.valueOf(Backend.map(backend.store().get("sms_codes")).get("13800001801"));
        ((EditText) bind.findViewById(R.id.bankCodeValueTv)).setText(code);
        // loginAgeIv must be tapped before submitting. The checks test shows that submit without
        // it stops at toast_register_age.
        tap(bind, R.id.loginAgeIv);
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_success_bank);
        assertTrue(bind.isFinishing());

        List<Object> cards = storedCards("13800001801");
        // The user had two cards, so the new one is stored last, at index 2, with the digits saved
        // without spaces.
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
        // Without a region, both submit and the branch row stop at the pick-a-province toast.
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
        // With the phone cleared, both submit and the get-code row stop at the empty-phone check.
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
        // With a code entered but loginAgeIv not tapped, submit stops locally. After the tap, the
        // wrong code reaches the backend and is refused with its message.
        code.setText("000000");
        tap(bind, R.id.nextBtn);
        untilToast(bind, R.string.toast_register_age);
        tap(bind, R.id.loginAgeIv);
        tap(bind, R.id.nextBtn);
        untilToast("验证码错误");
        // Nothing was saved, so only the two seeded cards remain.
        assertEquals(2, storedCards("13800001801").size());
    }

    @Test
    public void searchABankBranch() {
        BankBindActivity bind = bindStep();
        pickRegion(bind);
        BranchSearchActivity search = searchBranch(bind);
        // The first page of the search holds ten branches of the picked region.
        RecyclerView rows = untilRows(search, 10);
        assertEquals("中国工商银行北京海淀支行", texts(rows.getChildAt(0)).get(0));
        // the next page through load-more
        search.getLoadMore();
        // Load-more appends the next page, bringing the list to twelve rows.
        untilRows(search, 12);
        EditText words = search.findViewById(R.id.agentSearchEt);
        words.setText("上地");
        // The search runs on the keyboard's search action rather than a button, and the results
        // replace the list with the single match.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows = untilRows(search, 1);
        assertEquals("中国工商银行北京上地支行", texts(rows.getChildAt(0)).get(0));
    }

    /** The pay-password screen the tap opened, the password entered, its answer handed back. */
    private void payPassword(Activity from, String password) {
        PayVerifyActivity verify = next(from, PayVerifyActivity.class);
        PasswordView digits = verify.findViewById(R.id.ilPsdPv);
        // Appends the password one digit at a time to the PasswordView. The screen finishes once
        // the last digit is in, which the wait below relies on.
        for (char c : password.toCharArray()) digits.append(String.valueOf(c));
        Looping.until(verify::isFinishing);
        // The verify screen's result code and intent go back to the caller, as the answer to the
        // request it started.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
    }

    @Test
    public void unbindACard() {
        BankActivity bank = myCards("13800001801");
        // Child 1 is the second stored card, the one this test unbinds.
        tap(untilRows(bank, 3).getChildAt(1));
        UnBindActivity unbind = next(bank, UnBindActivity.class);
        assertEquals("中国建设银行", text(unbind, R.id.bankNameTv));
        tap(unbind, R.id.btn_unbind);
        // Unbinding asks for the pay password first, and 123456 is this user's password.
        payPassword(unbind, "123456");
        untilToast(unbind, R.string.toast_success_unbind);
        assertTrue(unbind.isFinishing());
        List<Object> cards = storedCards("13800001801");
        // Only the first card, with id 1, remains.
        assertEquals(1, cards.size());
        assertEquals("1", Backend.map(cards.get(0)).get("id"));
        // the list shows one card when it comes back
        backTo(bank);
        // Two rows means the one remaining card plus the footer.
        untilRows(bank, 2);
    }

    @Test
    public void unbindACardChecks() {
        // This user's list is awaited at two rows, so one card plus the footer.
        BankActivity bank = myCards("13800001804");
        tap(untilRows(bank, 2).getChildAt(0));
        UnBindActivity unbind = next(bank, UnBindActivity.class);
        tap(unbind, R.id.btn_unbind);
        // For this user, unbinding shows the toast_auth_no_set dialog instead of the password
        // screen, and the card stays stored.
        assertEquals(unbind.getString(R.string.toast_auth_no_set), dialogText());
        assertEquals(1, storedCards("13800001804").size());
    }

    /** The card-verify screen of the pay-password flow: settings, forgotten pay password, a card. */
    private BankVerifyActivity verifyForPayPassword() {
        login("13800001801");
        MainActivity main = mineTab();
        tap(main, R.id.iv_set);
        SetActivity set = next(main, SetActivity.class);
        tap(set, R.id.payRl);
        PaySetActivity paySet = next(set, PaySetActivity.class);
        tap(paySet, R.id.includeSetTvForgetPsd);
        PayActivity pay = next(paySet, PayActivity.class);
        // Idles the main looper so the pay screen finishes its start-up work before its bottom row
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(pay, R.id.paySetBottomTv);
        BankActivity cards = next(pay, BankActivity.class);
        RecyclerView list = untilRows(cards, 3);
        // The card list opened from here is the verify variant, titled title_mine_bank_verify.
        // Tapping a card there opens the card-verify screen instead of the unbind screen.
        assertTrue(texts(cards.getWindow().getDecorView()).contains(cards.getString(R.string.title_mine_bank_verify)));
        tap(list.getChildAt(1));
        return next(cards, BankVerifyActivity.class);
    }

    @Test
    public void verifyACardForThePayPassword() {
        BankVerifyActivity verify = verifyForPayPassword();
        // The bank row shows the name, the type, and the last four digits in parentheses.
        assertEquals("中国工商银行  储蓄卡 (0123 )", text(verify, R.id.bankNameValueTv));
        ((EditText) verify.findViewById(R.id.bankNumEt)).setText("王小五");
        ((EditText) verify.findViewById(R.id.bankVerifyIdCardEt)).setText("110101199001011234");
        ((EditText) verify.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(verify, R.id.sureBtn);
        Looping.until(verify::isFinishing);
        // Success is only visible through the result code the screen finishes with.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void verifyACardForThePayPasswordChecks() {
        BankVerifyActivity verify = verifyForPayPassword();
        EditText name = verify.findViewById(R.id.bankNumEt);
        EditText idCard = verify.findViewById(R.id.bankVerifyIdCardEt);
        EditText phone = verify.findViewById(R.id.bankPhoneEt);
        // The checks run name, ID card, phone, in that order, each with the field's own hint as
        // the toast. Note that bankNumEt is the name field here.
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_name_hint);
        name.setText("王小五");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_id_card_hint);
        idCard.setText("110101199001011234");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_phone_hint);
        // A phone that differs from the card's reserved number passes the local checks but is
        // refused by the backend, and the screen stays open.
        phone.setText("13800009999");
        tap(verify, R.id.sureBtn);
        untilToast("预留手机号不正确");
        assertTrue(!verify.isFinishing());
    }
}

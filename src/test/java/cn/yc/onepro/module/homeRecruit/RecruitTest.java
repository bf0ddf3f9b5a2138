/*
 * Tests the invite screens: recruit cards with their big QR dialog and share sheet, the dialog
 * that adds a sub-agent with an SMS code, and the merchant QR cards. The share helper opens the
 * sheet from either of two buttons and taps an option by its text, while qr decodes a QR image
 * with ZXing so card and dialog codes can be compared by content. Dialog input is checked in the
 * order its prompts appear, and each prompt is closed before the next tap. Results are read back
 * from the in-memory backend store, such as SMS codes and added users.
 */
package cn.yc.onepro.module.homeRecruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeRecruit.activity.RecruitActivity;
import cn.yc.onepro.module.homeRecruit.activity.ShopActivity;
import cn.yc.onepro.module.homeRecruit.dialog.RecruitAddDialog;
import cn.yc.onepro.module.homeRecruit.dialog.RecruitShowCodeDialog;
import cn.yc.onepro.module.homeRecruit.dialog.ShopShowCodeDialog;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The invite cards (share, save), adding a sub-agent, the merchant QR cards. */
public class RecruitTest extends TerminalAppTest {

    private RecruitActivity recruit() {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchRecruit();
        RecruitActivity recruit = launched(RecruitActivity.class);
        // Waits for the two invite cards to load before any test taps them.
        untilRows(recruit.findViewById(R.id.recyclerView), 2);
        return recruit;
    }

    /** The share sheet's option of that text. */
    private static void share(FragmentActivity a, String option) {
        // the recruit screen's tap layer lies over its button
        View share = a.findViewById(R.id.share);
        (share != null ? share : a.findViewById(R.id.shareBtn)).performClick();
        // Runs the pending main-thread work so the share sheet exists before it is read as the
        // newest dialog.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerView);
        // The sheet's options load into a list; at least one row must be present before an option
        // is tapped by its text.
        untilRows(options, 1);
        tapRow(options, option);
    }

    /** The text that a QR image decodes to. */
    private static String qr(ImageView view) throws Exception {
        // Reads the image as a bitmap, which throws if the drawable is not a BitmapDrawable; the
        // ARGB pixels are turned into luminance, binarized and decoded, and decode throws when no
        // QR code is found.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void inviteCardsShareAndSave() {
        RecruitActivity recruit = recruit();
        RecyclerView cards = recruit.findViewById(R.id.recyclerView);
        String shown = listText(cards);
        // Card texts must include both card titles and the user's invite code RK1001.
        assertTrue(shown, shown.contains("招募合伙人") && shown.contains("诚邀代理") && shown.contains("邀请码:RK1001"));

        // a card's QR opens the big code
        rows(cards).get(0).findViewById(R.id.recruitCodeIv).performClick();
        idle();
        RecruitShowCodeDialog code = fragment(recruit, RecruitShowCodeDialog.class);
        Looping.until(() -> code.getDialog() != null && code.getDialog().isShowing());
        assertTrue(String.join("|", texts(code.getDialog().getWindow().getDecorView())).contains("RK1001"));
        code.dismiss();
        idle();

        // The WeChat option must end in the install prompt, which is closed before the save option
        // is used.
        share(recruit, recruit.getString(R.string.recruit_share_wx));
        untilShown("请安装微信");
        closePrompt();
        share(recruit, recruit.getString(R.string.recruit_share_save));
        untilShown("图片保存成功");
    }

    @Test
    public void saveWithNoInviteCardSavesNothing() {
        // An empty recruit list is stored before login, so the screen loads no cards; the wait is
        // on the data list becoming non-null.
        backend.store().put("terminal_recruit", new ArrayList<>());
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchRecruit();
        RecruitActivity recruit = launched(RecruitActivity.class);
        Looping.until(() -> recruit.getDataList() != null);
        share(recruit, recruit.getString(R.string.recruit_share_save));
        // Saving with no card must not report success and must leave no ProgressDialog showing.
        assertFalse(shown(), shown().contains("图片保存成功"));
        // the loading dialog the save opened is closed again
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** 添加代理 → the add dialog with the initial password. */
    private RecruitAddDialog addDialog(RecruitActivity recruit) {
        // The add button opens RecruitAddDialog as a dialog fragment, which is ready only once its
        // dialog is showing.
        recruit.findViewById(R.id.getInitPsd).performClick();
        RecruitAddDialog dialog = fragment(recruit, RecruitAddDialog.class);
        Looping.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void addASubAgent() {
        // 1601 has no code of his own: the one his recruit screen shows is the one he invites with
        loginThroughMainPage("13800001601");
        RouterUtils.getInstance().launchRecruit();
        RecruitActivity recruit = launched(RecruitActivity.class);
        untilRows(recruit.findViewById(R.id.recyclerView), 2);
        // This user's cards show 1601 as the invite code.
        assertTrue(listText(recruit.findViewById(R.id.recyclerView)).contains("邀请码:1601"));
        RecruitAddDialog dialog = addDialog(recruit);
        View v = dialog.getDialog().getWindow().getDecorView();
        ((EditText) v.findViewById(R.id.nickEt)).setText("新代理");
        ((EditText) v.findViewById(R.id.loginPhoneEt)).setText("13800001799");
        // Requesting a code stores it in the backend under the phone number; the test reads it
        // back from there and types it in.
        v.findViewById(R.id.loginGetCodeTv).performClick();
        Looping.until(() -> Backend.map(backend.store().get("sms_codes")) != null
                && Backend.map(backend.store().get("sms_codes")).containsKey("13800001799"));
        String sms = String.valueOf(Backend.map(backend.store().get("sms_codes")).get("13800001799"));
        ((EditText) v.findViewById(R.id.registerCodeEt)).setText(sms);
        // Without this tick the submit only prompts, as addDialogChecks shows.
        v.findViewById(R.id.loginAgeIv).performClick();
        idle();
        v.findViewById(R.id.loginBtn).performClick();
        // Once the user exists, the prompt shows the initial password, and the stored user carries
        // parent 1601, that password and the nickname.
        Looping.until(() -> backend.user("13800001799") != null);
        untilShown("yc001601");
        Map<String, Object> added = backend.user("13800001799");
        assertEquals("1601", added.get("parent_id"));
        assertEquals("yc001601", added.get("password"));
        assertEquals("新代理", added.get("nickname"));
    }

    @Test
    public void addDialogChecks() {
        RecruitActivity recruit = recruit();
        RecruitAddDialog dialog = addDialog(recruit);
        View v = dialog.getDialog().getWindow().getDecorView();
        EditText nick = v.findViewById(R.id.nickEt);
        EditText phone = v.findViewById(R.id.loginPhoneEt);
        EditText code = v.findViewById(R.id.registerCodeEt);

        // The code button checks the phone first: empty, then malformed, then already registered.
        v.findViewById(R.id.loginGetCodeTv).performClick();
        untilShown(recruit.getString(R.string.toast_phone_empty));
        closePrompt();
        phone.setText("12345");
        v.findViewById(R.id.loginGetCodeTv).performClick();
        untilShown(recruit.getString(R.string.toast_phone_error));
        closePrompt();
        // a phone already registered: the platform directory says so
        phone.setText("13800001601");
        v.findViewById(R.id.loginGetCodeTv).performClick();
        untilShown("该手机号已注册");
        closePrompt();

        // On submit the checks run in order: nickname, phone, SMS code, then the tick, each fixed
        // before the next is reached.
        phone.setText("");
        v.findViewById(R.id.loginBtn).performClick();
        untilShown(recruit.getString(R.string.toast_nick_empty));
        closePrompt();
        nick.setText("新代理");
        v.findViewById(R.id.loginBtn).performClick();
        untilShown(recruit.getString(R.string.toast_phone_empty));
        closePrompt();
        phone.setText("13800001799");
        v.findViewById(R.id.loginBtn).performClick();
        untilShown(recruit.getString(R.string.toast_code_empty));
        closePrompt();
        code.setText("000000");
        v.findViewById(R.id.loginBtn).performClick();
        untilShown(recruit.getString(R.string.toast_register_age));
        closePrompt();
        // a wrong SMS code: the server refuses, nobody is added
        v.findViewById(R.id.loginAgeIv).performClick();
        idle();
        v.findViewById(R.id.loginBtn).performClick();
        // After the tick, the submit reaches the server; the wait ends once any prompt replaces
        // the "null|" reading, and no user may be added for the wrong code.
        Looping.until(() -> !shown().equals("null|"));
        assertEquals(null, backend.user("13800001799"));
    }

    @Test
    public void aUserWhoMayNotAddAgentsIsTold() {
        // This user lacks the right to add agents, so the add button only shows the refusal.
        loginWithBase("13800000002");
        RouterUtils.getInstance().launchRecruit();
        RecruitActivity recruit = launched(RecruitActivity.class);
        recruit.findViewById(R.id.getInitPsd).performClick();
        untilShown("暂无添加代理的权限");
    }

    @Test
    public void merchantQrCards() throws Exception {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchShop();
        ShopActivity shop = launched(ShopActivity.class);
        RecyclerView cards = shop.findViewById(R.id.recyclerView);
        untilRows(cards, 2);
        ImageView card = rows(cards).get(0).findViewById(R.id.shopCodeIv);
        // The card's QR must decode to an address ending with the merchant code parameter for
        // RK1001.
        assertTrue(qr(card), qr(card).endsWith("/merchant?code=RK1001"));
        card.performClick();
        idle();
        // the big code is the merchant's, as on the card
        ShopShowCodeDialog code = fragment(shop, ShopShowCodeDialog.class);
        Looping.until(() -> code.getDialog() != null && code.getDialog().isShowing());
        // The enlarged dialog code must decode to the same text as the card's.
        assertEquals(qr(card), qr(code.getDialog().findViewById(R.id.iconCodeIv)));
        assertTrue(String.join("|", texts(code.getDialog().getWindow().getDecorView())).contains("邀请码:RK1001"));
        code.dismiss();
        idle();
        share(shop, shop.getString(R.string.recruit_share_save));
        untilShown("图片保存成功");
    }
}

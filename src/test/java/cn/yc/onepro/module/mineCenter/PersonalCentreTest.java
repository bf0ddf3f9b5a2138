/*
 * Exercises personal info, the nickname editor and the invite QR code for seeded users, checking
 * both screen text and backend records. personalInfo is the shared entry point from the mine tab.
 * Tests that return from a child screen call backTo, so the earlier screen can redraw from the
 * changed data.
 */
package cn.yc.onepro.module.mineCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.module.mineCenter.activity.QrCodeActivity;
import cn.yc.onepro.module.mineCenter.activity.SetNickActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

/** The personal centre: personal info, nickname, invite QR code. */
public class PersonalCentreTest extends MineAppTest {

    private PersonSetActivity personalInfo(MainActivity main) {
        tap(main, R.id.mineUserView);
        return next(main, PersonSetActivity.class);
    }

    @Test
    public void personalInfoRedrawnOnReturn() {
        login("13800001801");
        PersonSetActivity person = personalInfo(mineTab());
        // This user is verified, so the auth row reads set_auth_has and tapping it only shows a
        // toast.
        assertEquals("王五", text(person, R.id.msgTv));
        assertEquals(person.getString(R.string.set_auth_has), text(person, R.id.authValueTv));
        tap(person, R.id.authLL);
        untilToast(person, R.string.toast_pl_auth);

        // line1 is the nickname row, and it opens the nickname editor.
        tap(person, R.id.line1);
        SetNickActivity nick = next(person, SetNickActivity.class);
        ((EditText) nick.findViewById(R.id.infoNameEt)).setText("王五五");
        tap(nick, R.id.btnSave);
        Looping.until(nick::isFinishing);
        // back on the personal info screen
        backTo(person);
        // The new nickname shows without reopening the screen, because the screen redraws when it
        // comes back to the front.
        assertEquals("王五五", text(person, R.id.msgTv));
    }

    @Test
    public void personalInfoOfAnUnverifiedUser() {
        login("13800001802");
        PersonSetActivity person = personalInfo(mineTab());
        // For the unverified user the same row reads set_auth_no and opens real-name verification.
        assertEquals(person.getString(R.string.set_auth_no), text(person, R.id.authValueTv));
        tap(person, R.id.authLL);
        next(person, AuthNewActivity.class);
    }

    @Test
    public void changeTheNickname() {
        login("13800001801");
        MainActivity main = mineTab();
        PersonSetActivity person = personalInfo(main);
        tap(person, R.id.line1);
        SetNickActivity nick = next(person, SetNickActivity.class);
        EditText name = nick.findViewById(R.id.infoNameEt);
        // The editor opens holding the current nickname.
        assertEquals("王五", name.getText().toString());
        name.setText("老王");
        tap(nick, R.id.btnSave);
        Looping.until(nick::isFinishing);
        assertEquals("老王", backend.user("13800001801").get("nickname"));
        // the mine tab shows it when it comes back
        backTo(main);
        // The mine tab reloads asynchronously after coming back, so the test waits for the new
        // name.
        Looping.until(() -> "老王".equals(text(main, R.id.nameTv)));
    }

    @Test
    public void changeTheNicknameChecks() {
        login("13800001801");
        PersonSetActivity person = personalInfo(mineTab());
        tap(person, R.id.line1);
        SetNickActivity nick = next(person, SetNickActivity.class);
        EditText name = nick.findViewById(R.id.infoNameEt);
        // A name of only a space counts as empty, so it is trimmed before the check.
        name.setText(" ");
        tap(nick, R.id.btnSave);
        untilToast(nick, R.string.toast_mem_name_empty);
        name.setText("王五");
        tap(nick, R.id.btnSave);
        // An unchanged name is refused as well, and the stored nickname stays the same.
        untilToast(nick, R.string.toast_dr_no_amend);
        assertEquals("王五", backend.user("13800001801").get("nickname"));
    }

    @Test
    public void myInviteQrCode() {
        login("13800001801");
        PersonSetActivity person = personalInfo(mineTab());
        tap(person, R.id.codeLL);
        QrCodeActivity qr = next(person, QrCodeActivity.class);
        assertEquals("王五", text(qr, R.id.nickTv));
        // The invite code and phone come from the seeded user. Only the start of the phone text is
        // fixed.
        assertEquals("RK1801", text(qr, R.id.codeTv));
        assertTrue(text(qr, R.id.phoneTv), text(qr, R.id.phoneTv).startsWith("13800001801 ( "));
        ImageView code = qr.findViewById(R.id.iconCodeIv);
        // Only checks that a QR image was set, not what it encodes.
        assertNotNull(code.getDrawable());
    }
}

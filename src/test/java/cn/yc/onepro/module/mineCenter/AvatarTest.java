/*
 * Checks the avatar change end to end. From personal info, the header row opens a photo sheet, the
 * gallery answer leads to a crop screen, and the cropped file is uploaded and saved on the user.
 * The two results are delivered by hand, the picker's first and then the crop screen's, in the
 * order the screen starts them. The test then waits on the backend record and on the cached user
 * info, and reads the stored file back over HTTP to compare its bytes.
 */
package cn.yc.onepro.module.mineCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renneno.sbaselib.widget.cropperHeader.CropHeaderActivity;
import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.testing.Looping;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Changing the avatar: a picked photo, cropped, uploaded, then saved as the avatar. */
public class AvatarTest extends MineAppTest {

    /** The view of the dialog on screen that shows that text. */
    private static View item(View view, String text) {
        // Searches depth-first, children in order, for the first TextView whose text equals the
        // given text exactly, and returns null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changeTheAvatar() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), "a photo of me".getBytes());
        login("13800001801");
        cn.yc.onepro.module.main.activity.MainActivity main = mineTab();
        tap(main, R.id.mineUserView);
        PersonSetActivity person = next(main, PersonSetActivity.class);

        tap(person, R.id.headerFl);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(item(sheet.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult picker = shadowOf(person).getNextStartedActivityForResult();
        // Checks the request code before answering, so the reply matches the request the screen
        // made.
        assertEquals(114, picker.requestCode);
        shadowOf(person).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Accepting the photo starts the crop screen for a result. The test answers it with the
        // photo's URI under the crop_image_result extra.
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(CropHeaderActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_image_result", Uri.fromFile(photo)));

        // The upload is asynchronous. The stored path starts with uploads/ and keeps the file
        // name, so it ends in me.jpg.
        Looping.until(() -> String.valueOf(backend.user("13800001801").get("avatar")).startsWith("uploads/"));
        String avatar = (String) backend.user("13800001801").get("avatar");
        assertTrue(avatar, avatar.endsWith("me.jpg"));
        // The cached user info holds the full URL: the backend base URL joined with the stored
        // path.
        Looping.until(() -> (backend.baseUrl() + avatar).equals(UserBaseManager.getUserInfo().avatar));
        // the stored file is the photo
        assertEquals("a photo of me", new String(new java.net.URL(backend.baseUrl() + avatar).openStream().readAllBytes()));
    }
}

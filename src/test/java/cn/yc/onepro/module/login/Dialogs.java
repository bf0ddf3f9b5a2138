package cn.yc.onepro.module.login;

import android.app.Dialog;
import android.widget.TextView;

import cn.yc.onepro.R;

import org.robolectric.shadows.ShadowDialog;

/** The app's prompts (ComDialog), as the tests read and tap them. */
public final class Dialogs {
    private Dialogs() {}

    /** The text of the prompt shown last and still showing, or null. */
    public static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView content = dialog.findViewById(R.id.dialogContentTv);
        return content == null ? null : content.getText().toString();
    }

    /** The prompt showing with that text, or null. */
    public static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.dialogContentTv);
            if (dialog.isShowing() && content != null && text.equals(content.getText().toString())) return dialog;
        }
        return null;
    }

    /** Taps the right-hand (sure) button of the prompt shown last. */
    public static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv).performClick();
    }

    /** Taps the left-hand (cancel) button of the prompt shown last. */
    public static void cancel() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancleTv).performClick();
    }
}

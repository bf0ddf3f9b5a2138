/*
 * Checks the login screen's first-launch agreement prompt and the two agreement links. openLink
 * finds the clickable span over a link's text and invokes it. It then follows the started page,
 * and loaded finds that page's WebView to read the address it loaded. The prompt tests read the
 * "isFirstShowAgree" flag in the "user" preferences to see when agreeing or declining changes it.
 */
package cn.yc.onepro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.yc.onepro.R;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.webview.activity.AgreeWebActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user agreement and the privacy policy on the login screen. */
public class AgreementTest extends ScreenTest {

    /** Taps the link of that text in the login screen's agreement line, opens the page it starts. */
    private AgreeWebActivity openLink(LoginActivity login, String link) {
        TextView agree = login.findViewById(R.id.agreeTv);
        Spanned text = (Spanned) agree.getText();
        // The span lookup covers exactly the link's characters, and exactly one span must be
        // found, so the right link is invoked.
        int at = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span's onClick is called directly, which stands in for a touch.
        spans[0].onClick(agree);
        return follow(login, AgreeWebActivity.class);
    }

    private static String loaded(AgreeWebActivity page) {
        // The WebView can sit anywhere under the container, so it is searched for, and
        // Robolectric's shadow reports the last loaded URL.
        return shadowOf(find(page.findViewById(R.id.container))).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order. It returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView find(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = find(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void theAgreementAndThePrivacyPolicyOpenTheirTexts() {
        LoginActivity login = open(LoginActivity.class, null);
        Looping.until(() -> Dialogs.prompt() != null);
        assertTrue(Dialogs.prompt().contains("“用户服务协议”和“隐私政策”"));
        Dialogs.sure();
        // Agreeing closes the prompt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AgreeWebActivity agreement = openLink(login, "《用户服务协议》");
        assertEquals("用户服务协议", ((ComTitle) agreement.findViewById(R.id.comTitle)).getTitle());
        assertEquals(backend.baseUrl() + "agreement/user.html", loaded(agreement));

        AgreeWebActivity privacy = openLink(login, "《隐私政策》");
        assertEquals("隐私政策", ((ComTitle) privacy.findViewById(R.id.comTitle)).getTitle());
        assertEquals(backend.baseUrl() + "agreement/privacy.html", loaded(privacy));
    }

    @Test
    public void theFirstNoticeIsStoredAsSeenOnlyOnceAgreed() {
        open(LoginActivity.class, null);
        Looping.until(() -> Dialogs.prompt() != null);
        android.content.SharedPreferences user = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        // With a default of true, the flag reads true both before it is ever written and while it
        // is set. It must read false only after agreeing.
        assertTrue(user.getBoolean("isFirstShowAgree", true));
        Dialogs.sure();
        assertFalse(user.getBoolean("isFirstShowAgree", true));
    }

    @Test
    public void decliningTheFirstNoticeClosesTheAppAndAsksAgainNextTime() {
        LoginActivity login = open(LoginActivity.class, null);
        Looping.until(() -> Dialogs.prompt() != null);
        Dialogs.cancel();
        assertTrue(login.isFinishing());
        // Here the default is false, so the assertion passes only if the flag is stored as true:
        // declining leaves the prompt due again.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getBoolean("isFirstShowAgree", false));

        open(LoginActivity.class, null);
        // The second open must show a second dialog. Counting shown dialogs keeps the first prompt
        // from satisfying the wait.
        Looping.until(() -> Dialogs.prompt() != null && ShadowDialog.getShownDialogs().size() == 2);
        assertTrue(Dialogs.prompt().contains("“用户服务协议”和“隐私政策”"));
    }
}

/*
 * Extends the base binding to the code-login screen. The base constructor runs first and binds the
 * shared fields and the register click. This constructor then binds the countdown view and
 * loginPayTv and wires three clicks, to getCode, loginCode and login. unbind clears these and then
 * calls the base unbind, which clears the rest.
 */
package cn.yc.onepro.module.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.R;

public class LoginCodeActivity_ViewBinding extends LoginBaseActivity_ViewBinding {
    private LoginCodeActivity target;

    private View view7f08030c;

    private View view7f08030f;

    private View view7f080308;

    @UiThread
    public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This view is both a field and a click target, so a single lookup serves both and
        // castView checks its type.
        view = Utils.findRequiredView(source, R.id.loginGetCodeTv, "field 'loginGetCodeTv' and method 'getCode'");
        target.loginGetCodeTv = Utils.castView(view, R.id.loginGetCodeTv, "field 'loginGetCodeTv'", TimerTextView.class);
        view7f08030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginPayTv, "field 'loginPayTv' and method 'loginCode'");
        target.loginPayTv = Utils.castView(view, R.id.loginPayTv, "field 'loginPayTv'", TextView.class);
        view7f08030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginCode();
            }
        });
        // The base binding already stores loginBtn, so only its click is wired here, to login.
        view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'login'");
        view7f080308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginCodeActivity target = this.target;
        // A repeated unbind throws here, before anything is cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginGetCodeTv = null;
        target.loginPayTv = null;

        view7f08030c.setOnClickListener(null);
        view7f08030c = null;
        view7f08030f.setOnClickListener(null);
        view7f08030f = null;
        view7f080308.setOnClickListener(null);
        view7f080308 = null;

        // Calling the base last clears the shared fields and the register listener after this
        // class's own bindings.
        super.unbind();
    }
}

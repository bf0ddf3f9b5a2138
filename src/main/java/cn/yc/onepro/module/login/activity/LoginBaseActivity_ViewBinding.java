/*
 * Connects LoginBaseActivity to its layout. The constructor looks up each bound view under the
 * given root, casts it to the field's type and stores it, and it sends clicks on loginRightTv to
 * register. unbind reverses all of this; it can run only once, after the views are no longer in
 * use.
 */
package cn.yc.onepro.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;
import cn.yc.onepro.widget.MyButton;

public class LoginBaseActivity_ViewBinding implements Unbinder {
    private LoginBaseActivity target;

    private View view7f080313;

    @UiThread
    public LoginBaseActivity_ViewBinding(LoginBaseActivity target) {
        // With only the activity given, its window decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBaseActivity_ViewBinding(final LoginBaseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the view is missing or has another
        // type, instead of leaving the field null.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
        target.loginPhoneEt = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.loginPhoneEt, "field 'loginPhoneEt'", EditText.class);
        target.loginPsdEt = Utils.findRequiredViewAsType(source, R.id.loginPsdEt, "field 'loginPsdEt'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn'", MyButton.class);
        target.agreeTv = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.agreeTv, "field 'agreeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginRightTv, "method 'register'");
        view7f080313 = view;
        // The debouncing listener drops clicks that follow each other too quickly, so one tap
        // leads to one register call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginBaseActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.logoIv = null;
        target.loginPhoneEt = null;
        target.loginPsdEt = null;
        target.loginBtn = null;
        target.agreeTv = null;

        // Removing the listener stops the view from keeping a reference to the activity once the
        // bindings are cleared.
        view7f080313.setOnClickListener(null);
        view7f080313 = null;
    }
}

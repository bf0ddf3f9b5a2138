/*
 * Connects LoginActivity's click handlers to its views and later disconnects them. The parent
 * binding handles its own views first. The constructor then looks up five required views, keeps a
 * reference to each, and gives each a debouncing listener that calls the matching method on the
 * activity. unbind reverses all of this in one pass and may be called only once.
 */
package cn.yc.onepro.module.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public class LoginActivity_ViewBinding extends LoginBaseActivity_ViewBinding {
  private LoginActivity target;

  private View loginBtnView;

  private View loginPayTvView;

  private View loginForgetPsdTvView;

  private View igvPasswordShowView;

  private View igvPasswordHideView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content view
    // must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'login'");
    loginBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.loginPayTv, "method 'onPay'");
    loginPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.loginForgetPsdTv, "method 'forgetPsd'");
    loginForgetPsdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.igv_password_show, "method 'onPWDHide'");
    igvPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPWDHide();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.igv_password_hide, "method 'onPWDShow'");
    igvPasswordHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPWDShow();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginPayTvView.setOnClickListener(null);
    loginPayTvView = null;
    loginForgetPsdTvView.setOnClickListener(null);
    loginForgetPsdTvView = null;
    igvPasswordShowView.setOnClickListener(null);
    igvPasswordShowView = null;
    igvPasswordHideView.setOnClickListener(null);
    igvPasswordHideView = null;

    // The parent's bindings are released last, after this class has detached its own listeners.
    super.unbind();
  }
}

/*
 * Binds a BaseRegisterFragment's scroll view, phone field and main button, and routes clicks on
 * loginRightTv to onLogin. The clicked view is kept so unbind can remove its listener. unbind
 * clears the fragment's fields and that listener and throws if it is called twice. Ids come from
 * both cn.yc.onepro.R and cn.yc.ruika.R, the same classes the fragment's annotations use.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;
import cn.yc.onepro.widget.MyButton;

public class BaseRegisterFragment_ViewBinding implements Unbinder {
  private BaseRegisterFragment target;

  private View loginRightTvView;

  @UiThread
  public BaseRegisterFragment_ViewBinding(final BaseRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.loginPhoneEt, "field 'loginPhoneEt'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn'", MyButton.class);
    view = Utils.findRequiredView(source, R.id.loginRightTv, "method 'onLogin'");
    loginRightTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onLogin runs once for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.loginPhoneEt = null;
    target.loginBtn = null;

    // Removing the listener drops its reference to the fragment.
    loginRightTvView.setOnClickListener(null);
    loginRightTvView = null;
  }
}

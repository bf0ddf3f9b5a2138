/*
 * Binds the RegisterOneFragment hint label and links its next button to next() after the base
 * binding, and clears both in unbind.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class RegisterOneFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterOneFragment target;

  private View view1;

  @UiThread
  public RegisterOneFragment_ViewBinding(final RegisterOneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.loginHintTv = Utils.findRequiredViewAsType(source, R.id.loginHintTv, "field 'loginHintTv'", TextView.class);
    View view;
    // The button has a click handler only; the watcher in initViews uses the inherited loginBtn
    // field.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'next'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterOneFragment target = this.target;
    // Throws on a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHintTv = null;

    view1.setOnClickListener(null);
    view1 = null;

    super.unbind();
  }
}

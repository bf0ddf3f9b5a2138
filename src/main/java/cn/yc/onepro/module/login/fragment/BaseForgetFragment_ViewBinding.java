/*
 * Binds a BaseForgetFragment's phone field and main button from its root view when constructed,
 * and clears both in unbind. Each lookup fails at once, naming the field, if the view is missing
 * or has the wrong type.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public class BaseForgetFragment_ViewBinding implements Unbinder {
  private BaseForgetFragment target;

  @UiThread
  public BaseForgetFragment_ViewBinding(BaseForgetFragment target, View source) {
    this.target = target;

    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.loginPhoneEt, "field 'loginPhoneEt'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", MyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseForgetFragment target = this.target;
    // unbind may run only once; target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEt = null;
    target.loginBtn = null;
  }
}

/*
 * Fills the keyboard and password fields of BasePayFragment from a root view and clears them in
 * unbind. The PayOne and PayThree bindings extend it to add their own click bindings.
 */
package cn.yc.onepro.module.minePay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.yc.ruika.R;

public class BasePayFragment_ViewBinding implements Unbinder {
  private BasePayFragment target;

  @UiThread
  public BasePayFragment_ViewBinding(BasePayFragment target, View source) {
    this.target = target;

    // Because the fields are assigned directly from this class, ilPsdKv and ilPsdPv cannot be
    // private. The lookup also fails if the view found is not of the requested type.
    target.ilPsdKv = Utils.findRequiredViewAsType(source, R.id.ilPsdKv, "field 'ilPsdKv'", KeyboardView.class);
    target.ilPsdPv = Utils.findRequiredViewAsType(source, R.id.ilPsdPv, "field 'ilPsdPv'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for nulling its fields after this.target is
    // cleared.
    BasePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilPsdKv = null;
    target.ilPsdPv = null;
  }
}

/*
 * Binds the container layout and separator line of a SunBaseWebActivity, from the window's decor
 * view or from a given root, and clears both on unbind; a second unbind throws.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class SunBaseWebActivity_ViewBinding implements Unbinder {
  private SunBaseWebActivity target;

  @UiThread
  public SunBaseWebActivity_ViewBinding(SunBaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SunBaseWebActivity_ViewBinding(SunBaseWebActivity target, View source) {
    this.target = target;

    // Both ids must exist in the layout; a missing or mistyped view throws while binding.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SunBaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewLine = null;
  }
}

package cn.yc.onepro.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds container and webView of SunBaseWebOneActivity. Both are required, so a layout without
 * either id throws when binding.
 */
public class SunBaseWebOneActivity_ViewBinding implements Unbinder {
  private SunBaseWebOneActivity target;

  @UiThread
  public SunBaseWebOneActivity_ViewBinding(SunBaseWebOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SunBaseWebOneActivity_ViewBinding(SunBaseWebOneActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SunBaseWebOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.webView = null;
  }
}

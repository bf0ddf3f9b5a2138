/*
 * Connects ShopActivity's btn_get and shareBtn views to its getInitPsd and share methods through
 * debouncing click listeners. The one-argument form searches the activity's decor view, and unbind
 * detaches both listeners.
 */
package cn.yc.onepro.module.homeRecruit.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  private View btn_get;

  private View shareBtn;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target. getWindow (). getDecorView ());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the method, not the field. A missing btn_get view is therefore
    // reported as the binding for 'getInitPsd'.
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'getInitPsd'");
    btn_get = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInitPsd();
      }
    });
    // shareBtn resolves through the ruika resource class while btn_get uses the onepro one. Both
    // ids must be present in this layout, or the lookup throws.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.shareBtn, "method 'share'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // The target check makes a second unbind throw before it reaches the views. This keeps
    // listener removal to a single pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btn_get.setOnClickListener(null);
    btn_get = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
  }

}

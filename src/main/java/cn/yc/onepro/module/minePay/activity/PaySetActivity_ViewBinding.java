/*
 * A binding lives from construction until unbind. The constructor finds the view and attaches a
 * debounced listener, the field keeps the view so unbind can detach it, and unbind may run once
 * only.
 */
package cn.yc.onepro.module.minePay.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds includeSetTvForgetPsd taps to PaySetActivity.forgetPsd.
 */
public final class PaySetActivity_ViewBinding implements Unbinder {
  private PaySetActivity target;

  private View includeSetTvForgetPsd;

  @UiThread
  public PaySetActivity_ViewBinding(PaySetActivity target) {
    // Using the decor view lets the lookup search the activity's entire window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.includeSetTvForgetPsd, "method 'forgetPsd'");
    includeSetTvForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    includeSetTvForgetPsd.setOnClickListener(null);
    includeSetTvForgetPsd = null;
  }
}

/*
 * Binds the confirm control of a CashDetailActivity layout. The constructor installs the click
 * forwarding, and unbind must run at most once, after which the activity and view references are
 * dropped.
 */
package cn.yc.onepro.module.mainCash.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Wires the sureBtn view to CashDetailActivity.sure() with a debouncing click listener.
 */
public final class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  private View sureBtn;

  @UiThread
  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDetailActivity_ViewBinding(final CashDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if sureBtn is not in the layout under source.
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'sure'");
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the listener means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}

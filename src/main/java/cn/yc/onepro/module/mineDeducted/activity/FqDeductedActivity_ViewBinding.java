/*
 * Butter Knife binding for FqDeductedActivity that first lets SunBaseRecycleActivity_ViewBinding
 * bind its views, then wires three clickable views: eyeIv to showPsd, eyeRl to onRecord and pmPay
 * to onPay, each through a debouncing listener. unbind clears these three listeners and references
 * before delegating to the superclass, and throws if called twice.
 */
package cn.yc.onepro.module.mineDeducted.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.base.SunBaseRecycleActivity_ViewBinding;
import cn.yc.ruika.R;

public final class FqDeductedActivity_ViewBinding extends SunBaseRecycleActivity_ViewBinding  {
  private FqDeductedActivity target;

  private View eyeView;

  private View eyeRlView;

  private View pmPayView;

  @UiThread
  public FqDeductedActivity_ViewBinding(FqDeductedActivity target) {
    // When binding an activity directly, its window's decor view is the root in which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FqDeductedActivity_ViewBinding(final FqDeductedActivity target, View source) {
      // The superclass binds its own views first; its unbind runs last, after this class has
      // released its three views.
      super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.eyeIv, "method 'showPsd'");
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
    // The eyeRl view, not a record view, is the one routed to onRecord here.
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.eyeRl, "method 'onRecord'");
    eyeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.pmPay, "method 'onPay'");
    pmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any second unbind throw before touching the already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    eyeView.setOnClickListener(null);
    eyeView = null;
    eyeRlView.setOnClickListener(null);
    eyeRlView = null;
    pmPayView.setOnClickListener(null);
    pmPayView = null;

    super.unbind();
  }
}

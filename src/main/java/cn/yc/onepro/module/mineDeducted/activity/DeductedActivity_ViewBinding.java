/*
 * Butter Knife binding for DeductedActivity that first lets SunBaseRecycleActivity_ViewBinding
 * bind its views, then wires three clickable views: eyeIv to showPsd, recordTv to onRecord and
 * payRl to onPay, each through a debouncing listener. unbind clears these three listeners and
 * references before delegating to the superclass, and throws if called twice.
 */
package cn.yc.onepro.module.mineDeducted.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.base.SunBaseRecycleActivity_ViewBinding;
import cn.yc.ruika.R;

public final class DeductedActivity_ViewBinding extends SunBaseRecycleActivity_ViewBinding {
  private DeductedActivity target;

  private View eyeView;

  private View recordTvView;

  private View payRlView;

  @UiThread
  public DeductedActivity_ViewBinding(DeductedActivity target) {
    // When binding an activity directly, its window's decor view is the root in which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductedActivity_ViewBinding(final DeductedActivity target, View source) {
    // The superclass binds its own views first; its unbind runs last, after this class has
    // released its three views.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.eyeIv, "method 'showPsd'");
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.recordTv, "method 'onRecord'");
    recordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.payRl, "method 'onPay'");
    payRlView = view;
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
    recordTvView.setOnClickListener(null);
    recordTvView = null;
    payRlView.setOnClickListener(null);
    payRlView = null;

    super.unbind();
  }
}

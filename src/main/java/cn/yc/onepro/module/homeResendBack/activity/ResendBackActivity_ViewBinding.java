/*
 * Hooks three click targets in ResendBackActivity to onBrand, onMachines and onCommit, using
 * debounced listeners. No view is stored on the activity itself, so the binding keeps each clicked
 * view only to detach its listener in unbind. The one-argument constructor binds against the
 * activity's whole window.
 */
package cn.yc.onepro.module.homeResendBack.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class ResendBackActivity_ViewBinding implements Unbinder {
  private ResendBackActivity target;

  private View transBrandView;

  private View transMachineView;

  private View bdSureView;

  @UiThread
  public ResendBackActivity_ViewBinding(ResendBackActivity target) {
    // Searches the window's decor view, so the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResendBackActivity_ViewBinding(final ResendBackActivity target, View source) {
    this.target = target;

    View view;
    // Field names here do not match the ids: transBrandView holds transBrandValueTv,
    // transMachineView holds bdSelectMachineTv, and bdSureView holds commitTv.
    view = Utils.findRequiredView(source, R.id.transBrandValueTv, "method 'onBrand'");
    transBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrand();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bdSelectMachineTv, "method 'onMachines'");
    transMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMachines();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.commitTv, "method 'onCommit'");
    bdSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields need clearing, so target is checked and nulled directly, without a local
    // copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed so the views stop holding the activity through the anonymous
    // listeners.
    transBrandView.setOnClickListener(null);
    transBrandView = null;
    transMachineView.setOnClickListener(null);
    transMachineView = null;
    bdSureView.setOnClickListener(null);
    bdSureView = null;
  }
}

/*
 * Butter Knife binding for TerminalRecallActivity that attaches click handlers only. Debounced
 * clicks on the brand button, the machine selection button and the confirm button call onBrand,
 * onMachines and commit. The one-argument constructor searches the whole window from the decor
 * view. unbind detaches the three listeners and throws if it is called again.
 */
package cn.yc.onepro.module.terRecall.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class TerminalRecallActivity_ViewBinding implements Unbinder {
  private TerminalRecallActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View brandView;

  private View machinesView;

  private View commitView;

  @UiThread
  public TerminalRecallActivity_ViewBinding(TerminalRecallActivity target) {
    // The decor view covers the whole window, so this works only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalRecallActivity_ViewBinding(final TerminalRecallActivity target, View source) {
    this.target = target;

    View view;
    // A missing transBrandBtn makes findRequiredView fail here, and the later bindings are never
    // reached.
    view = Utils.findRequiredView(source, R.id.transBrandBtn, "method 'onBrand'");
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrand();
      }
    });
    // bdSelectMachineBtn and bdSureBtn come from cn.yc.ruika.R, while transBrandBtn uses this module's
    // R.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bdSelectMachineBtn, "method 'onMachines'");
    machinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMachines();
      }
    });
    // bdSureBtn is the confirm button, and its click goes to commit.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bdSureBtn, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    brandView.setOnClickListener(null);
    brandView = null;
    machinesView.setOnClickListener(null);
    machinesView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

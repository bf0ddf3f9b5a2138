/*
 * Wires UpgradeDialog to its layout with Butter Knife. The constructor finds each view by id in
 * the source view, assigns it to the dialog's package-private fields and attaches debouncing click
 * listeners that call cancle and sure. unbind reverses all of this and may run only once per
 * binding.
 */
package cn.yc.onepro.module.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.progressbar.ProgressbarUpgradeView;
import cn.yc.onepro.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  /**
   * The button views are kept so that unbind can remove their listeners after the dialog fields
   * are cleared.
   */
  private View cancleBtnView;

  private View sureBtnView;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout. The quoted text names the field
    // in that error.
    target.upgradeParentFl = Utils.findRequiredView(source, R.id.upgradeParentFl, "field 'upgradeParentFl'");
    View view;
    view = Utils.findRequiredView(source, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn' and method 'cancle'");
    target.mUpgradeCancleBtn = Utils.castView(view, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn'", Button.class);
    cancleBtnView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeSureBtn, "field 'mUpgradeSureBtn' and method 'sure'");
    target.mUpgradeSureBtn = Utils.castView(view, R.id.upgradeSureBtn, "field 'mUpgradeSureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.upgradeContentTv = Utils.findRequiredViewAsType(source, R.id.upgradeContentTv, "field 'upgradeContentTv'", TextView.class);
    target.upgradeDowndingCl = Utils.findRequiredView(source, R.id.upgradeDowndingCl, "field 'upgradeDowndingCl'");
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'progressBarView'", ProgressbarUpgradeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeParentFl = null;
    target.mUpgradeCancleBtn = null;
    target.mUpgradeSureBtn = null;
    target.upgradeContentTv = null;
    target.upgradeDowndingCl = null;
    target.progressBarView = null;

    // Removing the listeners stops the button views from keeping the anonymous listeners, and
    // through them the dialog, alive.
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

/*
 * Connects five views in a MemBindActivity layout to the activity's handler methods. Every click
 * goes through a DebouncingOnClickListener, which collapses rapid repeat taps into one call. The
 * constructor needs the layout already in place, and unbind clears the listeners and references
 * exactly once.
 */
package cn.yc.onepro.module.memBind.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class MemBindActivity_ViewBinding implements Unbinder {
  private MemBindActivity target;

  private View transBrandLl;

  private View bdSelectMachineLl;

  private View memCashPledgeCl;

  private View memCardPledgeCl;

  private View submit_tv;

  @UiThread
  public MemBindActivity_ViewBinding(MemBindActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemBindActivity_ViewBinding(final MemBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source, so a layout without any of these five
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.transBrandLl, "method 'onBrand'");
    transBrandLl = view;
    // The anonymous listener holds the constructor's final target, so the activity stays reachable
    // through this view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrand();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bdSelectMachineLl, "method 'onMachines'");
    bdSelectMachineLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMachines();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.memCashPledgeCl, "method 'onCashBack'");
    memCashPledgeCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashBack();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.memCardPledgeCl, "method 'onCardSetting'");
    memCardPledgeCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardSetting();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.submit_tv, "method 'commit'");
    submit_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the captured activity; clearing the fields releases the
    // views.
    transBrandLl.setOnClickListener(null);
    transBrandLl = null;
    bdSelectMachineLl.setOnClickListener(null);
    bdSelectMachineLl = null;
    memCashPledgeCl.setOnClickListener(null);
    memCashPledgeCl = null;
    memCardPledgeCl.setOnClickListener(null);
    memCardPledgeCl = null;
    submit_tv.setOnClickListener(null);
    submit_tv = null;
  }
}

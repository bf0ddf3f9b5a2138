/*
 * Wires a TerminalTransferBaseActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and attaches debounced click listeners that call onCommit,
 * onBrand, onMachines and onObject. The views that carry listeners are also kept here, because
 * unbind needs them to detach those listeners after it nulls the activity's fields. The binding is
 * one-shot: unbind may run once, and after that target is null.
 */
package cn.yc.onepro.moduleFq.trans.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.SegmentedGroup;
import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public class TerminalTransferBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that bindings were
   * already cleared.
   */
  private TerminalTransferBaseActivity target;

  /**
   * Kept only so unbind can remove the click listeners; two of these views, the brand selector and
   * the transfer-object area, have no field on the activity.
   */
  private View bdSureBtnView;
  private View bdSelectBrandTvView;
  private View bdSelectMachineTvView;
  private View transferObjectClView;

  @UiThread
  public TerminalTransferBaseActivity_ViewBinding(TerminalTransferBaseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalTransferBaseActivity_ViewBinding(final TerminalTransferBaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bdSureBtn, "field 'bdSureBtn' and method 'onCommit'");
    target.bdSureBtn = Utils.castView(view, R.id.bdSureBtn, "field 'bdSureBtn'", MyButton.class);
    bdSureBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    // Ids here come from two R classes, cn.yc.onepro.R and the imported cn.yc.ruika.R, and each
    // must exist in the layout the activity inflated.
    target.loadIl = Utils.findRequiredView(source, cn.yc.onepro.R.id.loadIl, "field 'loadIl'");
    target.transEnterAccountCl = Utils.findRequiredView(source, cn.yc.onepro.R.id.transEnterAccountCl, "field 'transEnterAccountCl'");
    target.transRatioRightValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.transRatioRightValueTv, "field 'transRatioRightValueTv'", TextView.class);
    target.transRatioValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.transRatioValueTv, "field 'transRatioValueTv'", TextView.class);
    target.transEnterAccountValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.transEnterAccountValueTv, "field 'transEnterAccountValueTv'", TextView.class);
    target.transferObjectValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.transferObjectValueTv, "field 'transferObjectValueTv'", TextView.class);
    target.transBrandValueTv = Utils.findRequiredViewAsType(source, R.id.transBrandValueTv, "field 'transBrandValueTv'", TextView.class);
    target.transPayValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.transPayValueTv, "field 'transPayValueTv'", TextView.class);
    target.isYesSg = Utils.findRequiredViewAsType(source, R.id.isYesSg, "field 'isYesSg'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.bdSelectBrandTv, "method 'onBrand'");
    bdSelectBrandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.bdSelectMachineTv, "field 'bdSelectMachineTv' and method 'onMachines'");
    target.bdSelectMachineTv = Utils.castView(view, R.id.bdSelectMachineTv, "field 'bdSelectMachineTv'", TextView.class);
    bdSelectMachineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMachines();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.transferObjectCl, "method 'onObject'");
    transferObjectClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalTransferBaseActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.bdSureBtn = null;
    target.segmentedGroup = null;
    target.loadIl = null;
    target.transEnterAccountCl = null;
    target.transRatioRightValueTv = null;
    target.transRatioValueTv = null;
    target.transEnterAccountValueTv = null;
    target.transferObjectValueTv = null;
    target.bdSelectMachineTv = null;
    target.transBrandValueTv = null;
    target.transPayValueTv = null;
    target.isYesSg = null;

    // The listeners capture the activity, so detaching them keeps the views from holding it after
    // unbind.
    bdSureBtnView.setOnClickListener(null);
    bdSureBtnView = null;
    bdSelectBrandTvView.setOnClickListener(null);
    bdSelectBrandTvView = null;
    bdSelectMachineTvView.setOnClickListener(null);
    bdSelectMachineTvView = null;
    transferObjectClView.setOnClickListener(null);
    transferObjectClView = null;
  }
}

/*
 * Fills the resend-back base activity's view fields and sends taps on the confirm button, brand
 * text and machine text to onCommit, onBrand and onMachines. The constructor assigns nine target
 * fields by id. Three of these views also get debouncing listeners and are kept here so unbind can
 * detach them. unbind nulls each field it set and removes the three listeners. @CallSuper requires
 * overriding unbind methods to call it, as the resend-back subclass does at its end.
 */
package cn.yc.onepro.moduleFq.homeResendBack.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public class ResendBackBaseActivity_ViewBinding implements Unbinder {
  private ResendBackBaseActivity target;

  private View bdSureBtnView;

  private View transBrandValueTvView;

  private View bdSelectMachineTvView;

  @UiThread
  public ResendBackBaseActivity_ViewBinding(ResendBackBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResendBackBaseActivity_ViewBinding(final ResendBackBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it, and fails with the quoted
    // description if the id is absent or the view has another type.
    target.isYesSg = Utils.findRequiredViewAsType(source, R.id.isYesSg, "field 'isYesSg'", SegmentTabLayout.class);
    // This view is both a field and a click target, so it is looked up once as a plain View and
    // then cast for the field. The uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bdSureBtn, "field 'bdSureBtn' and method 'onCommit'");
    target.bdSureBtn = Utils.castView(view, R.id.bdSureBtn, "field 'bdSureBtn'", MyButton.class);
    bdSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.zdDebtTv = Utils.findRequiredViewAsType(source, R.id.zdDebtTv, "field 'zdDebtTv'", TextView.class);
    target.zdUnitTv = Utils.findRequiredViewAsType(source, R.id.zdUnitTv, "field 'zdUnitTv'", TextView.class);
    target.zdRecallNumTv = Utils.findRequiredViewAsType(source, R.id.zdRecallNumTv, "field 'zdRecallNumTv'", TextView.class);
    target.zdOffsetTv = Utils.findRequiredViewAsType(source, R.id.zdOffsetTv, "field 'zdOffsetTv'", TextView.class);
    // offsetIl is stored as a plain View with no cast, so any view type under that id is accepted.
    target.offsetIl = Utils.findRequiredView(source, R.id.offsetIl, "field 'offsetIl'");
    view = Utils.findRequiredView(source, R.id.transBrandValueTv, "field 'transBrandValueTv' and method 'onBrand'");
    target.transBrandValueTv = Utils.castView(view, R.id.transBrandValueTv, "field 'transBrandValueTv'", TextView.class);
    transBrandValueTvView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is nulled,
    // and nulling this.target is what makes a repeat call throw.
    ResendBackBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isYesSg = null;
    target.bdSureBtn = null;
    target.transBrandValueTv = null;
    target.bdSelectMachineTv = null;
    target.zdDebtTv = null;
    target.zdUnitTv = null;
    target.zdRecallNumTv = null;
    target.zdOffsetTv = null;
    target.offsetIl = null;

    // Removing the listeners drops their hold on the activity, which the anonymous classes
    // captured from the constructor parameter rather than from the field.
    bdSureBtnView.setOnClickListener(null);
    bdSureBtnView = null;
    transBrandValueTvView.setOnClickListener(null);
    transBrandValueTvView = null;
    bdSelectMachineTvView.setOnClickListener(null);
    bdSelectMachineTvView = null;
  }
}

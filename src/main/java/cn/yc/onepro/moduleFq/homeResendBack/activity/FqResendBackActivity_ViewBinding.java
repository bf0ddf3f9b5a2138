/*
 * Adds click handling for transOrderCl and fqNumCl on top of the base resend-back bindings,
 * sending taps to onOrder and onFqNum. The superclass constructor runs first and binds the shared
 * views, then this class finds and wires its own two views under the same root. unbind removes
 * this class's listeners, then calls the base unbind, and throws if it is called twice.
 */
package cn.yc.onepro.moduleFq.homeResendBack.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.moduleFq.homeResendBack.base.ResendBackBaseActivity_ViewBinding;
import cn.yc.ruika.R;

public final class FqResendBackActivity_ViewBinding extends ResendBackBaseActivity_ViewBinding {
  /**
   * Holds its own typed reference apart from the base class's, so each level checks and clears its
   * own target.
   */
  private FqResendBackActivity target;

  private View transOrderClView;

  private View fqNumClView;

  @UiThread
  public FqResendBackActivity_ViewBinding(FqResendBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FqResendBackActivity_ViewBinding(final FqResendBackActivity target, View source) {
    // The base binding runs first, so the shared fields and handlers are in place before the extra
    // views are wired.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.transOrderCl, "method 'onOrder'");
    transOrderClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.fqNumCl, "method 'onFqNum'");
    fqNumClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFqNum();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    transOrderClView.setOnClickListener(null);
    transOrderClView = null;
    fqNumClView.setOnClickListener(null);
    fqNumClView = null;

    // The base cleanup comes last, so a repeat unbind fails here at this class's null check before
    // reaching the base.
    super.unbind();
  }
}

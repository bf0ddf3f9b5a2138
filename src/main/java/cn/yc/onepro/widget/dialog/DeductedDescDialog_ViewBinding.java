/*
 * Connects a DeductedDescDialog to its layout. The constructor looks up contentTv and the close
 * icon in the given root view and routes taps on the icon to forgetPsd. unbind clears the field,
 * detaches the listener and may run only once per binding.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class DeductedDescDialog_ViewBinding implements Unbinder {
  private DeductedDescDialog target;

  /**
   * Kept here, not on the dialog, so that unbind can still remove the click listener from the
   * close icon.
   */
  private View closeIvView;

  @UiThread
  public DeductedDescDialog_ViewBinding(final DeductedDescDialog target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    View view;
    // The close icon is click-only, so it is looked up but never assigned to a dialog field.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'forgetPsd'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductedDescDialog target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}

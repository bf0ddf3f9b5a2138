/*
 * Binds AwardInfoDialog's two text views and its close icon from a source view, and sends
 * debounced clicks on closeIv to close(). unbind clears the dialog's view fields and the click
 * listener. A second unbind throws IllegalStateException, because the first one sets target to
 * null.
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

public class AwardInfoDialog_ViewBinding implements Unbinder {
  private AwardInfoDialog target;

  private View closeIvView;

  @UiThread
  public AwardInfoDialog_ViewBinding(AwardInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source view or the view has the
    // wrong type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks the binding as released for the check above.
    this.target = null;

    target.contentTv = null;
    target.titleTv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}

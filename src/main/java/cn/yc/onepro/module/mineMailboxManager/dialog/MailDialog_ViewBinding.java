/*
 * Binds the close icon of MailDialog to its close method by looking the view up under the dialog's
 * window, and removes that listener again in unbind.
 */
package cn.yc.onepro.module.mineMailboxManager.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class MailDialog_ViewBinding implements Unbinder {
  private MailDialog target;

  private View closeView;

  @UiThread
  public MailDialog_ViewBinding(MailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailDialog_ViewBinding(final MailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
    closeView = view;
    // The debouncing listener folds rapid repeat taps into one call of close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of calling setOnClickListener on a
    // field already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Has the same shape as the BankVerifyActivity binding: sureBtn, whose id comes from
 * cn.yc.ruika.R, calls onSure through a debounced listener, and unbind detaches that listener once
 * and throws on any later call.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class BankVerifyForPhoneActivity_ViewBinding implements Unbinder {
  private BankVerifyForPhoneActivity target;

  private View sureBtnView;

  @UiThread
  public BankVerifyForPhoneActivity_ViewBinding(BankVerifyForPhoneActivity target) {
    // Looking up from the decor view means the activity's layout must already be set, or the
    // sureBtn lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankVerifyForPhoneActivity_ViewBinding(final BankVerifyForPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onSure'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  public void unbind() {
    BankVerifyForPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its captured reference to the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

/*
 * Ties sureBtn to BankVerifyActivity.onSure through a debounced listener and keeps the view so
 * unbind can detach it. The imported R here is cn.yc.ruika.R, so the sureBtn id comes from that
 * package.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class BankVerifyActivity_ViewBinding implements Unbinder {
  private BankVerifyActivity target;

  private View sureBtnView;

  @UiThread
  public BankVerifyActivity_ViewBinding(BankVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankVerifyActivity_ViewBinding(final BankVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the window has no sureBtn.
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
    BankVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind fails at the check above.
    this.target = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

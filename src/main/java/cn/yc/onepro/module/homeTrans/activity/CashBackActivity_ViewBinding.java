/*
 * Routes taps on CashBackActivity's loginBtn to onCommit() and removes the listener in unbind().
 * The button is resolved from cn.yc.ruika.R. The lookup uses the decor view unless a root is
 * supplied.
 */
package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class CashBackActivity_ViewBinding implements Unbinder {
  private CashBackActivity target;

  private View loginBtnView;

  @UiThread
  public CashBackActivity_ViewBinding(CashBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackActivity_ViewBinding(final CashBackActivity target, View source) {
    this.target = target;

    View view;
    // If loginBtn is missing, this throws with "method 'onCommit'" in the message, and the
    // constructor never completes.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onCommit'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind() is single-use. The null target left here makes the next call throw instead of
    // touching loginBtnView again.
    target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

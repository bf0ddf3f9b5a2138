/*
 * Sends taps on loginBtn to the activity's onPay handler through a debouncing listener, and
 * removes that listener on unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once, because it clears the target and a repeat call throws.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class HkHkActivity_ViewBinding implements Unbinder {
  private HkHkActivity target;

  private View loginBtnView;

  @UiThread
  public HkHkActivity_ViewBinding(HkHkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HkHkActivity_ViewBinding(final HkHkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onPay'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captured the constructor's target parameter, so only detaching it releases that
    // reference to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

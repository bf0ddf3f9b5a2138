package cn.yc.onepro.module.mineAccount.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Routes clicks on forgetTv to forgetPsd and removes that listener again in unbind.
 */
public final class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View forgetTvView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no forgetTv view. The quoted text names the
    // handler in that message.
    view = Utils.findRequiredView(source, R.id.forgetTv, "method 'forgetPsd'");
    forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the view's hold on the activity that the listener captured.
    forgetTvView.setOnClickListener(null);
    forgetTvView = null;
  }
}

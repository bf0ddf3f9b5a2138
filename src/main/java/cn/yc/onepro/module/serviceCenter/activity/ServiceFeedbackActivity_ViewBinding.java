/*
 * Routes ServiceFeedbackActivity's loginBtn taps to onClickCommit through a debounced listener and
 * removes it on unbind; the activity receives no view field.
 */
package cn.yc.onepro.module.serviceCenter.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds loginBtn taps to ServiceFeedbackActivity.onClickCommit.
 */
public final class ServiceFeedbackActivity_ViewBinding implements Unbinder {
  private ServiceFeedbackActivity target;

  private View loginBtnView;

  @UiThread
  public ServiceFeedbackActivity_ViewBinding(ServiceFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFeedbackActivity_ViewBinding(final ServiceFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClickCommit'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above.
    target = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

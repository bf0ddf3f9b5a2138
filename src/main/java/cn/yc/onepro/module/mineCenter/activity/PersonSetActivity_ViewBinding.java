/*
 * Sends taps on five PersonSetActivity views to auth, onNick, onCode, onMailBox and uploadPhoto.
 * None of these views is stored on the activity. Each one is kept in a field here only so unbind
 * can remove its debouncing click listener. The constructor must run before unbind, and unbind may
 * run only once.
 */
package cn.yc.onepro.module.mineCenter.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class PersonSetActivity_ViewBinding implements Unbinder {
  private PersonSetActivity target;

  /**
   * Held only for unbind; the same is true of the four view fields that follow.
   */
  private View authLLView;

  private View line1View;

  private View codeLLView;

  private View mailBoxLLView;

  private View headerFlView;

  @UiThread
  public PersonSetActivity_ViewBinding(PersonSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSetActivity_ViewBinding(final PersonSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when authLL is missing from the layout.
    view = Utils.findRequiredView(source, R.id.authLL, "method 'auth'");
    authLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "method 'onNick'");
    line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLL, "method 'onCode'");
    codeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailBoxLL, "method 'onMailBox'");
    mailBoxLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerFl, "method 'uploadPhoto'");
    headerFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were set, so unlike the other bindings only target and the listeners are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops their reference to the activity, so the views no longer keep
    // it reachable.
    authLLView.setOnClickListener(null);
    authLLView = null;
    line1View.setOnClickListener(null);
    line1View = null;
    codeLLView.setOnClickListener(null);
    codeLLView = null;
    mailBoxLLView.setOnClickListener(null);
    mailBoxLLView = null;
    headerFlView.setOnClickListener(null);
    headerFlView = null;
  }
}

/*
 * Wires SetActivity's views once, at construction: two labels go into the activity's fields, and
 * each of six rows gets a debounced click listener that calls one activity method. The row views
 * are kept in fields only so that unbind can detach their listeners later. target also records
 * whether unbind has already run. Every lookup is required, so the layout must be set before this
 * binder is built.
 */
package cn.yc.onepro.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the cache and version labels of SetActivity and routes its six rows to their handlers.
 */
public final class SetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is what makes a second unbind throw.
   */
  private SetActivity target;

  private View logoutRlView;

  private View changePhoneRlView;

  private View accountRlView;

  private View versionIvView;

  private View payRlView;

  private View logOutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the window's whole decor view, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is absent or the view is not a TextView; the quoted text only
    // names the member in that error.
    target.setCacheTv = Utils.findRequiredViewAsType(source, R.id.setCacheTv, "field 'setCacheTv'", TextView.class);
    target.setVersionTv = Utils.findRequiredViewAsType(source, R.id.setVersionTv, "field 'setVersionTv'", TextView.class);
    // The row with id logoutRl calls onCleanCache; logOut is reached only from the view with id
    // logOut.
    view = Utils.findRequiredView(source, R.id.logoutRl, "method 'onCleanCache'");
    logoutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhoneRl, "method 'onChangePhone'");
    changePhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountRl, "method 'onAccount'");
    accountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.versionIv, "method 'onVersion'");
    versionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.payRl, "method 'onPay'");
    payRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.logOut, "method 'logOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any repeated call.
    this.target = null;

    target.setCacheTv = null;
    target.setVersionTv = null;

    // Each listener captured the activity, so it is removed from its view before the view
    // reference is dropped.
    logoutRlView.setOnClickListener(null);
    logoutRlView = null;
    changePhoneRlView.setOnClickListener(null);
    changePhoneRlView = null;
    accountRlView.setOnClickListener(null);
    accountRlView = null;
    versionIvView.setOnClickListener(null);
    versionIvView = null;
    payRlView.setOnClickListener(null);
    payRlView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}

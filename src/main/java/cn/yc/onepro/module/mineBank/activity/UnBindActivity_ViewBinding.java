/*
 * Keeps the found button in a field so unbind can remove its listener. unbind refuses a second
 * call by checking whether target has already been cleared.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds btn_unbind clicks to unBind on UnBindActivity.
 */
public final class UnBindActivity_ViewBinding implements Unbinder {
  private UnBindActivity target;

  private View btn_unbindView;

  @UiThread
  public UnBindActivity_ViewBinding(UnBindActivity target) {
    // The decor view makes the whole window the search root for btn_unbind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindActivity_ViewBinding(final UnBindActivity target, View source) {
    this.target = target;

    View view;
    // Construction fails with IllegalStateException if btn_unbind is absent from the window's
    // views.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'unBind'");
    btn_unbindView = view;
    // The debounced listener drops a click that closely follows another, so unBind is not called
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unBind();
      }
    });
  }

  @Override
  public void unbind() {
    UnBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing the button makes any repeated unbind throw at the check
    // above.
    this.target = null;

    // Clearing the listener ends the button's hold on the activity through the anonymous listener.
    btn_unbindView.setOnClickListener(null);
    btn_unbindView = null;
  }
}

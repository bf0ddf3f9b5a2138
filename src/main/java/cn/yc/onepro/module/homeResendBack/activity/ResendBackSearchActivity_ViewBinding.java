/*
 * Connects the objCancelTv and objDelIv views in ResendBackSearchActivity to onCanCel and onDelete
 * through debounced click listeners. It sets no activity fields. unbind detaches both listeners
 * and may run only once.
 */
package cn.yc.onepro.module.homeResendBack.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class ResendBackSearchActivity_ViewBinding implements Unbinder {
  private ResendBackSearchActivity target;

  private View objCancelView;

  private View objDelView;

  @UiThread
  public ResendBackSearchActivity_ViewBinding(ResendBackSearchActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResendBackSearchActivity_ViewBinding(final ResendBackSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if objCancelTv is not present in the layout.
    view = Utils.findRequiredView(source, R.id.objCancelTv, "method 'onCanCel'");
    objCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanCel();
      }
    });
    // Same pattern for objDelIv, whose clicks go to onDelete.
    view = Utils.findRequiredView(source, R.id.objDelIv, "method 'onDelete'");
    objDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks for an earlier unbind, then nulls target before the listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    objCancelView.setOnClickListener(null);
    objCancelView = null;
    objDelView.setOnClickListener(null);
    objDelView = null;
  }
}

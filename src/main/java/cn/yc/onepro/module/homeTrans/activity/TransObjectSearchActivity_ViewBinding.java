/*
 * Binds two controls of the object search screen, cancelTv to onCanCel() and deleteIv to
 * onDelete(), each through a debounced listener. unbind() releases both. Lookups run in a fixed
 * order against the decor view or a given root. unbind() detaches the listeners in that same order
 * and may run only once.
 */
package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class TransObjectSearchActivity_ViewBinding implements Unbinder {
  private TransObjectSearchActivity target;

  private View cancelTvView;

  private View deleteIvView;

  @UiThread
  public TransObjectSearchActivity_ViewBinding(TransObjectSearchActivity target) {
    // The decor view only contains the screen's views after the content view is set, so this
    // constructor must run after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransObjectSearchActivity_ViewBinding(final TransObjectSearchActivity target, View source) {
    this.target = target;

    View view;
    // Both views must exist. If deleteIv is missing, cancelTv already holds its listener when
    // the exception escapes.
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCanCel'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCanCel();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIv, "method 'onDelete'");
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views means a second unbind() throws here instead of calling
    // setOnClickListener on a null field.
    target = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
  }
}

/*
 * Gives the record search screen its cancel and delete taps: objSearchCancelTv calls onCanCel()
 * and objSearchDeleteIv calls onDelete(). Both views come from the decor view unless a root is
 * passed. The debounce is shared across listeners, so a tap on delete right after cancel can be
 * dropped. unbind() releases the views in lookup order and is valid once.
 */
package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class TransRecordSearchActivity_ViewBinding implements Unbinder {
  private TransRecordSearchActivity target;

  private View objSearchCancelTvView;

  private View objSearchDeleteIvView;

  @UiThread
  public TransRecordSearchActivity_ViewBinding(TransRecordSearchActivity target) {
    // The layout must already be attached to the window, because only the decor view is searched
    // here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransRecordSearchActivity_ViewBinding(final TransRecordSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing objSearchCancelTv or objSearchDeleteIv throws. The cancel listener is set before the delete view
    // is looked up.
    view = Utils.findRequiredView(source, R.id.objSearchCancelTv, "method 'onCanCel'");
    objSearchCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCanCel();
      }
    });
    view = Utils.findRequiredView(source, R.id.objSearchDeleteIv, "method 'onDelete'");
    objSearchDeleteIvView = view;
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
    // The null target is the only record that bindings were cleared. It makes a second unbind()
    // throw rather than run twice.
    target = null;

    objSearchCancelTvView.setOnClickListener(null);
    objSearchCancelTvView = null;
    objSearchDeleteIvView.setOnClickListener(null);
    objSearchDeleteIvView = null;
  }
}

/*
 * Wires two clickable views of an activity layout to the activity's onOrder and onCommit handlers,
 * and detaches them again on unbind. The constructor looks each view up by id under a root view,
 * keeps a reference to it, and gives it a debouncing listener. unbind clears the target first, so
 * a second call throws, and then removes both listeners.
 */
package cn.yc.onepro.moduleFq.debtHx.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

/**
 * Sends clicks on bdSelectOrderRl and bdSureBtn to the activity. The views are kept only so unbind
 * can detach their listeners.
 */
public final class FqDebtHxActivity_ViewBinding implements Unbinder {
  private FqDebtHxActivity target;

  private View bdSelectOrderRlView;

  private View bdSureBtnView;

  @UiThread
  public FqDebtHxActivity_ViewBinding(FqDebtHxActivity target) {
    // With no root given, the search runs over the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FqDebtHxActivity_ViewBinding(final FqDebtHxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the quoted description in its message, if no view with this id
    // exists under source.
    view = Utils.findRequiredView(source, R.id.bdSelectOrderRl, "method 'onOrder'");
    bdSelectOrderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.bdSureBtn, "method 'onCommit'");
    bdSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bdSelectOrderRlView.setOnClickListener(null);
    bdSelectOrderRlView = null;
    bdSureBtnView.setOnClickListener(null);
    bdSureBtnView = null;
  }
}

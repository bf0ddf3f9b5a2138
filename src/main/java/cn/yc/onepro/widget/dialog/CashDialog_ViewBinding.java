/*
 * Wires CashDialog's ilClosePopIv view to close() through a debounced click listener. When no
 * source view is given, the lookup uses the dialog window's decor view. unbind removes that
 * listener and throws if it is called a second time.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class CashDialog_ViewBinding implements Unbinder {
  private CashDialog target;

  private View ilClosePopIvView;

  @UiThread
  public CashDialog_ViewBinding(CashDialog target) {
    // This form needs the dialog to already have a window whose decor view contains ilClosePopIv.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDialog_ViewBinding(CashDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
    ilClosePopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDialog target = this.target;
    // target is set to null below, so this check makes repeat calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    ilClosePopIvView.setOnClickListener(null);
    ilClosePopIvView = null;
  }
}

/*
 * Binds PayThreeFragment the same way as the other pay fragments, except that its bottom text is
 * routed to onReset.
 */
package cn.yc.onepro.module.minePay.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class PayThreeFragment_ViewBinding extends BasePayFragment_ViewBinding {
  private PayThreeFragment target;

  private View paySetBottomTv;

  @UiThread
  public PayThreeFragment_ViewBinding(final PayThreeFragment target, View source) {
    super(target, source);
    // The base class keeps its own private target, so this field is set separately and guards only
    // this class's unbind.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.paySetBottomTv, "method 'onReset'");
    paySetBottomTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // This class's listener is removed before super.unbind clears the keyboard and password
    // fields.
    paySetBottomTv.setOnClickListener(null);
    paySetBottomTv = null;

    super.unbind();
  }
}

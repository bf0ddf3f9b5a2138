/*
 * Extends the base pay binding with one more view: the bottom text of PayOneFragment, whose taps
 * call onForgetPsd.
 */
package cn.yc.onepro.module.minePay.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class PayOneFragment_ViewBinding extends BasePayFragment_ViewBinding {
  private PayOneFragment target;

  private View paySetBottomTv;

  @UiThread
  public PayOneFragment_ViewBinding(final PayOneFragment target, View source) {
    // super runs first, so the keyboard and password fields are set before this class adds its own
    // listener.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.paySetBottomTv, "method 'onForgetPsd'");
    paySetBottomTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPsd();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    paySetBottomTv.setOnClickListener(null);
    paySetBottomTv = null;

    // The base unbind checks its own target field, so it still passes after this class's target is
    // cleared, and it then nulls the two shared views.
    super.unbind();
  }
}

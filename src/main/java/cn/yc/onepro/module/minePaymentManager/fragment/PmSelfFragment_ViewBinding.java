/*
 * Makes a tap on the eye icon of PmSelfFragment call showPsd. The binding keeps the icon so unbind
 * can detach the listener and drop it.
 */
package cn.yc.onepro.module.minePaymentManager.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class PmSelfFragment_ViewBinding implements Unbinder {
  private PmSelfFragment target;

  private View eyeIv;

  @UiThread
  public PmSelfFragment_ViewBinding(final PmSelfFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.eyeIv, "method 'showPsd'");
    eyeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    eyeIv.setOnClickListener(null);
    eyeIv = null;
  }
}

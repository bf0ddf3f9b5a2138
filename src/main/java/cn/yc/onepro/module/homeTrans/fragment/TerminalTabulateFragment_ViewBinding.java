/*
 * Connects two taps in the tabulate fragment to fragment methods, each debounced, and removes them
 * again on unbind. The constructor throws at the first missing view. A layout without agreenTv
 * therefore leaves nothing bound, while one without transSaveBtn leaves agreenTv's listener in
 * place.
 */
package cn.yc.onepro.module.homeTrans.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Needs the fragment's root view. It binds agreenTv to agreen() and transSaveBtn to
 * onCheckSn().
 */
public final class TerminalTabulateFragment_ViewBinding implements Unbinder {
  private TerminalTabulateFragment target;

  private View agreenTvView;

  private View transSaveBtnView;

  @UiThread
  public TerminalTabulateFragment_ViewBinding(final TerminalTabulateFragment target, View source) {
    this.target = target;

    View view;
    // The text "method 'agreen'" goes into the exception message, so a missing view reports which
    // handler needed it.
    view = Utils.findRequiredView(source, R.id.agreenTv, "method 'agreen'");
    agreenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.agreen();
      }
    });
    // This id comes from cn.yc.ruika.R, unlike agreenTv. A missing view throws.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.transSaveBtn, "method 'onCheckSn'");
    transSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckSn();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second call throws, and that check is the only guard against unbinding
    // twice.
    target = null;

    agreenTvView.setOnClickListener(null);
    agreenTvView = null;
    transSaveBtnView.setOnClickListener(null);
    transSaveBtnView = null;
  }
}

/*
 * Adds one binding on top of TerminalTransferBaseActivity_ViewBinding, sending transRatioIv clicks
 * to onRatio(). Construction binds the base views first and then this one. unbind() runs in the
 * reverse order, releasing transRatioIv before handing over to the base unbind. This class keeps
 * its own target field, typed to TerminalTransferActivity.
 */
package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;
import cn.yc.onepro.moduleFq.trans.base.TerminalTransferBaseActivity_ViewBinding;

public final class TerminalTransferActivity_ViewBinding extends TerminalTransferBaseActivity_ViewBinding {
  private TerminalTransferActivity target;

  private View transRatioIvView;

  @UiThread
  public TerminalTransferActivity_ViewBinding(TerminalTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalTransferActivity_ViewBinding(final TerminalTransferActivity target, View source) {
    // The base bindings are made first, so the base views are bound before transRatioIv is looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.transRatioIv, "method 'onRatio'");
    transRatioIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRatio();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this class's target is cleared here, and the base clears its own state in
    // super.unbind(). A second call therefore throws at this check before it reaches the base.
    target = null;

    transRatioIvView.setOnClickListener(null);
    transRatioIvView = null;

    super.unbind();
  }
}

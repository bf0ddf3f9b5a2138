/*
 * Adds click handling for fqNumFl and ratioTv on top of the base transfer bindings, calling
 * onFqNum and onRatio on the transfer activity. Construction delegates to the base first, then
 * finds both views under the same root and installs debouncing listeners. unbind reverses this,
 * detaching the two listeners before handing off to the base unbind.
 */
package cn.yc.onepro.moduleFq.trans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.moduleFq.trans.base.TerminalTransferBaseActivity_ViewBinding;
import cn.yc.ruika.R;

/**
 * Extends the base transfer bindings with fqNumFl and ratioTv handlers. The superclass binds
 * and releases its own views and fields.
 */
public final class FqTerminalTransferActivity_ViewBinding extends TerminalTransferBaseActivity_ViewBinding {
  /**
   * A separate typed target from the base class's, so this level's null check and clearing do not
   * depend on the base.
   */
  private FqTerminalTransferActivity target;

  private View fqNumFlView;

  private View ratioTvView;

  @UiThread
  public FqTerminalTransferActivity_ViewBinding(FqTerminalTransferActivity target) {
    // The default root is the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FqTerminalTransferActivity_ViewBinding(final FqTerminalTransferActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fqNumFl, "method 'onFqNum'");
    fqNumFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFqNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratioTv, "method 'onRatio'");
    ratioTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatio();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fqNumFlView.setOnClickListener(null);
    fqNumFlView = null;
    ratioTvView.setOnClickListener(null);
    ratioTvView = null;

    // The base cleanup runs after this class's, and a repeat call never reaches it because the
    // check above throws first.
    super.unbind();
  }
}

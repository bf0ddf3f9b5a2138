/*
 * Connects the refuse screen's transCommitTv to the activity's commit() and removes that link in
 * unbind(). The one-argument constructor searches the window's decor view, so it only finds the
 * button once the activity's layout has been set. unbind() may be called once, and only after
 * construction has succeeded.
 */
package cn.yc.onepro.module.homeTerminalManger.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class TlMgRefuseActivity_ViewBinding implements Unbinder {
  private TlMgRefuseActivity target;

  private View transCommitTvView;

  @UiThread
  public TlMgRefuseActivity_ViewBinding(TlMgRefuseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TlMgRefuseActivity_ViewBinding(final TlMgRefuseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no transCommitTv. The id comes from cn.yc.ruika.R.
    view = Utils.findRequiredView(source, R.id.transCommitTv, "method 'commit'");
    transCommitTvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap does not run commit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind() fail at the check above, before it reaches the
    // already-nulled view field.
    target = null;

    transCommitTvView.setOnClickListener(null);
    transCommitTvView = null;
  }
}

/*
 * ButterKnife binding that wires three click handlers on a FilterActivity: viewBg calls onFinish,
 * tjResetTv calls onRest and tjSureTv calls onSure. The one-argument constructor searches the
 * window's decor view. findRequiredView throws if an id is missing from that view tree. unbind may
 * run only once.
 */
package cn.yc.onepro.module.filter.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View viewBg;

  private View tjResetTv;

  private View tjSureTv;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // The description names the target method, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.viewBg, "method 'onFinish'");
    viewBg = view;
    // The debouncing listener ignores repeat clicks that come before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tjResetTv, "method 'onRest'");
    tjResetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRest();
      }
    });
    view = Utils.findRequiredView(source, R.id.tjSureTv, "method 'onSure'");
    tjSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the views' link, through the anonymous classes, back to the
    // activity.
    viewBg.setOnClickListener(null);
    viewBg = null;
    tjResetTv.setOnClickListener(null);
    tjResetTv = null;
    tjSureTv.setOnClickListener(null);
    tjSureTv = null;
  }
}

/*
 * Binds HomeNewFragment's click handlers. The constructor finds the three header views in the
 * fragment's layout and routes their clicks to onMsg, onKf and onMorePer. unbind detaches those
 * listeners and drops every reference.
 */
package cn.yc.onepro.module.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View titleMsgTvView;

  private View titleKfTvView;

  private View moreTvView;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming "method 'onMsg'" if titleMsgTv is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.titleMsgTv, "method 'onMsg'");
    titleMsgTvView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.titleKfTv, "method 'onKf'");
    titleKfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKf();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTv, "method 'onMorePer'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMorePer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleMsgTvView.setOnClickListener(null);
    titleMsgTvView = null;
    titleKfTvView.setOnClickListener(null);
    titleKfTvView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
  }
}

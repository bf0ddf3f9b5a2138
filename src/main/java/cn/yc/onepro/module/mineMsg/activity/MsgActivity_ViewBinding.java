package cn.yc.onepro.module.mineMsg.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds three tappable backgrounds to onJsMsg, onSystemMsg and onZdMsg.
 */
public final class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View viewBg;

  private View viewBg1;

  private View viewBg2;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.viewBg, "method 'onJsMsg'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJsMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBg1, "method 'onSystemMsg'");
    viewBg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBg2, "method 'onZdMsg'");
    viewBg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZdMsg();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the activity reachable.
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewBg1.setOnClickListener(null);
    viewBg1 = null;
    viewBg2.setOnClickListener(null);
    viewBg2 = null;
  }
}

/*
 * Finds three rows of MsgActivity by id under the given root and gives each a debounced listener
 * that calls its own handler on the activity. Each row is also kept in a field so unbind can
 * detach its listener. unbind nulls target first, so a second call throws instead of touching
 * fields that are already cleared.
 */
package cn.yc.onepro.module.mineMsg.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the three message rows to onJsMsg, onSystemMsg and onZdMsg.
 */
public final class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View msgJsCl;

  private View systemMsgCl;

  private View zdCl;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the handler in that error. A layout missing any one of these rows therefore fails when
    // the binding is built.
    view = Utils.findRequiredView(source, R.id.msgJsCl, "method 'onJsMsg'");
    msgJsCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJsMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.systemMsgCl, "method 'onSystemMsg'");
    systemMsgCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.zdCl, "method 'onZdMsg'");
    zdCl = view;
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

    msgJsCl.setOnClickListener(null);
    msgJsCl = null;
    systemMsgCl.setOnClickListener(null);
    systemMsgCl = null;
    zdCl.setOnClickListener(null);
    zdCl = null;
  }
}

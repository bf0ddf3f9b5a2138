/*
 * Butter Knife binding that wires two views of a ChangePhoOneFragment layout to its methods: the
 * onNonReceive view calls oNonReceive and the onReceive view calls onReceive, both through
 * debouncing click listeners. The constructor finds the views inside the given source view and
 * keeps them, so that unbind can later remove the listeners and drop the references.
 */
package cn.yc.onepro.module.mineChPhone.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class ChangePhoOneFragment_ViewBinding implements Unbinder {
  private ChangePhoOneFragment target;

  private View onNonReceiveView;

  private View onReceiveView;

  @UiThread
  public ChangePhoOneFragment_ViewBinding(final ChangePhoOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.onNonReceive, "method 'oNonReceive'");
    onNonReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oNonReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.onReceive, "method 'onReceive'");
    onReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceive();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag; nulling it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    onNonReceiveView.setOnClickListener(null);
    onNonReceiveView = null;
    onReceiveView.setOnClickListener(null);
    onReceiveView = null;
  }
}

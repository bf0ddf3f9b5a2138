/*
 * Links CardSetActivity's loginBtn to onCommit() through a debounced listener and detaches it in
 * unbind(). The root view is the decor view unless a caller passes one. The id is read from
 * cn.yc.ruika.R, not this package's R.
 */
package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class CardSetActivity_ViewBinding implements Unbinder {
  private CardSetActivity target;

  private View loginBtnView;

  @UiThread
  public CardSetActivity_ViewBinding(CardSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSetActivity_ViewBinding(final CardSetActivity target, View source) {
    this.target = target;

    View view;
    // An absent loginBtn throws IllegalStateException. The message names onCommit, so a renamed id
    // fails at bind time instead of leaving the button dead.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onCommit'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the listener is removed, calling unbind() again throws.
    target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

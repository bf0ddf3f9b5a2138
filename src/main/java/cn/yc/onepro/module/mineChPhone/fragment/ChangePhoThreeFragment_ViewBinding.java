/*
 * Butter Knife binding that wires two views of a ChangePhoThreeFragment layout: getCode calls the
 * fragment's getCode and nextBtn calls nextBtn, each through a debouncing click listener. The
 * views are kept after lookup so that unbind can clear their listeners and references.
 */
package cn.yc.onepro.module.mineChPhone.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class ChangePhoThreeFragment_ViewBinding implements Unbinder {
  private ChangePhoThreeFragment target;

  private View getCodeView;

  private View nextBtnView;

  @UiThread
  public ChangePhoThreeFragment_ViewBinding(final ChangePhoThreeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id in source makes findRequiredView throw; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.getCode, "method 'getCode'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'nextBtn'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}

/*
 * Links the ForgetTwoFragment eye icon, the forgot-password link and the next button to their
 * handlers after the base binding, and removes them all in unbind. The three clicked views are
 * kept so their listeners can be detached.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public class ForgetTwoFragment_ViewBinding extends BaseForgetFragment_ViewBinding {
  private ForgetTwoFragment target;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public ForgetTwoFragment_ViewBinding(final ForgetTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The eye icon is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.eyeIv, "field 'eyeIv' and method 'showPsd'");
    target.eyeIv = Utils.castView(view, R.id.eyeIv, "field 'eyeIv'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
    // The loginPsdTv link gets a click only; it has no field.
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.loginPsdTv, "method 'psd'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.psd();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'next'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetTwoFragment target = this.target;
    // Guards against a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eyeIv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // fragment whose views are gone.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}

/*
 * Links the ForgetThreeFragment fields and click methods to the inflated layout after the base
 * class binds its own views, and undoes this in unbind. Each clicked view is kept in a viewN field
 * so unbind can remove its listener.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.CleanEditText;
import cn.yc.onepro.R;

public class ForgetThreeFragment_ViewBinding extends BaseForgetFragment_ViewBinding {
  private ForgetThreeFragment target;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public ForgetThreeFragment_ViewBinding(final ForgetThreeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at once with the quoted name if the view is missing or has the wrong
    // type.
    target.loginPsdEt = Utils.findRequiredViewAsType(source, R.id.loginPsdEt, "field 'loginPsdEt'", CleanEditText.class);
    View view;
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.eyeIv, "field 'eyeIv' and method 'showPsd'");
    target.eyeIv = Utils.castView(view, cn.yc.ruika.R.id.eyeIv, "field 'eyeIv'", ImageView.class);
    view1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs showPsd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeIv1, "field 'eyeIv1' and method 'showPsd1'");
    target.eyeIv1 = Utils.castView(view, R.id.eyeIv1, "field 'eyeIv1'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd1();
      }
    });
    // The button gets a click handler only; the fragment has no field for it.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'login'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetThreeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Subclass fields and listeners are cleared first, then super.unbind clears the inherited
    // ones.
    target.loginPsdEt = null;
    target.eyeIv = null;
    target.eyeIv1 = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}

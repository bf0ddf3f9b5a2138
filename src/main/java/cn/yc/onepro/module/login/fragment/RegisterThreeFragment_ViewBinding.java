/*
 * Binds the RegisterThreeFragment password boxes and links the register button and back link after
 * the base binding, then clears all of them in unbind. The two clicked views are kept so their
 * listeners can be removed.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.CleanEditText;
import cn.yc.onepro.R;

public class RegisterThreeFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterThreeFragment target;

  private View view1;

  private View view2;

  @UiThread
  public RegisterThreeFragment_ViewBinding(final RegisterThreeFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups fail at once with the quoted name if a box is missing or is not a
    // CleanEditText.
    target.loginPsdEt = Utils.findRequiredViewAsType(source, R.id.loginPsdEt, "field 'loginPsdEt'", CleanEditText.class);
    target.registerSurePsdEt = Utils.findRequiredViewAsType(source, R.id.registerSurePsdEt, "field 'registerSurePsdEt'", CleanEditText.class);
    View view;
    // The register button gets a click only; DebouncingOnClickListener drops rapid repeat taps, so
    // one burst sends one request.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'registerCom'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerCom();
      }
    });
    // The back link has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.loginForgetPsdTv, "method 'returnLastStep'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLastStep();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterThreeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Subclass fields and listeners are cleared before super.unbind handles the inherited ones.
    target.loginPsdEt = null;
    target.registerSurePsdEt = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    super.unbind();
  }
}

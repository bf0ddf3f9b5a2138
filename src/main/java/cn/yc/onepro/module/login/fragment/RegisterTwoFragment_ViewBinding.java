/*
 * Binds `RegisterTwoFragment`'s views and click handlers. The constructor looks up each required
 * view, stores it in the fragment, and attaches debouncing listeners: the code button calls
 * `getCode()`, the age icon `checkAge()`, and the login button `next()`. `unbind()` reverses this
 * by nulling the fragment's fields and detaching the listeners, then delegates to the base
 * binding. It may run only once.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.R;

public class RegisterTwoFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  /**
   * Non-null until `unbind()`; null marks the bindings as cleared.
   */
  private RegisterTwoFragment target;

  /**
   * These references are kept only so `unbind()` can remove their listeners.
   */
  private View loginGetCodeView;

  private View loginAgeIvView;

  private View loginBtnView;

  @UiThread
  public RegisterTwoFragment_ViewBinding(final RegisterTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.loginCodeTv = Utils.findRequiredViewAsType(source, R.id.loginCodeTv, "field 'loginCodeTv'", TextView.class);
    target.registerCodeEt = Utils.findRequiredViewAsType(source, R.id.registerCodeEt, "field 'registerCodeEt'", CleanEditText.class);
    // `findRequiredView` throws if the id is absent, using the description string in its message;
    // `castView` then checks the type.
    view = Utils.findRequiredView(source, R.id.loginGetCodeTv, "field 'loginGetCodeTv' and method 'getCode'");
    target.loginGetCodeTv = Utils.castView(view, R.id.loginGetCodeTv, "field 'loginGetCodeTv'", TimerTextView.class);
    loginGetCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click's frame has
    // passed, limiting rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.loginHintTv = Utils.findRequiredViewAsType(source, R.id.loginHintTv, "field 'loginHintTv'", TextView.class);
    // The age icon, age text and login button are looked up with `cn.yc.ruika.R` ids, matching the
    // fragment's annotations.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginAgeIv, "field 'loginAgeIv' and method 'checkAge'");
    target.loginAgeIv = Utils.castView(view, cn.yc.ruika.R.id.loginAgeIv, "field 'loginAgeIv'", ImageView.class);
    loginAgeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAge();
      }
    });
    target.loginAgeTv = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.loginAgeTv, "field 'loginAgeTv'", TextView.class);
    // The login button is only a click source; no fragment field holds it.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'next'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTwoFragment target = this.target;
    // Calling `unbind()` a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginCodeTv = null;
    target.registerCodeEt = null;
    target.loginGetCodeTv = null;
    target.loginHintTv = null;
    target.loginAgeIv = null;
    target.loginAgeTv = null;

    // Removing listeners drops the views' references to the fragment.
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    loginAgeIvView.setOnClickListener(null);
    loginAgeIvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    super.unbind();
  }
}

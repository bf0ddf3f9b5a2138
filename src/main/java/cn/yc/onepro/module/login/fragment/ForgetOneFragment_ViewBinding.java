/*
 * Extends the base binding. After super binds the phone field and main button, it binds the
 * countdown view and code field, sends taps on the countdown view to getCode and sends taps on
 * loginBtn to next. Both tapped views are kept so their listeners can be removed later. unbind
 * clears this class's fields and listeners first, then calls super.unbind for the base fields.
 */
package cn.yc.onepro.module.login.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.R;

public class ForgetOneFragment_ViewBinding extends BaseForgetFragment_ViewBinding {
  private ForgetOneFragment target;

  private View loginGetCodeTvView;

  private View loginBtnView;

  @UiThread
  public ForgetOneFragment_ViewBinding(final ForgetOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginGetCodeTv, "field 'loginGetCodeTv' and method 'getCode'");
    // One lookup serves as both field and click target; a wrong view type fails here, naming the
    // field.
    target.loginGetCodeTv = Utils.castView(view, R.id.loginGetCodeTv, "field 'loginGetCodeTv'", TimerTextView.class);
    loginGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.loginPsdEt = Utils.findRequiredViewAsType(source, R.id.loginPsdEt, "field 'loginPsdEt'", CleanEditText.class);
    // The base binding already set loginBtn as a field, so only its click is wired here.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "method 'next'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before super.unbind can run.
    this.target = null;

    target.loginGetCodeTv = null;
    target.loginPsdEt = null;

    loginGetCodeTvView.setOnClickListener(null);
    loginGetCodeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    super.unbind();
  }
}

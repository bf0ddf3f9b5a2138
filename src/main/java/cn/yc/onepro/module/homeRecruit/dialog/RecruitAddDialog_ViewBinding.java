/*
 * Binds a RecruitAddDialog to its inflated layout. The constructor finds each required view under
 * source and stores it in the dialog's fields. It attaches debounced click listeners that forward
 * to checkAge, getCode, registerCom and onClose. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after it has nulled the dialog's
 * fields. Build one binding per inflated view, and call unbind once.
 */
package cn.yc.onepro.module.homeRecruit.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.CleanEditText;
import cn.renneno.sbaselib.widget.title.TimerTextView;
import cn.yc.onepro.widget.MyButton;
import cn.yc.ruika.R;

public class RecruitAddDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the guard in unbind relies on that null to refuse a second call.
   */
  private RecruitAddDialog target;

  private View loginAgeIvView;
  private View loginGetCodeTvView;
  private View loginBtnView;
  private View closeView;

  @UiThread
  public RecruitAddDialog_ViewBinding(final RecruitAddDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted description goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.loginAgeIv, "field 'loginAgeIv' and method 'checkAge'");
    // castView throws if the found view is not an ImageView, so a layout change fails here rather
    // than at first use.
    target.loginAgeIv = Utils.castView(view, R.id.loginAgeIv, "field 'loginAgeIv'", ImageView.class);
    loginAgeIvView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so checkAge is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAge();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.loginGetCodeTv, "field 'loginGetCodeTv' and method 'getCode'");
    target.loginGetCodeTv = Utils.castView(view, cn.yc.onepro.R.id.loginGetCodeTv, "field 'loginGetCodeTv'", TimerTextView.class);
    loginGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // These four views get no listener, so they are only assigned to the dialog and need no View
    // field here.
    target.loginAgeTv = Utils.findRequiredViewAsType(source, R.id.loginAgeTv, "field 'loginAgeTv'", TextView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.nickEt, "field 'nickEt'", CleanEditText.class);
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.loginPhoneEt, "field 'loginPhoneEt'", CleanEditText.class);
    target.registerCodeEt = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.registerCodeEt, "field 'registerCodeEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'registerCom'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", MyButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerCom();
      }
    });
    // close only drives onClose and has no target field, so unbind has no field to null for it.
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitAddDialog target = this.target;
    // Reads target into a local first, so the fields can still be nulled after this.target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginAgeIv = null;
    target.loginGetCodeTv = null;
    target.loginAgeTv = null;
    target.nickEt = null;
    target.loginPhoneEt = null;
    target.registerCodeEt = null;
    target.loginBtn = null;

    // Detaching each listener drops the anonymous listener, which holds the dialog, from a view
    // that may outlive it.
    loginAgeIvView.setOnClickListener(null);
    loginAgeIvView = null;
    loginGetCodeTvView.setOnClickListener(null);
    loginGetCodeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

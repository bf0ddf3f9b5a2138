/*
 * Looks up the form widgets of an AuthNewActivity by id in a source view and stores each one in
 * the matching activity field, with no click handlers attached. unbind nulls those fields once,
 * and a second call throws. Since no listeners are set, unbind has no views of its own to detach,
 * unlike the AuthActivity binding.
 */
package cn.yc.onepro.module.mineCenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class AuthNewActivity_ViewBinding implements Unbinder {
  private AuthNewActivity target;

  @UiThread
  public AuthNewActivity_ViewBinding(AuthNewActivity target) {
    // With only one argument, the search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthNewActivity_ViewBinding(AuthNewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout change fails at bind time and not later on a null field.
    target.authIdCardFront = Utils.findRequiredViewAsType(source, R.id.authIdCardFront, "field 'authIdCardFront'", ImageView.class);
    target.authIdCardVerso = Utils.findRequiredViewAsType(source, R.id.authIdCardVerso, "field 'authIdCardVerso'", ImageView.class);
    target.authtYh = Utils.findRequiredViewAsType(source, R.id.tv_Yh, "field 'authtYh'", ImageView.class);
    target.authNameEt = Utils.findRequiredViewAsType(source, R.id.authNameEt, "field 'authNameEt'", EditText.class);
    target.authIdCardEt = Utils.findRequiredViewAsType(source, R.id.authIdCardEt, "field 'authIdCardEt'", EditText.class);
    target.authendDate = Utils.findRequiredViewAsType(source, R.id.et_endDate, "field 'authendDate'", EditText.class);
    target.et_bank_card_number = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'et_bank_card_number'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_yin_city = Utils.findRequiredViewAsType(source, R.id.tv_yin_city, "field 'tv_yin_city'", TextView.class);
    // tv_zonghang and tv_fenhang are bound here but have no counterpart in the AuthActivity
    // binding.
    target.tv_zonghang = Utils.findRequiredViewAsType(source, R.id.tv_zonghang, "field 'tv_zonghang'", TextView.class);
    target.tv_fenhang = Utils.findRequiredViewAsType(source, R.id.tv_fenhang, "field 'tv_fenhang'", TextView.class);
    target.authCommitBtn = Utils.findRequiredViewAsType(source, R.id.authCommitBtn, "field 'authCommitBtn'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind sees null and throws instead of
    // clearing twice.
    this.target = null;

    target.authIdCardFront = null;
    target.authIdCardVerso = null;
    target.authtYh = null;
    target.authNameEt = null;
    target.authIdCardEt = null;
    target.authendDate = null;
    target.et_bank_card_number = null;
    target.et_phone = null;
    target.tv_yin_city = null;
    target.tv_zonghang = null;
    target.tv_fenhang = null;
    target.authCommitBtn = null;
    target.scrollView = null;
  }
}

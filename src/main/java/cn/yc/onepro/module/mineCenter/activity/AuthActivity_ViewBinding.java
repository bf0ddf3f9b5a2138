/*
 * Connects an AuthActivity's widgets to its fields and sends taps to its methods. The constructor
 * finds each required view by id inside the source view and casts it into the matching activity
 * field. On five of these views it installs a debouncing click listener that calls front, verso,
 * phoneYh, showPickerView or commit. Those five views are also kept in fields here, so that unbind
 * can detach their listeners after it clears the activity's fields. Each instance binds once in
 * its constructor, and unbind may be called only once after that.
 */
package cn.yc.onepro.module.mineCenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private AuthActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  private View authIdCardFrontView;

  private View authIdCardVersoView;

  private View authtYhView;

  private View tvYinCityView;

  private View authCommitBtnView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error that names this field and method if the id is missing, so
    // it never hands back null.
    view = Utils.findRequiredView(source, R.id.authIdCardFront, "field 'authIdCardFront' and method 'front'");
    target.authIdCardFront = Utils.castView(view, R.id.authIdCardFront, "field 'authIdCardFront'", ImageView.class);
    authIdCardFrontView = view;
    // The debouncing listener filters out repeated quick taps, so a rapid double tap does not call
    // front twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.authIdCardVerso, "field 'authIdCardVerso' and method 'verso'");
    target.authIdCardVerso = Utils.castView(view, R.id.authIdCardVerso, "field 'authIdCardVerso'", ImageView.class);
    authIdCardVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verso();
      }
    });
    // The id tv_Yh is bound to an ImageView field named authtYh; castView throws if the view in
    // the layout is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_Yh, "field 'authtYh' and method 'phoneYh'");
    target.authtYh = Utils.castView(view, R.id.tv_Yh, "field 'authtYh'", ImageView.class);
    authtYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneYh();
      }
    });
    // These five text inputs get no listener, so unbind only has to null their fields.
    target.authNameEt = Utils.findRequiredViewAsType(source, R.id.authNameEt, "field 'authNameEt'", EditText.class);
    target.authIdCardEt = Utils.findRequiredViewAsType(source, R.id.authIdCardEt, "field 'authIdCardEt'", EditText.class);
    target.authendDate = Utils.findRequiredViewAsType(source, R.id.et_endDate, "field 'authendDate'", EditText.class);
    target.et_bank_card_number = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'et_bank_card_number'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yin_city, "field 'tv_yin_city' and method 'showPickerView'");
    target.tv_yin_city = Utils.castView(view, R.id.tv_yin_city, "field 'tv_yin_city'", TextView.class);
    tvYinCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPickerView();
      }
    });
    view = Utils.findRequiredView(source, R.id.authCommitBtn, "field 'authCommitBtn' and method 'commit'");
    target.authCommitBtn = Utils.castView(view, R.id.authCommitBtn, "field 'authCommitBtn'", Button.class);
    authCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // Because target is set to null on the first call, any later call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.authCommitBtn = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity,
    // so the views no longer keep it reachable.
    authIdCardFrontView.setOnClickListener(null);
    authIdCardFrontView = null;
    authIdCardVersoView.setOnClickListener(null);
    authIdCardVersoView = null;
    authtYhView.setOnClickListener(null);
    authtYhView = null;
    tvYinCityView.setOnClickListener(null);
    tvYinCityView = null;
    authCommitBtnView.setOnClickListener(null);
    authCommitBtnView = null;
  }
}

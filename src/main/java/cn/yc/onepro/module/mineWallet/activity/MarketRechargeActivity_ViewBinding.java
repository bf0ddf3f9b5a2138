/*
 * Connects MarketRechargeActivity's views to its fields and handlers: the constructor finds each
 * view under the source root, stores it in the activity and routes taps on the voucher image and
 * commit button to front and commit. The two private View fields keep the clickable views so
 * unbind can still detach their listeners after the activity's fields are nulled. Everything runs
 * on the UI thread, and unbind may run once per binding.
 */
package cn.yc.onepro.module.mineWallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the voucher image (field and front), the commit button (field and commit) and the amount
 * field of MarketRechargeActivity.
 */
public class MarketRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; null means the binding is spent.
   */
  private MarketRechargeActivity target;

  private View voucherImageView;
  private View voucherCommitBtnView;

  @UiThread
  public MarketRechargeActivity_ViewBinding(MarketRechargeActivity target) {
    // The decor view is the window's root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketRechargeActivity_ViewBinding(final MarketRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.voucherImage, "field 'voucherImage' and method 'front'");
    target.voucherImage = Utils.castView(view, R.id.voucherImage, "field 'voucherImage'", ImageView.class);
    voucherImageView = view;
    // Repeated taps in quick succession are dropped, so front runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.voucherCommitBtn, "field 'voucherCommitBtn' and method 'commit'");
    target.voucherCommitBtn = Utils.castView(view, R.id.voucherCommitBtn, "field 'voucherCommitBtn'", Button.class);
    voucherCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The amount field has no click handler, so no extra View reference is kept for it.
    target.voucherMoneyEt = Utils.findRequiredViewAsType(source, R.id.voucherMoneyEt, "field 'voucherMoneyEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRechargeActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherImage = null;
    target.voucherCommitBtn = null;
    target.voucherMoneyEt = null;

    voucherImageView.setOnClickListener(null);
    voucherImageView = null;
    voucherCommitBtnView.setOnClickListener(null);
    voucherCommitBtnView = null;
  }
}

/*
 * Binds DeductedPayDialog's four view fields to the given root and routes taps on the close icon,
 * the Alipay row and the wallet row to close, onAlipay and onWallet. unbind clears the fields,
 * removes all three listeners and throws if it runs twice.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public class DeductedPayDialog_ViewBinding implements Unbinder {
  private DeductedPayDialog target;

  /**
   * The three clickable views are held here, not on the dialog, so that unbind can detach their
   * listeners.
   */
  private View ilClosePopIvView;

  private View alipayClView;

  private View walletClView;

  @UiThread
  public DeductedPayDialog_ViewBinding(final DeductedPayDialog target, View source) {
    this.target = target;

    target.ilTitlePopIv = Utils.findRequiredViewAsType(source, R.id.ilTitlePopIv, "field 'ilTitlePopIv'", TextView.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.walletTv, "field 'walletTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'hintTv'", TextView.class);
    // viewBg is bound as a plain View because the dialog only changes its visibility.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
    ilClosePopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The Alipay and wallet rows are click-only and are never assigned to dialog fields.
    view = Utils.findRequiredView(source, R.id.alipayCl, "method 'onAlipay'");
    alipayClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletCl, "method 'onWallet'");
    walletClView = view;
    // Wallet taps always reach onWallet, which then applies the balance check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductedPayDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilTitlePopIv = null;
    target.walletTv = null;
    target.hintTv = null;
    target.viewBg = null;

    // The views are kept here, so their listeners can be removed after the dialog fields are
    // nulled.
    ilClosePopIvView.setOnClickListener(null);
    ilClosePopIvView = null;
    alipayClView.setOnClickListener(null);
    alipayClView = null;
    walletClView.setOnClickListener(null);
    walletClView = null;
  }
}

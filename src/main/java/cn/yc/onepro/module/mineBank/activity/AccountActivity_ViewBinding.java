/*
 * Connects four clickable rows of AccountActivity to handler methods, one handler per row, and
 * keeps each found view in a field so unbind can detach its listener later. The constructor looks
 * the views up in a fixed order and throws IllegalStateException at the first id the layout lacks.
 * unbind may run only once, because a second call throws.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View ll_bankView;

  private View llResidueView;

  private View llWalletView;

  private View llCashView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content view must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onBank'");
    ll_bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBank();
      }
    });
    // The llResidue id comes from cn.yc.ruika.R, while the other three rows use the imported R.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.llResidue, "method 'onResidue'");
    llResidueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResidue();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWallet, "method 'onWallet'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCash, "method 'onCash'");
    llCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCash();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable after unbind.
    ll_bankView.setOnClickListener(null);
    ll_bankView = null;
    llResidueView.setOnClickListener(null);
    llResidueView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llCashView.setOnClickListener(null);
    llCashView = null;
  }
}

/*
 * Connects eight clickable views of AccountBuildActivity to its handler methods and keeps each
 * found view in a field so unbind can detach it. The constructor runs the lookups in a fixed
 * order. It stops with an IllegalStateException at the first id the layout lacks, and the views
 * before that one already have their listeners. unbind releases all eight views and may run only
 * once.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class AccountBuildActivity_ViewBinding implements Unbinder {
  private AccountBuildActivity target;

  private View walletBankTvView;

  private View walletResidueTvView;

  private View walletCashFenRunView;

  private View walletCashHuoDongView;

  private View walletCashYajinView;

  private View walletCashMarketView;

  private View walletParentView;

  private View walletCashTvView;

  @UiThread
  public AccountBuildActivity_ViewBinding(AccountBuildActivity target) {
    // Binding against the decor view searches the whole window, so the layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBuildActivity_ViewBinding(final AccountBuildActivity target, View source) {
    this.target = target;

    View view;
    // Each listener is a DebouncingOnClickListener, so a click that closely follows another is
    // dropped instead of calling the handler a second time.
    view = Utils.findRequiredView(source, R.id.walletBankTv, "method 'onBank'");
    walletBankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBank();
      }
    });
    // walletResidueTv is the only id here taken from cn.yc.ruika.R instead of the imported R.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.walletResidueTv, "method 'onResidue'");
    walletResidueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResidue();
      }
    });
    // Each walletCash view calls its own onWalletCash handler. Lookups stop at the first missing
    // id, so this order decides which missing id gets reported.
    view = Utils.findRequiredView(source, R.id.walletCashFenRun, "method 'onWalletCashFenRun'");
    walletCashFenRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletCashFenRun();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletCashHuoDong, "method 'onWalletCashHuoDong'");
    walletCashHuoDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletCashHuoDong();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletCashYajin, "method 'onWalletCashYajin'");
    walletCashYajinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletCashYajin();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletCashMarket, "method 'onWalletCashMarket'");
    walletCashMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletCashMarket();
      }
    });
    // walletParent calls onWallet, and walletCashTv below calls onCash. Neither one shares a
    // handler with the four walletCash views above.
    view = Utils.findRequiredView(source, R.id.walletParent, "method 'onWallet'");
    walletParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletCashTv, "method 'onCash'");
    walletCashTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCash();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBuildActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous listener that captured target, so the views stop
    // keeping the activity reachable. Nulling the fields releases the views from this binding as
    // well.
    walletBankTvView.setOnClickListener(null);
    walletBankTvView = null;
    walletResidueTvView.setOnClickListener(null);
    walletResidueTvView = null;
    walletCashFenRunView.setOnClickListener(null);
    walletCashFenRunView = null;
    walletCashHuoDongView.setOnClickListener(null);
    walletCashHuoDongView = null;
    walletCashYajinView.setOnClickListener(null);
    walletCashYajinView = null;
    walletCashMarketView.setOnClickListener(null);
    walletCashMarketView = null;
    walletParentView.setOnClickListener(null);
    walletParentView = null;
    walletCashTvView.setOnClickListener(null);
    walletCashTvView = null;
  }
}

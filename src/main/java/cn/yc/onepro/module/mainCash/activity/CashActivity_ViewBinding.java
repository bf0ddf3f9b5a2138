/*
 * Connects five views in a CashActivity layout to the activity's click handlers. The constructor
 * finds each view under the given root, keeps it in a field and installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind undoes all of this and
 * may be called only once.
 */
package cn.yc.onepro.module.mainCash.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View loginAgeFly;

  private View loginBtn;

  private View cashAllFly;

  private View cashBankLl;

  private View loginAgeTv;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.loginAgeFly, "method 'checkAge'");
    loginAgeFly = view;
    // The listener captures the final target parameter, not the field, so it keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onSave'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.cashAllFly, "method 'onCashAll'");
    cashAllFly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashAll();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.cashBankLl, "method 'onBan'");
    cashBankLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBan();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAgeTv, "method 'onAgreen'");
    loginAgeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreen();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. target is cleared first, so every later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the activity reference the listener captured; nulling the field
    // then releases the view.
    loginAgeFly.setOnClickListener(null);
    loginAgeFly = null;
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    cashAllFly.setOnClickListener(null);
    cashAllFly = null;
    cashBankLl.setOnClickListener(null);
    cashBankLl = null;
    loginAgeTv.setOnClickListener(null);
    loginAgeTv = null;
  }
}

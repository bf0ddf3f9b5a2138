/*
 * Finds six views of BankBindActivity in a fixed order, gives each a debounced click listener that
 * calls one handler, and keeps the view so unbind can detach it later. A missing id stops
 * construction with an IllegalStateException at that point, and the views found before it are
 * already wired. unbind may run only once, because the second call finds target already null and
 * throws.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds six BankBindActivity views. All of them except bankProvideBtn take their ids from
 * cn.yc.ruika.R.
 */
public final class BankBindActivity_ViewBinding implements Unbinder {
  private BankBindActivity target;

  private View bankProvideBtnView;

  private View tvAgeView;

  private View bankBranchValueTvView;

  private View bankGetCodeTvView;

  private View nextBtnView;

  private View loginAgeIvView;

  @UiThread
  public BankBindActivity_ViewBinding(BankBindActivity target) {
    // Searching from the decor view covers the whole window, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankBindActivity_ViewBinding(final BankBindActivity target, View source) {
    this.target = target;

    View view;
    // bankProvideBtn is the only lookup here that uses the imported R.
    view = Utils.findRequiredView(source, R.id.bankProvideBtn, "method 'show'");
    bankProvideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    // tvAge and loginAgeIv are separate views with separate handlers, agreen and checkAge.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.tvAge, "method 'agreen'");
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreen();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bankBranchValueTv, "method 'selectBranch'");
    bankBranchValueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBranch();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.bankGetCodeTv, "method 'getCode'");
    bankGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Here nextBtn calls a handler that is also named nextBtn, while BankAddActivity's nextBtn
    // calls onNext.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.nextBtn, "method 'nextBtn'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginAgeIv, "method 'checkAge'");
    loginAgeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAge();
      }
    });
  }

  @Override
  public void unbind() {
    BankBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a repeated unbind throws at the check above before it can touch
    // the views.
    this.target = null;

    // Each view loses its listener, and with it the listener's captured reference to the activity.
    bankProvideBtnView.setOnClickListener(null);
    bankProvideBtnView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    bankBranchValueTvView.setOnClickListener(null);
    bankBranchValueTvView = null;
    bankGetCodeTvView.setOnClickListener(null);
    bankGetCodeTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginAgeIvView.setOnClickListener(null);
    loginAgeIvView = null;
  }
}

/*
 * Keeps each of the two found views in a field so unbind can remove its debounced listener later.
 * A second unbind throws because target has already been cleared.
 */
package cn.yc.onepro.module.mineBank.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the card camera button and the next button of BankAddActivity to their handlers.
 */
public final class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  private View bankCameraLayoutView;

  private View nextBtnView;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    // The decor view is the search root, so both ids must be in the window's content when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // bankCameraLayout is looked up first, so if both ids are missing, the error names qrCode.
    view = Utils.findRequiredView(source, R.id.bankCameraLayout, "method 'qrCode'");
    bankCameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCode();
      }
    });
    // nextBtn comes from cn.yc.ruika.R, while bankCameraLayout uses the imported R. Both must
    // exist in the layout, or construction throws.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.nextBtn, "method 'onNext'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    BankAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing the views is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    // Clearing the listener frees the captured activity reference held by the anonymous listener.
    bankCameraLayoutView.setOnClickListener(null);
    bankCameraLayoutView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}

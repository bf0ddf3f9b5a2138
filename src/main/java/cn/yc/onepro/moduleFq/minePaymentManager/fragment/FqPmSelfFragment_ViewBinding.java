/*
 * Connects three views of a fragment to its showPsd, onPay and onPayDeducted handlers, and
 * detaches them on unbind. Unlike the activity bindings there is only the two-argument
 * constructor, so the caller must pass the fragment's inflated root view as source. Each listener
 * debounces taps and calls the handler on the fragment captured at construction.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class FqPmSelfFragment_ViewBinding implements Unbinder {
  private FqPmSelfFragment target;

  private View eyeIvView;

  private View pmGoPayTvView;

  private View pmGoDeductionTvView;

  @UiThread
  public FqPmSelfFragment_ViewBinding(final FqPmSelfFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the inflated root has no view with this id.
    view = Utils.findRequiredView(source, R.id.eyeIv, "method 'showPsd'");
    eyeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPsd();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmGoPayTv, "method 'onPay'");
    pmGoPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmGoDeductionTv, "method 'onPayDeducted'");
    pmGoDeductionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayDeducted();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the views means a second call throws at the check instead of
    // dereferencing the already-nulled view fields.
    target = null;

    eyeIvView.setOnClickListener(null);
    eyeIvView = null;
    pmGoPayTvView.setOnClickListener(null);
    pmGoPayTvView = null;
    pmGoDeductionTvView.setOnClickListener(null);
    pmGoDeductionTvView = null;
  }
}

/*
 * Routes four taps of ServiceActivity to onHelp, callPhone, onRxPhone and onYj through debounced
 * listeners. The activity gets no view fields: the binding alone holds each clicked view, so
 * unbind can later remove its listener and drop the reference.
 */
package cn.yc.onepro.module.serviceCenter.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the four taps of the service centre: help detail, superior's phone, hotline and feedback.
 */
public final class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * After construction its only use is the already-cleared check in unbind.
   */
  private ServiceActivity target;

  private View sqDetailTvView;

  private View sjPhoneIvView;

  private View rxPhoneIvView;

  private View answerFeedBackTvView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // The one-argument constructor searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails for a missing sqDetailTv; the "method 'onHelp'" text names the handler in that
    // failure.
    view = Utils.findRequiredView(source, R.id.sqDetailTv, "method 'onHelp'");
    sqDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.sjPhoneIv, "method 'callPhone'");
    sjPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rxPhoneIv, "method 'onRxPhone'");
    rxPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRxPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.answerFeedBackTv, "method 'onYj'");
    answerFeedBackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYj();
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken, since there are no activity fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity.
    sqDetailTvView.setOnClickListener(null);
    sqDetailTvView = null;
    sjPhoneIvView.setOnClickListener(null);
    sjPhoneIvView = null;
    rxPhoneIvView.setOnClickListener(null);
    rxPhoneIvView = null;
    answerFeedBackTvView.setOnClickListener(null);
    answerFeedBackTvView = null;
  }
}

/*
 * Routes clicks on the transSaveBtn view to ResendBackRefuseActivity.commit through a debounced
 * listener, and unbind removes that listener once.
 */
package cn.yc.onepro.module.homeResendBack.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class ResendBackRefuseActivity_ViewBinding implements Unbinder {
  private ResendBackRefuseActivity target;

  private View transSaveView;

  @UiThread
  public ResendBackRefuseActivity_ViewBinding(ResendBackRefuseActivity target) {
    // Binds against the decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResendBackRefuseActivity_ViewBinding(final ResendBackRefuseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if transSaveBtn is absent, and the message names the commit method.
    view = Utils.findRequiredView(source, R.id.transSaveBtn, "method 'commit'");
    transSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    transSaveView.setOnClickListener(null);
    transSaveView = null;
  }
}

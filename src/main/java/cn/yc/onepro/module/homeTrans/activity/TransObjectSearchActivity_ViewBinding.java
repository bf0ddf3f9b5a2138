package cn.yc.onepro.module.homeTrans.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class TransObjectSearchActivity_ViewBinding implements Unbinder {
  private TransObjectSearchActivity target;

  private View objCancelTvView;

  private View objDelIvView;

  @UiThread
  public TransObjectSearchActivity_ViewBinding(TransObjectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransObjectSearchActivity_ViewBinding(final TransObjectSearchActivity target, View source) {
    this.target = target;

    View view;
    // Both views must exist. If objDelIv is missing, objCancelTv already holds its listener when
    // the exception escapes.
    view = Utils.findRequiredView(source, R.id.objCancelTv, "method 'onCanCel'");
    objCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCanCel();
      }
    });
    view = Utils.findRequiredView(source, R.id.objDelIv, "method 'onDelete'");
    objDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws here. Nothing below is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field is dropped, so neither view keeps calling into the
    // activity.
    objCancelTvView.setOnClickListener(null);
    objCancelTvView = null;
    objDelIvView.setOnClickListener(null);
    objDelIvView = null;
  }
}

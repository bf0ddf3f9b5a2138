/*
 * Binds MemBaseInfoActivity's avatar image into infoIconIv and routes taps on saveBt and
 * uploadImageLl to save and uploadPhoto. The two clickable views are kept by the binding, not the
 * activity, so unbind can detach their listeners after nulling infoIconIv.
 */
package cn.yc.onepro.module.team.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds the avatar view and the save and upload clicks of MemBaseInfoActivity.
 */
public final class MemBaseInfoActivity_ViewBinding implements Unbinder {
  private MemBaseInfoActivity target;

  private View viewSaveBt;

  private View viewUploadImageLl;

  @UiThread
  public MemBaseInfoActivity_ViewBinding(MemBaseInfoActivity target) {
    // The one-argument constructor searches from the window's decor view, covering the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemBaseInfoActivity_ViewBinding(final MemBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.infoIconIv = Utils.findRequiredViewAsType(source, R.id.infoIconIv, "field 'infoIconIv'", ImageView.class);
    // saveBt is only clicked, never stored in the activity, so viewSaveBt is its one reference
    // here.
    view = Utils.findRequiredView(source, R.id.saveBt, "method 'save'");
    viewSaveBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadImageLl, "method 'uploadPhoto'");
    viewUploadImageLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MemBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The avatar field is cleared first; the clickable views are reached through the binding's own
    // fields.
    target.infoIconIv = null;

    viewSaveBt.setOnClickListener(null);
    viewSaveBt = null;
    viewUploadImageLl.setOnClickListener(null);
    viewUploadImageLl = null;
  }
}

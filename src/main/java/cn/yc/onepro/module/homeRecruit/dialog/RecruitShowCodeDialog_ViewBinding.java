/*
 * Binds RecruitShowCodeDialog's four display views and routes clicks on the parents view to
 * onClose. unbind clears those fields and detaches the listener, and it may run only once per
 * binding.
 */
package cn.yc.onepro.module.homeRecruit.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public class RecruitShowCodeDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which the guard there checks.
   */
  private RecruitShowCodeDialog target;

  private View parentsView;

  @UiThread
  public RecruitShowCodeDialog_ViewBinding(final RecruitShowCodeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an ImageView, naming the field in the message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.iconCodeIv = Utils.findRequiredViewAsType(source, R.id.iconCodeIv, "field 'iconCodeIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nickTv, "field 'nickTv'", TextView.class);
    // parents has no dialog field, only a click handler, so just this binding keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.parents, "method 'onClose'");
    parentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitShowCodeDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.iconCodeIv = null;
    target.phoneTv = null;
    target.nickTv = null;

    // Removing the listener releases the dialog that the anonymous listener captured.
    parentsView.setOnClickListener(null);
    parentsView = null;
  }
}

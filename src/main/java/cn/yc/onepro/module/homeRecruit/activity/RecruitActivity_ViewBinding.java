/*
 * Hooks up a RecruitActivity's click targets: the view with id getInitPsd calls
 * target.getInitPsd() and the view with id share calls target.share(), each through a debouncing
 * listener. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. unbind removes both listeners and drops the references.
 */
package cn.yc.onepro.module.homeRecruit.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View getInitPsd;

  private View share;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    this(target, target. getWindow (). getDecorView ());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // getInitPsd resolves through cn.yc.onepro.R while share uses cn.yc.ruika.R; both ids must
    // exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.getInitPsd, "method 'getInitPsd'");
    getInitPsd = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive in quick succession. A fast
    // double tap therefore reaches getInitPsd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInitPsd();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.share, "method 'share'");
    share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. At that point the view fields are still set, so the listener
    // cleanup below runs exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    getInitPsd.setOnClickListener(null);
    getInitPsd = null;
    share.setOnClickListener(null);
    share = null;
  }

}

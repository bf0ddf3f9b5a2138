/*
 * Butter Knife binding for TeamFragment. It assigns the tab layout and the view pager to the
 * fragment and routes debounced clicks on the filter view to filter(). unbind clears both fields
 * and the listener, and it throws if it is called a second time.
 */
package cn.yc.onepro.module.team.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * Kept only so unbind can remove the click listener; the filter view has no field on the
   * fragment.
   */
  private View filtrateView;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'filter'");
    filtrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;

    filtrateView.setOnClickListener(null);
    filtrateView = null;
  }
}

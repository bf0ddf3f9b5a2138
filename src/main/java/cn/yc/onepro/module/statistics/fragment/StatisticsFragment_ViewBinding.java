/*
 * Binds StatisticsFragment's tab strip and no-scroll pager into its fields and routes
 * titleRight1Tv taps to filter. Only the (target, source) constructor exists, so the fragment
 * passes its own root view as source. R comes from cn.yc.ruika, so the ids resolve against that
 * package's resources.
 */
package cn.yc.onepro.module.statistics.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.onepro.widget.viewpager.NoScrollViewPager;
import cn.yc.ruika.R;

public final class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  /**
   * Kept only so unbind can detach the filter listener.
   */
  private View titleRight1Tv;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.titleRight1Tv, "method 'filter'");
    titleRight1Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy taken before this.target was nulled.
    target.xTabLayout = null;
    target.viewPager = null;

    titleRight1Tv.setOnClickListener(null);
    titleRight1Tv = null;
  }
}

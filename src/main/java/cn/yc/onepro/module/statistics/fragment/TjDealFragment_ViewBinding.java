/*
 * Stores TjDealFragment's pie chart, refresh layout, pager and list into its fields from the
 * fragment's root view, and nulls them in unbind; no clicks are bound, so the binding keeps no
 * views of its own.
 */
package cn.yc.onepro.module.statistics.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.piechart.PieChartView;
import cn.yc.onepro.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TjDealFragment_ViewBinding implements Unbinder {
  private TjDealFragment target;

  @UiThread
  public TjDealFragment_ViewBinding(TjDealFragment target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or on a view of another type, naming the field in the
    // error.
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pieChartView, "field 'pieChartView'", PieChartView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tjDealRv = Utils.findRequiredViewAsType(source, R.id.tjDealRv, "field 'tjDealRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TjDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChartView = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.tjDealRv = null;
  }
}

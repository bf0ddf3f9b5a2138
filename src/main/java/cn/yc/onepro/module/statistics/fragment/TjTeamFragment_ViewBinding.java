/*
 * Puts TjTeamFragment's refresh layout and pager into its fields, with ids resolved through
 * cn.yc.ruika.R, and clears both in unbind; no listeners are set.
 */
package cn.yc.onepro.module.statistics.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TjTeamFragment_ViewBinding implements Unbinder {
  private TjTeamFragment target;

  @UiThread
  public TjTeamFragment_ViewBinding(TjTeamFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TjTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws.
    this.target = null;

    target.refreshLayout = null;
    target.viewPager = null;
  }
}

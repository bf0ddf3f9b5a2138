/*
 * Fills an RsMonthPlatformFragment's xTabLayout and viewPager fields from the given root view when
 * constructed, and sets them back to null on unbind. A missing view or a wrong view type stops
 * construction with an exception.
 */
package cn.yc.onepro.module.homeDeal.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class RsMonthPlatformFragment_ViewBinding implements Unbinder {
  private RsMonthPlatformFragment target;

  @UiThread
  public RsMonthPlatformFragment_ViewBinding(RsMonthPlatformFragment target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RsMonthPlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first means any later unbind throws "Bindings already cleared."
    // rather than clearing the fields twice.
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;
  }
}

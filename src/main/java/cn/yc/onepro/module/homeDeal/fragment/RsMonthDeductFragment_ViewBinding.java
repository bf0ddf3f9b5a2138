/*
 * Links an RsMonthDeductFragment's tab bar and view pager to the views with ids xTabLayout and
 * viewPager in its inflated layout, and detaches them in unbind. Construction throws if either id
 * is absent or the view has a different type.
 */
package cn.yc.onepro.module.homeDeal.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class RsMonthDeductFragment_ViewBinding implements Unbinder {
  private RsMonthDeductFragment target;

  @UiThread
  public RsMonthDeductFragment_ViewBinding(RsMonthDeductFragment target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RsMonthDeductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the null check above
    // instead of touching the fragment again.
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;
  }
}

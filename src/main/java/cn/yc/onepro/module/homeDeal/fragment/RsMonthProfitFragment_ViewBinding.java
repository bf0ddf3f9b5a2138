/*
 * Connects an RsMonthProfitFragment to its CommonTabLayout and ViewPager, found by id under the
 * source view. unbind drops those references so the fragment no longer holds the views after its
 * layout goes away.
 */
package cn.yc.onepro.module.homeDeal.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class RsMonthProfitFragment_ViewBinding implements Unbinder {
  private RsMonthProfitFragment target;

  @UiThread
  public RsMonthProfitFragment_ViewBinding(RsMonthProfitFragment target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RsMonthProfitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks this binding as used up. Repeat calls are rejected by the check above.
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;
  }
}

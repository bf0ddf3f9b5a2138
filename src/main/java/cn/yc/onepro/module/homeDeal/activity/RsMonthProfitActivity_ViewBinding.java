/*
 * Binds RsMonthProfitActivity's CommonTabLayout and ViewPager fields to the views with ids
 * xTabLayout and viewPager. unbind releases them and the activity.
 */
package cn.yc.onepro.module.homeDeal.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class RsMonthProfitActivity_ViewBinding implements Unbinder {
  private RsMonthProfitActivity target;

  @UiThread
  public RsMonthProfitActivity_ViewBinding(RsMonthProfitActivity target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RsMonthProfitActivity_ViewBinding(RsMonthProfitActivity target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    // Each required lookup throws when its view is absent.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RsMonthProfitActivity target = this.target;
    // A repeated unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;
  }
}

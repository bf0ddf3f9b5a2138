/*
 * Binds the viewPager and xTabLayout fields of RsDayProfitActivity to the views with the same ids
 * and releases them in unbind.
 */
package cn.yc.onepro.module.homeDeal.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.yc.ruika.R;

public final class RsDayProfitActivity_ViewBinding implements Unbinder {
  private RsDayProfitActivity target;

  @UiThread
  public RsDayProfitActivity_ViewBinding(RsDayProfitActivity target) {
    // The decor view holds the activity's whole content, so both ids are looked up there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RsDayProfitActivity_ViewBinding(RsDayProfitActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    RsDayProfitActivity target = this.target;
    // unbind works only once; a second call finds no target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.xTabLayout = null;
  }
}

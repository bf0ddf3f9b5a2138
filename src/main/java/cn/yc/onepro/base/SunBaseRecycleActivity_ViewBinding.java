/*
 * Binds the five list views of a SunBaseRecycleActivity and nulls them on unbind, following
 * ButterKnife's Unbinder contract. The one-argument constructor looks the views up under the
 * activity window's decor view, so the content view must already be set; the two-argument form
 * accepts any root.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SunBaseRecycleActivity_ViewBinding implements Unbinder {
  private SunBaseRecycleActivity target;

  @UiThread
  public SunBaseRecycleActivity_ViewBinding(SunBaseRecycleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SunBaseRecycleActivity_ViewBinding(SunBaseRecycleActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field being bound.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.baseLine = Utils.findRequiredView(source, cn.yc.onepro.R.id.baseLine, "field 'baseLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SunBaseRecycleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFlBottom = null;
    target.mFlHeader = null;
    target.mRecyclerView = null;
    target.baseLine = null;
  }
}

/*
 * Binds the five list-screen views of a SunBaseNestedRecycleFragment from a given root view and
 * clears them again on unbind, following ButterKnife's Unbinder contract. The constructor needs a
 * root that already holds the inflated layout, and unbind may run only once per instance.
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

public class SunBaseNestedRecycleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value afterwards marks the bindings as cleared.
   */
  private SunBaseNestedRecycleFragment target;

  @UiThread
  public SunBaseNestedRecycleFragment_ViewBinding(SunBaseNestedRecycleFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must contain all five ids, which come from two R classes.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);
    target.baseLine = Utils.findRequiredView(source, cn.yc.onepro.R.id.baseLine, "field 'baseLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SunBaseNestedRecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mRefreshLayout = null;
    target.mFlBottom = null;
    target.mFlHeader = null;
    target.baseLine = null;
    target.mRecyclerView = null;
  }
}

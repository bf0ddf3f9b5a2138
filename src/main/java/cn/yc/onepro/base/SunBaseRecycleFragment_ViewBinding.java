/*
 * Binds the five list views of a SunBaseRecycleFragment from the fragment's root view and nulls
 * them again on unbind. The root must already hold the inflated layout, and calling unbind twice
 * throws.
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

public class SunBaseRecycleFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards means the bindings are gone.
   */
  private SunBaseRecycleFragment target;

  @UiThread
  public SunBaseRecycleFragment_ViewBinding(SunBaseRecycleFragment target, View source) {
    this.target = target;

    // Every id must exist with the expected view type, or the lookup throws with the field name in
    // its message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
    target.baseLine = Utils.findRequiredView(source, cn.yc.onepro.R.id.baseLine, "field 'baseLine'");
    target.mFlHeader = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SunBaseRecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFlBottom = null;
    target.baseLine = null;
    target.mFlHeader = null;
    target.mRecyclerView = null;
  }
}

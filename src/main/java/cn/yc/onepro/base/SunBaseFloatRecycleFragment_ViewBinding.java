/*
 * Binds the six view fields of `SunBaseFloatRecycleFragment` by looking each id up in the given
 * root view. Each lookup is required, so a missing view or wrong type throws with the field name
 * in the message. Ids come from `cn.yc.ruika.R` or `cn.yc.onepro.R`, matching each field's
 * `@BindView` annotation. `unbind` nulls the same six fields and can run only once per binding.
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

public class SunBaseFloatRecycleFragment_ViewBinding implements Unbinder {
  private SunBaseFloatRecycleFragment target;

  @UiThread
  public SunBaseFloatRecycleFragment_ViewBinding(SunBaseFloatRecycleFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
        "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlBottom =
        Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
    target.baseLine = Utils.findRequiredView(source, cn.yc.onepro.R.id.baseLine, "field 'baseLine'");
    target.mFlHeader =
        Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);

    target.flFloatFl =
            Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flFloatFl, "field 'flFloatFl'", FrameLayout.class);

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    SunBaseFloatRecycleFragment target = this.target;
    // A second `unbind` throws, because `target` was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFlBottom = null;
    target.baseLine = null;
    target.mFlHeader = null;
    target.flFloatFl = null;
    target.mRecyclerView = null;
  }
}

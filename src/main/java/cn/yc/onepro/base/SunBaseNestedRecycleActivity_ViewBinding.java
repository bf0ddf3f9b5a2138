/*
 * Binds the views of SunBaseNestedRecycleActivity to its fields and clears them again. The
 * constructor looks each id up under the given root, which is the decor view by default, and
 * throws if a view is missing or has the wrong type. unbind nulls those fields and may be called
 * only once.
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

public class SunBaseNestedRecycleActivity_ViewBinding implements Unbinder {
    private SunBaseNestedRecycleActivity target;

    @UiThread
    public SunBaseNestedRecycleActivity_ViewBinding(SunBaseNestedRecycleActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SunBaseNestedRecycleActivity_ViewBinding(SunBaseNestedRecycleActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the view is absent
        // or has the wrong class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
        target.mFlHeader = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.baseLine = Utils.findRequiredView(source, cn.yc.onepro.R.id.baseLine, "field 'baseLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SunBaseNestedRecycleActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mFlBottom = null;
        target.mFlHeader = null;
        target.mRecyclerView = null;
        target.baseLine = null;
    }
}

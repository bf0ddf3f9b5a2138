/*
 * Assigns TjTerminalFragment's refresh layout from the fragment's root view and nulls it on
 * unbind, which throws if called a second time; this is the only view bound and no listener is
 * set.
 */
package cn.yc.onepro.module.statistics.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TjTerminalFragment_ViewBinding implements Unbinder {
  private TjTerminalFragment target;

  @UiThread
  public TjTerminalFragment_ViewBinding(TjTerminalFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TjTerminalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}

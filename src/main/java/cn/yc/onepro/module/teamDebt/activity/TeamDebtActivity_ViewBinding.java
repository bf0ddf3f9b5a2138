/*
 * Butter Knife binding for TeamDebtActivity that attaches click handlers only and assigns no view
 * fields. drCommitBtn, debtProfitValueTv and debtActiveValueTv call onTerRecall, onProfit and
 * onActive through debounced listeners. unbind detaches all three and may run only once.
 */
package cn.yc.onepro.module.teamDebt.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

public final class TeamDebtActivity_ViewBinding implements Unbinder {
  private TeamDebtActivity target;

  private View commitBtnView;

  private View profitView;

  private View activeView;

  @UiThread
  public TeamDebtActivity_ViewBinding(TeamDebtActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set,
    // or findRequiredView fails on the first id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDebtActivity_ViewBinding(final TeamDebtActivity target, View source) {
    this.target = target;

    View view;
    // The commit button's click goes to onTerRecall.
    view = Utils.findRequiredView(source, R.id.drCommitBtn, "method 'onTerRecall'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerRecall();
      }
    });
    // The profit and active value texts are clickable targets and are not stored as fields.
    view = Utils.findRequiredView(source, R.id.debtProfitValueTv, "method 'onProfit'");
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debtActiveValueTv, "method 'onActive'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActive();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no target fields to clear here, so unbind only nulls the target and then detaches
    // the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    profitView.setOnClickListener(null);
    profitView = null;
    activeView.setOnClickListener(null);
    activeView = null;
  }
}

/*
 * Routes clicks on eight views of TeamDetailActivity's layout to the activity's handler methods,
 * and sets no view fields on it. Each looked-up view is kept in a field so that unbind can detach
 * its listener. The constructors must run on the UI thread after the layout is set. unbind works
 * only once and then releases both the views and the target.
 */
package cn.yc.onepro.module.team.activity.team;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

/**
 * Binds only click handlers for TeamDetailActivity; no view fields are set.
 */
public final class TeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private TeamDetailActivity target;

  /**
   * The view fields are kept only so that unbind can reach them; the handlers are called through
   * the captured target instead.
   */
  private View viewMemDetailHxTv;

  private View viewTvDetailEdit;

  private View viewMemDetailPeopleTv;

  private View viewMemDetailSmsTv;

  private View viewMemDetailCallTv;

  private View viewTvTeamMenDebt;

  private View viewTvTeamMenFeeBrand;

  private View viewTvTeamMenPlatFormBrand;

  /**
   * Looks views up from the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the handler method if the id is not in the
    // layout. Every binding below fails the same way.
    view = Utils.findRequiredView(source, R.id.memDetailHxTv, "method 'onHx'");
    viewMemDetailHxTv = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap runs onHx only once. The same holds for every handler bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHx();
      }
    });
    // The edit action calls onBaseInfo on the activity.
    view = Utils.findRequiredView(source, R.id.tvDetailEdit, "method 'onBaseInfo'");
    viewTvDetailEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.memDetailPeopleTv, "method 'onDay'");
    viewMemDetailPeopleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.memDetailSmsTv, "method 'sendMsg'");
    viewMemDetailSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.memDetailCallTv, "method 'callPhone'");
    viewMemDetailCallTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    // The debt, fee-brand and platform-brand entries are bound the same way as the contact actions
    // above.
    view = Utils.findRequiredView(source, R.id.tvTeamMenDebt, "method 'onArrears'");
    viewTvTeamMenDebt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrears();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeamMenFeeBrand, "method 'onFeeBrand'");
    viewTvTeamMenFeeBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeamMenPlatFormBrand, "method 'onPlatFormBrand'");
    viewTvTeamMenPlatFormBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatFormBrand();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing on target is nulled here, because this binding never set any fields on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity. Clearing all eight, then the fields, leaves no reference
    // to the target in these views.
    viewMemDetailHxTv.setOnClickListener(null);
    viewMemDetailHxTv = null;
    viewTvDetailEdit.setOnClickListener(null);
    viewTvDetailEdit = null;
    viewMemDetailPeopleTv.setOnClickListener(null);
    viewMemDetailPeopleTv = null;
    viewMemDetailSmsTv.setOnClickListener(null);
    viewMemDetailSmsTv = null;
    viewMemDetailCallTv.setOnClickListener(null);
    viewMemDetailCallTv = null;
    viewTvTeamMenDebt.setOnClickListener(null);
    viewTvTeamMenDebt = null;
    viewTvTeamMenFeeBrand.setOnClickListener(null);
    viewTvTeamMenFeeBrand = null;
    viewTvTeamMenPlatFormBrand.setOnClickListener(null);
    viewTvTeamMenPlatFormBrand = null;
  }
}

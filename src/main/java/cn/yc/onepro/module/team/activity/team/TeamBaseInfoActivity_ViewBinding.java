/*
 * Connects TeamBaseInfoActivity to its layout. The constructor puts the alias edit box into
 * infoNameEt and sends clicks on the save view to save(). unbind undoes both.
 */
package cn.yc.onepro.module.team.activity.team;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;
import cn.renneno.sbaselib.widget.CleanEditText;

/**
 * Binds the alias box and the save click of TeamBaseInfoActivity.
 */
public final class TeamBaseInfoActivity_ViewBinding implements Unbinder {
  private TeamBaseInfoActivity target;

  private View viewSave;

  @UiThread
  public TeamBaseInfoActivity_ViewBinding(TeamBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBaseInfoActivity_ViewBinding(final TeamBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a CleanEditText.
    target.infoNameEt = Utils.findRequiredViewAsType(source, R.id.infoNameEt, "field 'infoNameEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    TeamBaseInfoActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoNameEt = null;

    // Detaching the listener drops the anonymous class, which holds target.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}

/*
 * Wires the save button of MailboxAddActivity so a tap calls onSave, looking the view up by id in
 * the activity's window. unbind later detaches that listener and drops both references, and it may
 * run only once per binding.
 */
package cn.yc.onepro.module.mineMailboxManager.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

/**
 * Connects saveBtn taps to MailboxAddActivity.onSave and undoes that connection in unbind.
 */
public final class MailboxAddActivity_ViewBinding implements Unbinder {
  private MailboxAddActivity target;

  private View saveBtn;

  @UiThread
  public MailboxAddActivity_ViewBinding(MailboxAddActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailboxAddActivity_ViewBinding(final MailboxAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onSave'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
  }
}

/*
 * Binds the pay dialog's keyboard, password, title and close views, and wires three debounced
 * clicks: the password view to showKeyboard, the close icon to close, and the forgot link to
 * forgetPsd. Ids come from two R classes. The imported cn.yc.ruika.R supplies the keyboard and
 * password ids, and cn.yc.onepro.R, named in full, supplies the rest. unbind sets the dialog's
 * four view fields to null and removes the three listeners; calling it twice throws.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.yc.ruika.R;

public class DealRatePayDialog_ViewBinding implements Unbinder {
  private DealRatePayDialog target;

  private View ilPsdPvView;

  private View ilClosePopIvView;

  private View ilForPsdTvView;

  @UiThread
  public DealRatePayDialog_ViewBinding(DealRatePayDialog target, View source) {
    this.target = target;

    View view;
    target.ilPsdKv = Utils.findRequiredViewAsType(source, R.id.ilPsdKv, "field 'ilPsdKv'", KeyboardView.class);
    // The password view is looked up once and used as both a field and a click target, so a
    // missing view fails with a message that names both.
    view = Utils.findRequiredView(source, R.id.ilPsdPv, "field 'ilPsdPv' and method 'showKeyboard'");
    // castView checks the found view is a PasswordView before assigning it.
    target.ilPsdPv = Utils.castView(view, R.id.ilPsdPv, "field 'ilPsdPv'", PasswordView.class);
    ilPsdPvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showKeyboard();
      }
    });
    target.ilTitlePopIv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.ilTitlePopIv, "field 'ilTitlePopIv'", TextView.class);
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.ilClosePopIv, "field 'ilClosePopIv' and method 'close'");
    target.ilClosePopIv = Utils.castView(view, cn.yc.onepro.R.id.ilClosePopIv, "field 'ilClosePopIv'", ImageView.class);
    ilClosePopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // The forgot link is only a click target, so no field keeps it on the dialog.
    view = Utils.findRequiredView(source, cn.yc.onepro.R.id.ilForPsdTv, "method 'forgetPsd'");
    ilForPsdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPsd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRatePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.ilPsdKv = null;
    target.ilPsdPv = null;
    target.ilTitlePopIv = null;
    target.ilClosePopIv = null;

    // Removing the listeners stops these views from calling into the released dialog.
    ilPsdPvView.setOnClickListener(null);
    ilPsdPvView = null;
    ilClosePopIvView.setOnClickListener(null);
    ilClosePopIvView = null;
    ilForPsdTvView.setOnClickListener(null);
    ilForPsdTvView = null;
  }
}

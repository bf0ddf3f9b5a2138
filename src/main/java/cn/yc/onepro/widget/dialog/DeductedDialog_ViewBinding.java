/*
 * Binds DeductedDialog's view fields to the given root and attaches click listeners that call
 * showPay, onSave and close. Some ids come from cn.yc.ruika.R instead of the module's own R,
 * matching the annotations on the dialog. unbind clears every field, removes the listeners and
 * throws if it is called twice.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.SegmentedGroup;
import cn.yc.onepro.R;
import cn.yc.onepro.widget.MyButton;

public class DeductedDialog_ViewBinding implements Unbinder {
  private DeductedDialog target;

  /**
   * These three views keep their listeners through this object, so unbind can detach them after
   * the dialog's fields are nulled.
   */
  private View cashAccountFeeValueView;

  private View loginBtnView;

  private View ilClosePopIvView;

  @UiThread
  public DeductedDialog_ViewBinding(final DeductedDialog target, View source) {
    this.target = target;

    target.ilTitlePopIv = Utils.findRequiredViewAsType(source, R.id.ilTitlePopIv, "field 'ilTitlePopIv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.cashAccountValueTv = Utils.findRequiredViewAsType(source, R.id.cashAccountValueTv, "field 'cashAccountValueTv'", TextView.class);
    View view;
    // The label is both a field and a click target, so it is found once and then type-checked by
    // castView.
    view = Utils.findRequiredView(source, R.id.cashAccountFeeValueTv, "field 'cashAccountFeeValueTv' and method 'showPay'");
    target.cashAccountFeeValueTv = Utils.castView(view, R.id.cashAccountFeeValueTv, "field 'cashAccountFeeValueTv'", TextView.class);
    cashAccountFeeValueView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not open two pay
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPay();
      }
    });
    // The confirm button is bound as MyButton, which initView depends on when it calls setClick.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn' and method 'onSave'");
    target.loginBtn = Utils.castView(view, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn'", MyButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // segmentedGroup and typeCl are required even when type is not 1 and typeCl stays hidden, so
    // the layout must always contain them.
    target.segmentedGroup = Utils.findRequiredViewAsType(source, cn.yc.ruika.R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.typeCl = Utils.findRequiredView(source, R.id.typeCl, "field 'typeCl'");
    // The close icon is click-only and has no dialog field.
    view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
    ilClosePopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductedDialog target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilTitlePopIv = null;
    target.accountTv = null;
    target.cashAccountValueTv = null;
    target.cashAccountFeeValueTv = null;
    target.loginBtn = null;
    target.segmentedGroup = null;
    target.typeCl = null;

    // Listeners are removed through the views held here because the dialog's references are
    // already null at this point.
    cashAccountFeeValueView.setOnClickListener(null);
    cashAccountFeeValueView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    ilClosePopIvView.setOnClickListener(null);
    ilClosePopIvView = null;
  }
}

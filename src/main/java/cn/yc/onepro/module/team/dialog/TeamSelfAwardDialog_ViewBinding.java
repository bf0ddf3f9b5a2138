/*
 * Butter Knife binding for TeamSelfAwardDialog. The constructor finds each bound view in the
 * source view, assigns it to the dialog's fields and attaches debounced click listeners that call
 * showPay, onSave and close. findRequiredView fails when an id is absent from the layout, so the
 * layout must hold every id used here. unbind reverses all of this and may run only once per
 * binding.
 */
package cn.yc.onepro.module.team.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;
import cn.yc.onepro.widget.MyButton;

public class TeamSelfAwardDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private TeamSelfAwardDialog target;

  /**
   * The click views are kept here only so unbind can detach their listeners; the close button has
   * no field in the dialog, so this is its only reference.
   */
  private View cashAccountFeeValueView;

  private View loginBtnView;

  private View closeView;

  @UiThread
  public TeamSelfAwardDialog_ViewBinding(final TeamSelfAwardDialog target, View source) {
    this.target = target;

    View view;
    target.ilTitlePopIv = Utils.findRequiredViewAsType(source, R.id.ilTitlePopIv, "field 'ilTitlePopIv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.cashAccountValueTv = Utils.findRequiredViewAsType(source, R.id.cashAccountValueTv, "field 'cashAccountValueTv'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.cashAccountFeeValueTv, "field 'cashAccountFeeValueTv' and method 'showPay'");
    target.cashAccountFeeValueTv = Utils.castView(view, R.id.cashAccountFeeValueTv, "field 'cashAccountFeeValueTv'", TextView.class);
    cashAccountFeeValueView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPay();
      }
    });
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn' and method 'onSave'");
    target.loginBtn = Utils.castView(view, cn.yc.ruika.R.id.loginBtn, "field 'loginBtn'", MyButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.awardMoneyTv = Utils.findRequiredViewAsType(source, R.id.awardMoneyTv, "field 'awardMoneyTv'", TextView.class);
    target.awardMoneyFeeTv = Utils.findRequiredViewAsType(source, R.id.awardMoneyFeeTv, "field 'awardMoneyFeeTv'", TextView.class);
    target.feeRl = Utils.findRequiredView(source, R.id.feeRl, "field 'feeRl'");
    // The close button is bound only for its click and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
    closeView = view;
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
    TeamSelfAwardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local before the field is nulled, so the dialog's fields can still
    // be cleared below.
    this.target = null;

    target.ilTitlePopIv = null;
    target.accountTv = null;
    target.cashAccountValueTv = null;
    target.cashAccountFeeValueTv = null;
    target.loginBtn = null;
    target.awardMoneyTv = null;
    target.awardMoneyFeeTv = null;
    target.feeRl = null;

    // Detaching the listeners drops the views' references to the dialog, since each anonymous
    // listener holds the target.
    cashAccountFeeValueView.setOnClickListener(null);
    cashAccountFeeValueView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

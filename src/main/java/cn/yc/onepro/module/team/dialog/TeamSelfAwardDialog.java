/*
 * Builds a payment confirmation dialog. initData stores the base amount, the fee rate and the
 * balance, and works out the fee amount from them. initView then shows the total, the base amount
 * and the fee rows, using the fee-bearing method (typePay 0) as the default. Tapping the
 * payment-method text opens a DeductedPayDialog, and its callback switches the total between
 * amount plus fee and the bare amount. The confirm button passes typePay and the amount to the
 * registered YueListener.
 */
package cn.yc.onepro.module.team.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.widget.MyButton;
import cn.yc.onepro.widget.dialog.DeductedPayDialog;

public class TeamSelfAwardDialog extends SunBaseDialogFragment {
    @BindView(R.id.ilTitlePopIv)
    TextView ilTitlePopIv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.cashAccountValueTv)
    TextView cashAccountValueTv;
    @BindView(R.id.cashAccountFeeValueTv)
    TextView cashAccountFeeValueTv;
    /**
     * This id comes from cn.yc.ruika.R, not this module's R.
     */
    @BindView(cn.yc.ruika.R.id.loginBtn)
    MyButton loginBtn;
    @BindView(R.id.awardMoneyTv)
    TextView awardMoneyTv;
    @BindView(R.id.awardMoneyFeeTv)
    TextView awardMoneyFeeTv;
    @BindView(R.id.feeRl)
    View feeRl;

    YueListener mYueListener;
    /**
     * 0 selects the fee-bearing method, which shows the fee row and adds feeMoney to the total;
     * any other value is the second method, which hides the fee row and shows the bare fee.
     */
    int typePay = 0;
    Double fee=0.0;
    /**
     * Only forwarded to DeductedPayDialog so the picker can weigh the amount against it.
     */
    Double banlace = 0.0;
    Double alipayFee = 0.0;
    /**
     * Derived once in initData from fee and the percentage rate; it is not recomputed when typePay
     * changes.
     */
    Double feeMoney = 0.0;
    DeductedPayDialog deductedPayDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.team_self_award_dialog;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ilTitlePopIv.setText(R.string.deducted_sure_pay);
        loginBtn.setClick(true);
        // Shows fee plus feeMoney, which matches the default typePay of 0.
        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.deciFormatTwo(fee + feeMoney)));
        awardMoneyTv.setText(String.format(mContext.getString(R.string.unit_money), Utils.isEmptySetDouble2(fee.toString())));
        awardMoneyFeeTv.setText(String.format(mContext.getString(R.string.unit_money), Utils.deciFormatTwo(feeMoney)));
        cashAccountFeeValueTv.setText("支付宝");
        feeRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ilClosePopIv)
    void close() {
        dismiss();
    }

    @OnClick(R.id.cashAccountFeeValueTv)
    void showPay() {
        // A fresh picker is created on every tap and replaces the previous reference, so
        // onDestroyView only closes the latest one.
        deductedPayDialog = new DeductedPayDialog();
        deductedPayDialog.initData(fee, banlace);
        deductedPayDialog.show(getFragmentManager(), "deductedPayDialog");
        // The lambda parameter shadows the field, so this.typePay is needed to store the choice
        // read later by onSave.
        deductedPayDialog.setYueListener(typePay -> {
            Utils.dismiss(deductedPayDialog);
            this.typePay = typePay;
            if (typePay == 0) {
                feeRl.setVisibility(View.VISIBLE);
                cashAccountFeeValueTv.setText("支付宝");
                accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.deciFormatTwo(fee + feeMoney)));
            } else {
                feeRl.setVisibility(View.GONE);
                cashAccountFeeValueTv.setText("钱包");
                accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.deciFormatTwo(fee)));
            }
        });
    }


    /**
     * Only stores the values; the views read them once in initView, so call this before the dialog
     * is shown or the rows show the 0.0 defaults.
     */
    public void initData(double fee,double alipayFee, double banlace) {
        this.fee = fee;
        this.alipayFee = alipayFee;
        this.banlace = banlace;
        // alipayFee is a percentage rate
        this.feeMoney = cn.yc.onepro.utils.Utils.mul(fee, alipayFee) / 100;
    }

    public interface YueListener {
        /**
         * This dialog always passes 0 for day, and fee as Double.toString output, such as "200.0"
         * for 200.
         */
        void onSave(int ty, String fee, int day);

    }

    @OnClick(cn.yc.ruika.R.id.loginBtn)
    void onSave() {
        if (mYueListener != null) {
            mYueListener.onSave(typePay, fee.toString(), 0);
        }
    }

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the picker along with this dialog's view so it does not stay on screen on its
        // own.
        Utils.dismiss(deductedPayDialog);
    }
}

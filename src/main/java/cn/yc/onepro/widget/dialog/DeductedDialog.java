/*
 * Payment confirmation dialog that shows an amount, the chosen payment method and, when type is 1,
 * a segmented choice between two amounts: fee for loadRb and fkMoney for loadAllRb. Callers set
 * the values through initData and initType before showing it, since initView reads them only once.
 * Tapping the method label opens a DeductedPayDialog for the selected amount and the balance, and
 * its reply updates typePay and the label. The confirm button reports typePay, the selected amount
 * as a string and a code of 0, 1 or 2 to the YueListener.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.SegmentedGroup;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.widget.MyButton;

public class DeductedDialog extends SunBaseDialogFragment {

    @BindView(R.id.ilTitlePopIv)
    TextView ilTitlePopIv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.cashAccountValueTv)
    TextView cashAccountValueTv;
    @BindView(R.id.cashAccountFeeValueTv)
    TextView cashAccountFeeValueTv;
    @BindView(cn.yc.ruika.R.id.loginBtn)
    MyButton loginBtn;
    @BindView(cn.yc.ruika.R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.typeCl)
    View typeCl;

    /**
     * The code is 0 when type is not 1, 1 when loadRb is checked and 2 when loadAllRb is checked.
     */
    public interface YueListener {
        void onSave(int payType, String fee, int type); //type: 0：默认，1：loadRb，2：loadAllRb
    }

    YueListener mYueListener;
    /**
     * Starts at 0, which matches the Alipay label that initView sets.
     */
    int typePay = 0;   //0:支付宝，1：钱包
    Double fee = 0d;
    Double fkMoney = 0d;
    Double banlace = 0d;
    int type = 0;

    DeductedPayDialog deductedPayDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.deducted_dialog;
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

        // The fee is shown first even when type is 1, which matches loadRb being checked by
        // default below.
        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.isEmptySetDouble2(fee.toString())));
        cashAccountFeeValueTv.setText("支付宝");

        // Only type 1 shows typeCl and listens to the group, and showPay and onSave read
        // segmentedGroup only in that case.
        if (type == 1) {
            typeCl.setVisibility(View.VISIBLE);
            segmentedGroup.check(cn.yc.ruika.R.id.loadRb);

            // selectPayType runs before the amount label changes so that wallet is dropped when
            // the balance can't cover the new amount. For example, with balance 50, fee 30 and
            // fkMoney 80, switching to loadAllRb while wallet is chosen falls back to Alipay.
            segmentedGroup.setOnCheckedChangeListener((RadioGroup radioGroup, int checkedId) -> {
                selectPayType();
                switch (checkedId) {
                    case cn.yc.ruika.R.id.loadAllRb:
                        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.isEmptySetDouble2(fkMoney.toString())));
                        break;
                    case cn.yc.ruika.R.id.loadRb:
                        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.isEmptySetDouble2(fee.toString())));
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Compares the balance against the amount of the checked button. It only moves wallet (1) back
     * to Alipay (0) and never selects wallet itself.
     */
    void selectPayType() {
        if (segmentedGroup.getCheckedRadioButtonId() == cn.yc.ruika.R.id.loadRb) {
            if (banlace < fee && typePay == 1) {
                typePay = 0;
                cashAccountFeeValueTv.setText("支付宝");
            }
        } else {
            if(banlace < fkMoney && typePay == 1){
                typePay = 0;
                cashAccountFeeValueTv.setText("支付宝");
            }
        }
    }

    @OnClick({R.id.ilClosePopIv})
    void close() {
        dismiss();
    }

    @OnClick(R.id.cashAccountFeeValueTv)
    void showPay() {
        // A new picker is made on each tap, and the amount passed in decides whether it accepts
        // wallet taps.
        deductedPayDialog = new DeductedPayDialog();
        if (type == 1) {
            if (segmentedGroup.getCheckedRadioButtonId() == cn.yc.ruika.R.id.loadRb) {
                deductedPayDialog.initData(fee, banlace);
            } else {
                deductedPayDialog.initData(fkMoney, banlace);
            }
        } else {
            deductedPayDialog.initData(fee, banlace);
        }
        deductedPayDialog.show(getFragmentManager(), "deductedPayDialog");
        // The callback closes the picker and stores the choice. Any payType other than 0 shows the
        // wallet label.
        deductedPayDialog.setYueListener((int payType) -> {
            Utils.dismiss(deductedPayDialog);
            typePay = payType;
            if (payType == 0) {
                cashAccountFeeValueTv.setText("支付宝");
            } else {
                cashAccountFeeValueTv.setText("钱包");
            }
        });
    }

    /**
     * Must run before the dialog is shown, because initView and the later comparisons read these
     * values.
     */
    public void initData(double fee, double balance) {
        this.fee = fee;
        this.banlace = balance;
    }

    /**
     * A type of 1 turns on the amount choice, and fkMoney is the amount that goes with loadAllRb.
     */
    public void initType(int type, double fkMoney) {
        this.type = type;
        this.fkMoney = fkMoney;
    }

    @OnClick({cn.yc.ruika.R.id.loginBtn})
    void onSave() {
        // Without a listener the tap does nothing, and the dialog never dismisses itself here.
        // Amounts are sent through Double.toString, so 30 becomes "30.0".
        if (mYueListener != null) {
            if (type == 1) {
                if (segmentedGroup.getCheckedRadioButtonId() == cn.yc.ruika.R.id.loadRb) {
                    mYueListener.onSave(typePay, fee.toString(), 1);
                } else {
                    mYueListener.onSave(typePay, fkMoney.toString(), 2);
                }
            } else {
                mYueListener.onSave(typePay, fee.toString(), 0);
            }
        }
    }

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also hands the picker from showPay to Utils.dismiss. That picker is still null if
        // showPay never ran.
        Utils.dismiss(deductedPayDialog);
    }
}

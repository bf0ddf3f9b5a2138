/*
 * Bottom sheet that confirms a cash withdrawal. initData takes a CashBean and works out a
 * withdrawal fee and a service fee, each either a fixed amount or a percentage of cashMoney. It
 * then shows cashMoney and the amount that will arrive, which is cashMoney minus both fees. The
 * confirm button runs onSave, which blocks a non-positive arrival amount with a toast and
 * otherwise hands the figures to the YueListener. initView must run before initData, since
 * initData writes to the views that initView looks up.
 */
package cn.yc.onepro.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseBottomSheetDialog;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.CashBean;
import cn.yc.onepro.widget.MyButton;

public class CashDialog extends BaseBottomSheetDialog {
    TextView ilTitlePopIv;
    TextView accountTv;
    TextView cashAccountValueTv;
    TextView cashAccountFeeValueTv;
    View accountCl;
    View serviceCl;
    TextView serviceFeeTv;
    TextView serviceFeeValueTv;
    TextView cashAccountFeeTv;
    MyButton loginBtn;


    /**
     * fee and serviceFee stay 0.0 when their rows are hidden on the first initData call, so
     * enterMoney then subtracts nothing for them.
     */
    Double fee = 0.0;
    Double serviceFee = 0.0;
    Double enterMoney = 0.0;
    private CashBean cashBean;

    public CashDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        ilTitlePopIv = (TextView) findViewById(R.id.ilTitlePopIv);
        accountTv = (TextView) findViewById(R.id.accountTv);
        cashAccountValueTv = (TextView) findViewById(R.id.cashAccountValueTv);
        cashAccountFeeValueTv = (TextView) findViewById(R.id.cashAccountFeeValueTv);
        // These three ids come from cn.yc.ruika.R, not from this module's R class.
        accountCl = findViewById(cn.yc.ruika.R.id.accountCl);
        serviceCl = findViewById(cn.yc.ruika.R.id.serviceCl);
        serviceFeeTv = (TextView) findViewById(R.id.serviceFeeTv);
        serviceFeeValueTv = (TextView) findViewById(R.id.serviceFeeValueTv);
        cashAccountFeeTv = (TextView) findViewById(R.id.cashAccountFeeTv);
        loginBtn = (MyButton) findViewById(cn.yc.ruika.R.id.loginBtn);

        findViewById(R.id.ilClosePopIv).setOnClickListener((v) -> {
            dismiss();
        });

        ilTitlePopIv.setText(R.string.title_cash_money);
        loginBtn.setClick(true);
        loginBtn.setOnClickListener((v) -> {
            onSave();
        });
    }

    @OnClick(R.id.ilClosePopIv)
    void close() {
        dismiss();
    }

    public void initData(CashBean cashBean) {
        this.cashBean = cashBean;

        // A withdraw_fee_switch of "0" hides the fee row and leaves fee as it was.
        if (cashBean.withdraw_fee_switch.equals("0")) {
            accountCl.setVisibility(View.GONE);
        } else {
            // "1" means withdraw_fee is a fixed amount; any other value treats withdraw_rate as a
            // percentage of cashMoney.
            if ("1".equals(cashBean.withdraw_feetype_switch)) {
                fee = Utils.getSetDouble2(cashBean.withdraw_fee);
            } else {
                cashAccountFeeTv.setText(mContext.getString(R.string.cash_account_fee) + cashBean.withdraw_rate + "%");
                // Example: a rate of 0.6 and cashMoney of 1000 give 0.6 * 1000 / 100 = 6.
                fee = Utils.getSetDouble2(cashBean.withdraw_rate) * Utils.getSetDouble2(cashBean.cashMoney) / 100;
            }

            accountCl.setVisibility(View.VISIBLE);

            cashAccountFeeValueTv.setText(String.format(mContext.getString(R.string.unit_money), cn.yc.onepro.utils.Utils.isEmptySetDouble1((fee.toString()))));
        }

        // A service_fee_status of "2" hides the service row and leaves serviceFee as it was.
        if (cashBean.service_fee_status.equals("2")) {
            serviceCl.setVisibility(View.GONE);
        } else {
            if ("1".equals(cashBean.service_fee_switch)) {
                serviceFee = Utils.getSetDouble2(cashBean.service_fee_money);
            } else {
                serviceFeeTv.setText(mContext.getString(R.string.cash_service_fee) + cashBean.service_fee_rate + "%");
                // Same rule as the withdrawal fee: a rate of 1 on 1000 gives 10.
                serviceFee = Utils.getSetDouble2(cashBean.service_fee_rate) * Utils.getSetDouble2(cashBean.cashMoney) / 100;
            }

            serviceCl.setVisibility(View.VISIBLE);

            serviceFeeValueTv.setText(String.format(mContext.getString(R.string.unit_money), cn.yc.onepro.utils.Utils.isEmptySetDouble1((serviceFee.toString()))));
        }
        // Example: cashMoney 1000, fee 6 and serviceFee 10 give an enterMoney of 984.
        enterMoney = Utils.getSetDouble2(cashBean.cashMoney) - fee - serviceFee;
        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), cn.yc.onepro.utils.Utils.isEmptySetDouble1((cashBean.cashMoney))));
        cashAccountValueTv.setText(String.format(mContext.getString(R.string.unit_money), cn.yc.onepro.utils.Utils.isEmptySetDouble1((enterMoney.toString()))));
    }


    void onSave() {
        // A zero or negative result, for example when the fees reach cashMoney, stops the save
        // here.
        if (enterMoney <= 0) {
            ToastUtil.showToast(mContext, "实际到账金额不能低于0元");
            return;
        }
        if (null != mYueListener) {
            // The three computed values go out as Double.toString strings such as "984.0", while
            // cashMoney is passed as the raw string from the bean.
            mYueListener.onSave(fee.toString(), serviceFee.toString(), enterMoney.toString(), cashBean.cashMoney);
        }
    }

    YueListener mYueListener;

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cash_dialog;
    }

    public interface YueListener {
        void onSave(String fee, String serviceFee, String enterMoney, String cashMoney);
    }

}

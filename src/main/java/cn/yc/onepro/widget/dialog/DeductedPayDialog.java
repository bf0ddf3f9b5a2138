/*
 * Payment-method picker that shows the wallet balance and, when the balance is below the fee,
 * shows viewBg and hintTv and ignores taps on wallet. An Alipay tap reports 0 and an accepted
 * wallet tap reports 1 to the YueListener, and the dialog does not close itself. initData must run
 * before it is shown.
 */
package cn.yc.onepro.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;

public class DeductedPayDialog extends SunBaseDialogFragment {

    @BindView(R.id.ilTitlePopIv)
    TextView ilTitlePopIv;
    @BindView(R.id.walletTv)
    TextView walletTv;
    @BindView(R.id.hintTv)
    TextView hintTv;
    @BindView(R.id.viewBg)
    View viewBg;

    public interface YueListener {
        void onSave(int payType); //0:支付宝，1钱包
    }

    YueListener mYueListener;
    Double banlace = 0d;
    Double fee = 0d;

    @Override
    protected int getLayoutId() {
        return R.layout.deducted_pay_dialog;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ilTitlePopIv.setText(R.string.deducted_select_pay);
        // The balance goes through Double.toString, so 12.5 shows as "12.5".
        walletTv.setText(String.format(mContext.getString(R.string.unit_money1), banlace.toString()));
        // An equal balance counts as enough: with balance 30 and fee 30 the hint stays hidden and
        // wallet taps are accepted.
        if (banlace < fee) {
            viewBg.setVisibility(View.VISIBLE);
            hintTv.setVisibility(View.VISIBLE);
        } else {
            viewBg.setVisibility(View.GONE);
            hintTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ilClosePopIv})
    void close() {
        dismiss();
    }

    @OnClick({R.id.alipayCl})
    void onAlipay() {
        if (mYueListener != null) {
            mYueListener.onSave(0);
        }
    }

    @OnClick({R.id.walletCl})
    void onWallet() {
        // Uses the same comparison as initView, so the hint shows exactly when wallet taps are
        // ignored.
        if (banlace >= fee && mYueListener != null) {
            mYueListener.onSave(1);
        }
    }

    public void initData(double fee, double balance) {
        this.fee = fee;
        this.banlace = balance;
    }

    public void setYueListener(YueListener mYueListener) {
        this.mYueListener = mYueListener;
    }
}

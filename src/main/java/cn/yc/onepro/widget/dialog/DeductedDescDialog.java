/*
 * Dialog fragment that shows the text passed to initDesc in contentTv and closes when closeIv is
 * tapped; initDesc has to run before the view is built.
 */
package cn.yc.onepro.widget.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;

public class DeductedDescDialog extends SunBaseDialogFragment {

    @BindView(R.id.contentTv)
    TextView contentTv;

    String desc;

    @Override
    protected int getLayoutId() {
        return R.layout.deducted_desc_dialog;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        contentTv.setText(desc);
    }

    /**
     * Only stores the text, because initView reads desc once; a call made after the view exists
     * leaves contentTv unchanged.
     */
    public void initDesc(String desc) {
        this.desc = desc;
    }

    @OnClick({R.id.closeIv})
    void forgetPsd(){
        dismiss();
    }

}

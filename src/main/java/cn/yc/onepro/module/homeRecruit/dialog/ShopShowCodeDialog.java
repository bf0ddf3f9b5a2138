/*
 * Shows a RecruitBean passed in the fragment arguments under "data" in the same layout as
 * RecruitShowCodeDialog. The QR image encodes merchant_url instead of agent_url. Title, alliance
 * code and rounded avatar are filled in the same way. Tapping parents dismisses the dialog, and no
 * presenter is created.
 */
package cn.yc.onepro.module.homeRecruit.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.GlideUtils;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.bean.RecruitBean;
import cn.yc.onepro.utils.QrUtils;
import cn.yc.onepro.utils.Utils;
import cn.yc.ruika.R;

public class ShopShowCodeDialog extends SunBaseDialogFragment {

    @BindView(R.id.iconIv)
    ImageView iconIv;

    @BindView(R.id.iconCodeIv)
    ImageView iconCodeIv;

    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @BindView(R.id.nickTv)
    TextView nickTv;

    /**
     * Null when the arguments lack a "data" entry, and in that case initView leaves every view at
     * its layout default.
     */
    RecruitBean data;

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return cn.yc.onepro.R.layout.recruit_dialog_code_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null)
            data = (RecruitBean) bundle.getSerializable("data");
        if (data != null) {
            nickTv.setText(Utils.isEmptySetValue(data.title));
            // A null alliance_code shows as "null" after the label, because Java string
            // concatenation does that.
            phoneTv.setText("邀请码:" + data.alliance_code);
            // merchant_url is the only value that differs from RecruitShowCodeDialog.
            QrUtils.INSTANCE.createCode(iconCodeIv, data.merchant_url);
            GlideUtils.loadImageRound(mContext, data.avatar, iconIv, 4);
        }
    }

    @OnClick(R.id.parents)
    void onClose() {
        // Lets the dismiss go through even after the host's state was saved, instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public float getAlpha() {
        return 1.0f;
    }

}

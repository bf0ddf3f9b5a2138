/*
 * Shows award details in a dialog fragment. The caller passes desc, brand_id and type through
 * initDesc. initView then puts desc, without a trailing "(元)", in the title and asks the presenter
 * for the body text, keyed by brand_id and type. On success contentTv shows the returned data; on
 * failure or error the message is toasted and the dialog closes. The three strings are written to
 * and read back from the instance state, so a recreated fragment can rebuild the same title and
 * request.
 */
package cn.yc.onepro.widget.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.widget.dialog.mvp.AwardInfoContacts;
import cn.yc.onepro.widget.dialog.mvp.AwardInfoPresenter;

import java.util.HashMap;

public class AwardInfoDialog extends SunBaseDialogFragment<AwardInfoPresenter> implements AwardInfoContacts.IView {
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.titleTv)
    TextView titleTv;

    String desc;
    String brand_id;
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only runs when the fragment is recreated; on a first start the fields must already
        // be set by initDesc.
        if (savedInstanceState != null) {
            desc = savedInstanceState.getString("desc");
            brand_id = savedInstanceState.getString("brand_id");
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("desc", desc);
        outState.putString("brand_id", brand_id);
        outState.putString("type", type);
    }

    @Override
    protected AwardInfoPresenter initPresenter() {
        return new AwardInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // desc must be non-null here, because subLastStr calls endsWith on it.
        titleTv.setText(subLastStr(desc));
        mPresenter.request(getRequest());
    }

    /**
     * A null brand_id or type is stored as a null value, which HashMap accepts.
     */
    private HashMap<String, String> getRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("brand_id" ,brand_id);
        map.put("type" ,type);
        return map;
    }

    private String subLastStr(String desc) {
        // The suffix is three characters long, so cutting length - 3 removes exactly that suffix.
        // For example, "奖励(元)" has 5 characters and keeps the first 2, giving "奖励".
        if (desc.endsWith("(元)")) {
            return desc.substring(0, desc.length() - 3);
        } else {
            return desc;
        }
    }


    /**
     * Call this before the view is built, since initView reads all three fields.
     */
    public void initDesc(String desc, String brand_id, String type) {
        this.desc = desc;
        this.brand_id = brand_id;
        this.type = type;
    }

    @OnClick(R.id.closeIv)
    void close() {
        dismiss();
    }

    @Override
    public void onRefreshSuccess(BaseResponse<String> response) {
        contentTv.setText(response.getData());
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        // On failure the server message is toasted and the dialog is dismissed instead of staying
        // empty.
        ToastUtil.showToast(mContext, response.getMsg());
        close();
    }

    @Override
    public void onError(String message, boolean flag) {
        ToastUtil.showToast(mContext, message);
        close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.award_hint_dialog;
    }

}

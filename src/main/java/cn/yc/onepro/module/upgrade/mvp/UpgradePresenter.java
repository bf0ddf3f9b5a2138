/*
 * Wraps the caller's map with RequestBodyUtils, hands the checkUpgrade observable to the base
 * presenter's startHttpTask, and routes the reply to one of three view callbacks.
 */
package cn.yc.onepro.module.upgrade.mvp;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack;
import cn.yc.onepro.bean.UpgradeBean;
import cn.yc.onepro.retrofit.ApiServiceManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;

import java.util.HashMap;

/**
 * Asks the server for the newest app version. The callbacks check mView first, because the dialog
 * may be gone before the answer arrives.
 */
public class UpgradePresenter extends UpgradeContacts.AbPresent {

    public UpgradePresenter() {

    }

    @Override
    public void checkUpgrade(HashMap<String, String> map) {
        startHttpTask(ApiServiceManager.createApiRequestService().checkUpgrade(RequestBodyUtils.getInstance().getParams(map)), new ServerResponseCallBack<BaseResponse<UpgradeBean>>() {
            @Override
            public void onSuccess(BaseResponse<UpgradeBean> response) {
                if (mView != null) {
                    // A reply that reports failure goes whole to onRefreshFail, so the view can
                    // read its message; onFailure gets only a string and passes it on to onError
                    // with true.
                    if (response.isSuccess()) {
                        mView.onRefreshSuccess(response);
                    } else {
                        mView.onRefreshFail(response);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.onError(msg, true);
                }
            }
        });
    }
}

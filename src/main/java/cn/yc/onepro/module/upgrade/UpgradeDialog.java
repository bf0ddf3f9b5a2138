/*
 * Shows an upgrade dialog that finds out whether a newer APK exists, shows its release notes,
 * downloads it once permissions are granted and hands it to the installer. initView either uses an
 * UpgradeBean passed in the arguments or asks the presenter to check. The result returns through
 * onRefreshSuccess, onRefreshFail or onError, and handleUpdate then fills the view and stores mUrl
 * and mFileName. The sure button leads to down, which starts FileDownloadManager. Download
 * progress arrives as local broadcasts to DownloadReceiver, which is registered only between
 * onResume and onPause. A completion broadcast dismisses the dialog and starts installation.
 */
package cn.yc.onepro.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.fileservice.download.FileDownloadManager;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.progressbar.ProgressbarUpgradeView;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseDialogFragment;
import cn.yc.onepro.bean.UpgradeBean;
import cn.yc.onepro.contact.PermissionUtils;
import cn.yc.onepro.module.upgrade.mvp.UpgradeContacts;
import cn.yc.onepro.module.upgrade.mvp.UpgradePresenter;
import cn.yc.onepro.utils.install.InstallUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UpgradeDialog extends SunBaseDialogFragment<UpgradePresenter> implements UpgradeContacts.IView, EasyPermissions.PermissionCallbacks {
    /**
     * Optional callback that is null-checked before every use. It must be set before initView runs
     * to receive onStart, and it is never called when the bean comes from the arguments.
     */
    public UpgradeListener mUpgradeListener;
    @BindView(R.id.upgradeParentFl)
    View upgradeParentFl;
    @BindView(R.id.upgradeCancleBtn)
    Button mUpgradeCancleBtn;
    @BindView(R.id.upgradeSureBtn)
    Button mUpgradeSureBtn;
    @BindView(R.id.upgradeContentTv)
    TextView upgradeContentTv;
    @BindView(R.id.upgradeDowndingCl)
    View upgradeDowndingCl;
    @BindView(R.id.progressBarView)
    ProgressbarUpgradeView progressBarView;

    /**
     * Set only by handleUpdate and read by down, so it stays null until an update has been shown.
     */
    private String mUrl;//更新 url
    private String mFileName;//更新 存储名称
    private DownloadReceiver mDownloadReceiver;//更新下载监听器
    private static final int RC_PHONE_STATE_PERM = 123;//权限请求码
    private UpgradeBean mUpgradeBean;

    @Override
    protected UpgradePresenter initPresenter() {
        return new UpgradePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initView() {
        super.initView();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Consuming KEYCODE_BACK means the back key never closes the dialog even though it is
        // cancelable. Only a touch outside (for optional updates) or the buttons remain.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // A bean under "SUN_EXTRA_ONE" skips the network check. A missing bundle or a missing bean
        // both fall back to getData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUpgradeBean = (UpgradeBean) bundle.getSerializable("SUN_EXTRA_ONE");
            if (mUpgradeBean != null) {
                handleUpdate(mUpgradeBean);
            } else {
                getData();
            }
        } else {
            getData();
        }

    }

    /**
     * Reports onStart, then asks the presenter to check with an empty parameter map. The answer
     * arrives later through onRefreshSuccess, onRefreshFail or onError.
     */
    private void getData() {
        if (mUpgradeListener != null) {
            mUpgradeListener.onStart();
        }
        mPresenter.checkUpgrade(new HashMap<>());
    }

    private void handleUpdate(UpgradeBean upgradeBean) {
        if (upgradeBean != null) {
            // An is_update of 0 is treated like a null bean: a toast is shown, the dialog is
            // dismissed and no field is filled.
            if (upgradeBean.is_update == 0) {
                ToastUtil.showToast(mContext, R.string.toast_dislog_isNew);
                dismiss();
                return;
            }
            // The parent layout becomes visible only once an update is confirmed.
            upgradeParentFl.setVisibility(View.VISIBLE);
            // The name is the app name, "V", the version and ".apk". For example, app name "Demo"
            // and version "2.1.0" give "DemoV2.1.0.apk".
            mFileName = mContext.getString(R.string.app_name) + "V" + upgradeBean.android_version + ".apk";
            mUrl = upgradeBean.android_url;
            upgradeContentTv.setText(upgradeBean.android_log);
            // update_type "1" hides the cancel button and blocks touch-outside closing. With back
            // already swallowed, the user can only choose the sure button.
            if (upgradeBean.update_type.equals("1")) {
                mUpgradeCancleBtn.setVisibility(View.GONE);
                getDialog().setCanceledOnTouchOutside(false);
                mUpgradeSureBtn.setBackgroundResource(R.drawable.shape_upgrade_right);
            } else {
                mUpgradeCancleBtn.setVisibility(View.VISIBLE);
                mUpgradeSureBtn.setBackgroundResource(R.drawable.shape_upgrade_right_one);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.toast_dislog_isNew);
            dismiss();
        }
    }

    //返回升级结果
    @Override
    public void onRefreshSuccess(BaseResponse<UpgradeBean> baseResponse) {
        // onSuccess fires before handleUpdate, even when the response then reports no update or
        // carries no data.
        if (mUpgradeListener != null) {
            mUpgradeListener.onSuccess();
        }
        handleUpdate(baseResponse.getData());
    }

    @OnClick(R.id.upgradeCancleBtn)
    void cancle() {
        Utils.dismiss(this);
    }

    @OnClick(R.id.upgradeSureBtn)
    void sure() {
        down();
    }


    /**
     * With the permissions held, this starts the download into mFileName. Otherwise it requests
     * them, and the annotation calls down again once all of them are granted.
     */
    @AfterPermissionGranted(RC_PHONE_STATE_PERM)
    private void down() {
        if (EasyPermissions.hasPermissions(mContext, PermissionUtils.INSTALL_READAANDWIRTE_PER)) {
            FileDownloadManager.getInstance(mContext).startDownload(mUrl, mFileName);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all), RC_PHONE_STATE_PERM, PermissionUtils.INSTALL_READAANDWIRTE_PER);
        }
    }

    @Override
    public void onRefreshFail(BaseResponse baseResponse) {
        closeDialog(baseResponse.getMsg());
    }

    /**
     * Shared failure path for presenter errors: it notifies the listener, shows the message and
     * dismisses.
     */
    private void closeDialog(String msg) {
        if (mUpgradeListener != null) {
            mUpgradeListener.onFail();
        }
        ToastUtil.showToast(mContext, msg);
        this.dismiss();
    }

    @Override
    public void onError(String msg, boolean isShowLoading) {
        closeDialog(msg);
    }

    @Override
    public void onResume() {
        // The null check stops double registration. Nulling the field in onPause lets the next
        // onResume register again. Broadcasts sent while paused are not received.
        if (mDownloadReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sun.android.download_receiver");
            mDownloadReceiver = new DownloadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mDownloadReceiver, intentFilter);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mDownloadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted/Denied and the
        // @AfterPermissionGranted re-run of down.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs, because the download restarts through the annotation on down.
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity())
                    .setTitle(R.string.per_title_settings_dialog)
                    .setRationale(R.string.per_rationale_ask_again)
                    .build()
                    .show();
        }
    }

    public void setUpgradeListener(UpgradeListener listener) {
        this.mUpgradeListener = listener;
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a non-empty "url" extra is ignored. Any non-empty url is
            // accepted, without comparing it to mUrl.
            boolean isMe = TextUtils.isEmpty(intent.getStringExtra("url"));
            if (isMe) {
                return;
            }
            // Missing extras read as -1, so a broadcast without status reaches the default branch.
            int status = intent.getIntExtra("status", -1);
            int progress = intent.getIntExtra("progress", -1);
            switch (status) {
                case 100:
                    break;
                case 200://下载中
                    // Progress broadcasts without a "progress" value are dropped before the view
                    // is touched.
                    if (progress == -1) {
                        return;
                    }
                    // The long byte counts are turned into strings and parsed back as doubles for
                    // the progress view. Missing counts become 0.
                    String contentLength = String.valueOf(intent.getLongExtra("contentLength", 0));
                    String readLength = String.valueOf(intent.getLongExtra("readLength", 0));

                    // The progress area appears on the first valid progress broadcast and stays
                    // visible after that.
                    if (upgradeDowndingCl.getVisibility() == View.GONE) {
                        upgradeDowndingCl.setVisibility(View.VISIBLE);
                    }
                    progressBarView.setData(progress, Utils.parseDouble(contentLength), Utils.parseDouble(readLength));
                    break;
                case 300://下载完成
                    String apkPath = intent.getStringExtra("path");
                    // The dialog is dismissed before installation begins, using the "path" extra
                    // from the broadcast.
                    Utils.dismiss(UpgradeDialog.this);
                    InstallUtils.installAPK(getActivity(), apkPath, new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.i("InstallUtils --- onSuccess");
                        }

                        @Override
                        public void onFail(Exception e) {
                            LogUtils.e(e);
                        }
                    });
                    break;
                // Failure status: a toast appears only if a message was sent, and the dialog
                // closes either way.
                case 400:
                    String msg = intent.getStringExtra("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(mContext, msg);
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks for the presenter-driven check: onStart before the request, onSuccess on a
     * successful response, onFail on a failed response or an error.
     */
    public interface UpgradeListener {
        /**
         * 开始
         */
        void onStart();

        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFail();
    }
}

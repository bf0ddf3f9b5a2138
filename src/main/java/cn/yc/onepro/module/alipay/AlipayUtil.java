/*
 * Starts an Alipay payment on a worker thread and reports the outcome to an OnPayListener. payV2
 * rejects an empty order string at once, otherwise runs PayTask.payV2 on a new thread and posts
 * the result map to mHandler. That handler is created with the looper of the thread that builds
 * this object, so listener callbacks and toasts run on that thread. Status "9000" means success;
 * any other status passes the memo, after Utils.removeDot, to onPayFail.
 */
package cn.yc.onepro.module.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.Utils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {

    private OnPayListener listener;
    private Activity context;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    public AlipayUtil(Activity context, OnPayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.onPaySuccess();
                    } else {
                        // The memo text becomes the error message, so an empty memo gives an empty
                        // error.
                        listener.onPayFail(Utils.removeDot(resultInfo));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    public void payV2(final String content) {
        try {
            // A null or empty order string fails on the caller's thread, and no worker thread is
            // started.
            if(content == null || "".equals(content)){
                listener.onPayFail("签名不能为空");
                return;
            }
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the payment finishes, which is why this runs on
                    // its own thread, not the handler's.
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(content, true);
                    LogUtils.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Sending moves the result back to mHandler's thread before any listener call.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
            listener.onPayFail(Utils.removeDot(e.getMessage()));
        }
    }


    /**
     * onPayFail may come from payV2's calling thread (empty content, start failure) or from
     * mHandler's thread (SDK result).
     */
    public interface OnPayListener {
        void onPaySuccess();
        void onPayFail(String error);
    }
}

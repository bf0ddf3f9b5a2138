/*
 * Calls AlipayUtil.payV2 from a plain host activity and records the listener's success or failure
 * in two atomic references, which the second test polls. The first test checks that an empty order
 * is refused at once with a message. The second checks that a well-formed order, with no Alipay
 * app to answer it, comes back as a failure and never as a success.
 */
package cn.yc.onepro.module.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.testing.Looping;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The Alipay helper, as the pay screens call it. */
public class AlipayTest extends ScreenTest {

    private final AtomicReference<String> failed = new AtomicReference<>();
    private final AtomicReference<Boolean> paid = new AtomicReference<>();

    private AlipayUtil alipay() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        return new AlipayUtil(host, new AlipayUtil.OnPayListener() {
            @Override
            public void onPaySuccess() {
                paid.set(true);
            }

            @Override
            public void onPayFail(String msg) {
                failed.set(msg);
            }
        });
    }

    @Test
    public void anEmptyOrderIsRefused() {
        alipay().payV2("");
        assertEquals("签名不能为空", failed.get());
    }

    @Test
    public void anOrderReachesTheSdkWhichAnswersAFailureWithoutAlipay() {
        alipay().payV2("app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22T1%22%7D&sign=abc");
        // Polls because the answer may arrive after payV2 returns.
        Looping.until(() -> failed.get() != null || paid.get() != null);
        assertNull(paid.get());
        assertNotNull(failed.get());
    }
}

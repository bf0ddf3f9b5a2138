package cn.renneno.sbaselib.retrofit.https;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * https 连接工厂
 */
public class SSLSocketFactoryManager {

    /**
     * A TLS factory that trusts the system's certificate authorities, or null when the platform
     * offers no TLS context.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}

package cn.renneno.sbaselib.retrofit;

/**
 * 接口域名配置
 */
public class HttpDomains {
    private static boolean sDebug;
    private static String sApiDomain;

    /**
     * 初始化接口域名
     *
     * @param debug   是否调试环境
     * @param baseUrl 接口地址，须以 "/" 结尾
     */
    public static void initApiDomian(boolean debug, String baseUrl) {
        sDebug = debug;
        sApiDomain = baseUrl;
    }
}

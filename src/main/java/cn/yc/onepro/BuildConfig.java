package cn.yc.onepro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.yc.ruika";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TenPay";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  public static final String Organization_Key = "YOUR_ORGANIZATION_KEY";
  public static final String Organization_Secret = "YOUR_ORGANIZATION_SECRET";
}

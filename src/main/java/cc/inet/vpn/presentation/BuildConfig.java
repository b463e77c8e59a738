package cc.inet.vpn.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cc.inet.vpn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 165;
  public static final String VERSION_NAME = "15.1";
}

package britenex.buddha;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "aofo.wnl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wnl";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.3.3";
  public static final boolean LOG_ENABLED = false;
}

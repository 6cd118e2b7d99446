package com.dratavo.anxacoaching;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dratavo.LDBA";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "DBA";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "3.5.16";
  public static final String Language = "es";
  public static final int bootcampId = 15;
}

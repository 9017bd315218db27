package com.example.myzce;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.myzce";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "000834";
  public static final int VERSION_CODE = 1271;
  public static final String VERSION_NAME = "1.2.7.1";
  public static final boolean IS_DEBUG = false;
}

package com.welvivo.dataacquisition;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welvivo.dataacquisition";
  public static final String BUILD_TYPE = "release";
}

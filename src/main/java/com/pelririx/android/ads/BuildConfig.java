package com.pelririx.android.ads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelririx.android.ads";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.0.127-SNAPSHOT";
}

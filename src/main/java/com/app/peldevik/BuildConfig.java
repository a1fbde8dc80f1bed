package com.app.schedulicity;

/**
 * The build constants an Android build generates. This Maven build is the consumer release, the
 * flavor and build type the code compares against ("Consumer_release", see ReleaseChecker).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.app.schedulicity";
  public static final String FLAVOR = "Consumer";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  private BuildConfig() {
  }
}

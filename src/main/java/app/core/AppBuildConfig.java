/*
 * Fixed facts for a release build: debug is off, and the application id, build type, version code
 * and version name are compile-time constants.
 */
package app.core;

public final class AppBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.quameza.app";
  public static final String buildType = "release";
  public static final int versionCode = 100;
  public static final String versionName = "1.0.2";
}

/*
 * Sets up native crash reporting in one fixed order: first the breadcrumb file under the given
 * writable directory, then handler values fetched from native code for unhandled exceptions and
 * for native logging.
 */
package com.weltaren.whiteboard.sdk.shared;

public class CrashReporting {
  
  private static native void registerUnhandledExceptionsWithSentry(long aNativeExceptionHandler);
  private static native void setBreadcrumbFilePath(String aPath);
  private static native void setNativeLogHandler(long messageHandler);
  private static native long getRethrowExceptionHelperHandler();
  private static native long getSentryLogHandler();

  public static void initCrashReporting(String showWriteablePath) {
    // With showWriteablePath "/data/app", the file is "/data/app/native_breadcrumbs.txt"; a
    // trailing slash on the path would give a double slash.
    setBreadcrumbFilePath(showWriteablePath + "/native_breadcrumbs.txt");
    registerUnhandledExceptionsWithSentry(getRethrowExceptionHelperHandler());
    setNativeLogHandler(getSentryLogHandler());
  }
}

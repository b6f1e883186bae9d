package com.weltaren.whiteboard.sdk.source.sdk;

/**
 * Java side of the SDK's debug hooks: debugThrowJava raises its exception from Java code, next to
 * debugThrowKotlin, which throws from Kotlin.
 */
final class WhiteboardSdkJava {
  private WhiteboardSdkJava() {
  }

  static void throwDebugException() {
    throw new RuntimeException("DebugThrowJava");
  }
}

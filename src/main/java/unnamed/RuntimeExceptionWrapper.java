/*
 * Always throws a new RuntimeException that wraps the given throwable as its cause.
 */
package unnamed;

public final class RuntimeExceptionWrapper {
  public static void throwRuntimeException(Throwable cause) {
    throw new RuntimeException(cause);
  }
}

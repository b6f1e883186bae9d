/*
 * Always throws RuntimeException that keeps the cause, with the text and both objects joined.
 */
package unnamed;

public final class RuntimeExceptionWithCauseThrower {
  public static void throwRuntimeException(String msg, Object first, Object second, Throwable cause) {
    throw new RuntimeException(msg + first + second, cause);
  }
}

/*
 * Throws a checked IOException that keeps the given cause and joins the text and the value in its
 * message. The generic cast lets the method skip a throws clause.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionWithCauseThrower {
  public static void throwIOException(String msg, Object value, Throwable cause) {
    try {
      throw new IOException(msg + value, cause);
    } catch (Throwable exception) {
      throw sneakyThrow(exception);
    }
  }
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}

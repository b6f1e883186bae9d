/*
 * Throws a checked IOException whose message joins the text and the object's string form. An
 * unchecked generic cast lets the method skip a throws clause.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionObjectThrower {
  public static void throwIOException(String msg, Object target) {
    try {
      throw new IOException(msg + target);
    } catch (Throwable exception) {
      throw sneakyThrow(exception);
    }
  }
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}

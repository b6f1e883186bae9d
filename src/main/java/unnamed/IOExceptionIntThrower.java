/*
 * Throws a checked IOException whose message is the text followed by the number, e.g. "bad size "
 * and 7 give "bad size 7", with no throws clause declared.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionIntThrower {
  public static void throwIOException(String msg, int number) {
    try {
      throw new IOException(msg + number);
    } catch (Throwable exception) {
      throw sneakyThrow(exception);
    }
  }
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}

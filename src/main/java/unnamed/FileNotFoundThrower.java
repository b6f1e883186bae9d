/*
 * Throws a checked FileNotFoundException with the message and target joined, e.g. "no file: " and
 * "a.txt" give "no file: a.txt", though no throws clause is declared.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class FileNotFoundThrower {
  public static void throwFileNotFound(String msg, Object target) {
    try {
      throw new FileNotFoundException( msg + target);
    } catch (Throwable exception) {
      throw sneakyThrow(exception);
    }
  }
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}

/*
 * Throws a checked EOFException from a method that declares none; the unchecked generic cast in
 * sneakyThrow lets it pass the compiler.
 */
package unnamed;

import java.io.EOFException;

public final class EofExceptionThrower {
  public static void throwEofException() {
    try {
      throw new EOFException();
    } catch (Throwable exception) {
      throw sneakyThrow(exception);
    }
  }
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}

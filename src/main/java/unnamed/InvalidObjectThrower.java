/*
 * Throws the declared InvalidObjectException with a closing period, e.g. "size < " and 3 give
 * "size < 3.".
 */
package unnamed;

import java.io.InvalidObjectException;

public final class InvalidObjectThrower {
  public static void throwInvalidObject(String msg, int min) throws InvalidObjectException {
    throw new InvalidObjectException(msg + min + ".");
  }
}

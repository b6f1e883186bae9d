/*
 * Always throws; "bad token (", 4 and "x" give "bad token (4): x".
 */
package unnamed;

import org.apache.http.ParseException;

public final class ParseExceptionThrower {
  public static void throwParseException(String msg, int index, Object value) {
    throw new ParseException(msg + index + "): " + value);
  }
}

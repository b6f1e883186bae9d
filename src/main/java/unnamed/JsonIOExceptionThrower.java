/*
 * Always throws JsonIOException; a null value makes toString throw NullPointerException first.
 */
package unnamed;

import com.google.gson.JsonIOException;

public final class JsonIOExceptionThrower {
  public static void throwJsonIOException(String msg, Object value) {
    throw new JsonIOException(msg + value.toString());
  }
}

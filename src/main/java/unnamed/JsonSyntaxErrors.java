/*
 * Always throws JsonSyntaxException, and the message is the text, the number and both objects
 * joined in order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class JsonSyntaxErrors {
  public static void throwJsonSyntaxException(String msg, int number, Object first, Object second) {
    throw new JsonSyntaxException(msg + number + first + second);
  }
}

/*
 * Builds a ClearCredentialStateException from a type and a message and returns it to the caller
 * without throwing it.
 */
package unnamed;

import android.credentials.ClearCredentialStateException;

public abstract class ClearCredentialStateExceptionFactory {
  public static ClearCredentialStateException createClearCredentialStateException(
      String type, String message) {
    return new ClearCredentialStateException(type, message);
  }
}

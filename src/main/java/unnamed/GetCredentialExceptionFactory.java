/*
 * Builds a GetCredentialException from a type and a message and returns it to the caller without
 * throwing it.
 */
package unnamed;

import android.credentials.GetCredentialException;

public abstract class GetCredentialExceptionFactory {
  public static GetCredentialException createGetCredentialException(String type, String message) {
    return new GetCredentialException(type, message);
  }
}

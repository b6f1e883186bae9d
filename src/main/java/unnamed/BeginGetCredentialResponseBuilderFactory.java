/*
 * Returns a new, empty BeginGetCredentialResponse.Builder from the credential service API each
 * time it is called.
 */
package unnamed;

import android.service.credentials.BeginGetCredentialResponse;

public abstract class BeginGetCredentialResponseBuilderFactory {
  public static BeginGetCredentialResponse.Builder createBeginGetCredentialResponseBuilder() {
    return new BeginGetCredentialResponse.Builder();
  }
}

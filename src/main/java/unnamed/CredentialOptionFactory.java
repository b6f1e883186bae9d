/*
 * Starts a CredentialOption.Builder from a type, the request data bundle and the candidate query
 * data bundle, passed in that order.
 */
package unnamed;

import android.credentials.CredentialOption;
import android.os.Bundle;

public abstract class CredentialOptionFactory {
  public static CredentialOption.Builder createCredentialOption(
      String type, Bundle requestData, Bundle candidateQueryData) {
    return new CredentialOption.Builder(/* type= */ type, requestData, candidateQueryData);
  }
}

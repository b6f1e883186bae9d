/*
 * Returns a new BeginGetCredentialOption built from a credential type, a request JSON string and
 * candidate query data, passed in that order.
 */
package unnamed;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public abstract class BeginGetOptionFactory {
    public static BeginGetCredentialOption newBeginGetOption(String type, String requestJson, Bundle candidateQueryData) {
        return new BeginGetCredentialOption(type, requestJson, candidateQueryData);
    }
}

/*
 * Returns a new BeginCreateCredentialResponse.Builder from its no-argument constructor, and the
 * caller completes it.
 */
package unnamed;

import android.service.credentials.BeginCreateCredentialResponse;

public abstract class CreateCredentialResponseFactory {
    public static BeginCreateCredentialResponse.Builder newBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }
}

/*
 * Returns a new GetCredentialRequest.Builder started from the given Bundle of data.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class GetCredentialFactory {
    public static GetCredentialRequest.Builder newBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }
}

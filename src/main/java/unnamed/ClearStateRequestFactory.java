/*
 * Returns a new ClearCredentialStateRequest built from the given Bundle of request data.
 */
package unnamed;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public abstract class ClearStateRequestFactory {
    public static ClearCredentialStateRequest newClearRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }
}

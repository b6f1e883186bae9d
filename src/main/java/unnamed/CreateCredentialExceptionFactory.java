/*
 * Returns a new CreateCredentialException built from a type string and a message, passed in that
 * order.
 */
package unnamed;

import android.credentials.CreateCredentialException;

public abstract class CreateCredentialExceptionFactory {
    public static CreateCredentialException newException(String thisType, String thisMsg) {
        return new CreateCredentialException(thisType, thisMsg);
    }
}

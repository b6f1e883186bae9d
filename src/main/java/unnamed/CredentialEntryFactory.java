/*
 * Returns a new CredentialEntry built from a BeginGetCredentialOption and a Slice, passed in that
 * order.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CredentialEntry;

public abstract class CredentialEntryFactory {
    public static CredentialEntry newCredentialEntry(BeginGetCredentialOption beginOption, Slice slice) {
        return new CredentialEntry(beginOption, slice);
    }
}

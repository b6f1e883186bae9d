/*
 * Returns a new CreateEntry built from the given Slice.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.CreateEntry;

public abstract class CreateEntryFactory {
    public static CreateEntry newCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }
}

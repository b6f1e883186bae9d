/*
 * Returns a new android.util.CloseGuard from its no-argument constructor.
 */
package unnamed;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }
}

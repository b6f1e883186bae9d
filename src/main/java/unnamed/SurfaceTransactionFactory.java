/*
 * Returns a new SurfaceControl.Transaction from its no-argument constructor.
 */
package unnamed;

import android.view.SurfaceControl;

public abstract class SurfaceTransactionFactory {
    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}

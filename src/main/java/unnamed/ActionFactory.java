/*
 * Wraps the Action constructor so callers get a new Action from a Slice.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.Action;

public abstract class ActionFactory {
    public static Action newAction(Slice slice) {
        return new Action(slice);
    }
}

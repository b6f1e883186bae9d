/*
 * Throws Fragment.InstantiationException whose message is "Unable to instantiate fragment "
 * followed by fragmentName and detail, and keeps the given exception as its cause.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentErrors {

    public static void throwFragmentInstantiation(Object fragmentName, Object detail, Exception cause) {
        String message = "Unable to instantiate fragment ";
        message = message + fragmentName + detail;
        throw new Fragment.InstantiationException(message, cause);
    }
}

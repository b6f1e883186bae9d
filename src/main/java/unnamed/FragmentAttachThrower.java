/*
 * Throws IllegalStateException made of prefix, the fragment, then " is already attached to a
 * FragmentManager."
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachThrower {
    public static void throwFragmentAlreadyAttached(String prefix, Fragment fragment) {
        StringBuilder sb = new StringBuilder(prefix);
        // Calling toString directly means a null fragment throws NullPointerException before the
        // state exception is built.
        sb.append(fragment.toString());
        sb.append(" is already attached to a FragmentManager.");
        throw new IllegalStateException(sb.toString());
    }
}

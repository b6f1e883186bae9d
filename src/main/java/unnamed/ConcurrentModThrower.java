/*
 * Throws a new ConcurrentModificationException that carries no message or cause.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ConcurrentModThrower {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}

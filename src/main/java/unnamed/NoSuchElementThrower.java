/*
 * Throws a NoSuchElementException that carries no message or cause.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementThrower {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}

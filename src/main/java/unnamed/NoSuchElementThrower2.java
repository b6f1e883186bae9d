/*
 * Throws NoSuchElementException with the given message, so the method never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementThrower2 {

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}

/*
 * Throws an UnsupportedOperationException that carries no message or cause.
 */
package unnamed;

public final class UnsupportedThrower {
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}

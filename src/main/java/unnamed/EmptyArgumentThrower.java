/*
 * Throws an IllegalArgumentException that has no message or cause.
 */
package unnamed;

public final class EmptyArgumentThrower {
    public static void throwArgumentEmpty() {
        throw new IllegalArgumentException();
    }
}

/*
 * Throws IllegalArgumentException whose message joins first and second; e.g. "a" and "b" give
 * "ab".
 */
package unnamed;

public final class PairArgumentThrower {

    public static void throwIllegalArgumentFromPair(Object first, Object second) {
        String message = "" + first + second;
        throw new IllegalArgumentException(message);
    }
}

/*
 * Throws IllegalArgumentException with first, second and index joined, so "a", null and 3 give
 * "anull3".
 */
package unnamed;

public final class ArgumentIndexThrower {
    public static void throwArgumentWithIndex(Object first, Object second, int index) {
        throw new IllegalArgumentException("" + first + second + index);
    }
}

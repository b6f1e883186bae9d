/*
 * Throws IllegalArgumentException whose text joins message and the four parts in order with
 * nothing between; e.g. ("key ", "a", "=", "b", ";") gives "key a=b;".
 */
package unnamed;

public final class FourPartArgumentThrower {

    public static void throwIllegalArgumentWithFour(String message, Object first, Object second, Object third, Object fourth) {
        StringBuilder prefix = new StringBuilder(message);
        prefix = prefix.append(first);
        prefix = prefix.append(second);
        prefix = prefix.append(third);
        prefix = prefix.append(fourth);
        throw new IllegalArgumentException(prefix.toString());
    }
}

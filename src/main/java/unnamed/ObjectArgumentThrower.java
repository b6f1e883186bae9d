/*
 * Throws IllegalArgumentException whose text is message with four parts appended in order, and
 * nulls shown as "null"; e.g. ("x ", "a", "b", "c", "d") gives "x abcd".
 */
package unnamed;

public final class ObjectArgumentThrower {

    public static void throwIllegalArgumentFromParts(String message, Object first, Object second, Object third, Object fourth) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(second);
        builder = builder.append(third);
        builder = builder.append(fourth);
        throw new IllegalArgumentException(builder.toString());
    }
}

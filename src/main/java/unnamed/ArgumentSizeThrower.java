/*
 * Throws IllegalArgumentException whose message is part followed by size.
 */
package unnamed;

public final class ArgumentSizeThrower {
    public static void throwArgumentWithSize(int capacity, Object part, int size) {
        // The capacity only presizes the builder and is not part of the message.
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(part).append(size);
        throw new IllegalArgumentException(sb.toString());
    }
}

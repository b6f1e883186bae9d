/*
 * Throws IllegalArgumentException built from message, then first, second, third and fourth with
 * nothing between them; e.g. ("size ", 3, " of ", 2, " used") gives "size 3 of 2 used".
 */
package unnamed;

public final class FivePartArgumentThrower {

    public static void throwIllegalArgumentWithFive(String message, int first, Object second, int third, Object fourth) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(second);
        builder = builder.append(third);
        builder = builder.append(fourth);
        throw new IllegalArgumentException(builder.toString());
    }
}

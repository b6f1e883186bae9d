/*
 * Throws IllegalArgumentException with message then index; e.g. ("Invalid index: ", -1) gives
 * "Invalid index: -1".
 */
package unnamed;

public final class IndexArgumentThrower {

    public static void throwIllegalArgumentWithIndex(String message, int index) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(index);
        throw new IllegalArgumentException(builder.toString());
    }
}

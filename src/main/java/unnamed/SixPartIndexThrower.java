/*
 * Throws IndexOutOfBoundsException from message and five parts in order; e.g. ("start ", 2, ", end
 * ", 5, ", size ", 4) gives "start 2, end 5, size 4".
 */
package unnamed;

public final class SixPartIndexThrower {

    public static void throwIndexOutOfBoundsWithSix(String message, int first, Object second, int third, Object fourth, int fifth) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(second);
        builder = builder.append(third);
        builder = builder.append(fourth);
        builder = builder.append(fifth);
        throw new IndexOutOfBoundsException(builder.toString());
    }
}

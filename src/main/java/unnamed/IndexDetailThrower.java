/*
 * Throws IndexOutOfBoundsException with message, then index, then detail; e.g. ("Index: ", 7, ",
 * size 3") gives "Index: 7, size 3".
 */
package unnamed;

public final class IndexDetailThrower {

    public static void throwIndexOutOfBoundsWithDetail(String message, int index, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(index);
        builder = builder.append(detail);
        throw new IndexOutOfBoundsException(builder.toString());
    }
}

/*
 * Formats args into format with String.format and throws the result as
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class ArrayIndexThrower {
    public static void throwFormattedIndex(String format, Object[] args) {
        String msg = String.format(format, args);
        throw new ArrayIndexOutOfBoundsException(msg);
    }
}

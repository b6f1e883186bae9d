/*
 * Throws ArrayIndexOutOfBoundsException describing a failed write of a character.
 */
package unnamed;

public final class LongIndexThrower {
    public static void throwWriteFailureAtLong(int ch, long index) {
        StringBuilder sb = new StringBuilder();
        sb.append("Failed writing ");
        // The cast keeps the low 16 bits of ch, so ch 65 and index 7 give "Failed writing A at
        // index 7".
        sb.append((char) ch);
        sb.append(" at index ");
        sb.append(index);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }
}

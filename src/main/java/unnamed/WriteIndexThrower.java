/*
 * Throws ArrayIndexOutOfBoundsException describing a failed write of a character at an int index.
 */
package unnamed;

public final class WriteIndexThrower {
    public static void throwWriteFailure(int ch, int index) {
        StringBuilder sb = new StringBuilder();
        sb.append("Failed writing ");
        // The cast keeps the low 16 bits of ch, so ch 66 and index 0 give "Failed writing B at
        // index 0".
        sb.append((char) ch);
        sb.append(" at index ");
        sb.append(index);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }
}

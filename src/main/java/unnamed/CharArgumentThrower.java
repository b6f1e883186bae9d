/*
 * Throws IllegalArgumentException whose message is prefix, value, then ch as a character.
 */
package unnamed;

public final class CharArgumentThrower {
    public static void throwArgumentWithChar(String prefix, Object value, int ch) {
        StringBuilder sb = new StringBuilder(prefix);
        // The cast keeps the low 16 bits of ch, so 65 appends "A" rather than "65".
        sb.append(value).append((char) ch);
        throw new IllegalArgumentException(sb.toString());
    }
}

/*
 * Appends a then b to the caller's builder and throws its contents as IllegalArgumentException.
 */
package unnamed;

public final class BuilderArgumentThrower {
    /**
     * The builder is the caller's own and is changed here, so any text it already holds leads the
     * message.
     */
    public static void throwFromBuilder(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        throw new IllegalArgumentException(sb.toString());
    }
}

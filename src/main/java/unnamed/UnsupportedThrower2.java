/*
 * Throws UnsupportedOperationException whose text is message followed by detail; e.g.
 * "Unsupported: gzip".
 */
package unnamed;

public final class UnsupportedThrower2 {

    public static void throwUnsupported(String message, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        throw new UnsupportedOperationException(builder.toString());
    }
}

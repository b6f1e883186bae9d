/*
 * Throws UnsupportedOperationException whose text is message then detail; e.g. ("No codec: ",
 * "vp9") gives "No codec: vp9".
 */
package unnamed;

public final class DetailUnsupportedThrower {

    public static void throwUnsupportedWithDetail(String message, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        throw new UnsupportedOperationException(builder.toString());
    }
}

/*
 * Throws an AssertionError whose message is message followed by detail, and a null detail appears
 * as "null".
 */
package unnamed;

public final class DetailAssertionThrower {

    public static void throwAssertionWithDetail(String message, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        throw new AssertionError(builder.toString());
    }
}

/*
 * Throws IllegalStateException with message, then detail, then a closing single quote; e.g.
 * ("Unknown key '", "k") gives "Unknown key 'k'".
 */
package unnamed;

public final class QuotedStateThrower {

    public static void throwIllegalStateQuoted(String message, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        builder = builder.append('\'');
        throw new IllegalStateException(builder.toString());
    }
}

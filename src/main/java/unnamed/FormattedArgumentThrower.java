/*
 * Formats args into format with String.format and throws the result as IllegalArgumentException.
 */
package unnamed;

public final class FormattedArgumentThrower {
    public static void throwFormattedArgument(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }
}

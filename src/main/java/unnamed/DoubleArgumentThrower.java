/*
 * Throws IllegalArgumentException with message plus the double's string form; e.g. ("ratio ", 0.5)
 * gives "ratio 0.5".
 */
package unnamed;

public final class DoubleArgumentThrower {

    public static void throwIllegalArgumentWithDouble(String message, double value) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }
}

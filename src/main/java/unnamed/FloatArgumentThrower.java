/*
 * Throws IllegalArgumentException with message, then the float, then suffix; e.g. ("alpha ", 1.5f,
 * " out of range") gives "alpha 1.5 out of range".
 */
package unnamed;

public final class FloatArgumentThrower {

    public static void throwIllegalArgumentWithFloat(String message, float value, Object suffix) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(value);
        builder = builder.append(suffix);
        throw new IllegalArgumentException(builder.toString());
    }
}

/*
 * Throws a KotlinNothingValueException on each call, so the method never returns normally.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class KotlinNothingThrower {

    public static void throwKotlinNothingValue() {
        throw new KotlinNothingValueException();
    }
}

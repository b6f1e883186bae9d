/*
 * Returns a new FrequencyCapFilters.Builder from its no-argument constructor.
 */
package unnamed;

import android.adservices.common.FrequencyCapFilters;

public abstract class FrequencyCapFactory {
    public static FrequencyCapFilters.Builder newBuilder() {
        return new FrequencyCapFilters.Builder();
    }
}

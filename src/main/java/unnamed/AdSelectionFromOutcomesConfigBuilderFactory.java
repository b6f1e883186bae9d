/*
 * Returns a fresh AdSelectionFromOutcomesConfig.Builder on each call, and the caller sets its
 * fields and builds the config.
 */
package unnamed;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;

public abstract class AdSelectionFromOutcomesConfigBuilderFactory {

    public static AdSelectionFromOutcomesConfig.Builder createAdSelectionFromOutcomesConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }
}

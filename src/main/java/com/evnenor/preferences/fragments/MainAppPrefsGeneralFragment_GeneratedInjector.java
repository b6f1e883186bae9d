/*
 * Dagger entry point that injects fields into a MainAppPrefsGeneralFragment.
 */
package com.evnenor.preferences.fragments;

public interface MainAppPrefsGeneralFragment_GeneratedInjector {
    void inject(MainAppPrefsGeneralFragment fragment);
}

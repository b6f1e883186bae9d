/*
 * Dagger entry point that injects fields into an AppPrefsEditingFragment.
 */
package com.evnenor.preferences.fragments;

public interface AppPrefsEditingFragment_GeneratedInjector {
    void inject(AppPrefsEditingFragment fragment);
}

/*
 * Dagger entry point that injects fields into an AppPrefsRecordFragment.
 */
package com.evnenor.preferences.fragments;

public interface AppPrefsRecordFragment_GeneratedInjector {
    void inject(AppPrefsRecordFragment fragment);
}

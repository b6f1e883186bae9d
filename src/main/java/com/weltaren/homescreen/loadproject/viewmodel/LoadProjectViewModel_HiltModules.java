/*
 * Holds two Dagger modules for LoadProjectViewModel: an empty abstract BindsModule and a KeyModule
 * whose isEnabled always returns true.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

public final class LoadProjectViewModel_HiltModules {
    @dagger.Module
    public abstract static class BindsModule {
    }

    @dagger.Module
    public static final class KeyModule {
        public static boolean isEnabled() {
            return true;
        }
    }
}

/*
 * Holds the Dagger modules for CollaborationJoinAudioPermissionViewModel: an empty binds module
 * and a key module whose provide() returns true.
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

public final class CollaborationJoinAudioPermissionViewModel_HiltModules {
    @dagger.Module
    public abstract static class BindsModule {
    }

    @dagger.Module
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}

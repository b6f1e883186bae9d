/*
 * Groups two Dagger modules for the text tool view model; the key module's provide always returns
 * true.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels;

import dagger.Module;

public final class TextToolViewModel_HiltModules  {

    @Module
    public abstract static class BindsModule  {
    }

    @Module
    public static final class KeyModule  {
        public static boolean provide() {
            return true;
        }
    }
}

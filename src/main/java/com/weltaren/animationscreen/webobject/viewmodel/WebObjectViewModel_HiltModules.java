/*
 * Groups two Dagger modules for the web object view model; the key module's provide always returns
 * true.
 */
package com.weltaren.animationscreen.webobject.viewmodel;

import dagger.Module;

public final class WebObjectViewModel_HiltModules  {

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

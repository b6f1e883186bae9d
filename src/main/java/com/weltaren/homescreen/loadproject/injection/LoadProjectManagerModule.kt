/*
 * An empty Dagger module that declares no bindings or provisions.
 */
package com.weltaren.homescreen.loadproject.injection

import dagger.Module

@Module
abstract class LoadProjectManagerModule {
}

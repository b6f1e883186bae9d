/*
 * Dagger module for the clipart manager; it declares no bindings.
 */
package com.weltaren.animationscreen.cliparts.domain.injection

import dagger.Module

@Module
abstract class MyClipartsManagerModule {
}

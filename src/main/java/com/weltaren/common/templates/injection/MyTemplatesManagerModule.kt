/*
 * Declares a Dagger module that has no bindings or provider methods.
 */
package com.weltaren.common.templates.injection

import dagger.Module

@Module
abstract class MyTemplatesManagerModule

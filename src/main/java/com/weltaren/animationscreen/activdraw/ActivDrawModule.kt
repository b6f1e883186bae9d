/*
 * Declares an empty Dagger module for the activdraw package, contributing no bindings.
 */
package com.weltaren.animationscreen.activdraw

import dagger.Module

@Module
abstract class ActivDrawModule

/*
 * Dagger module that builds the shortcut registrar around whatever IKeyboardShortcutsManager the
 * component supplies; the method has no scope annotation, so each request for the registrar
 * constructs a new one.
 */
package com.weltaren.animationscreen.keyboardshortcuts.injection

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager
import com.weltaren.animationscreen.keyboardshortcuts.commands.AnimationScreenKeyboardShortcutRegistrar
import com.weltaren.animationscreen.keyboardshortcuts.commands.IAnimationScreenKeyboardShortcutRegistrar
import dagger.Module
import dagger.Provides

@Module
class AnimationScreenKeyboardShortcutRegistrarModule {

    @Provides
    fun provideRegistrar(shortcutsManager: IKeyboardShortcutsManager) : IAnimationScreenKeyboardShortcutRegistrar {
        return AnimationScreenKeyboardShortcutRegistrar(shortcutsManager)
    }
}

/*
 * Dagger module that builds the shortcuts manager from the injected keyboard and project editor;
 * being unscoped, it yields a new KeyboardShortcutsManager each time the manager is requested.
 */
package com.weltaren.animationscreen.keyboardshortcuts.injection

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcutsManager
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import dagger.Module
import dagger.Provides

@Module
class KeyboardShortcutsManagerModule {

    @Provides
    fun provideShortcutsManager(
        keyboard: IKeyboard,
        projectEditor: IProjectEditor
    ): IKeyboardShortcutsManager {
        return KeyboardShortcutsManager(keyboard, projectEditor)
    }
}

/*
 * Builds KeyboardShortcutsManager instances for Dagger: get() takes a keyboard and then a project
 * editor from its providers and hands both to newInstance, which calls the constructor. Both
 * provider fields must be set before get() is called, as neither is checked for null.
 */
package com.weltaren.animationscreen.keyboardshortcuts;

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KeyboardShortcutsManager_Factory implements Factory<KeyboardShortcutsManager> {
  public Provider<IKeyboard> keyboardProvider;

  public Provider<IProjectEditor> editorProvider;

  @Override
  public KeyboardShortcutsManager get() {
    return newInstance(keyboardProvider.get(), editorProvider.get());
  }

  public static KeyboardShortcutsManager newInstance(IKeyboard keyboard, IProjectEditor editor) {
    return new KeyboardShortcutsManager(keyboard, editor);
  }
}

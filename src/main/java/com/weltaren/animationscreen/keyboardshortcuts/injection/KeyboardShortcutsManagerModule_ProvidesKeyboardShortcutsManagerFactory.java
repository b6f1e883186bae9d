/*
 * Supplies the IKeyboardShortcutsManager binding by calling the module's provideShortcutsManager
 * with a keyboard and a project editor taken, in that order, from their providers. The result goes
 * through Preconditions.checkNotNullFromProvides, so a null returned by the module fails here with
 * an exception instead of reaching the code that receives the manager.
 */
package com.weltaren.animationscreen.keyboardshortcuts.injection;

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KeyboardShortcutsManagerModule_ProvidesKeyboardShortcutsManagerFactory implements Factory<IKeyboardShortcutsManager> {
  /**
   * The module and both providers must be assigned before get(), since get() uses each of them
   * directly.
   */
  public KeyboardShortcutsManagerModule module;

  public Provider<IKeyboard> keyboardProvider;

  public Provider<IProjectEditor> editorProvider;

  @Override
  public IKeyboardShortcutsManager get() {
    return providesKeyboardShortcutsManager(module, keyboardProvider.get(), editorProvider.get());
  }

  public static IKeyboardShortcutsManager providesKeyboardShortcutsManager(
      KeyboardShortcutsManagerModule instance, IKeyboard keyboard, IProjectEditor editor) {
    return (IKeyboardShortcutsManager) Preconditions.checkNotNullFromProvides(instance.provideShortcutsManager(keyboard, editor));
  }
}

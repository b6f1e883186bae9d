/*
 * Builds AnimationScreenKeyboardShortcutRegistrar instances for Dagger by taking a shortcuts
 * manager from managerProvider and passing it to the constructor through newInstance.
 * managerProvider must be set before get() runs, and every get() call asks the provider again
 * rather than reusing an earlier manager.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands;

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnimationScreenKeyboardShortcutRegistrar_Factory implements Factory<AnimationScreenKeyboardShortcutRegistrar> {
  public Provider<IKeyboardShortcutsManager> managerProvider;

  @Override
  public AnimationScreenKeyboardShortcutRegistrar get() {
    return newInstance(managerProvider.get());
  }

  public static AnimationScreenKeyboardShortcutRegistrar newInstance(
      IKeyboardShortcutsManager manager) {
    return new AnimationScreenKeyboardShortcutRegistrar(manager);
  }
}

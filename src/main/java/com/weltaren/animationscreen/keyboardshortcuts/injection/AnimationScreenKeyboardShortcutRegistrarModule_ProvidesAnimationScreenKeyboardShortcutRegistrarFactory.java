/*
 * Supplies the IAnimationScreenKeyboardShortcutRegistrar binding by calling the module's
 * provideRegistrar with a manager taken from managerProvider. Because the value comes from module
 * code rather than a constructor, it passes through Preconditions.checkNotNullFromProvides, which
 * throws if the module returns null, so a null registrar never reaches the code that receives it.
 */
package com.weltaren.animationscreen.keyboardshortcuts.injection;

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.animationscreen.keyboardshortcuts.commands.IAnimationScreenKeyboardShortcutRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnimationScreenKeyboardShortcutRegistrarModule_ProvidesAnimationScreenKeyboardShortcutRegistrarFactory implements Factory<IAnimationScreenKeyboardShortcutRegistrar> {
  /**
   * Both this module instance and managerProvider must be assigned before get() is called.
   */
  public AnimationScreenKeyboardShortcutRegistrarModule module;

  public Provider<IKeyboardShortcutsManager> managerProvider;

  @Override
  public IAnimationScreenKeyboardShortcutRegistrar get() {
    return providesRegistrar(module, managerProvider.get());
  }

  public static IAnimationScreenKeyboardShortcutRegistrar providesRegistrar(
      AnimationScreenKeyboardShortcutRegistrarModule instance, IKeyboardShortcutsManager manager) {
    return (IAnimationScreenKeyboardShortcutRegistrar) Preconditions.checkNotNullFromProvides(instance.provideRegistrar(manager));
  }
}

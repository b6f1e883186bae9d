/*
 * Builds ShortcutsViewModel instances for Dagger: get() reads a shortcuts manager and then a
 * keyboard shortcut registrar from their providers and passes both to newInstance, which calls the
 * constructor.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel;

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.animationscreen.keyboardshortcuts.commands.IAnimationScreenKeyboardShortcutRegistrar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShortcutsViewModel_Factory implements Factory<ShortcutsViewModel> {
  /**
   * Both provider fields must be set before get() runs, and each call requests fresh values from
   * them.
   */
  public Provider<IKeyboardShortcutsManager> managerProvider;

  public Provider<IAnimationScreenKeyboardShortcutRegistrar> registrarProvider;

  @Override
  public ShortcutsViewModel get() {
    return newInstance(managerProvider.get(), registrarProvider.get());
  }

  public static ShortcutsViewModel newInstance(IKeyboardShortcutsManager manager,
      IAnimationScreenKeyboardShortcutRegistrar registrar) {
    return new ShortcutsViewModel(manager, registrar);
  }
}

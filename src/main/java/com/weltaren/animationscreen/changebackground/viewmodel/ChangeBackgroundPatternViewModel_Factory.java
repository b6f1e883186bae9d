/*
 * Dagger factory that builds a ChangeBackgroundPatternViewModel from the manager that
 * managerProvider supplies.
 */
package com.weltaren.animationscreen.changebackground.viewmodel;

import com.weltaren.animationscreen.changebackground.IChangeBackgroundPatternManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeBackgroundPatternViewModel_Factory implements Factory<ChangeBackgroundPatternViewModel> {
  public Provider managerProvider;

  @Override
  public ChangeBackgroundPatternViewModel get() {
    // managerProvider must be set before get() runs. A value that is not an
    // IChangeBackgroundPatternManager fails here with ClassCastException.
    return newInstance((IChangeBackgroundPatternManager) managerProvider.get());
  }

  public static ChangeBackgroundPatternViewModel newInstance(IChangeBackgroundPatternManager manager) {
    return new ChangeBackgroundPatternViewModel(manager);
  }
}

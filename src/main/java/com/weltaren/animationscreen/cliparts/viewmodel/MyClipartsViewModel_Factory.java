/*
 * Dagger factory for MyClipartsViewModel: get() takes the manager from managerProvider, casts it
 * to IMyClipartsManager and builds the view model through newInstance, which callers can also use
 * directly.
 */
package com.weltaren.animationscreen.cliparts.viewmodel;

import com.weltaren.animationscreen.cliparts.domain.IMyClipartsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyClipartsViewModel_Factory implements Factory<MyClipartsViewModel> {
  public Provider managerProvider;

  @Override
  public MyClipartsViewModel get() {
    return newInstance((IMyClipartsManager) managerProvider.get());
  }

  public static MyClipartsViewModel newInstance(IMyClipartsManager manager) {
    return new MyClipartsViewModel(manager);
  }
}

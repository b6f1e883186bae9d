/*
 * Creates DeepLinksAndDragAndDropViewModel objects. get() fetches a files manager and then a user
 * error service from the two providers. newInstance() passes both, in that order, to the
 * constructor.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.deeplinksanddraganddrop.IDeepLinksAndDragAndDropFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinksAndDragAndDropViewModel_Factory implements Factory<DeepLinksAndDragAndDropViewModel> {
  public Provider<IDeepLinksAndDragAndDropFilesManager> managerProvider;

  public Provider<IUserErrorService> serviceProvider;

  @Override
  public DeepLinksAndDragAndDropViewModel get() {
    // Both providers are asked on every call, so each get() builds a new view model. The two
    // dependencies keep whatever lifetime their own providers give them.
    return newInstance(managerProvider.get(), serviceProvider.get());
  }

  public static DeepLinksAndDragAndDropViewModel newInstance(
      IDeepLinksAndDragAndDropFilesManager manager, IUserErrorService service) {
    return new DeepLinksAndDragAndDropViewModel(manager, service);
  }
}

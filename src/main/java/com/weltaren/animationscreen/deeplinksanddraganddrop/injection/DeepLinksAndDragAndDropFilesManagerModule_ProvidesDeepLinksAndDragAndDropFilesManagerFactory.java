/*
 * Supplies the IDeepLinksAndDragAndDropFilesManager binding. On each get() call it asks the
 * module's provideFilesManager() for the manager.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.injection;

import com.weltaren.animationscreen.deeplinksanddraganddrop.IDeepLinksAndDragAndDropFilesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinksAndDragAndDropFilesManagerModule_ProvidesDeepLinksAndDragAndDropFilesManagerFactory implements Factory<IDeepLinksAndDragAndDropFilesManager> {
  public DeepLinksAndDragAndDropFilesManagerModule module;

  @Override
  public IDeepLinksAndDragAndDropFilesManager get() {
    return providesDeepLinksAndDragAndDropFilesManager(module);
  }

  public static IDeepLinksAndDragAndDropFilesManager providesDeepLinksAndDragAndDropFilesManager(
      DeepLinksAndDragAndDropFilesManagerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // manager fails here before it reaches any consumer. The cast narrows the checked result back
    // to the interface type.
    return (IDeepLinksAndDragAndDropFilesManager) Preconditions.checkNotNullFromProvides(instance.provideFilesManager());
  }
}

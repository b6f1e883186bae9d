/*
 * Produces an ISlideSorterManager through the module's createSlideSorterManager. It is fed the
 * slides and notifications read from their providers on each get call.
 */
package com.weltaren.animationscreen.slidesorter.injection;

import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SlideSorterManagerModule_ProvidesSlideSorterManagerFactory implements Factory<ISlideSorterManager> {
  public SlideSorterManagerModule module;

  public Provider<ISlides> slidesProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public ISlideSorterManager get() {
    // The module and both providers must be assigned before get runs. Slides are read before
    // notifications.
    return providesSlideSorterManager(module, slidesProvider.get(), notificationsProvider.get());
  }

  public static ISlideSorterManager providesSlideSorterManager(SlideSorterManagerModule instance,
      ISlides slides, INotifications notifications) {
    // A null result from the module method is rejected with an exception instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.createSlideSorterManager(slides, notifications));
  }
}

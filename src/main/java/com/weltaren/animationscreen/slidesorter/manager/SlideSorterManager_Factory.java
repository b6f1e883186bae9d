/*
 * Creates a SlideSorterManager by passing the slides and notifications from its two providers to
 * the constructor. newInstance does the same for callers that already hold both.
 */
package com.weltaren.animationscreen.slidesorter.manager;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlideSorterManager_Factory implements Factory<SlideSorterManager> {
  public Provider<ISlides> slidesProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public SlideSorterManager get() {
    // Every call builds a new manager.
    return newInstance(slidesProvider.get(), notificationsProvider.get());
  }

  public static SlideSorterManager newInstance(ISlides slides, INotifications notifications) {
    return new SlideSorterManager(slides, notifications);
  }
}

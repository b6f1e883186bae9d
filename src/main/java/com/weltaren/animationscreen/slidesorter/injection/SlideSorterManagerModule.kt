/*
 * Tells Dagger how to build the slide sorter manager from the injected slides and notifications
 * services; since the method has no scope annotation, each request gets a new SlideSorterManager.
 */
package com.weltaren.animationscreen.slidesorter.injection

import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager
import com.weltaren.animationscreen.slidesorter.manager.SlideSorterManager
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import dagger.Provides

@Module
class SlideSorterManagerModule {

    @Provides
    fun createSlideSorterManager(
        slides: ISlides,
        notifications: INotifications
    ): ISlideSorterManager =
        SlideSorterManager(
            slides, notifications
        )

}

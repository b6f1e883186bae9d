/*
 * Supplies the background pattern manager to Hilt's fragment component. The provider builds
 * ChangeBackgroundPatternManager from the injected ISlides and IProjectRenderer plus the
 * application preferences singleton, and returns it as IChangeBackgroundPatternManager.
 */
package com.weltaren.animationscreen.changebackground.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.changebackground.ChangeBackgroundPatternManager
import com.weltaren.animationscreen.changebackground.IChangeBackgroundPatternManager
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import java.util.Objects

@InstallIn(FragmentComponent::class)
@Module
class ChangeBackgroundPatternModule {

    @Provides
    fun providePatternManager(
        slides: ISlides,
        projectRender: IProjectRenderer
    ): IChangeBackgroundPatternManager {
        // If ApplicationPreferences.getInstance() returns null, Objects.requireNonNull throws a
        // NullPointerException during injection, so the manager is never built with null
        // preferences.
        return ChangeBackgroundPatternManager(
            slides = slides,
            projectRenderer = projectRender,
            Objects.requireNonNull(ApplicationPreferences.getInstance())
        )
    }
}

/*
 * Dagger module that builds the animation helper from the slides and recording APIs passed in,
 * plus the application preferences singleton.
 */
package com.weltaren.animationscreen.goldenplay.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.goldenplay.helper.GoldenPlayHelper
import com.weltaren.animationscreen.goldenplay.helper.IGoldenPlayHelper
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import java.util.Objects

@Module
class GoldenPlayModule {
    fun createGoldenPlayHelper(slides: ISlides, recording: IRecording): IGoldenPlayHelper {
        // Objects.requireNonNull throws NullPointerException here if
        // ApplicationPreferences.getInstance() returns null, so building the helper fails at once
        // instead of handing it a null preferences object.
        return GoldenPlayHelper(
            slides,
            recording,
            Objects.requireNonNull(ApplicationPreferences.getInstance())
        )
    }
}

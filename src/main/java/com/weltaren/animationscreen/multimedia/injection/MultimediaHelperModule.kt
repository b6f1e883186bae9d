/*
 * Dagger module that supplies IMultimediaHelper by wrapping the graph's IMultimedia in a
 * MultimediaHelper.
 */
package com.weltaren.animationscreen.multimedia.injection

import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper
import com.weltaren.animationscreen.multimedia.helper.MultimediaHelper
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import dagger.Module
import dagger.Provides

@Module
class MultimediaHelperModule {

    /**
     * Unscoped, so each injection gets a new helper with its own empty panel map.
     */
    @Provides
    fun provideMultimediaHelper(multimedia: IMultimedia): IMultimediaHelper =
        MultimediaHelper(multimedia = multimedia)
}

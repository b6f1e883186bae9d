package com.weltaren.animationscreen.multimedia.injection

import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper
import com.weltaren.animationscreen.multimedia.helper.MultimediaHelper
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import dagger.Module

@Module
class MultimediaHelperModule {

    fun provideMultimediaHelper(multimedia: IMultimedia): IMultimediaHelper =
        MultimediaHelper(multimedia = multimedia)
}

/*
 * Dagger module supplying the files manager; without a scope annotation, each request gets a new
 * instance with its own pending import state.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.injection

import com.weltaren.animationscreen.deeplinksanddraganddrop.DeepLinksAndDragAndDropFilesManager
import com.weltaren.animationscreen.deeplinksanddraganddrop.IDeepLinksAndDragAndDropFilesManager
import dagger.Module
import dagger.Provides

@Module
class DeepLinksAndDragAndDropFilesManagerModule {

    @Provides
    fun provideFilesManager(): IDeepLinksAndDragAndDropFilesManager {
        return DeepLinksAndDragAndDropFilesManager()
    }
}

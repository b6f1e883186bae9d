/*
 * Dagger module that binds the objects import helper interface to its concrete implementation,
 * wiring in the importer, the PDF service client and the cache store manager.
 */
package com.weltaren.animationscreen.insertobjects.injection

import com.evnenor.pdfconverter.IPdfServiceClient
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import dagger.Module
import dagger.Provides

@Module
class ImportObjectsHelperModule {

    /**
     * The importer and the PDF client are passed by position, while the cache manager is passed as
     * a named argument.
     */
    @Provides
    fun provideImportObjectsHelper(
        importer: IImporter,
        pdfServiceClient: IPdfServiceClient,
        cachePathManager: ICacheStoreManager
    ): IImportObjectsHelper = ImportObjectsHelper(importer, pdfServiceClient, cachePathManager = cachePathManager)
}

package com.weltaren.animationscreen.insertobjects.injection;

import com.evnenor.pdfconverter.IPdfServiceClient;
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for IImportObjectsHelper, built by the module from the importer, the PDF service
 * client and the cache store. The module and the Provider fields must be assigned before get().
 */
public final class ImportObjectsHelperModule_ProvidesImportObjectsHelperFactory implements Factory<IImportObjectsHelper> {
  public ImportObjectsHelperModule module;

  public Provider<IImporter> importerProvider;

  public Provider<IPdfServiceClient> pdfServiceClientProvider;

  public Provider<ICacheStoreManager> cachePathManagerProvider;

  @Override
  public IImportObjectsHelper get() {
    return providesImportObjectsHelper(module, importerProvider.get(), pdfServiceClientProvider.get(),
        cachePathManagerProvider.get());
  }

  public static IImportObjectsHelper providesImportObjectsHelper(ImportObjectsHelperModule module,
      IImporter importer, IPdfServiceClient pdfServiceClient, ICacheStoreManager cachePathManager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideImportObjectsHelper(importer, pdfServiceClient, cachePathManager));
  }
}

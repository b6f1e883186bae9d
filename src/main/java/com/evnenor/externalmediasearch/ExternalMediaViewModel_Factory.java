/*
 * Builds an ExternalMediaViewModel for Dagger: get() takes one value from each of the three
 * providers and passes them to newInstance, in error service, importer and cache manager order,
 * and newInstance calls the constructor.
 */
package com.evnenor.externalmediasearch;

import com.evnenor.analytics.UserErrorService;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalMediaViewModel_Factory implements Factory<ExternalMediaViewModel> {
  public Provider<UserErrorService> errorServiceProvider;

  public Provider<IImporter> importerProvider;

  public Provider<ICacheStoreManager> cacheManagerProvider;

  @Override
  public ExternalMediaViewModel get() {
    // Each call to get() asks all three providers again and constructs a new view model.
    return newInstance(errorServiceProvider.get(), importerProvider.get(), cacheManagerProvider.get());
  }

  public static ExternalMediaViewModel newInstance(UserErrorService errorService, IImporter importer,
      ICacheStoreManager cacheManager) {
    return new ExternalMediaViewModel(errorService, importer, cacheManager);
  }
}

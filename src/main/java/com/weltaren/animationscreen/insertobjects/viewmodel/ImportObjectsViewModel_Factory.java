/*
 * Builds ImportObjectsViewModel instances for Dagger by taking one value from each of three
 * providers and passing them to the constructor. get() reads the providers in the order error
 * service, objects helper, notifications helper, then delegates to newInstance, which callers can
 * also use directly when they already hold the values.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper;
import com.weltaren.animationscreen.insertobjects.notifications.IImportNotificationsHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImportObjectsViewModel_Factory implements Factory<ImportObjectsViewModel> {
  /**
   * All three provider fields must be assigned before get() runs, since get() dereferences each
   * one without a null check.
   */
  public Provider<IUserErrorService> userErrorServiceProvider;

  public Provider<IImportObjectsHelper> importObjectsHelperProvider;

  public Provider<IImportNotificationsHelper> importNotificationsHelperProvider;

  @Override
  public ImportObjectsViewModel get() {
    return newInstance(userErrorServiceProvider.get(), importObjectsHelperProvider.get(), importNotificationsHelperProvider.get());
  }

  public static ImportObjectsViewModel newInstance(IUserErrorService userErrorService,
      IImportObjectsHelper importObjectsHelper, IImportNotificationsHelper importNotificationsHelper) {
    return new ImportObjectsViewModel(userErrorService, importObjectsHelper, importNotificationsHelper);
  }
}

/*
 * Dagger factory that builds a new DebugInfoViewModel on each get. It pulls one value from each of
 * four providers, all of which must be set first, and passes them to newInstance. newInstance can
 * also be called directly with the four dependencies, in the constructor's order.
 */
package com.valteTra.dialogs.compose;

import android.app.Application;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.LicenseAdapter;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugInfoViewModel_Factory implements Factory<DebugInfoViewModel> {
  public Provider<Application> applicationProvider;

  public Provider<LicenseAdapter> licenseAdapterProvider;

  public Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  public Provider<IWhiteboardSdk> whiteboardSdkProvider;

  @Override
  public DebugInfoViewModel get() {
    return newInstance(applicationProvider.get(), licenseAdapterProvider.get(), featureAccessProviderProvider.get(), whiteboardSdkProvider.get());
  }

  public static DebugInfoViewModel newInstance(Application context, LicenseAdapter licenseAdapter,
      IFeatureAccessProvider featureAccessProvider, IWhiteboardSdk whiteboardSdk) {
    return new DebugInfoViewModel(context, licenseAdapter, featureAccessProvider, whiteboardSdk);
  }
}

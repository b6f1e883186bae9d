/*
 * Sets the three injected fields of an ExplainApplication by direct assignment. create() stores
 * one provider per field, and injectMembers() asks each provider for a value and hands it to the
 * matching static setter. The static setters can also be called alone to set a single field.
 */
package com.weltaren.common;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExplainApplication_MembersInjector implements MembersInjector<ExplainApplication> {
  /**
   * @param cachePathManager value injected to the field
   *      {@link ExplainApplication#cachePathManager}
   */
  public static void injectCachePathManager(ExplainApplication instance,
      ICacheStoreManager cachePathManager) {
    instance.cachePathManager = cachePathManager;
  }

  /**
   * @param featureAccessProvider value injected to the field
   *      {@link ExplainApplication#featureAccessProvider}
   */
  public static void injectFeatureAccessProvider(ExplainApplication instance,
      IFeatureAccessProvider featureAccessProvider) {
    instance.featureAccessProvider = featureAccessProvider;
  }

  /**
   * @param sdk value injected to the field
   *      {@link ExplainApplication#sdk}
   */
  public static void injectSdk(ExplainApplication instance, IWhiteboardSdk sdk) {
    instance.sdk = sdk;
  }

  /**
   * Holds one provider per field, fixed at construction. injectMembers calls get() on each
   * provider every time it runs, so whether repeated injection gets the same instances depends on
   * how each binding is scoped.
   */
  private final Provider<ICacheStoreManager> cachePathManagerProvider;
  private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;
  private final Provider<IWhiteboardSdk> sdkProvider;

  /**
   * Private, so instances come only from create().
   */
  private ExplainApplication_MembersInjector(Provider<ICacheStoreManager> cachePathManagerProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider, Provider<IWhiteboardSdk> sdkProvider) {
    this.cachePathManagerProvider = cachePathManagerProvider;
    this.featureAccessProviderProvider = featureAccessProviderProvider;
    this.sdkProvider = sdkProvider;
  }

  public static MembersInjector<ExplainApplication> create(Provider<ICacheStoreManager> cachePathManagerProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider, Provider<IWhiteboardSdk> sdkProvider) {
    return new ExplainApplication_MembersInjector(cachePathManagerProvider, featureAccessProviderProvider, sdkProvider);
  }

  @Override
  public void injectMembers(ExplainApplication instance) {
    // Fields are set in a fixed order: the cache store manager, then the feature access provider,
    // then the SDK. If a provider's get() throws, the fields after it stay unset.
    injectCachePathManager(instance, cachePathManagerProvider.get());
    injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
    injectSdk(instance, sdkProvider.get());
  }
}

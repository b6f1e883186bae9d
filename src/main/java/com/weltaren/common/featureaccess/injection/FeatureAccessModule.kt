/*
 * Registers the license adapter and the feature provider in the app-wide Hilt graph.
 */
package com.weltaren.common.featureaccess.injection

import com.weltaren.common.featureaccess.FeatureAccessProviderImpl
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.featureaccess.LicenseAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FeatureAccessModule
{
    @Provides
    @Singleton
    fun provideLicenseAdapter(): LicenseAdapter
    {
        return LicenseAdapter()
    }

    @Provides
    @Singleton
    fun provideFeatureAccessProvider(
        licenseAdapter: LicenseAdapter
    ): IFeatureAccessProvider
    {
        return FeatureAccessProviderImpl(licenseAdapter)
    }
}

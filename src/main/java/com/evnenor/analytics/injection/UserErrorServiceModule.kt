/*
 * Dagger module binding IUserErrorService to a new UserErrorService; being unscoped, each
 * injection gets a fresh instance.
 */
package com.evnenor.analytics.injection

import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.UserErrorService
import dagger.Module
import dagger.Provides

@Module
class UserErrorServiceModule {
    @Provides
    fun provideUserErrorService(): IUserErrorService {
        return UserErrorService()
    }
}

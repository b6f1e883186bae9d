/*
 * Dagger module that supplies the import notifications helper, building it from the injected
 * notifications service and whiteboard SDK.
 */
package com.weltaren.animationscreen.insertobjects.injection

import com.weltaren.animationscreen.insertobjects.notifications.IImportNotificationsHelper
import com.weltaren.animationscreen.insertobjects.notifications.ImportNotificationsHelper
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module
import dagger.Provides

@Module
class ImportNotificationsHelperModule {

    /**
     * The constructor takes the SDK first and notifications second, the reverse of this method's
     * parameter order.
     */
    @Provides
    fun provideImportNotificationsHelper(
        notifications: INotifications,
        sdk: IWhiteboardSdk,
    ): IImportNotificationsHelper =
        ImportNotificationsHelper(sdk, notifications)
}

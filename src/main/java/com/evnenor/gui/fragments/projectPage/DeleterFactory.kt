/*
 * Chooses a deleter for a storage source type, creating a new instance on every call.
 */
package com.evnenor.gui.fragments.projectPage

import com.evnenor.cloudservices.SourceType

object DeleterFactory {

    /**
     * Both local types share LocalDeleter and both MyDrive types share MyDriveDeleter; any
     * unlisted type returns null.
     */
    fun deleterFor(sourceType: SourceType): LocalDeleter? {
        return when (sourceType) {
            SourceType.SourceTypeLocalInternal -> return LocalDeleter()
            SourceType.SourceTypeLocalExternal -> return LocalDeleter()
            SourceType.SourceTypeMyDrive -> return MyDriveDeleter()
            SourceType.SourceTypeMyDriveSharedWithMe -> return MyDriveDeleter()
            SourceType.SourceTypeGoogleDrive -> return GDriveDeleter()
            else -> return null
        }
    }

}

/*
 * Wraps CloudStorageSettings as event user info; getMap throws UnsupportedOperationException
 * instead of returning a map.
 */
package com.evnenor.events

import com.evnenor.collab.cloudstorage.CloudStorageSettings

class SetCloudStorageSettingsUserInfo(internal val settings: CloudStorageSettings) : IUserInfo {

    override fun getMap(withDetails: Boolean): Map<String, Any> {
        throw UnsupportedOperationException("not implemented!")
    }
}

/*
 * Holds one process-wide Filesystem carrying the Application; init must run before getInstance,
 * which otherwise throws because the lateinit field is still unset.
 */
package com.weltaren.whiteboard.sdk.source.filesystem

import android.app.Application

class Filesystem(internal val application: Application) {
    companion object {

        private lateinit var instance: Filesystem

        fun init(application: Application) {
            setInstance(Filesystem(application))
        }

        fun getInstance() = instance

        internal fun setInstance(filesystem: Filesystem) {
            instance = filesystem
        }
    }
}

/*
 * Hands the Application to the source-layer Filesystem initializer.
 */
package com.weltaren.whiteboard.sdk.api.filesystem

import android.app.Application

import com.weltaren.whiteboard.sdk.source.filesystem.Filesystem

fun FilesystemInit(context: Application) {
    Filesystem.init(context)
}

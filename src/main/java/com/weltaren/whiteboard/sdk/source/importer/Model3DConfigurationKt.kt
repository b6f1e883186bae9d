/*
 * Turns a Model3DConfiguration from the public API into the wrapper type of the same name,
 * carrying over only its size.
 */
package com.weltaren.whiteboard.sdk.source.importer

import com.weltaren.whiteboard.sdk.api.importer.Model3DConfiguration
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize

internal fun Model3DConfiguration.convertModel3DConfiguration(): com.weltaren.whiteboard.sdk.source.wrappers.Model3DConfiguration {
    return com.weltaren.whiteboard.sdk.source.wrappers.Model3DConfiguration().apply {
        size = this@convertModel3DConfiguration.size.toWrapperSize()
    }
}

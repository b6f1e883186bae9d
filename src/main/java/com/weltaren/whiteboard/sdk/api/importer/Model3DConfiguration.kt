/*
 * Wraps one Size as an immutable value with data-class equality and copy.
 */
package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.api.common.Size

data class Model3DConfiguration(
    val size: Size,
)

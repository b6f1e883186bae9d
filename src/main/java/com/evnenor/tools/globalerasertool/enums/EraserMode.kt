/*
 * Lists the two eraser modes an ErasingService is constructed with.
 */
package com.evnenor.tools.globalerasertool.enums

enum class EraserMode {
    GlobalDrawings,
    GlobalAll
}

/*
 * Camera display states; the zoom controller binds the basic layout only for Basic.
 */
package com.evnenor.tools.zoomtool

enum class CameraMode {
    Basic,
    Full,
    None
}

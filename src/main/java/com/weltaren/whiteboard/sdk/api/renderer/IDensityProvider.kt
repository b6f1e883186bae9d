package com.weltaren.whiteboard.sdk.api.renderer

/** Supplies the display density to the SDK. */
interface IDensityProvider {
    /** The current density */
    val density: Float
}

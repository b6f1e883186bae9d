/*
 * Marker interface with no members, implemented by SurfaceViewBitmapCache.
 */
package com.evnenor.gui.puppets.drawing

interface ISurfaceViewBitmapCache {
}

/*
 * Pairs a region, empty when none is given, with a lazily built closed boundary path that stays
 * cached until a caller sets cachedPath to null after changing the region.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Path
import android.graphics.Region

class PolyRegion(region: Region? = null) {
    val region = region ?: Region()

    val path = LazyPath(this.region)

    class LazyPath(val region: Region) {
        var cachedPath: Path? = null

        fun getPath(): Path {
            val cached = cachedPath
            return cached ?: region.getBoundaryPath().apply {
                close()
                cachedPath = this
            }
        }
    }

}

/*
 * Describes a shape that can be hit-tested, mapped through a matrix into a new hull and measured.
 */
package com.evnenor.core.puppets.conturs

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect

interface IConvexHull {
    fun contains(x: Float, y: Float): Boolean
    val polygon: IPolygon
    fun transform(matrix: EE4AMatrix): IConvexHull
    fun getBounds(): MCRect
}

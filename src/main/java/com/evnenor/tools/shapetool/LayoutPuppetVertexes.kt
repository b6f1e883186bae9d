/*
 * Holds four mutable corner points, each starting as a default MCPoint.
 */
package com.evnenor.tools.shapetool

import com.evnenor.core.types.MCPoint

class LayoutPuppetVertexes {
    var topLeft = MCPoint()
    var topRight = MCPoint()
    var bottomLeft = MCPoint()
    var bottomRight = MCPoint()
}

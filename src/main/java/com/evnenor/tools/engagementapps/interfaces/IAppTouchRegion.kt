/*
 * Defines a touch area whose contains reports whether the point (x, y) lies inside it.
 */
package com.evnenor.tools.engagementapps.interfaces

interface IAppTouchRegion {
    fun contains(x:Float, y:Float):Boolean
}

/*
 * Lets callers read, or sometimes supply, the Path a shape draws.
 */
package com.evnenor.tools.shapetool.interfaces

import android.graphics.Path

interface IShape {
    fun setPath(path: Path?)
    fun getPath(): Path?
}

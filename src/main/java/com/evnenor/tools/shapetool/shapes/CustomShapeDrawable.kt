package com.evnenor.tools.shapetool.shapes

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

/**
 * kind defaults to 0 and currentShape to null; neither is read within this class.
 */
internal class CustomShapeDrawable: ShapeDrawable() {
    companion object {
    }
    public var kind = 0;
    var currentShape: Shape? = null;


}

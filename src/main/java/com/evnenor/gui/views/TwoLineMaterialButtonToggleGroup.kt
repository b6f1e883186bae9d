/*
 * A button toggle group that limits every MaterialButton child to two lines before each measure
 * pass.
 */
package com.evnenor.gui.views

import android.content.Context
import android.util.AttributeSet

import com.evnenor.gui.SilentMaterialButtonToggleGroup
import com.google.android.material.button.MaterialButton

class TwoLineMaterialButtonToggleGroup : SilentMaterialButtonToggleGroup {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        // Doing this in onMeasure also covers buttons added after construction; children that are
        // not MaterialButtons are left alone.
        for (i in 0..<childCount) {
            val buttonChild = getChildAt(i)
            if (buttonChild is MaterialButton) {
                buttonChild.setMaxLines(2)
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

/*
 * Keyboard key whose height follows its measured width. After the normal measure pass, the height
 * becomes 80% of the content width plus vertical padding, but never less than a minimum dimension
 * resource. Setting empty text makes the key invisible, while it still keeps its layout space.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.weltaren.whiteboard.sdk.R

internal class SquareButton : LatinModernButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        minSize = context.resources.getDimensionPixelSize(R.dimen.square_button_min_height)
    }

    companion object {
        private const val PERCENTAGE: Float = 0.8f
    }
    /**
     * Assigned in the three-argument constructor, which the other two delegate to.
     */
    private val minSize: Int

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, calculateHeight())
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val newVisibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.INVISIBLE
        setVisibility(newVisibility)
        super.setText(text, type)
    }

    private fun calculateHeight(): Int {
        val availWidth = measuredWidth - paddingLeft - paddingRight
        // For example, a width of 100 with no side padding and 4 px bottom padding gives 80 + 4 =
        // 84, which is then raised to minSize if minSize is larger.
        val h = (availWidth * PERCENTAGE).toInt() + paddingTop + paddingBottom
        return if (h < minSize) minSize else h
    }
}

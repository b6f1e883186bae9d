/*
 * Base for equation-keyboard keys: a text view that reports itself to accessibility as a Button,
 * shows a hand pointer only over keys with text, and sets its look once during construction. Every
 * constructor funnels into the three-argument one, which calls applyAttributes. That method reads
 * the regularText style attribute and the screen orientation to pick text size and bottom padding,
 * then loads the font named by the overridable fontResId through FontCache.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.PointerIcon
import android.widget.Button
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.source.equation.keyboard.extras.FontCache

/**
 * Base class for keyboard buttons
 */
internal open class LatinModernButton : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    companion object {
        /**
         * Sizes are in scaled pixels, because setTextSize with a bare float uses SP units.
         */
        private const val TEXT_SIZE_LARGE = 32f
        private const val TEXT_SIZE_REGULAR = 20f
        private const val TEXT_SIZE_SUPER_SCRIPT = 17f
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    override fun onResolvePointerIcon(event: MotionEvent, pointerIndex: Int): PointerIcon? {
        return if( text.isNullOrEmpty() ) super.onResolvePointerIcon(event, pointerIndex)
        else PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
    }

    /**
     * A value of -1 means no custom font. Subclasses override this, and it is read from the base
     * constructor, so an override must not depend on the subclass's own instance fields.
     */
    @get:FontRes
    open val fontResId: Int
        get() = -1

    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LatinModernButton, defStyle, 0)

        // Defaults to true when the attribute is absent, and the typed array is recycled even if
        // reading throws.
        val regularText = try {
            typedArray.getBoolean(R.styleable.LatinModernButton_regularText, true)
        } finally {
            typedArray.recycle()
        }

        isAllCaps = false
        isClickable = true
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, if(isLandscape) 6 else 4)
        // For example, regular text in landscape gets 32 and non-regular text in portrait gets 17.
        // Both other combinations get 20.
        val textSize = when {
            regularText && isLandscape -> TEXT_SIZE_LARGE
            !regularText && !isLandscape -> TEXT_SIZE_SUPER_SCRIPT
            else -> TEXT_SIZE_REGULAR
        }
        setTextSize(textSize)

        if (fontResId != -1) {
            // If the cache yields null, the default typeface stays.
            FontCache.loadFont(font = fontResId, context = context)?.also {
                setTypeface(it)
            }
        }
    }
}

/*
 * Implements one math keyboard key as a RelativeLayout that holds an inflated text button, a
 * center image and a long-press indicator, configured from XML attributes. Setting text or
 * centerDrawableRes shows or hides the matching child. When longPressEnabled is set, a long press
 * opens a new BalloonView above the key with its text and drawable, handing it the callback that
 * bindKeyboard copies from MathKeyboard. onMeasure fixes the key's height at 55 dp unless
 * wrapContent is set, and widens the weight of keys that span several columns.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.api.equation.keyboard.EquationEditorCallback
import com.weltaren.whiteboard.sdk.source.equation.keyboard.MathKeyboard

internal class KeyboardCompoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnLongClickListener {
    private var textButton: LatinModernButton? = null
    private var centerImage: ImageView? = null

    var callback: EquationEditorCallback? = null

    private var buttonHeight: Int = 0

    /**
     * Zero hides the center image; the setter does not touch the view until init has found
     * centerImage.
     */
    var centerDrawableRes: Int = 0
        set(value) {
            field = value
            centerImage?.run {
                when (value) {
                    0 -> visibility = View.GONE
                    else -> {
                        visibility = View.VISIBLE
                        setImageResource(value)
                    }
                }
            }
        }

    /**
     * A null or blank value hides the text button and clears its content description.
     */
    var text: String? = null
        set(value) {
            field = value
            textButton?.run {
                when {
                    value.isNullOrBlank() -> {
                        visibility = View.GONE
                        contentDescription = null
                    }
                    else -> {
                        visibility = View.VISIBLE
                        text = value
                        contentDescription = value
                    }
                }
            }
        }

    var wrapContent: Boolean = false
    var applyMargins: Boolean = false

    var commonMargin : Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Number of keyboard columns the key covers; only values above 1 change its weight.
     */
    var spanCount = 1

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.keyboard_compound_button, this)

        // Fixed key height of 55 dp converted to pixels, for example 110 at density 2.
        buttonHeight = (context.resources.displayMetrics.density * 55).toInt()

        val longPressImage: ImageView = findViewById(R.id.longPressImage)!!
        centerImage = findViewById(R.id.centerImage)
        textButton = findViewById(R.id.textButton)

        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.KeyboardCompoundButton, defStyleAttr, 0)
        var longPressEnabled = false
        try {
            longPressEnabled = typedArray.getBoolean(R.styleable.KeyboardCompoundButton_longPressEnabled, false)
            when {
                // The attribute is read only while no drawable has been set.
                centerDrawableRes == 0 -> centerDrawableRes = typedArray.getResourceId(R.styleable.KeyboardCompoundButton_centerDrawable, 0)
            }
            text = typedArray.getString(R.styleable.KeyboardCompoundButton_text)
            wrapContent = typedArray.getBoolean(R.styleable.KeyboardCompoundButton_wrapContent, false)
            applyMargins = typedArray.getBoolean(R.styleable.KeyboardCompoundButton_applyMargins, false)
            spanCount = typedArray.getInteger(R.styleable.KeyboardCompoundButton_spanCount, 1)
        } finally {
            typedArray.recycle()
        }

        // The inner button ignores clicks so touches reach this container, which handles both
        // click and long click.
        textButton?.isClickable = false
        isClickable = true

        // These self-assignments run the setters again, so child visibility matches the final
        // values.
        text = text
        centerDrawableRes = centerDrawableRes

        longPressImage.visibility = when {
            longPressEnabled -> View.VISIBLE
            else -> View.GONE
        }

        when {
            longPressEnabled -> setOnLongClickListener(this)
        }
    }

    /**
     * Reports the key to accessibility services as a Button.
     */
    override fun getAccessibilityClassName(): CharSequence { return Button::class.java.name }

    /**
     * A fresh popup is inflated for each long press. Returning true consumes the long press, so no
     * click follows it.
     */
    override fun onLongClick(it: View): Boolean {
        val balloonView: View = inflate(context, R.layout.balloon_view, null)
        BalloonView(context, balloonView).apply {
            callback = this@KeyboardCompoundButton.callback
            showAboveView(this@KeyboardCompoundButton, text, centerDrawableRes)
        }

        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Keys spanning several columns also take up the margins between those columns
        if (spanCount > 1) {
            layoutParams.run {
                if (this is LinearLayout.LayoutParams) {
                    if (weight > 0 && widthSize > 0) {
                        // Ratio of the shared margin to one column's width, doubled for both sides
                        // and added once for each gap between columns. For example, width 300,
                        // spanCount 3 and commonMargin 10 give 10/100 = 0.1, doubled to 0.2, so
                        // the weight is 3 + 0.2 * 2 = 3.4. A ratio of 0.01 or less leaves the
                        // weight unchanged.
                        var preCalcMargin = (commonMargin.toFloat() / (widthSize.toFloat() / spanCount))
                        if (preCalcMargin > 0.01) {
                            preCalcMargin *= 2f
                            weight = spanCount + (preCalcMargin * (spanCount - 1))
                        }
                    }
                }
            }
        }

        when {
            applyMargins -> {
                (layoutParams as? MarginLayoutParams)?.run {
                    topMargin = commonMargin
                    // A negative bottom margin equal to the key height plus the margin, for
                    // example -120 for a 110 px key with a margin of 10.
                    bottomMargin = -1 * buttonHeight - commonMargin
                    leftMargin = commonMargin
                    rightMargin = commonMargin
                    layoutParams = this
                }
            }
        }

        when {
            wrapContent -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            else -> {
                // Without wrapContent, the width is taken as exactly the offered size whatever its
                // mode, and the height as exactly buttonHeight.
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                val heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResolvePointerIcon(event: MotionEvent, pointerIndex: Int): PointerIcon? {
        // Shows a hand pointer on mouse hover when no icon was set and the key is clickable and
        // enabled.
        if (pointerIcon == null && isClickable && isEnabled) {
            return PointerIcon.getSystemIcon(this.context, PointerIcon.TYPE_HAND)
        }
        return super.onResolvePointerIcon(event, pointerIndex)
    }

    /**
     * Child pressed state is shown at once rather than after a tap delay.
     */
    override fun shouldDelayChildPressedState() = false

    companion object {
        /**
         * Must run before a long press for the balloon's choices to reach the keyboard's callback,
         * since onLongClick copies the callback at press time.
         */
        fun bindKeyboard(view: KeyboardCompoundButton, mathKeyboard: MathKeyboard) {
            view.callback = mathKeyboard.callback
        }
    }
}

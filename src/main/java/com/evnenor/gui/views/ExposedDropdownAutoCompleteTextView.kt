/*
 * Provides a dropdown field that never opens the soft keyboard. It shifts its own padding and the
 * end icon depending on whether it is focused or holds text. The offset is the sum of top
 * positions from this view up to its TextInputLayout. Each focus change reapplies the layout with
 * a transition, and a one-shot pre-draw listener applies it once without animation after the
 * layout is measured.
 */
package com.evnenor.gui.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AutoCompleteTextView
import androidx.transition.TransitionManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

class ExposedDropdownAutoCompleteTextView : MaterialAutoCompleteTextView {

    constructor(context: Context) : super(context) {
        // prevents keyboard show
        inputType = InputType.TYPE_NULL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // prevents keyboard show
        inputType = InputType.TYPE_NULL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // prevents keyboard show
        inputType = InputType.TYPE_NULL
    }

    private var originalPaddingBottom: Int? = null
    /**
     * The end icon's translationY, captured before its first shift and restored whenever the field
     * is empty and unfocused.
     */
    private var originalEndIconTranslationY: Float? = null

    /**
     * When the field is empty and unfocused, bottom padding equal to the top space pushes the text
     * down; focus or text removes that padding. Example: with a top space of 24 px, the end icon
     * moves to -12 when the field is focused and returns to its captured value otherwise.
     */
    fun updateDropdownLayout(hasFocus: Boolean, hasText: Boolean, animate: Boolean) {
        if (animate)
            // This must start before the padding and translation change so that the transition
            // animates them.
            textInputLayout?.let { TransitionManager.beginDelayedTransition(it, null) }
        if (originalPaddingBottom == null)
            originalPaddingBottom = paddingBottom
        if (hasFocus || hasText) {
            autoCompleteTextView.setPaddingRelative(paddingStart, 0, paddingEnd, 0)
        }
        else {
            autoCompleteTextView.setPaddingRelative(
                paddingStart,
                0,
                paddingEnd,
                textInputLayoutTopSpace
            )
        }
        endIconButton?.let { endIcon ->
            if (originalEndIconTranslationY == null)
                originalEndIconTranslationY = endIcon.translationY
            if (hasFocus || hasText)
                endIcon.translationY = -0.5f * textInputLayoutTopSpace
            else
                endIcon.translationY = originalEndIconTranslationY!!
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
            updateDropdownLayout(
                hasFocus = hasFocus,
                hasText = autoCompleteTextView.text?.isNotEmpty() == true,
                animate = true
            )
        }
        autoCompleteTextView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // This waits until the TextInputLayout has a height, since the top offsets are not
                // settled before measuring.
                if ((textInputLayout?.height ?: 0) > 0) {
                    textInputLayout?.getViewTreeObserver()?.removeOnPreDrawListener(this)
                    updateDropdownLayout(
                        hasFocus = autoCompleteTextView.hasFocus(),
                        hasText = autoCompleteTextView.text?.isNotEmpty() == true,
                        animate = false
                    )
                    // Returning false skips this frame so the next pass draws with the new
                    // padding. Returning true lets frames draw while the listener is still
                    // waiting.
                    return false
                }
                return true
            }
        })
    }

    private val autoCompleteTextView: AutoCompleteTextView
        get() = this

    private val endIconButton: View?
        get() = (parent as? View)?.findViewById(com.evnenor.evnenor.R.id.text_input_end_icon)

    /**
     * Only a direct parent or a grandparent is recognised as the layout.
     */
    private val textInputLayout: TextInputLayout?
        get() = when (parent) {
            is TextInputLayout -> parent as? TextInputLayout
            else -> parent?.parent as? TextInputLayout
        }

    private val textInputLayoutTopSpace: Int
        get() {
            var space = 0
            var view = autoCompleteTextView as View
            // A TextInputLayout is required among the ancestors. Example: a top of 16 inside a
            // frame at top 8 within the layout gives 24.
            while (view !is TextInputLayout) {
                space += view.top
                view = view.parent as View
            }
            return space
        }
}

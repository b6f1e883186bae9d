/*
 * Shows a popup above a keyboard key that offers alternative symbols or equation structures, and
 * reports the chosen one through the EquationEditorCallback. showAboveView fills the popup's row
 * from the companion maps, using addTextViews for a text key or addImages for a drawable key. It
 * then places the arrow and opens the popup offset over the key. Text buttons carry a LaTeX
 * string, in their tag when a glyph is shown and otherwise in their text. Image buttons carry a
 * drawable id that onClick maps to an EquationStructure. Views are appended without clearing the
 * row, and KeyboardCompoundButton creates a new instance for each long press.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.api.equation.keyboard.EquationEditorCallback
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

internal class BalloonView(context: Context, private val layout: View) : PopupWindow(context), View.OnClickListener {
    /**
     * Receives the selected choice; while it is null, clicks do nothing and the popup stays open.
     */
    var callback: EquationEditorCallback? = null

    private val linearLayout: LinearLayout = layout.findViewById(R.id.balloonLL)!!
    private val arrow: View = layout.findViewById(R.id.balloonArrow)!!

    /**
     * Adds one button for each alternative of the given key text; a key with no entry in
     * stringHashMap adds nothing. ALMOST_NOT_EQUAL gets a NotEqualView, the other unicodes entry
     * gets a RomanModernRegularButton, and every other string gets a LatinModernButton.
     */
    private fun addTextViews(key: String) {
        val stringsForResource = stringHashMap[key]
        stringsForResource?.forEach {
            val button = when {
                unicodes.contains(it) && it == ALMOST_NOT_EQUAL -> {
                    NotEqualView(layout.context)
                }
                unicodes.contains(it) -> {
                    RomanModernRegularButton(layout.context)
                }
                else -> {
                    LatinModernButton(layout.context)
                }
            }

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The NotEqualView fills the row's height and gets extra top padding; setPadding takes
            // raw pixels.
            if (button is NotEqualView) {
                params.gravity = Gravity.CENTER
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                button.setPadding(20, 15, 20, 10)
            } else {
                button.setPadding(20, 10, 20, 10)
            }
            button.layoutParams = params
            button.setBackgroundResource(R.drawable.balloon_item_background)
            // With a glyph mapping, the button shows the glyph and keeps the LaTeX command in its
            // tag, so \pi is displayed as its glyph and tagged \pi. Without a mapping, as for
            // asin, the string itself is shown and the button is left untagged.
            val unicode = latexToUnicode[it]
            when {
                unicode == null -> {
                    if (button is TextView) {
                        button.text = it
                        button.contentDescription = it
                    }
                }
                else -> {
                    if (button is TextView) {
                        button.text = unicode
                    }
                    button.tag = it
                    button.contentDescription = unicode
                }
            }
            button.setOnClickListener(this)
            linearLayout.addView(button)
        }
    }

    /**
     * Adds one image for each option that resourcesHashMap lists for the key's drawable; the
     * option's drawable id is stored as the tag so onClick can look up its EquationStructure.
     */
    private fun addImages(key: Int) {
        val drawablesForResources = resourcesHashMap[key]
        drawablesForResources?.forEach {
            val imageView = ImageView(layout.context)
            imageView.setImageResource(it)
            imageView.tag = it
            imageView.setBackgroundResource(R.drawable.balloon_item_background)
            imageView.setPadding(20, 10, 20, 10)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            imageView.layoutParams = params
            imageView.setOnClickListener(this)
            linearLayout.addView(imageView)
        }
    }

    /**
     * The order of checks matters: NotEqualView is tested before TextView, so it inserts
     * ALMOST_NOT_EQUAL. A TextView inserts its String tag when it has one, otherwise its visible
     * text. An ImageView dismisses the popup and inserts only if its tag is found in
     * structureHashMap.
     */
    override fun onClick(it: View) {
        callback?.apply {
            if (it is NotEqualView) {
                this@BalloonView.dismiss()
                insertLatexString(ALMOST_NOT_EQUAL)
            } else if (it is TextView) {
                this@BalloonView.dismiss()
                val text = when (val tag = it.tag) {
                    is String -> tag
                    else -> null
                }

                if (text != null) {
                    insertLatexString(text)
                } else {
                    insertLatexString(it.text.toString())
                }
            } else if (it is ImageView) {
                structureHashMap[it.tag]?.run {
                    this@BalloonView.dismiss()
                    insertStructure(this)
                }
            }
        }
    }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with the transparent background drawable, this lets a touch outside the popup
        // dismiss it.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Precondition: parent must be a direct child of a LinearLayout, and the arrow's layout params
     * must be margin params in the edge cases and RelativeLayout params otherwise, or the casts
     * below throw. A non-blank latexTitle takes precedence over the drawable; if both are empty,
     * the popup opens with no choices.
     */
    fun showAboveView(parent: View, latexTitle: String?, centerDrawableRes: Int) {
        var key = latexTitle
        var centerDrawable = centerDrawableRes
        // The equals key is drawn as an image but offers the text alternatives of "="
        if (centerDrawable == R.drawable.ic_key_equals) {
            key = "="
            centerDrawable = 0
        }

        when {
            !key.isNullOrBlank() -> {
                addTextViews(key)
            }
            centerDrawable != 0 -> {
                addImages(centerDrawable)
            }
        }

        contentView = layout

        val location = IntArray(2)
        parent.getLocationOnScreen(location)

        // Measuring without constraints gives the popup's natural size, which the offsets and the
        // arrow's measured width below rely on.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidthHalf: Int = layout.measuredWidth / 2
        // showAsDropDown places the popup below the anchor's bottom-left corner, so the x offset
        // centers the popup on the key and the y offset lifts it by the key's height plus its own.
        // For example, a 100x110 key and a 300x120 popup give an x offset of 50 - 150 = -100 and a
        // y offset of -230.
        val paddingWidth: Int = parent.width / 2 - measuredWidthHalf
        val measuredHeightSum: Int = parent.height + layout.measuredHeight
        val parentLinear = parent.parent as LinearLayout
        val parentWidth = parentLinear.width

        // Keep the arrow pointing at the key when the balloon cannot be centered over it
        when {
            // The key's center lies within half a popup width of the row's left edge, so the arrow
            // margin is that center's distance from the row's left minus half the arrow width. For
            // example, a key at x 0 with width 100 and an arrow of 20 give 40.
            measuredWidthHalf >= parent.x + parent.width / 2 -> {
                val params = arrow.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = (parent.x + parent.width / 2 - arrow.measuredWidth / 2).toInt()
                arrow.layoutParams = params
            }
            // This is the mirror case at the row's right edge, with the margin measured back from
            // the popup's right end. For example, a popup of 300, a row of 1000, a key at x 900
            // with width 100 and an arrow of 20 give 300 - 50 - 10 = 240.
            measuredWidthHalf >= parentWidth - parent.x - parent.width / 2 -> {
                val params = arrow.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = (layout.measuredWidth - (parentWidth - parent.x - parent.width / 2) - arrow.measuredWidth / 2).toInt()
                arrow.layoutParams = params
            }
            else -> {
                val params = arrow.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                layout.layoutParams = params
            }
        }

        showAsDropDown(parent, paddingWidth, -measuredHeightSum)
    }

    companion object {
        private const val ALMOST_NOT_EQUAL = "\u2249"

        /**
         * Alternatives offered for each key text; the "=" entry is reached through the equals
         * drawable key. Each backslash command listed here has a display glyph in latexToUnicode.
         */
        private val stringHashMap = mapOf(
            "/" to arrayOf("\\loading", "!", "\u00B1", "\u2222", "%", "\u2030", "\\rightarrow", "\\infty"),
            "sin" to arrayOf("asin", "sec"),
            "cos" to arrayOf("acos", "csc"),
            "tan" to arrayOf("cot", "atan"),
            ">" to arrayOf("<", "\u2264", "\u2265"),
            "(" to arrayOf("[", "{"),
            ")" to arrayOf("]", "}"),
            "=" to arrayOf("\u2260", ALMOST_NOT_EQUAL, "\u2248", "~"),
            "x" to arrayOf("y", "z"),
            "\u03B1" to arrayOf("\\beta", "\\gamma"),  // alpha
            "\u03B4" to arrayOf("\\Delta", "\\nabla", "\\epsilon", "\\zeta", "\\eta"), // delta
            "\u03B8" to arrayOf("\\iota", "\\kappa", "\\lambda", "\\mu", "\\nu"), // theta
            "\u03BE" to arrayOf("\\pi", "\\rho", "\\Sigma", "\\tau", "\\phi"), // xi
            "\u03A7" to arrayOf("\\psi", "\\omega", "\\Omega", "\\in") //Chi
        )

        /**
         * Maps a key's center drawable to the option images shown for it; each option id listed
         * here has an entry in structureHashMap, so every image inserts a structure.
         */
        private val resourcesHashMap = mapOf(
            R.drawable.ic_key_set_equation_2x3 to intArrayOf(R.drawable.ic_set_equation_2x3),
            R.drawable.ic_key_set_equation_1x3 to intArrayOf(R.drawable.ic_set_equation_1x3),
            R.drawable.ic_key_matrix to intArrayOf(R.drawable.ic_round_matrix_2x1, R.drawable.ic_round_matrix_2x2, R.drawable.ic_squared_matrix_3x3),
            R.drawable.ic_key_parentheses to intArrayOf(R.drawable.ic_closed_square_parentheses, R.drawable.ic_closed_brace_parentheses),
            R.drawable.ic_key_product to intArrayOf(R.drawable.ic_product),
            R.drawable.ic_key_integral to intArrayOf(R.drawable.ic_double_integral),
            R.drawable.ic_key_degree to intArrayOf(R.drawable.ic_degree_minute, R.drawable.ic_degree_second, R.drawable.ic_overline_vinculum, R.drawable.ic_underline_vinculum, R.drawable.ic_vector, R.drawable.ic_factorial)
        )

        private val structureHashMap = mapOf(
            R.drawable.ic_product to EquationStructure.Product,
            R.drawable.ic_double_integral to EquationStructure.DoubleIntegral,
            R.drawable.ic_round_matrix_2x1 to EquationStructure.RoundMatrix2x1,
            R.drawable.ic_round_matrix_2x2 to EquationStructure.RoundMatrix2x2,
            R.drawable.ic_squared_matrix_3x3 to EquationStructure.SquaredMatrix3x3,
            R.drawable.ic_set_equation_1x3 to EquationStructure.SetEquation1x3,
            R.drawable.ic_set_equation_2x3 to EquationStructure.SetEquation2x3,
            R.drawable.ic_closed_square_parentheses to EquationStructure.ClosedSquareParentheses,
            R.drawable.ic_closed_brace_parentheses to EquationStructure.ClosedBraceParentheses,
            R.drawable.ic_degree_minute to EquationStructure.DegreeMinute,
            R.drawable.ic_degree_second to EquationStructure.DegreeSecond,
            R.drawable.ic_overline_vinculum to EquationStructure.OverlineVinculum,
            R.drawable.ic_underline_vinculum to EquationStructure.UnderlineVinculum,
            R.drawable.ic_vector to EquationStructure.Vector,
            R.drawable.ic_factorial to EquationStructure.Factorial
        )

        /**
         * Display glyphs for LaTeX commands; strings missing from this map are shown as written.
         */
        private val latexToUnicode = mapOf(
            "\\infty" to "\u221E",
            "\\rightarrow" to "\u2192",
            "\\beta" to "\u03B2",
            "\\gamma" to "\u03B3",
            "\\Delta" to "\u0394",
            "\\nabla" to "\u2207",
            "\\epsilon" to "\u03B5",
            "\\zeta" to "\u03B6",
            "\\eta" to "\u03B7",
            "\\iota" to "\u03B9",
            "\\kappa" to "\u03BA",
            "\\lambda" to "\u03BB",
            "\\mu" to "\u03BC",
            "\\nu" to "\u03BD",
            "\\pi" to "\u03C0",
            "\\rho" to "\u03C1",
            "\\Sigma" to "\u03A3",
            "\\tau" to "\u03C4",
            "\\phi" to "\u03C6",
            "\\psi" to "\u03A8",
            "\\omega" to "\u03C9",
            "\\Omega" to "\u03A9",
            "\\in" to "\u2208",
            "\\loading" to "\u2026"
        )

        /**
         * Strings drawn with a button type other than LatinModernButton, as chosen in
         * addTextViews.
         */
        private val unicodes = listOf("\u2222", ALMOST_NOT_EQUAL)
    }
}

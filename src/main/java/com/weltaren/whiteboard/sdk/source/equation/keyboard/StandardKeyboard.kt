/*
 * Builds the equation editor's letter keyboard as a fragment whose key labels, shift key look and
 * typed text all follow one field, inputType. onCreate sizes margins and padding from the window
 * once. onCreateView inflates the binding, styles the shift keys and finds the parent's callback,
 * and onViewCreated writes labels and margins row by row and wires the listeners. Every key
 * handler changes inputType, restyles the shift keys and then detaches and reattaches the
 * fragment, so the view is rebuilt and the labels are read again for the new type. Typed text
 * reaches the parent through EquationEditorCallback, and the hide request through Keyboard.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.api.equation.keyboard.EquationEditorCallback
import com.weltaren.whiteboard.sdk.api.equation.keyboard.Keyboard
import com.weltaren.whiteboard.sdk.databinding.FragmentStandardKeyboardBinding
import com.weltaren.whiteboard.sdk.source.equation.keyboard.utils.KeyboardUtils
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.LatinModernButton
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Letter keyboard of the equation editor: letters, digits and symbols typed as LaTeX into the
 * parent fragment. Keys carry their 1-based position in the label arrays as their tag, and the
 * input type picks the array.
 */
class StandardKeyboard : Fragment(), View.OnLongClickListener {

    /**
     * Each state picks both the label array and the shift key's look; UPPERCASE_TEMP and UPPERCASE
     * share the capital labels and differ only in whether typing a key returns to lowercase.
     */
    enum class InputType {
        LOWERCASE,
        UPPERCASE_TEMP,
        UPPERCASE,
        NUMBERS,
        SYMBOLS,
    }

    /**
     * Null between onDestroyView and the next onCreateView; every use goes through a null check.
     */
    private var binding: FragmentStandardKeyboardBinding? = null
    var callback: EquationEditorCallback? = null
        private set
    /**
     * Held by the fragment, not its view, so it survives the detach and attach in refreshFragment.
     */
    var inputType = InputType.LOWERCASE
        private set
    private var horizontalMargin = 0
    private var verticalMargin = 0
    private var padding = 0

    /**
     * Phones under 500dp get half-size margins. In landscape the margin follows the window height,
     * otherwise its width.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowMetrics = KeyboardUtils.getWindowMetrics(requireActivity(), resources)
        val factor = if (resources.configuration.screenWidthDp < 500) 0.5f else 1f
        val dimension =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                factor * 0.012f * windowMetrics.heightPixels
            } else {
                factor * 0.01f * windowMetrics.widthPixels
            }
        // Example: portrait, screenWidthDp 411, 1080 px wide gives factor 0.5 and dimension 0.5 ×
        // 0.01 × 1080 = 5.4, so horizontalMargin 6, verticalMargin floor(3.24) = 3 and padding
        // (0.25 × 6).toInt() = 1.
        horizontalMargin = ceil(dimension).toInt()
        verticalMargin = floor(0.6f * dimension).toInt()
        padding = (0.25f * horizontalMargin).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val currentBinding = FragmentStandardKeyboardBinding.inflate(inflater, container, false)
        binding = currentBinding
        // binding has to be set before this call, or updateShiftKeyAppearance returns without
        // styling anything.
        updateShiftKeyAppearance()
        // Read again on every rebuild; when the parent does not implement EquationEditorCallback
        // it is null and key presses send nothing.
        callback = parentFragment as? EquationEditorCallback
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Margins and labels are set only on the direct children of these four rows.
        setKeyLabels(b.layoutB)
        setKeyLabels(b.layoutN1)
        setKeyLabels(b.layoutO1)
        setKeyLabels(b.layoutB3)
        // Keys typed nullable in the binding are skipped by the safe call; all of these share
        // onKeyClick, which finds the label from the key's tag.
        listOf(
            b.layoutD, b.layoutO, b.layoutC1, b.layoutE1, b.squareButtonF1, b.squareButtonG1,
            b.squareButtonH1, b.squareButtonI1, b.squareButtonJ1, b.layoutE, b.layoutF, b.layoutG,
            b.layoutH, b.layoutI, b.layoutJ, b.layoutK, b.layoutL, b.layoutM, b.layoutN, b.layoutP,
            b.layoutQ, b.layoutR, b.layoutS, b.layoutT, b.layoutU, b.layoutV, b.layoutW, b.layoutX,
            b.layoutB1, b.layoutD1,
        ).forEach { key -> key?.setOnClickListener { onKeyClick(it) } }
        b.layoutA.setOnClickListener { switchKeySet() }
        b.layoutK1.setOnClickListener { toggleShift() }
        // Both shift keys route long presses to onLongClick through this fragment.
        b.layoutK1.setOnLongClickListener(this)
        b.layoutM1?.setOnClickListener { toggleShift() }
        b.layoutM1?.setOnLongClickListener(this)
        b.compoundButtonF.setOnClickListener { callback?.handleAction(EquationEditorAction.DeleteBackward) }
        b.layoutL1.setOnClickListener { callback?.handleAction(EquationEditorAction.NewLine) }
        // The hide request reaches the parent only when it implements Keyboard; otherwise the
        // press does nothing.
        b.layoutC.setOnClickListener { (parentFragment as? Keyboard)?.hideKeyboard() }
        b.root.setPadding(padding, padding, padding, padding)
    }

    /**
     * Long press locks capitals from lowercase or one-shot capitals; from any other input type it
     * returns to lowercase.
     */
    override fun onLongClick(v: View): Boolean {
        inputType =
            if (inputType == InputType.LOWERCASE || inputType == InputType.UPPERCASE_TEMP) {
                InputType.UPPERCASE
            } else {
                InputType.LOWERCASE
            }
        updateShiftKeyAppearance()
        refreshFragment()
        return true
    }

    private fun updateShiftKeyAppearance() {
        val b = binding ?: return
        listOf(b.layoutK1, b.layoutM1).forEach { shiftKey -> shiftKey?.applyShiftAppearance() }
    }

    /**
     * In NUMBERS and SYMBOLS the shift key shows the name of the other set, since toggleShift
     * swaps between the two.
     */
    private fun KeyboardCompoundButton.applyShiftAppearance() {
        when (inputType) {
            InputType.LOWERCASE -> showShift(R.drawable.key_dark_background, R.drawable.up_arrow_drawable)
            InputType.UPPERCASE_TEMP -> showShift(R.drawable.key_light, R.drawable.arrow_up_black_editor)
            InputType.UPPERCASE -> showShift(R.drawable.key_light, R.drawable.arrow_up2)
            InputType.NUMBERS -> showLabel("#+=")
            InputType.SYMBOLS -> showLabel("123")
        }
    }

    private fun KeyboardCompoundButton.showShift(backgroundRes: Int, drawableRes: Int) {
        text = ""
        setBackgroundResource(backgroundRes)
        centerDrawableRes = drawableRes
    }

    private fun KeyboardCompoundButton.showLabel(label: String) {
        centerDrawableRes = 0
        text = label
        setBackgroundResource(R.drawable.key_dark)
    }

    /**
     * Gives every child with an id the key margins and writes the labels of the current input type
     * on the lettered keys; the return key keeps its own text.
     */
    private fun setKeyLabels(rowLayout: ViewGroup) {
        for (i in 0 until rowLayout.childCount) {
            val v = rowLayout.getChildAt(i)
            if (v.id != View.NO_ID) {
                // Each row's children must use margin-capable layout params, or this cast throws.
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = horizontalMargin
                params.rightMargin = horizontalMargin
                params.topMargin = verticalMargin
                params.bottomMargin = verticalMargin
                v.layoutParams = params
            }
            // Tag "1" gives index 0, which is "q", "Q", "1" or "[" by input type; tag "29" gives
            // ".?123" or "ABC", and tag "30" gives the space.
            if (v is LatinModernButton && v.id != R.id.layoutL1) {
                (v as TextView).text = labelsOf(inputType)[(v.tag as String).toInt() - 1]
            }
        }
    }

    /**
     * One-shot capitals fall back to lowercase after a key; characters with a LaTeX meaning are
     * sent as their command.
     */
    private fun onKeyClick(button: View) {
        // The label is read before toggleShift, so a one-shot capital is typed in upper case and
        // only then does the keyboard return to lowercase.
        val typed = labelsOf(inputType)[(button.tag as String).toInt() - 1]
        if (inputType == InputType.UPPERCASE_TEMP) {
            toggleShift()
        }
        // For example, "€" is sent as its command from LATEX_SUBSTITUTIONS, while a character with
        // no entry, such as "q", is sent unchanged.
        callback?.insertLatexString(LATEX_SUBSTITUTIONS[typed] ?: typed)
    }

    /**
     * Shift cycles lowercase and one-shot capitals, and swaps digits and symbols.
     */
    private fun toggleShift() {
        inputType =
            when (inputType) {
                InputType.LOWERCASE -> InputType.UPPERCASE_TEMP
                // From locked capitals a plain tap also goes to lowercase, the same as from
                // one-shot capitals.
                InputType.UPPERCASE_TEMP, InputType.UPPERCASE -> InputType.LOWERCASE
                InputType.NUMBERS -> InputType.SYMBOLS
                InputType.SYMBOLS -> InputType.NUMBERS
            }
        updateShiftKeyAppearance()
        refreshFragment()
    }

    /**
     * The ".?123" key shows digits from the letters, and the "ABC" key brings the letters back.
     */
    private fun switchKeySet() {
        inputType =
            when (inputType) {
                // Every letter state, locked capitals included, goes to NUMBERS; coming back
                // always lands on LOWERCASE, so capitals are not restored.
                InputType.NUMBERS, InputType.SYMBOLS -> InputType.LOWERCASE
                else -> InputType.NUMBERS
            }
        updateShiftKeyAppearance()
        refreshFragment()
    }

    /**
     * Detaching and attaching again rebuilds the view, and with it the key labels.
     */
    private fun refreshFragment() {
        // commit only queues each transaction; the two run later in order, so the view is rebuilt
        // after the handler returns.
        parentFragmentManager.beginTransaction().detach(this).commit()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

    companion object {
        /**
         * The four arrays each hold 30 labels in the same key order and are indexed by tag minus
         * one; position 29 is the set-switch key and position 30 is the space.
         */
        private val lowercaseKeys = arrayOf(
            "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", ",", ".", ".?123", " ",
        )
        private val uppercaseKeys = arrayOf(
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", "!", "?", ".?123", " ",
        )
        private val numericKeys = arrayOf(
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "/", ":", ";", "(", ")", "€", "&", "@", "", "", ".", ",", "?", "!", "'", "\"", "", "ABC", " ",
        )
        private val symbolsKeys = arrayOf(
            "[", "]", "{", "}", "#", "%", "^", "*", "+", "=", "_", "\\", "|", "~", "<", ">", "$", "£", "¥", "", "", ".", ",", "?", "!", "'", "\"", "", "ABC", " ",
        )

        /**
         * Characters listed here are inserted as the LaTeX command on the right rather than as the
         * bare character.
         */
        private val LATEX_SUBSTITUTIONS = mapOf(
            "£" to "\\pound",
            "\\" to "\\slash",
            "|" to "\\bor",
            "€" to "\\euro",
            "¥" to "\\yen",
            "_" to "\\under",
        )

        /**
         * Both capital states map to the same array, so the two differ only in their shift key
         * look and in what happens after a key is typed.
         */
        private fun labelsOf(inputType: InputType): Array<String> =
            when (inputType) {
                InputType.LOWERCASE -> lowercaseKeys
                InputType.UPPERCASE_TEMP, InputType.UPPERCASE -> uppercaseKeys
                InputType.NUMBERS -> numericKeys
                InputType.SYMBOLS -> symbolsKeys
            }
    }
}

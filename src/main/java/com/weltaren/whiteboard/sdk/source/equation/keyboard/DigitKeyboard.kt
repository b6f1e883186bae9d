package com.weltaren.whiteboard.sdk.source.equation.keyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltaren.whiteboard.sdk.databinding.FragmentDigitKeyboardBinding
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

/**
 * Digit variant that reuses the MathKeyboard flow with its own layout. It overrides every hook
 * that reads a binding, because the base binding stays null here.
 */
class DigitKeyboard : MathKeyboard() {

    /**
     * This is the only binding that is set for this fragment. The base class binding is never
     * inflated.
     */
    private var digitBinding: FragmentDigitKeyboardBinding? = null

    /**
     * Same row treatment as the base class, with row 3 padded rather than given per-key margins.
     */
    override fun applyGroupMargins() {
        val currentBinding = digitBinding ?: return

        currentBinding.row1.applyMarginsToGroup()
        currentBinding.row4.applyMarginsToGroup()
        currentBinding.row5.applyMarginsToGroup()
        currentBinding.row2.applyMarginsToGroup()
        currentBinding.row3.setPadding(keyPadding, keyPadding, keyPadding, keyPadding)
    }

    /**
     * keyCaret is the key that the separator's touch and click are forwarded to.
     */
    override fun getClickTarget(): View? = digitBinding?.keyCaret

    override fun inflateKeyboard(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val currentBinding = FragmentDigitKeyboardBinding.inflate(inflater, container, false)
        digitBinding = currentBinding
        return currentBinding.root
    }

    /**
     * These keys trigger editor actions whatever their names suggest. For example, keyComma
     * deletes backward and the paren keys move the cursor.
     */
    override fun bindClickListeners() {
        val b = digitBinding ?: return
        b.keyComma.setOnClickListener { dispatchDeleteBackward(it) }
        b.keyCaret.setOnClickListener { dispatchNewLine(it) }
        b.keyParenLeft.setOnClickListener { dispatchMoveCursorLeft(it) }
        b.keyParenRight.setOnClickListener { dispatchMoveCursorRight(it) }
    }

    override fun bindCompoundButtons() {
        val b = digitBinding ?: return
        KeyboardCompoundButton.bindKeyboard(b.keySix, this)
        KeyboardCompoundButton.bindKeyboard(b.keyEquals, this)
        KeyboardCompoundButton.bindKeyboard(b.keyE, this)
        KeyboardCompoundButton.bindKeyboard(b.keyFive, this)
        KeyboardCompoundButton.bindKeyboard(b.keyDecimal, this)
        KeyboardCompoundButton.bindKeyboard(b.keyEnter, this)
        KeyboardCompoundButton.bindKeyboard(b.keyFour, this)
    }

    override fun applyMarginsToButtons() {
        val b = digitBinding ?: return
        b.keyCaret.applyCommonMargin()
        b.keyDecimal.applyCommonMargin()
    }

    /**
     * This is private in the base class, so it is repeated here for the digit layout's separator.
     */
    private fun patchSeparatorView() {
        val params = digitBinding?.separator?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        digitBinding?.separator?.layoutParams = params
    }

    /**
     * keyDivide hides the keyboard, and the separator forwards to keyCaret.
     */
    override fun setupMarginAndClicks() {
        patchSeparatorView()
        val b = digitBinding ?: return
        b.separator.setOnClickListener { forwardClick(it) }
        b.separator.setOnTouchListener(::onKeyTouch)
        b.keyDivide.setOnClickListener { onHideKeyClick(it) }
    }

    /**
     * keySix and keySeven both insert closed round parentheses. keySix also went through
     * bindCompoundButtons, and the listener set here replaces any tag-based one.
     */
    override fun bindStructureButtons() {
        val b = digitBinding ?: return
        b.keyOne.setOnClickListener { insertAbsoluteValue(it) }
        b.keyMultiply.setOnClickListener { insertFraction(it) }
        b.keySix.setOnClickListener { insertClosedParentheses(it) }
        b.keySeven.setOnClickListener { insertClosedParenthesesKey(it) }
    }

    /**
     * Clears this class's own binding. The base class clears only its own binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        digitBinding = null
    }

    /**
     * These are private copies, because the base class companion helpers are not visible from
     * here.
     */
    companion object {

        private fun DigitKeyboard.forwardClick(v: View) {
            performClickOn(v)
        }

        private fun DigitKeyboard.onHideKeyClick(v: View) {
            requestHideKeyboard()
        }

        private fun DigitKeyboard.insertAbsoluteValue(v: View) {
            insertStructure(EquationStructure.AbsoluteValue)
        }

        private fun DigitKeyboard.insertFraction(v: View) {
            insertStructure(EquationStructure.Fraction)
        }

        private fun DigitKeyboard.insertClosedParentheses(v: View) {
            insertStructure(EquationStructure.ClosedRoundParentheses)
        }

        private fun DigitKeyboard.insertClosedParenthesesKey(v: View) {
            insertStructure(EquationStructure.ClosedRoundParentheses)
        }

        private fun DigitKeyboard.dispatchDeleteBackward(v: View) {
            dispatchAction(EquationEditorAction.DeleteBackward)
        }

        private fun DigitKeyboard.dispatchNewLine(v: View) {
            dispatchAction(EquationEditorAction.NewLine)
        }

        private fun DigitKeyboard.dispatchMoveCursorLeft(v: View) {
            dispatchAction(EquationEditorAction.MoveCursorLeft)
        }

        private fun DigitKeyboard.dispatchMoveCursorRight(v: View) {
            dispatchAction(EquationEditorAction.MoveCursorRight)
        }
    }
}

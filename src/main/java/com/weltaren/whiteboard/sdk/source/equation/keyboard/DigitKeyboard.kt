/*
 * Runs the digit keyboard layout on top of MathKeyboard's lifecycle. MathKeyboard.onCreate still
 * computes the margins, and onViewCreated still runs the binding, margin and listener hooks in its
 * fixed order, but each hook here works on FragmentDigitKeyboardBinding instead. Because
 * inflateKeyboard is overridden, the base class's own binding is never set, so every base hook
 * that touches views is overridden here. Key presses reach the parent-fragment callback as editor
 * actions or equation structures. The separator and the hide key reuse the base forwarding and
 * hiding logic.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltaren.whiteboard.sdk.databinding.FragmentDigitKeyboardBinding
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

class DigitKeyboard : MathKeyboard() {

    /**
     * Set in inflateKeyboard and cleared in onDestroyView. Each hook returns early while it is
     * null, so a hook that runs outside the view's lifetime does nothing.
     */
    private var digitBinding: FragmentDigitKeyboardBinding? = null

    /**
     * Same row treatment as the base class, with the whole layout padded rather than given per-key margins.
     */
    override fun applyGroupMargins() {
        val currentBinding = digitBinding ?: return

        // Only direct children of these groups get margins, and a tagged KeyboardCompoundButton
        // among them also gets the LaTeX-insert listener.
        currentBinding.congruent.applyMarginsToGroup()
        currentBinding.layoutEdits.applyMarginsToGroup()
        currentBinding.statLL.applyMarginsToGroup()
        currentBinding.geometry.applyMarginsToGroup()
        // keyPadding equals the margin computed in MathKeyboard.onCreate and is applied on all
        // four sides; for example, a 1080 px wide portrait screen gives 3 px.
        currentBinding.keyboardLayout.setPadding(keyPadding, keyPadding, keyPadding, keyPadding)
    }

    /**
     * Separator taps and press state are forwarded here, so tapping the separator fires keyCaret's
     * listener and dispatches NewLine.
     */
    override fun getClickTarget(): View? = digitBinding?.keyCaret

    override fun inflateKeyboard(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val currentBinding = FragmentDigitKeyboardBinding.inflate(inflater, container, false)
        digitBinding = currentBinding
        return currentBinding.root
    }

    /**
     * These keys trigger editor actions whatever their names suggest. For example, btnComma
     * deletes backward and the paren keys move the cursor.
     */
    override fun bindClickListeners() {
        val b = digitBinding ?: return
        b.btnComma.setOnClickListener { dispatchDeleteBackward(it) }
        b.keyCaret.setOnClickListener { dispatchNewLine(it) }
        b.btnParenLeft.setOnClickListener { dispatchMoveCursorLeft(it) }
        b.btnParenRight.setOnClickListener { dispatchMoveCursorRight(it) }
    }

    override fun bindCompoundButtons() {
        // Runs first in onViewCreated, before the margin and listener hooks, so click listeners
        // set later on these keys take their place.
        val b = digitBinding ?: return
        KeyboardCompoundButton.bindKeyboard(b.btnSix, this)
        KeyboardCompoundButton.bindKeyboard(b.btnEquals, this)
        KeyboardCompoundButton.bindKeyboard(b.btnE, this)
        KeyboardCompoundButton.bindKeyboard(b.btnFive, this)
        KeyboardCompoundButton.bindKeyboard(b.btnDecimal, this)
        KeyboardCompoundButton.bindKeyboard(b.btnEnter, this)
        KeyboardCompoundButton.bindKeyboard(b.btnFour, this)
    }

    override fun applyMarginsToButtons() {
        // Instead of layout-param margins, keyCaret and btnDecimal get commonMargin set to the
        // computed button margin.
        val b = digitBinding ?: return
        b.keyCaret.applyCommonMargin()
        b.btnDecimal.applyCommonMargin()
    }

    private fun patchSeparatorView() {
        // Only the top margin is zeroed; left, right and bottom keep their layout values. Nothing
        // changes if the separator's params carry no margins.
        val params = digitBinding?.separator?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        // Reassigning layoutParams makes the view request a new layout with the changed margin.
        digitBinding?.separator?.layoutParams = params
    }

    /**
     * btnDivide hides the keyboard, and the separator forwards to keyCaret.
     */
    override fun setupMarginAndClicks() {
        patchSeparatorView()
        val b = digitBinding ?: return
        b.separator.setOnClickListener { forwardClick(it) }
        // The touch listener mirrors press state onto keyCaret and returns false, so the click
        // listener above still receives the tap.
        b.separator.setOnTouchListener(::onKeyTouch)
        b.btnDivide.setOnClickListener { onHideKeyClick(it) }
    }

    /**
     * btnSix and btnSeven both insert closed round parentheses. btnSix also went through
     * bindCompoundButtons, and the listener set here replaces any tag-based one.
     */
    override fun bindStructureButtons() {
        val b = digitBinding ?: return
        b.btnOne.setOnClickListener { insertAbsoluteValue(it) }
        b.btnMultiply.setOnClickListener { insertFraction(it) }
        b.btnSix.setOnClickListener { insertClosedParentheses(it) }
        b.btnSeven.setOnClickListener { insertClosedParenthesesKey(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be released while the fragment
        // instance lives on.
        digitBinding = null
    }

    /**
     * Adapters whose receiver is this fragment, for use in the click lambdas. MathKeyboard's
     * versions are private to its companion, so this class keeps its own set.
     */
    companion object {

        private fun DigitKeyboard.forwardClick(v: View) {
            // The forwarded click lands on getClickTarget, here keyCaret, not on the separator
            // passed in.
            performClickOn(v)
        }

        private fun DigitKeyboard.onHideKeyClick(v: View) {
            // Only takes effect when the parent fragment implements Keyboard.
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
            // Each dispatch goes to the parent-fragment callback and is dropped when there is
            // none.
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

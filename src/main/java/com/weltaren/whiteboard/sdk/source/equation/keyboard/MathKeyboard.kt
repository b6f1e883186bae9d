/*
 * Shows the math keyboard layout and turns key presses into calls on an EquationEditorCallback,
 * which it takes from the parent fragment. onCreate derives one margin from the screen size, and
 * onCreateView picks up the callback and inflates through the overridable inflateKeyboard.
 * onViewCreated then binds compound buttons, applies row and button margins, and installs
 * listeners in that order, so a later listener on the same key replaces an earlier one. Subclasses
 * change the layout by overriding the open hooks, each of which starts from its binding and does
 * nothing while that is null. Presses reach the editor as actions, structures or LaTeX strings
 * taken from view tags.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.weltaren.whiteboard.sdk.api.equation.keyboard.EquationEditorCallback
import com.weltaren.whiteboard.sdk.api.equation.keyboard.Keyboard
import com.weltaren.whiteboard.sdk.databinding.FragmentMathKeyboardBinding
import com.weltaren.whiteboard.sdk.source.equation.keyboard.utils.KeyboardUtils
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure
import kotlin.math.ceil

open class MathKeyboard : Fragment() {

    /**
     * Holds the views between inflateKeyboard and onDestroyView. It stays null in subclasses that
     * override inflateKeyboard, which turns the base hooks into no-ops.
     */
    private var binding: FragmentMathKeyboardBinding? = null
    /**
     * Starts at 0 and is set in onCreate, which runs before any view exists, so the margin helpers
     * see the computed value once views are bound.
     */
    private var buttonMargin = 0f.toDouble().toInt()
    /**
     * Null when the parent fragment does not implement EquationEditorCallback; in that case
     * dispatchAction, insertStructure and insertLatexString do nothing.
     */
    var callback: EquationEditorCallback? = null
        private set
    /**
     * Readable by subclasses for their padding, and equal to buttonMargin after onCreate.
     */
    var keyPadding = 0f.toDouble().toInt()
        private set

    open fun applyGroupMargins() {
        val currentBinding = binding ?: return

        // These rows get per-child margins and LaTeX listeners. rowLayout3 only gets padding, so
        // its keys keep their own margins and listeners.
        currentBinding.rowLayout1.applyMarginsToGroup()
        currentBinding.rowLayout4.applyMarginsToGroup()
        currentBinding.rowLayout5.applyMarginsToGroup()
        currentBinding.rowLayout2.applyMarginsToGroup()
        currentBinding.rowLayout3.setPadding(keyPadding, keyPadding, keyPadding, keyPadding)
    }

    open fun onKeyTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        // Press state goes to the click target rather than to v, so the separator and the target
        // key show as pressed together.
        val actualView = getClickTarget()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> actualView?.isPressed = true
            MotionEvent.ACTION_UP -> actualView?.isPressed = false
        }
        // Returning false leaves the event unconsumed, so v's own click listener still fires.
        return false
    }

    open fun performClickOn(view: View) {
        val actualView = getClickTarget()
        actualView?.performClick()
    }

    /**
     * keyButton34 dispatches NewLine, so a forwarded separator tap inserts a new line.
     */
    open fun getClickTarget(): View? = binding?.keyButton34

    open fun inflateKeyboard(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val currentBinding = FragmentMathKeyboardBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.root
    }

    fun dispatchAction(actionType: EquationEditorAction) {
        callback?.handleAction(actionType)
    }

    /**
     * When the parent fragment is not a Keyboard, the tap is ignored.
     */
    fun requestHideKeyboard() {
        (parentFragment as? Keyboard)?.hideKeyboard()
    }

    fun insertStructure(structureType: EquationStructure) {
        callback?.insertStructure(structureType)
    }

    fun insertLatexString(v: View) {
        // The tag comes from the layout; a view whose tag is missing or not a String inserts
        // nothing.
        val latexString = v.tag as? String

        if (latexString != null) {
            // The "latex_pref_" tag prefix stands for the backslash of a LaTeX command
            val processedLatexString =
                if (latexString.startsWith("latex_pref_")) {
                    // replace substitutes every occurrence, not only the leading one; for example,
                    // "latex_pref_alpha" becomes "\alpha".
                    latexString.replace("latex_pref_", "\\")
                } else {
                    latexString
                }
            callback?.insertLatexString(processedLatexString)
        }
    }

    open fun bindClickListeners() {
        val b = binding ?: return
        b.keyButton4.setOnClickListener { dispatchDeleteBackward(it) }
        b.keyButton34.setOnClickListener { dispatchNewLine(it) }
        b.keyButton31.setOnClickListener { dispatchMoveCursorLeft(it) }
        b.keyButton32.setOnClickListener { dispatchMoveCursorRight(it) }
    }

    open fun bindCompoundButtons() {
        val b = binding ?: return
        // These keys are registered before any click listeners are set. keyButton18, 11, 17, 29,
        // 47 and 24 later get structure listeners in bindStructureButtons.
        KeyboardCompoundButton.bindKeyboard(b.keyButton44, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton18, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton42, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton9, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton48, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton11, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton17, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton29, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton16, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton47, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton24, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton52, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton3, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton12, this)
        KeyboardCompoundButton.bindKeyboard(b.keyButton49, this)
        // These binding fields are nullable because the views exist only in some configuration
        // variants of the layout, and ?.let skips a missing key.
        b.keyButton7?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
        b.keyButton30?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
        b.keyButton38?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
        b.keyButton6?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
        b.keyButton53?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
        b.keyButton5?.let { KeyboardCompoundButton.bindKeyboard(it, this) }
    }

    fun View.applyButtonMargin() {
        // Views whose params do not support margins are left unchanged.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
        layoutParams = params
    }

    fun ViewGroup.applyMarginsToGroup() {
        // Only direct children are visited; nested groups are not descended into.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without an id get no margin, but a tagged KeyboardCompoundButton still gets
            // the LaTeX listener below.
            if (child.id != View.NO_ID) {
                child.applyButtonMargin()
            }

            if (child is KeyboardCompoundButton && child.tag != null) {
                // Installed during applyGroupMargins, before initializeListeners, so any listener
                // set later on the same key replaces this one.
                child.setOnClickListener { insertLatexString(it) }
            }
        }
    }

    internal fun KeyboardCompoundButton.applyCommonMargin() {
        // Sets the button's own commonMargin property rather than its layout params.
        commonMargin = buttonMargin
    }

    open fun applyMarginsToButtons() {
        val b = binding ?: return
        b.keyButton34.applyCommonMargin()
        b.keyButton16.applyCommonMargin()
    }

    private fun patchSeparatorView() {
        // Zeroes only the top margin and writes the params back so the view lays out again.
        val params = binding?.separatorView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        binding?.separatorView?.layoutParams = params
    }

    open fun setupMarginAndClicks() {
        patchSeparatorView()
        val b = binding ?: return
        // The tap goes to getClickTarget, which subclasses override, so the separator follows
        // whichever key they choose.
        b.separatorView.setOnClickListener { forwardClick(it) }
        b.separatorView.setOnTouchListener(::onKeyTouch)
        b.keyButton23.setOnClickListener { onHideKeyClick(it) }
    }

    /**
     * keyButton1, 22, 7 and 8 exist only in some layout variants, and ?. skips them where they are
     * absent.
     */
    open fun bindStructureButtons() {
        val b = binding ?: return
        b.keyButton18.setOnClickListener { insertSetEquation2x2(it) }
        b.keyButton11.setOnClickListener { insertDegree(it) }
        b.keyButton17.setOnClickListener { insertSetEquation1x2(it) }
        b.keyButton29.setOnClickListener { insertSquaredMatrix2x2(it) }
        b.keyButton19.setOnClickListener { insertPower(it) }
        b.keyButton39.setOnClickListener { insertEquationWithBottomRightSubscript(it) }
        b.keyButton40.setOnClickListener { insertEquationWithTopBottomRightSubscript(it) }
        b.keyButton25.setOnClickListener { insertEquationWithTopBottomLeftSubscript(it) }
        b.keyButton26.setOnClickListener { insertLim(it) }
        b.keyButton13.setOnClickListener { insertDerivative(it) }
        b.keyButton45.setOnClickListener { insertSquareRoot(it) }
        b.keyButton36.setOnClickListener { insertNthRoot(it) }
        b.keyButton28.setOnClickListener { insertLogarithmWithCustomBase(it) }
        b.keyButton47.setOnClickListener { insertSum(it) }
        b.keyButton24.setOnClickListener { insertSingleIntegral(it) }
        b.keyButton1?.setOnClickListener { insertAbsoluteValue(it) }
        b.keyButton22?.setOnClickListener { insertFraction(it) }
        // keyButton7 and keyButton8 both insert ClosedRoundParentheses.
        b.keyButton7?.setOnClickListener { insertClosedParentheses(it) }
        b.keyButton8?.setOnClickListener { insertClosedParenthesesKey(it) }
    }

    private fun initializeListeners() {
        // The three sets touch different keys in this class, so their order matters only against
        // listeners set earlier in onViewCreated.
        bindStructureButtons()
        bindClickListeners()
        setupMarginAndClicks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resources = resources
        val windowMetrics = KeyboardUtils.getWindowMetrics(requireActivity(), resources)
        // Starts as the height, which landscape uses; portrait swaps in the width below.
        var screenDimension = windowMetrics.heightPixels.toFloat()
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val marginRatio =
            if (isLandscape) {
                MARGIN_RATIO_LANDSCAPE
            } else {
                screenDimension = windowMetrics.widthPixels.toFloat()
                MARGIN_RATIO_PORTRAIT
            }
        // ceil rounds any fraction up: a 1080 px portrait width gives 1080 × 0.002 = 2.16, so 3
        // px, and a 1080 px landscape height gives 3.24, so 4 px.
        buttonMargin = ceil(screenDimension * marginRatio).toInt()
        keyPadding = buttonMargin
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Looked up before inflation, so listeners bound in onViewCreated dispatch to the current
        // parent.
        callback = parentFragment as? EquationEditorCallback
        // Subclasses return their own root here, and the base binding then stays unset.
        return inflateKeyboard(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, hooks and the margin patch return early instead of touching released views.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Compound buttons are bound first, then margins, then listeners, because
        // applyMarginsToGroup installs LaTeX listeners that initializeListeners may replace.
        bindCompoundButtons()
        applyGroupMargins()
        applyMarginsToButtons()
        initializeListeners()
    }

    companion object {
        /**
         * A fraction of the screen height in landscape and of the screen width in portrait.
         */
        private const val MARGIN_RATIO_LANDSCAPE = 0.003f
        private const val MARGIN_RATIO_PORTRAIT = 0.002f

        private fun MathKeyboard.forwardClick(v: View) {
            // The click is performed on getClickTarget, not on the view passed in.
            performClickOn(v)
        }

        private fun MathKeyboard.onHideKeyClick(v: View) {
            requestHideKeyboard()
        }

        private fun MathKeyboard.insertAbsoluteValue(v: View) {
            insertStructure(EquationStructure.AbsoluteValue)
        }

        private fun MathKeyboard.insertFraction(v: View) {
            insertStructure(EquationStructure.Fraction)
        }

        private fun MathKeyboard.insertClosedParentheses(v: View) {
            insertStructure(EquationStructure.ClosedRoundParentheses)
        }

        private fun MathKeyboard.insertClosedParenthesesKey(v: View) {
            insertStructure(EquationStructure.ClosedRoundParentheses)
        }

        private fun MathKeyboard.insertSetEquation1x2(v: View) {
            insertStructure(EquationStructure.SetEquation1x2)
        }

        private fun MathKeyboard.insertSquaredMatrix2x2(v: View) {
            insertStructure(EquationStructure.SquaredMatrix2x2)
        }

        private fun MathKeyboard.insertPower(v: View) {
            insertStructure(EquationStructure.Power)
        }

        private fun MathKeyboard.insertEquationWithBottomRightSubscript(v: View) {
            insertStructure(EquationStructure.EquationWithBottomRightSubscript)
        }

        private fun MathKeyboard.insertEquationWithTopBottomRightSubscript(v: View) {
            insertStructure(EquationStructure.EquationWithTopBottomRightSubscript)
        }

        private fun MathKeyboard.insertEquationWithTopBottomLeftSubscript(v: View) {
            insertStructure(EquationStructure.EquationWithTopBottomLeftSubscript)
        }

        private fun MathKeyboard.insertLim(v: View) {
            insertStructure(EquationStructure.Lim)
        }

        private fun MathKeyboard.insertDerivative(v: View) {
            insertStructure(EquationStructure.Derivative)
        }

        private fun MathKeyboard.insertSquareRoot(v: View) {
            insertStructure(EquationStructure.SquareRoot)
        }

        private fun MathKeyboard.insertNthRoot(v: View) {
            insertStructure(EquationStructure.NthRoot)
        }

        private fun MathKeyboard.insertLogarithmWithCustomBase(v: View) {
            insertStructure(EquationStructure.LogarithmWithCustomBase)
        }

        private fun MathKeyboard.insertSum(v: View) {
            insertStructure(EquationStructure.Sum)
        }

        private fun MathKeyboard.insertSingleIntegral(v: View) {
            insertStructure(EquationStructure.SingleIntegral)
        }

        private fun MathKeyboard.insertSetEquation2x2(v: View) {
            insertStructure(EquationStructure.SetEquation2x2)
        }

        private fun MathKeyboard.insertDegree(v: View) {
            insertStructure(EquationStructure.Degree)
        }

        private fun MathKeyboard.dispatchDeleteBackward(v: View) {
            // Action and structure adapters only forward to the callback, so with no callback the
            // tap has no effect.
            dispatchAction(EquationEditorAction.DeleteBackward)
        }

        private fun MathKeyboard.dispatchNewLine(v: View) {
            dispatchAction(EquationEditorAction.NewLine)
        }

        private fun MathKeyboard.dispatchMoveCursorLeft(v: View) {
            dispatchAction(EquationEditorAction.MoveCursorLeft)
        }

        private fun MathKeyboard.dispatchMoveCursorRight(v: View) {
            dispatchAction(EquationEditorAction.MoveCursorRight)
        }
    }
}

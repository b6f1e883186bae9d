/*
 * Hosts three child keyboard fragments (standard, math and digit) in one container, switches
 * between them from three buttons in its layout, and passes every editor call it receives on to
 * equationEditorCallback. Two flags record which child is shown, and when both are false the
 * standard keyboard is shown. Each show method sets the flags, updates the buttons' selected state
 * and then replaces the child in app_container. The children are created once in onCreate, so the
 * same instances are reused when the view is recreated.
 */
package com.weltaren.whiteboard.sdk.api.equation.keyboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.weltaren.whiteboard.sdk.R
import com.weltaren.whiteboard.sdk.databinding.FragmentKeyboardBinding
import com.weltaren.whiteboard.sdk.source.equation.keyboard.DigitKeyboard
import com.weltaren.whiteboard.sdk.source.equation.keyboard.MathKeyboard
import com.weltaren.whiteboard.sdk.source.equation.keyboard.StandardKeyboard
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

class Keyboard : Fragment(), View.OnClickListener, EquationEditorCallback {
    private lateinit var standardKeyboard: StandardKeyboard
    private lateinit var mathKeyboard: MathKeyboard
    private lateinit var digitKeyboard: DigitKeyboard
    private var binding: FragmentKeyboardBinding? = null
    /**
     * Together with isDigitKeyboardOn, this selects the visible child: the show methods keep at
     * most one of them true.
     */
    private var isMathKeyboardOn = false
    private var isDigitKeyboardOn = false
    /**
     * Target for every insert and action this fragment receives; while it is null, those calls are
     * dropped.
     */
    var equationEditorCallback: EquationEditorCallback? = null
    var isKeyboardHidden = false
        private set

    var onHideKeyboardListener: (() -> Unit)? = null
    var onConfigurationChangedListener: (() -> Unit)? = null
    var showSystemKeyboard: Boolean = false
        private set

    /**
     * Runs the listener after the framework has handled the change, for example on rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangedListener?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        standardKeyboard = StandardKeyboard()
        mathKeyboard = MathKeyboard()
        digitKeyboard = DigitKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentKeyboardBinding.inflate(inflater, container, false)
        // Show standard keyboard on right icon click
        binding?.backButton?.setOnClickListener(this)
        // Show math keyboard on left icon click
        binding?.geoButton?.setOnClickListener(this)
        // Show digit keyboard on number button click
        binding?.icon?.setOnClickListener(this)

        // Chooses the first child shown: true shows the standard keyboard and false shows the math
        // keyboard.
        when (showSystemKeyboard) {
            true -> showStandardKeyboard()
            false -> showMathKeyboard()
        }

        // Return the root view of the FragmentKeyboardBinding instance.
        return binding?.root!!
    }

    /**
     * Copies the two flags onto the math and digit buttons, so callers must set the flags first.
     */
    private fun setMathKeyboardsButtons() {
        binding?.geoButton?.isSelected = isMathKeyboardOn
        binding?.icon?.isSelected = isDigitKeyboardOn
    }

    private fun showDigitKeyboard() {
        isDigitKeyboardOn = true
        isMathKeyboardOn = false
        binding?.backButton?.isSelected = false
        setMathKeyboardsButtons()
        // replace swaps whatever child is in app_container for this one; commit only schedules the
        // transaction, so the swap happens later on the main thread.
        childFragmentManager.beginTransaction().replace(R.id.app_container, digitKeyboard).commit()
    }

    private fun showMathKeyboard() {
        isDigitKeyboardOn = false
        isMathKeyboardOn = true
        binding?.backButton?.isSelected = false
        setMathKeyboardsButtons()
        childFragmentManager.beginTransaction().replace(R.id.app_container, mathKeyboard).commit()
    }

    private fun showStandardKeyboard() {
        isDigitKeyboardOn = false
        isMathKeyboardOn = false
        binding?.backButton?.isSelected = true
        setMathKeyboardsButtons()
        childFragmentManager.beginTransaction().replace(R.id.app_container, standardKeyboard).commit()
    }

    override fun insertStructure(structureType: EquationStructure) {
        equationEditorCallback?.insertStructure(structureType)
    }

    override fun insertLatexString(latexString: String) {
        equationEditorCallback?.insertLatexString(latexString)
    }

    override fun handleAction(actionType: EquationEditorAction) {
        equationEditorCallback?.handleAction(actionType)
    }

    /**
     * A click on the button for the keyboard already shown does nothing, so no extra transaction
     * is committed. For example, tapping backButton while the standard keyboard is shown leaves
     * both flags false and changes nothing.
     */
    override fun onClick(onClickView: View) {
        if (onClickView == binding?.backButton) {
            if (isMathKeyboardOn || isDigitKeyboardOn) {
                showStandardKeyboard()
            }
        } else if (onClickView == binding?.geoButton) {
            if (!isMathKeyboardOn) {
                showMathKeyboard()
            }
        } else if (onClickView == binding?.icon) {
            if (!isDigitKeyboardOn) {
                showDigitKeyboard()
            }
        }
    }

    /**
     * Only records the hidden state and notifies onHideKeyboardListener; no view is changed here.
     */
    fun hideKeyboard() {
        isKeyboardHidden = true
        onHideKeyboardListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference to prevent memory leaks.
        binding = null
    }

    /**
     * Clears the hidden mark each time the fragment resumes, so the state set by hideKeyboard
     * lasts only until the next resume.
     */
    override fun onResume() {
        super.onResume()
        isKeyboardHidden = false
    }
}

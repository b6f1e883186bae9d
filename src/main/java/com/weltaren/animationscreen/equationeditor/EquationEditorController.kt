/*
 * Shows and hides an equation keyboard fragment in response to the project editor's store, and
 * forwards keyboard input to the equation editor. Three store observers drive it. The
 * equation-editing flag creates or hides the keyboard, while changes to the selection rect and the
 * resizing flag reposition content. Once the committed keyboard lays out, its height is cached in
 * keyboardHeight and combined with the selection rect to compute an upward translation of the view
 * with id iw. hideKeyboard resets that height, removes the fragment, clears the container and
 * zeroes the translation.
 */
package com.weltaren.animationscreen.equationeditor

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.tools.texttool.utility.KeyboardLayoutHelper
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.equation.keyboard.EquationEditorCallback
import com.weltaren.whiteboard.sdk.api.equation.keyboard.Keyboard
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class EquationEditorController(
    private val projectEditor: IProjectEditor,
    private val equationEditor: IEquationEditor,
) : IEquationEditorController {

    /**
     * Null whenever no keyboard is shown; the rect and resizing observers check it to skip
     * repositioning.
     */
    private var keyboard: Keyboard? = null
    /**
     * Measured keyboard height in pixels; stays 0 until the fragment lays out and again after
     * hiding, and the layout paths call updateKeyboardPosition only when it is positive.
     */
    private var keyboardHeight = 0

    override fun attachStoreListeners(activity: FragmentActivity) {
        observeStoreEvents(activity)
    }

    override fun detachKeyboard(activity: FragmentActivity) {
        clearKeyboardContainer(activity)
    }

    private fun createKeyboard(activity: FragmentActivity) {
        keyboard = Keyboard()
        // Each keyboard event is passed unchanged to the equation editor; LaTeX strings go through
        // insertSymbol.
        keyboard?.equationEditorCallback = object : EquationEditorCallback {
            override fun handleAction(action: EquationEditorAction) {
                equationEditor.performAction(action)
            }

            override fun insertStructure(structure: EquationStructure) {
                equationEditor.insertStructure(structure)
            }

            override fun insertLatexString(latexString: String) {
                equationEditor.insertSymbol(latexString)
            }
        }

        keyboard?.apply {
            // Removes this fragment itself, then reselects the active object, if there is one,
            // through projectEditor.select.
            onHideKeyboardListener = {
                activity.supportFragmentManager.beginTransaction().remove(this).commit()
                projectEditor.store.value.activeObject?.uniqueId?.let {
                    projectEditor.select(listOf(it), true)
                }
            }
            // When still added, the keyboard is torn down and a new one is created, which also
            // resets keyboardHeight to 0 until the new view lays out.
            onConfigurationChangedListener = {
                if (isAdded) {
                    hideKeyboard(activity)
                    createKeyboard(activity)
                }
            }
        }?.also { keyboard ->
            activity.findViewById<View>(R.id.Ed)?.apply {
                bringToFront()
            }
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.Ed, keyboard)
                .runOnCommit {
                    // Once the keyboard is laid out, remember its height and shift the content above it
                    val view = keyboard.view
                    if (view != null) {
                        // If the view is already laid out with no pending layout, its height is
                        // valid now; otherwise the height is read on the next layout.
                        if (view.isLaidOut && !view.isLayoutRequested) {
                            keyboardHeight = view.height
                            if (keyboardHeight > 0) {
                                updateKeyboardPosition(activity)
                            }
                        } else {
                            view.addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                                ) {
                                    // One-shot listener, removed on the first layout so later
                                    // layout changes do not overwrite the height.
                                    v.removeOnLayoutChangeListener(this)
                                    keyboardHeight = v.height
                                    if (keyboardHeight > 0) {
                                        updateKeyboardPosition(activity)
                                    }
                                }
                            })
                        }
                    }
                }.commit()
        }
    }

    private fun observeStoreEvents(activity: FragmentActivity) {
        val store = projectEditor.store
        // distinctUntilChanged keeps a repeated true from creating a second keyboard on top of the
        // first.
        store.map { it.isEquationEditing }.distinctUntilChanged()
            .asLiveData().observe(activity) { isVisible ->
                if (isVisible) {
                    createKeyboard(activity)
                } else {
                    hideKeyboard(activity)
                }
            }

        store.map { it.selectionBoundingRect }.distinctUntilChanged()
            .asLiveData().observe(activity) { rect ->
                if (rect != null && keyboard != null) {
                    // Clears the old translation before recomputing it from the new rect.
                    setViewOffset(activity, 0f)
                    updateKeyboardPosition(activity)
                }
            }
        store.map { it.isSelectionResizing }.distinctUntilChanged()
            .asLiveData().observe(activity) { isSelectionResizing ->
                if (keyboard != null) {
                    // The flag may be null; only true triggers repositioning.
                    if (isSelectionResizing == true) {
                        updateKeyboardPosition(activity)
                    }
                }
            }
    }

    private fun updateKeyboardPosition(activity: FragmentActivity) {
        val rect = projectEditor.store.value.selectionBoundingRect
        val rootHeight = activity.window.decorView.rootView.height
        // The helper's result is negated, so a result of 120 gives translationY = -120, moving the
        // content up.
        val offset = KeyboardLayoutHelper
            .calculateKeyboardOverlap(rect, rootHeight, keyboardHeight)
        setViewOffset(activity, -offset)
    }

    private fun hideKeyboard(activity: FragmentActivity) {
        keyboardHeight = 0
        keyboard?.let {
            activity.supportFragmentManager.beginTransaction().remove(it).commit()
        }
        // With the reference cleared, the rect and resizing observers stop repositioning.
        keyboard = null
        clearKeyboardContainer(activity)
        setViewOffset(activity, 0f)
    }

    private fun clearKeyboardContainer(activity: FragmentActivity) {
        // Safe call: this does nothing if the activity has no view with this id.
        activity.findViewById<ViewGroup>(R.id.Ed)?.removeAllViews()
    }

    private fun setViewOffset(activity: FragmentActivity, offset: Float) {
        activity.findViewById<View>(R.id.iw)?.apply {
            translationY = offset
        }
    }
}

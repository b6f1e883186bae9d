/*
 * Declares the editing operations an equation editor accepts (symbols, structures, actions and key
 * events), each returning a Boolean result.
 */
package com.weltaren.whiteboard.sdk.api.equation.editor

import android.view.KeyEvent

import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

interface IEquationEditor {
    fun insertSymbol(symbol: String): Boolean
    fun insertStructure(structure: EquationStructure): Boolean
    fun performAction(action: EquationEditorAction): Boolean
    fun handleKeyEvent(event: KeyEvent): Boolean
}

/*
 * Receives structure inserts, LaTeX string inserts and editor actions; Keyboard implements it and
 * passes each call on to another implementation.
 */
package com.weltaren.whiteboard.sdk.api.equation.keyboard

import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

interface EquationEditorCallback {
    fun insertStructure(structureType: EquationStructure)

    fun insertLatexString(latexString: String)

    fun handleAction(actionType: EquationEditorAction)
}

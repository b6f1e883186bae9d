/*
 * Exposes IEquationEditor without owning an editor: each call looks up the current project's
 * equation editor through the project holder and forwards to it. Because the lookup runs on every
 * call, it follows project changes. When there is no project or no editor, every method returns
 * false.
 */
package com.weltaren.whiteboard.sdk.source.equation.editor

import android.view.KeyEvent
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure

internal class EquationEditorInjected(
    private val projectHolder: IProjectHolder,
) : IEquationEditor {
    
    /**
     * Null when no project is loaded or when the project has no equation editor.
     */
    private fun getEquationEditor(): IEquationEditor? {
        return projectHolder.project?.equationEditor
    }
    
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        return getEquationEditor()?.handleKeyEvent(event) ?: false
    }
    
    override fun insertStructure(structure: EquationStructure): Boolean {
        return getEquationEditor()?.insertStructure(structure) ?: false
    }
    
    override fun insertSymbol(symbol: String): Boolean {
        return getEquationEditor()?.insertSymbol(symbol) ?: false
    }
    
    override fun performAction(action: EquationEditorAction): Boolean {
        return getEquationEditor()?.performAction(action) ?: false
    }
}

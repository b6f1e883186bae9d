/*
 * Bundles the move direction, select tool, project and gesture listener that a move shortcut
 * command reads, as read-only properties.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import com.evnenor.tools.operationshelpers.IHandToolGestureListener as SelectionOperations
import com.evnenor.core.interfaces.IProject
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class ShortcutSelectionMover(
    val moveDirection: MoveDirection,
    val selectTool: ISelectTool,
    val project: IProject,
    val selectionOperations: SelectionOperations,
)

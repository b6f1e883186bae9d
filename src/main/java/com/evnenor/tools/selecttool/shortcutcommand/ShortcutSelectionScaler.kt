/*
 * Bundles a scale type, select tool, project and optional gesture listener into read-only
 * properties, with no behavior of its own.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import com.evnenor.tools.operationshelpers.IHandToolGestureListener as InsertFileObserver
import com.evnenor.core.interfaces.IProject
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class ShortcutSelectionScaler(
    val scaleType: ScaleType,
    val selectTool: ISelectTool,
    val project: IProject,
    val listener: InsertFileObserver?
)

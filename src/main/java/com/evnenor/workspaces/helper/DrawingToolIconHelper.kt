/*
 * Maps a drawing tool type and the isMagicIcon flag to a drawable resource id for that tool's
 * icon. getToolIcon checks for pencil, then highlighter, and treats any other type as the pen,
 * handing off to getPenIcon or getHighlighterIcon. getSplitScreenIconFor returns separate
 * split-screen drawables, but when isMagicIcon is set it falls back to getToolIcon. Every match
 * builds a new SdkEditionTool and compares it with ==, so it depends on that type's equality.
 */
package com.evnenor.workspaces.helper

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

object DrawingToolIconHelper {
    fun getToolIcon(isMagicIcon: Boolean, editorToolType: EditorToolType): Int {
        return when {
            editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil)
                -> getPenIcon(isMagicIcon, editorToolType)
            editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
                -> getHighlighterIcon(isMagicIcon)
            else -> getPenIcon(isMagicIcon, EditorToolType.SdkEditionTool(ProjectEditionTool.Pen))
        }
    }

    /**
     * The else branch returns h3 whatever isMagicIcon is, so an unmatched type passed here
     * directly gets the same icon as a non-magic pencil.
     */
    fun getPenIcon(isMagicIcon: Boolean, editorToolType: EditorToolType): Int = when {
        editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) ->
            if (isMagicIcon) R.drawable.l3 else R.drawable.j0
        editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) ->
            if (isMagicIcon) R.drawable.m3 else R.drawable.h3
        else ->
            R.drawable.h3
    }

    fun getHighlighterIcon(isMagicIcon: Boolean): Int = if (isMagicIcon)
        R.drawable.k3 else R.drawable.j3

    /**
     * Icons of the drawing tool while the screen is split for two users; recognition icons stay
     * the common ones.
     */
    fun getSplitScreenIconFor(isMagicIcon: Boolean, editorToolType: EditorToolType): Int = when {
        // For example, a highlighter with isMagicIcon set yields k3 through getToolIcon, the same
        // icon as outside split mode.
        isMagicIcon -> getToolIcon(true, editorToolType)
        editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) -> R.drawable.ic_split_pencil
        editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter) -> R.drawable.ic_split_highlighter
        else -> R.drawable.ic_split_pen
    }
}

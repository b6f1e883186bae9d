package com.weltaren.animationscreen.workspaces.utility

object WorkspaceUtility {

    /**
     * True only for exactly 1; zero, negative and larger values all give false.
     */
    @JvmStatic
    fun Int.isOne() = this == 1

    /**
     * The same check for callers that pass the toolbar id as an argument.
     */
    @JvmStatic
    @JvmName("isOneId")
    fun isOne(toolbarId: Int) = toolbarId.isOne()
}

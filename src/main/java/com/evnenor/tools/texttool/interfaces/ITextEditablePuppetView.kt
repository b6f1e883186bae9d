package com.evnenor.tools.texttool.interfaces

/**
 * A puppet view whose text can be edited in place.
 */
interface ITextEditablePuppetView {
    /**
     * Called when text editing on the puppet ends.
     */
    fun onEditFinished()

    /**
     * @return whether `this` is in editable state
     */
    val isEditable: Boolean

    /**
     * Signalize that puppet position is changed while editing
     */
    fun setMoveDone(pDone: Boolean)
}

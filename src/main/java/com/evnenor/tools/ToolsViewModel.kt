/*
 * A ViewModel holding the LiveData channels that tools and the UI share, plus three actions. State
 * fields are MutableLiveData, which keep their last value for new observers, and the event fields
 * are LiveEvent. Every value is typed Any?, so each reader must know what a channel carries. Tool
 * reset and activation are passed to the ToolsManager singleton.
 */
package com.evnenor.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnenor.gui.activities.LiveEvent

class ToolsViewModel : ViewModel(), IToolsViewModel {
    override val toolbarVisibility: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val toolColor: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val closeRequest: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val toolChangeEvent: LiveEvent<Any?> = LiveEvent<Any?>()
    override val selectionEvent: LiveEvent<Any?> = LiveEvent<Any?>()
    override val activeToolState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val selectionContextMenu: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val multiSelectState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val objectLinkEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val textState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val toolSwitchRequest: MutableLiveData<Any?> = MutableLiveData<Any?>()

    override val penState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val highlighterState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val textEvent: LiveEvent<Any?> = LiveEvent<Any?>()
    override val shapeEvent: LiveEvent<Any?> = LiveEvent<Any?>()

    override val fontState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val brushSize: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val opacityLevel: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val undoEvent: LiveEvent<Any?> = LiveEvent<Any?>()
    override val clearEvent: LiveEvent<Any?> = LiveEvent<Any?>()

    override val redoState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val eraserState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    override val layerState: MutableLiveData<Any?> = MutableLiveData<Any?>()



    /**
     * The cast throws ClassCastException if getInstance returns another type.
     */
    override fun resetTools() {
        (ToolsManager.getInstance() as ToolsManager).resetTool()
    }

    /**
     * Callers that omit arguments get the interface defaults: flag true and wasDetached false.
     */
    override fun setToolsActive(flag: Boolean, wasDetached: Boolean) {
        (ToolsManager.getInstance() as ToolsManager).setToolsActive(flag, wasDetached)
    }

    override fun requestClose() {
        // setValue must run on the main thread. The value stays true, so an observer that attaches
        // later still receives it.
        closeRequest.setValue(true)
    }
}

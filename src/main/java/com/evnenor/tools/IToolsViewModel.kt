package com.evnenor.tools

import androidx.lifecycle.MutableLiveData

import com.evnenor.gui.activities.LiveEvent

interface IToolsViewModel {

    /**
     * Values are typed Any?, so observers must cast to the expected type.
     */
    val activeToolState: MutableLiveData<Any?>
    /** The selection's context menu data, set whenever the select tool's selection changes. */
    val selectionContextMenu: MutableLiveData<Any?>
    /** Whether the select tool is in multi-select. */
    val multiSelectState: MutableLiveData<Any?>
    /** The object link view the select tool opened. */
    val objectLinkEvent: MutableLiveData<Any?>
    /** The text tool's state; the select tool refreshes its context menu when it changes. */
    val textState: MutableLiveData<Any?>
    /** A tool and its parameters that a tool asks to switch to. */
    val toolSwitchRequest: MutableLiveData<Any?>
    val closeRequest: MutableLiveData<Any?>
    /**
     * Events are LiveEvent, kept apart from the state holders that keep their last value.
     */
    val selectionEvent: LiveEvent<Any?>
    val toolColor: MutableLiveData<Any?>
    val brushSize: MutableLiveData<Any?>

    val eraserState: MutableLiveData<Any?>
    val toolChangeEvent: LiveEvent<Any?>
    val toolbarVisibility: MutableLiveData<Any?>
    val undoEvent: LiveEvent<Any?>
    val redoState: MutableLiveData<Any?>
    val penState: MutableLiveData<Any?>
    val highlighterState: MutableLiveData<Any?>

    val clearEvent: LiveEvent<Any?>
    val opacityLevel: MutableLiveData<Any?>
    val textEvent: LiveEvent<Any?>
    val shapeEvent: LiveEvent<Any?>

    val fontState: MutableLiveData<Any?>
    val layerState: MutableLiveData<Any?>

    fun resetTools()
    /**
     * Defaults make a plain call activate tools without marking them as detached.
     */
    fun setToolsActive(flag: Boolean = true, wasDetached: Boolean = false)
    fun requestClose()
}

/*
 * Defines one stacked UI layer: showing and closing it, giving or taking window focus, and
 * dispatching touch, key, generic motion, keyboard shortcut and user-interaction input. The nested
 * listener types are how a manager hooks into a layer. Through them it receives what the layer did
 * not consume, so it can pass that on.
 */
package com.evnenor.gui.uilayer

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MotionEvent
import android.view.View

interface IUILayer {
    fun close()
    fun setupWindow()
    fun setContentLayout(layoutId: Int)
    fun allowFocus()
    fun dispatchGenericMotionEvent(event: MotionEvent): Boolean
    fun dispatchKeyEvent(event: KeyEvent): Boolean
    fun dispatchTouchEvent(event: MotionEvent): Boolean
    fun setTouchListener(listener: ITouchListener)
    fun showLayer(listener: ILayerManager.IOnAttachListener)
    fun <T : View> findViewById(id: Int): T?
    fun setKeyboardShortcutsListener(listener: IOnProvideKeyboardShortcutsListener)
    fun setUserInteractionListener(listener: IUserInteractionListener)
    fun provideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int)
    fun setKeyListener(listener: IKeyListener)
    fun setTopMargin(margin: Int)
    fun setGenericMotionListener(listener: IGenericMotionListener)
    fun blockFocus()
    fun notifyUserInteraction()
    val layerName:String
    
    /**
     * Receives touch events that the layer's own views did not consume.
     */
    fun interface ITouchListener {
        fun forwardTouchEvent(event: MotionEvent)
    }

    fun interface IGenericMotionListener {
        fun forwardGenericMotionEvent(event: MotionEvent)
    }

    fun interface IOnProvideKeyboardShortcutsListener {
        fun forwardKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int)
    }

    /**
     * This is not a callback. It carries the manager and this layer, so the layer can find itself
     * in the manager's list and hand key events to the layer below.
     */
    interface IKeyListener {
        val manager: LayerManager
        val layer: IUILayer
    }

    /**
     * Called when the layer sees a touch down or is told of user interaction from a layer above.
     */
    fun interface IUserInteractionListener {
        fun forwardUserInteraction()
    }
    
}

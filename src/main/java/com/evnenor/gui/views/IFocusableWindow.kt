/*
 * Contract for objects that let listeners subscribe to and unsubscribe from focus-change
 * notifications.
 */
package com.evnenor.gui.views

interface IFocusableWindow {

    interface IFocusChangeListener {

        fun onFocusChanged(hasFocus: Boolean)
    }

    fun removeFocusChangeListener(listener: IFocusChangeListener)

    fun addFocusChangeListener(listener: IFocusChangeListener)

}

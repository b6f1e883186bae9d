/*
 * Keeps a set of focus listeners and delivers focus changes to them on the main thread. The
 * copy-on-write set ignores duplicates and lets listeners be added or removed from any thread,
 * even while delivery is in progress.
 */
package com.evnenor.gui.views

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

class FocusableWindowHelper : IFocusableWindow {

    private val listeners = CopyOnWriteArraySet<IFocusableWindow.IFocusChangeListener>()

    /**
     * Fire a message on the main thread for observers
     * @param hasFocus - Focus state of view;
     */
    fun postFocusChanged(hasFocus: Boolean) {
        // post only queues the loop, so delivery is asynchronous even when this is called on the
        // main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { for (listener in listeners) listener.onFocusChanged(hasFocus) }
    }

    override fun removeFocusChangeListener(listener: IFocusableWindow.IFocusChangeListener) {
        listeners.remove(listener)
    }

    override fun addFocusChangeListener(listener: IFocusableWindow.IFocusChangeListener) {
        listeners.add(listener)
    }
}

/*
 * Presents the MainActivity's own window as an IUILayer. Touch and generic motion go to the root
 * of the activity's content view, and unconsumed events reach the stored listeners. Focus is
 * toggled with FLAG_NOT_FOCUSABLE on the activity window. Key events, shortcuts and user
 * interaction go straight to the activity's own handlers. The key, shortcut, user-interaction and
 * top-margin setters, close and setupWindow have no effect here.
 */
package com.evnenor.gui.uilayer

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.evnenor.evnenor.R
import com.evnenor.core.activities.MainActivity

internal class UILayerActivity(val activity: MainActivity) : IUILayer {

    /**
     * Named from the activity's short class name, not from a passed-in name.
     */
    override val layerName: String = activity.componentName.shortClassName

    /**
     * Read once at construction. The !! throws if the content frame is not found.
     */
    private val contentView: View = activity.findViewById(android.R.id.content)!!
    private var touchListener: IUILayer.ITouchListener? = null
    private var genericMotionListener: IUILayer.IGenericMotionListener? = null

    override fun close() {
    }

    override fun setupWindow() {
    }

    /**
     * The theme is set before setContentView so the inflated views pick it up.
     */
    override fun setContentLayout(layoutId: Int) {
        val themeId = R.style.Theme_EvneNor
        activity.setTheme(themeId)
        activity.setContentView(layoutId)
    }

    override fun allowFocus() {
        // Clearing FLAG_NOT_FOCUSABLE lets the window take input focus again; blockFocus sets the
        // flag.
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // Dispatches from the root view, so the whole window hierarchy is asked. The method always
        // returns true, even when the listener was the only taker.
        val result = contentView.rootView.dispatchGenericMotionEvent(event)
        if (!result) genericMotionListener?.forwardGenericMotionEvent(event)
        return true
    }

    /**
     * Unlike the dialog, nothing here passes the key down another layer.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = activity.dispatchKeyEvent(event)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // An unconsumed touch goes to the listener. The method still reports true, so callers
        // never see it as unhandled.
        val result = contentView.rootView.dispatchTouchEvent(event)
        if (!result) touchListener?.forwardTouchEvent(event)
        return true
    }

    override fun setTouchListener(listener: IUILayer.ITouchListener) {
        touchListener = listener
    }

    override fun showLayer(listener: ILayerManager.IOnAttachListener) {
        val attachCallback: () -> Unit = { listener.onAttached() }
        val view = contentView
        // Notify at once if the content is already in a window, otherwise once it gets attached.
        if (view.windowToken == null) {
            view.addOnAttachStateChangeListener(WindowTokenListener(attachCallback))
        } else {
            attachCallback()
        }
    }

    override fun <T : View> findViewById(id: Int): T? {
        return contentView.findViewById(id)
    }

    override fun setKeyboardShortcutsListener(listener: IUILayer.IOnProvideKeyboardShortcutsListener) {
    }

    override fun setUserInteractionListener(listener: IUILayer.IUserInteractionListener) {
    }

    override fun provideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
        // Asks the activity itself rather than a listener.
        activity.onProvideKeyboardShortcuts(data, menu, deviceId)
    }

    override fun setKeyListener(listener: IUILayer.IKeyListener) {
    }

    override fun setTopMargin(margin: Int) {
    }

    override fun setGenericMotionListener(listener: IUILayer.IGenericMotionListener) {
        genericMotionListener = listener
    }

    override fun blockFocus() {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun notifyUserInteraction() {
        // Where forwarded user interaction from layers above finally reaches the activity.
        activity.onUserInteraction()
    }
}

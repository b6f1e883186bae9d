/*
 * Presents a full-screen dialog as an IUILayer by handing every call to a private UILayerDialog.
 * Listener setters store the listener in the dialog's fields, which the dialog reads while it
 * dispatches input. Two extra methods, not part of the interface, reach into the dialog's overlay
 * list and inflated content.
 */
package com.evnenor.gui.uilayer

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import com.evnenor.core.activities.MainActivity

class UILayer(activity: MainActivity, override val layerName: String) :IUILayer {
    /**
     * Created with the wrapper and owned only by it. Its window starts non-focusable until
     * allowFocus is called.
     */
    private val layer = UILayerDialog(activity, layerName)

    override fun close() {
        layer.close()
    }

    override fun setupWindow() {
        layer.setupWindow()
    }

    override fun setContentLayout(layoutId: Int) {
        layer.setContentLayout(layoutId)
    }

    override fun allowFocus() {
        layer.allowFocus()
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent) =
        layer.dispatchGenericMotionEvent(event)


    override fun dispatchKeyEvent(event: KeyEvent): Boolean = layer.dispatchKeyEvent(event)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean = layer.dispatchTouchEvent(event)

    override fun setTouchListener(listener: IUILayer.ITouchListener) {
        layer.touchListener = listener
    }

    override fun showLayer(listener: ILayerManager.IOnAttachListener) {
        layer.showLayer(listener)
    }

    override fun <T : View> findViewById(id: Int): T? {
        return layer.findViewById(id)
    }

    override fun setKeyboardShortcutsListener(listener: IUILayer.IOnProvideKeyboardShortcutsListener) {
        layer.keyboardShortcutsListener = listener
    }

    override fun setUserInteractionListener(listener: IUILayer.IUserInteractionListener) {
        layer.userInteractionListener = listener
    }

    override fun provideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
        // Adds no shortcuts of this layer. It only hands the request to the listener, which
        // LayerManager points at the layer below; with no listener set, the call does nothing.
        layer.keyboardShortcutsListener?.forwardKeyboardShortcuts(data, menu, deviceId)
    }

    override fun setKeyListener(listener: IUILayer.IKeyListener) {
        layer.keyListener = listener
    }

    override fun setTopMargin(margin: Int) {
        layer.setTopMargin(margin)
    }

    override fun setGenericMotionListener(listener: IUILayer.IGenericMotionListener) {
        layer.genericMotionListener = listener
    }

    override fun blockFocus() {
        layer.blockFocus()
    }

    override fun notifyUserInteraction() {
        layer.notifyUserInteraction()
    }

    /**
     * Null views are ignored. Views are kept in insertion order, and the dialog offers each key
     * down to them in that order before anything else.
     */
    fun addOverlayView(view: View?) {
        view?.let {
            layer.overlayViews.add(view)
        }
    }

    /**
     * content is lateinit. setContentLayout must run first, or this throws
     * UninitializedPropertyAccessException.
     */
    fun setContentVisibility(visibility: Int) {
        layer.content.visibility = visibility
    }
}

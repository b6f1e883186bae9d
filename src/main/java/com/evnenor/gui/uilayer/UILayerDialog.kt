/*
 * Shows a layer as a full-screen, transparent, non-cancelable dialog whose window starts
 * non-focusable. LayerManager sets listeners on it, and the dialog passes on the touch, generic
 * motion, shortcut and user-interaction input it does not consume. Key events are offered to
 * overlay views first, then to the dialog. Every key event is also handed to the layer below
 * through keyListener. Showing registers a one-shot WindowTokenListener before show(), so the
 * manager learns when the content view is attached.
 */
package com.evnenor.gui.uilayer

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import systembars.SystemBarsHelper
import backinvoked.OnBackInvokedHelper
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.evnenor.R
import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.WindowUtility

internal class UILayerDialog(activity: MainActivity, override val layerName: String) :
    Dialog(activity, R.style.DialogFullScreen), IUILayer {

    /**
     * Set by LayerManager through UILayer. While null, unconsumed input stops at this layer.
     */
    internal var touchListener: IUILayer.ITouchListener? = null
    internal var keyListener: IUILayer.IKeyListener? = null
    internal var genericMotionListener: IUILayer.IGenericMotionListener? = null
    internal var keyboardShortcutsListener: IUILayer.IOnProvideKeyboardShortcutsListener? = null
    internal var userInteractionListener: IUILayer.IUserInteractionListener? = null
    /**
     * Set only by setContentLayout. Dispatching touches, showing and blocking focus all read it
     * and throw if it is not yet set.
     */
    internal lateinit var content: View
    /**
     * Last margin applied, so setTopMargin can skip repeats. It starts at 0, so an early call with
     * 0 changes nothing.
     */
    internal var topMargin = 0
    internal val overlayViews = ArrayList<View>()
    /**
     * Maps a key code to the overlay view that consumed its down event, so the matching up goes to
     * the same view. The entry is removed on up.
     */
    private val keyToView = mutableMapOf<Int, View>()

    override fun close() {
        dismiss()
    }

    override fun setupWindow() {
        WindowUtility.setFullWidthLayout(window)
    }

    override fun setContentLayout(layoutId: Int) {
        // Inflated with a null root, so the layout's own root layout_ attributes are not applied.
        content = LayoutInflater.from(context).inflate(layoutId, null, false)
        setContentView(content)
    }

    override fun allowFocus() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Always returns true. An event nobody in this dialog handled goes to the listener instead.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        val result = super.dispatchGenericMotionEvent(event)
        if (!result) genericMotionListener?.forwardGenericMotionEvent(event)
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var consumed = false
        // Overlay views get the key first; the key up goes to the view that took the key down.
        if (event.action == KeyEvent.ACTION_DOWN) {
            // firstOrNull dispatches to each overlay in order and stops at the first that returns
            // true. Overlays after it never see the event.
            val overlayView = overlayViews.firstOrNull { it.dispatchKeyEvent(event) }
            overlayView?.let {
                keyToView[event.keyCode] = it
                consumed = true
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            // An up with no recorded view leaves consumed false and falls through to the dialog. A
            // repeated down for a key replaces its mapped view.
            val view = keyToView[event.keyCode]
            view?.dispatchKeyEvent(event)
            keyToView.remove(event.keyCode)
            consumed = view != null
        }
        
        // This runs whether or not the key was consumed. With layers [activity, A, B], B's keys
        // also reach A, and A passes them to the activity.
        keyListener?.let {
            val next = it.manager.layers.getOrNull(it.manager.layers.indexOf(it.layer) - 1)
            next?.dispatchKeyEvent(event)
        }
        return if (consumed) true else super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch that falls outside a focused EditText clears its focus before the touch is
        // dispatched.
        content.findFocus()?.let {
            if (it is EditText) {
                val focusedView: View = it
                val x = event.x
                val y = event.y
                if (!ViewUtility.isPointInView(
                        focusedView,
                        EE4AMatrix(focusedView.matrix),
                        x,
                        y,
                        true
                    )
                ) {
                    focusedView.clearFocus()
                }
            }
        }
        val result = super.dispatchTouchEvent(event)
        if (!result) touchListener?.forwardTouchEvent(event)
        // Only the first finger down counts as user interaction. The listener passes it down,
        // ending at the activity's onUserInteraction.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            userInteractionListener?.forwardUserInteraction()
        }
        return true
    }

    override fun setTouchListener(listener: IUILayer.ITouchListener) {
        touchListener = listener
    }

    /**
     * If the dialog is already showing, nothing happens and the listener is not called. The attach
     * listener is added before show() so the attachment cannot be missed.
     */
    override fun showLayer(listener: ILayerManager.IOnAttachListener) {
        if (!isShowing) {
            content.addOnAttachStateChangeListener(WindowTokenListener{ listener.onAttached() })
            show()
            AndroidUtility.hideSystemBars(window)
        }
    }

    override fun setKeyboardShortcutsListener(listener: IUILayer.IOnProvideKeyboardShortcutsListener) {
        keyboardShortcutsListener = listener
    }

    override fun setUserInteractionListener(listener: IUILayer.IUserInteractionListener) {
        userInteractionListener = listener
    }

    override fun provideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
        keyboardShortcutsListener?.forwardKeyboardShortcuts(data, menu, deviceId)
    }

    override fun setKeyListener(listener: IUILayer.IKeyListener) {
        keyListener = listener
    }

    override fun setTopMargin(margin: Int) {
        if (topMargin == margin) return
        // Works on the window's android.R.id.content frame, not on the inflated content. The cast
        // requires that frame to have MarginLayoutParams.
        super.findViewById<View>(android.R.id.content)!!.let { view ->
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = margin
            view.layoutParams = lp
            topMargin = margin
        }
    }

    override fun setGenericMotionListener(listener: IUILayer.IGenericMotionListener) {
        genericMotionListener = listener
    }

    override fun blockFocus() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Besides making the window non-focusable, this drops the focus held inside the content.
        content.findFocus()?.let {
            it.clearFocus()
        }
    }

    override fun notifyUserInteraction() {
        userInteractionListener?.forwardUserInteraction()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hides the system bars again each time the window attaches.
        AndroidUtility.hideSystemBars(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            // Every dialog starts non-focusable; LayerManager later calls allowFocus on the top
            // layer.
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setupWindow()
            AndroidUtility.configureSoftInput(it)
            it.attributes.title = layerName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SystemBarsHelper.setDarkIcons(it)
            }
        }
        // Back presses and outside touches never dismiss the dialog; close() does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onProvideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
        // Called by the framework and handed straight to the layer below through the listener.
        keyboardShortcutsListener?.forwardKeyboardShortcuts(data, menu, deviceId)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            OnBackInvokedHelper.register(onBackInvokedDispatcher, RenderStateListener(this, activity))
        }
    }
}

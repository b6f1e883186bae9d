package com.evnenor.utility

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import java.util.function.Consumer

/**
 * The view helpers as callers reach them: `ViewExtension.onDetach(view, action)` and the like, from
 * Kotlin and Java.
 */
object ViewExtension {
    @JvmStatic
    fun onDetach(view: View, action: Consumer<View>) = view.onDetach(action)

    /**
     * Runs the action with the view once it is attached to a window, at once if it already is.
     */
    @JvmStatic
    fun <V : View> runActionOnAttach(view: V, action: Consumer<V>) = view.doOnAttach { action.accept(view) }

    /**
     * Runs the action with the view once it has been laid out, at once if it already is.
     */
    @JvmStatic
    fun <V : View> runOnLayout(view: V, action: Consumer<V>) = view.doOnLayout { action.accept(view) }

    /**
     * Runs the action with the view after every layout change of the view.
     */
    @JvmStatic
    fun addOnLayoutChangeCallback(view: View, action: Consumer<View>) =
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> action.accept(v) }
}

fun View.onDetach(action: Consumer<View>) {
    val detachChangeListener: OnAttachStateChangeListener = object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // The check is posted to the main thread so it runs after the detach has finished, and
            // a view reattached in the meantime is left alone.
            ThreadUtility.runOnMainThread {
                removeListenerIfDetached(v, this@onDetach, this, action)
            }
        }
    }

    addOnAttachStateChangeListener(detachChangeListener)
}

private fun removeListenerIfDetached(
    v: View,
    targetView: View,
    detachChangeListener: OnAttachStateChangeListener,
    action: Consumer<View>
) {
    if (!v.isAttachedToWindow) {
        // The listener is removed before the action runs, so the action fires at most once per
        // onDetach call.
        targetView.removeOnAttachStateChangeListener(detachChangeListener)
        action.accept(v)
    }
}

package com.evnenor.utility

import android.view.View
import android.view.View.OnAttachStateChangeListener
import java.util.function.Consumer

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

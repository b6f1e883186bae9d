/*
 * Runs a callback once a view has left its window, confirming the detach on a later main-thread
 * pass.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import java.util.function.Consumer

internal fun View.onDetach(action: Consumer<View>) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Posting defers the check, so a detach followed by a reattach before the post runs
            // triggers nothing and the listener stays registered.
            Handler(Looper.getMainLooper()).post { notifyIfDetached(v, this, this@onDetach, action) }
        }
    })
}

private fun notifyIfDetached(v: View, observer: View.OnAttachStateChangeListener, view: View, action: Consumer<View>) {
    if (!ViewCompat.isAttachedToWindow(v)) {
        view.removeOnAttachStateChangeListener(observer)
        action.accept(v)
    }
}

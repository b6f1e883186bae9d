/*
 * Passes Android visibility changes of one puppet view on to a set of observers, kept in insertion
 * order. For a change on the view itself, notifyVisibilityChanged reports the new value as is; for
 * an ancestor change, it reports visible only if the view is also VISIBLE.
 */
package com.evnenor.gui.puppets.drawing

import android.view.View
import com.evnenor.gui.puppets.AssetGraphicPuppetBaseView

class VisibilityObservable(private val view: AssetGraphicPuppetBaseView<*>)
{
    val observers = LinkedHashSet<IDrawingPuppetView.IVisibilityObserver>()

    fun dispose()
    {
        // Observers that were told the view is visible are told false once before they are
        // dropped; if the view was not VISIBLE, they are dropped without a call.
        if (view.visibility == View.VISIBLE)
        {
            observers.forEach { it.onVisibilityChanged(false) }
        }

        observers.clear()
    }

    fun notifyVisibilityChanged(changedView: View, i: Int)
    {
        val isVisible = if (changedView == view)
        {
            i == View.VISIBLE
        }
        else
        {
            (i == View.VISIBLE) && (view.visibility == View.VISIBLE)
        }

        observers.forEach { it.onVisibilityChanged(isVisible) }
    }
}

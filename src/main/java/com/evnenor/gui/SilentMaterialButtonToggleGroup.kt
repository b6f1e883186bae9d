/*
 * Toggle group that mirrors its checked listeners in an insertion-ordered set. This lets
 * checkSilently detach them all, check a button, and reattach them in their original order, so
 * they get no callback for that check. Only listeners registered through these overrides are
 * tracked.
 */
package com.evnenor.gui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.LinkedHashSet

open class SilentMaterialButtonToggleGroup : MaterialButtonToggleGroup {
    private val listeners = LinkedHashSet<OnButtonCheckedListener>()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun addOnButtonCheckedListener(listener: OnButtonCheckedListener) {
        listeners.add(listener)
        super.addOnButtonCheckedListener(listener)
    }

    override fun removeOnButtonCheckedListener(listener: OnButtonCheckedListener) {
        listeners.remove(listener)
        super.removeOnButtonCheckedListener(listener)
    }

    fun checkSilently(buttonId: Int, silently: Boolean) {
        if (silently) {
            // The copy is needed because removeOnButtonCheckedListener changes listeners.
            // Iterating the live set while removing from it would throw
            // ConcurrentModificationException.
            val removed = LinkedHashSet(listeners)
            removed.forEach { removeOnButtonCheckedListener(it) }
            check(buttonId)
            removed.forEach { addOnButtonCheckedListener(it) }
        } else {
            check(buttonId)
        }
    }
}

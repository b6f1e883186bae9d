/*
 * Groups frame-rendered listeners by render target, so that one target's listeners can be dropped
 * at once while all of them still iterate as a single list.
 */
package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget

class OrderedMappedCallbacks : Iterable<IFrameRenderedListener> {
    /**
     * mutableMapOf is insertion-ordered, so iteration yields targets in first-add order and each
     * target's listeners in add order.
     */
    val callbacksByTarget = mutableMapOf<IRenderTarget, ArrayList<IFrameRenderedListener>>()

    constructor() {}

    constructor(other: OrderedMappedCallbacks) {
        // Only map entries are copied, so each list is shared with other, and adding to one also
        // changes the other.
        callbacksByTarget.putAll(other.callbacksByTarget)
    }

    fun addAll(other: OrderedMappedCallbacks) {
        other.callbacksByTarget.forEach { (target, callbacks) ->
            callbacksByTarget.getOrPut(target) { ArrayList() }.addAll(callbacks)
        }
    }

    fun remove(target: IRenderTarget) {
        callbacksByTarget.remove(target)
    }

    fun add(target: IRenderTarget, callback: IFrameRenderedListener) {
        callbacksByTarget.getOrPut(target) { ArrayList() }.add(callback)
    }

    /**
     * The iterator walks a fresh snapshot list, so listeners added during iteration are not
     * visited.
     */
    override fun iterator(): Iterator<IFrameRenderedListener> {
        val callbacks = ArrayList<IFrameRenderedListener>()
        callbacksByTarget.values.forEach {
            callbacks.addAll(it)
        }
        return callbacks.iterator()
    }
}

/*
 * Keeps an ordered stack of layers and attaches them one at a time. pushLayer appends a layer and
 * attaches it at once if no attach is running; otherwise the layer waits in pendingLayers. Each
 * attach wires the layer's listeners to the layer below it. When showLayer reports the layer
 * attached, attachNext starts the next pending layer. Once the queue is empty, focus moves to the
 * top layer and attachListener gets onAttachFinished.
 */
package com.evnenor.gui.uilayer

import android.view.View

class LayerManager : ILayerManager {

    /**
     * Ordered bottom layer first. The layer below index i is at i - 1. Index 0 has nothing below
     * it, so input it forwards is dropped.
     */
    internal val layers = ArrayList<IUILayer>()
    private val pendingLayers = ArrayList<IUILayer>()
    private var currentLayer: IUILayer? = null
    /**
     * Set from the start of an attach until attachNext finds the queue empty. While it is set,
     * pushLayer only queues the new layer.
     */
    private var attaching = false
    var attachListener: ILayerManager.IOnAttachListener? = null

    internal fun pushLayer(layer: IUILayer) {
        val removeLayers = layers.subList(layers.size, layers.size).toMutableList()
        removeLayers.forEach { l ->
            l.close()
            layers.remove(l)
            pendingLayers.remove(l)
        }
        layers.add(layer)
        layers.addAll(removeLayers)

        // Adding to pendingLayers rather than calling attachLayer keeps one showLayer in flight at
        // a time.
        if (attaching) {
            pendingLayers.add(layer)
            pendingLayers.addAll(removeLayers)
        } else {
            pendingLayers.addAll(removeLayers)
            attachLayer(layer) { attachNext(layer) }
        }
    }

    // Input this layer does not handle is passed on to the layer below it.
    private fun attachLayer(layer: IUILayer, attachLayerCallback: () -> Unit) {
        attaching = true
        layer.setTouchListener { event ->
            val position = layers.indexOf(layer)
            val nextLayer = layers.getOrNull(position-1)
            nextLayer?.dispatchTouchEvent(event)
        }
        val keyLayer = layer
        // The layer reads manager and itself from this object, and looks up the layer below at
        // dispatch time, so later pushes are taken into account.
        layer.setKeyListener(object : IUILayer.IKeyListener {
            override val manager = this@LayerManager
            override val layer = keyLayer
        })
        layer.setGenericMotionListener { event ->
            val position = layers.indexOf(layer)
            val nextLayer = layers.getOrNull(position-1)
            nextLayer?.dispatchGenericMotionEvent(event)
        }
        layer.setKeyboardShortcutsListener { data, menu, deviceId ->
            val position = layers.indexOf(layer)
            val nextLayer = layers.getOrNull(position-1)
            nextLayer?.provideKeyboardShortcuts(data, menu, deviceId)
        }
        layer.setUserInteractionListener {
            val position = layers.indexOf(layer)
            val nextLayer = layers.getOrNull(position-1)
            nextLayer?.notifyUserInteraction()
        }
        // The chain callback runs before the public attachListener. So onAttached is heard after
        // the next pending attach has already begun.
        layer.showLayer(object : ILayerManager.IOnAttachListener{
            override fun onAttached() {
                attachLayerCallback.invoke()
                attachListener?.onAttached()
            }
        })
    }

    /**
     * Searches bottom to top and returns the first match, so a lower layer wins when an id appears
     * in several layers.
     */
    fun findViewInLayers(id: Int): View? {
        layers.forEach {
            it.findViewById<View>(id)?.let { view -> return view }
        }
        return null
    }

    /**
     * Example: push A, then push B while A attaches, so B is queued. A's attach calls
     * attachNext(A), which starts B. B's attach calls attachNext(B), which finds the queue empty,
     * blocks focus on the old current layer and gives focus to B, the top.
     */
    private fun attachNext(layer: IUILayer) {
        val iterator = pendingLayers.iterator()
        val isAttached = iterator.hasNext()
        if (isAttached){
            val l = iterator.next()
            iterator.remove()
            attachLayer(l) { attachNext(l) }
        }
        if (!isAttached) {
            attaching = false
            // Focus only moves when the last attached layer is the top one and is not already
            // current.
            if (currentLayer != layer && layers.lastOrNull() == layer) {
                currentLayer?.blockFocus()
                layer.allowFocus()
                currentLayer = layer
            }
            attachListener?.onAttachFinished()
        }
    }

    
}

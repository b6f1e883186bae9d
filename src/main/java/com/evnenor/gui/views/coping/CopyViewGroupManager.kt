/*
 * Mirrors the children of one source view group into a container as copy views, and keeps the
 * copies in step with the source. setSrc registers a hierarchy observer on the source and builds
 * the first copies. The observer then creates, moves or removes copies as source children are
 * added, reordered or removed. viewMap ties each source view to its copy, and later events use it
 * to find that copy; attachCopy and detachCopy keep it in step with the container, and clear()
 * undoes all of it.
 */
package com.evnenor.gui.views.coping

import android.view.View
import com.evnenor.gui.views.observableView.IHierarchyObserver
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.observableView.IObservableViewGroup
import com.evnenor.gui.views.observableView.ObservableViewGroup
import kotlin.math.max

open class CopyViewGroupManager(private val container: CopyContainer) {

    private val hierarchyObserver = HierarchyObserver()
    /**
     * Current source; null until setSrc and again after clear.
     */
    internal var src: ICopyableViewGroup? = null

    /**
     * Keys are source views and values are their copies; onChildViewAdded checks it so a view is
     * not copied twice.
     */
    private val viewMap = mutableMapOf<ICopyableView, ICopyView>()

    fun setSrc(src: ICopyableViewGroup) {
        // Passing the same source again keeps the existing copies; a new source first drops the
        // old observer and copies.
        if (src == this.src) {
            return
        }
        clear()
        this.src = src
        src.hierarchyObservers.add(hierarchyObserver)
        container.src = src
        copyChildren(src)
    }

    open fun copyChildren(group: ICopyableViewGroup) {
        // Only copies that were actually created take a slot in the container
        var index = 0
        group.children.forEach { view ->
            if (view is ICopyableView) {
                val copy = createCopyView(view)
                if (copy != null) {
                    attachCopy(view, copy, index)
                    index++
                }
            }
        }
    }

    /**
     * Overridable hook; a null result means that view gets no copy.
     */
    open fun createCopyView(src: ICopyableView): ICopyView? {
        return src.createCopyView(container.context)
    }

    open fun clear() {
        src?.hierarchyObservers?.remove(hierarchyObserver)
        src = null
        container.src = null
        container.removeAllViews()
        viewMap.clear()
    }

    /**
     * Finds where a source child's copy goes in the container: right after the nearest earlier
     * sibling that has a copy, else one less than the index of the nearest later one (not below
     * 0), else just after the parent's own copy, else at the end. E.g. children A, B, C with
     * copies of A at 0 and C at 1: adding B at 1 finds A and returns 1.
     */
    fun findInsertIndex(srcIndex: Int, srcParent: ICopyableViewGroup): Int {
        val allChildren = srcParent.children
        for (i in srcIndex - 1 downTo 0) {
            val view = allChildren[i]
            val copy = if (view is ICopyableView) viewMap[view] else null
            if (copy != null) {
                return container.indexOfView(copy) + 1
            }
        }
        for (i in srcIndex + 1 until  allChildren.size) {
            val view = allChildren[i]
            val copy = if (view is ICopyableView) viewMap[view] else null
            if (copy != null) {
                return max(container.indexOfView(copy) - 1, 0)
            }
        }
        // The elvis return leaves the function with childCount when the parent itself has no copy.
        return container.indexOfView(viewMap[srcParent] ?: return container.childCount) + 1
    }

    /**
     * The mapping is stored even when dst is not a View, but only a View is added to the container
     * and synced with its source's current layout, transform and visibility.
     */
    fun attachCopy(src: ICopyableView, dst: ICopyView, index: Int) {
        viewMap[src] = dst
        if (dst is View) {
            container.addView(dst, index)
            dst.src?.let {
                dst.setLayoutFrom(it.layout)
                dst.setTransformFrom(it.transform)
                dst.setVisibilityFrom(it.visible)
            }
        }
    }

    /**
     * Returns the removed copy so the caller can reattach it; null if src is null or has no copy.
     */
    fun detachCopy(src: ICopyableView?): ICopyView? {
        return src?.let {
            viewMap.remove(src)?.also {
                if (it is View) {
                    container.removeView(it)
                }
            }
        }
    }

    inner class HierarchyObserver : IHierarchyObserver {
        /**
         * The copy is reused rather than recreated. Its mapping is removed first so the scan in
         * findInsertIndex cannot find the moved view itself, and the position is looked up from
         * oldIndex.
         */
        override fun onChildViewIndexChanged(parent: ObservableViewGroup, view: IObservableView, oldIndex: Int) {
            if (view is ICopyableView) {
                detachCopy(view)?.let {
                    val newIndex = findInsertIndex(oldIndex, parent)
                    if (newIndex >= 0) {
                        it.src = view
                        attachCopy(view, it, newIndex)
                    }
                }
            }
        }

        override fun onChildViewAdded(parent: IObservableViewGroup, view: IObservableView, index: Int) {
            if (view is ICopyableView && parent is ICopyableViewGroup) {
                // Guard against a second copy of an already mirrored view.
                if (!viewMap.containsKey(view)) {
                    val copyIndex = findInsertIndex(index, parent)
                    if (copyIndex >= 0) {
                        createCopyView(view)?.let {
                            attachCopy(view, it, copyIndex)
                        }
                    }
                }
            }
        }

        override fun onChildViewRemoved(parent: IObservableViewGroup, view: IObservableView) {
            if (view is ICopyableView) {
                detachCopy(view)
            }
        }
    }
}

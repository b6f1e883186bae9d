/*
 * Shows and hides the minimap and keeps its mirror views in a CopyContainer in step with a
 * copyable source group. Hiding detaches the layout listener, empties the copy container, sets the
 * outer container to GONE and clears the copy manager. The layout listener rebuilds the copies
 * once, from the copyable group, when a layout change reaches it.
 */
package com.evnenor.minimap

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.evnenor.gui.views.coping.CopyContainer
import com.evnenor.minimap.views.MinimapCopyableViewGroup
import com.evnenor.persistentparams.ApplicationPreferences
import runnables.MessagePostRunnable

class MinimapVisibilityHelper(
    private var container: ViewGroup?,
    private var copyContainer: CopyContainer?,
    private val copyableGroup: MinimapCopyableViewGroup?,
    applicationPreferences: ApplicationPreferences,
) : IMinimapVisibilityHelper {

    /**
     * Null when no copy container is given, so every later call on the manager is skipped.
     */
    private val copyViewManager = copyContainer?.let {
        MinimapCopyViewGroupManager(copyContainer = it, applicationPreferences = applicationPreferences)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private var layoutState: MessagePostRunnable? = null
    private val layoutChangeListener = LayoutChangeListener(this)

    /**
     * Hides minimap view removing it from the layout clearing all mirror views
     */
    fun hideMinimap() {
        // clear container
        copyContainer?.removeOnLayoutChangeListener(layoutChangeListener)
        copyContainer?.removeAllViews()
        container?.visibility = View.GONE
        copyViewManager?.clear()
    }

    private class LayoutChangeListener(val helper: MinimapVisibilityHelper) :
        View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so each registration rebuilds the copies only
            // once; clear runs before setSrc so old copies are dropped before new ones are made
            // from the group.
            helper.copyContainer?.removeOnLayoutChangeListener(this)
            helper.copyViewManager?.clear()
            helper.copyableGroup?.let { helper.copyViewManager?.setSrc(it) }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

}

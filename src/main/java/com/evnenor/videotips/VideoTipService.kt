/*
 * Tracks the position in a fixed list of video tips and steps through it. The list is rebuilt from
 * the whiteboard SDK's current workspace setting on every call, so its size can differ between
 * calls. An index of -1 means no tip is active, and stepping past either end resets it to -1 and
 * returns null.
 */
package com.evnenor.videotips

import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors

class VideoTipService {
    /**
     * When false, getTips returns an empty array, so nextTip resets at once and returns null.
     */
    private var animationScreenEnabled = true

    val sdk: IWhiteboardSdk =
        EntryPointAccessors.fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        ).whiteboardSdk

    // -1 means no tip is shown
    private var index = -1

    fun currentTip(): VideoTipData? {
        if (index >= 0) {
            return getTips()[index]
        }
        return null
    }

    fun getIndex(): Int {
        return index
    }

    fun getCount(): Int {
        return getTips().size
    }

    /**
     * From -1 the first call returns tip 0. With six tips and index 5, the next call makes the
     * index 6, which is not below the size, so it resets and returns null.
     */
    fun nextTip(): VideoTipData? {
        // Increment index
        index += 1
        if (index >= getTips().size) {
            // Reset state
            reset()
            return null
        }
        return getTips()[index]
    }

    /**
     * From index 0 the index drops to -1, resets and returns null; from -1 it goes to -2 and also
     * resets.
     */
    fun previousTip(): VideoTipData? {
        // Decrement index
        index -= 1
        if (index < 0) {
            reset()
            return null
        }
        return getTips()[index]
    }

    fun getTips(): Array<VideoTipData> {
        val state = sdk.settings.store.value

        return when {
            // The Simple workspace gets five tips and skips AnimationScreenVideoTip4; any other
            // workspace gets all six.
            state.userWorkspace == UserWorkspace.Simple && animationScreenEnabled -> arrayOf(
                VideoTipData.AnimationScreenVideoTip1,
                VideoTipData.AnimationScreenVideoTip2,
                VideoTipData.AnimationScreenVideoTip3,
                VideoTipData.AnimationScreenVideoTip5,
                VideoTipData.AnimationScreenVideoTip6,
            )
            animationScreenEnabled -> arrayOf(
                VideoTipData.AnimationScreenVideoTip1,
                VideoTipData.AnimationScreenVideoTip2,
                VideoTipData.AnimationScreenVideoTip3,
                VideoTipData.AnimationScreenVideoTip4,
                VideoTipData.AnimationScreenVideoTip5,
                VideoTipData.AnimationScreenVideoTip6,
            )
            else -> arrayOf()
        }
    }

    fun reset() {
        index = -1
    }

    fun setAnimationScreen(enabled: Boolean) {
        animationScreenEnabled = enabled
    }
}

/*
 * Contract for placing lock buttons in a view group, showing them, and setting track locks.
 */
package com.weltaren.animationscreen.timeline.interfaces

import android.view.ViewGroup

interface ILockButtonsBuilder {

    fun addLockButtons(size: Int, padding: Int, rootView: ViewGroup)

    fun setLockButtonsVisible(show: Boolean)

    fun setTracksLocked(lockGraphicTracks: Boolean, lockSoundTrack: Boolean)
}

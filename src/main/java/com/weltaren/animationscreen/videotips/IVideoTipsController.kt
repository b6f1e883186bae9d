/*
 * Contract for starting video-tip handling on a given activity.
 */
package com.weltaren.animationscreen.videotips

import androidx.fragment.app.FragmentActivity

interface IVideoTipsController {
    fun start(activity: FragmentActivity)
}

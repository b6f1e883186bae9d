/*
 * Contract for attaching a multimedia controller to a host activity.
 */
package com.weltaren.animationscreen.multimedia.controller

import androidx.fragment.app.FragmentActivity

interface IMultimediaController {
    fun bind(activity: FragmentActivity)
}

/*
 * Contract for setting up draw recognition warnings on an activity.
 */
package com.weltaren.animationscreen.drawrecognition.controller

import androidx.fragment.app.FragmentActivity

interface IDrawRecognitionController {
    fun initialize(activity: FragmentActivity)
}

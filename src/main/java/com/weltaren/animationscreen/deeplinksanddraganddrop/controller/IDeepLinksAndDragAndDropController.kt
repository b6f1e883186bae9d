/*
 * Contract for attaching and detaching an activity result launcher, with the intent to launch
 * supplied through a function.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.controller

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface IDeepLinksAndDragAndDropController {

    fun unregisterResultLauncher(activity: FragmentActivity)

    fun registerResultLauncher(activity: FragmentActivity, getResultIntent: () -> Intent)
}

/*
 * Contract for a controller that is set up once with its activity.
 */
package com.weltaren.animationscreen.webobject.controller

import androidx.fragment.app.FragmentActivity

interface IWebObjectController {

    fun initialize(activity: FragmentActivity)
}

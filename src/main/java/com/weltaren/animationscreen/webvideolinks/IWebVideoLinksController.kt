/*
 * Contract for a controller bound to a FragmentActivity through attach.
 */
package com.weltaren.animationscreen.webvideolinks

import androidx.fragment.app.FragmentActivity

interface IWebVideoLinksController {

    fun attach(activity: FragmentActivity)
}

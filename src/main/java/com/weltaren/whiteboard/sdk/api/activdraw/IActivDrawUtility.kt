/*
 * Declares an interface exposing an ActivDrawStrategy and a call taking a View and a Rect for its
 * screen location.
 */
package com.weltaren.whiteboard.sdk.api.activdraw

import android.graphics.Rect
import android.view.View
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawStrategy

interface IActivDrawUtility {
    val strategy: ActivDrawStrategy

    fun getLocationOnScreen(view: View, rect: Rect)
}

/*
 * Lets an activity start store-driven keyboard handling and clear the keyboard container.
 */
package com.weltaren.animationscreen.equationeditor

import androidx.fragment.app.FragmentActivity

interface IEquationEditorController {
    fun attachStoreListeners(activity: FragmentActivity)
    fun detachKeyboard(activity: FragmentActivity)
}

/*
 * Declares the contract for exporting the current selection as an image Uri.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper

import android.net.Uri

interface IObjectInspectorHelper {
	fun exportScreenshot(): Uri?
}

/*
 * Callback that ProjectPropertiesService invokes as the last step of updateScreenSize.
 */
package com.evnenor.projectmanipulation

interface OnScreenGeometryChangedListener {
    fun onGeometryChanged()
}

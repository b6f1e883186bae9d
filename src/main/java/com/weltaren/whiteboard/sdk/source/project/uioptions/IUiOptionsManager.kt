/*
 * Declares the two setters for a project's primary and restricted UIOptions.
 */
package com.weltaren.whiteboard.sdk.source.project.uioptions

import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions

interface IUiOptionsManager {
    fun setPrimaryUiOptions(uiOptions: UIOptions)
    fun setRestrictedUiOptions(uiOptions: UIOptions)
}

/*
 * Contract for wiring template-saving feedback into a FragmentActivity.
 */
package com.weltaren.common.templates.controller

import androidx.fragment.app.FragmentActivity

interface IMyTemplatesController {
    fun initialize(activity: FragmentActivity)
}

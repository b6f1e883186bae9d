/*
 * Declares the single setup call a sign-in controller must provide.
 */
package com.weltaren.animationscreen.drive.controller

import androidx.fragment.app.FragmentActivity

interface IDriveSignInController {
    fun initialize(activity: FragmentActivity, onBackPreseed: () -> Unit)
}

/*
 * Opens collaboration from an activity, taking a lambda that supplies the result Intent.
 */
package com.weltaren.animationscreen.collaboration.controller

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface ICollaborationController {

    fun openCollaboration(activity: FragmentActivity, getResultData: () -> Intent)

}

package com.weltaren.animationscreen.collaboration.controller

import androidx.fragment.app.FragmentActivity

interface ICollaborationController {

    /**
     * Opens collaboration from the given activity; getResultData is passed as a function rather
     * than a value.
     */
    fun openCollaboration(activity: FragmentActivity, getResultData: () -> Any)

}

package com.weltaren.animationscreen.insertobjects.controller

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Interface for insert objects controller
 */
interface IInsertObjectsController {

    /**
     * Start insert flow
     *
     * @param activity activity context
     * @param getResultIntent callback for getting intent
     * @param finishActivity callback for finishing the activity
     */
    fun startInsertFlow(
        activity: FragmentActivity,
        getResultIntent: () -> Intent,
        finishActivity: () -> Unit,
    )
}

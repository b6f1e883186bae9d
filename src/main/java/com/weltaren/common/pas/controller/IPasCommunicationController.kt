/*
 * Declares the single hook an activity calls to have login observed.
 */
package com.weltaren.common.pas.controller

import androidx.appcompat.app.AppCompatActivity

interface IPasCommunicationController {
    fun observeLogin(activity: AppCompatActivity)
}

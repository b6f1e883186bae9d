/*
 * Contract for starting microphone control from an activity, with its extras supplied through a
 * callback.
 */
package com.weltaren.animationscreen.microphone.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface IMicrophoneController {
    fun launchMicrophoneControl(
        activity: FragmentActivity,
        getIntentExtras: () -> Bundle
    )
}

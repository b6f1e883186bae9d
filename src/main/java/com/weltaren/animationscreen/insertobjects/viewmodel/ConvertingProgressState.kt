/*
 * Models the video-conversion progress bar as shown, updated with a percentage, then hidden.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel

sealed class ConvertingProgressState {
    object Show : ConvertingProgressState()
    data class UpdateProgress(val progress: Int) : ConvertingProgressState()
    object Hide : ConvertingProgressState()
}

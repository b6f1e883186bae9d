/*
 * Declares the view-model contract that the background dialogs program against. It holds LiveData
 * channels for close, apply, default-update and refresh signals and for the selected background,
 * plus setters for pattern colors, type and spacing, and apply, preview and reset operations. The
 * channels are typed MutableLiveData, so views can write to them directly, as ApplyToSlidesDialog
 * does with updateDefaultEvent.
 */
package com.weltaren.animationscreen.changebackground.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType

interface IChangeBackgroundPatternViewModel {

    fun resetPattern()

    val closeEvent: MutableLiveData<Boolean>
    val applyEvent: MutableLiveData<Boolean>
    val updateDefaultEvent: MutableLiveData<Boolean>
    val refreshEvent: MutableLiveData<Boolean>

    val currentBackground: MutableLiveData<Background?>

    fun setPatternForegroundColor(color: Int)

    fun setPatternType(patternType: BackgroundPatternType)

    fun setPatternStep(step: Double)

    fun setPatternBackgroundColor(color: Int)

    fun applyBackground(
        slideIndexes: List<Int>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    )

    fun signalClose()

    fun endPreviewingBackground()

    fun previewBackground(background: Background)

    fun signalRefresh()

    fun signalReset()
}

/*
 * Passes every pattern edit, preview, apply and reset call straight to the injected manager and
 * keeps no background state of its own. currentBackground just reads the manager's
 * selectedBackground LiveData. The signal methods only post true onto LiveEvent channels, which
 * views observe to close, reset or refresh. The dialogs get it through activityViewModels, so they
 * all share one instance for the hosting activity.
 */
package com.weltaren.animationscreen.changebackground.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.changebackground.IChangeBackgroundPatternManager
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType
import javax.inject.Inject

class ChangeBackgroundPatternViewModel @Inject constructor(
    val manager: IChangeBackgroundPatternManager
) : ViewModel(), IChangeBackgroundPatternViewModel {

    /**
     * Setting value on these events goes through LiveData.setValue, so the signal methods must be
     * called on the main thread.
     */
    override val closeEvent = LiveEvent<Boolean>()
    override val applyEvent = LiveEvent<Boolean>()
    /**
     * resetEvent is not declared in IChangeBackgroundPatternViewModel, so code holding the
     * interface type can fire it through signalReset but cannot observe it.
     */
    val resetEvent = LiveEvent<Boolean>()
    override val refreshEvent = LiveEvent<Boolean>()
    override val updateDefaultEvent = LiveEvent<Boolean>()

    override val currentBackground get() = manager.selectedBackground
    override fun setPatternForegroundColor(color: Int) = manager.setBackgroundColor(color)
    override fun setPatternType(patternType: BackgroundPatternType) =
        manager.setPatternType(patternType)

    override fun setPatternStep(step: Double) = manager.setPatternSpacing(step)
    override fun setPatternBackgroundColor(color: Int) = manager.setPatternColor(color)

    override fun applyBackground(
        slideIndexes: List<Int>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    ) =
        manager.applyBackground(
            slideIndexes,
            background,
            shouldUpdateDefaultTemplate
        )

    val patternStep: Int get() = manager.currentSlideIndex

    override fun signalClose() {
        closeEvent.value = true
    }

    override fun signalReset() {
        resetEvent.value = true
    }

    override fun signalRefresh() {
        refreshEvent.value = true
    }

    /**
     * Resets by having the manager load the current background again, not by clearing any fields
     * here.
     */
    override fun resetPattern() = manager.loadCurrentBackground()

    override fun previewBackground(background: Background) = manager.previewBackground(background)

    override fun endPreviewingBackground() = manager.endPreviewingBackground()
}

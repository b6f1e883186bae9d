/*
 * Keeps a draft slide background in `selectedBackground`. `loadCurrentBackground` seeds it from
 * the slides store and starts the renderer preview, so it must run first: every setter copies the
 * current draft and does nothing while the draft is null. Preview calls go straight to the project
 * renderer. `applyBackground` turns slide indexes into slide ids and hands them to
 * `slides.changeBackground`, and can first reset the preference used for new slides.
 */
package com.weltaren.animationscreen.changebackground

import androidx.lifecycle.MutableLiveData
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.templates.helpers.TemplatesUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType

class ChangeBackgroundPatternManager(
    private val slides: ISlides,
    private val projectRenderer: IProjectRenderer,
    private val preferences: ApplicationPreferences,

    ) : IChangeBackgroundPatternManager {

    override val selectedBackground = MutableLiveData<Background?>()

    /**
     * Read from the store on each access, so it always reflects the current slide.
     */
    override val currentSlideIndex: Int
        get() {
            val state = slides.store.value
            return state.currentIndex
        }

    override fun loadCurrentBackground() {
        selectedBackground.value = slides.store.value.currentSlideBackground
        selectedBackground.value?.let { projectRenderer.startPreviewingBackground(it) }
    }

    override fun setBackgroundColor(color: Int) {
        selectedBackground.value?.let {
            // Comparing packed ints skips the assignment when the colour is unchanged, so
            // observers get no redundant update.
            if (it.color.getPackedInt() != color) {
                selectedBackground.value = it.copy(color = intToColor(color))
            }
        }
    }

    override fun setPatternType(patternType: BackgroundPatternType) {
        selectedBackground.apply {
            // Assigns a new copy even when the type is unchanged.
            value = selectedBackground.value?.copy(patternType = patternType)
        }
    }

    override fun setPatternSpacing(step: Double) {
        selectedBackground.apply {
            // One spacing value is used for both axes.
            value = selectedBackground.value?.copy(
                patternStepX = step, patternStepY = step
            )
        }
    }

    override fun setPatternColor(color: Int) {
        selectedBackground.value?.let {

            if (it.patternColorPrimary.getPackedInt() != color) {
                selectedBackground.value =
                    it.copy(patternColorPrimary = intToColor(color))
            }
        }
    }

    override fun previewBackground(background: Background) {
        projectRenderer.previewBackground(background)
    }

    override fun endPreviewingBackground() {
        projectRenderer.endPreviewingBackground()
    }

    override fun applyBackground(
        slideIndexes: List<Int>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    ) {
        if (shouldUpdateDefaultTemplate) {
            // If `newSlideTemplateData` is null it stays null. Otherwise the board template is
            // rebuilt from application resources and `template` is cleared.
            preferences.newSlideTemplateData = preferences.newSlideTemplateData?.copy(
                templatesObject = TemplatesUtility.createBoardTemplate(ExplainApplication.application.resources),
                template = null
            )
        }

        val allSlides = slides.store.value.all
        // Out-of-range indexes are dropped. With 3 slides, [0, 5, 2] becomes [0, 2], giving the
        // ids of slides 0 and 2.
        val sanitizedIndexes = slideIndexes.filter { it in allSlides.indices }
        val slideIds = sanitizedIndexes.map { allSlides[it].id }


        // With no valid ids, nothing is sent to the slides store, though the preference above has
        // already changed.
        if (slideIds.isNotEmpty())
            slides.changeBackground(slideIds, background, shouldUpdateDefaultTemplate)
    }
}

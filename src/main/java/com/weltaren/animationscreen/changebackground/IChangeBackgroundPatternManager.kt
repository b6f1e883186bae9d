/*
 * Contract for editing a slide background: `selectedBackground` holds the draft, the setters
 * change it, the preview calls show it, and `applyBackground` commits it to the given slide
 * indexes.
 */
package com.weltaren.animationscreen.changebackground

import androidx.lifecycle.MutableLiveData
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType

interface IChangeBackgroundPatternManager {

    /**
     * Mutable, so callers can also assign the draft directly.
     */
    val selectedBackground: MutableLiveData<Background?>

    val currentSlideIndex: Int

    fun setBackgroundColor(color: Int)

    fun setPatternType(patternType: BackgroundPatternType)

    fun setPatternSpacing(step: Double)

    fun setPatternColor(color: Int)

    fun previewBackground(background: Background)

    fun endPreviewingBackground()

    fun applyBackground(
        slideIndexes: List<Int>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    )

    fun loadCurrentBackground()
}

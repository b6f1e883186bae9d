/*
 * Declares what a background-pattern screen calls on its view model: event getters to observe,
 * template preparation and editing, and applying the edited template to slides or the project.
 */
package com.evnenor.backgroundpatterns.viewmodel

import com.evnenor.backgroundpatterns.model.TemplateAndProjectMetadata
import com.evnenor.core.types.BackgroundPattern
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCTemplate
import com.evnenor.gui.activities.LiveEvent

interface IChangeBackgroundPatternViewModel {
    fun getTemplateChangedEvent(): LiveEvent<Boolean>
    fun getTemplateMetadataEvent(): LiveEvent<TemplateAndProjectMetadata>
    fun getProgressEvent(): LiveEvent<Any>
    fun getErrorEvent(): LiveEvent<Any>
    fun getCloseEvent(): LiveEvent<Any>

    fun prepareTemplate()
    fun cancel()
    /**
     * Elements of finalSlidesList are slide indexes that the implementation casts to Int; null is
     * accepted only when no template is prepared.
     */
    fun applyToSlides(finalSlidesList: ArrayList<*>?, applyToProject: Boolean)
    fun refreshTemplateMetadata()
    /**
     * Each null argument leaves its property untouched; returns the edited working template, or
     * null if none was prepared.
     */
    fun updateTemplate(
        pattern: BackgroundPattern?,
        selectedColor: MCColor?,
        selectedColorForPattern: MCColor?
    ): MCTemplate?

    fun changeTemplate(
        finalSlidesList: List<*>,
        template: MCTemplate,
        applyToProject: Boolean
    )

    fun showLoading()
}

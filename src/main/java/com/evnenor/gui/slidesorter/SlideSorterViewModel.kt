/*
 * Turns thumbnail-update notifications from the attached updater into project slide indices
 * published through LiveData, and detaches from that updater when the view model is cleared.
 */
package com.evnenor.gui.slidesorter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.animationthumbnail.OnlyCurrentSlideThumbnailsUpdater
import com.evnenor.core.Project
import com.evnenor.core.interfaces.ISlide
import java.util.UUID

class SlideSorterViewModel(private val project: Project) : ViewModel() {

    internal var thumbnailsUpdater: OnlyCurrentSlideThumbnailsUpdater? = null

    /**
     * Project indices of the slides with updated thumbnails
     */
    val slideIndices = MutableLiveData(emptyList<Int>())

    override fun onCleared() {
        setThumbnailsUpdater(null)
    }

    /**
     * Passing null only detaches from the current updater, which onCleared relies on; a new
     * updater is attached only after the old one loses the listener.
     */
    fun setThumbnailsUpdater(updater: OnlyCurrentSlideThumbnailsUpdater?) {
        thumbnailsUpdater?.removeListener(::onThumbnailsUpdated)
        updater?.addListener(::onThumbnailsUpdated)
        thumbnailsUpdater = updater
    }

    private fun onThumbnailsUpdated(thumbnails: List<UUID>) {
        // Each UUID is looked up by its string form, so the published list keeps the order and
        // length of the updated thumbnails.
        slideIndices.value = thumbnails.map {
            project.findSlideIndex(it.toString())
        }
    }
}

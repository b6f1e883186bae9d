/*
 * Turns slide sorter UI actions, given as list positions, into slide ids from the current store
 * snapshot and forwards them to the slides service, mostly inside viewModelScope coroutines.
 * Thumbnail state comes from the slide sorter manager, which also drops ids after removals and
 * thumbnail reads.
 */
package com.weltaren.animationscreen.slidesorter.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SlideSorterViewModel(
    private val slides: ISlides,
    private val slideSorterManager: ISlideSorterManager,
    private val featureAccess: IFeatureAccessProvider
) : ViewModel(), ISlideSorterViewModel {

    override val slideIds: StateFlow<List<String>>
        get() = slideSorterManager.slideIds

    override fun updateThumbnails2(first: Int, last: Int) {
        // The range is inclusive, so first 2 and last 4 request slides 2, 3 and 4; a last below
        // first yields nothing.
        val indexRange = first..last
        slides.updateThumbnails(indexesToSlideIds(indexRange.toList()))
    }

    override fun removeSlides(slidesIndexes: List<Int>, onSuccess: () -> Unit) =
        indexesToSlideIds(slidesIndexes).run {
            if (isNotEmpty()) {
                viewModelScope.launch {
                    // Ids leave the manager and onSuccess runs only when the removal reports true;
                    // an empty id list launches no coroutine at all.
                    if (slides.remove(this@run)) {
                        this@run.forEach { slideSorterManager.removeSlideId(it) }
                        onSuccess()
                    }
                }
            }
        }

    override fun getThumbnail(id: String): Bitmap? =
        slideSorterManager.takeThumbnail(id)

    override fun changeToIndex(index: Int) {
        viewModelScope.launch {
            slides.changeToIndex(index)
        }
    }

    override fun removeRecordingFromIds(slidesIndexes: List<Int>) =
        indexesToSlideIds(slidesIndexes).run slideIds@{
            if (this@slideIds.isNotEmpty()) {
                viewModelScope.launch {
                    slides.removeRecordingFromIds(this@slideIds)
                    // Runs only after the recording removal call returns, within the same
                    // coroutine.
                    slides.updateThumbnails(this@slideIds)
                }
            }
        }

    override fun move(id: String, index: Int) {
        viewModelScope.launch { slides.move(id, index) }
    }

    override fun hasRecordings(slidesList: List<Int>): Boolean {
        slidesList.forEach {
            // The first in-range index whose slide has a recording decides the result through the
            // Recording feature flag; out-of-range indexes are skipped.
            if (0 <= it && it < slides.store.value.all.size &&
                slides.store.value.all[it].hasRecording
            ) {
                return featureAccess.isFeatureEnabled(Feature.Recording)
            }
        }
        return false
    }

    private fun indexesToSlideIds(slidesIndex: List<Int>): List<String> = slides.store.value.all.let { slideList ->
        slidesIndex.filter {
            // Out-of-range indexes are dropped while order and duplicates stay: with three slides,
            // [2, 5, 0] gives the ids of slides 2 and 0.
            it in 0 until slideList.size
        }.map {
            slideList[it].id
        }
    }

    override fun duplicateSlides(
        slidesList: List<Int>,
        selectionRunnable: Runnable,
        duplicateWithRecording: Boolean
    ) {
        viewModelScope.launch {
            // Unlike removal, the ids are read when the coroutine runs, and an empty list still
            // reaches duplicate.
            slides.duplicate(indexesToSlideIds(slidesList), duplicateWithRecording).let {
                if (it) {
                    selectionRunnable.run()
                }
            }
        }
    }
}

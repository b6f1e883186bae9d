/*
 * Reacts to each emitted list of thumbnail entries by cancelling their loads on the dialog's
 * adapter and then redrawing every item.
 */
package com.weltaren.animationscreen.slidesorter.views

import android.annotation.SuppressLint
import com.weltaren.animationscreen.slidesorter.adapters.SlideSorterAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class ThumbnailsChangeCollector(private val dialog: SorterCustomDialog) :
    FlowCollector<List<String?>> {

    override suspend fun emit(list: List<String?>) {
        onThumbnailsEmitted(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun onThumbnailsEmitted(list: List<String?>) {
        // Null entries still reach cancelThumbnailLoad.
        list.forEach {
            // Placeholder entries are skipped
            if (it != "placeholder") dialog.slideSorterAdapter?.cancelThumbnailLoad(it)
        }
        // When the dialog has no adapter, both the cancellations and this refresh are skipped.
        dialog.slideSorterAdapter?.notifyDataSetChanged()
    }

}

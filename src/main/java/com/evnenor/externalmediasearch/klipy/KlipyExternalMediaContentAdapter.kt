/*
 * Adapter for Klipy results in which a click downloads the item as a video, but only while the
 * import helper reports spare video capacity.
 */
package com.evnenor.externalmediasearch.klipy

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.externalmediasearch.ExternalMediaContentAdapter
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper

class KlipyExternalMediaContentAdapter(viewModel: ExternalMediaViewModel) : ExternalMediaContentAdapter(viewModel) {

    override fun onMediaClicked(mediaUrl: String?) {
        // At the limit, it posts an error carrying the limit value and sets importing to true
        // instead of starting a download.
        if (!ImportObjectsHelper.hasVideoCapacity()) {
            val error = ErrorData(knownError = KnownError.TooManyVideoPuppetsPerSlide,
                param = ImportObjectsHelper.getVideoLimit().toString())
            viewModel.errors.postValue(error)
            viewModel.importing.postValue(true)
            return
        }

        mediaUrl?.let { viewModel.downloadVideo(it) }
    }

}

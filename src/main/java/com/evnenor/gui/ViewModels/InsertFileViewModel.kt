/*
 * Routes a picked file by its resource type, either to a UI event (image, external audio, PDF) for
 * the screen to handle, or straight onto the project's current slide through an operation wrapper
 * run in the background. insertFileAndReport adds an analytics record of the type.
 * insertFileInBackground does the hand-off from a computation thread back to the main thread.
 * canAddVideo and getMaxVideoCount cap the number of video objects per slide.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.ViewModel
import com.evnenor.analytics.AnalyticsCommonUtils
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.operationwrappers.AddGraphicAudioObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddImageFileObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddVideoObjectOperationWrapper
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.MediaUtility
import com.evnenor.utility.ObjectInserter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import MapValueLookup.WorkspaceManager
import java.io.File
import java.util.HashMap
import java.util.function.Predicate

class InsertFileViewModel(@JvmField val userErrorService: UserErrorService, @JvmField val project: Project) :
    ViewModel() {
    /**
     * The image, audio and PDF events carry the path for the screen to handle. insertedFileEvent
     * carries the path once insertFile took the slide branch and found no corrupted media.
     */
    @JvmField val imageEvent = LiveEvent<String>()
    @JvmField val audioEvent = LiveEvent<String>()
    @JvmField val pdfEvent = LiveEvent<String>()
    @JvmField val insertedFileEvent = LiveEvent<String>()
    @JvmField val unsupportedFileEvent = LiveEvent<Any>()
    @JvmField val progressEvent = LiveEvent<Any>()

    /**
     * Analytics is sent after insertFile returns, keyed by the path with its resource type as the
     * value, whichever branch the insert took.
     */
    fun insertFileAndReport(path: String, colorImagesSupported: Boolean) {
        insertFile(path, colorImagesSupported)
        val values: MutableMap<String, Any> = HashMap()
        values[path] = AnalyticsCommonUtils.toAnalyticsValue(
            CloudServiceUtility.getResourceType(ExplainApplication.instance, path)
        )
        AnalyticsUtility.notifyFileInfo(values)
    }

    fun insertFileInBackground(path: String?, colorImagesSupported: Boolean) {
        // A non-null path becomes a two-element array and null becomes an empty one, so
        // getOrNull(1) below yields either the path or null.
        Maybe.fromCallable { path?.let { arrayOf(it, it) } ?: arrayOf<String>() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clears the progress indicator once the result is delivered or the chain fails.
                progressEvent.value = null
            }
            .subscribe { uris ->
                val thumbPath = uris.getOrNull(1)
                // A null path, or one whose file is missing, raises unsupportedFileEvent instead
                // of inserting.
                if (thumbPath != null && File(thumbPath).exists()) {
                    insertFile(thumbPath, colorImagesSupported)
                } else {
                    unsupportedFileEvent.value = null
                }
            }
    }

    fun insertFile(path: String, colorImagesSupported: Boolean) {
        val type = CloudServiceUtility.getResourceType(ExplainApplication.instance, path)
        // Branches are tried in order and the first match wins. When colorImagesSupported is
        // false, an image type skips the image event and reaches the slide branch, where it is
        // added as an image object.
        if (CloudServiceUtility.getImageTypes().contains(type) && colorImagesSupported) {
            imageEvent.value = path
        } else if (CloudServiceUtility.getExternalAudioTypes().contains(type)) {
            audioEvent.value = path
        } else if (type == ResourceType.Pdf) {
            pdfEvent.value = path
        } else {
            // Everything else goes onto project.currentSlide. Video and graphic-audio files are
            // first checked for validity.
            val mActivityServices = ActivityInterfaceProvider.getInstance().activityServices
            val objectInserter = ObjectInserter()
            val type = CloudServiceUtility.getResourceType(
                ExplainApplication.instance,
                path
            )
            // Example: a video that MediaUtility rejects sets errorOccurred. A type that is
            // neither video nor graphic audio never counts as an error.
            val errorOccurred = if (CloudServiceUtility.isVideo(type))
                !MediaUtility.isValidFileOfType(path, FileTypeMapper.FileType.Video)
            else (CloudServiceUtility.getGraphicAudioTypes().contains(type)
                    && !MediaUtility.isValidFileOfType(path, FileTypeMapper.FileType.Audio))
            if (errorOccurred) {
                val error = ErrorData(KnownError.CorruptedMediaFile)
                // A corrupted file is reported, and insertedFileEvent is not posted for it.
                WorkspaceManager.reportError(error, error)
            } else if (CloudServiceUtility.getGraphicAudioTypes().contains(type)) {
                val operationWrapper = AddGraphicAudioObjectOperationWrapper(mActivityServices, project.currentSlide, path)
                // Each wrapper runs in the background with an empty callback, so this method does
                // not wait for the object to be added.
                operationWrapper.runInBackground { _ -> }
            } else if (CloudServiceUtility.getImageTypes()
                    .contains(type) || CloudServiceUtility.getVectorImageTypes().contains(type)
            ) {
                val operationWrapper = AddImageFileObjectOperationWrapper(mActivityServices, project.currentSlide,
                    File(path), null)
                operationWrapper.runInBackground { _ -> }
            } else if (CloudServiceUtility.getVideoTypes().contains(type)) {
                val operationWrapper = AddVideoObjectOperationWrapper(mActivityServices, project.currentSlide, path)
                operationWrapper.runInBackground { _ -> }
            }
            // Posted for every file that reached this point, including a type that none of the
            // branches above adds.
            insertedFileEvent.postValue(path)
        }
    }

    companion object {
        @JvmStatic
        fun getMaxVideoCount(): Int {
            // Example: a restricted device allows 5 videos per slide, and any other device allows
            // 8.
            return when {
                DeviceUtility.isRestrictedDevice() -> {
                    5
                }
                else -> {
                    8
                }
            }
        }
    }

    fun canAddVideo(): Boolean {
        val maxVideoCount: Int = getMaxVideoCount()
        val slide: Slide? = project.currentSlide
        // With no current slide the answer is true. Otherwise all video puppets on the slide are
        // counted, so a slide holding 8 on a normal device returns false.
        return (slide == null || slide.getPuppetsOfType(IVideoPuppet::class.java)
            .stream()
            .filter(Predicate { p: IVideoPuppet -> true })
            .count() < maxVideoCount)
    }
}

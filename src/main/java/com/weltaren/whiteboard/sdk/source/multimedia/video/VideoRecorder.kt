/*
 * Records camera video to the file at videoPath with CameraX, binding a preview and a
 * VideoCapture<Recorder> to the process lifecycle and reporting outcomes through base class
 * callbacks. setupCamera sets the setup flag. Binding then happens through rebindCamera once a
 * PreviewView is set and ON_START has supplied the lifecycle owner. The preview's resolution
 * filter picks a size and marks the camera ready, which startRecording requires. Size and lens
 * changes restart the binding but are refused while a recording is held, and cleanupCamera unbinds
 * and clears the setup flag.
 */
package com.weltaren.whiteboard.sdk.source.multimedia.video

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition
import com.weltaren.whiteboard.sdk.source.wrappers.Size
import com.weltaren.whiteboard.sdk.source.wrappers.VideoRecorderInterfaceAndroid
import java.io.File
import kotlin.math.min

class VideoRecorder(private val context: Context, private val videoPath: String) : VideoRecorderInterfaceAndroid(), IVideoRecorder, LifecycleObserver {

    companion object {

        private const val TAG = "VideoRecorder"
    }

    private var previewView: PreviewView? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    private var useCaseGroup: UseCaseGroup? = null
    private var camera: Camera? = null
    /**
     * Cached lens probe results, where null means not probed yet. They are declared above
     * cameraFacing so their null initializers run before its initializer fills them, rather than
     * wiping them afterwards.
     */
    private var frontCameraAvailable: Boolean? = null
    private var backCameraAvailable: Boolean? = null
    /**
     * Holds the process lifecycle owner between ON_START and ON_STOP; startCamera fails without
     * it.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set by setupCamera and cleared by cleanupCamera; rebindCamera does nothing while it is
     * false.
     */
    private var setupRequested = false
    /**
     * Turns true when the preview's resolution filter runs; startRecording refuses until then.
     */
    private var cameraReady = false
    /**
     * Kept landscape; drives both the requested preview resolution and the recording quality.
     */
    private var previewSize = Size.Make(1280.0, 720.0)
    /**
     * Prefers the front lens, then the back, and is -1 when neither is found; both probes block on
     * ProcessCameraProvider during construction.
     */
    private var cameraFacing = if (hasFrontCamera()) CameraSelector.LENS_FACING_FRONT else if (hasBackCamera()) CameraSelector.LENS_FACING_BACK else -1

    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        when (event) {
            // Adding the observer in init replays events up to the current state, so in a started
            // process this runs during construction, when rebindCamera still returns early because
            // setup is not requested yet.
            Lifecycle.Event.ON_START -> {
                Log.d(TAG, "lifecycleObserver: ON_START - $source")
                lifecycleOwner = source
                rebindCamera()
            }

            Lifecycle.Event.ON_STOP -> {
                // While no owner is held, startCamera reports a failure instead of binding.
                lifecycleOwner = null
            }

            else -> {
                Log.d(TAG, "lifecycleObserver: $event - $source")
            }
        }
    }

    /**
     * Start and Finalize are the only events handled; status and other events are ignored.
     */
    private val recordingListener = Consumer<VideoRecordEvent> { event ->
        when (event) {
            is VideoRecordEvent.Start -> didStartRecording()

            is VideoRecordEvent.Finalize -> {
                // A Finalize with a recoverable error, such as a reached duration limit, is
                // reported as a normal finish.
                if (event.hasError() && isUnrecoverableError(event.error)) {
                    val description = describeError(event.error)
                    Log.e(TAG, "VideoRecordEvent.Finalize error: $description")
                    // The second argument is false only for ERROR_NO_VALID_DATA.
                    didFailRecording("VideoRecordEvent.Finalize error: $description", event.error != VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA)
                } else {
                    didFinishRecording()
                }
            }
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    //
    // IVideoRecorder
    //

    override fun setPreviewView(previewView: PreviewView?) {
        this.previewView = previewView
        // Does not restart an existing binding; passing null only stores it, since rebindCamera
        // returns early without a view.
        rebindCamera()
    }

    //
    // VideoRecorderInterface
    //

    override fun canSwitchCamera(): Boolean {
        return recording == null && hasBackCamera() && hasFrontCamera()
    }

    /**
     * Returns true only when the lens actually changes. A request for a missing lens, for example
     * Back on a front-only device, keeps cameraFacing and returns false without applying
     * preferredSize.
     */
    override fun changeCaptureDevicePosition(captureDevicePosition: CaptureDevicePosition, preferredSize: Size): Boolean {
        if (recording != null) {
            return false
        } else if (preferredSize.width.toInt() == 0 || preferredSize.height.toInt() == 0) {
            return false
        }

        val desiresFront = captureDevicePosition == CaptureDevicePosition.Front

        val newFacing = if (desiresFront) {
            if (hasFrontCamera()) CameraSelector.LENS_FACING_FRONT else cameraFacing
        } else {
            if (hasBackCamera()) CameraSelector.LENS_FACING_BACK else cameraFacing
        }

        if (newFacing == cameraFacing) {
            return false
        }

        cameraFacing = newFacing

        var size = preferredSize

        // Keep the size in landscape
        if (size.width < size.height) {
            Log.e(TAG, "setPreferredSize: width must be >= height")
            size = Size.Make(size.height, size.width)
        }

        previewSize = size
        // Forces a new binding even though use cases already exist.
        rebindCamera(true)
        return true
    }

    override fun cleanupAll() {
        cleanupCamera()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        // cleanupCamera has already cleared setupRequested, so clearing the view triggers no
        // rebind.
        setPreviewView(null)
    }

    override fun cleanupCamera() {
        // Clearing the flags first means view changes and ON_START events do not rebind until
        // setupCamera is called again, and startRecording is refused.
        setupRequested = false
        cameraReady = false

        try {
            // Ends any held recording; its Finalize event still arrives later on the main
            // executor.
            stop()

            val lifecycleOwner = lifecycleOwner
            val camera = camera

            // Observers can only be removed for a known owner, so this step is skipped while no
            // owner is held.
            if (lifecycleOwner != null && camera != null) {
                // Stop observing the camera state
                camera.cameraInfo?.cameraState?.removeObservers(lifecycleOwner)
            }

            this.camera = null

            val useCaseGroup = useCaseGroup

            if (useCaseGroup != null) {
                // get() blocks until the provider is ready; an exception anywhere in this block is
                // only logged, leaving the fields not yet cleared as they were.
                val cameraProvider = ProcessCameraProvider.getInstance(context).get()

                // Unbind use cases if they are already in use
                for (useCase in useCaseGroup.useCases) {
                    // Unbinds only this instance's use cases, whereas startCamera unbinds
                    // everything.
                    cameraProvider.unbind(useCase)
                }

                this.useCaseGroup = null
            }

            // With videoCapture null, the next rebindCamera binds from scratch without needing
            // canRestart.
            videoCapture = null
        } catch (e: Exception) {
            Log.e(TAG, "cleanupCamera error: ${e.message}")
        }
    }

    override fun isLandscapeOrientation(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun setPreferredSize(preferredSize: Size) {
        // Ignored while a recording is held, and a side below 1 after truncation, such as 0.6,
        // counts as zero.
        if (recording != null) {
            return
        } else if (previewSize.width == preferredSize.width && previewSize.height == preferredSize.height) {
            // Size didn't change, so do nothing
            return
        } else if (preferredSize.width.toInt() == 0 || preferredSize.height.toInt() == 0) {
            return
        }

        // The equality test runs before the swap. With previewSize at 1280x720, a request of
        // 720x1280 passes the test, is swapped back to 1280x720 and still restarts the camera.
        var size = preferredSize

        // Keep the size in landscape
        if (size.width < size.height) {
            Log.e(TAG, "setPreferredSize: width must be >= height")
            size = Size.Make(size.height, size.width)
        }

        previewSize = size

        rebindCamera(true)
    }

    override fun setupCamera() {
        // Repeated calls are ignored until cleanupCamera clears the flag.
        if (setupRequested) {
            return
        }

        setupRequested = true
        rebindCamera()
    }

    override fun start(): Boolean {
        return startRecording()
    }

    override fun stop() {
        // Clearing the field at once allows a new start before the old Finalize arrives; the
        // callback in startRecording then leaves the newer recording in place.
        recording?.stop()
        recording = null
    }

    //
    // Class Internals
    //

    private fun createPreview(didSetupCallback: (android.util.Size) -> Unit): Preview {
        val orientation = context.resources.configuration.orientation
        // Fractional sizes are truncated, so 1280.7x720.2 asks for 1280x720.
        val desiredSize = android.util.Size(previewSize.width.toInt(), previewSize.height.toInt())
        // CameraX calls this filter with the sizes it supports and the target rotation, and it
        // returns a single-size list.
        val resolutionSelector = ResolutionSelector.Builder().setResolutionFilter(fun(supportedSizes: List<android.util.Size>, rotation: Int): List<android.util.Size> {
            Log.d(TAG, "Supported sizes ($rotation): $supportedSizes")
            val choice = chooseSupportedSize(supportedSizes, desiredSize)
            // Report the chosen size as it appears after rotation
            val chosenSize = adjustForRotation(choice.first(), rotation)
            Log.d(TAG, "Chosen size ($rotation): $chosenSize (orientation=${orientation == Configuration.ORIENTATION_LANDSCAPE})")
            // The callback gets the rotated size while CameraX gets the unrotated choice; for
            // example, 1920x1080 chosen at rotation 90 is reported as 1080x1920.
            didSetupCallback(chosenSize)
            return choice
        }).build()

        return Preview.Builder().setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY).setResolutionSelector(resolutionSelector).build()
    }

    private fun createVideoCapture(): VideoCapture<Recorder> {
        // The shorter side picks the quality. For example, 1280x720 gives 720 and HD, while
        // 1000x800 gives 800, which matches no case and falls back to HD.
        val preferredSize = min(previewSize.width, previewSize.height).toInt()

        // The paired Int is passed to setAspectRatio: 0 for 480, and 1 for every other case, the
        // fallback included.
        val (quality, rotationDegrees) = when (preferredSize) {
            480 -> Quality.SD to 0
            720 -> Quality.HD to 1
            1080 -> Quality.FHD to 1
            2160 -> Quality.UHD to 1
            else -> {
                Log.e(TAG, "Unsupported camera resolution: ${previewSize.width}, ${previewSize.height}")
                Quality.HD to 1
            }
        }

        Log.d(TAG, "Creating VideoCapture: $quality, $rotationDegrees")

        // If the requested quality is unsupported, CameraX takes the nearest lower quality, or the
        // nearest higher one when none is lower.
        val qualitySelector = QualitySelector.from(quality, FallbackStrategy.lowerQualityOrHigherThan(quality))

        val recorder = Recorder.Builder().setQualitySelector(qualitySelector).setAspectRatio(rotationDegrees).build()

        return VideoCapture.Builder(recorder).setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY).build()
    }

    /**
     * Square and portrait sizes, and any rotation other than 90 or 270, come back unchanged.
     */
    private fun adjustForRotation(size: android.util.Size, rotation: Int): android.util.Size {
        // A landscape frame rotated by 90 or 270 degrees ends up in portrait, so swap its sides
        return if (size.width > size.height && listOf(90, 270).contains(rotation)) {
            return android.util.Size(size.height, size.width)
        } else {
            size
        }
    }

    /**
     * Matching is exact on width and height, so 720x1280 does not match 1280x720. For example,
     * desired 1000x800 with 1920x1080 and 640x480 supported skips the absent HD size and returns
     * 1920x1080; with none of the four quality sizes supported, the largest area wins.
     */
    private fun chooseSupportedSize(supportedSizes: List<android.util.Size>, preferred: android.util.Size): MutableList<android.util.Size> {
        // Always keep the preferred size if it's supported
        return if (supportedSizes.contains(preferred)) {
            mutableListOf(preferred)
        } else {
            val sizes = mutableListOf<android.util.Size>()

            // Go through the expected resolution priority, and get the first option that matches
            // the camera's capabilities
            for (quality in getQualityPriority()) {
                val sizeFromQuality = qualityToSize(quality)

                if (sizeFromQuality != null && supportedSizes.contains(sizeFromQuality)) {
                    sizes.add(sizeFromQuality)
                    break
                }
            }

            if (sizes.isEmpty()) {
                sizes.add(supportedSizes.maxBy { it.width * it.height })
            }

            sizes
        }
    }

    /**
     * Codes not listed are returned as their number.
     */
    private fun describeError(error: Int): String = when (error) {
        VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> "source inactive error"
        VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED -> "encoding failed error"
        VideoRecordEvent.Finalize.ERROR_RECORDER_ERROR -> "recorder error"
        VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA -> "no valid data error"
        VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED -> "duration limit reached error"
        VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> "file size limit reached error"
        VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE -> "insufficient storage error"
        VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS -> "invalid output options error"
        VideoRecordEvent.Finalize.ERROR_UNKNOWN -> "unknown error"
        VideoRecordEvent.Finalize.ERROR_RECORDING_GARBAGE_COLLECTED -> "recording garbage collected error"
        else -> "$error"
    }


    // This resolution priority can differ from chosen preview resolution
    private fun getQualityPriority(): List<Quality> = listOf(Quality.HD, Quality.FHD, Quality.SD, Quality.UHD)

    /**
     * The first answer is cached, including a false recorded after an exception, so a failed probe
     * is never retried.
     */
    private fun hasBackCamera(): Boolean {
        backCameraAvailable?.let {
            return it
        }

        return kotlin.runCatching {
            val cameraProvider = ProcessCameraProvider.getInstance(context).get()
            cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        }.onFailure { error ->
            Log.e(TAG, "hasBackCamera exception: ${error.message}")
        }.getOrDefault(false).also { result ->
            backCameraAvailable = result
        }
    }

    /**
     * Uses the same caching and blocking probe as hasBackCamera, for the front lens.
     */
    private fun hasFrontCamera(): Boolean {
        frontCameraAvailable?.let {
            return it
        }

        return kotlin.runCatching {
            val cameraProvider = ProcessCameraProvider.getInstance(context).get()
            cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        }.onFailure { error ->
            Log.e(TAG, "hasFrontCamera exception: ${error.message}")
        }.getOrDefault(false).also { result ->
            frontCameraAvailable = result
        }
    }

    /**
     * Duration and file size limits count as recoverable. Storage and inactive-source errors count
     * as recoverable once a file exists at videoPath, and every other code leads to
     * didFailRecording.
     */
    private fun isUnrecoverableError(error: Int): Boolean {
        return when (error) {
            VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> false
            VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE, VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> {
                // These errors only count when no file was written
                !File(videoPath).exists()
            }

            VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED -> false
            else -> true
        }
    }

    /**
     * Returns null for any other quality, which chooseSupportedSize then skips.
     */
    private fun qualityToSize(quality: Quality): android.util.Size? = when (quality) {
        Quality.HD -> android.util.Size(1280, 720)
        Quality.FHD -> android.util.Size(1920, 1080)
        Quality.SD -> android.util.Size(720, 480)
        Quality.UHD -> android.util.Size(3840, 2160)
        else -> null
    }

    /**
     * Binds only with a view set and setup requested; once videoCapture exists, only callers
     * passing canRestart (size and lens changes) rebind.
     */
    private fun rebindCamera(canRestart: Boolean = false) {
        if (previewView == null) {
            return
        } else if (!setupRequested) {
            return
        } else if (videoCapture != null && !canRestart) {
            return
        }

        startCamera()
    }

    private fun startCamera(shouldRebindOnError: Boolean = true) {
        val previewView = previewView
        if (previewView == null) {
            didFailSetupCamera("startCamera error: previewView is missing")
            return
        }

        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner == null) {
            // Returning before videoCapture is assigned leaves it null, so the next ON_START's
            // rebindCamera tries again.
            didFailSetupCamera("startCamera error: lifecycleOwner is missing")
            return
        }

        try {
            // cameraFacing is read now, so a later change waits for the next binding.
            val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraFacing).build()

            // cameraReady is set from the resolution filter, and the base class learns the chosen
            // size through didSetupCamera.
            val preview = createPreview { preferredSize ->
                cameraReady = true
                val adjustedSize = Size.Make(preferredSize.width.toDouble(), preferredSize.height.toDouble())
                didSetupCamera(adjustedSize)
            }
            // Assigned synchronously, so rebindCamera calls arriving before the async bind
            // completes do not start another one.
            videoCapture = createVideoCapture()
            val videoCapture = videoCapture!!

            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

            val useCaseGroup = UseCaseGroup.Builder().addUseCase(preview).addUseCase(videoCapture).build()

            // Runs once the provider future completes, on the main executor, so every binding step
            // below happens on the main thread.
            cameraProviderFuture.addListener({
                try {
                    preview.setSurfaceProvider(previewView.surfaceProvider)

                    // unbindAll below clears every use case on the process-wide provider,
                    // including those from this instance's earlier binding.
                    val cameraProvider = cameraProviderFuture.get()

                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()

                    Log.d(TAG, "CameraX: Initial unbind completed: ${cameraProvider.availableCameraInfos}")

                    // Bind use cases to camera
                    val camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup)
                    // Stored only after bindToLifecycle succeeds, so cleanupCamera unbinds only a
                    // group that was actually bound.
                    this.useCaseGroup = useCaseGroup
                    this.camera = camera

                    Log.d(TAG, "CameraX: Camera binding completed")

                    // On a camera error, try binding the camera once more
                    camera.cameraInfo.cameraState.observe(lifecycleOwner) { state ->
                        state.error?.let { error ->
                            Log.e(TAG, "cameraState error: code=${error.code}, cause=${error.cause}")

                            // Skipped during a recording; the retry runs with shouldRebindOnError
                            // false, so its own errors are not retried again.
                            if (shouldRebindOnError && recording == null) {
                                startCamera(false)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    Log.e(TAG, "startCamera error: ${exception.message}")
                    // videoCapture stays assigned after this failure, so rebindCamera without
                    // canRestart will not retry.
                    didFailSetupCamera("startCamera error: ${exception.message}")
                }
                // `Main` execution is necessary for preview to show
            }, ContextCompat.getMainExecutor(context))
        } catch (exception: Exception) {
            Log.e(TAG, "startCamera error: ${exception.message}")
            didFailSetupCamera("startCamera error: ${exception.message}")
        }
    }

    private fun startRecording(): Boolean {
        if (!cameraReady) {
            return false
        } else if (recording != null) {
            return false
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false
        }

        // Audio is added only when RECORD_AUDIO is granted; otherwise the video is recorded
        // without sound rather than refused.
        val hasAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val videoCapture = videoCapture ?: return false
        val file = File(videoPath)
        val outputOptions = FileOutputOptions.Builder(file).build()

        try {
            val executor = ContextCompat.getMainExecutor(context)
            val recording = videoCapture.output.prepareRecording(context, outputOptions)

            if (hasAudio) {
                recording.withAudioEnabled()
            }

            // Events arrive on the main executor, which matches the thread the camera is bound on.
            // A recording that ends on its own is cleared at its Finalize; one stopped and already
            // replaced by a newer start is not.
            var started: Recording? = null
            // The callback reads started, which is assigned after start returns; events are posted
            // to the main executor, so a call made on the main thread sees the assigned value.
            started = recording.start(executor) { event ->
                if (event is VideoRecordEvent.Finalize && this.recording === started) this.recording = null
                recordingListener.accept(event)
            }
            this.recording = started
            return true
        } catch (exception: Exception) {
            // Failures here return false without any base class callback.
            Log.e(TAG, "startRecording exception: ${exception.message}")
            return false
        }
    }
}

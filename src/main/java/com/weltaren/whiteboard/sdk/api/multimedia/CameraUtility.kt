/*
 * Maps the known camera resolutions to pixel sizes and reports which of them a device's front or
 * back camera can output. A single shared instance gets its Application through register.
 * preferredCameraResolutions then asks CameraManager for that camera's YUV output sizes and keeps
 * the preferred resolutions found among them, in preference order. It caches the list per position
 * for Front and Back only.
 */
package com.weltaren.whiteboard.sdk.api.multimedia

import android.app.Application
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution
import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition

class CameraUtility private constructor() {

    companion object {
        /**
         * Ordered from largest to smallest; preferredCameraResolutions keeps this order, so its
         * first entry is the largest supported size.
         */
        val preferredCameraResolutions = listOf(
            CameraResolution.R_3840x2160,
            CameraResolution.R_1920x1080,
            CameraResolution.R_1280x720,
            CameraResolution.R_640x480
        )

        /**
         * Any resolution other than the four listed falls into the else branch and gets 640x480,
         * the same size as R_640x480.
         */
        fun cameraSize(cameraResolution: CameraResolution): Size {
            return when (cameraResolution) {
                CameraResolution.R_3840x2160 -> Size(3840, 2160)
                CameraResolution.R_1920x1080 -> Size(1920, 1080)
                CameraResolution.R_1280x720 -> Size(1280, 720)
                CameraResolution.R_640x480 -> Size(640, 480)
                else -> Size(640, 480)
            }
        }

        // singleton

        @Volatile
        private var instance: CameraUtility? = null

        /**
         * The unlocked read of the volatile field returns an existing instance; inside the lock
         * the null check is repeated, so concurrent first callers still create one instance.
         */
        fun getInstance(): CameraUtility {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: CameraUtility().also { instance = it }
            }
        }
    }

    /**
     * Stays null until register runs; until then no camera is queried and every lookup yields an
     * empty list.
     */
    private var context: Application? = null

    // Cached only for cameras whose position is fixed (front/back)
    private val preferredCameraResolutionsMap = LinkedHashMap<CaptureDevicePosition, List<CameraResolution>>()

    private fun isConstantCamera(position: CaptureDevicePosition): Boolean {
        return when (position) {
            CaptureDevicePosition.Front, CaptureDevicePosition.Back -> true
            else -> false
        }
    }

    /**
     * Picks the first id in cameraIdList whose LENS_FACING matches Front or Back; any other
     * position finds no id and returns empty. High-resolution sizes are used only when the regular
     * YUV_420_888 list is empty.
     */
    private fun supportedCameraResolutionsSizes(position: CaptureDevicePosition): List<Size> {

        val context = context ?: return listOf()

        var cameraId: String? = null

        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        for (cId in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cId)
            if (position == CaptureDevicePosition.Front) {
                val cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (cOrientation == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = cId
                    break
                }
            } else if (position == CaptureDevicePosition.Back) {
                val cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (cOrientation == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = cId
                    break
                }
            }
        }

        if (cameraId == null) {
            return listOf()
        }

        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        val configMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: return listOf()

        val outputSizes = configMap.getOutputSizes(ImageFormat.YUV_420_888)
        if (outputSizes.isNotEmpty()) {
            return outputSizes.toList()
        }

        val hiResOutputSizes =
            configMap.getHighResolutionOutputSizes(ImageFormat.YUV_420_888)
        return hiResOutputSizes?.toList() ?: listOf()
    }

    /**
     * For Front and Back the first computed list is reused, even an empty one computed before
     * register. Example: a camera offering 1920x1080 and 640x480 yields [R_1920x1080, R_640x480].
     */
    fun preferredCameraResolutions(position: CaptureDevicePosition): List<CameraResolution> {

        val cached = preferredCameraResolutionsMap[position]

        if (cached != null && isConstantCamera(position)) {
            return cached
        }

        val supported = supportedCameraResolutionsSizes(position)
        val result = mutableListOf<CameraResolution>()

        for (resolution in preferredCameraResolutions) {
            if (supported.contains(cameraSize(resolution))) {
                result.add(resolution)
            }
        }

        if (isConstantCamera(position)) {
            preferredCameraResolutionsMap[position] = result
        }

        return result
    }

    fun preferredCameraResolutionsSizes(position: CaptureDevicePosition): List<Size> {
        return preferredCameraResolutions(position).map { cameraSize(it) }
    }

    fun register(application: Application) {
        this.context = application
    }
}

/*
 * Requests camera and audio permissions for a slide only when the slide holds a live-camera video
 * puppet. With no such puppet it reports true at once; otherwise the answer comes from the
 * permission request.
 */
package com.evnenor.animationprojectload

import android.Manifest
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.utility.LambdaP
import com.evnenor.utility.permissions.PermissionsUtility

class ProjectPuppetsPermissionsManager {
    companion object {

        fun requestPuppetPermissions(slide : ISlide, callback : LambdaP<Boolean>) {
            // The elvis fallback runs only when takeIf gives null, that is when there is no
            // live-camera puppet, because the let block returns Unit and never null.
            slide.getCanvasPuppets(IVideoPuppet::class.java)
                .mapNotNull { it as? IVideoPuppet }
                .filter { it.isLiveCamera }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // A true return leads to an immediate true callback; otherwise only
                    // PermissionsRequestListener calls back.
                    if (PermissionsUtility.requestPermissionsIfNeeded(requiredPermissions,
                            PermissionsRequestListener(callback, requiredPermissions), false)) {
                        callback.invoke(true)
                    }
                } ?: callback.invoke(true)
        }

        private val requiredPermissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}

/*
 * Declares a single operation for giving a recorder its preview view.
 */
package com.weltaren.whiteboard.sdk.source.multimedia.video

import androidx.camera.view.PreviewView

interface IVideoRecorder {

    fun setPreviewView(previewView: PreviewView?)
}

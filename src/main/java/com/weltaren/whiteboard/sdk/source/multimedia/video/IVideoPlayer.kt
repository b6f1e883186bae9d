/*
 * Declares a single operation for handing a TextureView to video players.
 */
package com.weltaren.whiteboard.sdk.source.multimedia.video

import android.view.TextureView

interface IVideoPlayer {

    fun setTextureView(textureView: TextureView)
}

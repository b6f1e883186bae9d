/*
 * Declares an image puppet, generic over its graphic track manager, that takes a bitmap and gives
 * its image asset's path.
 */
package com.evnenor.core.puppets.interfaces;

import android.graphics.Bitmap;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;

public interface IImagePuppet<N extends IMCGraphicTrackManager> extends IGraphicPuppet<N> {
    void setBitmap(Bitmap bitmap);

    String getImageAssetPath();
}

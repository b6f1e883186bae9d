/*
 * Adapts CompressionService to GIF output: computeVideoSize reads the GIF resolution preference,
 * selectCompressor builds a GiphyCompressor at that size, and createOutputPath swaps the extension
 * to gif. Both capture checks pass through shouldEmitFrame to thin the frames. It uses
 * frameCounter, which startCompression resets and each captureFrame raises, and lastEmittedTime,
 * the inherited frameCount at the last emitted frame.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.Project;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.videocompressor.GiphyCompressor;

public class GiphyCompressionService extends CompressionService
{
    public int frameCounter;

    public int lastEmittedTime;

    public GiphyCompressionService(Project project)
    {
        super(project);
    }

    @Override
    public final void startCompression(MCTimeRange timeRange, String thumbnailPath, boolean includeVideoLayer)
    {
        frameCounter = 0;
        // The video layer is never included for GIF output, whatever the caller passes.
        super.startCompression(timeRange, thumbnailPath, false);
    }

    @Override
    public final void selectCompressor()
    {
        final int width = (int) mVideoSize.mWidth;
        final int height = (int) mVideoSize.mHeight;
        // Only an exact device rate of 30.0 keeps 30.0 fps; every other rate gives 30.3.
        float giphyFps = AnimationDeviceManager.frameRate != 30.0f ? 30.3f : 30.0f;
        mVideoCompressor = new GiphyCompressor(mOutputPath, width, giphyFps, height);
    }

    // Override the creation of the output path so that it can change the desired
    // video format (video vs. GIF)
    @Override
    public final String createOutputPath(final String pathCode)
    {
        String temp = super.createOutputPath(pathCode);

        // For clip.mp4 the result is clip.gif; with no dot, lastIndexOf returns -1 and only gif
        // remains.
        int indexPoint = temp.lastIndexOf('.');

        /// Change whole extension.
        return temp.substring(0, indexPoint + 1).concat("gif");
    }

    @Override
    public final void captureFrame()
    {
        super.captureFrame();
        ++frameCounter;
    }

    @Override
    public final boolean needsViewCapture()
    {
        return shouldEmitFrame(super.needsViewCapture());
    }

    @Override
    public final boolean needsSlideCapture()
    {
        return (shouldEmitFrame(super.needsSlideCapture()));
    }

    @Override
    public final void computeVideoSize()
    {
        mVideoSize = ApplicationPreferences.getInstance().getGifResolution();
    }

    // Keeps every third captured frame (or one after 30 frames without any) and always the frames past the end
    public final boolean shouldEmitFrame(boolean captureNeeded)
    {
        // Because frameCounter starts at 0, the first frame that needs capturing is emitted; the
        // 30-frame test measures the inherited frameCount against lastEmittedTime.
        if (captureNeeded && (frameCounter % 3 == 0 || (frameCount - lastEmittedTime) >= 30))
        {
            lastEmittedTime = frameCount;
            return true;
        }

        return (frameCount + 1) > totalDuration;
    }
}

/*
 * Exports the current project's animation to an MP4 file, frame by frame, with audio or silence
 * kept in step with the video. startCompression resets the shared state, picks the output path,
 * even video size, compressor and bitrate, lays the slide view out at video size and seeks to the
 * start frame. startCompressionThread then runs a CompressionThread that, for each frame, posts a
 * render runnable to the main looper, spins while mFrameReady stays true, crops the last captured
 * bitmap to mVideoRect and appends it to the compressor. captureFrame fills one of two bitmap
 * slots chosen by bitmapToggle, and that slot is what the worker thread reads; the volatile flags
 * carry the handshake between the two threads.
 */
package com.evnenor.core.services.videoexportservice;

import rendering.SlideRenderCallback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.IProjectViewGroup;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.nativewrappers.AudioUtilsNativeWrapper;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;
import com.evnenor.core.services.videoexportservice.types.VideoExportQuality;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.dialogs.CompressionDialogBox;
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;
import com.evnenor.gui.puppets.rendering.ViewRenderAwaiter;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.FileUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.utility.SlideUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.files.SAFUtility;
import com.videocompressor.AcceleratedCompressor;
import com.videocompressor.FFmpegCompressor;
import com.videocompressor.HardwareAccelerationNotSupportedException;
import com.videocompressor.IVideoCompressor;

import callbacks.ExportStatusCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CompressionService implements ICompressionService {
    /**
     * Cap factor for timing: once an average exists, a frame that took more than three times the
     * average counts as exactly three times it, so one stall cannot swing the remaining-time
     * estimate.
     */
    private static final float FRAME_SPEED_THRESHOLD = 3.0f;
    /**
     * Bitrate per output pixel at low quality; at 1024x768 this gives (int)(786432 * 6.05) =
     * 4757913.
     */
    private static final float QUALITY_SCALE_FAST = 6.05f;
    /**
     * Bitrate per output pixel at high quality; at 1024x768 this gives (int)(786432 * 11.4) =
     * 8965324.
     */
    private static final float QUALITY_SCALE_FAST3 = 11.4f;
    /**
     * Set from startCompression's flag; when false, the whole soundtrack is one block of silence
     * instead of subtrack audio.
     */
    public boolean audioEnabled = true;
    /**
     * Running mean of wall-clock milliseconds per exported frame, kept by updateAverageFrameTime
     * and read by updateTimeLabel.
     */
    public float averageFrameTime = 0.0F;
    /**
     * Last subtrack met by the full-export loop, possibly null; audio or silence for a subtrack is
     * appended only when the active subtrack differs from this one.
     */
    public AudioSubtrackModel currentAudioSubtrack = null;
    public IAnimationDeviceManager mAnimationDeviceManager = null;
    public SlideViewGroup mMainPuppetView = null;
    /**
     * Forces captureFrame to grab both the slide and the overlay; set at start, on reset and at
     * the slide's last frame, cleared by each capture.
     */
    public boolean mNeedsRefresh = true;
    public final MCSize mCaptureSize;
    /**
     * Two frame slots: captureFrame stores each new capture in one and nulls the other, and
     * bitmapToggle says which slot holds it.
     */
    public Bitmap mFrameBitmapA = null;
    public Bitmap mFrameBitmapB = null;
    public Bitmap mOverlayBitmap = null;
    /**
     * Handshake flag: the export thread sets it before or around posting a render and spins until
     * it is false again.
     */
    public volatile boolean mFrameReady = true;
    /**
     * Area of each captured bitmap that is cropped into the video, set in layoutSlideForExport.
     */
    public final RectF mVideoRect;
    /**
     * While mPaused is set, the export thread blocks on this at the top of each frame until
     * resumeRendering opens it.
     */
    public ConditionVariable mPauseCondition = null;
    public boolean mPaused = false;
    public Project mProject;
    public IProjectViewGroup mProjectView;
    /**
     * Cleared to stop both export loops early; its value when the loops end decides between the
     * done and cancelled runnables.
     */
    public volatile boolean mRunning;
    public MCSize mVideoSize = new MCSize();
    public View mEraserContainer;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public String mOutputPath = "";
    public boolean mExporting = false;
    public SoundMixer mSoundMixer = null;
    public IVideoCompressor mVideoCompressor;
    public boolean durationSet = false;
    public EE4AMatrix screenMatrix;
    /**
     * True means the newest capture is in mFrameBitmapA, false means mFrameBitmapB.
     */
    public volatile boolean bitmapToggle;
    /**
     * Created fresh by startCompression; after posting the first render, the export thread blocks
     * on it until it is opened, then closes it again.
     */
    public ConditionVariable syncCondition;

    public final ViewRenderAwaiter viewRenderAwaiter = ViewRenderAwaiter.INSTANCE;

    //------------------------------------------------------------------------
    public final Runnable advanceFrame = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper once per frame while an export is running: refreshes the
            // time label, forces a full capture at the slide's last frame, stops the device
            // manager, applies screenMatrix to every puppet and waits for the slide to render,
            // handing the callback the slide's current recording position.
            if ( mRunning )
            {
                updateTimeLabel.run();

                if ( SlideUtility.isAtLastFrame(ActivityInterfaceProvider.getInstance().getSlide()) )
                {
                    mNeedsRefresh = true;
                }

                mAnimationDeviceManager.stop();

                final ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
                final long slideStartTime = ((Slide)slide).recordingService.getCurrentPosition();

                PuppetsUtility.transformAllPuppets(screenMatrix);

                final SlideRenderCallback callback = new SlideRenderCallback(CompressionService.this, slideStartTime, 4);
                viewRenderAwaiter.awaitRender(slide, callback);
            }
        }
    };

    /*
     * Starts rendering the first frame of a preview export.
     */
    public final Runnable startPreviewRender = new Runnable() {
        @Override
        public void run() {
            // Preview counterpart of advanceFrame: puppets are transformed by screenMatrix, then
            // the slide render is awaited with an ExportStatusCallback instead of a slide-position
            // callback.
            if ( mRunning )
            {
                PuppetsUtility.transformAllPuppets(screenMatrix);

                final ExportStatusCallback exportCallback = new ExportStatusCallback(CompressionService.this, 2);

                ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
                viewRenderAwaiter.awaitRender(slide, exportCallback);
            }
        }
    };

    //-------------------------------------------------------------------------
    public final Runnable fullExportDone = new Runnable() {
        @Override
        public void run() {
            // Posted from the export thread after a whole-project export ends normally; it tells
            // the slide's recording service that export finished, then moves the project on with
            // the written file path.
            final Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
            project.currentSlide.recordingService.onExportFinished();

            if ( mProject != null ) {
                mProject.jumpToNextSlide(mOutputPath);
            }
        }
    };

    //-------------------------------------------------------------------------
    public final Runnable rangeExportDone = new Runnable() {
        @Override
        public void run() {
            // Posted after a time-range export ends normally; same recording-service notice as
            // fullExportDone, but the project is told the export is complete rather than moving to
            // the next slide.
            final Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
            project.currentSlide.recordingService.onExportFinished();

            if ( mProject != null )
            {
                mProject.completeExport(mOutputPath);
            }
        }
    };

    //------------------------------------------------------------------------
    public final Runnable updateTimeLabel = new Runnable() {
        @Override
        public void run() {
            if ( mProject != null )
            {
                // The cast applies to averageFrameTime alone, so the mean is truncated to whole
                // milliseconds first: average 40.7 ms, totalDuration 900, frameCount 300 gives 40
                // * 600 = 24000 ms.
                final long remTime = (long)averageFrameTime*(totalDuration - frameCount);
                final MainActivity mainActivity = mProject.mainActivity;
                if ( mainActivity.compressionDialog != null )
                {
                    // The estimate goes negative once frameCount passes totalDuration, so it is
                    // clamped to zero.
                    final long displayTime = remTime < 0 ? 0 : remTime;
                    final int seconds = (int) (displayTime / 1000L);
                    final TimeUnit unit = TimeUnit.SECONDS;
                    // Seconds are split into clock parts, e.g. 3725 s gives 1 hour, 62 % 60 = 2
                    // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
                    final long secondsPart = unit.toSeconds(seconds) % 60L;
                    final long minutesPart = unit.toMinutes(seconds) % 60L;
                    final long hoursPart = unit.toHours(seconds);
                    final String timeText = String.format(Locale.US, "%02d:%02d:%02d", hoursPart, minutesPart, secondsPart);

                    final CompressionDialogBox dialog = mainActivity.compressionDialog;
                    final TextView timeTextView = dialog.estimatedTimeLeftView;
                    if ( timeTextView != null )
                    {
                        timeTextView.setText(dialog.estimatedTimeLeftText + ": " + timeText);
                    }
                }
            }
        }
    };

    //-------------------------------------------------------------------------
    public final Runnable onExportCancelled = new Runnable() {
        @Override
        public void run() {
            // Stop the compressor and remove the file we where writing to.
            stopCompressor();
            // Runs after the compressor is finished, so the partial MP4 is deleted only once
            // writing has stopped.
            File outputFile = new File(mOutputPath);
            if ( outputFile.exists() )
            {
                outputFile.delete();
            }

            if ( mProject != null )
            {
                mProject.cancelExport();
            }
        }
    };

    //------------------------------------------------
    public class CompressionThread extends Thread {
        /**
         * True selects the fixed-length preview loop; false selects the loop driven by the
         * animation device manager.
         */
        public final boolean isPreviewExport;
        /**
         * Null means the whole project; otherwise its offset and duration trim the exported audio
         * and its last frame ends the loop.
         */
        public final MCTimeRange timeRange;

        public CompressionThread(final boolean isPreviewExport, final MCTimeRange timeRange)
        {
            this.isPreviewExport = isPreviewExport;
            this.timeRange = timeRange;
        }

        /**
         * Increments frameCount, which also drives the remaining-time estimate, then folds the
         * clamped frame time into the mean: average 40, frame 200 clamps to 120, and at frameCount
         * 5 the new mean is (40 * 4 + 120) / 5 = 56.
         */
        public final void updateAverageFrameTime(long startTime) {
            frameCount++;
            float frameTime = (System.currentTimeMillis() - startTime);
            frameTime = averageFrameTime > 0 && frameTime > averageFrameTime * FRAME_SPEED_THRESHOLD ? averageFrameTime * FRAME_SPEED_THRESHOLD : frameTime;
            averageFrameTime = (averageFrameTime * (frameCount - 1) + frameTime) / frameCount;
        }

        @Override
        public final void run() {
            // Capture every frame and write it to the compressor.
            long startTime;
            // Full export: audio mixing runs to completion before any frame is rendered.
            if ( !isPreviewExport ) {
                if ( audioEnabled )
                {
                    // The mixer runs on its own thread but is joined at once; if the join is
                    // interrupted, mRunning is cleared so both loops are skipped and the cancel
                    // path runs.
                    mSoundMixer.cancelled = false;
                    Thread soundMixerThread = new Thread(new SoundMixTask(mSoundMixer));
                    soundMixerThread.start();
                    try {
                        soundMixerThread.join();
                    }
                    catch (InterruptedException e)
                    {
                        mRunning = false;
                    }
                }

                // The first frame is rendered before the loop so the loop always has a capture to
                // encode.
                mMainHandler.post(advanceFrame);
                mFrameReady = true;

                if ( syncCondition != null )
                {
                    syncCondition.block();
                    syncCondition.close();
                }

                // Wait for the advanceFrame call to finish the rendering of the first frame
                while ( mFrameReady && mRunning );

                // Continues while the device manager's getDuration3 is below the end mark: the
                // range's last frame location, or getCurrentTime when exporting the whole project.
                while (mAnimationDeviceManager.getDuration3() < (timeRange == null
                        ? mAnimationDeviceManager.getCurrentTime() : timeRange.getLastFrameLocation())
                        && mRunning)
                {
                    if (mPaused) {
                        if (mPauseCondition != null) {
                            mPauseCondition.block();
                            mPauseCondition.close();
                        }
                    }

                    // The slot is chosen before the next render is posted, so it holds the frame
                    // rendered in the previous step.
                    final Bitmap bmp = (bitmapToggle ? mFrameBitmapA : mFrameBitmapB);

                    startTime = System.currentTimeMillis();

                    // The next frame renders on the main looper while this thread crops and
                    // encodes the current one; the spin near the end of the loop then waits for
                    // that render.
                    mFrameReady = true;
                    mMainHandler.post(advanceFrame);

                    // When no capture filled the slot, null is handed to the compressor unchanged.
                    Bitmap renderedBitmap = (bmp != null) ? BitmapUtility.crop(bmp, mVideoRect) : null;

                    mVideoCompressor.appendFrame(renderedBitmap);

                    final MCTimeRange currentTimeRange = timeRange;

                    if ( !audioEnabled )
                    {
                        // Without audio the whole soundtrack is written as silence once
                        if ( !durationSet )
                        {
                            durationSet = true;
                            // framesToMillis gives milliseconds; multiplying by 1000 yields the
                            // unit the compressor's audio calls take here, matching appendAudio
                            // below.
                            mVideoCompressor.appendSilence(TimeUtility.framesToMillis(totalDuration) * 1000L);
                        }
                    }
                    else
                    {
                        // Finds the first subtrack whose range, both ends inclusive, contains the
                        // current device time.
                        final ArrayList<AudioSubtrackModel> subtracks = mSoundMixer.trackModel.subtracks;
                        final long currentSoundTime = mAnimationDeviceManager.getDuration3();
                        AudioSubtrackModel subtrackModel = null;
                        if ( subtracks != null)
                        {
                            for ( AudioSubtrackModel model : subtracks)
                            {
                                if (currentSoundTime >= model.timeRange.getOffset()
                                        && currentSoundTime <= model.timeRange.getDuration() + model.timeRange.getOffset())
                                {
                                    subtrackModel = model;
                                    break;
                                }
                            }
                        }

                        // A file-backed subtrack gets its audio segment queued once, on the first
                        // frame where it becomes active.
                        if ( subtrackModel != null && subtrackModel.filePath != null)
                        {
                            if (subtrackModel != currentAudioSubtrack)
                            {
                                // Which part from the original audio stream to be added to the output stream
                                int startTimeCompression = subtrackModel.startTimeMs;
                                // How much of the inserted part to be added to the output stream
                                int insertDuration;

                                // Trimming to the export range, in frames: subtrack offset 100,
                                // duration 300, range offset 150, duration 100 skips 50 frames of
                                // the file, leaving 250, then caps at 100 - max(0, -50) = 100
                                // frames.
                                long duration = subtrackModel.timeRange.getDuration();
                                if (currentTimeRange != null)
                                {
                                    if (subtrackModel.timeRange.getOffset() < currentTimeRange.getOffset()) {
                                        startTimeCompression += TimeUtility.framesToMillis(currentTimeRange.getOffset() - subtrackModel.timeRange.getOffset());
                                        duration -= currentTimeRange.getOffset() - subtrackModel.timeRange.getOffset();
                                    }

                                    duration = Math.min(duration, currentTimeRange.getDuration() - Math.max(0,subtrackModel.timeRange.getOffset() - currentTimeRange.getOffset()));
                                }

                                // A negative length is replaced by Integer.MAX_VALUE milliseconds.
                                if (duration >= 0)
                                {
                                    insertDuration = TimeUtility.framesToMillis(duration);
                                } else {
                                    insertDuration = 0x7fffffff;
                                }

                                try
                                {
                                    mVideoCompressor.appendAudio(startTimeCompression * 1000,
                                            insertDuration * 1000,
                                            subtrackModel.filePath);

                                    // Milliseconds of the file left after the start point, clamped
                                    // at zero.
                                    final long currentSoundDuration = Math.max(0L, (long)(AudioUtilsNativeWrapper.getAudioDuration(subtrackModel.filePath) / 1000.0F * 1000.0F) - startTimeCompression);
                                    // The gap between the requested length and the file length
                                    // remaining after the start point is padded with silence, so
                                    // the audio track keeps pace with the video.
                                    if (insertDuration > currentSoundDuration)
                                    {
                                        // Call the compressor to generate silence audio after the audio track is finished
                                        mVideoCompressor.appendSilence(((long)insertDuration - currentSoundDuration)*1000L);
                                    }
                                }
                                catch (Exception ex)
                                {
                                    // If queuing the audio fails, silence of the full insert
                                    // length is written so the audio track stays as long as
                                    // planned.
                                    DebugExceptionsUtility.reportException("", ex);
                                    mVideoCompressor.appendSilence(insertDuration * 1000);
                                }
                            }
                            currentAudioSubtrack = subtrackModel;
                            // Called on every frame spent inside a file-backed subtrack, not only
                            // on entry.
                            mVideoCompressor.appendAudioSamples();
                        }
                        else
                        {
                            // A subtrack without a file gets silence of its trimmed length once on
                            // entry, trimmed exactly as in the file-backed branch.
                            if (subtrackModel != null && subtrackModel != currentAudioSubtrack && subtrackModel.timeRange.getDuration() > 0)
                            {
                                int duration = subtrackModel.timeRange.getDuration();
                                if (currentTimeRange != null)
                                {
                                    if (subtrackModel.timeRange.getOffset() < currentTimeRange.getOffset()) {
                                        duration -= currentTimeRange.getOffset() - subtrackModel.timeRange.getOffset();
                                    }

                                    duration = Math.min(duration, currentTimeRange.getDuration() - Math.max(0,subtrackModel.timeRange.getOffset() - currentTimeRange.getOffset()));
                                }

                                int silenceDuration;
                                if (duration >= 0)
                                {
                                    silenceDuration = TimeUtility.framesToMillis(duration);
                                } else {
                                    silenceDuration = 0x7fffffff;
                                }

                                mVideoCompressor.appendSilence(silenceDuration * 1000);
                            }
                            // Recorded even when null, so leaving all subtracks and re-entering
                            // the same one queues it again.
                            currentAudioSubtrack = subtrackModel;
                        }
                    }

                    // Wait for the advanceFrame call to finish the rendering of current frame.
                    while ( mFrameReady && mRunning );

                    // Timing covers post, crop, encode, audio and the render wait.
                    updateAverageFrameTime(startTime);
                }
            }
            else
            {
                // The preference is passed to secondsToFrames, so it is read as seconds; the
                // preview exports that many frames.
                final int frameRate = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration();
                final int frames = TimeUtility.secondsToFrames(frameRate);

                mMainHandler.post(startPreviewRender);
                mFrameReady = true;

                if ( syncCondition != null )
                {
                    syncCondition.block();
                    syncCondition.close();
                }

                // Wait for the startPreviewRender call to finish the rendering of the first frame
                while (mFrameReady && mRunning) ;

                for (int i = 0; i < frames && mRunning; i++)
                {
                    if (mPaused) {
                        if (mPauseCondition != null) {
                            mPauseCondition.block();
                            mPauseCondition.close();
                        }
                    }

                    startTime = System.currentTimeMillis();

                    // The first iteration encodes the capture of the first render; the slot is
                    // then cleared, so later iterations append null unless mFrameBitmapA has been
                    // set again.
                    if ( mFrameBitmapA != null )
                    {
                        mFrameBitmapA = BitmapUtility.crop(mFrameBitmapA, mVideoRect);

                        mVideoCompressor.appendFrame(mFrameBitmapA);

                        mFrameBitmapA = null;
                    }
                    else
                    {
                        mVideoCompressor.appendFrame(null);
                    }

                    if ( i == 0 )
                    {
                        // One block of silence covers the whole preview: 1000000 per second, e.g.
                        // 5 s gives 5000000, the same unit as the full-export path.
                        mVideoCompressor.appendSilence(1000000 * frameRate);
                    }

                    final int index = i;
                    // Progress and label updates touch views, so they are posted to the main
                    // looper with the frame index.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProject.updateCompressionProgress(index);
                            updateTimeLabel.run();
                        }
                    });

                    updateAverageFrameTime(startTime);
                }
            }

            // Main-looper posts run in order, so this runs before the done or cancelled runnable
            // posted below.
            mMainHandler.post(new RenderStateListener(this));

            // Cleanup
            File tempDirectory = ProjectStorageHandler.getTemporaryFile("");
            if (tempDirectory.exists())
            {
                FileUtility.deleteRecursively(tempDirectory);
            }

            // Still running means a loop ended by reaching its end rather than by mRunning being
            // cleared; the cancel runnable deletes the partial file.
            if ( mRunning )
            {
                mMainHandler.post(timeRange == null? fullExportDone : rangeExportDone);
            }
            else
            {
                mMainHandler.post(onExportCancelled);
            }

            mRunning = false;
        }
    }

    public interface IOnCompressionMan2ProjectListener {}

    /**
     * Parses the stored resolution, truncating each value to a whole number before it is stored
     * back as a float, e.g. "1280.5\n720" gives 1280 x 720; a NumberFormatException on either
     * value falls back to 1024 x 768.
     */
    public static MCSize getExportResolution()
    {
        MCSize outputResolution = new MCSize();
        ApplicationPreferences.getInstance();
        // The stored format is "width\nheight".
        String filter = ApplicationPreferences.sharedPreferences.getString("ExportVidResolutionValue", "1024\n768");
        String[] dimensions = filter.split("\n");
        try
        {
            outputResolution.mWidth = (int) Float.parseFloat(dimensions[0]);
            outputResolution.mHeight = (int) Float.parseFloat(dimensions[1]);
        }
        catch (NumberFormatException e)
        {
            // Default Resolution.
            outputResolution.mWidth = 1024.0F;
            outputResolution.mHeight = 768.0F;
        }

        return outputResolution;
    }

    /**
     * Native bitmap configuration and puppet invalidation happen only when the slide has a puppet
     * list; async renderable views are then switched to render on demand.
     */
    public static void prepareSlideForExport() {
        final Slide batchedChapterSlide = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
        List<IGraphicPuppet> graphicPuppetsList = batchedChapterSlide.getPuppets();
        if ( graphicPuppetsList != null ) {
            BitmapUtilsNativeWrapper.configure();
            for ( IGraphicPuppet puppet : graphicPuppetsList ) {
                puppet.invalidate();
            }
        }
        ArrayList<IAsyncRenderableView> asyncViews = PuppetsUtility.collectRenderableViews(PuppetsUtility.getAsyncRenderablePuppets(batchedChapterSlide));
        for ( IAsyncRenderableView renderableView: asyncViews) {
            renderableView.setRenderOnDemand(true);
        }
    }

    /**
     * Views, matrices and the compressor are not set up here; startCompression or resetExport must
     * run before the export thread starts.
     */
    public CompressionService(Project project) {
        mCaptureSize = new MCSize();
        mVideoRect = new RectF();
        mProject = project;
        mSoundMixer = new SoundMixer();
        mPauseCondition = new ConditionVariable();
        //instantiates the screen matrix
        screenMatrix = new EE4AMatrix();
    }

    /**
     * Frames finished so far, counted by updateAverageFrameTime.
     */
    public int frameCount;
    /**
     * Expected total frames of the export, used only for the remaining-time estimate.
     */
    public int totalDuration;

    /**
     * Order matters: computeVideoSize feeds layoutSlideForExport and the compressor, initViews
     * supplies the views and device manager that layout and capture use, and selectCompressor must
     * pick mVideoCompressor before startAppendingFrames.
     */
    @Override
    public void startCompression(MCTimeRange time, String outputName, boolean enableEe2Audio)
    {
        durationSet = false;
        syncCondition = new ConditionVariable();
        mExporting = true;
        mRunning = true;
        averageFrameTime = 0;
        frameCount = 0;
        totalDuration = 0;
        audioEnabled = enableEe2Audio;
        mNeedsRefresh = true;
        bitmapToggle = false;
        mFrameBitmapA = null;
        mFrameBitmapB = null;

        // Generate the output video file path
        if ( outputName != null )
        {
            mOutputPath = createOutputPath(outputName);
        }
        else
        {
            // Without a name, the file is stamped with the local date and time, e.g. EE_Movie_
            // followed by yyyyMMdd_HHmmss.
            final long now = System.currentTimeMillis();
            final Date date = new Date(now);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            mOutputPath = createOutputPath("EE_Movie_" + dateFormat.format(date));
        }

        computeVideoSize();

        selectCompressor();

        // Initialize the working view container.
        initViews();

        // Prepare the capture view items.
        layoutSlideForExport();

        prepareSlideForExport();

        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        long durationInFrames;
        if ( time == null )
        {
            // A whole-project export of a slide with no animation falls back to the preference's
            // seconds converted to frames.
            durationInFrames = ((Project) project).currentSlide.recordingService.getAnimationDuration();
            if ( durationInFrames == 0L )
            {
                durationInFrames = TimeUtility.secondsToFrames(ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration());
            }
        }
        else
        {
            durationInFrames = time.getDuration();
        }

        ApplicationPreferences.getInstance();
        int qualityValue = VideoExportQuality.VideoExportQualityHigh.getValue();
        VideoExportQuality quality = VideoExportQuality.fromInt(ApplicationPreferences.sharedPreferences.getInt("ExportVidQuality", qualityValue));
        MCSize outputResolution = getExportResolution();

        // Bitrate scales with the preference resolution, not the even-rounded mVideoSize.
        final int availablePixels = (int) (outputResolution.mWidth * outputResolution.mHeight);

        int baseBitrate = 0;

        // Medium uses 8 bits per pixel, 786432 * 8 = 6291456 at 1024x768; a quality outside the
        // three leaves the bitrate at 0.
        if (quality == VideoExportQuality.VideoExportQualityLow) {
            float qualityScale = QUALITY_SCALE_FAST;
            baseBitrate = (int) (availablePixels * qualityScale);
        }
        else if (quality == VideoExportQuality.VideoExportQualityMedium) {
            baseBitrate = availablePixels * 8;
        }
        else if (quality == VideoExportQuality.VideoExportQualityHigh) {
            float qualityScale = QUALITY_SCALE_FAST3;
            baseBitrate = (int) (availablePixels * qualityScale);
        }

        // Exactly 30 when the device frame rate is 30; any other value gives 30.3.
        final float actualFps = AnimationDeviceManager.frameRate == 30f ? 30f : 30.3f;

        if ( time == null )
        {
            final int projectDuration = ((Project) ActivityInterfaceProvider.getInstance().getProject()).time.getTimeRange().getDuration();
            // (int) actualFps is 30 either way, so each pending slide adds 30 frames per
            // preference second.
            final int stillFrames = ((Project) ActivityInterfaceProvider.getInstance().getProject()).countPendingSlides() * (int) actualFps;
            // Example: 2 pending slides, 5 s and a project of 1800 frames give 5 * 60 + 1800 =
            // 2100 frames.
            totalDuration = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration() * stillFrames + projectDuration;
        }
        else
        {
            totalDuration = time.getDuration();
        }

        /*
         * If the videoCompressor can't be properly initialized, it falls back to FFmpeg.
         */
        if ( !mVideoCompressor.startAppendingFrames(
                mOutputPath,
                (int)this.mVideoSize.mWidth, (int)this.mVideoSize.mHeight,
                actualFps,
                baseBitrate,
                durationInFrames) )
        {
            // The fallback's own return value is not checked.
            mVideoCompressor = new FFmpegCompressor();
            mVideoCompressor.startAppendingFrames(
                    mOutputPath,
                    (int)this.mVideoSize.mWidth, (int)this.mVideoSize.mHeight,
                    actualFps,
                    baseBitrate,
                    durationInFrames);
        }

        // Go to the first frame
        int startTime = time != null ? time.getOffset() : 0;
        ((Project) ActivityInterfaceProvider.getInstance().getProject()).currentSlide.recordingService.seekFrame(startTime, true, false);
        // Cleared so the first subtrack met in the new export queues its audio.
        currentAudioSubtrack = null;
    }

    public void selectCompressor()
    {
        ApplicationPreferences.getInstance();
        // Hardware encoding is tried unless the preference is set false; checkSupport throws
        // HardwareAccelerationNotSupportedException when the encoder cannot be used.
        if (ApplicationPreferences.sharedPreferences.getBoolean("HardwareAcceleration", true))
        {
            try
            {
                AcceleratedCompressor.checkSupport(AcceleratedCompressor.getEncoderInfo());
                mVideoCompressor = new AcceleratedCompressor();
            }
            catch (HardwareAccelerationNotSupportedException e)
            {
                mVideoCompressor = new FFmpegCompressor();
            }
        }
        else
        {
            mVideoCompressor = new FFmpegCompressor();
        }
    }

    /**
     * Picks a free .mp4 path; collisions extend the name cumulatively, so with clip.mp4 and
     * clip_1.mp4 present the next try is clip_1_2.mp4.
     */
    public String createOutputPath(String basename)
    {
        // Prepare the output file
        File outputDirectory;
        StringBuilder path = new StringBuilder();

        // With SAF enabled, the output goes under local app storage. Otherwise it goes to
        // DCIM/EvneNor_Movies.
        if (SAFUtility.isSafEnabled())
        {
            outputDirectory = ProjectStorageHandler.getLocalStorageFile("EvneNor_Movies");
        }
        else
        {
            outputDirectory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "EvneNor_Movies");
        }
        path.append(outputDirectory);
        path.append(File.separator);

        String outFolder = path.toString();

        File folder = new File(outFolder);
        if (!folder.exists())
        {
            folder.mkdirs();
        }

        File file = new File(outFolder + basename + ".mp4");

        // Check if there is no file with same name, if there is file with same name append new number to next free to the end of the name
        int i = 1;
        while(file.exists())
        {
            basename = basename + ("_" + String.valueOf(i));
            file = new File(outFolder + basename + ".mp4");
            i++;
        }

        final String fullPath = file.getAbsolutePath();

        return fullPath;
    }

    /**
     * Each call starts a new thread; the export state it reads must be prepared first.
     */
    public final void startCompressionThread(boolean isPreviewExport, MCTimeRange range)
    {
        Thread compressionThread = new CompressionThread(isPreviewExport, range);
        compressionThread.start();
    }

    /**
     * The flag is cleared before opening, and the thread closes the condition after waking, so a
     * later pause blocks again.
     */
    public final void resumeRendering()
    {
        mPaused = false;
        if ( this.mPauseCondition != null )
        {
            mPauseCondition.open();
        }
    }

    /**
     * Repeats the view and capture setup of startCompression and seeks to frame 0, but keeps the
     * output path, compressor and counters.
     */
    public final void resetExport()
    {
        mNeedsRefresh = true;
        bitmapToggle = false;
        mFrameBitmapA = null;
        mFrameBitmapB = null;
        mOverlayBitmap = null;

        initViews();
        layoutSlideForExport();

        prepareSlideForExport();

        ((Project) ActivityInterfaceProvider.getInstance().getProject()).currentSlide.recordingService.seekFrame(0L, true, false);
        mRunning = true;
        currentAudioSubtrack = null;
    }

    /**
     * Encoders here get even dimensions: an odd width or height is raised by one, e.g. 1023 x 767
     * becomes 1024 x 768.
     */
    public void computeVideoSize()
    {
        MCSize outputResolution = getExportResolution();
        mVideoSize = new MCSize();
        mVideoSize.mWidth = outputResolution.mWidth;
        mVideoSize.mHeight = outputResolution.mHeight;

        // Make sure that the output resolution is a multiple of 2 and if not make it such
        if ((int)(outputResolution.mWidth)%2 != 0)
        {
            mVideoSize.mWidth = outputResolution.mWidth + 1;
        }

        if ((int)(outputResolution.mHeight)%2 != 0)
        {
            mVideoSize.mHeight = outputResolution.mHeight + 1;
        }
    } // end of computeVideoSize ()

    /**
     * A new frame is captured only when recording is enabled, an insert is in progress or a
     * refresh is pending; otherwise both slots keep their values and the worker thread encodes
     * what is already there.
     */
    public void captureFrame() {
        final boolean needsSlideCapture = needsSlideCapture();
        final boolean needsViewCapture = needsViewCapture();
        // If recording is enabled then capture a new frame.
        Bitmap liveSlide;
        if (needsSlideCapture || needsViewCapture)
        {
            mNeedsRefresh = false;
            liveSlide = AnimationScreenCapture.getInstance().captureScaled(mMainPuppetView, mCaptureSize.mWidth, mCaptureSize.mHeight);

            // The overlay view is captured only when an insert or refresh needs it; otherwise the
            // previous overlay is drawn again over the new slide capture.
            if (needsViewCapture)
            {
                mOverlayBitmap = AnimationScreenCapture.getInstance().captureScaled(mEraserContainer, mCaptureSize.mWidth, mCaptureSize.mHeight);
            }

            if ( mOverlayBitmap != null )
            {
                Canvas canvas = new Canvas(liveSlide);
                canvas.drawBitmap(mOverlayBitmap, 0, 0, null);
            }

            // The new capture goes in the slot the flipped toggle names and the other slot is
            // nulled, so only the newest frame is held.
            bitmapToggle = !bitmapToggle;
            if ( bitmapToggle )
            {
                mFrameBitmapA = liveSlide;
                mFrameBitmapB = null;
            }
            else
            {
                mFrameBitmapB = liveSlide;
                mFrameBitmapA = null;
            }
        }
    }

    /**
     * Clearing mRunning also ends the export loops and spin waits.
     */
    public final void stopCompressor()
    {
        if ( mVideoCompressor != null )
        {
            mVideoCompressor.finish();
        }

        mRunning = false;
        mExporting = false;
    }

    public boolean needsViewCapture() {
        return mAnimationDeviceManager.isInserting() || mNeedsRefresh;
    }

    public boolean needsSlideCapture() {
        return mAnimationDeviceManager.isRecordingEnabled() || mNeedsRefresh;
    }

    //-----------------------------------------------------------------------------
    public final void layoutSlideForExport()
    {
        // screenMatrix undoes the fit of the project screen into the current view size, then
        // applies the fit of that screen into the video size, so puppets map straight into the
        // video frame.
        final float videoWidth = mVideoSize.mWidth;
        final float videoHeight = mVideoSize.mHeight;
        final int projectViewWidth = mMainPuppetView.getWidth();
        final int projectViewHeight = mMainPuppetView.getHeight();

        //calculates the initial slide screen transformation by fitting the maximum size slide screen to the fixed
        //size of the view group. That will keep the screen centered and in the maximal possible size.
        MCSize fitMaxScreenSize = ((Project) ActivityInterfaceProvider.getInstance().getProject()).metadata.mScreenSize;
        screenMatrix = MatrixUtility.toEE4AMatrix(ScreenTransformUtility.fitTransform(fitMaxScreenSize.mWidth, fitMaxScreenSize.mHeight,
                projectViewWidth, projectViewHeight, false));
        screenMatrix = MatrixUtility.invert(screenMatrix);
        //create a fit transformation matrix that will transfer the screen to the new video size
        EE4AMatrix movieFitMatrix = MatrixUtility.toEE4AMatrix(ScreenTransformUtility.fitTransform(fitMaxScreenSize.mWidth, fitMaxScreenSize.mHeight,
                videoWidth, videoHeight, false));
        //apply the movie fit transformation to the full initial transformation
        screenMatrix.postConcat(movieFitMatrix);

        // After this layout the view is the video size, so the capture size matches it and
        // mVideoRect normally spans the whole capture, e.g. 0, 0, 1024, 768.
        mMainPuppetView.layout(0, 0, (int) videoWidth, (int) videoHeight);

        mCaptureSize.mWidth = mMainPuppetView.getWidth();
        mCaptureSize.mHeight = mMainPuppetView.getHeight();

        // Video area centered in the slide view
        mVideoRect.left = (mMainPuppetView.getWidth() - mVideoSize.mWidth) / 2.0f;
        mVideoRect.top = (mMainPuppetView.getHeight() - mVideoSize.mHeight) / 2.0f;
        mVideoRect.right = mVideoRect.left + mVideoSize.mWidth;
        mVideoRect.bottom = mVideoRect.top + mVideoSize.mHeight;
    }

    /**
     * Must run before layoutSlideForExport and any capture, which read mMainPuppetView,
     * mEraserContainer and mAnimationDeviceManager.
     */
    public final void initViews(){
        final IProject project = ActivityInterfaceProvider.getInstance().getProject();
        Project p = (Project) project;
        mAnimationDeviceManager = p.currentSlide.recordingService.getAnimationDeviceManager();
        // warnIf reports a missing dependency without stopping setup.
        DebugExceptionsUtility.warnIf(mAnimationDeviceManager == null, "mAnimationDeviceManager is null");

        mProjectView = p.projectViewGroup;
        DebugExceptionsUtility.warnIf(mProjectView == null, "mProjectView is null");

        mMainPuppetView = p.projectViewGroup.getSlideViewGroup();

        mEraserContainer = ActivityInterfaceProvider.getInstance().findViewById(R.id.eraser_container);

        DebugExceptionsUtility.warnIf(mMainPuppetView == null, "mMainPuppetView is null");
    }
}

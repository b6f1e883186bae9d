package com.evnenor.core.puppets;

import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceCamera;
import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceUndef;
import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceVideo;
import static com.evnenor.core.recording.mcie2.tracktypes.MultimediaState.MultimediaStatePause;
import static com.evnenor.core.recording.mcie2.tracktypes.MultimediaState.MultimediaStatePlaying;
import static com.evnenor.core.recording.mcie2.tracktypes.MultimediaState.MultimediaStateRecording;
import static com.evnenor.core.recording.mcie2.tracktypes.MultimediaState.MultimediaStateSeeking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.collab.CollabUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.MCObject;
import com.evnenor.core.Project;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCVideoAsset;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.nativewrappers.VideoUtilsNativeWrapper;
import com.evnenor.core.puppets.audiopuppet.MultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.conturs.IConvexComposite;
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener;
import com.evnenor.core.puppets.interfaces.ISnapshotsObserver;
import com.evnenor.core.puppets.interfaces.ITransformationCallback;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.CameraProfileQuality;
import callbacks.RunnableCallback;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.videopuppet.IOnVideoPlaybackProgress;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetStateChangedListener;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetPlaybackControl;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetRecordControl;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.puppets.videopuppet.videoobserver.IVideoPlayState;
import com.evnenor.core.puppets.videopuppet.videoobserver.VideoPuppetObservable;
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.services.videoexportservice.BitmapRenderView;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCShadow;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.evnenor.R;
import com.weltaren.whiteboard.sdk.api.multimedia.ExplainPlayer;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.gui.MultimediaPuppetControlView;
import com.evnenor.gui.VideoPuppetCameraControlView;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.gui.puppets.TmpAssetGraphicPuppetView;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;
import com.evnenor.gui.views.observableView.IViewObserver;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.projectstorage.ProjectPathNames;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.FileUtility;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.MediaUtility;
import com.evnenor.utility.PuppetsUtility;

import com.evnenor.core.puppets.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

// This is a particular video (or camera capture) puppet implementation containing only a
// single player instance/camera instance.
public class VideoPuppetSinglePlayer extends GraphicPuppet<IVideoPuppetTrackManager>
        implements IVideoPuppet, IVideoPuppetPlaybackControl, IVideoPuppetRecordControl,
        IVideoPlayState, TextureView.SurfaceTextureListener, ExplainPlayer.OnCompletionListener,
        ExplainPlayer.OnPreparedListener, ExplainPlayer.OnErrorListener, ExplainPlayer.OnInfoListener,
        ExplainPlayer.OnSeekCompleteListener, ExplainPlayer.OnMediaItemTransitionListener {

    /**
     * Path of the video to play. startSource replaces it with the asset source file path when one
     * can be resolved, and toggleRecording points it at the file just recorded;
     * createAssetIfNeeded and applyAssetDuration read it.
     */
    public String videoPath;

    /**
     * Main-thread handler for the debounced seeks posted by setVolume, the deferred pendingUpdate
     * run by prepare, and the delayed snapshot refresh in onPrepared.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set from the asset's canonical id by setThumbnailAsset and createAssetIfNeeded, and replaced
     * by a fresh random UUID when a recording is prepared; that UUID names the output file and
     * later becomes the new asset's id in toggleRecording.
     */
    public String assetUniqueId = null;                    // unique asset id

    /**
     * Player volume in the range 0 to 1 as kept by setProgress; openSurface and onPrepared apply
     * it to each new player, getMap stores it under "Volume", and toggleRecording resets it to 1.
     */
    public float volume = 1;
    /**
     * Playback position in seconds: seekToPosition multiplies it by 1000 for the player,
     * VideoProgressRunnable refreshes it from the player while playing, onPrepared seeks back to
     * it after each preparation, and getMap persists it as "CurrentTime".
     */
    public float currentTime = 0;
    /**
     * Created lazily by setPartialLoad and released by release3; most callers test it for null,
     * but startRecording and onRemoved use it directly and so depend on setPartialLoad having run.
     */
    public MultimediaPuppetWithControlPanel controlPanel = null;
    /**
     * Selects the video or camera path in nearly every method; startSource falls back to Undef
     * when the value is neither, and toggleRecording switches it to video once a recording is
     * saved.
     */
    public MultimediaPuppetSource source = MultimediaPuppetSourceUndef;
    /**
     * Typed copy of trackManager, refreshed by both constructors and by setPartialLoad after a
     * successful startSource; mute and stop call it without a null check.
     */
    public MCVideoPuppetTrackManager trackManager3 = null;

    /**
     * Created by ensureViews(true) for the camera or by restartPlayer for video; its
     * SurfaceTexture feeds both the player and the camera preview. setPlaybackFlags with
     * stopPlayback and release3 detach it and set it to null, after which detach and
     * setVisibilityState cannot reopen a surface.
     */
    public TextureView textureView = null;                 // texture view used for video rendering
    /**
     * Root view of the puppet, also stored as mView; the TextureView is inserted at index 0 so the
     * BitmapRenderView added later stays on top of it.
     */
    public TmpAssetGraphicPuppetView puppetView = null;

    /**
     * Non-null from creation in startSource or openSurface until releasePlayer, which also clears
     * prepared; many methods use null here to choose the backgroundPlayer branch instead.
     */
    public ExplainPlayer player;
    /**
     * Created lazily by openSurface, setRecordingEnabled or onSurfaceTextureAvailable;
     * VideoProgressRunnable reposts itself on it every 10 ms, and showSettings removes every
     * pending callback, which is how the progress loop is stopped.
     */
    public Handler progressHandler = null;
    public IOnVideoPlaybackProgress progressListener = null;
    public VideoPuppetCameraControlView cameraControlView = null;
    /**
     * Raw list of IOnVideoPuppetStateChangedListener entries; addRecordStateListener skips null
     * and duplicate entries, and notifyPlaybackState casts each element, so anything else stored
     * here fails with ClassCastException on the next notification.
     */
    public final LinkedList stateListeners = new LinkedList();

    public boolean looping = false;                 // player looping mode
    public boolean autoPlay = false;
    public boolean seeking = false;                // the player is seeking through the video

    public Camera camera = null;                   // the capturing camera
    public MCSize previewSize = null;             // camera/video output preview size

    public MediaRecorder mediaRecorder = null;    // used for media recording
    public boolean recording = false;              // player is in recording mode
    public File recordFile = null;                 // the output file for recording
    public long recordStartTime = 0;               // recording start time
    /**
     * -1 means no usable camera; other values are compared with CAMERA_FACING_BACK and
     * CAMERA_FACING_FRONT and passed to Camera.open, Camera.getCameraInfo and CamcorderProfile as
     * a camera index.
     */
    public int cameraId = -1;                      // latest used camera id

    public IMultimediaGraphicPuppet.OnReadyListener onReadyListener;

    /**
     * Shows the cached still frame while the TextureView has no live picture; updateSnapshot makes
     * it visible and clearCache hides it once playback renders into the texture.
     */
    public BitmapRenderView bitmapRenderView = null;

    /**
     * Off-screen frame buffer filled by BitmapUtilsNativeWrapper; it is set to null whenever the
     * native file is closed, so ensureSnapshotBitmap builds a fresh one sized to the video on the
     * next use.
     */
    public Bitmap snapshotBitmap = null;
    /**
     * Set by setThumbnail; ensureViews shows it once in the BitmapRenderView and then clears it,
     * while getThumbnail falls back to it when no live or cached bitmap exists.
     */
    public Bitmap placeholderBitmap = null;

    /**
     * Set true by onPrepared for video sources and false by startSource and releasePlayer; it
     * gates seeking, getCurrentPosition reads and the player branch of getState.
     */
    public boolean prepared = false;
    /**
     * Rotation of the video as an affine transform, derived from the rotation stored in the video
     * file; applyTransform applies it to decoded frames and updateAssetSize copies it into the
     * asset.
     */
    public MCAffineTransform transform = null;

    /**
     * Result of the last startSource; when false, onSurfaceTextureAvailable first releases the
     * current source before opening a new one.
     */
    public boolean loaded2 = true;
    /**
     * Copy of the autoPlay flag given to startSource; on a camera surface it decides whether the
     * control panel is shown VISIBLE or INVISIBLE.
     */
    public boolean restoreOnResume = false;
    /**
     * Degrees passed to MediaRecorder.setOrientationHint; configureCameraParams sets it from
     * computeCameraRotation, and updateDisplayOrientation also sets it for a front camera.
     */
    public int orientation = 0;
    /**
     * Shared registry of players: onSurfaceTextureAvailable and toggleRecording add this puppet,
     * and prepare tells every registered player that this one is starting so visible ones pause.
     */
    public final VideoPuppetObservable observable;
    /**
     * Keeps elapsed time, duration and seeking state without a player; its startTime is stamped in
     * whole seconds since the epoch and set to -1 when setPlaybackFlags or onSeekToStart save
     * progress.
     */
    public final BackgroundPlayer backgroundPlayer = new BackgroundPlayer();
    /**
     * Latest delayed seek posted by setVolume; prepare checks whether it is still queued on
     * mainHandler to decide whether to defer pendingUpdate.
     */
    public SeekRunnable seekRunnable = null;
    /**
     * When true, the next preparation starts playback; restartPlayer sets it, and setPartialLoad
     * copies it from backgroundPlayer.isRunning so playback that was running continues once a
     * surface arrives.
     */
    public boolean resumeOnSurface = false;
    // when false, a prepared player is not started unless it resumes on surface
    public boolean firstFrameShown = true;

    /**
     * Builds a puppet without a context, so no views, transform or progress listener exist yet,
     * and the track manager is not registered as a state listener until setPartialLoad runs a
     * successful startSource.
     */
    public VideoPuppetSinglePlayer(VideoPuppetObservable observable)
    {
        super(null);

        setType("MCVideoPuppet");

        // the control panel is initialized after the view is attached and the surface is available
        this.controlPanel = null;

        // The cast relies on trackManager being the MCVideoPuppetTrackManager that
        // initTrackManager creates.
        this.trackManager3 = (MCVideoPuppetTrackManager) this.trackManager;
        this.observable = observable;
    }


    /**
     * Builds a puppet for a given video path or camera source; the track manager is registered as
     * a playback state listener right away, and for a video source the transform is taken from the
     * rotation stored in the file.
     */
    public VideoPuppetSinglePlayer(Context context, String videoPath,
                                   MultimediaPuppetSource source, VideoPuppetObservable observable)
    {
        super(context);

        setType("MCVideoPuppet");
        this.videoPath = videoPath;
        this.source = source;

        // the track manager listens to the playback state of this puppet
        addRecordStateListener((MCVideoPuppetTrackManager) this.trackManager);

        this.trackManager3 = (MCVideoPuppetTrackManager) this.trackManager;

        // the control panel is initialized after the view is attached and the surface is available
        this.controlPanel = null;

        // controlPanel is null at this point, so getVideoView returns null and progressListener
        // stays null until setControlView supplies one.
        this.progressListener = (IOnVideoPlaybackProgress) getVideoView();
        this.transform = new MCAffineTransform();
        this.observable = observable;

        // Only a video file has a stored rotation; a camera source keeps the identity transform
        // created just above.
        if (source == MultimediaPuppetSourceVideo && this.videoPath != null) {
            float allRotation = MediaUtility.getVideoRotation(this.videoPath);
            EE4AMatrix matrix = new EE4AMatrix();
            matrix.setRotate(allRotation);
            this.transform = MatrixUtility.toAffineTransform(matrix);
        }
    }

    /** Start playback from current point, recreating the texture view if the player is not prepared
     *
     * @param instance the puppet to restart
     */
    public static void restartPlayer(final VideoPuppetSinglePlayer instance) {
        // Set first so that the onPrepared reached through the new surface, or a later surface
        // callback, starts playback instead of only showing a frame.
        instance.resumeOnSurface = true;
        // Without a prepared player everything is released and a new TextureView is inserted at
        // index 0 below the cached frame view; registering this puppet as its listener makes
        // onSurfaceTextureAvailable open and prepare a player once the surface exists.
        if (!instance.prepared) {
            instance.release();

            if (instance.textureView != null) {
                instance.puppetView.removeView(instance.textureView);
            }

            instance.textureView = new TextureView(instance.mContext);
            instance.puppetView.addView(instance.textureView, 0);
            instance.textureView.layout(instance.puppetView.getLeft(),
                    instance.puppetView.getTop(),
                    instance.puppetView.getRight(),
                    instance.puppetView.getBottom());
            // create and set new surface texture listener
            instance.textureView.setSurfaceTextureListener(instance);
        } else {
            // With a prepared player, stopPlayback restarts the progress loop, the player starts,
            // and clearCache hides the cached frame and closes the native decoder now that the
            // texture shows live frames.
            instance.stopPlayback();
            instance.player.start();
            instance.clearCache();
        }

        // Restarts the background clock in whole seconds so getElapsed stays in step when the
        // player is later released.
        instance.backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;

        if (instance.stateListeners != null) {
            instance.notifyPlaybackState(MultimediaStatePlaying);
        }
    }

    /**
     * This method returns maximal camera preview best fits desired size parameter
     *
     * @param width  camera preview desired width
     * @param height camera preview desired height
     */
    public static MCSize chooseBestPreviewSize(Camera.Parameters params, final int width, final int height) {
        // Returns the desired size if the camera supports it exactly, otherwise the supported size
        // with the closest aspect ratio that fits within the desired bounds. Example: desired
        // 1280x720 (ratio 1.778) with supported 1920x1080, 960x540 and 640x480: 1920x1080 is too
        // large, 960x540 has ratio difference 0 and wins, 640x480 (difference 0.444) does not beat
        // it, so 960x540 is returned.
        float desiredWidth = width;
        float desiredHeight = height;
        float desiredRatio = desiredWidth / desiredHeight;
        MCSize pictureSize = new MCSize(desiredWidth, desiredHeight);

        // retrieve supported preview sizes
        List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();

        if (supportedPreviewSizes != null && !supportedPreviewSizes.isEmpty()) {

            // an exact match wins
            for (Camera.Size size : supportedPreviewSizes) {
                // An exact match returns the desired-size object, which holds the same dimensions
                // as the matching camera size.
                if (size.width == width && size.height == height) {
                    return pictureSize;
                }
            }

            // otherwise pick the closest ratio not exceeding the desired size
            float currentRatioDiff = Float.MAX_VALUE;
            // currentRatioDiff starts at Float.MAX_VALUE so the first fitting size is taken; if no
            // size fits within the desired bounds, the desired size itself is returned.
            for (Camera.Size size : supportedPreviewSizes) {
                float ratioDiff = (float) size.width / size.height - desiredRatio;
                if ((Math.abs(ratioDiff) < currentRatioDiff) &&
                        (size.width <= width && size.height <= height)) {
                    currentRatioDiff = Math.abs(ratioDiff);
                    pictureSize = new MCSize(size.width, size.height);
                }
            }
        }

        // A ratio mismatch beyond the 0.2 tolerance is logged and a dialog is shown on the UI
        // thread, but the chosen size is still returned. Example: desired 1280x720 (1.778) against
        // a chosen 640x480 (1.333).
        if (!MathUtility.isCloseTo(desiredRatio, pictureSize.mWidth / pictureSize.mHeight, 0.2f)) {
            Exception e = new Exception("Camera size: " + new MCSize(desiredWidth, desiredHeight) + " has different ratio than preview: " + pictureSize);
            CrashlyticsUtility.logException(e);
            DialogFactory.showResourceOnUiThread(R.string.videopuppet_preview_size_different_than_camera_size);
        }

        return pictureSize;
    }

    /**
     * Open camera, returns null if it cannot be opened.
     */
    public static Camera openCamera(int cameraId) {
        // Camera.open throws RuntimeException when the camera is unavailable or in use; that is
        // caught so callers get null and test for it.
        Camera returnCamera = null;
        try {
            returnCamera = Camera.open(cameraId);
        } catch (RuntimeException re) {
            re.getMessage();
        }

        return returnCamera;
    }

    /**
     * Maps the display's Surface rotation constant to 0, 90, 180 or 270 degrees; it needs the
     * activity from ActivityInterfaceProvider to be available.
     */
    public static int getDisplayRotationDegrees() {
        int degrees = 0;
        final int rotation = ActivityInterfaceProvider.getInstance().getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }

    /**
     * Places recordings in the project's video directory under the base storage directory, e.g. id
     * "abc" gives <baseDir>/<videoDir>/abc.mp4.
     */
    public static String getRecordingFilePath(final String uniqueId) {
        final String fileName = uniqueId + ".mp4";
        return new File(new File(ProjectStorageHandler.getBaseDir(), ProjectPathNames.Companion.getVideoDir()), fileName).getAbsolutePath();
    }

    @Override
    public void pause2() {
        // Stops the recorder without resetting or releasing it; MediaRecorder.stop throws
        // IllegalStateException when not recording, which is ignored here, and releaseRecorder
        // does the full cleanup.
        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.stop();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void setPlaybackFlags(boolean saveProgress, boolean stopPlayback)
    {
        // With saveProgress, the background clock's elapsed time is frozen and its startTime
        // cleared, which also happens when there is no player at all.
        if (saveProgress) {
            backgroundPlayer.elapsed = backgroundPlayer.getElapsed();
            backgroundPlayer.startTime = -1L;
        }

        if (player == null) {
            return;
        }

        try {
            // Elapsed is overwritten with the player position in seconds, or -1 when the player is
            // not prepared.
            backgroundPlayer.elapsed = getRemainingTime();

            // The snapshot must be taken while the player still plays: updateSnapshot grabs the
            // live TextureView frame only when isPlaying is true, and after the pause it would
            // fall back to decoding the frame natively.
            if (stopPlayback) {
                updateSnapshot(true);
            }

            if (player.isPlaying()) {
                player.pause();
            }

            // release frees player, recorder and camera; its hideControls call finds no player any
            // more, so it does not re-enter this method.
            if (stopPlayback) {
                release();
            }

            // Clears the progress loop so the slider stops moving before the pause state and the
            // final position are reported.
            showSettings();

            if (stateListeners != null)
            {
                notifyPlaybackState(MultimediaStatePause);
            }

            if (progressListener != null)
            {
                progressListener.onProgress(getRemainingTime());
            }

            // The TextureView is removed only after release, so the player and camera no longer
            // render into it; puppetView must be non-null here.
            if (stopPlayback) {
                puppetView.removeView(textureView);
                textureView = null;
            }
        } catch (IllegalStateException ignore) {
            ignore.getMessage();
        }
    }

    /**
     * Applies the video transform to the bitmap and scales it down by half.
     */
    public Bitmap applyTransform(Bitmap bitmap) {
        // Rotates the frame by the video transform when it is not the identity and then scales it
        // to half size, matching the half-size grab that updateSnapshot takes from the
        // TextureView. When toMatrix returns null the bitmap is returned unchanged and unscaled.
        EE4AMatrix matrix = MatrixUtility.toMatrix(transform);
        if (matrix != null) {
            if (!matrix.isIdentity()) {
                bitmap = BitmapUtility.transformBitmap(bitmap, matrix);
            }
            matrix = new EE4AMatrix();
            matrix.postScale(0.5f, 0.5f);
            bitmap = BitmapUtility.transformBitmap(bitmap, matrix);
        }
        return bitmap;
    }

    @Override
    public MCAutoRotation getAutoRotation() {
        return mAutoRotation;
    }

    @Override
    public void setSelectable(boolean selectable) {
        // nothing to do
    }

    @Override
    public void setOnReadyListener(IMultimediaGraphicPuppet.OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    /**
     * Copies duration, pixel size and transform into the asset; in portrait the width and height
     * are swapped, so a 1920x1080 video is stored as 1080x1920.
     */
    public void updateAssetSize() {
        if (imageAsset != null) {
            ((MCVideoAsset) imageAsset).duration = getVolume();
            if (DeviceUtility.isLandscape()) {
                ((MCVideoAsset) imageAsset).size = new MCSize(getVideoWidth(), getVideoHeight());
            } else {
                ((MCVideoAsset) imageAsset).size = new MCSize(getVideoHeight(), getVideoWidth());
            }

            ((MCVideoAsset) imageAsset).transform = transform;
        }
    }

    @Override
    public View getVideoView() {
        return this.controlPanel != null ? this.controlPanel.panelView : null;
    }

    @Override
    public float getVolume() {
        // The returned value comes from backgroundPlayer.duration, which applyAssetDuration fills
        // from the asset or the file.
        if (this.player != null) {
            try {
                if (this.prepared) {
                    this.player.getDuration();
                }
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }

        return backgroundPlayer.duration;
    }

    @Override
    public void startRecording()
    {
        // Fits the puppet's current size to the screen, applies it through updateMatrix and shows
        // the panel; controlPanel must already exist.
        EE4AMatrix matrix = PuppetsUtility.computeFitMatrixForScreen(this.mSize.mWidth, this.mSize.mHeight, 1.0f);
        updateMatrix(matrix);
        this.controlPanel.showPanel();
    }

    @Override
    public void prepare()
    {
        // Every registered player is told this puppet is starting; in onPlayStateChanged the other
        // visible ones pause with progress saved and release their players.
        for (IVideoPlayState observer : (ArrayList<IVideoPlayState>) this.observable.players) {
            observer.onPlayStateChanged(this, true);
        }

        // While a seek from setVolume is still queued, pendingUpdate is pushed back by 750 ms,
        // replacing any earlier deferred run; otherwise it seeks right away.
        if (this.mainHandler.hasCallbacks(this.seekRunnable)) {
            this.mainHandler.removeCallbacks(this.pendingUpdate);
            this.mainHandler.postDelayed(this.pendingUpdate, 750);
        } else {
            this.pendingUpdate.run();
        }
    }

    @Override
    public void setCameraView(VideoPuppetCameraControlView cameraView) {
        this.cameraControlView = cameraView;
    }

    @Override
    public MCAsset getMainAsset() {
        return this.thumbnail;
    }

    @Override
    public void play() {
        // Acts on the camera path only: isReady3 must be true, a camera id must be chosen and the
        // camera must be open.
        if (isReady3() && this.cameraId != -1 && this.camera != null)
        {
            updatePreviewSize();
            // The preview size is stored landscape, longer side first; e.g. an mSize of 720x1280
            // gives previewSize 1280x720.
            float width = Math.max(this.mSize.mWidth, this.mSize.mHeight);
            float height = Math.min(this.mSize.mWidth, this.mSize.mHeight);
            this.previewSize = new MCSize(width, height);
            // this updates the size of the puppet custom view
            this.puppetView.setSize((int) this.mSize.mWidth, (int) this.mSize.mHeight);
            startRecording();

            updateDisplayOrientation();

            // configureCameraParams recomputes orientation after updateDisplayOrientation, so the
            // hint given to an existing recorder uses that value.
            this.configureCameraParams();

            if (this.mediaRecorder != null)
            {
                this.mediaRecorder.setOrientationHint(this.orientation);
            }
        }
    }

    @Override
    public void setEraserFlags(PwbEraserFlags eraserFlags) {
        this.mEraserFlags = eraserFlags;
    }

    @Override
    public Bitmap getBitmap2() {
        // create a bitmap from video puppet if it is possible
        if (textureView != null) {
            // The live TextureView wins; otherwise the cached frame view is drawn into a new
            // ARGB_8888 bitmap of its size, and null is returned when neither has a usable
            // picture.
            return textureView.getBitmap();
        } else if (bitmapRenderView != null && bitmapRenderView.getWidth() > 0 && bitmapRenderView.getHeight() > 0) {
            Bitmap returnBitmap = Bitmap.createBitmap(bitmapRenderView.getWidth(), bitmapRenderView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(returnBitmap);
            bitmapRenderView.draw(bitmapCanvas);
            return returnBitmap;
        }

        return null;
    }

    /**
     * The player has finished a seek: the seeking state is cleared as resetPlayback does.
     */
    @Override
    public void onSeekComplete(ExplainPlayer explainPlayer) {
        resetPlayback();
    }

    @Override
    public void resetPlayback()
    {
        // Clears both seeking flags; listeners hear the state recomputed by getState only while a
        // player exists.
        backgroundPlayer.seeking = false;

        if (player != null) {
            seeking = false;

            MultimediaState state = this.getState();
            if (stateListeners != null)
            {
                notifyPlaybackState(state);
            }
        }
    }

    @Override
    public boolean updateFromSlide(SlideViewGroup slide) {
        // Refreshes mSize from the camera preview, then lays the texture and the root view out at
        // that size; the layout is skipped without a TextureView.
        this.updatePreviewSize();

        if (this.mView != null) {
            if (this.textureView != null) {
                this.textureView.layout(0, 0, (int) this.mSize.mWidth, (int) this.mSize.mHeight);
                this.mView.layout(0, 0, (int) this.mSize.mWidth, (int) this.mSize.mHeight);
            }
        }

        return true;
    }

    @Override
    public void onMediaItemTransition(int mediaItemTransitionReason) {
    }

    @Override
    public void setRotationEnabled(boolean rotationEnabled) {
        super.setRotationEnabled(rotationEnabled);
        // puppetView.onLongPressed is called only when an image asset is set.
        boolean localOrCollaborationInSession = imageAsset != null;
        if (localOrCollaborationInSession && puppetView != null) {
            this.puppetView.onLongPressed();
        }
    }

    @Override
    public void resetTransform() {
        this.mTransformationCallback = null;
    }

    @Override
    public void setLayerIndex(int index) {
        super.setLayerIndex(index);
        if (puppetView != null) {
            // An index of -1 triggers onDragStarted on the view, any other index onResized.
            if (index != -1) {
                puppetView.onResized();
            } else {
                puppetView.onDragStarted();
            }
        }
    }

    @Override
    public void showControls() {
        if (this.controlPanel != null) {
            this.controlPanel.showPanel();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // The flag is kept even without a player, so openSurface and onPrepared apply it to the
        // next player; a player in the wrong state throws IllegalStateException, which is ignored.
        if (this.player != null) {
            try {
                this.player.setLooping(looping);
                this.player.isLooping();
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
        this.looping = looping;
    }

    // switches between the back and the front camera
    @Override
    public void stopRecording() {
        // Runs only while not recording and with a camera open; it closes the current camera and
        // opens the other one, back becoming front and anything else becoming back.
        if (!recording && this.camera != null)
        {
            releaseCamera();

            if (camera != null) {
                try {
                    this.camera.unlock();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String optimalPreviewSize = null;

            // Each facing has its own stored preview resolution in the preferences, read back here
            // in "WxH" form.
            if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                this.camera = VideoPuppetSinglePlayer.openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                optimalPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
            } else {
                this.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                this.camera = VideoPuppetSinglePlayer.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                optimalPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
            }

            if (this.camera != null) {
                this.camera.lock();
            }

            // Persisting the id lets selectCameraSource reopen the same camera next time.
            ApplicationPreferences.getInstance().editor.putInt("LastUsedCamera", this.cameraId).commit();

            // leave the camera only if it was open
            if (this.camera != null) {
                VideoPuppetSinglePlayer.this.updateDisplayOrientation();
                try {
                    // parsePreviewSize sets previewSize first, since updateAssetSize and
                    // updatePreviewSize fall back to it through getVideoWidth and getVideoHeight
                    // while no player exists.
                    this.parsePreviewSize(optimalPreviewSize);

                    this.updateAssetSize();

                    // this updates the size of layout including
                    // here video view and its parent
                    this.puppetView.setSize((int) this.mSize.mWidth, (int) this.mSize.mHeight);
                    this.bitmapRenderView.layout(0, 0, (int) this.mSize.mWidth, (int) this.mSize.mHeight);

                    configureCameraParams();
                    // The preview restarts on the existing TextureView's surface; any failure in
                    // this block releases the new camera.
                    this.camera.setPreviewTexture(this.textureView.getSurfaceTexture());
                    this.camera.startPreview();
                } catch (Exception e) {
                    this.releaseCamera();
                    e.getMessage();
                }
            } else {
                // A failed open leaves cameraId at -1, which play and isMuted treat as no camera.
                this.cameraId = -1;
            }
        }
    }

    @Override
    public void initTrackManager() {
        this.trackManager = new MCVideoPuppetTrackManager(this);
    }

    @Override
    public void hideControls() {
        // An active recording is finished through toggleRecording; a playing video is paused and
        // released, and progress is saved only outside a collaboration session.
        if (this.recording) {

            this.toggleRecording();

        } else if (this.player != null && this.player.isPlaying()) {

            setPlaybackFlags(CollabUtility.getCollaborationController() == null, true);
        }
    }

    @Override
    public int getIntHeight() {
        return this.getHeight();
    }

    @Override
    public void setShadow(MCShadow shadow) {
        this.mShadow = shadow;
    }

    @Override
    public void seekToStart() {
        // Marks seeking on the background clock in every case, but listeners are notified and the
        // player flag set only when a player exists.
        backgroundPlayer.seeking = true;

        if (player != null) {
            if (stateListeners != null) {
                notifyPlaybackState(MultimediaStateSeeking);
            }

            seeking = true;
        }
    }

    @Override
    public Visibility getVisibility() {
        return this.mVisibility;
    }

    @Override
    public int getIntWidth() {
        return this.getWidth();
    }

    @Override
    public void invalidate() {
        // Refreshes the frame while keeping the native decoder open, unlike the calls that pass
        // true.
        updateSnapshot(false);
    }

    @Override
    public boolean isEditable() {
        return this.mLoaded;
    }

    @Override
    public boolean isPlaying2() {
        // Camera sources report false; for video, the next frame is decoded into snapshotBitmap,
        // transformed and shown, and the result tells whether a snapshot bitmap exists.
        if (this.source == MultimediaPuppetSourceCamera) {
            return false;
        } else {
            ensureSnapshotBitmap();

            BitmapUtilsNativeWrapper.getNextBitmap(this.snapshotBitmap, this.getCanonicalUniqueID());

            // and display the current frame
            Bitmap bitmap = applyTransform(snapshotBitmap);
            if (bitmapRenderView != null) {
                bitmapRenderView.setImageBitmap(bitmap);
                bitmapRenderView.invalidate();
            }

            return snapshotBitmap != null;
        }
    }

    @Override
    public void setMainAsset(MCAsset asset) {
        this.thumbnail = asset;
    }

    @Override
    public void addSnapshotObserver(ISnapshotsObserver observer) {
        this.mSnapshotsObserver = observer;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isMuted() {
        return isReady3() && cameraId != -1;
    }

    @Override
    public void setThumbnail(Bitmap snapshot) {
        this.placeholderBitmap = snapshot;
    }

    @Override
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void release5() {
        // Triggers one autofocus cycle on an open camera with a callback that does nothing; errors
        // from the camera are printed.
        if (this.camera != null && this.source == MultimediaPuppetSourceCamera) {
            try {
                this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                    }
                });
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public EE4AMatrix getVideoMatrix() {
        return MatrixUtility.toMatrix(this.transform);
    }

    @Override
    public void applyMatrixToView(EE4AMatrix matrix) {

        // apply transformation directly to the view
        super.applyMatrixToView(matrix);
        // The same matrix is mirrored onto puppetView so the custom view follows the base class
        // transform.
        if (this.puppetView != null) {
            this.puppetView.setTransform(matrix.getMatrix());
        }
    }

    @Override
    public void setEditable(boolean editable) {
        this.mDragACopyEnabled = editable;
    }

    @Override
    public float getAlpha() {
        return mView.getTranslationX();
    }

    @Override
    public void translateTo(double x, double y) {
        // not used
    }

    public void createAssetIfNeeded(String _fileUniqueGUID) {
        // Creates an asset only once; the name is the file name without its extension and the
        // duration comes from the file.
        if (imageAsset == null) {
            // create a new media asset from the video file
            File videoFile = new File(this.videoPath);
            String fileNameWithExtension = videoFile.getName();
            String fileName = FileUtility.stripExtension(fileNameWithExtension);
            String extension = FileUtility.getExtension(fileNameWithExtension);

            float duration = MediaUtility.getDuration(videoPath);


            // Only video files are measured; other sources produce a 0x0 asset size.
            MCSize assetSize = new MCSize();
            if (source == MultimediaPuppetSourceVideo) {
                String path = this.videoPath;
                int width = VideoUtilsNativeWrapper.getVideoWidth(path);
                int height = VideoUtilsNativeWrapper.getVideoHeight(path);
                assetSize = new MCSize(width, height);
            }

            MCAsset asset = new MCVideoAsset(fileName, extension, duration, (int) assetSize.mWidth, (int) assetSize.mHeight, transform);
            // setThumbnailAsset stores the asset, its id and the duration that backgroundPlayer
            // reports.
            setThumbnailAsset(asset);

            // A given id, such as the recording UUID from toggleRecording, replaces the generated
            // one so the asset matches the recorded file name.
            if (_fileUniqueGUID != null) {
                this.imageAsset.setUniqueID(_fileUniqueGUID);
            }

            this.assetUniqueId = this.imageAsset.getCanonicalUniqueID();
            // The cast requires the current project to be a Project; the asset is registered
            // there.
            IProject project = ActivityInterfaceProvider.getInstance().getProject();
            ((Project) project).addAsset(this.imageAsset);
        }
    }

    @Override
    public int getIndex() {
        return this.mCurrentSnapshotIndex;
    }

    @Override
    public boolean isVisible() {
        return mInteractive;
    }

    @Override
    public Bitmap getThumbnail() {
        // Camera and undefined sources have no thumbnail.
        if (this.source != MultimediaPuppetSourceVideo) {
            return null;
        }

        Bitmap cacheBitmap = this.getBitmap2();
        return cacheBitmap != null ? cacheBitmap : this.placeholderBitmap;
    }

    @Override
    public PwbEraserFlags getEraserFlags() {
        return mEraserFlags;
    }


    /**
     * Creates a new bitmap when needed, taking care of video size
     */
    public void ensureSnapshotBitmap()
    {
        // create off-screen bitmap
        if (this.snapshotBitmap == null) {
            // retrieve video frame bitmap
            int videoWidth = BitmapUtilsNativeWrapper.getWidth(this.getCanonicalUniqueID());
            // When the native decoder reports a 0 dimension, the puppet's own size is used
            // instead; e.g. native 0x0 with a 640x360 puppet gives a 640x360 buffer, and if that
            // is not positive either the buffer stays null.
            int videoHeight = BitmapUtilsNativeWrapper.getHeight(this.getCanonicalUniqueID());
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = super.getWidth();
                videoHeight = super.getHeight();
            }

            // sanitize width and height
            if (videoWidth > 0 && videoHeight > 0) {
                this.snapshotBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            }
        }
    }

    public void ensureViews(boolean includeTexture) {
        // With both views present, only the TextureView is detached and nothing is rebuilt,
        // whatever includeTexture says; otherwise a new root view is built, without reusing an
        // existing root view.
        if (this.puppetView != null && this.textureView != null) {
            this.puppetView.removeView(textureView);
        } else {
            // The second argument is true when an image asset exists or a collaboration session is
            // active.
            this.puppetView =
                    new TmpAssetGraphicPuppetView(this.mContext, !this.isReady3() || !(CollabUtility.getCollaborationController() == null));

            this.puppetView.setPuppet(this);
            if (includeTexture) {
                this.textureView = new TextureView(this.mContext);
                this.puppetView.addView(this.textureView, 0);
            }
            this.mView = this.puppetView;
            // set gray background as a default
            this.mView.setBackgroundColor(0xFFAAAAAA);
        }

        // The cached frame view is created once, pivoted at its top-left corner and laid out at
        // the root view's current size.
        if (this.bitmapRenderView == null) {
            this.bitmapRenderView = new BitmapRenderView(this.mContext);
            this.bitmapRenderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.bitmapRenderView.setPivotX(0);
            this.bitmapRenderView.setPivotY(0);
            this.bitmapRenderView.layout(0, 0, this.mView.getWidth(), this.mView.getHeight());

            ((ViewGroup) this.mView).addView(this.bitmapRenderView);

            // A placeholder is shown once and then dropped; without one the view stays invisible
            // until updateSnapshot shows it.
            if (this.placeholderBitmap != null) {
                if (this.bitmapRenderView != null) {
                    this.bitmapRenderView.setImageBitmap(this.placeholderBitmap);
                    this.bitmapRenderView.invalidate();
                }
                this.placeholderBitmap = null;
            } else {
                this.bitmapRenderView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public MultimediaPuppetSource getSource() {
        return source;
    }

    @Override
    public List getChildren2() {
        return mSnapshots;
    }


    @Override
    public boolean isReady() {
        return this.prepared;
    }

    @Override
    public EraserSnapshotObject getEraserSnapshot() {
        return getSnapshotAt2(mCurrentSnapshotIndex);
    }

    @Override
    public boolean isAnimating() {
        return mDragACopyEnabled;
    }

    @Override
    public void setPartialLoad(boolean isPartial) {
        super.setPartialLoad(isPartial);

        // Sources are set up only while there is no TextureView yet.
        if (this.textureView == null) {
            // prepare the media player for playback
            boolean noSource = !isReady3();
            final String path = getName2();

            // With an image asset present the video path is taken; without one the puppet becomes
            // a camera puppet with the identity transform.
            if (noSource) {
                this.source = MultimediaPuppetSourceVideo;
                // The asset's transform is used first and then replaced by the rotation read from
                // the file when a path can be resolved.
                this.transform = this.imageAsset instanceof MCVideoAsset ? ((MCVideoAsset) this.imageAsset).transform : new MCAffineTransform();

                if (path != null) {
                    float allRotation = MediaUtility.getVideoRotation(path);
                    EE4AMatrix matrix = new EE4AMatrix();
                    matrix.setRotate(allRotation);
                    this.transform = MatrixUtility.toAffineTransform(matrix);
                }
            } else {
                this.transform = new MCAffineTransform();
                this.source = MultimediaPuppetSourceCamera;
            }

            // returns true if video can be loaded/captured with the current settings
            boolean ret = this.startSource(this.autoPlay);
            // On success the track manager is registered for state changes (a repeat registration
            // is skipped) and loaded2 records the outcome.
            if (ret) {
                this.addRecordStateListener((MCVideoPuppetTrackManager) this.trackManager);
                this.trackManager3 = (MCVideoPuppetTrackManager) this.trackManager;
                this.loaded2 = true;

            } else {
                this.loaded2 = false;
            }
        }

        // The control panel is built once; if it has no view yet, showControlPanel builds one and
        // the play button follows the root view's visibility.
        if (this.controlPanel == null) {

            this.controlPanel = new MultimediaPuppetWithControlPanel(this);
            if (this.controlPanel.panelView == null) {
                this.controlPanel.showControlPanel(this.source, true);
                int visibility = this.mView.getVisibility();
                if (controlPanel != null && controlPanel.playButton != null) {
                    controlPanel.playButton.setVisibility(visibility);
                }
            }

            // update the snapshot view only if the view is not shown yet
            if (this.bitmapRenderView == null || this.bitmapRenderView.getVisibility() != View.VISIBLE)
            {
                this.updateSnapshot(true);
            }
        }

        // Playback that was running on the background clock resumes once a surface arrives and the
        // player is prepared.
        this.resumeOnSurface = this.backgroundPlayer.isRunning();
    }

    @Override
    public void setRotation(float rotation) {
        throw new NullPointerException();
    }

    public int computeCameraRotation() {
        // Returns the rotation for the camera's Camera.Parameters.setRotation, from the sensor
        // orientation, the display rotation and the screen's orientation.
        int currentRotation = getDisplayRotationDegrees();

        // Integer division rounds to the nearest multiple of 90; with the values 0, 90, 180 or 270
        // from getDisplayRotationDegrees the value is unchanged, e.g. (90 + 45) / 90 * 90 = 90.
        currentRotation = ((currentRotation + 45) / 90 * 90 );

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int newRotation;

        // Front cameras subtract the display rotation, back cameras add it. Example: a back camera
        // with orientation 90 on a display at 90 gives (90 + 90) % 360 = 180.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            newRotation = (info.orientation - currentRotation + 360) % 360;
        }
        else
        {
            newRotation = (info.orientation + currentRotation) % 360;
        }

        // With the display at 90 or 270, 180 degrees are added; continuing the example, 180
        // becomes 0, while a display at 0 keeps the sensor value 90.
        if (DeviceUtility.isLandscape())
        {
            if (currentRotation != 0 && currentRotation != 180)
            {
                newRotation += 180;
                newRotation %= 360;
            }
        }
        else
        {
            if (currentRotation == 90 || currentRotation == 270)
            {
                newRotation += 180;
                newRotation %= 360;
            }
        }

        return newRotation;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void addSlideListener(IOnGraphicPuppet2SlideListener sl2) {
        mSlideListener = sl2;
    }

    @Override
    public EraserSnapshotObject getCurrentSnapshot() {
        return getSnapshotAt(mCurrentSnapshotIndex);
    }

    @Override
    public void updateLayout() {

    }

    @Override
    public float getCurrentTime() {
        return volume;
    }

    @Override
    public ITrackManager getTrackManager() {
        return trackManager;
    }

    @Override
    public float getScale() {
        return mView.getRotation();
    }

    @Override
    public void setVisibility(Visibility visibility) {
        this.mVisibility = visibility;
    }

    @Override
    public void setPreviewView(VideoPuppetCameraControlView previewView) {
        this.stateListeners.remove(previewView);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();

        // controlPanel must be non-null here; afterwards the progress listener is moved to the
        // current time.
        this.controlPanel.togglePanelVisibility();
        if (this.progressListener != null) {
            this.progressListener.onSeek(this.currentTime);
        }
    }

    /**
     * Player dimensions win, then the preview size, then 0; camera preview sizes are stored
     * landscape.
     */
    public int getVideoHeight() {
        int result = 0;
        if (this.player != null) {
            result = this.player.getVideoHeight();
        } else if (this.previewSize != null) {
            result = (int) this.previewSize.mHeight;
        }
        return result;
    }

    @Override
    public void release3() {
        // After the sources are released, views, bitmaps and the ready listener are dropped, so
        // the puppet needs ensureViews again before any view work.
        super.release3();
        this.release();

        this.snapshotBitmap = null;
        this.bitmapRenderView = null;
        this.placeholderBitmap = null;
        this.textureView = null;
        this.puppetView = null;
        this.onReadyListener = null;

        if (this.controlPanel != null) {
            this.controlPanel.release();
            this.controlPanel = null;
        }
    }

    @Override
    public void clearCache() {
        // Only while a video plays: the live texture takes over, so the cached view is hidden and
        // the native decoder closed; the next updateSnapshot reopens it through prepareFile.
        // bitmapRenderView must be non-null.
        if (this.source != MultimediaPuppetSourceCamera)
        {
            if (isPlaying()) {
                // the frame is rendered in the texture view, hide the cached bitmap
                bitmapRenderView.setVisibility(View.INVISIBLE);

                // destroy render cache as it is no more needed
                BitmapUtilsNativeWrapper.closeFile(this.getCanonicalUniqueID());
                snapshotBitmap = null;
            }
        }
    }

    public int getVideoWidth() {
        int result = 0;
        if (this.player != null) {
            result = this.player.getVideoWidth();
        } else if (this.previewSize != null) {
            result = (int) this.previewSize.mWidth;
        }
        return result;
    }

    @Override
    public MCAsset getThumbnailAsset() {
        return this.imageAsset;
    }

    // Start the appropriate source (video file or camera)
    public boolean startSource(boolean autoPlay) {
        // Returns true when a player got its data source or a camera was opened; the autoPlay flag
        // is kept in restoreOnResume for the camera surface callback.
        boolean success = false;
        this.restoreOnResume = autoPlay;
        if (this.source.equals(MultimediaPuppetSourceVideo)) {

            // Video gets the views without a TextureView; restartPlayer adds one later, and its
            // surface callback opens the player.
            this.ensureViews(false);
            this.prepared = false;
            // A new player starts unprepared, and the background clock is aligned with currentTime
            // before anything can play.
            this.player = new ExplainPlayer(AppVersionUtility.getVersionName());
            this.backgroundPlayer.setElapsed(this.currentTime);

            // create the asset from the recorded video if any
            if (this.imageAsset == null && this.videoPath != null)
            {
                this.createAssetIfNeeded(null);
            }

            // If the recorded file exists at videoPath but the asset's source file does not, it is
            // copied there, and from then on videoPath is the asset's file; imageAsset must be set
            // at this point.
            if (this.videoPath != null)
            {
                // video to be loaded can be the original recorded file
                File videoFile = new File(this.videoPath);

                // The extension is defaulted to "mp4" before the asset source is resolved, as
                // getName2 also does.
                if (this.imageAsset.extension == null)
                {
                    this.imageAsset.extension = "mp4";
                }

                AssetSourceFactory assetFactory = new AssetSourceFactory();
                AssetSource assetSource = assetFactory.createAssetSource(this.imageAsset);

                String resourceFile = assetSource != null ? assetSource.getFile().getAbsolutePath() : null;
                if (resourceFile != null) {
                    File resourceVideoFile = new File(resourceFile);
                    if (videoFile.exists() && !resourceVideoFile.exists()) {
                        FileUtility.copyFileWithRetry(videoFile, resourceVideoFile);
                    }
                    this.videoPath = resourceFile;
                }
            }


            // puppetView exists here because ensureViews ran above.
            puppetView.loadAsset();
            try {
                String path = this.getName2();
                // A missing path is turned into an exception so the catch below releases the new
                // player and success stays false.
                if (path != null) {
                    this.player.setDataSource(mContext, path);

                    attachPlayerListeners();

                    success = true;
                } else {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();

                String errorMessage = e.getMessage();
                if (errorMessage != null) {
                    errorMessage.contains("status=0x80000000");
                }
                // Any failure while setting the data source or listeners releases the player just
                // created.
                this.releasePlayer();
            }
        } else if (this.source.equals(MultimediaPuppetSourceCamera)) {
            // selectCameraSource picks and opens a camera and returns its stored resolution, or
            // null.
            String optimalPreviewSize = selectCameraSource();

            this.ensureViews(true);

            // The TextureView listener is set only when a camera opened, so the surface callback
            // never starts a preview for a failed camera.
            if (camera != null) {
                this.textureView.setSurfaceTextureListener(this);

                // A known puppet size gives a landscape preview size (longer side first);
                // otherwise the stored resolution string is parsed.
                if (this.mSize.mWidth != 0 && this.mSize.mHeight != 0) {
                    float width = Math.max(this.mSize.mWidth, this.mSize.mHeight);
                    float height = Math.min(this.mSize.mWidth, this.mSize.mHeight);
                    this.previewSize = new MCSize(width, height);
                } else {
                    parsePreviewSize(optimalPreviewSize);
                }

                updateAssetSize();

                configureCameraParams();

                success = true;
            } else {
                // A camera failure is reported only outside a collaboration session, and the id is
                // reset to -1 in both cases.
                if (CollabUtility.getCollaborationController() == null) {
                    ErrorData error = new ErrorData(KnownError.CameraOpenFailed);
                    ErrorReporter.report(error, error);
                }
                this.cameraId = -1;
            }
        } else {
            // Any other source is reset to Undef and the method returns false.
            Objects.toString(source);
            source = MultimediaPuppetSourceUndef;
        }

        return success;
    }

    @Override
    public void setCurrentTime(float seekTo) {
        this.currentTime = seekTo;
    }

    /**
     * Tells each non-null listener the new state in registration order; a listener added during
     * the loop makes the iterator fail.
     */
    public void notifyPlaybackState(MultimediaState state) {
        Iterator iterator = stateListeners.iterator();
        while (iterator.hasNext()) {
            IOnVideoPuppetStateChangedListener listener = (IOnVideoPuppetStateChangedListener) iterator.next();
            if (listener != null)
            {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    public boolean getIsRotationLocked() {
        return mLockData.getIsRotationLocked();
    }

    @Override
    public boolean getIsScaleLocked() {
        return mLockData.getIsScaleLocked();
    }

    @Override
    public boolean getIsTranslationXLocked() {
        return mLockData.getIsTranslationXLocked();
    }

    @Override
    public boolean getIsTranslationYLocked() {
        return mLockData.getIsTranslationYLocked();
    }

    @Override
    public LockData getLockData() {
        return mLockData;
    }

    @Override
    public Map getMap(boolean iserPresetSnapshotToo) {
        // An empty base map is returned as is, without the video keys; otherwise the asset id,
        // current time and volume are added.
        Map result = super.getMap(iserPresetSnapshotToo);
        if(result.isEmpty()) {
            return result;
        }

        // add properties of the MCVideoObject
        final MCObject videoAsset = this.imageAsset;
        if (videoAsset != null) {
            result.put("VideoAsset", videoAsset.getCanonicalUniqueID());
        }

        result.put("CurrentTime", currentTime);
        result.put("Volume", volume);

        return result;
    }

    @Override
    public boolean isReady3() {
        return this.imageAsset == null;
    }

    @Override
    public void updateMatrix(EE4AMatrix matrix) {
        // The matrix is applied through the base class with true as second argument, then the
        // panel is shown so it follows the puppet.
        super.applyMatrix(matrix, true);
        if (this.controlPanel != null) {
            this.controlPanel.showPanel();
        }
    }

    /**
     * Only a seek to 0 ms has an effect here: elapsed is zeroed and the background clock restarted
     * from now; other positions are ignored.
     */
    public void onSeekToStart(int msEC) {

        if (msEC == 0) {
            backgroundPlayer.elapsed = 0;
            backgroundPlayer.startTime = -1L;

            backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;
        }
    }

    @Override
    public void addRecordStateListener(IOnVideoPuppetStateChangedListener listener) {
        // Duplicates are found with a linear contains on the list, so a listener is kept once no
        // matter how often it is added.
        if (listener != null) {
            if (!this.stateListeners.contains(listener)) {
                this.stateListeners.add(listener);
            }
        }
    }

    @Override
    public void start() {
        // Starts the progress loop after 10 ms; the runnable reposts itself, so callers such as
        // stopPlayback and setRecordingEnabled clear earlier callbacks with showSettings first.
        if (this.progressHandler != null) {
            this.progressHandler.postDelayed(new VideoProgressRunnable(), 10);
        }
    }

    @Override
    public void onPlayStateChanged(VideoPuppetSinglePlayer sender, boolean isPlaying) {
        // another puppet started playing: stop this one if it is visible
        if (sender != this && isPlaying) {
            // Another puppet starting playback stops this one only when its view is visible;
            // progress is saved and the player released.
            if (mView != null && mView.getVisibility() == View.VISIBLE) {
                setPlaybackFlags(true, true);
            }
        }
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        // nothing
    }

    public void stopPlayback() {
        // Stamps the background clock, clears pending progress callbacks, restarts the progress
        // loop and tells the listener playback finished; restartPlayer and onPrepared call it
        // right before player.start.
        backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;
        try {
            showSettings();

            start();

            if (progressListener != null) {
                progressListener.onPlaybackFinished();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean isPlaying() {
        // Without a player the background clock decides whether playback counts as running.
        boolean result = false;
        if (this.player != null) {
            result = this.player.isPlaying();
        } else {
            result = this.backgroundPlayer.isRunning();
        }
        return result;
    }

    @Override
    public void onPinch(double radians, double distance) {
        //no-op
    }

    @Override
    public MCPoint getPivot() {
        return this.mAutoRotation.getAnchorPoint();
    }

    @Override
    public void setControlView(MultimediaPuppetControlView playButton) {
        // MultimediaPuppetControlView implements IOnVideoPlaybackProgress
        this.progressListener = playButton;
    }

    /**
     * Renders a still of the video at currentTime into bitmapRenderView, preferring the live
     * TextureView frame and falling back to the native decoder; camera sources are skipped.
     */
    public void updateSnapshot(boolean releaseStreamer) {

        // skip video snapshot if rendering is from camera, not from video file
        if (source == MultimediaPuppetSourceCamera) { return; }

        this.bitmapRenderView.setVisibility(View.VISIBLE);


        // The native decoder is configured and opened for the asset path under the puppet's id
        // before the buffer is sized from it.
        BitmapUtilsNativeWrapper.configure();
        BitmapUtilsNativeWrapper.prepareFile(this.getName2(), this.getCanonicalUniqueID());

        ensureSnapshotBitmap();

        float seekPos = this.currentTime;

        // if the seek position is close to the end of the video, move the seek point back
        if (Math.abs(seekPos - this.backgroundPlayer.duration) < 0.4) {
            // Positions within 0.4 s of the end are moved back, e.g. duration 10.0 s and
            // currentTime 9.8 s give 9.6 s; a duration of 0.3 s gives -0.1, clamped to 0.
            seekPos = this.backgroundPlayer.duration - 0.4f;
            if (seekPos < 0) {
                seekPos = 0;
            }
        }

        Bitmap bitmap = null;

        if (this.textureView != null && this.isPlaying()) {
            // While playing, the live frame is grabbed at half the texture's size, matching the
            // half scale applied by applyTransform to decoded frames.
            bitmap = this.textureView.getBitmap((int) (this.textureView.getWidth() * 0.5f), (int) (this.textureView.getHeight() * 0.5f));

            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                Bitmap emptyBitmap = null;
                if (width > 0 && height > 0) {
                    // A fully transparent bitmap of the same size serves as reference; with a zero
                    // dimension it stays null, and sameAs(null) returns false so the grab is kept.
                    emptyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(emptyBitmap);
                    canvas.drawColor(0);
                }

                // A grab identical to the transparent reference holds no picture yet, so it is
                // recycled and the native decoder is used instead.
                boolean isTxtrBmpEmpty = bitmap.sameAs(emptyBitmap);

                // if the bitmap is empty, we need to get bitmap from native
                if (isTxtrBmpEmpty) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        }

        if (bitmap == null) {
            // The native decoder takes milliseconds, e.g. 9.6 s becomes 9600.
            BitmapUtilsNativeWrapper.getBitmapAt(this.snapshotBitmap, (int) (seekPos * 1000.0f), this.getCanonicalUniqueID());
            bitmap = applyTransform(snapshotBitmap);
        }

        if (bitmapRenderView != null) {
            bitmapRenderView.setImageBitmap(bitmap);
            bitmapRenderView.invalidate();
        }

        // Closing the decoder and dropping the buffer frees the native cache; the next call
        // reopens the file and rebuilds the buffer.
        if (releaseStreamer) {
            BitmapUtilsNativeWrapper.closeFile(this.getCanonicalUniqueID());
            snapshotBitmap = null;
        }
    }


    @Override
    public void seekTo(long duration) {
        this.hideAtTime(duration);
    }

    @Override
    public float getDuration() {

        return this.currentTime;
    }

    /**
     * Opens the current source on the given surface and returns whether it succeeded; for video a
     * fresh player is created, so any previous one should be released first.
     */
    public boolean openSurface(SurfaceTexture surface) {
        boolean success = true;
        boolean result = false;
        if (this.source.equals(MultimediaPuppetSourceVideo)) {
            try {
                this.player = new ExplainPlayer(AppVersionUtility.getVersionName());
                this.player.setDataSource(mContext, getName2());
                try {
                    // An IllegalArgumentException from setSurface is ignored, and the player is
                    // still prepared.
                    this.player.setSurface(new Surface(surface));
                } catch (IllegalArgumentException ignored) {
                }
                attachPlayerListeners();
                this.player.prepare();
                this.player.setVolume(this.volume);
                this.player.setLooping(this.looping);
                // The first call creates the progress handler; later calls clear its pending
                // callbacks instead.
                if (this.progressHandler == null) {
                    this.progressHandler = new Handler();
                } else {
                    showSettings();
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        } else {
            // Non-camera sources other than video, and any camera in a collaboration session,
            // return false without touching the camera.
            if (!this.source.equals(MultimediaPuppetSourceCamera) || CollabUtility.getCollaborationController() != null) {
                return result;
            }
            // The camera is reopened from scratch: the stored back or front id is reused with its
            // stored resolution, and an unknown id goes through selectCameraSource.
            releaseCamera();
            int currentCameraId = this.cameraId;
            String optimalPreviewSize;
            if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.camera = openCamera(currentCameraId);
                optimalPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
                updateDisplayOrientation();
            } else if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.camera = openCamera(currentCameraId);
                optimalPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
                updateDisplayOrientation();
            } else {
                optimalPreviewSize = selectCameraSource();
            }

            // A failed open is reported, the id reset to -1 and false returned.
            if (this.camera == null) {
                ErrorData error = new ErrorData(KnownError.CameraOpenFailed);
                ErrorReporter.report(error, error);
                this.cameraId = -1;
                return result;
            }
            if (this.camera != null) {
                this.camera.lock();
            }

            Camera.Parameters params = this.camera.getParameters();
            // With a stored resolution the best matching preview size and the rotation are set; a
            // rejected set is retried once with a recomputed size, and a second failure releases
            // the camera and returns false.
            if (optimalPreviewSize != null) {
                parsePreviewSize(optimalPreviewSize);
                MCSize bestSize = chooseBestPreviewSize(params, (int) this.previewSize.mWidth, (int) this.previewSize.mHeight);
                params.setPreviewSize((int) bestSize.mWidth, (int) bestSize.mHeight);
                params.setRotation(computeCameraRotation());
                // If the parameters are rejected, the size is chosen once more and set again; a
                // second failure releases the camera.
                try {
                    this.camera.setParameters(params);
                } catch (RuntimeException e) {
                    try {
                        MCSize retrySize = chooseBestPreviewSize(params, (int) this.previewSize.mWidth, (int) this.previewSize.mHeight);
                        params.setPreviewSize((int) retrySize.mWidth, (int) retrySize.mHeight);
                        this.camera.setParameters(params);
                    } catch (RuntimeException retryException) {
                        this.releaseCamera();
                        return result;
                    }
                }
            } else {
                // Without a stored resolution the camera's current preview size becomes
                // previewSize.
                this.previewSize = new MCSize(params.getPreviewSize().width, params.getPreviewSize().height);
            }

            this.puppetView.setSize((int) this.mSize.mWidth, (int) this.mSize.mHeight);
            try {
                // A failure to attach or start the preview returns false and leaves the camera
                // open.
                this.camera.setPreviewTexture(surface);
                this.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }
        result = success;
        return result;
    }

    @Override
    public void mute() {
        trackManager3.onSeekEnd();
    }

    @Override
    public boolean isLooping() {
        // The cached flag is refreshed from the player when one exists, so it reflects looping
        // changes made on the player.
        if (this.player != null) {
            try {
                this.looping = this.player.isLooping();
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
        return looping;
    }

    @Override
    public void setVolume(float value) {

        // Debounces seeks: a pending seek is cancelled and a new one posted after 50 ms, so calls
        // at 0, 20 and 40 ms lead to a single seek at 90 ms to the last value.
        if (this.seekRunnable != null) {
            this.mainHandler.removeCallbacks(this.seekRunnable);
        }
        this.seekRunnable = new SeekRunnable(value);
        this.mainHandler.postDelayed(this.seekRunnable, 50);
    }

    public void releaseSource(MultimediaPuppetSource source, boolean hidePanel) {
        // Frees the player for video or the camera for a camera source; other sources free
        // nothing.
        if (source == MultimediaPuppetSourceVideo) {
            this.releasePlayer();
        } else if (source == MultimediaPuppetSourceCamera) {
            this.releaseCamera();
        }
        if (hidePanel && this.controlPanel != null) {
            // Hiding the panel is posted to the UI thread and uses the source passed in, not the
            // field.
            ActivityInterfaceProvider.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    VideoPuppetSinglePlayer.this.controlPanel.showControlPanel(source, false);
                }
            });
        }
    }

    public void setZoom(float zoom) {
        throw new NullPointerException();
    }

    @Override
    public MCShadow getShadow() {
        return mShadow;
    }

    public void createMultimediaTrack() {
        ((IVideoPuppetTrackManager) this.trackManager).setAnimationName("Multimedia");
    }

    @Override
    public String getName2() {
        // Resolves the playable file through AssetSourceFactory; without an asset or an asset
        // source the result is null, which callers treat as no file.
        MCAsset asset = this.imageAsset;
        String path = null;
        if (asset != null) {
            if (asset.extension == null) {
                asset.extension = "mp4";
            }
            AssetSource assetSource = new AssetSourceFactory().createAssetSource(this.imageAsset);
            if (assetSource != null) {
                path = assetSource.getFile().getAbsolutePath();
            }
        }
        return path;
    }

    public void releaseCamera() {
        // The preview is stopped before the camera is released, and the field is cleared so
        // repeated calls do nothing.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public MCGraphicPuppetFamily getFamily() {
        return mFamily;
    }

    @Override
    public IMultimediaPuppetWithControlPanel getControlPanel() {
        return this.controlPanel;
    }

    @Override
    public void setTransformationCallback(ITransformationCallback callback) {
        this.mTransformationCallback = callback;
    }

    @Override
    public void setRotation(int visibility) {
        if (controlPanel != null) {
            // The panel is updated at once and shown again from a posted task, which checks
            // controlPanel anew since release3 can clear it before the task runs.
            controlPanel.updatePanelVisibility(visibility, super.isDirty());

            ActivityInterfaceProvider.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (controlPanel != null) {
                        controlPanel.showPanel();
                    }
                }
            });
        }
    }

    @Override
    public void seekTo(int position) {

        // Camera sources have no file to seek in; the position is passed to the native decoder as
        // given.
        if (source != MultimediaPuppetSourceCamera) {
            BitmapUtilsNativeWrapper.seekFrame(position, this.getCanonicalUniqueID());
        }
    }

    public void releaseRecorder() {
        // stop throws when the recorder was never started, so it is caught; reset and release run
        // in every case and the field is cleared.
        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.stop();
            }
            // the recorder may not be recording, so stop can fail
            catch (RuntimeException e) {
            } finally {
                this.mediaRecorder.reset();
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
        }
        // The progress loop is stopped even when there was no recorder.
        this.showSettings();
    }

    @Override
    public void setRecordingEnabled(boolean audioOn)
    {
        // A recorder is built only once and never during a collaboration session; with one already
        // present the method just starts it.
        if (this.mediaRecorder == null && CollabUtility.getCollaborationController() == null)
        {
            this.mediaRecorder = new MediaRecorder();
            // An open camera is unlocked so MediaRecorder can take it over; without one the camera
            // is opened by the current id.
            if (this.camera == null) {
                this.camera = VideoPuppetSinglePlayer.openCamera(cameraId);
            } else {
                try {
                    this.camera.unlock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (camera != null) {
                this.mediaRecorder.setCamera(camera);

                // determine best recording profile that depends on device and camera settings (cam id = 0, 1)
                CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);

                try {
                    if (audioOn) {
                        configureRecorderAudio(profile);
                    } else {
                        configureRecorderProfile(profile);
                    }

                    this.mediaRecorder.setVideoSize((int) this.previewSize.mWidth, (int) this.previewSize.mHeight);
                    this.mediaRecorder.setOrientationHint(this.orientation);

                    /* Define output file */
                    this.assetUniqueId = UUID.randomUUID().toString();
                    // A fresh UUID names the output file; toggleRecording later reuses it as the
                    // asset's id.
                    final String recordFilePath = getRecordingFilePath(this.assetUniqueId);

                    this.recordFile = new File(recordFilePath);
                    FileUtility.ensureDirectory(this.recordFile.getParentFile());

                    this.mediaRecorder.setOutputFile(recordFilePath);

                    // A failed prepare releases the recorder, so the start block below is skipped.
                    this.mediaRecorder.prepare();

                    if (this.progressHandler == null) {
                        this.progressHandler = new Handler();
                    } else {
                        this.showSettings();
                    }
                } catch (IllegalStateException e) {
                    e.getMessage();

                    this.releaseRecorder();
                } catch (IOException e) {
                    // prepare failed
                    e.getMessage();

                    this.releaseRecorder();
                }
            } else {
                ErrorData error = new ErrorData(KnownError.CameraOpenFailed);
                ErrorReporter.report(error, error);
            }
        }

        // On a successful start the start time is recorded for getRemainingTime, the progress loop
        // restarted and listeners told the state is recording.
        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.start();

                this.recordStartTime = System.currentTimeMillis();
                this.recording = true;

                this.showSettings();
                this.start();

                if (this.stateListeners != null) {
                    this.notifyPlaybackState(MultimediaStateRecording);
                }
            } catch (Exception e) {
                // On failure the camera is unlocked, the recorder released, the surface reopened
                // through detach, an error reported and listeners told the state is paused.
                if (this.camera != null) {
                    try {
                        this.camera.unlock();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // release the recorder
                this.releaseRecorder();

                this.detach();

                // notify user that recording wasn't performed
                ErrorData error = new ErrorData(KnownError.TooManyVideoObjects);
                ErrorReporter.report(error, error);

                this.notifyPlaybackState(MultimediaStatePause);
            }
        }
    }

    @Override
    public void collectPuppets(int pageNumber, Map allPuppets) {
        // Registers the puppet for its page, then puts it at the front of the IVideoPuppet list
        // when that list exists and does not hold it yet.
        this.insertIntoMap(pageNumber, allPuppets);

        if (allPuppets != null) {
            // retrieve video puppets
            List videoPuppets = (List) allPuppets.get(IVideoPuppet.class);

            // if video puppet is not in the list then add it on top
            if ((videoPuppets != null) && (!videoPuppets.contains(this))) {
                videoPuppets.add(0, this);
            }
        }
    }

    @Override
    public void beginEditing() {
        // nothing to do
    }

    // close the player
    public void releasePlayer() {
        // stop throws in some player states, so it is caught; release, clearing the field and
        // stopping the progress loop run in every case, and prepared is cleared.
        if (this.player != null) {
            try {
                this.player.stop();
            } catch (IllegalStateException ignored) {
            } finally {
                this.player.release();
                this.player = null;

                this.showSettings();
            }

            this.prepared = false;
        }
    }

    @Override
    public void onCompletion(ExplainPlayer explainPlayer) {

        // Every second completion is dropped: the first is handled and sets the count to 1, the
        // second resets it to 0 and returns, the third is handled again.
        completionCount++;
        // A playing player gets its frame cached with the native decoder left open.
        if (this.isPlaying()) {
            updateSnapshot(false);
        }
        if (completionCount == 2) {
            completionCount = 0;
            return;
        }

        try {
            this.looping = explainPlayer.isLooping();
            // Without looping the puppet parks at the end: listeners hear pause, currentTime
            // becomes the duration, the progress loop stops, the listener gets the final position
            // and the player is released.
            if (!this.looping) {

                if (stateListeners != null) {
                    notifyPlaybackState(MultimediaStatePause);
                }

                this.currentTime = getVolume();

                showSettings();

                if (progressListener != null) {
                    progressListener.onProgress(getVolume());
                }

                release();
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public void onPrepared(ExplainPlayer explainPlayer) {
        try {
            // A callback arriving after the player was released is ignored.
            if (player == null) {
                return;
            }

            explainPlayer.setLooping(looping);

            if (this.source.equals(MultimediaPuppetSourceVideo)) {
                prepared = true;

                if (onReadyListener != null) {
                    onReadyListener.onReady(true);
                }

                // The player resumes from the stored position, without decoding a frame for it.
                seekToPosition(this.currentTime, false);

                // A puppet just made visible again (firstFrameShown false) without resumeOnSurface
                // only shows its frame; the flag is set back so the next preparation starts
                // playback.
                if (!this.firstFrameShown && !this.resumeOnSurface) {
                    this.firstFrameShown = true;
                } else {
                    // The frame is cached 300 ms later with the decoder closed; stopPlayback
                    // restarts the progress loop before the player starts.
                    this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateSnapshot(true);
                        }
                    }, 300);
                    stopPlayback();
                    player.start();
                }

                player.setVolume(this.volume);

                // The cast requires the panel view to be a MultimediaPuppetControlView; its slider
                // range is refreshed for the new duration.
                MultimediaPuppetControlView controlView = (MultimediaPuppetControlView) getVideoView();
                if (controlView != null) {
                    controlView.updateSliderRange();
                }
                // The asset takes the real video dimensions now that the player knows them.
                updateAssetSize();
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // There is no source when an asset exists but its file is missing, or when no asset exists
        // during a collaboration session.
        String path = getName2();
        boolean noSource = !isReady3() && (path == null || !new File(path).exists());
        noSource = noSource || (isReady3() && CollabUtility.getCollaborationController() != null);

        // After a failed startSource the current source is released first; the panel is hidden
        // only when there is a source.
        if (!this.loaded2) {
            this.releaseSource(this.source, !noSource);
        }

        // Neither player nor camera exists, so the source is opened on this surface; on failure
        // with a source, a panel without a view is built for video and shown.
        if (this.player == null && this.camera == null) {
            observable.addPlayer(this);

            if (!this.openSurface(surface) && this.controlPanel != null && !noSource) {
                if (this.controlPanel.panelView == null) {
                    this.controlPanel.showControlPanel(MultimediaPuppetSourceVideo, false);
                    this.controlPanel.showPanel();
                }
            }
        } else if (this.source.equals(MultimediaPuppetSourceVideo)) {
            // An existing video player is moved onto the new surface.
            observable.addPlayer(this);
            try {
                if (this.player == null) {
                    return;
                }
                this.player.setSurface(new Surface(surface));
                // With resumeOnSurface set, release clears the player and detach reopens and
                // prepares it on the current texture.
                if (resumeOnSurface) {
                    this.release();
                    this.detach();
                } else {
                    // Without resumeOnSurface only the cached frame is refreshed and the decoder
                    // closed.
                    this.updateSnapshot(true);
                }

                this.puppetView.setSize((int) this.mSize.mWidth, (int) this.mSize.mHeight);
                this.bitmapRenderView.layout(0, 0, (int) mSize.mWidth, (int) mSize.mHeight);

                // With a known size the progress handler exists and a missing panel view is built
                // with the progress controls; otherwise it is built without them.
                if (this.controlPanel != null) {
                    if (0 != this.mSize.mWidth && 0 != this.mSize.mHeight) {
                        if (this.progressHandler == null) {
                            this.progressHandler = new Handler();
                        }

                        if (this.controlPanel.panelView == null){
                            this.controlPanel.showControlPanel(MultimediaPuppetSourceVideo, true);
                        }


                    } else if (this.controlPanel.panelView == null){
                        this.controlPanel.showControlPanel(MultimediaPuppetSourceVideo, false);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // A player in the wrong state releases the video source, hiding the panel only
                // when there is a source.
                releaseSource(MultimediaPuppetSourceVideo, !noSource);
            }
        } else if (this.source.equals(MultimediaPuppetSourceCamera)) {
            // The camera's preview moves onto the new surface; without a control panel the camera
            // is released again.
            try {
                this.puppetView.setSize((int) mSize.mWidth, (int) mSize.mHeight);
                this.bitmapRenderView.layout(0, 0, (int) mSize.mWidth, (int) mSize.mHeight);

                this.camera.setPreviewTexture(surface);
                this.camera.startPreview();

                if (this.controlPanel == null) {
                    this.releaseCamera();
                } else {

                    if (this.controlPanel.panelView == null){
                        this.controlPanel.showControlPanel(MultimediaPuppetSourceCamera, true);
                    }

                    // restoreOnResume, set from autoPlay in startSource, decides whether the panel
                    // is shown or hidden.
                    int panelVisibility = this.restoreOnResume ? View.VISIBLE : View.INVISIBLE;
                    this.setRotation(panelVisibility);
                }

                // The ready listener hears true only when a camera id was chosen.
                if (this.onReadyListener != null) {
                    this.onReadyListener.onReady(this.cameraId != -1);
                }
            } catch (Exception e) {
                // Preview failures are reported only outside a collaboration session, and the
                // camera is released in both cases.
                if (CollabUtility.getCollaborationController() == null)
                {
                    e.getMessage();
                    ErrorData error = new ErrorData(KnownError.CameraPreviewFailed);
                    ErrorReporter.report(error, error);
                }
                releaseSource(MultimediaPuppetSourceCamera, true);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // release the resources when the surface destroyed
        this.release();
        // Returning true lets the TextureView release the SurfaceTexture itself, after everything
        // using it has been freed.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // nothing to process

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Each new frame lets the root view's observers redraw from puppetView.
        if (this.puppetView != null) {
            for (IViewObserver viewObserver : this.puppetView.getObservers()) {
                viewObserver.onDraw(this.puppetView);
            }
        }
    }

    public void onVideoSized(ExplainPlayer explainPlayer, int width, int height) {
    }

    @Override
    public boolean onError(ExplainPlayer mediaPlayer, int what, int extra) {
        // For what code 100 the player is released and the panel reports an initialisation error;
        // every error returns true.
        if (what == 100) {
            this.releasePlayer();
            if (controlPanel != null) {
                controlPanel.reportVideoInitError();
            }
        }
        return true;
    }

    /**
     * An info message from the player (buffering, readiness, playback state) changes the state the
     * puppet reports, so the state listeners are told the current state again.
     */
    @Override
    public boolean onInfo(ExplainPlayer mediaPlayer, int playerState, boolean playerReadyToPlay) {
        notifyPlaybackState(getState());
        return false;
    }

    @Override
    public boolean onInfo(ExplainPlayer mediaPlayer, int what, int extra) {
        notifyPlaybackState(getState());
        return false;
    }

    @Override
    public boolean onError(ExplainPlayer mediaPlayer, Exception e) {
        // release the player as something goes wrong and it cannot be used anymore
        this.releasePlayer();

        e.getMessage();

        return true;
    }

    @Override
    public IConvexComposite getConvexShape() {
        return mContour;
    }

    @Override
    public void setPositionTo(double x, double y) {
        // no need to track the change of position - the view is attached on the puppet overlay viewgroup
    }

    // internal seek to the position of the video
    public void seekToPosition(float position, boolean processFrame) {
        // The background clock takes the position even when it is negative; negative positions
        // change nothing else.
        backgroundPlayer.setElapsed(position);

        if (position >= 0) {
            this.currentTime = position;
            if (this.player != null) {
                float maxDuration = this.getVolume();
                // Positions past the end are clamped to the duration, e.g. 15.0 s in a 12.5 s
                // video becomes 12.5 s and the player seeks to 12500 ms; a player that is not
                // prepared does not seek.
                if (position >= maxDuration) {
                    this.currentTime = maxDuration;
                    position = maxDuration;
                }
                try {
                    if (this.prepared) {
                        this.player.seekTo((int) (position * 1000.0f));
                    }
                } catch (IllegalStateException e) {
                    e.getMessage();
                }
            }

            // With no prepared player the frame at the new position is decoded and shown, and the
            // decoder closed.
            if (processFrame && (this.player == null || !this.prepared)) {
                // update snapshot to be progressed when seeking
                this.updateSnapshot(true);
            }
        }
    }

    @Override
    public void pause() {
        // Saves progress and pauses while keeping the player.
        setPlaybackFlags(true, false);
    }

    @Override
    public void stop() {
        trackManager3.onSeekStart();
    }

    @Override
    public float getAngle() {
        return this.mView.getTranslationY();
    }

    @Override
    public void setPlaybackRate(float speed) {
        volume = speed;
    }

    /**
     * Uses the platform default format and encoders; the audio encoder is set only for true,
     * matching configureRecorderAudio, which also sets an audio source.
     */
    public void setFallbackEncoder(boolean video) {
        if (!video) {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        } else {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        }
    }

    @Override
    public boolean applyTransform(EE4AMatrix matrix) {
        // The view and panel follow only when the base class reports an actual change.
        boolean changed = super.applyTransform(matrix);
        if (changed) {
            if (this.puppetView != null) {
                this.puppetView.setTransform(matrix.getMatrix());
                if (this.controlPanel != null) {
                    this.controlPanel.showPanel();
                }
            }
        }
        return changed;
    }

    public void configureCameraParams() {

        // The camera must be open here; auto focus is chosen when the camera supports it.
        final Camera.Parameters currentCamParams = this.camera.getParameters();

        // add desired and maintainable camera features
        if (currentCamParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            currentCamParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // A missing or zero preview size keeps only the focus mode change, which is never applied
        // since setParameters is not reached.
        if (this.previewSize == null || this.previewSize.mWidth == 0 || this.previewSize.mHeight == 0) {
            return;
        }

        // determine a best size preview depending on the desired size
        MCSize optimalPreviewSize = chooseBestPreviewSize(currentCamParams, (int) this.previewSize.mWidth, (int) this.previewSize.mHeight);
        // The best preview size is chosen from the camera's supported list for the desired
        // previewSize.
        currentCamParams.setPreviewSize((int) optimalPreviewSize.mWidth, (int) optimalPreviewSize.mHeight);

        // The rotation is kept in orientation so setRecordingEnabled and play can hand it to
        // MediaRecorder.
        this.orientation = this.computeCameraRotation();

        currentCamParams.setRotation(this.orientation);

        // A rejected set is retried once with a recomputed size; a second failure releases the
        // camera.
        try {
            this.camera.setParameters(currentCamParams);
        } catch (Exception setParamException) {
            // retry once with a recomputed preview size, release the camera if it still fails
            try {
                optimalPreviewSize = chooseBestPreviewSize(currentCamParams, (int) this.previewSize.mWidth, (int) this.previewSize.mHeight);
                currentCamParams.setPreviewSize((int) optimalPreviewSize.mWidth, (int) optimalPreviewSize.mHeight);

                this.camera.setParameters(currentCamParams);
            } catch (Exception ignored) {
                this.releaseCamera();
            }
        }
    }

    @Override
    public void release() {
        // The player goes first so hideControls finds nothing playing; hideControls then finishes
        // any active recording before the recorder and camera are freed.
        this.releasePlayer();
        this.hideControls();
        this.releaseRecorder();
        this.releaseCamera();
    }

    public void updatePreviewSize() {
        // Only camera puppets outside a collaboration session take their size from the preview,
        // swapping width and height in portrait.
        if (this.source == MultimediaPuppetSourceCamera && !(CollabUtility.getCollaborationController() != null)) {

            if (DeviceUtility.isLandscape()) {
                super.setSize(new MCSize(getVideoWidth(), getVideoHeight()));
            } else {
                super.setSize(new MCSize(getVideoHeight(), getVideoWidth()));
            }
        }
    }

    /**
     * Set lock data for puppet.
     *
     * @param lockData lock data as container for lock flags
     */
    @Override
    public void setLockData(LockData lockData) {
        this.mLockData = lockData;
    }

    /**
     * Readies the multimedia track before the camera view is attached, as VideoPuppet does.
     */
    @Override
    public void pauseRecording() {
        createMultimediaTrack();
    }

    /**
     * Loads the video asset into the puppet's view, then runs the callback.
     */
    @Override
    public void setMediaConfig(RunnableCallback callback) {
        if (this.puppetView != null) {
            this.puppetView.loadAsset();
        }
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void toggleRecording() {

        // Runs only while recording; it saves the recording and turns this puppet into a video
        // puppet over the new file.
        if (this.recording) {
            try {
                notifyPlaybackState(MultimediaStatePause);
                this.recording = false;

                // The background clock is aligned with currentTime before the recorder and camera
                // are released.
                this.backgroundPlayer.setElapsed(this.currentTime);

                this.showSettings();
                this.releaseRecorder();
                this.releaseCamera();

                // videoPath must point at the recorded file before createAssetIfNeeded, which
                // reads it; the recording UUID becomes the asset id.
                this.videoPath = getRecordingFilePath(assetUniqueId);
                this.createAssetIfNeeded(assetUniqueId);

                // The duration comes from the asset or the file, and currentTime is set to it, so
                // the still shows the last frame (updateSnapshot backs off by 0.4 s).
                applyAssetDuration(imageAsset);
                currentTime = getVolume();

                ((IVideoPuppetTrackManager) this.trackManager).stopPlayback();

                // The source has to be video before seekToPosition below, since updateSnapshot
                // skips camera sources.
                this.source = MultimediaPuppetSourceVideo;

                if (controlPanel != null) {
                    this.controlPanel.attachPanel();
                }

                this.volume = 1;

                // release finds no player or recorder here; seekToPosition then decodes the frame
                // because no player exists.
                this.release();

                this.seekToPosition(this.currentTime, true);

                observable.addPlayer(this);

                // apply the rotation of the recorded video via affine transformation
                float allRotation = MediaUtility.getVideoRotation(this.videoPath);

                // The recorded file's own rotation becomes the transform for later frames and
                // asset updates.
                EE4AMatrix matrix = new EE4AMatrix();
                matrix.setRotate(allRotation);
                this.transform = MatrixUtility.toAffineTransform(matrix);

            } catch (Exception e) {
                e.getMessage();
                // On failure the camera control view returns to its default UI.
                if (this.cameraControlView != null) {
                    this.cameraControlView.setDefaultUIState();
                }
            }
        }
    }

    @Override
    public boolean tryEdit(boolean isLocal) {
        // nothing to do here
        return false;
    }

    public void configureRecorderProfile(CamcorderProfile profile) {
        // Video-only recording: the video source must be set before the output format, as
        // MediaRecorder requires; without a profile the defaults are used.
        this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (profile != null) {
            this.mediaRecorder.setOutputFormat(profile.fileFormat);
            this.mediaRecorder.setVideoEncoder(profile.videoCodec);
            this.mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            this.mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        } else {
            this.setFallbackEncoder(false);
        }
    }

    @Override
    public float getElapsedTime() {
        return backgroundPlayer.duration;
    }

    @Override
    public MultimediaState getState() {
        // With a prepared player the state is seeking, then playing, then pause; without one a
        // recorder means recording, otherwise the background clock decides seeking, then playing,
        // then pause.
        MultimediaState result = MultimediaStatePause;
        if (this.player != null && prepared) {
            try {
                if (this.seeking) {
                    result = MultimediaStateSeeking;
                } else if (this.player.isPlaying()) {
                    // simply display current state of the video player
                    result = MultimediaStatePlaying;
                }
            } catch (IllegalStateException e) {

            }
        } else {
            if (this.mediaRecorder != null) {
                result = MultimediaStateRecording;
            } else {
                if (backgroundPlayer.seeking) {
                    return MultimediaStateSeeking;
                }

                if (backgroundPlayer.isRunning()) {
                    return MultimediaStatePlaying;
                }
            }
        }

        return result;
    }

    public void configureRecorderAudio(CamcorderProfile profile) {
        // Audio and video sources are set before setProfile, which MediaRecorder requires.
        this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (profile != null) {
            // The profile is overwritten with mono 44100 Hz AAC at 128000 bit/s and H.264 at 30
            // frames per second before it configures the recorder.
            profile.audioChannels = 1;
            profile.audioSampleRate = 44100;
            profile.audioBitRate = 128000;
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            profile.videoFrameRate = 30;
            this.mediaRecorder.setProfile(profile);
        } else {
            this.setFallbackEncoder(true);
        }
    }

    @Override
    public void setImageAssetAndFlag(MCAsset value, boolean reset) {
        // The cast requires an MCVideoAsset; the source is started only when a context exists, and
        // loaded2 keeps the result.
        this.setThumbnailAsset(value);
        this.source = MultimediaPuppetSourceVideo;
        this.transform = ((MCVideoAsset) this.imageAsset).transform;

        if (this.mContext != null) {
            this.loaded2 = startSource(false);
        }
    }

    @Override
    public void clearSurface() {
        if (controlPanel != null) {
            controlPanel.updatePanelVisibility(4, super.isDirty());
        }
    }

    /**
     * Parses a preview size provided in `WxH` format.
     */
    public void parsePreviewSize(String optimalPreviewSize) {
        // Parses "WxH" text, e.g. "1280x720" gives 1280 by 720; null leaves previewSize unchanged
        // and malformed text throws.
        if (optimalPreviewSize != null) {
            final String[] sizes = optimalPreviewSize.split("x");
            previewSize = new MCSize(Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mView.onTouchEvent(event);
    }

    @Override
    public void detach() {
        // Reopens the current source on the existing TextureView's surface; textureView must be
        // non-null.
        this.openSurface(this.textureView.getSurfaceTexture());
    }

    @Override
    public void resume() {
        prepare();
    }

    @Override
    public void setBackground(boolean background) {
        // Going to the background frees the player; coming back reopens it only when a TextureView
        // exists.
        if (background) {
            releasePlayer();
        } else if (this.textureView != null) {
            // Only a puppet whose view holds a surface gets a player again.
            detach();
        }
    }

    /**
     * As in VideoPuppet: a video puppet has nothing to finish here.
     */
    @Override
    public void finishPlayback() {
    }

    /**
     * As in VideoPuppet: the value is taken as the current time.
     */
    @Override
    public void seekTo(float value) {
        this.currentTime = value;
    }

    @Override
    public float getZoom()
    {
        return this.mAutoRotation.getVelocity();
    }

    @Override
    public void setVisibilityState(Visibility state) {
        // Only a real change of visibility state does anything.
        final Visibility oldState = super.getVisibilityState();
        super.setVisibilityState(state);

        // transition INVISIBLE to VISIBLE or backwards
        if (state != oldState) {

            if (state != Visibility.Visible) {
                // Hidden video puppets free their player; hidden camera puppets finish an active
                // recording or otherwise free recorder and camera.
                if (this.source.equals(MultimediaPuppetSourceVideo)) {
                    // release player
                    this.releasePlayer();
                } else if (this.source.equals(MultimediaPuppetSourceCamera)) {
                    // stop recording right away if needed
                    if (recording) {
                        this.toggleRecording();
                        this.releasePlayer();
                    } else {
                        this.releaseRecorder();
                        this.releaseCamera();
                    }
                }

                setRotation(4);
            } else {
                // transition state from INVISIBLE to VISIBLE
                if (textureView != null) {
                    // Becoming visible reopens the source on the surface; firstFrameShown is
                    // cleared so the next onPrepared only shows a frame unless resumeOnSurface is
                    // set.
                    this.openSurface(this.textureView.getSurfaceTexture());
                    this.firstFrameShown = false;
                    ((MCVideoPuppetTrackManager) this.trackManager).hasProject = true;
                }
            }
        }
    }

    public String selectCameraSource() {
        String optimalPreviewSize = null;

        // No camera is used during a collaboration session.
        boolean noSource = CollabUtility.getCollaborationController() != null;
        if (noSource) {
            this.cameraId = -1;
            return null;
        }

        // The last used camera is kept when it has a QUALITY_HIGH profile; otherwise each
        // CameraProfileQuality is tried in order, back camera first, and the first match is saved.
        this.cameraId = ApplicationPreferences.getInstance().getLastUsedCamera();
        // update the camera identifier if it does not reference
        // a camera having a profile of the current resolution
        if (!CamcorderProfile.hasProfile(this.cameraId, CamcorderProfile.QUALITY_HIGH)) {
            this.cameraId = -1;
            CameraProfileQuality[] qualities = CameraProfileQuality.values();

            for (CameraProfileQuality neededQuality : qualities) {
                if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_BACK, neededQuality.getValue())) {
                    this.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                } else if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_FRONT, neededQuality.getValue())) {
                    this.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }

                if (this.cameraId != -1) {
                    ApplicationPreferences.getInstance().editor.putInt("LastUsedCamera", this.cameraId).commit();
                    break;
                }
            }
        }

        // Only the back and front ids open a camera; for -1 nothing is opened and null is
        // returned.
        if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            this.camera = VideoPuppetSinglePlayer.openCamera(this.cameraId);
            optimalPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
        } else if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.camera = VideoPuppetSinglePlayer.openCamera(this.cameraId);
            optimalPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
        }

        // updateDisplayOrientation returns at once when no camera is open.
        updateDisplayOrientation();
        return optimalPreviewSize;
    }

    @Override
    public EE4AMatrix multiplyMatrix(EE4AMatrix oldMatrix) {
        // nothing
        return new EE4AMatrix();
    }

    public void applyAssetDuration(MCAsset asset) {

        // Only video assets carry a duration; null or non-positive values are read from the file
        // at videoPath, e.g. 0 leads to MediaUtility.getDuration(videoPath).
        if (!(asset instanceof MCVideoAsset)) return;

        Float duration = ((MCVideoAsset) asset).duration;

        float value = duration == null || duration <= 0 ? MediaUtility.getDuration(this.videoPath) : duration;
        this.backgroundPlayer.duration = value;

    }

    /**
     * Values outside 0 to 1 are ignored, e.g. 1.2 leaves volume unchanged; a valid value also
     * reaches a current player.
     */
    @Override
    public void setProgress(float progress) {
        // keep the progress within [0;1.0f] interval
        if (progress >= 0 && progress <= 1.0f) {
            this.volume = progress;
            if (this.player != null) {
                this.player.setVolume(progress);
            }
        }
    }

    @Override
    public void setThumbnailAsset(MCAsset asset) {
        // The asset id and the background duration are updated only for a non-null asset.
        this.imageAsset = asset;
        if (asset != null) {
            this.assetUniqueId = asset.getCanonicalUniqueID();
            applyAssetDuration(asset);
        }
    }

    public void onPause() {
    }

    public void attachPlayerListeners() {
        // This puppet receives every player callback, so the listeners must be attached to each
        // newly created player.
        if (this.player != null) {
            this.player.setOnPreparedListener(this);
            this.player.setOnCompletionListener(this);
            this.player.setOnErrorListener(this);
            this.player.setOnInfoListener(this);
            this.player.setOnSeekCompleteListener(this);
            this.player.setOnMediaItemTransitionListener(this);
        }
    }

    @Override
    public void showSettings() {
        // Removes every pending callback and message from the progress handler, which ends the
        // VideoProgressRunnable loop.
        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public float getRemainingTime() {
        // A prepared player gives its position in seconds (-1 on a state error); otherwise the
        // background clock, or while recording the seconds since start, e.g. 4500 ms ago gives
        // 4.5.
        float result = -1;
        if (this.player != null && this.prepared) {
            try {
                result = this.player.getCurrentPosition() / 1E3f;
            } catch (IllegalStateException e) {
                e.getMessage();
                return -1;
            }
        } else {
            if (this.mediaRecorder == null) {
                result = backgroundPlayer.getElapsed();
            } else {
                result = (System.currentTimeMillis() - this.recordStartTime) / 1E3f;
            }
        }

        return result;
    }

    public void updateDisplayOrientation() {
        if (camera == null) {
            return;
        }
        // Front cameras: (orientation + degrees) % 360 is stored in orientation and mirrored, e.g.
        // 270 at display 0 stores 270 and displays 90. Back cameras: orientation 90 at display 90
        // gives 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = VideoPuppetSinglePlayer.getDisplayRotationDegrees();
        int result = 0;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            orientation = result;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    /**
     * A seek captured at post time so setVolume can cancel and replace it; it seeks with frame
     * decoding.
     */
    public class SeekRunnable implements Runnable {

        public final float seekPosition;

        public SeekRunnable(float seekPosition) {
            this.seekPosition = seekPosition;
        }

        @Override
        public void run() {
            VideoPuppetSinglePlayer.this.seekToPosition(this.seekPosition, true);
        }
    }

    /**
     * Progress tick rescheduled every 10 ms while progressHandler exists, stopped by showSettings.
     */
    public class VideoProgressRunnable implements Runnable {

        @Override
        public void run() {
            if (VideoPuppetSinglePlayer.this.source.equals(MultimediaPuppetSourceVideo)) {
                try {
                    // Video: a prepared player's position goes to the listener, and currentTime
                    // follows the player while it plays.
                    if (VideoPuppetSinglePlayer.this.progressListener != null && VideoPuppetSinglePlayer.this.prepared) {
                        float remainingTime = getRemainingTime();
                        VideoPuppetSinglePlayer.this.progressListener.onSeek(remainingTime);
                    }

                    if (VideoPuppetSinglePlayer.this.progressHandler != null) {
                        VideoPuppetSinglePlayer.this.progressHandler.postDelayed(this, 10);
                    }
                    if (VideoPuppetSinglePlayer.this.player != null) {
                        if (VideoPuppetSinglePlayer.this.player.isPlaying()) {
                            VideoPuppetSinglePlayer.this.currentTime = getRemainingTime();
                        }
                    }
                } catch (IllegalStateException e) {

                }
            } else if (VideoPuppetSinglePlayer.this.source.equals(MultimediaPuppetSourceCamera)) {
                // Camera: only an active recording is reported, and the loop reposts only then, so
                // it ends with the recording.
                if (VideoPuppetSinglePlayer.this.mediaRecorder != null && VideoPuppetSinglePlayer.this.recording) {
                    if (VideoPuppetSinglePlayer.this.recordFile != null) {

                        if (VideoPuppetSinglePlayer.this.cameraControlView != null) {
                            // Bytes are divided twice by 1024 in integers, e.g. 5,500,000 bytes
                            // become 5371 KB and then 5 MB; the elapsed time is truncated to whole
                            // seconds.
                            int size = (int) (VideoPuppetSinglePlayer.this.recordFile.length() / 1024);
                            size = size / 1024;

                            final int timeToUpdate = (int) (VideoPuppetSinglePlayer.this.getRemainingTime());
                            VideoPuppetSinglePlayer.this.cameraControlView.updateElapsedAndSize(timeToUpdate, size);
                        }
                        VideoPuppetSinglePlayer.this.currentTime = getRemainingTime();
                        if (VideoPuppetSinglePlayer.this.progressHandler != null) {
                            VideoPuppetSinglePlayer.this.progressHandler.postDelayed(this, 10);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counter read and reset by onCompletion.
     */
    public int completionCount = 0;

    /**
     * Seeks to currentTime with frame decoding, for prepared video puppets only; prepare runs it
     * at once or after 750 ms.
     */
    public final Runnable pendingUpdate = new Runnable() {
        @Override
        public void run() {
            if (prepared && source == MultimediaPuppetSource.MultimediaPuppetSourceVideo) {
                seekToPosition(currentTime, true);
            }
        }
    };

}

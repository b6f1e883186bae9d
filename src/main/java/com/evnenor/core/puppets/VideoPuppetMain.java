/*
 * Shows either a video file or a live camera preview inside a TextureView, and can record the
 * camera into an mp4 that then becomes the puppet's video asset. prepareSource builds the view and
 * either sets the player's data source or opens and configures the camera. When the surface
 * texture arrives, onSurfaceTextureAvailable or startPlayback binds the player or starts the
 * preview. Player callbacks and a Handler-driven progress runnable keep currentTime, state
 * listeners and the control panel in step. A BackgroundPlayer mirrors time and play state while no
 * player exists. Recording ends in restartPlayback, which frees the recorder and camera before
 * loading the new file.
 */
package com.evnenor.core.puppets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.collab.CollabUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCVideoAsset;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.nativewrappers.VideoUtilsNativeWrapper;
import com.evnenor.core.puppets.audiopuppet.MultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.CameraProfileQuality;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.videopuppet.IOnVideoPlaybackProgress;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetStateChangedListener;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetCameraControlView;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetPlaybackControl;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetRecordControl;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.services.videoexportservice.BitmapRenderView;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.evnenor.R;
import com.evnenor.explainplayer.ExplainPlayer;
import com.evnenor.gui.MultimediaPuppetControlView;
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

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import messages.ShowMessageRunnable;

/**
 * Registers itself as the listener for both the texture surface and the ExplainPlayer events, so
 * the surface lifecycle and player callbacks all arrive here and drive the same shared fields
 * below.
 */
abstract class VideoPuppetMain extends GraphicPuppet<IVideoPuppetTrackManager> implements IVideoPuppet, IVideoPuppetPlaybackControl, IVideoPuppetRecordControl, TextureView.SurfaceTextureListener, ExplainPlayer.OnCompletionListener, ExplainPlayer.OnPreparedListener, ExplainPlayer.OnErrorListener, ExplainPlayer.OnInfoListener, ExplainPlayer.OnSeekCompleteListener {

    /**
     * Passed as the quiet argument to prepareSource when the puppet is first attached;
     * clearPendingFlag resets it.
     */
    public boolean pendingFlag = false;
    /**
     * Holds the asset's canonical id (set by setAsset and createVideoAsset) or, while recording, a
     * fresh random UUID; getRecordingFilePath turns it into the recording file name, so the
     * recorded file and its asset share this id.
     */
    public String assetId = null;

    public ExplainPlayer explainPlayer;
    /**
     * Kept within 0..1 by setVolume and reapplied to each newly prepared player.
     */
    public float volume = 1;
    /**
     * Position in seconds; written by seekToTime, onCompletion, onPrepared and the progress
     * runnable, and saved under "CurrentTime" by getMap.
     */
    public float currentTime = 0;


    public IMultimediaGraphicPuppet.OnReadyListener onReadyListener;
    public IMultimediaPuppetWithControlPanel controlPanel = null;
    public String sourcePath;
    /**
     * Selects the video or camera branch in nearly every method; prepareSource sets it back to
     * Undef when it holds any other value.
     */
    public MultimediaPuppetSource source = MultimediaPuppetSource.MultimediaPuppetSourceUndef;

    public TextureView textureView = null;
    public TmpAssetGraphicPuppetView puppetView = null;
    /**
     * Created lazily on the first playback or recording; every progress runnable is posted here,
     * and cancelProgressUpdates clears everything queued on it.
     */
    public Handler handler = null;

    public IOnVideoPlaybackProgress progressListener = null;

    public IVideoPuppetCameraControlView cameraControlView = null;

    /**
     * Listeners are kept in insertion order without duplicates or nulls, as enforced by
     * addStateListener.
     */
    public final LinkedList<IOnVideoPuppetStateChangedListener> stateListeners = new LinkedList<>();

    public MCVideoPuppetTrackManager trackManager = null;
    public boolean looping = false;
    /**
     * True between onSeekStart and onSeekEnd while a player exists; getMultimediaState reports
     * Seeking before checking whether the player is playing.
     */
    public boolean seeking = false;

    public Camera camera = null;
    public MCSize previewSize = null;
    public MediaRecorder mediaRecorder = null;
    public boolean recording = false;
    public File recordFile = null;
    public long recordStartTime = 0;
    /**
     * -1 means no usable camera, and canRecord then returns false; otherwise it holds the id
     * passed to Camera.open, which is 0 or 1 in the branches of this class.
     */
    public int cameraId = -1;
    public BitmapRenderView bitmapView = null;
    /**
     * Degrees from computeCameraRotation, used for the camera's picture rotation and for the
     * recorder's orientation hint; updateCameraDisplayOrientation also overwrites it for a front
     * camera.
     */
    public int rotation = 0;
    public Bitmap frameBitmap = null;

    /**
     * Gates player seeks and duration reads; set after a successful prepare and cleared by
     * releasePlayer and prepareSource.
     */
    public boolean prepared = false;
    /**
     * Rotation read from the video file's metadata, stored as an affine transform and copied into
     * the MCVideoAsset so rendering can undo the file's rotation.
     */
    public MCAffineTransform transform = null;

    /**
     * Result of the last prepareSource; when false, onSurfaceTextureAvailable calls switchSource
     * to rebuild the control panel view.
     */
    public boolean initialized = true;
    public boolean quietStart = false;
    /**
     * Counts completion events so onCompletion can skip every second one.
     */
    public int completionCount = 0;

    public final BackgroundPlayer backgroundPlayer = new BackgroundPlayer();
    /**
     * Set by startVideoPlayback so the next onPrepared moves currentTime to the end of the freshly
     * recorded clip.
     */
    public boolean pendingSeek = false;

    /**
     * Builds a puppet without a context, so no view can be set up until a context exists; the
     * manager already held in puppetTrackManager is cast and kept in trackManager.
     */
    public VideoPuppetMain() {
        super(null);
        setType("MCVideoPuppet");
        controlPanel = null;
        trackManager = (MCVideoPuppetTrackManager) puppetTrackManager;
    }

    /**
     * For a video file the rotation stored in the file's metadata becomes the transform; a camera
     * puppet keeps the identity transform. controlPanel is null just before getPanelView runs, so
     * progressListener starts out null here.
     */
    public VideoPuppetMain(Context context, String pPath, MultimediaPuppetSource aSource) {
        super(context);
        setType("MCVideoPuppet");
        sourcePath = pPath;
        source = aSource;

        attachTrackManager((MCVideoPuppetTrackManager) puppetTrackManager);
        trackManager = (MCVideoPuppetTrackManager) puppetTrackManager;

        controlPanel = null;
        progressListener = (IOnVideoPlaybackProgress) getPanelView();
        transform = new MCAffineTransform();
        if (aSource == MultimediaPuppetSource.MultimediaPuppetSourceVideo && sourcePath != null) {
            final float angle = MediaUtility.getVideoRotation(sourcePath);
            final EE4AMatrix matrix = new EE4AMatrix();
            matrix.setRotate(angle);
            transform = MatrixUtility.toAffineTransform(matrix);
        }
    }

    @Override
    public final void setOnReadyListener(IMultimediaGraphicPuppet.OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    /**
     * Replacing the old TextureView with a fresh one at the same bounds gives the puppet a new
     * surface texture, so onSurfaceTextureAvailable fires again. Inserting at index 0 keeps the
     * video beneath any other child, such as the bitmap view added above it by captureBitmapFrame.
     */
    public final void setupTextureView() {
        //we may have a view set up before
        if (puppetView != null && textureView != null) {
            puppetView.removeView(textureView);
            TextureView tmpTextureView = new TextureView(context);
            puppetView.addView(tmpTextureView, 0);
            tmpTextureView.layout(textureView.getLeft(), textureView.getTop(), textureView.getRight(), textureView.getBottom());
            textureView = tmpTextureView;
        } else {
            // puppet is editable when an asset is set
            // or when user is in a collaboration
            boolean isEditable = !hasNoAsset() || CollabUtility.getController() != null;

            puppetView = new TmpAssetGraphicPuppetView(context, isEditable);
            puppetView.setPuppet(this);
            textureView = new TextureView(context);
            puppetView.addView(textureView, 0);
            rootView = puppetView;

            // gray background behind the video
            rootView.setBackgroundColor(0xffaaaaaa);
        }
    }

    /**
     * Binds the given surface to either a freshly prepared video player or a newly opened camera
     * preview, returning true only when that succeeded.
     */
    public final boolean startPlayback(SurfaceTexture surface) {
        boolean result = false;

        if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
            try {
                // Any earlier player instance is replaced here rather than released.
                explainPlayer = new ExplainPlayer();
                explainPlayer.setDataSource(getSourcePath());
                //exception may occur if surface is not valid
                try {
                    explainPlayer.setSurface(new Surface(surface));
                } catch (IllegalArgumentException e) {
                    //do nothing
                }

                attachPlayerListeners();

                // prepare is synchronous, so once it returns, prepared, volume and looping can be
                // set immediately.
                if (explainPlayer.useCustomPlayer) {
                    explainPlayer.customPlayer.prepare();
                } else {
                    explainPlayer.mediaPlayer.prepare();
                }
                prepared = true;
                explainPlayer.setVolume(volume);
                explainPlayer.setLooping(looping);

                // Reusing the handler means progress callbacks queued by an earlier playback are
                // dropped first.
                if (handler == null) {
                    handler = new Handler();
                } else {
                    cancelProgressUpdates();
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera) && CollabUtility.getController() == null) {
            String maxCamPreviewSize;

            releaseCamera();
            // For camera ids 0 and 1, the preview size comes from the stored resolution for the
            // back or the front camera; any other id falls back to openDefaultCamera, which also
            // chooses the id.
            if (cameraId == 0) {
                camera = openCamera(cameraId);
                maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
                updateCameraDisplayOrientation();
            } else if (cameraId == 1) {
                camera = openCamera(cameraId);
                maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
                updateCameraDisplayOrientation();
            } else {
                maxCamPreviewSize = openDefaultCamera();
            }

            // A camera that fails to open is reported as CameraOpenFailed, and cameraId -1 marks
            // the puppet as unable to record.
            if (camera == null) {
                ErrorData errorData = new ErrorData(KnownError.CameraOpenFailed);
                ErrorReporter.instance.report(errorData, errorData);
                cameraId = -1;
            } else {
                camera.lock();
                Camera.Parameters params = camera.getParameters();
                if (maxCamPreviewSize != null) {
                    // previewSize is set here from the stored "WIDTHxHEIGHT" string, so
                    // chooseBestPreviewSize below always gets a size; when no string is stored,
                    // the camera's current preview size is used instead.
                    parsePreviewSize(maxCamPreviewSize);
                    MCSize size = chooseBestPreviewSize(params, (int) (previewSize.mWidth), (int) (previewSize.mHeight));
                    params.setPreviewSize((int) size.mWidth, (int) size.mHeight);
                    params.setRotation(computeCameraRotation());

                    try {
                        camera.setParameters(params);
                    } catch (RuntimeException e) {
                        size = chooseBestPreviewSize(params, (int) (previewSize.mWidth), (int) (previewSize.mHeight));
                        params.setPreviewSize((int) size.mWidth, (int) size.mHeight);
                        camera.setParameters(params);
                    }
                } else {
                    previewSize = new MCSize(params.getPreviewSize().width, params.getPreviewSize().height);
                }
                // puppetView must already exist, which setupTextureView guarantees when
                // prepareSource ran first.
                puppetView.setSize((int) puppetSize.mWidth, (int) puppetSize.mHeight);

                try {
                    camera.setPreviewTexture(surface);
                    camera.startPreview();
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Parses strings such as "1920x1080" into a previewSize of 1920 by 1080. A null string leaves
     * previewSize unchanged; a string without an "x" or with non-numeric parts throws.
     */
    public final void parsePreviewSize(String size) {
        if (size != null) {
            String[] dimensions = size.split("x");
            int width = Integer.parseInt(dimensions[0]);
            int height = Integer.parseInt(dimensions[1]);
            previewSize = new MCSize(width, height);
        }
    }

    /**
     * Does nothing when an asset already exists. Otherwise it builds an MCVideoAsset from the
     * source file's name, extension, duration, pixel size and transform, installs it through
     * setAsset and adds it to the active slide. A non-null id replaces the generated unique id,
     * which lets a recording's asset share the UUID used in its file name.
     */
    public final void createVideoAsset(String id) {
        if (asset == null) {
            File file = new File(this.sourcePath);
            String extensionLess = FileUtility.getNameWithoutExtension(file.getName());
            String extension = FileUtility.getExtension(file.getName());

            float duration = MediaUtility.getDuration(this.sourcePath);
            MCSize size = new MCSize();
            // Only a video file is measured; a camera source keeps the default MCSize.
            if (source == MultimediaPuppetSource.MultimediaPuppetSourceVideo) {
                int xSize = VideoUtilsNativeWrapper.getVideoWidth(this.sourcePath);
                int ySize = VideoUtilsNativeWrapper.getVideoHeight(this.sourcePath);
                size = new MCSize(xSize, ySize);
            }

            MCVideoAsset newAsset = new MCVideoAsset(extensionLess, extension, Float.valueOf(duration), (int) size.mWidth, (int) size.mHeight, transform);
            setAsset(newAsset);
            if (id != null) {
                asset.setUniqueID(id);
            }

            // Read after the optional id override, so assetId matches the id actually stored on
            // the slide.
            assetId = asset.getCanonicalUniqueID();
            ActivityInterfaceProvider.getInstance().getActiveSlide().addAsset(asset);
        }
    }

    /**
     * An exact match returns the canvas size itself. Otherwise it picks the supported size with
     * the closest aspect ratio among sizes no larger than the canvas, and keeps the canvas size
     * when none fits. Example: canvas 1280x720 (1.778) with 1920x1080, 960x720 and 640x360
     * supported: 1920x1080 is too large, 960x720 differs by 0.444 and 640x360 by 0, so 640x360 is
     * returned.
     */
    public static MCSize chooseBestPreviewSize(Camera.Parameters params, int canvasWidth, int canvasHeight) {

        float CANVAS_ASPECT = (float) (canvasWidth) / (canvasHeight);
        MCSize selectedSize = new MCSize(canvasWidth, canvasHeight);

        List<Camera.Size> supportedSizes = params.getSupportedPreviewSizes();
        if (supportedSizes != null && !supportedSizes.isEmpty()) {
            for (Camera.Size size : supportedSizes) {
                if (size.width == canvasWidth && size.height == canvasHeight) {
                    return selectedSize;
                }
            }

            float minAspectDifference = Float.MAX_VALUE;

            for (Camera.Size size : supportedSizes) {
                float sizeAspect = (float) size.width / size.height;
                float aspectDiffrence = sizeAspect - CANVAS_ASPECT;

                // We take the closest aspect ratio among sizes that fit within the canvas
                if (Math.abs(aspectDiffrence) < minAspectDifference && size.width <= canvasWidth && size.height <= canvasHeight) {
                    minAspectDifference = Math.abs(aspectDiffrence);
                    selectedSize = new MCSize(size.width, size.height);
                }
            }
        }

        float finalPreviewAspect = selectedSize.mWidth / selectedSize.mHeight;
        // When the chosen size's aspect ratio is not within 0.2 of the canvas ratio by
        // MathUtility.isCloseTo, the mismatch is logged and a message is shown on the UI thread;
        // the size is still returned.
        if (!MathUtility.isCloseTo(CANVAS_ASPECT, finalPreviewAspect, 0.2f)) {
            String errorMsg = "Camera size: " + new MCSize(canvasWidth, canvasHeight) + " has different ratio than preview: " + selectedSize;

            CrashlyticsUtility.logException(new Exception(errorMsg));

            Activity mainActivity = ActivityInterfaceProvider.getInstance().getActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new ShowMessageRunnable(mainActivity, R.string.videopuppet_preview_size_different_than_camera_size));
            }
        }

        return selectedSize;
    }

    @Override
    public final boolean isReady() {
        return prepared;
    }

    /**
     * Builds the view for the current source without binding a surface; the player is prepared, or
     * the camera preview started, later in onSurfaceTextureAvailable. Returns false when the data
     * source or camera cannot be opened, or when the source is neither video nor camera.
     */
    public final boolean prepareSource(boolean quiet) {
        quietStart = quiet;
        boolean result = true;
        if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
            setupTextureView();
            textureView.setSurfaceTextureListener(this);
            // Clearing prepared before creating the new player keeps seekToTime and
            // getDurationSeconds from touching it until it is prepared again.
            prepared = false;
            explainPlayer = new ExplainPlayer();
            // Keeps the background clock at the saved position so state queries stay consistent
            // while the real player is not ready.
            backgroundPlayer.seekTo(currentTime);
            if (asset == null && sourcePath != null) {
                createVideoAsset(null);
            }
            if (sourcePath != null) {
                String targetPath = null;
                File fileToCopy = new File(sourcePath);

                // The extension defaults to mp4 before AssetSourceFactory resolves the asset's
                // file location; getSourcePath applies the same default.
                if (asset.extension == null)
                    asset.extension = "mp4";

                AssetSourceFactory factory = new AssetSourceFactory();
                AssetSource assetSource = factory.create(asset);
                if (assetSource != null)
                    targetPath = assetSource.getFile().getAbsolutePath();

                if (targetPath != null) {
                    File targetFile = new File(targetPath);
                    // The source file is copied into the asset's storage location only when that
                    // target does not exist yet, so an existing copy is never overwritten;
                    // sourcePath is then redirected to the stored copy either way.
                    if (fileToCopy.exists() && !targetFile.exists()) {
                        FileUtility.copyFile(fileToCopy, targetFile);
                    }
                    sourcePath = targetPath;
                }
            }
            puppetView.prepareForVideo();

            try {
                String filePath = getSourcePath();
                if (filePath != null) {
                    // Only the data source and listeners are set here; prepare waits for the
                    // surface.
                    explainPlayer.setDataSource(filePath);
                    attachPlayerListeners();
                } else {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
                String stack = e.getMessage();
                if (stack != null) {
                    stack.contains("status=0x80000000");
                }
                // On failure the half-built player is released, so explainPlayer is null again and
                // prepared is false.
                releasePlayer();
                result = false;
            }

        } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera)) {
            String maxCamPreviewSize = openDefaultCamera();

            setupTextureView();
            if (camera != null) {
                textureView.setSurfaceTextureListener(this);

                // The longer side of the puppet becomes the preview width, because camera preview
                // sizes are given in landscape: a 720x1280 puppet yields a 1280x720 previewSize. A
                // zero-sized puppet uses the stored resolution instead.
                if (puppetSize.mWidth != 0 && puppetSize.mHeight != 0) {
                    float longer = puppetSize.mWidth > puppetSize.mHeight ? puppetSize.mWidth : puppetSize.mHeight;
                    float shorter = puppetSize.mWidth > puppetSize.mHeight ? puppetSize.mHeight : puppetSize.mWidth;
                    previewSize = new MCSize(longer, shorter);
                } else {
                    parsePreviewSize(maxCamPreviewSize);
                }

                // Asset dimensions are updated before configureCamera, which needs previewSize to
                // be set.
                updateAssetDimensions();
                configureCamera();

            } else {
                // Camera failures are reported only outside a collaboration, where a camera is
                // expected.
                if (CollabUtility.getController() == null) {
                    ErrorData errorData = new ErrorData(KnownError.CameraOpenFailed);
                    ErrorReporter.instance.report(errorData, errorData);
                }
                cameraId = -1;
                result = false;
            }

        } else {
            Objects.toString(source);

            source = MultimediaPuppetSource.MultimediaPuppetSourceUndef;
            result = false;
        }

        return result;
    }

    @Override
    public final void createTrackManager() {
        puppetTrackManager = new MCVideoPuppetTrackManager(this);
    }

    /**
     * Loads the just-recorded file named after assetId into the player, reusing the existing
     * texture surface, and prepares it synchronously. pendingSeek makes onPrepared jump to the
     * clip's end, and the volume is reset to full. Exceptions are printed and otherwise ignored,
     * leaving prepared as it was.
     */
    public final void startVideoPlayback() {
        source = MultimediaPuppetSource.MultimediaPuppetSourceVideo;

        try {
            if (explainPlayer == null) {
                explainPlayer = new ExplainPlayer();
            } else {
                explainPlayer.reset();
            }
            if (controlPanel != null) {
                controlPanel.resetControls();
            }

            explainPlayer.setDataSource(getRecordingFilePath(assetId));
            explainPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));

            attachPlayerListeners();
            if (explainPlayer.useCustomPlayer) {
                explainPlayer.customPlayer.prepare();
            } else {
                explainPlayer.mediaPlayer.prepare();
            }
            pendingSeek = true;
            prepared = true;
            volume = 1;
            explainPlayer.setVolume(1.0f);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * MediaRecorder needs the video source set before the output format, and the format before the
     * encoder; the profile supplies format, codec, bit rate and frame rate, and the platform
     * defaults are used when there is no profile.
     */
    public final void configureVideoRecording(CamcorderProfile profile) {
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (profile != null) {
            mediaRecorder.setOutputFormat(profile.fileFormat);
            mediaRecorder.setVideoEncoder(profile.videoCodec);
            mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        } else {
            applyDefaultEncoding(false);
        }
    }

    /**
     * Both sources must be set before setProfile, which applies format, encoders and rates in one
     * call. The profile is first overridden to mono 44100 Hz AAC at 128000 bit/s and H.264 video
     * at 30 frames per second.
     */
    public final void configureAudioVideoRecording(CamcorderProfile profile) {
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (profile != null) {
            profile.audioChannels = 1;
            profile.audioSampleRate = 44100;
            profile.audioBitRate = 128000;
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            profile.videoFrameRate = 30;
            mediaRecorder.setProfile(profile);
        } else {
            applyDefaultEncoding(true);
        }
    }

    /**
     * Used when no CamcorderProfile exists for the camera; the audio encoder is set only when an
     * audio source was configured.
     */
    public final void applyDefaultEncoding(boolean audio) {
        if (!audio) {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        } else {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        }
    }

    /**
     * Example: assetId "abc" gives <projects root>/<RECORDINGS_FOLDER>/abc.mp4. startRecording
     * writes to this path and startVideoPlayback reads from it.
     */
    public static String getRecordingFilePath(String assetId) {
        String fileName = assetId + ".mp4";
        File outputDirectory = new File(ProjectStorageHandler.getProjectsRoot(), ProjectPathNames.RECORDINGS_FOLDER);
        return new File(outputDirectory, fileName).getAbsolutePath();
    }

    /**
     * Null entries are skipped, and listeners are called in the order they were added.
     */
    public final void notifyStateChanged(MultimediaState state) {
        for (IOnVideoPuppetStateChangedListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    public final void updateControlPanelState(int viewState) {
        // The new state is stored on the panel before ControlPanelRunnable is posted to the UI
        // thread to apply it.
        if (controlPanel != null) {
            controlPanel.setVisibilityState(viewState, isSelected());
            ActivityInterfaceProvider.getInstance().runOnUiThread(new ControlPanelRunnable(this));
        }
    }

    @Override
    public final void updateViewState(int state) {
        super.updateViewState(state);

        if (puppetView != null) {
            // A view state of -1 counts as disconnected; every other value counts as connected.
            if (state != -1) {
                puppetView.onConnected();
            } else {
                puppetView.onDisconnected();
            }
        }
    }

    /**
     * reset may throw in some player states, which is ignored; release, clearing the field and
     * cancelling progress updates always happen in the finally block. With no player, nothing
     * changes and prepared keeps its value.
     */
    public final void releasePlayer() {
        if (explainPlayer != null) {
            try {
                explainPlayer.reset();
            } catch (IllegalStateException e) {
                //ignore
            } finally {
                explainPlayer.release();
                explainPlayer = null;
                cancelProgressUpdates();
            }
            prepared = false;
        }
    }

    /**
     * stop throws when the recorder was never started or recorded nothing, which is ignored so
     * that reset and release always run. Progress updates are cancelled even when no recorder
     * exists.
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                //ignore
            } finally {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        cancelProgressUpdates();
    }

    @Override
    public final void release() {
        releasePlayer();
        pausePlayback();
        releasePlayer();
        releaseRecorder();
        releaseCamera();
    }

    /**
     * The bitmap is sized from the native frame reader keyed by this puppet's id, falling back to
     * the puppet's width and height when the reader reports a zero dimension; if both are still
     * not positive, frameBitmap stays null.
     */
    public final void ensureFrameBitmap() {
        if (frameBitmap == null) {
            int bitmapWidth = BitmapUtilsNativeWrapper.getFrameWidth(getCanonicalUniqueID());
            int bitmapHeight = BitmapUtilsNativeWrapper.getFrameHeight(getCanonicalUniqueID());
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                bitmapWidth = getWidth();
                bitmapHeight = getHeight();
            }
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                frameBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            }
        }
    }

    @Override
    public final void releaseFrameBitmap() {
        // Camera puppets never open a native frame reader, so there is nothing to release.
        if (source == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            return;
        }
        BitmapUtilsNativeWrapper.release(getCanonicalUniqueID());

        // Removing the view must happen on the UI thread, so it is posted there, while frameBitmap
        // is cleared immediately on the calling thread.
        ActivityInterfaceProvider.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootView != null) {
                    ((ViewGroup) rootView).removeView(bitmapView);
                    bitmapView = null;
                }
            }
        });
        frameBitmap = null;
    }

    @Override
    public final boolean canRecord() {
        // Only a puppet without an asset and with an open camera id may record.
        return hasNoAsset() && cameraId != -1;
    }

    @Override
    public final void triggerAutoFocus() {
        if (camera != null && source == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // currently doing nothing after operation
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void stopRecordingSafely() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    /**
     * Builds and prepares a recorder only when none exists and no collaboration is active; when
     * one exists, only start is attempted. A fresh UUID becomes assetId, so each recording gets
     * its own file.
     */
    @Override
    public final void startRecording(boolean recordAudio) {
        if (mediaRecorder == null && CollabUtility.getController() == null) {

            mediaRecorder = new MediaRecorder();

            if (camera == null) {
                camera = openCamera(cameraId);
            } else {
                try {
                    // MediaRecorder can only use a camera that the app has unlocked.
                    camera.unlock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (camera == null) {
                ErrorData errorData = new ErrorData(KnownError.CameraOpenFailed);
                ErrorReporter.instance.report(errorData, errorData);
            } else {
                mediaRecorder.setCamera(camera);

                // QUALITY_HIGH may have no profile for this camera; the configure methods then
                // fall back to default encoders.
                CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
                try {
                    if (recordAudio) {
                        configureAudioVideoRecording(profile);
                    } else {
                        configureVideoRecording(profile);
                    }

                    // The recorded size follows previewSize, and the orientation hint uses the
                    // rotation computed for the current display.
                    mediaRecorder.setVideoSize((int) previewSize.mWidth, (int) previewSize.mHeight);
                    mediaRecorder.setOrientationHint(rotation);
                    UUID id = UUID.randomUUID();
                    assetId = id.toString();
                    final String outputFile = getRecordingFilePath(assetId);
                    recordFile = new File(outputFile);
                    File parentDir = recordFile.getParentFile();
                    // The recordings folder may not exist yet, and the output file cannot be
                    // created without it.
                    FileUtility.createDirectory(parentDir);
                    mediaRecorder.setOutputFile(outputFile);
                    mediaRecorder.prepare();

                    if (handler == null) {
                        handler = new Handler();
                    } else {
                        cancelProgressUpdates();
                    }

                } catch (IllegalStateException e) {
                    e.getMessage();
                    releaseRecorder();
                } catch (IOException e) {
                    e.getMessage();
                    releaseRecorder();
                }
            }
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.start();
                // The start timestamp lets getPlaybackPosition report elapsed recording seconds
                // while no player exists.
                recordStartTime = System.currentTimeMillis();
                recording = true;

                cancelProgressUpdates();
                scheduleProgressUpdate();

                if (stateListeners != null) {
                    notifyStateChanged(MultimediaState.MultimediaStateRecording);
                }

            } catch (Exception e) {
                if (camera != null) {
                    try {
                        camera.unlock();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                releaseRecorder();
                startPreview();
                ErrorData errorData = new ErrorData(KnownError.TooManyVideoObjects);
                ErrorReporter.instance.report(errorData, errorData);
                notifyStateChanged(MultimediaState.MultimediaStatePause);
            }
        }
    }

    /**
     * Works only while not recording and with a camera open. Camera 0 switches to 1, and any other
     * id switches to 0. The choice is saved as LastUsedCamera, and the stored resolution for the
     * new camera resizes the puppet before the preview restarts on the existing surface texture.
     */
    @Override
    public final void switchCamera() {
        if (!recording && camera != null) {

            releaseCamera();

            if (camera != null) {
                try {
                    camera.unlock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String maxCamPreviewSize;
            if (cameraId == 0) {
                cameraId = 1;
                camera = openCamera(1);
                maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
            } else {
                cameraId = 0;
                camera = openCamera(0);
                maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
            }

            if (camera != null)
                camera.lock();

            // The new id is saved even when the camera failed to open, so openDefaultCamera will
            // try it again next time.
            ApplicationPreferences.getInstance().editor.putInt("LastUsedCamera", cameraId).commit();

            if (camera != null) {
                updateCameraDisplayOrientation();

                try {
                    parsePreviewSize(maxCamPreviewSize);
                    updateAssetDimensions();

                    puppetView.setSize((int) puppetSize.mWidth, (int) puppetSize.mHeight);
                    configureCamera();
                    camera.setPreviewTexture(textureView.getSurfaceTexture());
                    camera.startPreview();
                } catch (Exception e) {
                    releaseCamera();
                    e.getMessage();
                }
            } else {
                // A camera that fails to open leaves cameraId -1, which makes canRecord return
                // false.
                cameraId = -1;
            }
        }

    }

    @Override
    public final void setCameraControlView(IVideoPuppetCameraControlView view) {
        cameraControlView = view;
    }

    @Override
    public final void removeStateListener(IOnVideoPuppetStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public final void addStateListener(IOnVideoPuppetStateChangedListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public final void registerPuppetInMap(int index, Map map) {
        putInPuppetMap(index, map);
        if (map != null) {
            List puppets = (List) map.get(IVideoPuppet.class);
            if (puppets != null && !puppets.contains(this)) {
                puppets.add(0, this);
            }
        }
    }

    @Override
    public final void updatePlayback() {
        super.updatePlayback();
        controlPanel.updatePlayback();
        if (progressListener != null) {
            progressListener.onProgress(currentTime);
        }
    }

    @Override
    public final float getCurrentTime() {
        return currentTime;
    }

    @Override
    public final void setCurrentTimeField(float currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public final Map getMap(boolean renew) {
        Map storage = super.getMap(renew);
        if (storage.isEmpty()) {
            return storage;
        }

        if (asset != null) {
            storage.put("VideoAsset", asset.getCanonicalUniqueID());
        }
        storage.put("CurrentTime", currentTime);
        storage.put("Volume", volume);
        return storage;
    }

    @Override
    public final void onVideoSizeChanged(ExplainPlayer mediaPlayer, int width, int height) {

    }

    @Override
    public final void onSeekComplete(ExplainPlayer mediaPlayer, int position, boolean completed) {

    }

    @Override
    public final void destroy() {
        super.destroy();
        release();
        frameBitmap = null;
        bitmapView = null;
        textureView = null;
        puppetView = null;
        onReadyListener = null;
        if (controlPanel != null) {
            controlPanel.destroy();
            controlPanel = null;
        }
    }

    @Override
    public final boolean layoutPreview(ViewGroup parent) {
        updateViewSize();
        if (rootView != null) {
            textureView.layout(0, 0, (int) puppetSize.mWidth, (int) puppetSize.mHeight);
            rootView.layout(0, 0, (int) puppetSize.mWidth, (int) puppetSize.mHeight);
        }
        return true;
    }

    @Override
    public final boolean isPlaying() {
        // Without a real player, the background clock decides whether the puppet counts as
        // playing.
        return explainPlayer != null ? explainPlayer.isPlaying() : backgroundPlayer.isPlaying();
    }

    @Override
    public final MultimediaState getMultimediaState() {
        MultimediaState state = MultimediaState.MultimediaStatePause;
        if (explainPlayer != null) {
            try {
                if (seeking) {
                    state = MultimediaState.MultimediaStateSeeking;
                } else if (explainPlayer.isPlaying()) {
                    state = MultimediaState.MultimediaStatePlaying;
                }
            } catch (IllegalStateException e) {
                //ignore
            }
        } else {
            if (mediaRecorder != null) {
                state = MultimediaState.MultimediaStateRecording;
            } else {
                BackgroundPlayer bp = backgroundPlayer;
                if (bp.seeking) {
                    return MultimediaState.MultimediaStateSeeking;
                } else {
                    state = bp.isPlaying() ? MultimediaState.MultimediaStatePlaying : state;
                }
            }
        }
        return state;
    }

    /**
     * The player's video height wins, then the camera preview size, and 0 when neither exists;
     * getPreviewWidth below follows the same order.
     */
    public final int getPreviewHeight() {
        if (explainPlayer != null) {
            return explainPlayer.getVideoHeight();
        } else if (previewSize != null) {
            return (int) previewSize.mHeight;
        }
        return 0;
    }

    public final int getPreviewWidth() {
        if (explainPlayer != null) {
            return explainPlayer.getVideoWidth();
        } else if (previewSize != null) {
            return (int) previewSize.mWidth;
        }
        return 0;
    }

    @Override
    public final float getDuration() {
        return backgroundPlayer.duration;
    }

    @Override
    public final float getDurationSeconds() {
        float duration = 0.0f;
        if (explainPlayer != null) {
            try {
                if (prepared) {
                    duration = explainPlayer.getDuration() / 1000f;
                }
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }
        return duration;
    }

    @Override
    public final String getSourcePath() {
        String sPath = null;
        if (asset != null) {
            if (asset.extension == null)
                asset.extension = "mp4";
            AssetSourceFactory factory = new AssetSourceFactory();
            AssetSource assetSource = factory.create(asset);
            if (assetSource != null)
                sPath = assetSource.getFile().getAbsolutePath();
        }
        return sPath;

    }

    @Override
    public final float getPlaybackPosition() {
        float timeSec;
        if (explainPlayer != null) {
            try {
                timeSec = explainPlayer.getCurrentPosition() / 1000f;
            } catch (IllegalStateException ex) {
                ex.getMessage();
                timeSec = -1;
            }
        } else if (mediaRecorder != null) {
            timeSec = (System.currentTimeMillis() - recordStartTime) / 1000f;
        } else {
            timeSec = backgroundPlayer.getCurrentTime();
        }
        return timeSec;
    }

    @Override
    public final void setFrameAt(int frame) {
        // Frame stepping uses the native frame reader, which only video puppets open.
        if (source == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            return;
        }
        BitmapUtilsNativeWrapper.seekToFrame(frame, getCanonicalUniqueID());
    }

    @Override
    public final void setVolume(float volume) {
        // Values outside 0..1 are ignored entirely: 1.5 leaves both the field and the player
        // unchanged.
        if (volume >= 0 && volume <= 1) {
            this.volume = volume;
            if (explainPlayer != null) {
                explainPlayer.setVolume(volume);
            }
        }
    }

    @Override
    public final float getVolume() {
        return volume;
    }

    @Override
    public final void setProgressListener(IOnVideoPlaybackProgress progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final boolean isLooping() {
        if (explainPlayer != null) {
            try {
                looping = explainPlayer.isLooping();
                return looping;
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
        return false;
    }

    @Override
    public final void seekTo(float secs) {
        seekToTime(secs, false);
    }

    @Override
    public final void setLooping(boolean aLooping) {
        if (explainPlayer != null) {
            try {
                explainPlayer.setLooping(aLooping);
                looping = aLooping;
                explainPlayer.isLooping();
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void scheduleProgressUpdate() {
        if (handler != null) {
            handler.postDelayed(new VideoProgressRunnable(), 10);
        }
    }

    @Override
    public final void cancelProgressUpdates() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The background clock always takes the requested time. The player is moved only for a
     * non-negative time that differs from currentTime or when force is set, and the time is
     * clamped to the duration: a 9.5 s request on an 8 s clip becomes 8000 ms. While the player is
     * unprepared its duration reads 0, so currentTime clamps to 0 and no seek is issued.
     */
    public final void seekToTime(float currentTime, boolean force) {
        backgroundPlayer.seekTo(currentTime);
        if (currentTime >= 0 && (this.currentTime != currentTime || force)) {
            this.currentTime = currentTime;
            if (explainPlayer != null) {
                float duration = getDurationSeconds();
                if (currentTime >= duration) {
                    currentTime = duration;
                    this.currentTime = currentTime;
                }
                try {
                    int millis = (int) (currentTime * 1000f);
                    if (prepared) {
                        explainPlayer.seekTo(millis);
                    }
                } catch (IllegalStateException e) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public final void onPlaybackIdle() {

    }

    @Override
    public final void play() {
        // The background start time is stored in whole seconds, not milliseconds.
        backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;
        if (explainPlayer != null) {
            try {
                explainPlayer.start();
                // Queued progress runnables are cancelled before a new one is scheduled, so only
                // one progress loop runs.
                cancelProgressUpdates();
                this.scheduleProgressUpdate();
                if (stateListeners != null) {
                    notifyStateChanged(MultimediaState.MultimediaStatePlaying);
                }
                if (progressListener != null) {
                    progressListener.onStarted();
                }
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void showStoppedState() {
        if (controlPanel != null) {
            controlPanel.setVisibilityState(4, isSelected());
        }
    }

    @Override
    public final void markMultimediaChanged() {
        ((IVideoPuppetTrackManager) puppetTrackManager).invalidateTrack("Multimedia");
    }

    @Override
    public final void pause() {
        pauseInternal(true);
    }

    /**
     * With saveFrames, the background clock freezes at its current time and its start time is set
     * to -1. The player is paused only if playing, but progress updates are cancelled and
     * listeners notified whenever a player exists.
     */
    public final void pauseInternal(boolean saveFrames) {
        if (saveFrames) {
            backgroundPlayer.pausedTime = backgroundPlayer.getCurrentTime();
            backgroundPlayer.startTime = -1L;
        }
        if (explainPlayer != null) {
            try {
                if (explainPlayer.isPlaying()) {
                    explainPlayer.pause();
                }
                cancelProgressUpdates();
                if (stateListeners != null) {
                    notifyStateChanged(MultimediaState.MultimediaStatePause);
                }
                if (progressListener != null) {
                    progressListener.onPaused(getPlaybackPosition());
                }
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void pausePlayback() {
        // Pausing while recording means ending the recording and switching to its playback. In a
        // collaboration the background clock is not frozen.
        if (recording) {
            restartPlayback();
        } else if (explainPlayer != null && explainPlayer.isPlaying()) {
            pauseInternal(CollabUtility.getController() == null);
        }
    }

    @Override
    public final IMultimediaPuppetWithControlPanel getControlPanel() {
        return controlPanel;
    }

    @Override
    public final MultimediaPuppetSource getSource() {
        return source;
    }

    @Override
    public final View getPanelView() {
        if (controlPanel != null) {
            return controlPanel.getView();
        }

        return null;
    }

    /**
     * A looping player keeps playing, so only non-looping completion moves currentTime to the end
     * and stops progress updates.
     */
    @Override
    public final void onCompletion(ExplainPlayer mediaPlayer) {
        // every second completion event is skipped
        if (++completionCount == 2) {
            completionCount = 0;
            return;
        }
        try {
            looping = mediaPlayer.isLooping();
            if (!looping) {
                if (stateListeners != null) {
                    notifyStateChanged(MultimediaState.MultimediaStatePause);
                }
                currentTime = getDurationSeconds();
                cancelProgressUpdates();
                if (progressListener != null) {
                    progressListener.onPaused(getDurationSeconds());
                }
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public final boolean onError(ExplainPlayer mediaPlayer, int what, int extra) {
        // Only a dead media server triggers releasing the player and reopening through
        // startPreview; every error is reported as handled by returning true.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            releasePlayer();
            startPreview();
            if (controlPanel != null) {
                controlPanel.onPlayerError();
            }
        }
        return true;
    }

    @Override
    public final boolean onError(ExplainPlayer mediaPlayer, Exception specificError) {
        releasePlayer();
        specificError.getMessage();
        startPreview();
        return true;
    }

    @Override
    public final void onPrepared(ExplainPlayer md) {
        try {
            if (explainPlayer == null) {
                return;
            }
            md.setLooping(looping);
            if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
                prepared = true;
                if (onReadyListener != null) {
                    onReadyListener.onReady(true);
                }

                if (pendingSeek) {
                    pendingSeek = false;
                    currentTime = explainPlayer.getDuration() / 1000f;
                    ((IVideoPuppetTrackManager) puppetTrackManager).update();
                }

                // force makes the seek happen even when currentTime did not change, because the
                // new player starts at its own position.
                seekToTime(currentTime, true);
                explainPlayer.setVolume(volume);
                MultimediaPuppetControlView controlView = (MultimediaPuppetControlView) getPanelView();
                if (controlView != null) {
                    controlView.refresh();
                }

                updateAssetDimensions();

                if (backgroundPlayer.isPlaying()) {
                    play();
                }
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public final boolean captureFrame() {

        // Camera puppets have no native frame reader, so there is no frame to capture.
        if (source == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            return false;
        }

        ensureFrameBitmap();
        // The frame is read into the bitmap from ensureFrameBitmap; the return value tells whether
        // a bitmap existed to receive it.
        BitmapUtilsNativeWrapper.readFrame(frameBitmap, getCanonicalUniqueID());
        updateBitmapView();
        return frameBitmap != null;
    }

    @Override
    public final void captureBitmapFrame() {
        if (source == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            return;
        }
        bitmapView = new BitmapRenderView(context);
        bitmapView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bitmapView.setPivotX(0);
        bitmapView.setPivotY(0);

        BitmapUtilsNativeWrapper.open(getSourcePath(), getCanonicalUniqueID());

        if (rootView != null) {
            int index = ((ViewGroup) rootView).indexOfChild(textureView);
            if (index > -1) {
                ((ViewGroup) rootView).addView(bitmapView, index + 1);
            }
        }

        ensureFrameBitmap();
        BitmapUtilsNativeWrapper.readFrameAt(frameBitmap, (int) (currentTime * 1000f), getCanonicalUniqueID());
        updateBitmapView();
    }

    @Override
    public final Bitmap getCurrentFrame() {
        // TextureView returns null when its surface texture is not available yet.
        return textureView.getBitmap();
    }

    @Override
    public final EE4AMatrix getTransformMatrix() {
        return MatrixUtility.toMatrix(transform);
    }

    public static int getDisplayRotationDegrees() {
        final Display display = ActivityInterfaceProvider.getInstance().getActivity().getWindowManager().getDefaultDisplay();
        final int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * Combines the camera's mounting orientation with the display rotation: back cameras add,
     * front cameras subtract. Example: a back camera mounted at 90 with display rotation 0 gives
     * 90. A display rotation of 90 or 270 then adds 180 in both the portrait and the landscape
     * branch, so a front camera at 270 with display rotation 90 gives 180 and then 0.
     */
    public final int computeCameraRotation() {
        int displayRotation = getDisplayRotationDegrees();
        // round to nearest 90 degree value
        displayRotation = ((displayRotation + 45) / 90) * 90;
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - displayRotation + 360) % 360;
        } else {
            rotation = (info.orientation + displayRotation) % 360;
        }

        if (DeviceUtility.isPortrait()) {
            if (displayRotation != 0 && displayRotation != 180) {
                rotation += 180;
                rotation = rotation % 360;
            }
        } else {
            if (displayRotation == 90 || displayRotation == 270) {
                rotation += 180;
                rotation = rotation % 360;
            }
        }
        return rotation;
    }

    /**
     * Sets the preview's display orientation only; picture rotation is handled by
     * computeCameraRotation. For a front camera the rotation field also receives the sum before
     * the mirror step: mounted at 270 with display rotation 0 gives 270 and an orientation of 90.
     * A back camera at 90 with display rotation 0 gives 90.
     */
    public final void updateCameraDisplayOrientation() {
        if (camera == null) {
            return;
        }

        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayRotation = getDisplayRotationDegrees();
        int orientation;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + displayRotation) % 360;
            orientation = (360 - rotation) % 360;  // compensate the mirror
        } else {  // back-facing
            orientation = (info.orientation - displayRotation + 360) % 360;
        }
        camera.setDisplayOrientation(orientation);
    }

    /**
     * Needs camera and previewSize to be set. Auto focus is chosen when supported; a zero preview
     * size applies nothing else, not even the focus mode. If the parameters are rejected twice,
     * the camera is released, leaving camera null.
     */
    public final void configureCamera() {

        Camera.Parameters params = camera.getParameters();

        List<String> focusModes = params.getSupportedFocusModes();

        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        if (previewSize.mWidth != 0 && previewSize.mHeight != 0) {
            MCSize size = chooseBestPreviewSize(params, (int) previewSize.mWidth, (int) previewSize.mHeight);
            params.setPreviewSize((int) size.mWidth, (int) size.mHeight);

            rotation = this.computeCameraRotation();
            params.setRotation(rotation);

            try {
                camera.setParameters(params);
            } catch (Exception e) {
                try {
                    size = chooseBestPreviewSize(params, (int) previewSize.mWidth, (int) previewSize.mHeight);
                    params.setPreviewSize((int) size.mWidth, (int) size.mHeight);
                    camera.setParameters(params);
                } catch (Exception ex) {
                    releaseCamera();
                }
            }
        }
    }

    @Override
    public final void restartPlayback() {
        if (recording) {
            try {
                notifyStateChanged(MultimediaState.MultimediaStatePause);
                recording = false;
                backgroundPlayer.seekTo(currentTime);
                cancelProgressUpdates();
                releaseRecorder();
                releaseCamera();

                startVideoPlayback();
                sourcePath = getRecordingFilePath(assetId);
                createVideoAsset(assetId);

                final float angle = MediaUtility.getVideoRotation(sourcePath);
                final EE4AMatrix matrix = new EE4AMatrix();
                matrix.setRotate(angle);
                transform = MatrixUtility.toAffineTransform(matrix);
            } catch (Exception e) {
                e.getMessage();
                if (cameraControlView != null) {
                    cameraControlView.setDefaultUIState();
                }
            }
        }
    }

    public final void updateAssetDimensions() {
        // Duration reads 0 unless the player is prepared. The size is swapped by orientation: a
        // 1280x720 preview gives 1280x720 in portrait and 720x1280 in landscape. The asset must be
        // an MCVideoAsset.
        if (asset != null) {
            float duration = getDurationSeconds();
            ((MCVideoAsset) asset).duration = duration;

            if (DeviceUtility.isPortrait()) {
                ((MCVideoAsset) asset).size = new MCSize(getPreviewWidth(), getPreviewHeight());
            } else {
                ((MCVideoAsset) asset).size = new MCSize(getPreviewHeight(), getPreviewWidth());
            }

            ((MCVideoAsset) asset).transform = transform;
        }
    }

    /**
     * bitmapView must exist, as created by captureBitmapFrame. A non-identity transform draws a
     * transformed copy of the frame. The view is laid out at the puppet size again only when both
     * its width and its height differ from it.
     */
    public final void updateBitmapView() {
        Bitmap render = frameBitmap;
        int w = getWidth();
        int h = getHeight();
        EE4AMatrix matrix = MatrixUtility.toMatrix(transform);
        if (matrix != null && !matrix.isIdentity()) {
            render = BitmapUtility.transformBitmap(frameBitmap, matrix);
            bitmapView.setImageBitmap(render);
        }

        if (bitmapView.getWidth() != w && bitmapView.getHeight() != h) {
            bitmapView.layout(0, 0, w, h);
            bitmapView.setImageBitmap(render);
        }

        bitmapView.invalidate();
    }

    public final void updateViewSize() {
        // if user is in collaboration mode - do not update size
        if (source == MultimediaPuppetSource.MultimediaPuppetSourceCamera && CollabUtility.getController() == null) {
            if (DeviceUtility.isPortrait()) {
                setSize(new MCSize(getPreviewWidth(), getPreviewHeight()));
            } else {
                setSize(new MCSize(getPreviewHeight(), getPreviewWidth()));
            }
        }
    }

    @Override
    public final void onOrientationChanged() {
        // Applies only to a camera puppet without an asset and with an open camera. previewSize is
        // rebuilt from the new puppet size with the longer side as width, then the view is
        // refitted, the display orientation and parameters are updated, and the recorder gets the
        // new rotation as its orientation hint.
        if (hasNoAsset() && cameraId != -1 && camera != null) {

            updateViewSize();

            float previewWidth = Math.max(puppetSize.mWidth, puppetSize.mHeight);
            float previewHeight = Math.min(puppetSize.mWidth, puppetSize.mHeight);

            previewSize = new MCSize(previewWidth, previewHeight);

            puppetView.setSize((int) puppetSize.mWidth, (int) puppetSize.mHeight);

            this.fitPreviewToView();

            updateCameraDisplayOrientation();
            configureCamera();

            if (mediaRecorder != null) {
                mediaRecorder.setOrientationHint(rotation);
            }
        }
    }

    @Override
    public final void onAttached(boolean wasOnScene) {
        // Setup runs only on the first attach, when no texture view exists yet; later attaches
        // only ensure the control panel.
        super.onAttached(wasOnScene);

        if (textureView == null) {
            boolean noAsset = hasNoAsset();
            String draftSource = getSourcePath();
            transform = new MCAffineTransform();
            // An asset means video playback, and no asset means camera. The asset's stored
            // transform is replaced by the file's own rotation whenever a source path resolves.
            if (!noAsset) {
                source = MultimediaPuppetSource.MultimediaPuppetSourceVideo;
                if (asset instanceof MCVideoAsset) {
                    transform = ((MCVideoAsset) asset).transform;
                }
                if (draftSource != null) {
                    final float angle = MediaUtility.getVideoRotation(draftSource);
                    final EE4AMatrix matrix = new EE4AMatrix();
                    matrix.setRotate(angle);
                    transform = MatrixUtility.toAffineTransform(matrix);
                }
            } else {
                source = MultimediaPuppetSource.MultimediaPuppetSourceCamera;
            }

            initialized = prepareSource(pendingFlag);
            // The track manager is attached only when the source could be prepared.
            if (initialized) {
                attachTrackManager((MCVideoPuppetTrackManager) puppetTrackManager);
                trackManager = (MCVideoPuppetTrackManager) puppetTrackManager;
            }
        }

        if (controlPanel == null) {
            controlPanel = new MultimediaPuppetWithControlPanel(this);
        }

    }

    @Override
    public final void clearPendingFlag() {
        pendingFlag = false;
    }

    /**
     * Returns null when Camera.open throws, for example when the camera is missing or in use by
     * another app.
     */
    public static Camera openCamera(int id) {
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            e.getMessage();
        }
        return camera;
    }

    /**
     * Picks a camera id, opens it and returns the stored resolution string for it, or null when no
     * camera can be chosen.
     */
    public final String openDefaultCamera() {
        String maxCamPreviewSize = null;

        // In collab there is no camera
        if (CollabUtility.getController() != null) {
            cameraId = -1;
            return null;
        }

        // Prefers camera 1 when it exists: two cameras give 1, one gives 0 and none gives -1. A
        // saved LastUsedCamera overrides this.
        int defaultCameraId = Math.min(1, DeviceUtility.getCameraCount() - 1);
        cameraId = ApplicationPreferences.getInstance().sharedPreferences.getInt("LastUsedCamera", defaultCameraId);

        if (!CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH)) {
            //We have hardcoded assumptions about camera ids here
            cameraId = -1;
            // Qualities are tried in enum order, and for each one the back camera is preferred
            // over the front; the first match is saved. When nothing matches, cameraId stays -1
            // and no camera is opened.
            for (CameraProfileQuality quality : CameraProfileQuality.values()) {
                if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_BACK, quality.getValue())) {
                    cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                } else if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_FRONT, quality.getValue())) {
                    cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }
                if (cameraId != -1) {
                    ApplicationPreferences.getInstance().editor.putInt("LastUsedCamera", cameraId).commit();
                    break;
                }
            }
        }

        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            camera = openCamera(cameraId);
            maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
        } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            camera = openCamera(cameraId);
            maxCamPreviewSize = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
        }

        // Does nothing when no camera was opened.
        updateCameraDisplayOrientation();

        return maxCamPreviewSize;
    }

    public final void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release so the camera is not freed while still drawing
            // into the surface.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public final void fitPreviewToView() {
        // controlPanel must be set, since its position is updated without a null check.
        setMatrixAndNotify(PuppetsUtility.computeFitMatrixForScreen(puppetSize.mWidth, puppetSize.mHeight, 1f));
        controlPanel.updatePosition();
    }

    @Override
    public final void refreshControlPanel() {
        if (controlPanel != null) {
            controlPanel.updatePosition();
        }
    }

    @Override
    public final boolean setTransform(EE4AMatrix m) {
        // The view and control panel are updated only when the base class accepted the matrix.
        boolean result = super.setTransform(m);
        if (result && puppetView != null) {
            puppetView.setTransform(m.getMatrix());
            if (controlPanel != null) {
                controlPanel.updatePosition();
            }
        }
        return result;
    }

    @Override
    public final void applyTransform(EE4AMatrix m) {
        super.applyTransform(m);
        if (puppetView != null) {
            puppetView.setTransform(m.getMatrix());
        }
    }

    @Override
    public final void onSelectionChanged(boolean aIsSelected) {
        super.onSelectionChanged(aIsSelected);
        // Selection highlighting on the view applies only once an asset exists.
        if (asset != null && puppetView != null) {
            puppetView.refreshSelection();
        }
    }

    @Override
    public final void setVideoAsset(MCAsset asset, boolean assetFinished) {
        setAsset(asset);
        if (asset != null) {
            source = MultimediaPuppetSource.MultimediaPuppetSourceVideo;
            transform = ((MCVideoAsset) this.asset).transform;
            if (context != null) {
                initialized = prepareSource(false);
            }
        }
    }

    @Override
    public final void setAsset(MCAsset asset) {
        // A missing or non-positive stored duration is read from the file at sourcePath instead,
        // and the result becomes the background clock's duration. A non-video asset leaves that
        // duration unchanged.
        this.asset = asset;
        if (asset != null) {
            assetId = asset.getCanonicalUniqueID();
            if (asset instanceof MCVideoAsset) {
                Float duration = ((MCVideoAsset) asset).duration;
                if (duration == null || duration <= 0) {
                    duration = MediaUtility.getDuration(sourcePath);
                }
                backgroundPlayer.duration = duration;
            }
        }
    }

    @Override
    public final void setMatrixAndNotify(EE4AMatrix m) {
        applyMatrix(m, true);
        if (controlPanel != null) {
            controlPanel.updatePosition();
        }
    }

    /**
     * Only the resource that belongs to the target source is released before the panel view for
     * that source is rebuilt on the UI thread.
     */
    public final void switchSource(final MultimediaPuppetSource newSource, boolean showPanel) {
        if (newSource == MultimediaPuppetSource.MultimediaPuppetSourceVideo) {
            releasePlayer();
        } else if (newSource == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
            releaseCamera();
        }
        if (showPanel && controlPanel != null) {
            ActivityInterfaceProvider.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    controlPanel.createView(newSource, false);
                }
            });
        }
    }

    @Override
    public final void startPreview() {
        // Reuses the texture view's current surface texture; the success value from startPlayback
        // is discarded.
        startPlayback(textureView.getSurfaceTexture());
    }

    @Override
    public final void onSeekEnd() {
        backgroundPlayer.seeking = false;
        if (explainPlayer != null) {
            seeking = false;
            MultimediaState state = getMultimediaState();
            if (stateListeners != null) {
                notifyStateChanged(state);
            }
        }
    }

    @Override
    public final void onSeekStart() {
        backgroundPlayer.seeking = true;
        if (explainPlayer != null) {
            if (stateListeners != null) {
                notifyStateChanged(MultimediaState.MultimediaStateSeeking);
            }
            seeking = true;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // skipPrompt is true when an asset exists but its file path is missing or absent on disk,
        // or when there is no asset during a collaboration; it suppresses the panel prompts below.
        String draftSource = getSourcePath();

        boolean nullAsset = hasNoAsset();
        // skip errors if no asset is set and user is in collaboration
        boolean skipPrompt = !nullAsset && (draftSource == null || !new File(draftSource).exists())
                || hasNoAsset() && CollabUtility.getController() != null;

        if (!initialized) {
            switchSource(source, !skipPrompt);
        }

        // With neither a player nor a camera, startPlayback creates one; if that fails, a video
        // panel view is created so the user still has controls.
        if (explainPlayer == null && camera == null) {
            if (!startPlayback(surface)) {
                if (controlPanel != null && !skipPrompt) {
                    //if the panel is not yet set
                    if (controlPanel.getView() == null) {
                        controlPanel.createView(MultimediaPuppetSource.MultimediaPuppetSourceVideo, false);
                        controlPanel.updatePosition();
                    }
                }
            }
        } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {

            try {
                if (explainPlayer != null) {
                    // The player already has its data source from prepareSource, so only the
                    // surface is bound before the synchronous prepare.
                    explainPlayer.setSurface(new Surface(surface));
                    if (explainPlayer.useCustomPlayer) {
                        explainPlayer.customPlayer.prepare();
                    } else {
                        explainPlayer.mediaPlayer.prepare();
                    }
                } else {
                    return;
                }

                puppetView.setSize((int) puppetSize.mWidth, (int) puppetSize.mHeight);

                if (controlPanel != null) {
                    // A zero-sized puppet gets the panel view without the second createView flag
                    // and no handler set up.
                    if (0 != puppetSize.mWidth && 0 != puppetSize.mHeight) {
                        if (handler == null) {
                            handler = new Handler();
                        } else {
                            cancelProgressUpdates();
                        }

                        if (controlPanel.getView() == null) {
                            controlPanel.createView(MultimediaPuppetSource.MultimediaPuppetSourceVideo, true);
                        }
                    } else {
                        if (controlPanel.getView() == null) {
                            controlPanel.createView(MultimediaPuppetSource.MultimediaPuppetSourceVideo, false);
                        }
                    }
                    // The panel shows state 4 normally and state 0 for a quiet start.
                    updateControlPanelState(!quietStart ? 4 : 0);
                }

            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                switchSource(MultimediaPuppetSource.MultimediaPuppetSourceVideo, !skipPrompt);
            }

        } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera)) {

            try {
                puppetView.setSize((int) puppetSize.mWidth, (int) puppetSize.mHeight);
                camera.setPreviewTexture(surface);
                camera.startPreview();

                // Without a control panel the camera cannot be controlled, so it is released right
                // after the preview starts.
                if (controlPanel == null) {
                    releaseCamera();
                } else {
                    //if the panel is not loaded yet - set it
                    if (controlPanel.getView() == null) {
                        controlPanel.createView(MultimediaPuppetSource.MultimediaPuppetSourceCamera, true);
                    }

                    updateControlPanelState(quietStart ? 0 : 4);
                }

                if (onReadyListener != null) {
                    // The ready listener receives false when no camera id is usable.
                    onReadyListener.onReady(cameraId != -1);
                }

            } catch (Exception e) {
                // if any problems with camera - avoid error log
                if (CollabUtility.getController() == null) {
                    e.getMessage();
                    ErrorData errorData = new ErrorData(KnownError.CameraPreviewFailed);
                    ErrorReporter.instance.report(errorData, errorData);
                }
                // Any camera failure rebuilds the camera panel view, and is reported only outside
                // a collaboration.
                switchSource(MultimediaPuppetSource.MultimediaPuppetSourceCamera, true);
            }
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture itself once the player,
        // recorder and camera no longer draw into it.
        release();
        if (controlPanel != null) {
            controlPanel.setVisibilityState(4, true);
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each new frame, and forwards every one to the view's observers.
        if (puppetView != null) {
            for (IViewObserver observer : puppetView.getObservers()) {
                observer.onViewUpdated(puppetView);
            }
        }
    }

    @Override
    public final void setVisibility(Visibility value) {
        Visibility oldValue = getVisibility();
        // The base class records the new visibility before the early return, so a repeated value
        // changes nothing here.
        super.setVisibility(value);

        if (value == oldValue) {
            return;
        }

        if (value != Visibility.Visible) {
            if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
                releasePlayer();
            } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera)) {
                // Hiding a recording camera puppet ends the recording and then releases the player
                // that restartPlayback opened on the new file.
                if (recording) {
                    restartPlayback();
                    releasePlayer();
                } else {
                    releaseRecorder();
                    releaseCamera();
                }
            }
            updateControlPanelState(4);
        } else {
            if (textureView != null) {
                // Showing the puppet again restarts playback or preview on the existing surface
                // and flags the track manager for a refresh.
                startPlayback(textureView.getSurfaceTexture());
                ((MCVideoPuppetTrackManager) puppetTrackManager).needsRefresh = true;
            }
        }
    }

    /**
     * This puppet receives completion, prepared, error and info events directly. For seeks, the
     * ExplainPlayer itself listens to whichever underlying player is active, and this puppet is
     * stored as its onSeekCompleteListener.
     */
    public final void attachPlayerListeners() {
        if (explainPlayer != null) {
            explainPlayer.setOnCompletionListener(this);
            explainPlayer.setOnPreparedListener(this);
            explainPlayer.setOnErrorListener(this);
            explainPlayer.onSeekCompleteListener = this;
            if (explainPlayer.useCustomPlayer) {
                explainPlayer.customPlayer.seekCompleteListener = explainPlayer;
            } else {
                explainPlayer.mediaPlayer.setOnSeekCompleteListener(explainPlayer);
            }
            explainPlayer.setOnInfoListener(this);
        }
    }

    @Override
    public final void onActivated() {
        // trackManager is set by the constructors and onAttached; onDeactivated relies on the same
        // field.
        trackManager.activate();
    }

    @Override
    public final void onDeactivated() {
        trackManager.deactivate();
    }

    /**
     * Reposts itself every 10 ms on handler until cancelProgressUpdates clears the queue. Video
     * puppets report the position on every tick but update currentTime only while the player is
     * playing. Camera puppets stop reposting once recording ends or the recorder or file is gone.
     */
    public class VideoProgressRunnable implements Runnable {
        @Override
        public final void run() {
            if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
                try {
                    if (progressListener != null) {
                        progressListener.onProgress(getPlaybackPosition());
                    }
                    if (handler != null) {
                        // Reposting happens before the playing check, so the loop keeps running
                        // while paused until it is cancelled; an IllegalStateException thrown
                        // before this line ends the loop.
                        handler.postDelayed(this, 10);
                    }
                    if (explainPlayer != null && explainPlayer.isPlaying()) {
                        currentTime = getPlaybackPosition();
                    }
                } catch (IllegalStateException e) {
                    //ignore
                }
            } else if (source.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera)) {
                if (mediaRecorder != null && recording) {
                    if (recordFile != null) {
                        if (cameraControlView != null) {
                            // Integer division twice turns bytes into whole megabytes: 5,500,000
                            // bytes become 5371 KB and then 5 MB. The elapsed seconds passed
                            // alongside are truncated to an int.
                            int fileSizeBytes = (int) (recordFile.length() / 1024);
                            fileSizeBytes = fileSizeBytes / 1024; // turn to Megabytes
                            cameraControlView.updateRecordingInfo((int) getPlaybackPosition(), fileSizeBytes);
                        }
                        currentTime = getPlaybackPosition();
                        if (handler != null) {
                            handler.postDelayed(this, 10);
                        }
                    }
                }
            }
        }
    }
}

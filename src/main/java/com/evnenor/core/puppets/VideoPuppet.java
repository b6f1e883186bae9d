/*
 * Shows a video file or a live camera feed inside a puppet view and can record the camera to a new
 * video asset. setPartialLoad and setImageAssetAndFlag choose the source and call setupPlayer,
 * which builds the TextureView and either gives the ExplainPlayer its data source or opens a
 * camera. onSurfaceTextureAvailable then prepares the player or starts the camera preview, and
 * onPrepared restores the cached position, volume and asset metadata. setRecordingEnabled starts a
 * MediaRecorder that writes a UUID-named mp4 into the project's video directory; toggleRecording
 * stops it, turns the file into an asset and switches the puppet to playing it. A BackgroundPlayer
 * keeps time while no player exists, a Handler-driven VideoProgressRunnable reports progress, and
 * state changes go to stateListeners; player, camera, mediaRecorder, prepared, currentTime and
 * source are shared by all of these paths.
 */
package com.evnenor.core.puppets;

import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceCamera;
import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceUndef;
import static com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource.MultimediaPuppetSourceVideo;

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
import com.evnenor.core.Project;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCVideoAsset;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.nativewrappers.VideoUtilsNativeWrapper;
import com.evnenor.core.puppets.audiopuppet.MultimediaPuppetWithControlPanel;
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
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.services.videoexportservice.BitmapRenderView;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Visibility;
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

import MapValueLookup.WorkspaceManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The puppet is itself the TextureView surface listener and every ExplainPlayer callback, so
 * attachPlayerListeners registers this one object for completion, prepared, error, info and
 * seek-complete events.
 */
class VideoPuppet extends GraphicPuppet<IVideoPuppetTrackManager> implements IVideoPuppet, IVideoPuppetPlaybackControl, IVideoPuppetRecordControl, TextureView.SurfaceTextureListener, ExplainPlayer.OnCompletionListener, ExplainPlayer.OnPreparedListener, ExplainPlayer.OnErrorListener, ExplainPlayer.OnInfoListener, ExplainPlayer.OnSeekCompleteListener
{
  /**
   * Passed to setupPlayer by setPartialLoad, where it ends up in cameraFacingBack.
   */
  public boolean  autoStart = false;
  
  // dictates which video asset this puppet should load
  public String   mAssetUniqueId = null;

  /**
   * Chooses the branch taken by setupPlayer, startPlayback, onSurfaceTextureAvailable, invalidate
   * and the progress runnable; Undef means neither a video nor a camera is set up.
   */
  public MultimediaPuppetSource source = MultimediaPuppetSourceUndef;
  
  public float    volume = 1.0F;
  /**
   * In seconds; written by setPosition, onCompletion, onPrepared and the progress runnable, and
   * read back by getDuration and getMap.
   */
  public float    currentTime = 0.0F; // caches the current replay time
  
  public MultimediaPuppetWithControlPanel controlPanel = null;
  
  /**
   * Null whenever no player exists; releasePlayer sets it to null, so each use checks for null
   * first.
   */
  public ExplainPlayer  player;
  
  public IMultimediaGraphicPuppet.OnReadyListener readyListener;
  
  public TextureView    textureView = null;
  public TmpAssetGraphicPuppetView assetView = null;
  /**
   * Created lazily; start posts the progress runnable on it and showSettings clears everything it
   * has queued, which ends the progress loop.
   */
  public Handler        handler = null;
  
  public boolean looping = false;
  
  /**
   * Set by seekToStart and cleared by resetPlayback; while set, getState reports Seeking even if
   * the player is playing.
   */
  public boolean seeking = false;  // is player seeking media
  
  public IOnVideoPlaybackProgress progressListener = null;
  
  /**
   * Same object as trackManager, kept with the concrete type so mute, stop and the state-listener
   * registration need no cast.
   */
  public MCVideoPuppetTrackManager trackManager2 = null;
  
  // recording section
  public       VideoPuppetCameraControlView cameraControlView = null;
  /**
   * Filled through addRecordStateListener, which refuses null and duplicate entries;
   * notifyStateChanged walks it in insertion order.
   */
  public final LinkedList<IOnVideoPuppetStateChangedListener> stateListeners = new LinkedList<IOnVideoPuppetStateChangedListener>();
  
  public Camera           camera = null;
  public MCSize           previewSize = null;
  public MediaRecorder    mediaRecorder = null;
  public boolean          recording = false;
  public File             outputFile = null;
  /**
   * Wall-clock milliseconds at recorder start; getRemainingTime subtracts it from the current time
   * while a recorder exists.
   */
  public long             recordStartTime = 0L;
  /**
   * -1 means no camera is chosen; 0 and 1 are the ids handed to Camera.open, and switchCamera
   * flips between them.
   */
  public int              cameraId = -1;
  
  // frame bitmap shown over the texture view
  public BitmapRenderView bitmapView = null;
  public Bitmap           bitmap = null;
  /**
   * True after a synchronous prepare succeeds or onPrepared runs; gates seeking and duration
   * reads, and releasePlayer clears it.
   */
  public boolean          prepared = false;
  
  /**
   * Holds the video's rotation as an affine transform; getVideoMatrix, updateBitmapView and
   * updateAssetMetadata read it.
   */
  public MCAffineTransform  transform = null;
  
  /**
   * False when setupPlayer failed; onSurfaceTextureAvailable then calls switchSource before trying
   * again with startPlayback.
   */
  public boolean       sourceReady = true;
  
  /**
   * Holds the flag passed to setupPlayer; when the surface becomes available it selects VISIBLE or
   * INVISIBLE for setRotation.
   */
  public boolean         cameraFacingBack = false;
  
  /**
   * Degrees; written by configureCameraPreview and, for a front camera, by
   * updateCameraOrientation, and used as the recorder's orientation hint.
   */
  public int             orientation = 0;
  
  /**
   * Keeps elapsed time, duration and a seeking flag while there is no player, so getRemainingTime,
   * isPlaying and getState still answer.
   */
  public final BackgroundPlayer backgroundPlayer = new BackgroundPlayer();
  
  public String sourcePath;
  
  public VideoPuppet()
  {
    // Built without a context, so no track manager is registered as a state listener and transform
    // stays null until setPartialLoad or setImageAssetAndFlag runs.
    super(null);

    setType("MCVideoPuppet");
    
    autoStart = false;
    controlPanel = null;
    
    // The cast relies on trackManager being the MCVideoPuppetTrackManager that initTrackManager
    // creates.
    trackManager2 = (MCVideoPuppetTrackManager)trackManager;
    
    volume = 1;
    currentTime = 0;
    
    source = MultimediaPuppetSource.MultimediaPuppetSourceUndef;
        
    textureView = null;
    assetView = null;
    handler = null;
    progressListener = null;
    
    cameraControlView = null;
    
    camera = null;
    previewSize = null;
    
    mediaRecorder = null;
    recording = false;
    outputFile = null;
    recordStartTime = 0;
    cameraId = -1;
    
    bitmapView = null;
    bitmap = null;
    
    prepared = false;
    
    transform = null;
  }
  
  public VideoPuppet(final Context context, final String path, final MultimediaPuppetSource srcType)
  {
    super(context);

    setType("MCVideoPuppet");

    autoStart = false;
    
    sourcePath = path;
    
    source = srcType;
    
    // The track manager is registered as a state listener, so it hears every Playing, Pause,
    // Seeking and Recording notification.
    addRecordStateListener((MCVideoPuppetTrackManager)trackManager);
    trackManager2 = (MCVideoPuppetTrackManager)trackManager;
    
    controlPanel = null;
    
    volume = 1;
    currentTime = 0;
    
    textureView = null;
    assetView = null;
    handler = null;
    // controlPanel is null at this point, so getVideoView returns null and progressListener stays
    // null until setControlView supplies one.
    progressListener = (IOnVideoPlaybackProgress)getVideoView();
    
    cameraControlView = null;
    
    camera = null;
    previewSize = null;
    
    mediaRecorder = null;
    recording = false;
    outputFile = null;
    recordStartTime = 0;
    cameraId = -1;
    
    bitmapView = null;
    bitmap = null;
    
    prepared = false;
    
    transform = new MCAffineTransform();
    // Only a video file carries a rotation; reading its metadata angle and turning it into a
    // transform lets a clip stored rotated by 90 degrees be shown upright.
    if(MultimediaPuppetSource.MultimediaPuppetSourceVideo == srcType && sourcePath != null)
    {
      final float ratio = MediaUtility.getVideoRotation(sourcePath);
      final EE4AMatrix matrix = new EE4AMatrix();
      matrix.setRotate(ratio);
      transform = MatrixUtility.toAffineTransform(matrix);
    }
  }
  
  @Override
  public final Map getMap(boolean fullMap)
  {
    // An empty map from the parent is returned unchanged, so the video keys are added only to a
    // map the parent actually filled.
    final Map map = super.getMap(fullMap);
    if (map.isEmpty())
      return map;
    
    if (imageAsset != null)
    {
      // update asset reference
      map.put("VideoAsset", imageAsset.getCanonicalUniqueID());
    }
    map.put("CurrentTime", Float.valueOf(currentTime));
    map.put("Volume", Float.valueOf(volume));
    return map;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public final void collectPuppets(int layerID, Map puppetsDict)
  {
    // Adds the puppet to the layer map, then puts it at the front of the IVideoPuppet list when
    // that list exists and does not yet hold it.
    insertIntoMap(layerID, puppetsDict);
    if (puppetsDict != null)
    {
      List videoPuppets = (List)puppetsDict.get(IVideoPuppet.class);
      if (videoPuppets != null && !videoPuppets.contains(this))
        videoPuppets.add(0, this);
    }
  }
  
  @Override
  public final void initTrackManager()
  {
    trackManager = new MCVideoPuppetTrackManager(this);
  }
  
  @Override
  public final void setAutoPlay(boolean enabled)
  {
    autoStart = enabled;
  }
  
  @Override
  public final boolean isReady()
  {
    return prepared;
  }
  
  @Override
  public final void setOnReadyListener(IMultimediaGraphicPuppet.OnReadyListener listener)
  {
    readyListener = listener;
  }

  @Override
  public final void setPreviewView(final VideoPuppetCameraControlView cameraControlView)
  {
    // Removes the given view from stateListeners, so it stops receiving state changes.
    stateListeners.remove(cameraControlView);
  }
  
  @Override
  public final void setPartialLoad(boolean value)
  {
    // The source setup below runs only while no TextureView exists, so a second call only makes
    // sure a control panel exists.
    super.setPartialLoad(value);
    
    if (textureView == null)
    {
      // isReady3 is true exactly when no asset is attached; an attached asset means a video
      // source, no asset means the camera.
      final boolean noAsset = isReady3();
      final String path = getName2();
    
      // an existing asset means a video source, otherwise the camera is used
      if (!noAsset)
      {
        transform = new MCAffineTransform();
        source = MultimediaPuppetSourceVideo;
      
        // The asset's stored transform is taken first, then replaced by the file's own rotation
        // whenever the asset resolves to a path.
        if(imageAsset instanceof MCVideoAsset)
          transform = ((MCVideoAsset)imageAsset).transform;
      
        if(path != null)
        {
          final float ratio = MediaUtility.getVideoRotation(path);
          final EE4AMatrix matrix = new EE4AMatrix();
          matrix.setRotate(ratio);
          transform = MatrixUtility.toAffineTransform(matrix);
        }
      }
      else
      {
        transform = new MCAffineTransform();
        source = MultimediaPuppetSourceCamera;
      }
        
      // On success the track manager is registered for state changes; on failure sourceReady makes
      // the surface callback release the source and reset the panel.
      if (setupPlayer(autoStart))
      {
        addRecordStateListener((MCVideoPuppetTrackManager)trackManager);
        trackManager2 = (MCVideoPuppetTrackManager)trackManager;
        sourceReady = true;
      }
      else
      {
        sourceReady = false;
      }
    }
    
    // The control panel is created once and kept across later calls.
    if (controlPanel == null)
    {
      controlPanel = new MultimediaPuppetWithControlPanel(this);
    }
  }
  
  @Override
  public final void setControlView(MultimediaPuppetControlView progressListener)
  {
    this.progressListener = progressListener;
  }
  
  @Override
  public final View getVideoView()
  {
    return controlPanel != null ? controlPanel.panelView : null;
  }
  
  @Override
  public final IMultimediaPuppetWithControlPanel getControlPanel()
  {
    return controlPanel;
  }
  
  @Override
  public final void setThumbnail(Bitmap thumbnail)
  {
    // not implemented atm
  }
  
  @Override
  public final Bitmap getThumbnail()
  {
    // not implemented atm
    return null;
  }
  
  @Override
  public final EE4AMatrix getVideoMatrix()
  {
    return MatrixUtility.toMatrix(transform);
  }
  
  @Override
  public final void setVideoPath(String path)
  {
    sourcePath = path;
  }
  
  @Override
  public final String getName2()
  {
    // Resolves the attached asset to an absolute file path through an AssetSourceFactory; null
    // when there is no asset or the factory returns no source. A missing extension is set to mp4
    // on the asset itself, so the call changes the asset.
    String path = null;
    
    if(imageAsset != null)
    {
      if(imageAsset.extension == null)
        imageAsset.extension = "mp4";
      
      final AssetSourceFactory factory = new AssetSourceFactory();
      AssetSource assetSource = factory.createAssetSource(imageAsset);
      if(assetSource != null)
        path = assetSource.getFile().getAbsolutePath();
    }
    
    return path;
  }
  
  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
  {
  }
  
  @Override
  public final void detach()
  {
    // Builds a new player or reopens the camera on the current surface through startPlayback;
    // textureView has to exist.
    startPlayback(textureView.getSurfaceTexture());
  }
  
  @Override
  public final void resume()
  {
    // Starts the player and the progress loop through prepare.
    prepare();
  }
  
  @Override
  public final void setBackground(boolean background)
  {
    // Going to background frees the player; coming back rebuilds it only when a TextureView is
    // present.
    if (background)
      releasePlayer();
    else if (textureView != null)
      // Only a puppet whose view holds a surface gets a player again.
      detach();
  }
  
  @Override
  public final boolean isMuted()
  {
    // True only for a puppet with no asset whose camera id is set.
    return isReady3() && cameraId != -1;
  }
  
  @Override
  public final void pause2()
  {
    // stop the recorder, an invalid state is ignored
    if(mediaRecorder != null)
    {
      try
      {
        mediaRecorder.stop();
      }
      catch (IllegalStateException e)
      {
      }
    }
  }
  
  @Override
  public final void mute()
  {
    // Forwards to the track manager's seek-end handling; mute does nothing else here.
    trackManager2.onSeekEnd();
  }
  
  @Override
  public final void stop()
  {
    // Forwards to the track manager's seek-start handling.
    trackManager2.onSeekStart();
  }
  
  @Override
  public final void seekToStart()
  {
    // The background clock is always flagged; the puppet's own flag and the Seeking notification
    // need a player.
    backgroundPlayer.seeking = true;
    
    if(player != null)
    {
      if(stateListeners != null)
        notifyStateChanged(MultimediaState.MultimediaStateSeeking);
      
      seeking = true;
    }
  }
  
  /**
   * The player has finished a seek: the seeking state is cleared as resetPlayback does.
   */
  @Override
  public final void onSeekComplete(ExplainPlayer mp)
  {
    resetPlayback();
  }
  
  @Override
  public final void resetPlayback()
  {
    // Clears both seeking flags and, with a player, publishes the state getState now derives,
    // which is Playing or Pause.
    backgroundPlayer.seeking = false;
    
    if(player != null)
    {
      seeking = false;
      MultimediaState state = getState();
      if(stateListeners != null)
        notifyStateChanged(state);
    }
  }
  
  @Override
  public final void seekTo(float value)
  {
    // Only caches the time; no seek is issued on the player.
    currentTime = value;
  }
  
  @Override
  public final void seekTo(int pos)
  {
    // Camera sources have no file to seek; for a video the native decoder keyed by this puppet's
    // canonical ID seeks to pos as given.
    if(source == MultimediaPuppetSourceCamera)
      return;
    
    BitmapUtilsNativeWrapper.seekFrame(pos, getCanonicalUniqueID());
  }
  
  @Override
  public final void showSettings()
  {
    // Removing all callbacks and messages with a null token ends the progress loop, which is why
    // callers run this before posting it again.
    if(handler != null)
    {
      handler.removeCallbacksAndMessages(null);
    }
  }
  
  @Override
  public final void start()
  {
    // Each VideoProgressRunnable reposts itself, so call sites run showSettings first and only one
    // loop is active.
    if(handler != null)
    {
      handler.postDelayed(new VideoProgressRunnable(), 10L);
    }
  }
  
  @Override
  public final void setThumbnailAsset(MCAsset mediaAsset)
  {
    // Besides storing the asset, records its ID and gives the background clock a duration. An
    // asset whose duration is null or not positive falls back to the file at sourcePath, e.g. 0
    // stored and a 12.5 s file gives 12.5.
    imageAsset = mediaAsset;
    if (imageAsset != null)
    {
      mAssetUniqueId = imageAsset.getCanonicalUniqueID();

      if (imageAsset instanceof MCVideoAsset)
      {
        MCVideoAsset videoAsset = (MCVideoAsset)imageAsset;
        Float videoDuration = videoAsset.duration;

        if (videoDuration == null || videoDuration <= 0.0f)
          videoDuration = MediaUtility.getDuration(sourcePath);
        backgroundPlayer.duration = videoDuration;
      }
    }
  }
  
  @Override
  public final void setVolume(float value)
  {
    // Moves the playback position to value seconds without forcing a repeat seek.
    setPosition(value, false);
  }
  
  /**
   * The background clock always takes the new position; the cached time and player change only for
   * a non-negative position that differs from currentTime, or when force is set. A negative
   * position leaves currentTime and the player untouched.
   */
  public final void setPosition(float position, boolean force)
  {
    backgroundPlayer.setElapsed(position);
    
    if (position >= 0.0f && (currentTime != position || force))
    {
      currentTime = position;
      // Without a player only currentTime changes; onPrepared later calls setPosition with force
      // to apply it.
      if (player != null)
      {
        final float duration = getVolume();
        // Once prepared, positions past the end are clamped to the media length, so the cached time
        // never exceeds it.
        if (prepared && position >= duration)
        {
          currentTime = duration;
          position = duration;
        }
        
        try
        {
          if (prepared)
            player.seekTo((int)(position * 1000.0f));
        }
        catch (IllegalStateException e)
        {
          e.getMessage();
        }
      }
    }
  }
  
  @Override
  public final float getVolume()
  {
    // Returns the media length in seconds, 0 before preparation or without a player; a 65000 ms
    // video gives 65.0.
    float ret = 0;
    if(player != null)
    {
      try
      {
        ret = prepared ? player.getDuration() / 1000.0f : 0.0f;
      }
      catch(IllegalStateException e)
      {
        e.getMessage();
      }
    }
    
    return ret;
  }
  
  @Override
  public final float getCurrentTime()
  {
    // Returns the volume field, the same field setProgress and setCurrentTime write.
    return volume;
  }
  
  @Override
  public final void setCurrentTime(float value)
  {
    volume = value;
  }
  
  @Override
  public final float getDuration()
  {
    // Returns the cached currentTime.
    return currentTime;
  }
  
  @Override
  public final float getElapsedTime()
  {
    // Returns the duration held by the background clock, which setThumbnailAsset sets.
    return backgroundPlayer.duration;
  }
  
  @Override
  public final void setProgress(float value)
  {
    // Values outside 0 to 1 are ignored, e.g. 1.5 changes nothing; an accepted value is stored
    // and, with a player, applied to it.
    if (value < 0 || 1 < value)
      return;
    
    volume = value;
    if(player != null)
      player.setVolume(value);
  }
  
  @Override
  public final float getRemainingTime()
  {
    // Priority: player position, then recording time, then background clock. An illegal player
    // state yields -1; a recorder started 4500 ms ago yields 4.5.
    if(player != null)
    {
      try
      {
        return player.getCurrentPosition() / 1000.0f;
      }
      catch (IllegalStateException ex)
      {
        ex.getMessage();
        return -1.0f;
      }
    }
    else if(mediaRecorder != null)
      return (System.currentTimeMillis() - recordStartTime) / 1000.0f;
    else
      return backgroundPlayer.getElapsed();
  }
  
  @Override
  public final void play()
  {
    // Runs only for a puppet without an asset whose camera id is set and whose camera is open.
    if(!isReady3() || cameraId == -1)
      return;
    else if(camera == null)
      return;
    
    updateCameraSize();
    // The preview is kept landscape by putting the larger side first, e.g. a 720 x 1280 puppet
    // gives a 1280 x 720 preview.
    previewSize = new MCSize(Math.max(mSize.mWidth, mSize.mHeight), Math.min(mSize.mWidth, mSize.mHeight));
    
    assetView.setSize((int)mSize.mWidth, (int)mSize.mHeight);
    // Fitting the puppet to the screen happens before orientation and preview parameters are
    // applied, and the recorder's hint is updated last.
    startRecording();
    updateCameraOrientation();
    configureCameraPreview();
    
    if(mediaRecorder != null)
      mediaRecorder.setOrientationHint(orientation);
  }
  
  @Override
  public final void startRecording()
  {
    // Fits the puppet to the screen at scale 1 and shows the control panel.
    updateMatrix(PuppetsUtility.computeFitMatrixForScreen(mSize.mWidth, mSize.mHeight, 1.0F));
    controlPanel.showPanel();
  }
  
  public final void configureCameraPreview()
  {
    // Needs an open camera and a non-null previewSize; a preview size with a zero side leaves
    // everything except the focus mode unchanged.
    final Camera.Parameters params = camera.getParameters();
    if(params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    
    if(previewSize.mWidth != 0 && previewSize.mHeight != 0)
    {
      MCSize size = computeCameraSize(params, (int)previewSize.mWidth, (int)previewSize.mHeight);
      params.setPreviewSize((int)size.mWidth, (int)size.mHeight);
      // The rotation written to the parameters is also stored in orientation, which later becomes
      // the recorder's orientation hint.
      params.setRotation(orientation = computeCameraRotation());
      
      try
      {
        camera.setParameters(params);
      }
      catch(Exception e)
      {
        // A rejected parameter set is retried once with a recomputed preview size; if that fails
        // too the camera is released and camera becomes null.
        try
        {
          size = computeCameraSize(params, (int)previewSize.mWidth, (int)previewSize.mHeight);
          params.setPreviewSize((int)size.mWidth, (int)size.mHeight);
          camera.setParameters(params);
        }
        catch(Exception we)
        {
          releaseCamera();
        }
      }
    }
  }
  
  @Override
  public final void pause()
  {
    // Pausing also freezes the background clock.
    setPlaybackFlags(true, false);
  }
  
  @Override
  public final void setPlaybackFlags(boolean stored, boolean seek)
  {
    // Snapshots the background elapsed time and sets its start time to -1 before touching the
    // player.
    if (stored)
    {
      backgroundPlayer.elapsed = backgroundPlayer.getElapsed();
      backgroundPlayer.startTime = -1L;
    }
    
    if (player != null)
    {
      try
      {
        // Pauses only a playing player, ends the progress loop, announces Pause, then reports the
        // final position so the slider matches the paused frame.
        if (player.isPlaying())
          player.pause();
        showSettings();
        
        if(stateListeners != null)
          notifyStateChanged(MultimediaState.MultimediaStatePause);
        
        if (progressListener != null)
        {
          progressListener.onProgress(getRemainingTime());
        }
      }
      catch (IllegalStateException e)
      {
        e.getMessage();
      }
    }
  }
  
  @Override
  public final void setLayerIndex(int newIndex)
  {
    super.setLayerIndex(newIndex);
    
    if(assetView != null)
    {
      // A layer index of -1 triggers the asset view's drag-start handling; any other index
      // triggers its resize handling.
      if(newIndex != -1)
        assetView.onResized();
      else
        assetView.onDragStarted();
    }
  }
  
  @Override
  public final void applyMatrixToView(EE4AMatrix matrix)
  {
    super.applyMatrixToView(matrix);
    
    // Mirrors the matrix onto the asset view so the TextureView follows the puppet.
    if(assetView != null)
      assetView.setTransform(matrix.getMatrix());
  }
  
  @Override
  public final void updateMatrix(EE4AMatrix matrix)
  {
    // Applies the matrix, then re-shows the panel so it follows the moved puppet.
    applyMatrix(matrix, true);
    
    if(controlPanel != null)
      controlPanel.showPanel();
  }
  
  @Override
  public final void setRotationEnabled(boolean enabled)
  {
    super.setRotationEnabled(enabled);
    
    if(imageAsset != null && assetView != null)
      assetView.onLongPressed();
  }
  
  @Override
  public final void setRotation(int vis)
  {
    // The panel visibility is updated now, and showPanel runs later on the UI; the second null
    // check covers a panel released before the posted Runnable runs.
    if(controlPanel != null)
    {
      controlPanel.updatePanelVisibility(vis, isDirty());
      ActivityInterfaceProvider.getInstance().post(new Runnable() {
        @Override
        public void run()
        {
          if(controlPanel != null)
            controlPanel.showPanel();
        }});

    }
  }
  
  @Override
  public final boolean updateFromSlide(SlideViewGroup slide)
  {
    // Camera puppets first take the camera's size; both views are laid out to mSize, which needs
    // textureView whenever mView is set, as createTextureView arranges. Always returns true.
    updateCameraSize();
    
    if(mView != null)
    {
      textureView.layout(0, 0, (int)(mSize.mWidth), (int)(mSize.mHeight));
      mView.layout(0, 0, (int)(mSize.mWidth), (int)(mSize.mHeight));
    }
    
    return true;
  }
  
  @Override
  public final MultimediaPuppetSource getSource()
  {
    return source;
  }
  
  @Override
  public final void setLooping(boolean enabled)
  {
    // The looping field changes only after the player accepts the setting; without a player
    // neither the field nor the player changes.
    if (player != null)
    {
      try
      {
        player.setLooping(enabled);
        looping = enabled;
        player.isLooping();
      }
      catch (IllegalStateException e)
      {
        e.getMessage();
      }
    }
  }
  
  @Override
  public final boolean isLooping()
  {
    // Refreshes the cached flag from the player; false without a player or when the player is in
    // an illegal state.
    if (player != null)
    {
      try
      {
        looping = player.isLooping();
        return looping;
      }
      catch (IllegalStateException e)
      {
        e.getMessage();
      }
    }
    
    return false;
  }
  
  @Override
  public final void addRecordStateListener(IOnVideoPuppetStateChangedListener listener)
  {
    if(listener != null && !stateListeners.contains(listener))
      stateListeners.add(listener);
  }
  
  public final void notifyStateChanged(MultimediaState newState)
  {
    // Calls each listener in the order added, skipping null entries.
    final Iterator<IOnVideoPuppetStateChangedListener> it = stateListeners.iterator();
    while (it.hasNext())
    {
      final IOnVideoPuppetStateChangedListener listener = it.next();
      if(listener != null)
        listener.onStateChanged(newState);
    }
  }
  
  @Override
  public final void setCameraView(VideoPuppetCameraControlView cameraControlView)
  {
    this.cameraControlView = cameraControlView;
  }
  
  @Override
  public final void pauseRecording()
  {
    // Sets the track manager's animation name to "Multimedia".
    final IVideoPuppetTrackManager videoTrckMngr = (IVideoPuppetTrackManager)trackManager;
    videoTrckMngr.setAnimationName("Multimedia");
  }
  
  /**
   * Sets the player's playback speed; without a player there is nothing to change.
   */
  @Override
  public final void setPlaybackRate(float rate)
  {
    if (player != null)
      player.setPlaybackSpeed(rate);
  }
  
  /**
   * Loads the video asset into the puppet's view, then runs the callback.
   */
  @Override
  public final void setMediaConfig(RunnableCallback callback)
  {
    if (assetView != null)
      assetView.loadAsset();
    if (callback != null)
      callback.run();
  }

  @Override
  public final void toggleRecording()
  {
    // Acts only while recording. The order matters: listeners hear Pause, the background clock
    // takes the recorded length from currentTime, the progress loop stops, the recorder is
    // released so the file is finished, and the camera is freed before the recording is opened for
    // playback.
    if(recording)
    {
      try
      {
        notifyStateChanged(MultimediaState.MultimediaStatePause);
        recording = false;
        backgroundPlayer.setElapsed(currentTime);
        showSettings();
        releaseRecorder();
        releaseCamera();
        
        // Uses buildRecordingPath directly, so it does not depend on sourcePath, which is set only
        // afterwards.
        startRecordingPlayback();
        
        sourcePath = buildRecordingPath(mAssetUniqueId);
        // createAsset reads sourcePath, so the path is set first; passing the recording's UUID
        // makes the new asset's ID match the file name.
        createAsset(mAssetUniqueId);
        
        final float ratio = MediaUtility.getVideoRotation(sourcePath);
        final EE4AMatrix matrix = new EE4AMatrix();
        matrix.setRotate(ratio);
        transform = MatrixUtility.toAffineTransform(matrix);
      }
      catch (Exception e)
      {
        // Any failure puts the camera controls back into their default state.
        e.getMessage();
        
        if (cameraControlView != null)
          cameraControlView.setDefaultUIState();
      }
    }
  }
  
  public final void startRecordingPlayback()
  {
    // Switches the puppet to video, reuses or creates a player, opens the recording synchronously
    // on the current surface and marks it prepared; textureView has to exist.
    source = MultimediaPuppetSourceVideo;
    
    try
    {
      if(player == null)
        player = new ExplainPlayer(AppVersionUtility.getVersionName());
      else
        player.stop();
      
      if(controlPanel != null)
        controlPanel.attachPanel();
      
      player.setDataSource(mContext, buildRecordingPath(mAssetUniqueId));
      player.setSurface(new Surface(textureView.getSurfaceTexture()));
      
      attachPlayerListeners();
      
      player.prepare();
      // Makes onPrepared jump currentTime to the full length and stop the track manager's
      // playback, e.g. an 8.2 s recording ends with currentTime 8.2.
      pendingSeekSync = true;
      prepared = true;
      volume = 1;
      player.setVolume(volume);
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void setRecordingEnabled(boolean activated)
  {
    // A recorder is built only when none exists and no collaboration controller is active;
    // activated selects audio-plus-video over video-only configuration.
    if(mediaRecorder == null && CollabUtility.getCollaborationController() == null)
    {
      mediaRecorder = new MediaRecorder();
      
      if(camera == null)
        camera = openCamera(cameraId);
      else if(camera != null)
      {
        try
        {
          // An already open camera is unlocked so MediaRecorder can take it over.
          camera.unlock();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      
      // A camera that could not be opened is reported as CameraOpenFailed.
      if(camera == null)
      {
        ErrorData data = new ErrorData(KnownError.CameraOpenFailed);
        WorkspaceManager.report(data, data);
      }
      else
      {
        mediaRecorder.setCamera(camera);
        // The high-quality profile for the current camera id supplies the encoding settings.
        final CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        
        try
        {
          if(activated)
            configureAudioRecorder(profile);
          else
            configureVideoRecorder(profile);
          
          // previewSize has to be set already, by play or setupPlayer, since its sides become the
          // video size.
          mediaRecorder.setVideoSize((int)previewSize.mWidth, (int)previewSize.mHeight);
          mediaRecorder.setOrientationHint(orientation);
          
          // generate unique name
          mAssetUniqueId = UUID.randomUUID().toString();
          final String path = buildRecordingPath(mAssetUniqueId);
          
          outputFile = new File(path);
          FileUtility.ensureDirectory(outputFile.getParentFile());
          
          mediaRecorder.setOutputFile(path);
          mediaRecorder.prepare();
          
          if (handler == null)
            handler = new Handler();
          else
            showSettings();
        }
        catch (IllegalStateException e)
        {
          e.getMessage();
          releaseRecorder();
        }
        catch (IOException e)
        {
          e.getMessage();
          releaseRecorder();
        }
      }
    }
    
    if(mediaRecorder != null)
    {
      try
      {
        // On success the wall-clock start is kept for elapsed time, the progress loop restarts and
        // listeners hear Recording.
        mediaRecorder.start();
        recordStartTime = System.currentTimeMillis();
        recording = true;
        showSettings();
        start();
        if(stateListeners != null)
          notifyStateChanged(MultimediaState.MultimediaStateRecording);
      }
      catch (Exception e)
      {
        // A failed start hands the camera back, releases the recorder, restarts ordinary playback
        // on the surface, reports TooManyVideoObjects and announces Pause.
        if(camera != null)
        {
          try
          {
            camera.unlock();
          }
          catch (Exception e1)
          {
            e1.printStackTrace();
          }
        }
        
        releaseRecorder();
        detach();
        ErrorData data = new ErrorData(KnownError.TooManyVideoObjects);
        WorkspaceManager.report(data, data);
        notifyStateChanged(MultimediaState.MultimediaStatePause);
      }
    }
  }
  
  /**
   * The camera change button stops and restarts the recording; stopping switches the camera.
   */
  @Override
  public final void stopRecording()
  {
    switchCamera();
  }
  
  public final void switchCamera()
  {
    // Runs only when not recording and a camera is open.
    if(!recording && camera != null)
    {
      releaseCamera();
      
      if(camera != null)
      {
        try
        {
          camera.unlock();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      
      String resolution;
      // Camera 0 switches to 1; any other id switches to 0. Each side loads its own stored
      // resolution, and the new id is saved as the last used camera.
      if(cameraId == 0)
      {
        cameraId = 1;
        camera = openCamera(1);
        resolution = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
      }
      else
      {
        cameraId = 0;
        camera = openCamera(0);
        resolution = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
      }
      
      if(camera != null)
        camera.lock();
      
      ApplicationPreferences.getInstance().setLastUsedCamera(cameraId);
      
      if(camera != null)
      {
        updateCameraOrientation();
        try
        {
          // The stored resolution becomes previewSize, then asset metadata, view size and preview
          // parameters are refreshed before the preview is attached to the surface and started.
          parseResolution(resolution);
          updateAssetMetadata();
          assetView.setSize((int)mSize.mWidth, (int)mSize.mHeight);
          configureCameraPreview();
          camera.setPreviewTexture(textureView.getSurfaceTexture());
          camera.startPreview();
        }
        catch (Exception e)
        {
          // A failure after opening releases the camera; a camera that did not open leaves
          // cameraId at -1.
          releaseCamera();
          e.getMessage();
        }
      }
      else
      {
        cameraId = -1;
      }
    }
  }
  
  @Override
  public final void prepare()
  {
    // The background clock's start time is set in seconds since the epoch, before any player
    // check.
    backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;
    
    if (player != null)
    {
      try
      {
        // Starts the player, restarts the progress loop and announces Playing; an illegal player
        // state is swallowed.
        player.start();
        showSettings();
        start();
        if(stateListeners != null)
          notifyStateChanged(MultimediaState.MultimediaStatePlaying);
        
        if (progressListener != null)
          progressListener.onPlaybackFinished();
      }
      catch (IllegalStateException ex)
      {
        ex.getMessage();
      }
    }
  }
  
  @Override
  public final boolean isPlaying()
  {
    // Without a player the answer comes from the background clock.
    return player != null ? player.isPlaying() : backgroundPlayer.isRunning();
  }
  
  @Override
  public final boolean isPlaying2()
  {
    // For a video, the native decoder writes the next frame into the bitmap and the overlay is
    // redrawn; the result is true whenever a bitmap exists. Camera sources return false.
    if(source == MultimediaPuppetSourceCamera)
      return false;
    
    ensureBitmap();
    BitmapUtilsNativeWrapper.getNextBitmap(bitmap, getCanonicalUniqueID());
    updateBitmapView();
    
    return bitmap != null;
  }
  
  @Override
  public final Bitmap getBitmap2()
  {
    // Copies the current TextureView contents into a new Bitmap; textureView has to exist.
    return textureView.getBitmap();
  }
  
  @Override
  public final boolean isReady3()
  {
    // True exactly when no asset is attached; the rest of the class uses it as its no-asset test.
    return imageAsset == null;
  }
  
  @Override
  public final void finishPlayback()
  {
    // nothing happens here atm
  }
  
  @Override
  public final void release3()
  {
    // Frees player, recorder and camera, then drops every view reference and releases the control
    // panel.
    super.release3();
    release();
    
    bitmap = null;
    
    bitmapView = null;
    textureView = null;
    assetView = null;
    readyListener = null;

    if (controlPanel != null)
    {
      controlPanel.release();
      controlPanel = null;
    }
  }
  
  @Override
  public final void refreshView()
  {
    super.refreshView();
    // controlPanel has to exist here; the panel is aligned before the listener gets the cached
    // time.
    controlPanel.alignWithPuppet();
    
    if (progressListener != null)
      progressListener.onProgress(currentTime);
  }
  
  @Override
  public final void invalidate()
  {
    // Camera sources get no overlay. For a video, a BitmapRenderView is placed directly above the
    // TextureView so natively decoded frames cover it.
    if(source == MultimediaPuppetSourceCamera)
      return;
    
    bitmapView = new BitmapRenderView(mContext);
    bitmapView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    bitmapView.setPivotX(0);
    bitmapView.setPivotY(0);
    
    // prepare the file
    BitmapUtilsNativeWrapper.prepareFile(getName2(), getCanonicalUniqueID());
    
    if (mView != null)
    {
      // The overlay is inserted only when the TextureView is a direct child of mView; index + 1
      // puts it just above, e.g. a TextureView at 0 gets the overlay at 1.
      int idx = ((ViewGroup)mView).indexOfChild(textureView);
      
      if (0 <= idx)
      {
        ((ViewGroup)mView).addView(bitmapView, idx + 1);
      }
    }
    
    ensureBitmap();
    
    // seek to the proper bitmap
    BitmapUtilsNativeWrapper.getBitmapAt(bitmap, (int)(1000 * currentTime), getCanonicalUniqueID());
    updateBitmapView();
  }
  
  @Override
  public final void clearCache()
  {
    // Closes the native file at once, while the overlay is removed later on the UI thread; the
    // bitmap is dropped immediately.
    if (source == MultimediaPuppetSourceCamera)
      return;
    
    BitmapUtilsNativeWrapper.closeFile(getCanonicalUniqueID());
    final VideoPuppet parent = this;
    ActivityInterfaceProvider.getInstance().getActivity().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        if (parent.mView != null)
        {
          ((ViewGroup)parent.mView).removeView(parent.bitmapView);
          parent.bitmapView = null;
        }
      }
    });
    bitmap = null;
  }
  
  @Override
  public final void showControls()
  {
    if (controlPanel != null)
      controlPanel.showPanel();
  }
  
  @Override
  public final void hideControls()
  {
    // An active recording is stopped; otherwise a playing player is paused, and during
    // collaboration the background clock is left running instead of snapshotted.
    if(recording)
      toggleRecording();
    else
    {
      if (player != null && player.isPlaying())
      {
        // for collaboration don't store the current time
        setPlaybackFlags(CollabUtility.getCollaborationController() == null, false);
      }
    }
  }
  
  @Override
  public final void clearSurface()
  {
    if(controlPanel != null)
    {
      // Hides the control panel, passing the dirty flag along.
      controlPanel.updatePanelVisibility(View.INVISIBLE, isDirty());
    }
  }
  
  // ###################### GUI INITIALIZATION #######################
  
  public final void createTextureView()
  {
    // With existing views the TextureView is replaced by a new one at the same index and bounds,
    // which yields a new surface; setupPlayer then registers the surface listener on it.
    if (assetView != null && textureView != null)
    {
      assetView.removeView(textureView);
      
      final TextureView newTextureView = new TextureView(mContext);

      assetView.addView(newTextureView, 0);
      newTextureView.layout(textureView.getLeft(), textureView.getTop(), textureView.getRight(), textureView.getBottom());
      textureView = newTextureView;
    }
    else
    {
      // Otherwise the asset view is built once; its flag is true when an asset is attached or
      // collaboration is active, the TextureView goes under any other children at index 0, and the
      // asset view becomes mView with a grey background.
      final boolean showMM = !isReady3() || CollabUtility.getCollaborationController() != null;
      assetView = new TmpAssetGraphicPuppetView(mContext, showMM);
      assetView.setPuppet(this);
      
      textureView = new TextureView(mContext);

      assetView.addView(textureView, 0);
      mView = assetView;
      
      mView.setBackgroundColor(0xFFAAAAAA);
    }
  }
  
  // ###################### MEDIA PLAYER INITIALIZATION #######################
  
  public final boolean setupPlayer(boolean backCameraComingFromCollaboration)
  {
    // The argument is stored in cameraFacingBack. Returns true when a video data source was set or
    // a camera opened; preparing the player and starting the preview wait for the surface
    // callback.
    cameraFacingBack = backCameraComingFromCollaboration;
    
    if(source.equals(MultimediaPuppetSourceVideo))
    {
      createTextureView();
      textureView.setSurfaceTextureListener(this);
      prepared = false;
      
      // Any previous player is released before a new one is made; the background clock starts from
      // the cached time.
      releasePlayer();
      player = new ExplainPlayer(AppVersionUtility.getVersionName());
      backgroundPlayer.setElapsed(currentTime);
      
      // create the asset if it is missing
      if (imageAsset == null && sourcePath != null)
        createAsset(null);
      
      if (sourcePath != null)
      {
        File sourceFile = new File(sourcePath);
        
        // default the extension before resolving the asset source
        if (imageAsset.extension == null)
          imageAsset.extension = "mp4";
        AssetSourceFactory factory = new AssetSourceFactory();
        AssetSource src = factory.createAssetSource(imageAsset);
        String path = (src != null) ? src.getFile().getAbsolutePath() : null;
        if (path != null)
        {
          File file = new File(path);
          // The source file is copied into the asset's storage location only when it exists and no
          // copy is there yet; sourcePath then points at the asset's copy.
          if (sourceFile.exists() && !file.exists())
          {
            FileUtility.copyFileWithRetry(sourceFile, file);
          }
          sourcePath = path;
        }
      }
      
      assetView.loadAsset();
      try
      {
        final String path = getName2();
        // A path that cannot be resolved becomes an exception, so the catch block releases the
        // player and the method returns false.
        if (path == null)
          throw new NullPointerException();
        player.setDataSource(mContext, path);
        attachPlayerListeners();
        return true;
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        
        String ex_string = ex.getMessage();
        if (ex_string != null)
        {
          ex_string.contains("status=0x80000000");
        }
        
        releasePlayer();
      }
    }
    else if(source.equals(MultimediaPuppetSourceCamera))
    {
      // selectCamera opens the camera and returns the stored resolution for it, or null when no
      // camera is chosen.
      final String resolution = selectCamera();
      createTextureView();
      
      if(camera != null)
      {
        textureView.setSurfaceTextureListener(this);
        // A known puppet size becomes a landscape preview, e.g. 1080 x 1920 gives 1920 x 1080;
        // otherwise the stored resolution string is parsed.
        if(mSize.mWidth != 0 && mSize.mHeight != 0)
          previewSize = new MCSize(mSize.mWidth > mSize.mHeight ? mSize.mWidth : mSize.mHeight, mSize.mWidth > mSize.mHeight ? mSize.mHeight : mSize.mWidth);
        else
          parseResolution(resolution);
        
        updateAssetMetadata();
        configureCameraPreview();
        
        return true;
      }
      
      // Outside collaboration the failure is reported; in every case cameraId drops to -1.
      if(CollabUtility.getCollaborationController() == null)
      {
        ErrorData data = new ErrorData(KnownError.CameraOpenFailed);
        WorkspaceManager.report(data, data);
      }
      cameraId = -1;
    }
    else
    {
      Objects.toString(source);
      // Any other source is reset to Undef and the method returns false.
      source = MultimediaPuppetSourceUndef;
    }
    
    return false;
  }
  
  public final void attachPlayerListeners()
  {
    // Listeners belong to one player instance, so this runs after every new ExplainPlayer.
    if(player != null)
    {
      player.setOnCompletionListener(this);
      player.setOnPreparedListener(this);
      player.setOnErrorListener(this);
      player.setOnInfoListener(this);
      player.setOnSeekCompleteListener(this);
    }
  }
  
  @Override
  public final void setImageAssetAndFlag(MCAsset videoAsset, boolean isExternal)
  {

    // The asset has to be an MCVideoAsset because of the cast; the player is set up only once a
    // context exists, and sourceReady records the outcome.
    setThumbnailAsset(videoAsset);
    source = MultimediaPuppetSourceVideo;
    transform = ((MCVideoAsset)imageAsset).transform;
    
    if(mContext != null)
    {
      final boolean prepared = setupPlayer(false);
      sourceReady = prepared;
    }
  }
  
  // ##################################### SURFACE TEXTURE #####################################
  
  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
  {
    // switchSilence is true when an asset's file cannot be found or when a puppet without asset
    // runs under collaboration; it then keeps the control panel from being reset.
    final String path = getName2();
    final boolean switchSilence = (!isReady3() && (path == null || !new File(path).exists())) || (isReady3() && CollabUtility.getCollaborationController() != null);
    
    // A failed earlier setup releases that source, so with player and camera both null the code
    // falls through to a fresh startPlayback.
    if(!sourceReady)
      switchSource(source, !switchSilence);
    
    if(player != null || camera != null)
    {
      if(source.equals(MultimediaPuppetSourceVideo))
      {
        try
        {
          if(player != null)
          {
            // Video: the player gets the surface and is prepared synchronously. The panel is shown
            // once, as active only when the puppet has a size, and a handler is made ready for
            // progress updates.
            player.setSurface(new Surface(surface));
            player.prepare();
            assetView.setSize((int)mSize.mWidth, (int)mSize.mHeight);
            
            if(controlPanel != null)
            {
              if(mSize.mWidth != 0 && mSize.mHeight != 0)
              {
                if(handler == null)
                  handler = new Handler();
                else
                  showSettings();
                
                if(controlPanel.panelView == null)
                  controlPanel.showControlPanel(MultimediaPuppetSourceVideo, true);
              }
              else if(controlPanel.panelView == null)
                controlPanel.showControlPanel(MultimediaPuppetSourceVideo, false);
              
              setRotation(cameraFacingBack ? View.VISIBLE : View.INVISIBLE);
            }
          }
        }
        catch (IllegalStateException e)
        {
          e.printStackTrace();
          switchSource(MultimediaPuppetSourceVideo, !switchSilence);
        }
        catch (IOException e)
        {
          e.printStackTrace();
          switchSource(MultimediaPuppetSourceVideo, !switchSilence);
        }
      }
      else if(source.equals(MultimediaPuppetSourceCamera))
      {
        try
        {
          assetView.setSize((int)mSize.mWidth, (int)mSize.mHeight);
          
          // Camera: the preview is attached to the surface and started. Without a control panel
          // the camera is released, and the ready listener learns whether a camera id is set.
          camera.setPreviewTexture(surface);
          camera.startPreview();
          
          if(controlPanel != null)
          {
            if(controlPanel.panelView == null)
              controlPanel.showControlPanel(MultimediaPuppetSourceCamera, true);
            
            setRotation(cameraFacingBack ? View.VISIBLE : View.INVISIBLE);
          }
          else
            releaseCamera();
          
          if(readyListener != null)
            readyListener.onReady(cameraId != -1);
        }
        catch (Exception e)
        {
          // A preview failure is reported only outside collaboration; the camera is then released
          // and the panel reset.
          if(CollabUtility.getCollaborationController() == null)
          {
            e.getMessage();
            ErrorData data = new ErrorData(KnownError.CameraPreviewFailed);
            WorkspaceManager.report(data, data);
          }
          
          switchSource(MultimediaPuppetSourceCamera, true);
        }
      }
    }
    else if(!startPlayback(surface))
    {
      // When neither a player nor a camera exists and a fresh start fails, an inactive video panel
      // is shown unless switchSilence is set or a panel view already exists.
      if(controlPanel != null && !switchSilence && controlPanel.panelView == null)
      {
        controlPanel.showControlPanel(MultimediaPuppetSourceVideo, false);
        controlPanel.showPanel();
      }
    }
  }
  
  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
  {
    // Returning true lets the TextureView release the surface texture; all media resources are
    // freed first and the panel is hidden.
    release();
    if(controlPanel != null)
      controlPanel.updatePanelVisibility(View.INVISIBLE, true);
    return true;
  }
  
  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surface)
  {
    // Every new frame notifies the asset view's observers so they can redraw with it.
    if(assetView != null)
      for(IViewObserver o : assetView.getObservers())
        o.onDraw(assetView);
  }
  
  // ###################### RECORDING HELPERS #######################
  
  public static String buildRecordingPath(String recordingAssetName)
  {
    // Builds <project base>/<video dir>/<name>.mp4 as an absolute path.
    return new File(new File(ProjectStorageHandler.getBaseDir(), ProjectPathNames.Companion.getVideoDir()), recordingAssetName + ".mp4").getAbsolutePath();
  }
  
  public static int getDisplayRotation()
  {
    // Maps the display's Surface rotation constant to degrees; unknown values count as 0.
    final Display display = ActivityInterfaceProvider.getInstance().getActivity().getWindowManager().getDefaultDisplay();
    final int rotation = display.getRotation();
    
    switch (rotation)
    {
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
  
  public final boolean startPlayback(SurfaceTexture surface)
  {
    // Returns false when the source is Undef, when a camera is requested during collaboration, or
    // when any step fails.
    boolean success = true;
    
    if(source.equals(MultimediaPuppetSourceVideo))
    {
      try
      {
        // A new player is built on each call; a rejected surface is ignored, and the player is
        // prepared synchronously before volume and looping are re-applied.
        player = new ExplainPlayer(AppVersionUtility.getVersionName());
        player.setDataSource(mContext, getName2());
        try
        {
        player.setSurface(new Surface(surface));
        } catch (IllegalArgumentException e) {}
        
        attachPlayerListeners();
        
        player.prepare();
        prepared = true;
        player.setVolume(volume);
        player.setLooping(looping);
        
        if(handler == null)
          handler = new Handler();
        else
          showSettings();
      }
      catch(Exception e)
      {
        e.printStackTrace();
        success = false;
      }
    }
    else if(source.equals(MultimediaPuppetSourceCamera) && CollabUtility.getCollaborationController() == null)
    {
      // The current camera is released and the one named by cameraId is reopened with its stored
      // resolution; an unknown id lets selectCamera choose.
      releaseCamera();
      String resolution = null;
      
      switch(cameraId)
      {
      case 0:
      {
        camera = openCamera(cameraId);
        resolution = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
        updateCameraOrientation();
        break;
      }
      case 1:
      {
        camera = openCamera(cameraId);
        resolution = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
        updateCameraOrientation();
        break;
      }
      default:
        resolution = selectCamera();
        break;
      }
      
      // A camera that fails to open is reported, cameraId drops to -1 and the method returns false
      // at once.
      if(camera == null)
      {
        ErrorData data = new ErrorData(KnownError.CameraOpenFailed);
        WorkspaceManager.report(data, data);
        cameraId = -1;
        return false;
      }
      
      if(camera != null)
        camera.lock();
      
      final Camera.Parameters params = camera.getParameters();
      
      // With a stored resolution the closest supported preview size is used, retried once on
      // rejection; without one previewSize takes the camera's current preview size.
      if(resolution != null)
      {
        parseResolution(resolution);
        MCSize size = computeCameraSize(params, (int)previewSize.mWidth, (int)previewSize.mHeight);
        params.setPreviewSize((int)size.mWidth, (int)size.mHeight);
        params.setRotation(computeCameraRotation());
        
        try
        {
          camera.setParameters(params);
        }
        catch(RuntimeException e)
        {
          size = computeCameraSize(params, (int)previewSize.mWidth, (int)previewSize.mHeight);
          params.setPreviewSize((int)size.mWidth, (int)size.mHeight);
          camera.setParameters(params);
        }
      }
      else
        previewSize = new MCSize(params.getPreviewSize().width, params.getPreviewSize().height);
      
      assetView.setSize((int)mSize.mWidth, (int)mSize.mHeight);
      
      try
      {
        camera.setPreviewTexture(surface);
        camera.startPreview();
      }
      catch(Exception e)
      {
        e.printStackTrace();
        success = false;
      }
    }
    else
    {
      success = false;
    }
    
    return success;
  }
  
  public static Camera openCamera(int cameraId)
  {
    Camera camera = null;
    
    try
    {
      // Camera.open throws RuntimeException when the camera cannot be opened; that case yields
      // null.
      camera = Camera.open(cameraId);
    }
    catch (RuntimeException ex)
    {
      ex.getMessage();
    }
    
    return camera;
  }
  
  /**
   * Sets the preview's display orientation from the sensor orientation and the display rotation.
   * Front camera with sensor 270 and display 0: orientation = 270 and the display angle is (360 −
   * 270) % 360 = 90. Back camera with sensor 90 and display 90: (90 − 90 + 360) % 360 = 0, and
   * orientation is left unchanged.
   */
  public final void updateCameraOrientation()
  {
    if(camera == null)
      return;
    
    final Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    
    int degress = getDisplayRotation();
    if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
      degress = (360 - (orientation = (info.orientation + degress) % 360)) % 360;
    else
      degress = (info.orientation - degress + 360) % 360;
    
    camera.setDisplayOrientation(degress);
  }
  
  public final int computeCameraRotation()
  {
    // The display rotation is already a multiple of 90, so rounding keeps it, e.g. (90 + 45) / 90
    // * 90 = 90.
    final int degree = ((getDisplayRotation() + 45) / 90) * 90;
    
    final Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    
    int rotation = 0;
    if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
      rotation = (info.orientation - degree + 360) % 360;
    else
      rotation = (info.orientation + degree) % 360;
    
    // Both branches together add 180 whenever the display rotation is 90 or 270, whatever
    // isLandscape says. Example: back sensor 90 at display 90 gives (90 + 90) % 360 = 180, then
    // (180 + 180) % 360 = 0.
    if(DeviceUtility.isLandscape() && (degree != 0 && degree != 180))
      rotation = (rotation + 180) % 360;
    else if(!DeviceUtility.isLandscape() && (degree == 90 || degree == 270))
      rotation = (rotation + 180) % 360;
    
    return rotation;
  }
  
  /**
   * An exact supported match is returned at once. Otherwise the supported size with the aspect
   * ratio closest to the request that fits in both sides wins, the first one on a tie; with none
   * fitting the requested size stays. Example: 1920 x 1080 against 1280 x 720 and 640 x 480 picks
   * 1280 x 720.
   */
  public static MCSize computeCameraSize(Camera.Parameters params, int width, int height)
  {
    final float preferredRatio = (float)width / height;
    float currentRatio = Float.MAX_VALUE;
    MCSize size = new MCSize((float)width, (float)height);
    List<Camera.Size> sizes = params.getSupportedPreviewSizes();
    
    if(sizes != null && !sizes.isEmpty())
    {
      for(Camera.Size s : sizes)
        if(s.width == width && s.height == height)
          return size;
      
      for(Camera.Size s : sizes)
      {
        final float diff = (float)s.width / s.height - preferredRatio;
        if(Math.abs(diff) < currentRatio && s.width <= width && s.height <= height)
        {
          currentRatio = Math.abs(diff);
          size = new MCSize(s.width, s.height);
        }
      }  
    }

    final float ratio = preferredRatio;
    final float cSize = size.mWidth / size.mHeight;
    final float epsilon = 0.2f;
    // A chosen ratio that MathUtility.isCloseTo finds more than 0.2 away from the requested ratio
    // is logged and a message is shown to the user; the size is still returned.
    if (!MathUtility.isCloseTo(ratio, cSize, epsilon))
    {
      Exception ex = new Exception("Camera size: " + new MCSize((float)width, (float)height) + " has different ratio than preview: " + size);
      CrashlyticsUtility.logException(ex);
      DialogFactory.showResourceOnUiThread(R.string.videopuppet_preview_size_different_than_camera_size);
    }
    
    return size;
  }
  
  /**
   * Expects "WIDTHxHEIGHT", so "1280x720" gives a 1280 x 720 preview; null leaves previewSize
   * unchanged, and a string that does not match throws.
   */
  public final void parseResolution(String resolution)
  {
    if(resolution != null)
    {
      String[] parts = resolution.split("x");
      previewSize = new MCSize(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }
  }
  
  public final void configureVideoRecorder(CamcorderProfile profile)
  {
    // MediaRecorder needs its source set before the output format and the format before the
    // encoders, which is the order kept here.
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    
    if(profile != null)
    {
      mediaRecorder.setOutputFormat(profile.fileFormat);
      mediaRecorder.setVideoEncoder(profile.videoCodec);
      mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
      mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
    }
    else
    {
      configureFallbackRecorder(false);
    }
  }
  
  public final void configureAudioRecorder(CamcorderProfile profile)
  {
    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    
    if(profile != null)
    {
      // The profile object is changed to mono 44.1 kHz AAC at 128 kbps with H.264 at 30 fps, and
      // setProfile applies format, encoders and rates in one call.
      profile.audioChannels = 1;
      profile.audioSampleRate = 44100;
      profile.audioBitRate = 128000;
      
      profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
      profile.videoCodec = MediaRecorder.VideoEncoder.H264;
      profile.videoFrameRate = 30;
      
      mediaRecorder.setProfile(profile);
    }
    else
    {
      configureFallbackRecorder(true);
    }
  }
  
  public final void configureFallbackRecorder(boolean foobar)
  {
    // false configures video only; true also sets a default audio encoder.
    if(!foobar)
    {
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
    }
    else
    {
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
    }
  }
  
  public final String selectCamera()
  {
    // No camera is chosen during collaboration.
    if(CollabUtility.getCollaborationController() != null)
    {
      cameraId = -1;
      return null;
    }
    
    cameraId = ApplicationPreferences.getInstance().getLastUsedCamera();
    String resolution = null;
    
    // When the last used camera has no high-quality profile, each quality is checked in
    // CameraProfileQuality order, camera 0 before camera 1, and the first match is saved as the
    // last used camera.
    if(!CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH))
    {
      cameraId = -1;
      
      for(final CameraProfileQuality quality : CameraProfileQuality.values())
      {
        if(CamcorderProfile.hasProfile(0, quality.getValue()))
          cameraId = 0;
        else if(CamcorderProfile.hasProfile(1, quality.getValue()))
          cameraId = 1;
        
        if(cameraId != -1)
        {
          ApplicationPreferences.getInstance().setLastUsedCamera(cameraId);
          break;
        }
      }
    }
    
    // Only ids 0 and 1 open a camera, using the back or front stored resolution; for any other id
    // the camera is left as it is.
    if(cameraId == 0)
    {
      camera = openCamera(cameraId);
      resolution = ApplicationPreferences.getInstance().getCameraBackCurrentResolution();
    }
    else if(cameraId == 1)
    {
      camera = openCamera(cameraId);
      resolution = ApplicationPreferences.getInstance().getCameraFrontCurrentResolution();
    }
    
    updateCameraOrientation();
    return resolution;
  }
  
  @Override
  public final boolean onError(ExplainPlayer mp, Exception e)
  {
    // Any player exception releases the player and rebuilds playback on the current surface, and
    // reports the error handled.
    releasePlayer();
    e.getMessage();
    detach();
    return true;
  }
  
  /**
   * An info message from the player (buffering, readiness, playback state) changes the state the
   * puppet reports, so the state listeners are told the current state again.
   */
  @Override
  public final boolean onInfo(ExplainPlayer mp, int playerState, boolean playerReadyToPlay)
  {
    notifyStateChanged(getState());
    return false;
  }
  
  @Override
  public final boolean onInfo(ExplainPlayer mp, int what, int extra)
  {
    notifyStateChanged(getState());
    return false;
  }
  
  @Override
  public final boolean onError(ExplainPlayer mp, int what, int extra)
  {
    // Only a server-died error rebuilds playback and reports an init error on the panel; every
    // error is reported as handled.
    if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == what)
    {
      releasePlayer();
      detach();
      if(controlPanel != null)
        controlPanel.reportVideoInitError();
    }
    return true;
  }
  
  @Override
  public final void onCompletion(ExplainPlayer mp)
  {
    // every second completion callback is skipped
    if(++completionCount == 2)
    {
      completionCount = 0;
      return;
    }
    
    try
    {
      looping = mp.isLooping();
      // A finished non-looping clip announces Pause, parks currentTime at the full length, ends
      // the progress loop and reports the final position.
      if (!looping)
      {
        if (stateListeners != null)
        {
          notifyStateChanged(MultimediaState.MultimediaStatePause);
        }
        currentTime = getVolume();
        showSettings();
        
        if (progressListener != null)
          progressListener.onProgress(getVolume());
      }
    }
    catch (IllegalStateException ex)
    {
      ex.getMessage();
    }
  }
  
  public final void onVideoSizeChanged(ExplainPlayer mp, int w, int h)
  {
    // not used
  }
  
  @Override
  public final void onPrepared(ExplainPlayer mp)
  {
    try
    {
      // Callbacks from a player already released are ignored.
      if (player == null)
        return;
      
      mp.setLooping(looping);
      
      if(source.equals(MultimediaPuppetSourceVideo))
      {
        
        prepared = true;
        if(readyListener != null)
          readyListener.onReady(true);
        
        // After a recording, playback first jumps to the end and the track manager's playback is
        // stopped.
        if(pendingSeekSync)
        {
          pendingSeekSync = false;
          currentTime = player.getDuration() / 1000.0f;
          ((IVideoPuppetTrackManager)trackManager).stopPlayback();
        }
        
        // Forcing setPosition re-applies the cached time even when it equals currentTime, since
        // the player could not seek before it was prepared.
        setPosition(currentTime, true);
        player.setVolume(volume);
        final MultimediaPuppetControlView multimediaPuppetControlView = (MultimediaPuppetControlView)getVideoView();
        if (multimediaPuppetControlView != null)
        {
          multimediaPuppetControlView.updateSliderRange();
        }

        // The slider range and asset metadata are refreshed now that the duration and video size
        // are known; a running background clock restarts real playback.
        updateAssetMetadata();

        if (backgroundPlayer.isRunning())
          prepare();
      }
    }
    catch (IllegalStateException ex)
    {
      ex.getMessage();
    }
  }
  
  public final void onProgressUpdate(ExplainPlayer mp, int percentage, boolean isComplete)
  {
    // not used
  }
  
  /**
   * A failed stop is ignored, but release, nulling the player and ending the progress loop always
   * happen in finally; prepared is cleared only when a player existed.
   */
  public final void releasePlayer()
  {
    if (player != null)
    {
      try
      {
        player.stop();
      }
      catch (IllegalStateException ex)
      {
      }
      finally
      {
        player.release();
        player = null;
        showSettings();
      }
      prepared = false;
    }
  }
  
  /**
   * MediaRecorder.stop throws a RuntimeException when no valid data was recorded; that case is
   * ignored, the recorder is still reset and released, and the progress loop is always cleared.
   */
  public final void releaseRecorder()
  {
    if(mediaRecorder != null)
    {
      try
      {
        mediaRecorder.stop();
      }
      catch(RuntimeException e)
      {
      }
      finally
      {
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
      }
    }
    
    showSettings();
  }
  
  public final void releaseCamera()
  {
    if(camera != null)
    {
      // The preview is stopped before the camera is released.
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }
  
  @Override
  public final void release()
  {
    // The second releasePlayer frees the player toggleRecording opens when hideControls stops an
    // active recording.
    releasePlayer();
    hideControls();
    releasePlayer();
    releaseRecorder();
    releaseCamera();
  }
  
  @Override
  public final void release5()
  {
    // Starts one autofocus cycle on a camera source; the result is ignored and failures are only
    // printed.
    if(camera != null && source == MultimediaPuppetSourceCamera)
    {
      try
      {
        camera.autoFocus(new Camera.AutoFocusCallback()
        {
          @Override
          public void onAutoFocus(boolean success, Camera camera)
          {
          }
        });
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public final void setVisibilityState(Visibility state)
  {
    Visibility oldState = getVisibilityState();
    super.setVisibilityState(state);
    
    // Only real visibility changes act. Hiding releases the player for a video; for a camera an
    // active recording is stopped and the player it opens released, otherwise recorder and camera
    // are freed.
    if(state != oldState)
    {
      if(state != Visibility.Visible)
      {
        if (source.equals(MultimediaPuppetSourceVideo))
          releasePlayer();
        else if(source.equals(MultimediaPuppetSourceCamera))
        {
          if(recording)
          {
            toggleRecording();
            releasePlayer();
          }
          else
          {
            releaseRecorder();
            releaseCamera();
          }
        }
        
        setRotation(View.INVISIBLE);
      }
      else if(textureView != null)
      {
        startPlayback(textureView.getSurfaceTexture());
        
        ((MCVideoPuppetTrackManager)trackManager).hasProject = true;
      }
    }
  }
  
  public final void updateCameraSize()
  {
    // Only a camera source outside collaboration is resized; landscape keeps width x height and
    // portrait swaps them.
    if(source != MultimediaPuppetSourceCamera || CollabUtility.getCollaborationController() != null)
      return;
    
    if(DeviceUtility.isLandscape())
      setSize(new MCSize(getVideoWidth(), getVideoHeight()));
    else
      setSize(new MCSize(getVideoHeight(), getVideoWidth()));
  }
  
  public final int getVideoWidth()
  {
    // Prefers the player's video size, then previewSize, then 0.
    return player != null ? player.getVideoWidth() : (previewSize != null ? (int)previewSize.mWidth : 0);
  }
  
  public final int getVideoHeight()
  {
    return player != null ? player.getVideoHeight() : (previewSize != null ? (int)previewSize.mHeight : 0);
  }
  
  @Override
  public final MultimediaState getState()
  {
    // With a player: Seeking over Playing over Pause, and an illegal state keeps Pause. Without
    // one: Recording when a recorder exists, then the background clock's Seeking, Playing or
    // Pause.
    MultimediaState state = MultimediaState.MultimediaStatePause;
    if(player != null)
    {
      try
      {
        state = seeking ? MultimediaState.MultimediaStateSeeking : player.isPlaying() ? MultimediaState.MultimediaStatePlaying : MultimediaState.MultimediaStatePause;
      }
      catch(IllegalStateException e) { }
    }
    else
    {
      if(mediaRecorder != null)
        state = MultimediaState.MultimediaStateRecording;
      else
      {
        if(backgroundPlayer.seeking)
          state = MultimediaState.MultimediaStateSeeking;
        else
          state = backgroundPlayer.isRunning() ? MultimediaState.MultimediaStatePlaying : MultimediaState.MultimediaStatePause;
      }
    }
    
    return state;
  }
  
  public final void updateAssetMetadata()
  {
    // The asset has to be an MCVideoAsset; it takes getVolume as its duration (0 before
    // preparation), the video size oriented for the device, and the current transform.
    if (imageAsset != null)
    {
      ((MCVideoAsset)imageAsset).duration = getVolume();

      if (DeviceUtility.isLandscape())
        ((MCVideoAsset)imageAsset).size = new MCSize(getVideoWidth(), getVideoHeight());
      else
        ((MCVideoAsset)imageAsset).size = new MCSize(getVideoHeight(), getVideoWidth());
      ((MCVideoAsset)imageAsset).transform = transform;
    }
  }
  
  public final void createAsset(String fileName)
  {
    // Does nothing when an asset exists; otherwise sourcePath has to be set.
    if (imageAsset != null)
      return;
    
    String filePath = sourcePath;
    File file = new File(filePath);
    String name = file.getName();
    String baseName = FileUtility.stripExtension(name);
    String extension = FileUtility.getExtension(name);
    
    float duration = MediaUtility.getDuration(filePath);
    
    MCSize size = new MCSize();
    // Only a video source reads its pixel size from the file; other sources keep an empty size.
    if (source == MultimediaPuppetSourceVideo)
    {
      int width = VideoUtilsNativeWrapper.getVideoWidth(filePath);
      int height = VideoUtilsNativeWrapper.getVideoHeight(filePath);
      size = new MCSize(width, height);
    }
    
    MCVideoAsset mediaAsset = new MCVideoAsset(baseName, extension, Float.valueOf(duration), (int)size.mWidth, (int)size.mHeight, transform);
    setThumbnailAsset(mediaAsset);
    
    // A given name replaces the generated unique ID, then the asset is registered with the current
    // Project.
    if (fileName != null)
      imageAsset.setUniqueID(fileName);
    mAssetUniqueId = imageAsset.getCanonicalUniqueID();
    
    ((Project)ActivityInterfaceProvider.getInstance().getProject()).addAsset(imageAsset);
  }
  
  // ############################ BITMAP UPDATER ############################
  
  public final void updateBitmapView()
  {
    // Needs bitmapView. A transform other than identity draws a rotated copy of the frame; the
    // view is laid out to the puppet size only when both its width and height differ from it.
    Bitmap mediaBitmap = bitmap;
    int width = getWidth();
    int height = getHeight();
  
    final EE4AMatrix matrix = MatrixUtility.toMatrix(transform);
    if (matrix != null && !matrix.isIdentity())
    {
      mediaBitmap = BitmapUtility.transformBitmap(bitmap, matrix);
      bitmapView.setImageBitmap(mediaBitmap);
    }
    
    if (bitmapView.getWidth() != width && bitmapView.getHeight() != height)
    {
      bitmapView.layout(0,0, width, height);
      bitmapView.setImageBitmap(mediaBitmap);
    }

    bitmapView.invalidate();
  }

  public final void ensureBitmap()
  {
    // Uses the native frame size, falling back to the puppet size; when either side is still not
    // positive no bitmap is made and bitmap stays null.
    if(bitmap == null)
    {
      int width = BitmapUtilsNativeWrapper.getWidth(getCanonicalUniqueID());
      int height = BitmapUtilsNativeWrapper.getHeight(getCanonicalUniqueID());
      
      if(width == 0 || height == 0)
      {
        width = getWidth();
        height = getHeight();
      }
      
      if(width > 0 && height > 0)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
  }
  
  /**
   * Counts completion callbacks so onCompletion can skip every second one.
   */
  public int completionCount = 0;
  
  /**
   * Set by startRecordingPlayback and cleared by onPrepared after it has jumped to the end.
   */
  public boolean pendingSeekSync = false;
  
  @Override
  public final boolean applyTransform(final EE4AMatrix matrix)
  {
    // Only an accepted transform is copied to the asset view, after which the panel is shown
    // again.
    final boolean ret = super.applyTransform(matrix);
    if (ret && assetView != null)
    {
      assetView.setTransform(matrix.getMatrix());
      if (controlPanel != null)
      {
        controlPanel.showPanel();
      }
    }

    return ret;
  }
  
  public final void switchSource(final MultimediaPuppetSource newSource, boolean resetController)
  {
    // Releases the player for a video source or the camera for a camera source; any other value
    // releases nothing.
    if (MultimediaPuppetSourceVideo == newSource)
    {
      releasePlayer();
    }
    else if (MultimediaPuppetSourceCamera == newSource)
    {
      releaseCamera();
    }

    // The panel reset is posted to run later, showing the new source's panel as inactive.
    if (resetController && controlPanel != null)
    {
      ActivityInterfaceProvider.getInstance().post(new Runnable()
      {
        @Override
        public void run()
        {
          controlPanel.showControlPanel(newSource, false);
        }
      });
    }
  }
  
  // reports playback or recording progress every 10 ms while active
  public class VideoProgressRunnable implements Runnable
  {
    @Override
    public final void run()
    {
      VideoPuppet puppet = VideoPuppet.this;
      // For a video the position is reported and the loop is scheduled again before the player is
      // checked, so it keeps running while paused until showSettings clears it; the cache changes
      // only while playing.
      if (puppet.source.equals(MultimediaPuppetSourceVideo))
      {
        try
        {
          IOnVideoPlaybackProgress listener = puppet.progressListener;
          if (listener != null)
            listener.onProgress(puppet.getRemainingTime());
          
          Handler progressHandler = puppet.handler;
          if (progressHandler != null)
            progressHandler.postDelayed(this, 10L);
          
          ExplainPlayer videoPlayer = puppet.player;
          if (videoPlayer != null && videoPlayer.isPlaying())
            puppet.currentTime = puppet.getRemainingTime();
        }
        catch (IllegalStateException e)
        {
        }
      }
      else if (puppet.source.equals(MultimediaPuppetSourceCamera) && puppet.mediaRecorder != null && puppet.recording)
      {
        File file = puppet.outputFile;
        if (file != null)
        {
          if (puppet.cameraControlView != null)
          {
            // Integer division gives whole megabytes, e.g. 3,000,000 bytes gives 2929 KB and then
            // 2 MB.
            int megabytes = (int)(file.length() / 1024L) / 1024;
            puppet.cameraControlView.updateElapsedAndSize((int)puppet.getRemainingTime(), megabytes);
          }
          puppet.currentTime = puppet.getRemainingTime();
          
          Handler progressHandler = puppet.handler;
          if (progressHandler != null)
            progressHandler.postDelayed(this, 10L);
        }
      }
    }
  }
}

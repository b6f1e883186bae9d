/*
 * Plays an audio asset shown as a waveform strip: a MediaPlayer plays the source file, and a
 * BackgroundPlayer keeps time whenever no player exists. setPartialLoad builds the strip: a
 * container view with the waveform graph at child 0, a 3-pixel cursor line at child 1 and a shaded
 * overlay at child 2. It then resolves sourcePath from the asset, creates the control panel and
 * calls prepareMediaPlayer, which builds a player positioned at currentTime. While playing, a
 * main-looper handler reposts AudioProgressRunnable every 10 ms; each run copies the player
 * position into currentTime and moves the cursor, and state changes go to stateListeners. Several
 * interface methods mean something else here: getVolume returns duration in seconds,
 * getCurrentTime returns volume, getRemainingTime returns position, setVolume seeks and
 * setProgress sets volume.
 */
package com.evnenor.core.puppets;

import android.graphics.Path;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.RunnableCallback;
import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.collab.CollabUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCAudioAsset;
import com.evnenor.core.nativewrappers.AudioSamplesExtractorNativeWrapper;
import com.evnenor.core.nativewrappers.AudioUtilsNativeWrapper;
import com.evnenor.core.puppets.audiopuppet.AudioPuppetWaveGraphView;
import com.evnenor.core.puppets.audiopuppet.MultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetStateChangedListener;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetVolumeSeekListener;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IGraphicAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.gui.MultimediaPuppetControlView;
import com.evnenor.gui.VideoPuppetCameraControlView;
import com.evnenor.gui.puppets.TmpAssetGraphicPuppetView;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;
import com.evnenor.utility.MediaUtility;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.core.puppets.ErrorReporter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The same instance is registered as the completion, error and prepared listener on each
 * MediaPlayer that prepareMediaPlayer creates.
 */
class MCGraphicAudioPuppet extends GraphicPuppet<IGraphicAudioPuppetTrackManager> implements IGraphicAudioPuppet, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Playback position in seconds. seekTo, setVolume and the progress runnable write it;
     * getDuration returns it and getMap saves it as "CurrentTime".
     */
    public float currentTime;
    /**
     * Gain from 0 to 1 for both channels, set through setProgress and reapplied to each new
     * player; getCurrentTime returns it.
     */
    public float volume;

    /**
     * Absolute path of the audio file the player opens. When it is null, prepareMediaPlayer
     * creates no player.
     */
    @Nullable
    public String sourcePath;
    /**
     * Copy of the player's looping flag. prepareMediaPlayer applies it to each new player.
     */
    public boolean looping;
    /**
     * Set by seekToStart and cleared by resetPlayback, only while a player exists; while set,
     * getState reports Seeking ahead of Playing.
     */
    public boolean seeking;

    /**
     * addRecordStateListener skips null and duplicate entries; notifyStateChanged calls the
     * listeners in insertion order.
     */
    @NonNull
    public final LinkedList<IOnVideoPuppetStateChangedListener> stateListeners;

    /**
     * Time base used when mediaPlayer is null; it also holds the asset duration that
     * getElapsedTime returns.
     */
    @NonNull
    public final BackgroundPlayer backgroundPlayer;
    /**
     * Queue for the progress runnables. showSettings empties it, which is how the progress loop is
     * stopped before a restart.
     */
    public Handler progressHandler;
    public MultimediaPuppetControlView controlView;

    @Nullable
    public IOnVideoPuppetVolumeSeekListener volumeSeekListener;

    /**
     * Null until prepareMediaPlayer creates one and again after releasePlayer, so most methods
     * check it before use.
     */
    public MediaPlayer mediaPlayer;
    public IMultimediaGraphicPuppet.OnReadyListener readyListener;
    public MultimediaState multimediaState;
    public MultimediaPuppetWithControlPanel controlPanel;
    public TmpAssetGraphicPuppetView waveformView;

    /**
     * Both constructors first reset every field and then apply the arguments. After the superclass
     * constructor returns, trackManager is cast both to a state listener and to the seek listener.
     */
    public MCGraphicAudioPuppet(@Nullable MCAudioAsset asset, @NonNull MultimediaState aMultimediaState, @Nullable String aSourcePath) {
        super(ActivityInterfaceProvider.getInstance().getContext());

        multimediaState = MultimediaState.MultimediaStatePause;
        volume = 1;
        currentTime = 0;
        mediaPlayer = null;
        controlPanel = null;
        sourcePath = null;
        looping = false;
        seeking = false;
        stateListeners = new LinkedList<>();
        progressHandler = null;
        controlView = null;

        volumeSeekListener = null;
        backgroundPlayer = new BackgroundPlayer();
        sourcePath = aSourcePath;
        // Runs after sourcePath is assigned, so when the asset's duration is not positive the
        // fallback lookup can read the file at that path.
        setThumbnailAsset(asset);
        multimediaState = aMultimediaState;
        volume = 1;
        currentTime = 0;
        sourcePath = aSourcePath;

        // Bound to the main looper, so progress updates touch views on the UI thread whichever
        // thread builds the puppet.
        progressHandler = new Handler(Looper.getMainLooper());

        addRecordStateListener((MCVideoPuppetTrackManager) trackManager);

        // A fixed strip 345 dp wide and 50 dp tall, converted to pixels for the current screen.
        setSize(new MCSize(ScreenUtility.dpToPx(345), ScreenUtility.dpToPx(50)));

        setType("MCAudioGraphicPuppet");

        volumeSeekListener = (IOnVideoPuppetVolumeSeekListener) trackManager;
    }

    /**
     * This constructor takes no asset or path. progressHandler stays null until setPartialLoad or
     * setVisibilityState creates one, so start posts nothing before then.
     */
    public MCGraphicAudioPuppet(@NonNull MultimediaState aMultimediaState) {
        super(ActivityInterfaceProvider.getInstance().getContext());

        multimediaState = MultimediaState.MultimediaStatePause;
        volume = 1;
        currentTime = 0;
        mediaPlayer = null;
        controlPanel = null;
        sourcePath = null;
        looping = false;
        seeking = false;
        stateListeners = new LinkedList<>();
        progressHandler = null;
        controlView = null;

        volumeSeekListener = null;
        backgroundPlayer = new BackgroundPlayer();

        multimediaState = aMultimediaState;
        volume = 1;
        currentTime = 0;
        addRecordStateListener((MCVideoPuppetTrackManager) trackManager);

        setType("MCAudioGraphicPuppet");

        volumeSeekListener = (IOnVideoPuppetVolumeSeekListener) trackManager;

        setSize(new MCSize(ScreenUtility.dpToPx(345), ScreenUtility.dpToPx(50)));
    }

    /**
     * Replaces the paths of the graph at child 0 with a polyline of the samples. A sample s in
     * -1..1 maps to y = (s + 1) * height / 2: with height 50, -1 gives 0, 0 gives 25 and 0.2 gives
     * 30.
     */
    public static void drawWaveform(MCGraphicAudioPuppet puppet, float[] samples, RunnableCallback callback) {
        final AudioPuppetWaveGraphView waveView = (puppet.mView != null ? (AudioPuppetWaveGraphView) ((ViewGroup)puppet.mView).getChildAt(0) : null);
        if (waveView != null) {
            int width = puppet.getWidth();
            int height = puppet.getHeight();

            if (samples != null) {
                // Horizontal step per sample; for example, width 690 with 345 samples gives 2 px.
                // Point i sits at xDelta * (i + 1), and the loop stops one sample short, so the
                // line ends at width - xDelta.
                float xDelta = (float) width / samples.length;
                int midY = height / 2;

                // Clearing first makes each call a full redraw rather than an addition to the
                // previous waveform.
                waveView.paths.clear();
                Path p = new Path();
                p.reset();
                p.moveTo(0, midY);
                int pathDrawn = 0;
                for (int i = 0; i < samples.length - 1; ++i) {
                    int sampleHeight = (int) ((samples[i] + 1) * (height / 2f));
                    float x1 = xDelta * (i + 1);
                    float y1 = sampleHeight;
                    p.lineTo(x1, y1);
                    pathDrawn++;
                    // Every 100 segments the path is copied out and restarted at its last point,
                    // so the pieces join. With 250 segments, two pieces of 100 are stored here and
                    // the last 50 are added after the loop.
                    if (pathDrawn == 100) {
                        waveView.paths.add(new Path(p));
                        p.reset();
                        p.moveTo(x1, y1);
                        pathDrawn = 0;
                    }
                }
                if (pathDrawn != 0) {
                    waveView.paths.add(p);
                }
                waveView.invalidate();
            }
        }

        // The callback runs even when there is no view or samples is null, so callers waiting on
        // it always continue.
        if (callback != null) callback.run();
    }

    /**
     * Only a non-looping finish acts: it announces Pause, rewinds currentTime to 0, clears pending
     * progress runnables and passes the duration to the control view.
     */
    @Override
    public final void onCompletion(@NonNull MediaPlayer aMediaPlayer) {
        try {
            looping = aMediaPlayer.isLooping();

            if (!looping) {
                if (stateListeners != null) notifyStateChanged(MultimediaState.MultimediaStatePause);

                currentTime = 0.0f;
                showSettings();

                if (controlView != null) controlView.onProgress(getVolume());
            }
        } catch (IllegalStateException ex) {
            ex.getMessage();
        }
    }

    /**
     * Releasing sets mediaPlayer to null, so later calls fall back to the background player.
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    @Override
    public final boolean onError(@Nullable MediaPlayer mediaPlayer, int what, int extra) {
        releasePlayer();

        if (controlPanel != null) {
            controlPanel.reportVideoInitError();
        }

        return true;
    }

    /**
     * prepareMediaPlayer calls this directly. It widens the slider to the new duration, reports
     * readiness, then moves the player to the background elapsed time. If the view is visible and
     * the background clock is running, prepare resumes playback.
     */
    @Override
    public final void onPrepared(@NonNull MediaPlayer aMediaPlayer) {
        MultimediaPuppetControlView sliderView = (MultimediaPuppetControlView) getVideoView();
        if (sliderView != null) {
            sliderView.updateSliderRange();
        }

        if (readyListener != null) {
            readyListener.onReady(true);
        }

        // For example, if the background clock has counted 12.5 s, the new player seeks to 12.5 s,
        // clamped to its duration by setVolume.
        setVolume(backgroundPlayer.getElapsed());

        if (mView != null && mView.getVisibility() == View.VISIBLE && backgroundPlayer.isRunning()) {
            prepare();
        }
    }

    @Override
    public final float getCurrentTime() {
        return volume;
    }

    @Override
    public final boolean isLooping() {
        if (mediaPlayer != null) {
            try {
                // Refreshes the cached flag from the player. Without a player, or when the player
                // throws, false is returned and the cache is left as it was.
                looping = mediaPlayer.isLooping();

                return looping;
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }

        return (false);
    }

    @Override
    public final float getElapsedTime() {
        // This is the duration that setThumbnailAsset stored from the asset, not a measured play
        // time.
        return backgroundPlayer.duration;
    }

    /**
     * Returns the player position in seconds (2500 ms gives 2.5), or -1 if the player is in an
     * illegal state, or the background elapsed time when there is no player.
     */
    @Override
    public final float getRemainingTime() {
        float remainingTime;

        if (mediaPlayer != null) {
            try {
                remainingTime = mediaPlayer.getCurrentPosition() / 1000.0f;
            } catch (IllegalStateException ex) {
                ex.getMessage();
                remainingTime = -1.0f;
            }
        } else {
            remainingTime = backgroundPlayer.getElapsed();
        }

        return (remainingTime);
    }

    @Override
    public final void setVolume(float aAmount) {
        // The background clock takes the value first, even when it is negative or unchanged.
        backgroundPlayer.setElapsed(aAmount);

        // The seek happens only for a non-negative value that differs from currentTime and only
        // with a player. A request past the end is clamped: with a 30 s duration, 42 becomes 30.
        // If getVolume returns 0, every request clamps to 0.
        if (aAmount >= 0 && currentTime != aAmount) {
            if (mediaPlayer != null) {
                if (aAmount >= getVolume()) {
                    aAmount = getVolume();

                    currentTime = aAmount;
                } else {
                    currentTime = aAmount;
                }

                try {
                    seekToTime(aAmount);
                } catch (IllegalStateException ex) {
                    ex.getMessage();
                }

                // After the seek, the cursor is moved to match the new currentTime.
                finishPlayback();
            }
        }
    }

    @Override
    public final boolean isReady() {
        return (mediaPlayer != null);
    }

    @Override
    public final void setProgress(float aAmount) {
        // Values outside 0..1 are ignored. A valid value is stored even without a player, so
        // prepareMediaPlayer can apply it later.
        if (aAmount >= 0 && aAmount <= 1.0f) {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(aAmount, aAmount);
            }
            volume = aAmount;
        }
    }

    @Override
    public final void collectPuppets(int aZIndex, @Nullable Map aResultMap) {
        insertIntoMap(aZIndex, aResultMap);

        if (aResultMap != null) {
            // Only a list the caller already placed under the IGraphicAudioPuppet.class key is
            // used; no list is created. This puppet is put at the front, once.
            List<IGraphicAudioPuppet> graphicAudioPuppets = (List<IGraphicAudioPuppet>) aResultMap.get(IGraphicAudioPuppet.class);

            if (graphicAudioPuppets != null && !graphicAudioPuppets.contains(this)) {
                graphicAudioPuppets.add(0, this);
            }
        }
    }

    @Override
    public final void setRotation(int aState) {
        if (controlPanel != null) {
            // The argument is a View visibility constant, passed on to the panel together with the
            // dirty flag.
            controlPanel.updatePanelVisibility(aState, isDirty());
        }
    }

    @Override
    public final void clearSurface() {
        if (controlPanel != null) {
            controlPanel.updatePanelVisibility(View.INVISIBLE, isDirty());
        }
    }

    @Override
    public final boolean isPlaying() {
        boolean playing;

        if (mediaPlayer != null) {
            // Without a player, playing means the background clock is running.
            playing = mediaPlayer.isPlaying();
        } else {
            playing = backgroundPlayer.isRunning();
        }

        return (playing);
    }

    @Override
    public final void mute() {
        // No null check: volumeSeekListener must already be set from trackManager, as the
        // constructors, setPartialLoad and prepareMediaPlayer do. stop below needs the same.
        volumeSeekListener.onSeekEnd();
    }

    @Override
    public final void stop() {
        volumeSeekListener.onSeekStart();
    }

    @Override
    public final void resetPlayback() {
        // Both seeking flags are cleared, but the new state is broadcast only when a player
        // exists.
        backgroundPlayer.seeking = false;

        if (mediaPlayer != null) {
            seeking = false;

            notifyStateChanged(getState());
        }
    }

    @Override
    public final MultimediaState getState() {
        // Order of precedence: Seeking, then Playing, then Pause. If the player throws an
        // IllegalStateException, Pause is kept.
        MultimediaState state = MultimediaState.MultimediaStatePause;

        if (mediaPlayer != null) {
            try {
                if (seeking) {
                    state = MultimediaState.MultimediaStateSeeking;
                } else {
                    if (mediaPlayer.isPlaying()) {
                        state = MultimediaState.MultimediaStatePlaying;
                    }
                }
            } catch (IllegalStateException ex) {
            }
        } else {
            if (backgroundPlayer.seeking) {
                state = MultimediaState.MultimediaStateSeeking;
            } else {
                state = backgroundPlayer.isRunning() ? MultimediaState.MultimediaStatePlaying : MultimediaState.MultimediaStatePause;
            }
        }

        return (state);
    }

    @Override
    public final void finishPlayback() {
        // Moves the cursor to currentTime / duration of the strip width. When the player reports
        // no duration, the native lookup on the file is used. Example: 15 s of 60 s on a 690 px
        // strip puts the cursor at x 172.
        float duration = getVolume();

        if (duration == 0) {
            duration = AudioUtilsNativeWrapper.getAudioDuration(getName2());
        }

        final float x = currentTime / duration;
        // Needs mView with children 1 and 2, as setPartialLoad builds them.
        final int containerWidth = mView.getWidth();

        int xPos = (int) (x * containerWidth);
        View cursor = ((ViewGroup) mView).getChildAt(1);

        // Keeps the whole cursor inside the strip: at the end, 690 minus a 3 px cursor gives 687.
        if (xPos > containerWidth - cursor.getWidth()) {
            xPos = containerWidth - cursor.getWidth();
        }

        cursor.setTranslationX(xPos);

        cursor = ((ViewGroup) mView).getChildAt(2);
        // The shaded overlay covers from just right of the cursor to the right edge, so it marks
        // the part not yet played.
        cursor.layout(xPos + 3, 0, mView.getWidth(), mView.getHeight());
    }

    @Override
    public final void prepare() {
        // Background playback start time, in seconds
        backgroundPlayer.startTime = System.currentTimeMillis() / 1000L;

        // Acts as play: the player seeks to currentTime and starts only if it is not already
        // playing and the puppet is visible.
        if (mediaPlayer != null) {
            try {
                seekToTime(currentTime);

                if (mediaPlayer.isPlaying() == false && canPlay()) {
                    mediaPlayer.start();
                    // Clearing pending runnables before start keeps a single progress loop
                    // running.
                    showSettings();
                    start();

                    notifyStateChanged(MultimediaState.MultimediaStatePlaying);

                    if (controlView != null) {
                        controlView.onPlaybackFinished();
                    }
                }
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }
    }

    @Override
    public final void setPlaybackFlags(boolean aStopBackgroundPlayer, boolean aFlag) {
        // Freezes the background clock by storing its elapsed time before clearing startTime.
        // Without this, a later resume would count from the old start.
        if (aStopBackgroundPlayer) {
            backgroundPlayer.elapsed = backgroundPlayer.getElapsed();
            backgroundPlayer.startTime = -1L;
        }

        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    showSettings();

                    notifyStateChanged(MultimediaState.MultimediaStatePause);

                    if (controlView != null) {
                        // The position is sent to the control view at the moment of pausing.
                        controlView.onProgress(getRemainingTime());
                    }
                }
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }
    }

    @Override
    public final void hideControls() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Pauses only while playing. The background clock is stopped only when no
            // collaboration controller exists.
            setPlaybackFlags(CollabUtility.getCollaborationController() == null, false);
        }
    }

    @Override
    public final void pause() {
        // Always stops the background clock as well as pausing the player.
        setPlaybackFlags(true, false);
    }

    @Override
    public final void seekToStart() {
        // The background seeking flag is set even without a player; the Seeking state is broadcast
        // only when a player exists.
        backgroundPlayer.seeking = true;

        if (mediaPlayer != null) {
            notifyStateChanged(MultimediaState.MultimediaStateSeeking);

            seeking = true;
        }
    }

    @Override
    public final void seekTo(float aSeconds) {
        // Only stores the position. The player is moved when prepare or prepareMediaPlayer next
        // runs.
        currentTime = aSeconds;
    }

    @Override
    public final void setPlaybackRate(float rate) {
        throw null;
    }

    @Override
    public final void setControlView(MultimediaPuppetControlView aMultimediaPuppetControlView) {
        controlView = aMultimediaPuppetControlView;
    }

    @Override
    public final void setAutoPlay(boolean aEnabled) {
        // noop
    }

    @Override
    public final MultimediaPuppetSource getSource() {
        return MultimediaPuppetSource.MultimediaPuppetSourceAudio;
    }

    @Override
    @Nullable
    public final View getVideoView() {
        // onPrepared casts this panel view to the slider control.
        return (controlPanel != null ? controlPanel.panelView : null);
    }

    @Override
    public final void setRotationEnabled(boolean aEnabled) {
        super.setRotationEnabled(aEnabled);

        // Forwarded to the waveform view only when an asset and that view both exist.
        if (imageAsset != null && waveformView != null) {
            waveformView.onLongPressed();
        }
    }

    @Override
    public final void setLayerIndex(int aIndex) {
        super.setLayerIndex(aIndex);

        if (waveformView != null) {
            // Index -1 is treated as the start of a drag; any other index as a resize.
            if (aIndex != -1) {
                waveformView.onResized();
            } else {
                waveformView.onDragStarted();
            }
        }
    }

    @Override
    public final void setCameraView(VideoPuppetCameraControlView aCameraControlView) {
        // noop
    }

    @Override
    public final void setVisibilityState(@NonNull Visibility aState) {
        // The previous state is read before the superclass updates it, so that a change can be
        // detected.
        final Visibility visibilityState = getVisibilityState();

        super.setVisibilityState(aState);

        // Leaving Visible frees the player and hides the panel. Becoming Visible rebuilds the
        // player and, on success, readies the handler and shows the panel.
        if (aState != visibilityState) {
            if (Visibility.Visible != aState) {
                releasePlayer();
                if (controlPanel != null) {
                    controlPanel.updatePanelVisibility(View.INVISIBLE, true);
                }
            } else {
                if (prepareMediaPlayer(false, false)) {
                    if (progressHandler == null) {
                        // new Handler() uses the looper of the calling thread.
                        progressHandler = new Handler();
                    } else {
                        showSettings();
                    }
                    if (controlPanel != null) {
                        controlPanel.updatePanelVisibility(View.VISIBLE, false);
                    }
                }
            }
        }
    }

    @Override
    public final String getName2() {
        // Throws when there is no asset. A missing extension is set to ".mp4" on the asset itself
        // before the path is resolved.
        if (imageAsset == null) {
            throw new NullPointerException("mAsset is null");
        }

        if (imageAsset.extension == null) {
            imageAsset.extension = ".mp4";
        }

        String defaultAudioFileName = null;
        // Returns null when the factory gives no source for the asset.
        AssetSource assetSource = new AssetSourceFactory().createAssetSource(imageAsset);
        if (assetSource != null) {
            defaultAudioFileName = assetSource.getFile().getAbsolutePath();
        }

        return defaultAudioFileName;
    }

    @Override
    @Nullable
    public final IMultimediaPuppetWithControlPanel getControlPanel() {
        return (controlPanel);
    }

    @Override
    public final Map getMap(boolean skipAssets) {
        final Map map = super.getMap(skipAssets);

        // The audio fields are added only when the superclass produced a non-empty map. IsRecorded
        // is always FALSE.
        if (map.isEmpty() == false) {
            if (imageAsset != null) {
                map.put("AudioAsset", imageAsset.getCanonicalUniqueID());
            }
            map.put("AudioState", multimediaState.getValue());
            map.put("IsRecorded", Boolean.FALSE);
            map.put("CurrentTime", currentTime);
            map.put("Volume", volume);
        }

        return (map);
    }

    @Override
    public final void release3() {
        // The child views are removed and mView dropped before the superclass release, so later
        // calls see no view.
        if (mView != null) {
            ((ViewGroup) mView).removeAllViews();
            mView = null;
        }

        super.release3();

        releasePlayer();

        if (controlPanel != null) {
            controlPanel.release();
            controlPanel = null;
        }

        // Sets the native cancel flag under this puppet's id, the same key setMediaConfig uses for
        // sample extraction.
        AudioSamplesExtractorNativeWrapper.setCanceled(getCanonicalUniqueID(), true);
    }

    public final void notifyStateChanged(@NonNull MultimediaState aState) {
        for (IOnVideoPuppetStateChangedListener listener : stateListeners) {
            // Null entries in the list are skipped.
            if (listener != null) {
                listener.onStateChanged(aState);
            }
        }
    }

    // Returns true when a player was created or, with a view present and no player, when the source file is missing
    public final boolean prepareMediaPlayer(final boolean aShowControls, boolean aSelectedGMPSlide) {
        // Any existing player is discarded first, so each call works on a new one.
        releasePlayer();

        volumeSeekListener = (IOnVideoPuppetVolumeSeekListener) trackManager;

        // In collaboration without an asset, the panel is hidden and success is reported without a
        // player.
        if (imageAsset == null && CollabUtility.getCollaborationController() != null) {
            setRotation(View.INVISIBLE);
            return true;
        }

        // Starts true when there is no path or no file at it; this value stands only when there is
        // no view or no player is created.
        boolean result = sourcePath == null || !(new File(sourcePath)).exists();

        if (mView != null) {
            boolean available = true;
            // MediaPlayer.create returns a player that is already prepared, or null on failure.
            if (sourcePath != null && (mediaPlayer = MediaPlayer.create(ActivityInterfaceProvider.getInstance().getContext(), Uri.fromFile(new File(sourcePath)))) != null) {
                // Position, volume and looping are reapplied from the fields, so the new player
                // continues the previous state.
                seekToTime(currentTime);
                setProgress(volume);
                mediaPlayer.setLooping(looping);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);

                finishPlayback();
                // The created player is already prepared, so the prepared listener will not fire.
                onPrepared(mediaPlayer);
            } else {
                // With no player, success depends on the file: a missing file gives true, while an
                // existing file that could not be opened gives false.
                available = result;
            }

            if (aShowControls) {
                // When aShowControls is true, controlPanel must already exist; setPartialLoad
                // creates it just before its call.
                controlPanel.showControlPanel(MultimediaPuppetSource.MultimediaPuppetSourceAudio, available);
            }
            result = available;
        }

        if (result) {
            // The panel is shown only for the selected slide.
            setRotation(aSelectedGMPSlide ? View.VISIBLE : View.INVISIBLE);

            // Reached only when result is true; with no view the panel is hidden.
            int visibility = mView != null ? mView.getVisibility() : View.INVISIBLE;
            if (controlPanel != null) {
                controlPanel.panelView.setVisibility(visibility);
            }
        }

        return result;
    }

    /**
     * An audio puppet has no surface: the player is set up again on its source file.
     */
    @Override
    public final void detach() {
        // Passing isSelected() keeps the panel visible only when this puppet is selected.
        prepareMediaPlayer(false, isSelected());
    }

    @Override
    public final void resume() {
        prepare();
    }

    @Override
    public final void setBackground(boolean background) {
        if (background) {
            // Going to the background frees the player; coming back rebuilds it through detach.
            releasePlayer();
        } else {
            detach();
        }
    }

    /**
     * A hidden puppet holds no player and does not play.
     */
    public final boolean canPlay() {
        return getVisibilityState() == Visibility.Visible;
    }

    /**
     * An audio puppet has no recorder or camera, so releasing it frees the player.
     */
    @Override
    public final void release() {
        releasePlayer();
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            // The calls run in order stop, reset, release. Setting the field to null afterwards
            // sends later calls to the background clock.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();

            mediaPlayer = null;
        }
    }

    public final void seekToTime(float aSeconds) {
        // The background clock is updated even when there is no player. The player gets
        // milliseconds with the closest-frame mode, so 2.5 s becomes 2500.
        backgroundPlayer.setElapsed(aSeconds);

        if (mediaPlayer != null) {
            mediaPlayer.seekTo((long) (aSeconds * 1000), MediaPlayer.SEEK_CLOSEST);
        }
    }

    @Override
    public final void setRecordingEnabled(boolean enabled) {
        // noop
    }

    @Override
    public final void addRecordStateListener(IOnVideoPuppetStateChangedListener stateListener) {
        // Null and duplicate listeners are ignored, so a listener receives each broadcast once.
        if (stateListener != null && stateListeners.contains(stateListener) == false) {
            stateListeners.add(stateListener);
        }
    }

    @Override
    public final void initTrackManager() {
        // The track manager is built around this puppet; the constructors and setPartialLoad cast
        // it to listener types.
        trackManager = new MCGraphicAudioPuppetTrackManager(this);
    }

    @Override
    public final void showSettings() {
        if (progressHandler != null) {
            // Passing null removes every pending callback and message, which ends the progress
            // loop.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Register a callback to be invoked when the media file
     * is loaded and ready to go.
     *
     * @param aListener The callback that will be run
     */
    @Override
    public final void setOnReadyListener(IMultimediaGraphicPuppet.OnReadyListener aListener) {
        readyListener = aListener;
    }

    @Override
    public final void start() {
        if (progressHandler != null) {
            // The first progress tick runs 10 ms later.
            progressHandler.postDelayed(new AudioProgressRunnable(), 10);
        }
    }

    /**
     * A tick reposts itself only while the player is playing, so the loop ends on its own when
     * playback stops. It reports the position, reposts, updates currentTime, then moves the
     * cursor. An IllegalStateException from the player ends the loop without notice.
     */
    public class AudioProgressRunnable implements Runnable {

        @Override
        public final void run() {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying() ) {
                    if (controlView != null) {
                        controlView.onSeek(MCGraphicAudioPuppet.this.getRemainingTime());
                    }
                    if (progressHandler != null) {
                        progressHandler.postDelayed(this, 10);
                    }

                    currentTime = getRemainingTime();

                    finishPlayback();
                }
            } catch (IllegalStateException ignored) { }

        }
    }

    @Override
    public final void showControls() {
        if (controlPanel != null) {
            controlPanel.showPanel();
        }
    }

    @Override
    public final void onRemoved() {
        super.onRemoved();

        if (controlPanel != null) {
            // On removal the panel's visibility is toggled, and the control view is given the last
            // position.
            controlPanel.togglePanelVisibility();
        }

        if (controlView != null) {
            controlView.onSeek(currentTime);
        }
    }

    @Override
    public final void updateMatrix(EE4AMatrix aMatrix) {
        // The true flag is passed to applyMatrix, and the panel is shown again so it follows the
        // new placement.
        applyMatrix(aMatrix, true);

        if (controlPanel != null) {
            controlPanel.showPanel();
        }
    }

    @Override
    public final boolean applyTransform(EE4AMatrix aMatrix) {
        final boolean updated = super.applyTransform(aMatrix);

        // The waveform view and the panel follow only when the superclass reports that the
        // transform changed.
        if (updated && waveformView != null) {
            waveformView.setTransform(aMatrix.getMatrix());

            if (controlPanel != null) {
                controlPanel.showPanel();
            }
        }

        return updated;
    }

    @Override
    public final void applyMatrixToView(EE4AMatrix aMatrix) {
        super.applyMatrixToView(aMatrix);

        if (waveformView != null) {
            // The waveform view takes the same matrix as the puppet view.
            waveformView.setTransform(aMatrix.getMatrix());
        }
    }

    @Override
    public final void setPartialLoad(boolean partialLoad) {
        super.setPartialLoad(partialLoad);

        // A new handler on the calling thread's looper replaces any earlier one.
        progressHandler = new Handler();

        int width = (int) mSize.mWidth;
        int height = (int) mSize.mHeight;

        // The views built below must be created on the main thread.
        DebugExceptionsUtility.assertOnMainThread();

        // The waveform view becomes mView, and children are added in a fixed order: 0 is the
        // graph, 1 the cursor and 2 the overlay. drawWaveform and finishPlayback rely on those
        // indices.
        waveformView = new TmpAssetGraphicPuppetView(mContext, false);
        waveformView.setPuppet(this);
        waveformView.setSize(width, height);

        mView = waveformView;
        mView.layout(0, 0, width, height);
        mView.setBackgroundColor(0xFFAAAAAA);

        AudioPuppetWaveGraphView waveGraphView = new AudioPuppetWaveGraphView(mContext);
        waveGraphView.layout(mView.getLeft(), mView.getTop(), mView.getRight(), mView.getBottom());
        ((ViewGroup) mView).addView(waveGraphView, 0);

        // The cursor is 3 px wide, matching the xPos + 3 offset that finishPlayback gives the
        // overlay.
        View line = new View(mContext);
        line.layout(0, 0, 3, height);
        line.setBackgroundColor(0xFFFFFFFF);
        ((ViewGroup) mView).addView(line, 1);

        line = new View(mContext);
        line.layout(3, 0, width, height);
        line.setBackgroundColor(0x30000000);
        ((ViewGroup) mView).addView(line, 2);

        // Sample extraction and drawing are done here only for a full load.
        if (!partialLoad) {
            setMediaConfig(null);
        }

        addRecordStateListener((MCGraphicAudioPuppetTrackManager) trackManager);
        volumeSeekListener = (MCVideoPuppetTrackManager) trackManager;
        // The path is resolved before the panel and the player are built, since prepareMediaPlayer
        // opens this file.
        sourcePath = imageAsset != null ? getName2() : null;

        controlPanel = new MultimediaPuppetWithControlPanel(this);
        // Here mView is set, so false means a file exists at sourcePath but no player could be
        // created.
        if (!prepareMediaPlayer(true, false)) {
            // Report paths containing ':' as wrong audio file names
            if (sourcePath != null && sourcePath.contains(":")) {
                ErrorData mediaPlayException = new ErrorData(KnownError.AudioWrongFileName);
                ErrorReporter.report(mediaPlayException, mediaPlayException);
            }
        }
    }

    /**
     * Applies only with a player. Without one, the looping field is not updated, so the value is
     * not kept for the next player.
     */
    @Override
    public final void setLooping(boolean aEnabled) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(aEnabled);
                looping = aEnabled;
                mediaPlayer.isLooping();
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }
    }

    @Override
    public final float getVolume() {
        float duration = 0;

        if (mediaPlayer != null) {
            try {
                // Milliseconds become seconds, so 45300 gives 45.3. The result is 0 with no player
                // or when the player throws.
                duration = mediaPlayer.getDuration() / 1000.0f;
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }

        return (duration);
    }

    @Override
    public final void toggleRecording() {
        // noop
    }

    @Override
    public final void setMediaConfig(@Nullable RunnableCallback callback) {
        // Without an asset, the callback runs immediately and no waveform is drawn.
        if (imageAsset == null) {
            if (callback != null) callback.run();
            return;
        }

        // Samples are read on the calling thread under this puppet's id, the same id release3
        // cancels. Drawing is posted to the main looper because it changes views.
        float[] samples = AudioSamplesExtractorNativeWrapper.getSamplesFromFile(getCanonicalUniqueID(), getName2());
        new Handler(Looper.getMainLooper()).post(() -> drawWaveform(MCGraphicAudioPuppet.this, samples, callback));
    }

    @Override
    public final void setImageAssetAndFlag(MCAsset aAsset, boolean aShow) {
        // The asset is set first because getName2 reads it, and getName2 throws if aAsset is null.
        imageAsset = aAsset;
        sourcePath = getName2();
        setThumbnailAsset(aAsset);
        // The waveform is drawn after sourcePath is refreshed from the new asset.
        setMediaConfig(null);

        // The panel is created on the first asset change only, then reused.
        if (controlPanel == null) {
            controlPanel = new MultimediaPuppetWithControlPanel(this);
        }

        // On success the controls are shown. On failure, only paths containing ':' are reported as
        // wrong file names.
        if (prepareMediaPlayer(false, aShow)) {
            showControls();
        } else {
            // Report paths containing ':' as wrong audio file names
            if (sourcePath != null && sourcePath.contains(":")) {
                ErrorData mediaPlayException = new ErrorData(KnownError.AudioWrongFileName);
                ErrorReporter.report(mediaPlayException, mediaPlayException);
            }
        }
    }

    @Override
    public final float getDuration() {
        // Returns the playback position, not the length of the audio.
        return currentTime;
    }

    @Override
    public final void setThumbnailAsset(MCAsset thumbnailAsset) {
        imageAsset = thumbnailAsset;

        // Only an MCAudioAsset sets the background duration; other asset types leave it unchanged.
        // A duration of zero or less falls back to reading the file at sourcePath.
        if (thumbnailAsset instanceof MCAudioAsset) {
            Float duration = ((MCAudioAsset) thumbnailAsset).duration;
            if (duration <= 0) {
                duration = MediaUtility.getDuration(sourcePath);
            }

            backgroundPlayer.duration = duration;
        }
    }
}

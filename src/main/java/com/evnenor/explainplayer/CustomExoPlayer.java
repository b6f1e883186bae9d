package com.evnenor.explainplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.valteTra.utility.DebugUtility;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.RestUtility;

import io.sentry.android.core.SentryLogcatAdapter;

import okhttp3.OkHttpClient;

/**
 * Custom implementation of video/audio player optimized for viewing sequences.
 * public api mostly mimics android.media.MediaPlayer plus some extra methods.
 * It is using ExoPlayer library to handle media playbacks.
 */
@Deprecated
@SuppressWarnings("deprecation")
public class CustomExoPlayer implements Player.Listener
{

    public final ExoPlayer player;
    public final Context context;

    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public TextureView textureView;
    public Surface surface;

    public boolean screenOnWhilePlaying;
    public boolean keepScreenOn;

    //Current scaling mode
    public int scalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnPreparedListener preparedListener;
    public OnVideoSizeChangedListener videoSizeListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnBufferingUpdateListener bufferingListener;
    public OnMediaItemTransitionListener mediaItemTransitionListener;

    //Video source flags
    public boolean sourceLoaded = false;
    public boolean wasPlaying;
    public boolean preparedNotified = false;
    public int lastState;

    //Last stream url
    public String url;
    //Last stream source uri
    public Uri sourceUri;

    //Handler used for buffering updates
    public Handler progressHandler = null;

    //Stores last buffered percentage
    public int bufferedPercent = 0;

    //Optional wake lock, acquired while playing
    public PowerManager.WakeLock wakeLock = null;

    public final CustomExoPlayer self = this;

    /**
     * Creates new instance
     *
     * @param context android context
     */
    public CustomExoPlayer(Context context)
    {
        this.context = context;
        // Renderers come only from createRenderers, which means the player has an audio renderer
        // and a video renderer and nothing else.
        RenderersFactory renderersFactory = this::createRenderers;
        // The builder receives MediaSource.Factory.UNSUPPORTED, so media items cannot be set as
        // plain items; loadSource has to build a ProgressiveMediaSource itself and hand it over.
        player = new ExoPlayer.Builder(context, renderersFactory, MediaSource.Factory.UNSUPPORTED).build();
        player.addListener(this);
        lastState = Player.STATE_IDLE;
    }

    /**
     * Returns actual offset from the beginning that is played now
     *
     * @return offset in milliseconds relatively to start of the stream
     */
    public int getCurrentPosition()
    {
        if (player != null)
        {
            // While the duration is unknown the position reads as 0, so callers never get a
            // position before the length is known.
            if (player.getDuration() == C.TIME_UNSET)
            {
                return 0;
            }
            // Narrowing to int only holds for positions below about 24.8 days (Integer.MAX_VALUE
            // ms); anything longer wraps to a wrong value.
            return (int) player.getCurrentPosition();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns total stream duration in milliseconds.
     *
     * @return duration of the stream in ms
     */
    public int getDuration()
    {
        if (player != null)
        {
            if (player.getDuration() == C.TIME_UNSET)
            {
                return 0;
            }
            // The same int narrowing as for the position applies: 2,147,483,647 ms is about 596
            // hours.
            return (int) player.getDuration();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns player state
     *
     * @return player state (see Player.STATE_* constants)
     */
    public int getPlaybackState()
    {
        if (player == null)
        {
            // A -1 here is outside the Player.STATE_* range, so callers can tell "no player" apart
            // from STATE_IDLE.
            return -1;
        }
        return player.getPlaybackState();
    }

    /**
     * Returns user agent for video request
     *
     * @return user agent string
     */
    public final String getUserAgent()
    {
        return String.format("Board Studio/%s", AppVersionUtility.getVersionName());
    }

    /**
     * Returns current stream height in pixels
     *
     * @return height of stream in pixels
     */
    public int getVideoHeight()
    {
        if (player != null)
        {
            Format format = player.getVideoFormat();
            if (null != format)
            {
                return format.height;
            }
        }
        return 0;
    }

    /**
     * Returns current stream width in pixels
     *
     * @return width of stream in pixels
     */
    public int getVideoWidth()
    {
        if (player != null)
        {
            Format format = player.getVideoFormat();
            if (format != null)
            {
                return format.width;
            }
        }
        return 0;
    }

    /**
     * Returns true if player is in loop mode
     *
     * @return true if in loop mode
     */
    public boolean isLooping()
    {
        return player != null && (player.getRepeatMode() != Player.REPEAT_MODE_OFF);
    }

    /**
     * Returns true if player is in ready state
     *
     * @return true if player is in ready state
     */
    public boolean isReady()
    {
        // This goes through getPlaybackState, so a missing player counts as not ready and the -1
        // sentinel never matches STATE_READY.
        return player != null && getPlaybackState() == Player.STATE_READY;
    }

    /**
     * Returns true if player is playing
     *
     * @return true if player is playing
     */
    public boolean isPlaying()
    {
        return player != null && player.getPlayWhenReady();
    }

    /**
     * This constructs new array of renderers (audio, video, etc...)
     *
     * @param eventHandler        the event handler
     * @param videoRendererEvents video renderer events listener
     * @param audioRendererEvents audio renderer events listener
     * @param textRendererOutput  text output events listener
     * @param metadataOutput      metadata output events listener
     * @return constructed array of renderers ready for use with ExoPlayer
     */
    public final Renderer[] createRenderers(@Nullable Handler eventHandler, VideoRendererEventListener videoRendererEvents,
                                       AudioRendererEventListener audioRendererEvents, TextOutput textRendererOutput, MetadataOutput metadataOutput)
    {

        // Only audio and video renderers exist, so the textRendererOutput and metadataOutput
        // arguments are ignored and subtitle or metadata tracks produce no output.
        return new Renderer[]
                {
                        new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, true, eventHandler,
                                audioRendererEvents,
                                new DefaultAudioSink.Builder(context).build()),
                        new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 0L, true, eventHandler, videoRendererEvents,
                                -1)
                };
    }

    /**
     * Puts player in paused state
     */
    public void pause()
    {
        if (player != null)
        {
            player.pause();
            setKeepScreenOn(false);
        }
    }

    /**
     * Loads source on request or on first start
     */
    public void loadSource()
    {
        // The sourceLoaded guard makes repeated prepare calls no-ops; only reload and reset clear
        // the flag to force a rebuild.
        if (!sourceLoaded && (player != null))
        {
            player.stop();
            // An explicit sourceUri takes precedence over url. If both are null, Uri.parse
            // receives null.
            Uri uri = (null == sourceUri) ? Uri.parse(url) : sourceUri;
            boolean debugging = DebugUtility.isEnabled();
            // A fresh OkHttp client is built on every load, with debug settings following
            // DebugUtility at load time.
            OkHttpClient.Builder clientBuilder = RestUtility.createHttpClientBuilder(debugging);
            OkHttpClient client = clientBuilder.build();

            // Every HTTP request carries the app user agent from getUserAgent; DefaultDataSource
            // wraps it so non-HTTP schemes such as local files still resolve.
            OkHttpDataSource.Factory dataSource = new OkHttpDataSource.Factory(client).setUserAgent(getUserAgent());
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, dataSource);

            // The container formats are limited to WAV, MP4, Matroska, ADTS and MP3. Sources in
            // any other container fail to extract and reach onPlayerError.
            ExtractorsFactory extractorsFactory =
                    () ->
                    {
                        @SuppressWarnings("UnsafeOptInUsageError")
                        SubtitleParser.Factory subtitleParserFactory = SubtitleParser.Factory.UNSUPPORTED;
                        return new Extractor[] {
                                new WavExtractor(), new Mp4Extractor(subtitleParserFactory),
                                new MatroskaExtractor(subtitleParserFactory), new AdtsExtractor(), new Mp3Extractor()};
                    };
            MediaSource mediaSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

            player.setMediaSource(mediaSource);
            player.prepare();
            // The scaling mode is applied again on each load, so a mode set before prepare takes
            // effect.
            player.setVideoScalingMode(scalingMode);
            // This is called directly because the state change caused by the load may not have
            // been reported through the listener yet.
            updatePlaybackState();
            // The flag is set only after the source is handed over, so an exception above leaves
            // it false and the next call tries again.
            sourceLoaded = true;
        }
    }

    /**
     * Prepares player for use must be called once (or several times if released)
     * before using the player.
     */
    public void prepare()
    {
        if (player == null)
        {
            return;
        }
        loadSource();
    }

    /**
     * Forces update of player state
     */
    public final void updatePlaybackState()
    {
        boolean didPlay = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Listeners fire only when the playing flag or the state has changed since the last call.
        // Repeated callbacks from several Player.Listener methods therefore produce a single
        // notification.
        if ((wasPlaying != didPlay) || (lastState != playbackState))
        {
            switch (playbackState)
            {
                case Player.STATE_BUFFERING:
                {
                    if (bufferingListener != null)
                    {
                        // The buffered percentage from the player is passed through unmodified
                        // here; the polling observer passes the same value.
                        bufferingListener.onPlayerBufferingUpdate(self, player.getBufferedPercentage());
                    }
                    break;
                }
                case Player.STATE_ENDED:
                {
                    if (completionListener != null)
                    {
                        // Completion is reported before the loop decision, so the listener sees
                        // the ended state even when playback is about to restart.
                        completionListener.onPlayerCompletion(self);
                    }
                    if (isLooping())
                    {
                        // With looping on, the player seeks back to 0. Otherwise playWhenReady is
                        // cleared so that a later start does not resume on its own.
                        player.seekTo(0L);
                    }
                    else
                    {
                        player.setPlayWhenReady(false);
                        setKeepScreenOn(false);
                    }
                    break;
                }
                case Player.STATE_READY:
                {
                    if ((preparedListener != null) && (!preparedNotified))
                    {
                        // The flag is set before the callback, so a re-entrant state update from
                        // inside the listener cannot notify twice. Only reset of the flag would
                        // allow a second notification, and no code shown here resets it.
                        preparedNotified = true;
                        preparedListener.onPlayerPrepared(self);
                    }
                    break;
                }
                case Player.STATE_IDLE: //just a simple switch catch of unnecessary states
                default:
                {
                    break;
                }
            }

            // Both remembered values are updated after the switch, so a callback that triggers
            // another update still sees the old values and may notify again.
            wasPlaying = didPlay;
            lastState = playbackState;
            if (infoListener != null)
            {
                infoListener.onPlayerInfo(self, playbackState, didPlay);
            }
        }
    }

    /**
     * Relaxes all constraints allowing new start call again (the source needs to be set first)
     */
    public void reset()
    {
        if (player == null)
        {
            return;
        }
        setKeepScreenOn(false);
        // playWhenReady and sourceLoaded are cleared, so the next prepare rebuilds the source from
        // the newly set location.
        player.setPlayWhenReady(false);
        sourceLoaded = false;
        url = null;
    }

    /**
     * Moves to predefined position in stream
     *
     * @param ms required position in milliseconds
     */
    public void seekTo(int ms)
    {
        if (player != null)
        {
            // Seeking into a stream of unknown length always targets 0, whatever ms was passed.
            if (player.getDuration() == C.TIME_UNSET)
            {
                ms = 0;
            }

            player.seekTo(ms);
            if (seekCompleteListener != null)
            {
                // This fires straight after the seek is requested, not when the player has
                // finished seeking.
                seekCompleteListener.onPlayerSeekComplete(self);
            }
        }
    }

    /**
     * Loads source using android.net.Uri class
     *
     * @param source android.net.Uri source location
     */
    public void setSourceUri(Uri source)
    {
        sourceUri = source;
    }

    /**
     * Sets new display holder that will be used to output video and/or audio aspect of stream.
     * If played stream contains audio only it is a valid to leave null parameters.
     *
     * @param sh display holder
     */
    public void setSurfaceHolder(SurfaceHolder sh)
    {
        surfaceHolder = sh;
        player.setVideoSurfaceHolder(sh);
        applyKeepScreenOn();
    }

    /**
     * Sets player in loop mode
     *
     * @param looping set to true to loop the stream, false otherwise
     */
    public void setLooping(boolean looping)
    {
        if (player != null)
        {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * Sets buffering update listener
     *
     * @param listener buffering listener or null
     */
    public void setBufferingListener(OnBufferingUpdateListener listener)
    {
        bufferingListener = listener;
        // Each call creates a new Handler on the calling thread's Looper and starts another
        // observer, so calling it twice runs two pollers. The calling thread must therefore have a
        // Looper.
        progressHandler = new Handler();
        progressHandler.postDelayed(new BufferingProgressObserver(), 100L);
    }

    /**
     * Sets completion listener
     *
     * @param listener completion listener or null
     */
    public void setCompletionListener(OnCompletionListener listener)
    {
        completionListener = listener;
    }

    /**
     * Sets error listener
     *
     * @param listener error listener or null
     */
    public void setErrorListener(OnErrorListener listener)
    {
        errorListener = listener;
    }

    /**
     * Sets info listener
     *
     * @param listener info listener or null
     */
    public void setInfoListener(OnInfoListener listener)
    {
        infoListener = listener;
    }

    /**
     * Sets prepared listener
     *
     * @param listener prepared listener or null
     */
    public void setPreparedListener(OnPreparedListener listener)
    {
        preparedListener = listener;
    }

    /**
     * Sets video size changed listener
     *
     * @param listener video size changed listener or null
     */
    public void setVideoSizeChangedListener(OnVideoSizeChangedListener listener)
    {
        videoSizeListener = listener;
    }

    /**
     * Keeps screen always on while playing.
     *
     * @param screenOnWhilePlaying boolean to indicate whether the screen should
     *                             remain on while the player is playing or not
     */
    public void setScreenOnWhilePlaying2(boolean screenOnWhilePlaying)
    {
        if (this.screenOnWhilePlaying != screenOnWhilePlaying)
        {
            // Keeping the screen on only works through SurfaceHolder.setKeepScreenOn, so without a
            // holder the flag is stored but has no effect.
            if (screenOnWhilePlaying && surfaceHolder == null)
            {
                SentryLogcatAdapter.d("CustomExoPlayer", "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            this.screenOnWhilePlaying = screenOnWhilePlaying;
            applyKeepScreenOn();
        }
    }

    /**
     * Sets texture view to be used instead of surface view.
     *
     * @param textureView texture view to be used for video displaying
     *                    or null if you want to reset the altered contents
     */
    public void setTextureView(TextureView textureView)
    {
        if (screenOnWhilePlaying && textureView != null)
        {
            SentryLogcatAdapter.d("CustomExoPlayer", "setScreenOnWhilePlaying(true) is " + "ineffective for TextureView");
        }
        // A TextureView replaces any surface output, so the surface fields are cleared and
        // applyKeepScreenOn does nothing afterwards.
        surfaceHolder = null;
        surface = null;
        surfaceView = null;
        this.textureView = textureView;
        player.setVideoTextureView(textureView);
        applyKeepScreenOn();
    }

    /**
     * Launches playback of the currently loaded stream
     */
    public void start()
    {
        if (player == null)
        {
            return;
        }
        // After IDLE or ENDED the player has no usable media, so the source is rebuilt and
        // playback restarts from 0 instead of resuming.
        if (getPlaybackState() == Player.STATE_IDLE || getPlaybackState() == Player.STATE_ENDED)
        {
            reload();
            player.seekTo(0L);
        }
        player.play();
        setKeepScreenOn(true);
    }

    /**
     * Sets keep screen on flag and acquires or releases the wake lock if there is one
     *
     * @param value screen will stay on if this value is true
     */
    public final void setKeepScreenOn(boolean value)
    {
        if (wakeLock != null)
        {
            // The isHeld checks keep acquire and release paired, so repeated calls with the same
            // value do not stack references on a counted wake lock.
            if (value && !wakeLock.isHeld())
            {
                wakeLock.acquire();
            }
            else if (!value && wakeLock.isHeld())
            {
                wakeLock.release();
            }
        }

        keepScreenOn = value;
        applyKeepScreenOn();
    }

    /**
     * Stops streaming, this leaves player in prepared state
     */
    public void stop()
    {
        if (player != null)
        {
            player.pause();
            setKeepScreenOn(false);
        }
    }

    /**
     * Applies current settings to render holder
     */
    public final void applyKeepScreenOn()
    {
        if (surfaceHolder != null)
        {
            // The screen stays on only when both the user preference and the current play state
            // ask for it.
            surfaceHolder.setKeepScreenOn(screenOnWhilePlaying && keepScreenOn);
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason)
    {
        // The internal listener gets only the reason, not the MediaItem.
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        if (mediaItemTransitionListener != null)
        {
            mediaItemTransitionListener.onMediaItemTransition(reason);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason)
    {
        updatePlaybackState();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState)
    {
        updatePlaybackState();
    }

    @Override
    public void onPlayerError(PlaybackException error)
    {
        setKeepScreenOn(false);
        if (errorListener != null)
        {
            errorListener.onErrorOccurred(self, error);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize)
    {
        if (videoSizeListener != null)
        {
            videoSizeListener.onPlayerVideoSizeChanged(self, videoSize.width, videoSize.height);
        }
    }

    /**
     * Releases player's instance and free some resources like wake locks or other heavy ones.
     */
    public void release()
    {
        // This runs first so that the wake lock is released and the screen flag cleared before the
        // surface holder is forgotten.
        setKeepScreenOn(false);
        preparedListener = null;
        bufferingListener = null;
        if (progressHandler != null)
        {
            // Pending buffering polls are cancelled so the observer cannot run after the player is
            // released.
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        completionListener = null;
        errorListener = null;
        infoListener = null;
        videoSizeListener = null;
        seekCompleteListener = null;
        surface = null;
        surfaceHolder = null;
        surfaceView = null;
        textureView = null;
        if (player != null)
        {
            // The ExoPlayer cannot be reused after this point; the final field keeps pointing at
            // the released instance.
            player.release();
        }
    }

    /**
     * Loads source again.
     */
    public final void reload()
    {
        // Clearing the flag is what lets loadSource run again; it stops and rebuilds the media
        // source.
        sourceLoaded = false;
        loadSource();
    }

    /**
     * Listener called when player is waiting for more data before play.
     */
    public interface OnBufferingUpdateListener
    {
        /**
         * Notifies on buffered percentage change
         *
         * @param player  player that is buffering data
         * @param percent buffered percentage
         */
        void onPlayerBufferingUpdate(CustomExoPlayer player, int percent);
    }

    /**
     * Listener called on media playback completion
     */
    public interface OnCompletionListener
    {
        /**
         * Called on playback end
         *
         * @param player self
         */
        void onPlayerCompletion(CustomExoPlayer player);
    }

    public interface OnMediaItemTransitionListener
    {
        /**
         * Called when media item transition happen
         *
         * @param reason is transition caused by seek PositionDiscontinuityReason
         */
        void onMediaItemTransition(int reason);
    }

    /**
     * Listener called if some error occurred in player or during playback
     */
    public interface OnErrorListener
    {
        /**
         * Called on error occurred during playback or in the player
         *
         * @param player self
         * @param error  occurred error exception
         * @return always returns false (needs to be reviewed/refactored)
         */
        boolean onErrorOccurred(CustomExoPlayer player, Exception error);
    }
    /**
     * Listener called when there is notification from player, like paused, waiting... etc...
     */
    public interface OnInfoListener
    {
        /**
         * Called on info notification
         *
         * @param player    self
         * @param what      notification code
         * @param isPlaying true if player is playing
         * @return always returns false (needs to be reviewed/refactored)
         */
		boolean onPlayerInfo(CustomExoPlayer player, int what, boolean isPlaying);
    }

    /**
     * Listener called when player is in prepared state
     */
    public interface OnPreparedListener
    {
        /**
         * Called on prepared state for playback
         *
         * @param player self
         */
		void onPlayerPrepared(CustomExoPlayer player);
    }

    /**
     * Listener called when video size changes
     */
    public interface OnVideoSizeChangedListener
    {
        /**
         * Called on video size change (that is when the video decoder
         * gets the new frame dimensions)
         *
         * @param player self
         * @param width  video width
         * @param height video height
         */
		void onPlayerVideoSizeChanged(CustomExoPlayer player, int width, int height);
    }

    /**
     * Optional listener called when player has finished moving to new position
     */
    public interface OnSeekCompleteListener
    {
        /**
         * Called on finished move to new position
         *
         * @param player self
         */
		void onPlayerSeekComplete(CustomExoPlayer player);
    }

    /**
     * Calculates buffering progress and notifies the listener,
     * only one instance of this class should be running at the time
     */
    public class BufferingProgressObserver implements Runnable
    {

        /**
         * Constructs new instance
         */
        public BufferingProgressObserver()
        {
        }

        @Override
        public void run()
        {

            if (CustomExoPlayer.this.bufferingListener == null) return;
            if (CustomExoPlayer.this.progressHandler == null) return;

            // The value is only sampled while READY, so buffering progress during BUFFERING is not
            // reported from here.
            if (CustomExoPlayer.this.isReady() &&
                (CustomExoPlayer.this.bufferedPercent != CustomExoPlayer.this.player.getBufferedPercentage()))
            {
                CustomExoPlayer.this.bufferedPercent = CustomExoPlayer.this.player.getBufferedPercentage();
                CustomExoPlayer.this.bufferingListener.onPlayerBufferingUpdate(CustomExoPlayer.this.self, bufferedPercent);
            }
            // If the buffered percentage never reaches 100, for example on a live or failed
            // source, polling continues until release clears the handler.
            if (CustomExoPlayer.this.bufferedPercent != 100)
            {
                CustomExoPlayer.this.progressHandler.postDelayed(this, 100L);
            }
            else if (CustomExoPlayer.this.progressHandler != null)
            {
                CustomExoPlayer.this.progressHandler.removeCallbacksAndMessages(null);
                CustomExoPlayer.this.progressHandler = null;
            }
        }
    }
}

/*
 * Wraps a media3 ExoPlayer behind a callback-style player API, with separate data-source, prepare,
 * start, pause, seek and release calls and one listener interface per event. Setting a data source
 * clears per-source state; prepare then builds a progressive media source directly, or first reads
 * a subtitle configuration for an MP4 URI on a single background thread and posts the result to
 * the player's application looper, where a generation counter discards results that became stale.
 * The player reports back through this object as a Player.Listener, and reportPlayerState turns
 * de-duplicated state changes into prepared, completion, buffering and info callbacks. A
 * stay-awake flag drives the optional wake lock and the keep-screen-on flag of a SurfaceHolder.
 */
package com.weltaren.whiteboard.sdk.api.multimedia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.weltaren.whiteboard.sdk.source.utility.RestUtility;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ArgumentValueThrower;

/**
 * Registers itself on its own ExoPlayer in the constructor, so every player event below arrives on
 * the player's application looper.
 */
public class CustomExoPlayer implements Player.Listener {
    private static final String TAG = "CustomExoPlayer";
    private static final String MP4_SUBTITLE_LOADER_THREAD_NAME = "Mp4SubtitleSource-loader";
    private static final String USER_AGENT_FORMAT = "Explain Everything/%s";
    /**
     * Returned by getPlaybackState only when mPlayer is null; the other four constants are
     * compared with values from ExoPlayer.getPlaybackState.
     */
    private static final int STATE_UNKNOWN = -1;
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;
    /**
     * Stored in mVideoScalingMode and passed unchanged to ExoPlayer.setVideoScalingMode on each
     * preparation.
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    private final Context mContext;
    private final String mAppVersion;
    private final ExoPlayer mPlayer;
    private final Handler mPlayerHandler;
    /**
     * Lets the inner BufferingProgressObserver hand the outer player to the buffering listener.
     */
    private final CustomExoPlayer mThisPlayer;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private final ExecutorService mSubtitleExecutor;
    private Uri mDataSourceUri;
    private String mDataSourcePath;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnMediaItemTransitionListener mOnMediaItemTransitionListener;
    private OnPreparedListener mOnPreparedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnSubtitleTextListener mOnSubtitleTextListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private PowerManager.WakeLock mWakeLock;
    private boolean mStayAwake;
    private boolean mScreenOnWhilePlaying;
    private boolean mShouldLogHttpRequests = false;

    private int mVideoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private boolean mLastReportedPlayWhenReady;
    /**
     * Starts at STATE_IDLE, so the player's initial idle state with play-when-ready false causes
     * no dispatch.
     */
    private int mLastReportedPlaybackState;
    /**
     * Keeps prepare from running again until setDataSource, reset or forcePrepare clears it.
     */
    private boolean mPrepareRequested = false;
    /**
     * Subtitle result cached per URI; a null subtitle is cached too, so a repeated prepare for the
     * same URI skips reading it again.
     */
    private Uri mSubtitleSourceUri;
    private MediaItem.SubtitleConfiguration mSubtitle;
    /**
     * Seek position recorded while a subtitle read is pending; applied after the new media source
     * is set.
     */
    private long mPendingSeekPositionMs = C.TIME_UNSET;
    /**
     * Makes onPrepared fire at most once per preparation, even when READY is reported again after
     * buffering.
     */
    private boolean mPlayerListenerPrepared = false;
    /**
     * Incremented on every cancel; a completion carrying an older value is ignored.
     */
    private long mSubtitleReadGeneration = 0;
    /**
     * Non-null from submission until cancelSubtitleRead runs, which also happens when the result
     * is handled.
     */
    private Future<?> mSubtitleReadTask;
    /**
     * Built lazily; setShouldLogHttpRequests clears it so the next use rebuilds it with the new
     * logging setting.
     */
    private DataSource.Factory mDataSourceFactory;
    private boolean mReleased = false;

    public CustomExoPlayer(Context context, String appVersion) {
        mThisPlayer = this;
        // No core threads, at most one worker and an unbounded queue: reads run one at a time in
        // submission order, and the thread exits after 30 idle seconds.
        mSubtitleExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> new Thread(runnable, MP4_SUBTITLE_LOADER_THREAD_NAME));
        mContext = context;
        mAppVersion = appVersion;

        // Supplies three renderers in fixed order: audio, video and text. The true arguments
        // enable decoder fallback, so a failing codec can be replaced by another one that
        // MediaCodecSelector.DEFAULT offers.
        final RenderersFactory renderersFactory = (eventHandler, videoListener, audioListener, textOutput, metadataOutput) -> {
            Renderer[] renderers = new Renderer[3];

            DefaultAudioSink.Builder audioSinkBuilder = new DefaultAudioSink.Builder(mContext);

            renderers[0] = new MediaCodecAudioRenderer(mContext, MediaCodecSelector.DEFAULT, true, eventHandler, audioListener, audioSinkBuilder.build());

            renderers[1] = new MediaCodecVideoRenderer(mContext, MediaCodecSelector.DEFAULT, 0, true, eventHandler, videoListener, -1);

            // Cues from this renderer reach the player's text output, which calls onCues on this
            // listener.
            renderers[2] = new TextRenderer(textOutput, eventHandler.getLooper());

            return renderers;
        };

        // With MediaSource.Factory.UNSUPPORTED the player cannot build sources from MediaItems
        // itself, so media must be supplied through setMediaSource, as prepareMediaSource does.
        mPlayer = new ExoPlayer.Builder(mContext, renderersFactory, MediaSource.Factory.UNSUPPORTED).build();
        mPlayer.addListener(this);

        // Subtitle read results are posted here so that they touch player state on the same thread
        // as the listener callbacks.
        mPlayerHandler = new Handler(mPlayer.getApplicationLooper());

        mLastReportedPlaybackState = STATE_IDLE;
    }

    private boolean isSubtitleReadPending() {
        return mSubtitleReadTask != null;
    }

    /**
     * cancel(true) interrupts a running read; its finally block still posts a completion, which
     * the generation check in onSubtitleRead then drops.
     */
    private void cancelSubtitleRead() {
        // The generation increment invalidates completions that were already queued on the handler.
        mSubtitleReadGeneration++;
        Future<?> task = mSubtitleReadTask;
        if (task != null) {
            task.cancel(true);
            mSubtitleReadTask = null;
        }
    }

    /**
     * Clears everything tied to the previous source, including the cached subtitle, so a prepare
     * for the new source cannot reuse it or an old pending seek.
     */
    private void resetSourceState() {
        cancelSubtitleRead();
        mSubtitleSourceUri = null;
        mSubtitle = null;
        mPendingSeekPositionMs = C.TIME_UNSET;
        mPrepareRequested = false;
        mPlayerListenerPrepared = false;
    }

    /**
     * Clears the prepare guard to force a rebuild of the media source. While a subtitle read is
     * pending it does nothing, because that read's completion prepares the source and reads
     * current settings such as mVideoScalingMode.
     */
    private void forcePrepare() {
        if(isSubtitleReadPending()) return;

        mPrepareRequested = false;
        prepare();
    }

    private boolean isVideoScalingModeSupported(int mode) {
        return mode == VIDEO_SCALING_MODE_SCALE_TO_FIT ||
                mode == VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
    }

    /**
     * DefaultDataSource handles local and content URIs itself and delegates http and https to the
     * OkHttp factory, which carries the user agent and the optional request logging.
     */
    private DataSource.Factory getDataSourceFactory() {
        if(null == mDataSourceFactory) {
            mDataSourceFactory = new DefaultDataSource.Factory(mContext,
                    new OkHttpDataSource.Factory(RestUtility.createHttpClientBuilder(mShouldLogHttpRequests).build())
                            .setUserAgent(getUserAgent()));
        }

        return mDataSourceFactory;
    }

    private String getUserAgent() {
        // The version fills the single %s after the fixed prefix and slash; for appVersion "2.1"
        // the result ends in "/2.1".
        return String.format(USER_AGENT_FORMAT, mAppVersion);
    }

    /**
     * Keep-screen-on works only through mSurfaceHolder, so clearing it here makes
     * updateSurfaceScreenOn do nothing until setDisplay is called again.
     */
    public void setSurface(Surface surface) {
        if(mScreenOnWhilePlaying && surface != null) {
            SentryLogcatAdapter.d(TAG, "setScreenOnWhilePlaying(true) is ineffective for Surface");
        }
        mSurfaceHolder = null;
        mSurface = surface;
        mPlayer.setVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * ExoPlayer attaches to the view's holder internally, but mSurfaceHolder stays null, so
     * keep-screen-on is not managed for this view.
     */
    public void setSurfaceView(SurfaceView sv) {
        if (mScreenOnWhilePlaying && sv != null) {
            SentryLogcatAdapter.d(TAG, "setScreenOnWhilePlaying(true) is ineffective for SurfaceView");
        }
        mSurfaceHolder = null;
        mSurface = null;
        mTextureView = null;
        mSurfaceView = sv;
        mPlayer.setVideoSurfaceView(sv);
        updateSurfaceScreenOn();
    }

    public void setTextureView(TextureView tv) {
        if (mScreenOnWhilePlaying && tv != null) {
            SentryLogcatAdapter.d(TAG, "setScreenOnWhilePlaying(true) is ineffective for TextureView");
        }
        mSurfaceHolder = null;
        mSurface = null;
        mSurfaceView = null;
        mTextureView = tv;
        mPlayer.setVideoTextureView(tv);
        updateSurfaceScreenOn();
    }

    public Surface getSurface() {
        return mSurface;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public void selectTrack(int index) {}

    /**
     * Stores the path only; prepare parses it into a URI. Clearing the URI field gives the path
     * precedence in prepare.
     */
    public void setDataSource(String path) {
        resetSourceState();
        mDataSourceUri = null;
        mDataSourcePath = path;
    }

    public void setAudioSessionId(int sessionId) {}

    public void setDataSource(Uri uri) {
        resetSourceState();
        mDataSourcePath = null;
        mDataSourceUri = uri;
    }

    /**
     * The only setter that records a holder, which enables the keep-screen-on handling in
     * updateSurfaceScreenOn.
     */
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        mPlayer.setVideoSurfaceHolder(sh);
        updateSurfaceScreenOn();
    }

    /**
     * Applies subtitle track selection to the tracks already loaded; later track changes are
     * handled in onTracksChanged. prepare reads MP4 subtitles only if this listener is set when
     * prepare runs.
     */
    public void setOnSubtitleTextListener(OnSubtitleTextListener listener) {
        mOnSubtitleTextListener = listener;
        if (mOnSubtitleTextListener != null) {
            selectPreferredSubtitleTrack(mPlayer.getCurrentTracks());
        }
    }

    public interface OnSubtitleTextListener {
        void onSubtitleText(String subtitle);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the caller's thread needs one. The
     * first poll runs 100 ms later.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
        mBufferingHandler = new Handler();
        mBufferingHandler.postDelayed(new BufferingProgressObserver(), 100);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnMediaItemTransitionListener(OnMediaItemTransitionListener listener) {
        mOnMediaItemTransitionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public int getSelectedTrack(int trackType) {
        return 0;
    }

    public boolean isPlayerReady() {
        return mPlayer != null && getPlaybackState() == STATE_READY;
    }

    private int mBufferingPercentage = 0;
    private Handler mBufferingHandler = null;
    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(CustomExoPlayer player, int percentageBuffered);
    }
    /**
     * Polls the buffered percentage every 100 ms and notifies only when it changes while the
     * player is READY. For example, readings of 40, 40 and 55 give a single callback with 55 after
     * the first 40. Once the value reaches 100, polling stops and the handler is cleared.
     */
    public class BufferingProgressObserver implements Runnable {

        private static final int PROGRESS_INTERVAL_MS = 100;

        private BufferingProgressObserver() {}

        @Override
        public void run() {

            // release nulls both fields, which ends the polling chain at its next run.
            if(null == mOnBufferingUpdateListener || null == mBufferingHandler)
                return;

            if (isPlayerReady()) {

                if(mBufferingPercentage != mPlayer.getBufferedPercentage()){
                    mBufferingPercentage = mPlayer.getBufferedPercentage();
                    mOnBufferingUpdateListener.onBufferingUpdate(mThisPlayer , mBufferingPercentage);
                }
            }

            // Reschedules whenever the last reported value is below 100, even while the player is
            // not ready.
            if(mBufferingPercentage != 100) {
                mBufferingHandler.postDelayed(BufferingProgressObserver.this, PROGRESS_INTERVAL_MS);
            } else {
                if(null != mBufferingHandler) {
                    mBufferingHandler.removeCallbacksAndMessages(null);
                    mBufferingHandler = null;
                }
            }
        }
    }

    public interface OnCompletionListener {
        void onCompletion(CustomExoPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(CustomExoPlayer player, Exception error);
    }

    public interface OnInfoListener {
        boolean onInfo(CustomExoPlayer player, final int playbackState, final boolean playWhenReady);
    }

    public interface OnMediaItemTransitionListener {
        void onMediaItemTransition(final int reason);
    }

    public interface OnPreparedListener {
        void onPrepared(CustomExoPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(CustomExoPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(CustomExoPlayer player, int width, int height);
    }

    public int getAudioSessionId() {
        if(null != mPlayer) return mPlayer.getAudioSessionId();
        return 0;
    }

    /**
     * Reports 0 while the duration is unknown; otherwise the millisecond position is narrowed to
     * int.
     */
    public int getCurrentPosition() {
        return (null != mPlayer)? (mPlayer.getDuration() == C.TIME_UNSET? 0 : (int) mPlayer.getCurrentPosition()) : 0;
    }

    public String getAudioMimeType() {
        if(null != mPlayer) {
            final Format audioFormat = mPlayer.getAudioFormat();

            if (null != audioFormat) {
                return audioFormat.sampleMimeType;
            }
        }

        return null;
    }

    public int getDuration() {
        return (null != mPlayer)? (mPlayer.getDuration() == C.TIME_UNSET? 0 : (int) mPlayer.getDuration()) : 0;
    }

    /**
     *
     * @return STATE_UNKNOWN if mPlayer is null; otherwise gets the current mPlayer playback state.
     */
    public int getPlaybackState() {
        return (null != mPlayer)? mPlayer.getPlaybackState() : STATE_UNKNOWN;
    }

    public int getVideoHeight() {
        if(null != mPlayer) {
            final Format videoFormat = mPlayer.getVideoFormat();

            if(null != videoFormat) return videoFormat.height;
        }

        return 0;
    }

    public String getVideoMimeType() {
        if(null != mPlayer) {
            final Format videoFormat = mPlayer.getVideoFormat();

            if (null != videoFormat) {
                return videoFormat.sampleMimeType;
            }
        }

        return null;
    }

    public int getVideoWidth() {
        if(null != mPlayer) {
            final Format videoFormat = mPlayer.getVideoFormat();

            if(null != videoFormat) return videoFormat.width;
        }

        return 0;
    }

    /**
     * True for any repeat mode other than off, though setLooping only ever sets REPEAT_MODE_ONE.
     */
    public boolean isLooping() {
        return null != mPlayer && mPlayer.getRepeatMode() != Player.REPEAT_MODE_OFF;
    }

    /**
     * Reports the play-when-ready flag, so it is also true while buffering with playback
     * requested.
     */
    public boolean isPlaying() {
        return null != mPlayer && mPlayer.getPlayWhenReady();
    }

    /**
     * Joins the text of every cue with no separator. An empty group yields an empty string, so the
     * listener is also called when cues disappear.
     */
    @Override
    public void onCues(CueGroup cues) {
        final StringBuilder sb = new StringBuilder();
        for (Cue cue : cues.cues) {
            if (cue.text != null) sb.append(cue.text);
        }
        if (mOnSubtitleTextListener != null) {
            mOnSubtitleTextListener.onSubtitleText(sb.toString());
        }
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        if(null != mOnMediaItemTransitionListener) {
            mOnMediaItemTransitionListener.onMediaItemTransition(reason);
        }
    }

    /**
     * Both state callbacks go through reportPlayerState, which notifies only when the pair of
     * values actually changed.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        reportPlayerState();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        reportPlayerState();
    }

    /**
     * Releases the wake lock before notifying; the listener's boolean result is not used.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        stayAwake(false);
        if(null != mOnErrorListener) {
            mOnErrorListener.onError(this, error);
        }
    }

    /**
     * Runs again on every track change because the track list is only known after loading.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
        if(mOnSubtitleTextListener != null) selectPreferredSubtitleTrack(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if(null != mOnVideoSizeChangedListener) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, videoSize.width, videoSize.height);
        }
    }

    public void pause() {
        if(null != mPlayer) {
            mPlayer.pause();
            stayAwake(false);
        }
    }

    /**
     * Guarded by mPrepareRequested, so repeated calls do nothing until the guard is cleared. It
     * stops the player and cancels any earlier subtitle read before choosing one of three paths:
     * reuse a cached subtitle, read one in the background, or prepare without one.
     */
    public void prepare() {
        if(mPrepareRequested || mPlayer == null || mReleased) return;

        // At most one of the two fields is set, because each setDataSource overload clears the
        // other.
        final Uri sourceUri = mDataSourceUri != null ? mDataSourceUri
                : (mDataSourcePath != null ? Uri.parse(mDataSourcePath) : null);
        if(sourceUri == null) {
            SentryLogcatAdapter.d(TAG, "prepare() called without a data source");
            return;
        }

        // Cancelling before the new request keeps a completion from an older read from preparing a
        // stale source.
        mPlayer.stop();
        cancelSubtitleRead();
        // Set before branching so that calls made while the subtitle read runs return early.
        mPrepareRequested = true;

        // Reuse the subtitle already read for this source.
        if(sourceUri.equals(mSubtitleSourceUri)) {
            prepareMediaSource(sourceUri, mSubtitle);
        } else if(mOnSubtitleTextListener != null && Mp4SubtitleSource.supportsUri(sourceUri)) {
            readSubtitleThenPrepare(sourceUri);
        } else {
            prepareMediaSource(sourceUri, null);
        }
    }

    /**
     * Captures the generation at submission. The finally block posts the completion even when read
     * throws, so a failed read still prepares the source, with a null subtitle.
     */
    private void readSubtitleThenPrepare(Uri uri) {
        final long readGeneration = mSubtitleReadGeneration;
        final DataSource.Factory dataSourceFactory = getDataSourceFactory();
        mSubtitleReadTask = mSubtitleExecutor.submit(() -> {
            MediaItem.SubtitleConfiguration subtitle = null;
            try {
                subtitle = Mp4SubtitleSource.read(dataSourceFactory, uri);
            } finally {
                final MediaItem.SubtitleConfiguration readSubtitle = subtitle;
                mPlayerHandler.post(() -> onSubtitleRead(readGeneration, uri, readSubtitle));
            }
        });
    }

    /**
     * Drops stale results. For example, if a read captures generation 3 and setDataSource then
     * raises the counter to 4, this completion is ignored. cancelSubtitleRead clears
     * mSubtitleReadTask so that seekTo and start stop deferring, and caching by URI lets a later
     * prepare skip the read.
     */
    private void onSubtitleRead(long readGeneration, Uri uri, MediaItem.SubtitleConfiguration subtitle) {
        if(mReleased || readGeneration != mSubtitleReadGeneration) return;
        cancelSubtitleRead();
        mSubtitleSourceUri = uri;
        mSubtitle = subtitle;
        prepareMediaSource(uri, subtitle);
    }

    /**
     * Extractors are tried in the listed order when sniffing the stream; MP4 and Matroska get a
     * subtitle parser factory for embedded text. A side-loaded subtitle requires
     * DefaultMediaSourceFactory, which can merge it with the media; otherwise a plain progressive
     * source is used.
     */
    private void prepareMediaSource(Uri uri, MediaItem.SubtitleConfiguration subtitle) {
        final DataSource.Factory dataSourceFactory = getDataSourceFactory();
        final ExtractorsFactory extractorsFactory = () -> new Extractor[] {
                new WavExtractor(),
                new Mp4Extractor(new DefaultSubtitleParserFactory()),
                new MatroskaExtractor(new DefaultSubtitleParserFactory()),
                new AdtsExtractor(),
                new Mp3Extractor()};

        final MediaSource mediaSource = subtitle != null
                ? new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(new MediaItem.Builder()
                                .setUri(uri)
                                .setSubtitleConfigurations(Collections.singletonList(subtitle))
                                .build())
                : new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
        // setMediaSource resets the position, so a pending seek must be applied after it and
        // before prepare.
        mPlayer.setMediaSource(mediaSource);

        if(mPendingSeekPositionMs != C.TIME_UNSET) {
            mPlayer.seekTo(mPendingSeekPositionMs);
            mPendingSeekPositionMs = C.TIME_UNSET;
        }
        mPlayer.prepare();
        mPlayer.setVideoScalingMode(mVideoScalingMode);
        // Reports any state change caused by stop and the new source right away instead of waiting
        // for the next player event.
        reportPlayerState();
    }

    /**
     * Uses two passes. First it picks the first supported text track whose format id passes
     * Mp4SubtitleSource.isIndependentTrackId. Only if none matches and no text track is selected,
     * it picks the first supported text track. An override replaces any earlier override for the
     * text type.
     */
    private void selectPreferredSubtitleTrack(Tracks tracks) {
        boolean selectDefaultTrack = false;

        // Prefer a text track whose id marks it as an independent MP4 subtitle track.
        outerLoop: for(Tracks.Group currentGroup : tracks.getGroups()) {
            if(currentGroup.getType() != C.TRACK_TYPE_TEXT)
                continue;
            final TrackGroup currentTrackGroup = currentGroup.getMediaTrackGroup();

            for(int j = 0; j < currentGroup.length; j++) {
                final Format format = currentTrackGroup.getFormat(j);
                if (currentGroup.isTrackSupported(j) && Mp4SubtitleSource.isIndependentTrackId(format.id)) {
                    mPlayer.setTrackSelectionParameters(mPlayer.getTrackSelectionParameters().buildUpon()
                            .setOverrideForType(new TrackSelectionOverride(currentTrackGroup, j))
                            .build());
                    selectDefaultTrack = true;
                    break outerLoop;
                }
            }
        }

        // Otherwise fall back to the first matching text track.
        if (!selectDefaultTrack && !tracks.isTypeSelected(C.TRACK_TYPE_TEXT)) {
            outerLoop: for (Tracks.Group currentGroup : tracks.getGroups()) {
                if (currentGroup.getType() != C.TRACK_TYPE_TEXT) continue;
                final TrackGroup currentTrackGroup = currentGroup.getMediaTrackGroup();
                for (int j = 0; j < currentGroup.length; j++) {
                    if (currentGroup.isTrackSupported(j)) {
                        mPlayer.setTrackSelectionParameters(mPlayer.getTrackSelectionParameters().buildUpon()
                                .setOverrideForType(new TrackSelectionOverride(currentTrackGroup, j))
                                .build());
                        break outerLoop;
                    }
                }
            }
        }
    }

    /**
     * Affects only sources built after this call, because a prepared source keeps the factory it
     * was built with.
     */
    public void setShouldLogHttpRequests(final boolean shouldLogHttpRequests) {
        mShouldLogHttpRequests = shouldLogHttpRequests;
        mDataSourceFactory = null;
    }

    /**
     * mReleased is set first so that completions already posted are dropped. shutdownNow
     * interrupts the subtitle worker, and the ExoPlayer is released last, after listeners and
     * surfaces are dropped.
     */
    public void release() {
        mReleased = true;
        cancelSubtitleRead();
        mSubtitleExecutor.shutdownNow();
        stayAwake(false);
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        if(null != mBufferingHandler) {
            mBufferingHandler.removeCallbacksAndMessages(null);
            mBufferingHandler = null;
        }
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnSeekCompleteListener = null;
        mOnSubtitleTextListener = null;
        mSurface = null;
        mSurfaceHolder = null;
        mSurfaceView = null;
        mTextureView = null;

        if(null != mPlayer) mPlayer.release();
    }

    /**
     * Stops requesting playback and clears the prepare guards, but leaves the player's media
     * loaded. Only the path is cleared, so a URI set through setDataSource(Uri) remains for the
     * next prepare, together with its cached subtitle.
     */
    public void reset() {
        if(null == mPlayer) return;

        stayAwake(false);
        cancelSubtitleRead();
        mPendingSeekPositionMs = C.TIME_UNSET;
        mPrepareRequested = false;
        mPlayerListenerPrepared = false;
        mPlayer.setPlayWhenReady(false);

        mDataSourcePath = null;
    }

    /**
     * While a subtitle read is pending the position is stored, clamped to at least 0, and applied
     * after the source is set; seekTo(-50) stores 0. Otherwise it seeks to msec, or to 0 while the
     * duration is unknown. The seek-complete listener is called right away, not when the player
     * finishes seeking.
     */
    public void seekTo(int msec) {
        if(null == mPlayer) return;
        if(isSubtitleReadPending()) {
            mPendingSeekPositionMs = Math.max(0, msec);
        } else {
            final long contentPosition = (mPlayer.getDuration() == C.TIME_UNSET)? 0 : msec;
            mPlayer.seekTo(contentPosition);
        }

        if (null != mOnSeekCompleteListener) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    /**
     * reportPlayerState also seeks to 0 on ENDED when looping is on.
     */
    public void setLooping(boolean loop) {
        if (null != mPlayer) mPlayer.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setPlaybackSpeed(final float speed) {
        if(null != mPlayer) {
            if (!mPlayer.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
                SentryLogcatAdapter.e(TAG, "ExoPlayer.setPlaybackSpeed is not available!");
            } else {
                mPlayer.setPlaybackSpeed(speed);
            }
        }
    }

    /**
     * Does nothing when the value is unchanged; the keep-screen-on flag follows it only when a
     * SurfaceHolder is set.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if(mScreenOnWhilePlaying != screenOn) {
            if(screenOn && mSurfaceHolder == null) {
                SentryLogcatAdapter.d(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    /**
     * Stores the mode and rebuilds the media source, because prepareMediaSource applies the mode
     * after prepare. This stops the player and, with no pending seek, restarts the position from
     * the start of the media.
     */
    public void setVideoScalingMode(int mode) {
        if(null == mPlayer) return;

        if(isVideoScalingModeSupported(mode)) {
            mVideoScalingMode = mode;
            forcePrepare();
        } else {
            ArgumentValueThrower.throwArgumentWithValue("Scaling mode ", mode, " is not supported");
        }
    }

    public void setVolume(float volume) {
        if (null != mPlayer) mPlayer.setVolume(volume);
    }

    /**
     * Replaces any existing wake lock and re-acquires the new one if the old one was held.
     * Reference counting is off, so one release frees the lock no matter how many acquires
     * happened. ON_AFTER_RELEASE is added to the caller's mode.
     */
    public void setWakeMode(Context context, int mode) {
        boolean washeld = false;
        if (null != mWakeLock) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, CustomExoPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }

    /**
     * From IDLE or ENDED it rebuilds the source and seeks to 0 before playing. While a subtitle
     * read is pending it skips that step, because the read's completion prepares the source and
     * play-when-ready is already set here.
     */
    public void start() {
        if(null == mPlayer) return;
        if(!isSubtitleReadPending() && (getPlaybackState() == STATE_IDLE ||
                getPlaybackState() == STATE_ENDED)) {
            forcePrepare();
            mPlayer.seekTo(0);
        }

        mPlayer.play();
        stayAwake(true);
    }

    /**
     * Pauses instead of stopping the ExoPlayer, so the source stays prepared and start resumes
     * from the current position.
     */
    public void stop() {
        if(null != mPlayer) {
            mPlayer.pause();
            stayAwake(false);
        }
    }

    /**
     * Same as prepare, which already returns at once while the player loads in the background.
     */
    public void prepareAsync() {
        if(mPlayer == null) return;
        prepare();
    }

    /**
     * Notifies only when play-when-ready or the playback state differs from the last reported
     * pair. For example, going from READY and false to READY and true reaches only the info
     * listener, because onPrepared already fired. State-specific callbacks run before the new pair
     * is stored and before the info listener.
     */
    private void reportPlayerState() {
        final boolean currentPlayWhenReady = mPlayer.getPlayWhenReady();
        final int currentPlaybackState = getPlaybackState();
        final boolean needsInfoListenerDispatch = mLastReportedPlayWhenReady != currentPlayWhenReady ||
                mLastReportedPlaybackState != currentPlaybackState;

        if(needsInfoListenerDispatch) {
            switch (currentPlaybackState) {
                case STATE_READY:
                    if(null != mOnPreparedListener && !mPlayerListenerPrepared) {
                        mPlayerListenerPrepared = true;
                        mOnPreparedListener.onPrepared(this);
                    }
                    break;
                case STATE_ENDED:
                    if(null != mOnCompletionListener) {
                        mOnCompletionListener.onCompletion(this);
                    }

                    // Looping restarts from 0. Otherwise playback stops being requested and the
                    // wake lock is released, so a later start prepares again.
                    if(isLooping()) {
                        mPlayer.seekTo(0);
                    } else {
                        mPlayer.setPlayWhenReady(false);
                        stayAwake(false);
                    }
                    break;
                case STATE_BUFFERING:
                    if(null != mOnBufferingUpdateListener) {
                        mOnBufferingUpdateListener.onBufferingUpdate(this, mPlayer.getBufferedPercentage());
                    }
                    break;
            }

            mLastReportedPlayWhenReady = currentPlayWhenReady;
            mLastReportedPlaybackState = currentPlaybackState;

            if(null != mOnInfoListener) mOnInfoListener.onInfo(this, currentPlaybackState, currentPlayWhenReady);
        }
    }

    /**
     * Acquires or releases the wake lock only on an actual change, then records the flag that
     * keep-screen-on reads.
     */
    private void stayAwake(boolean awake) {
        if(null != mWakeLock) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    /**
     * The screen is kept on only when a SurfaceHolder is set and both setScreenOnWhilePlaying and
     * the stay-awake flag are true.
     */
    private void updateSurfaceScreenOn() {
        if(null != mSurfaceHolder) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }
}

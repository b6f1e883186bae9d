/*
 * Wraps one of two playback backends, Android's MediaPlayer or CustomExoPlayer, behind a single
 * API, with the choice fixed when the wrapper is constructed. Each public operation checks that
 * flag and forwards to the matching backend. Backend events come back into this object and are
 * passed on to the client listeners it holds. The backend object exists only after setDataSource,
 * so calls must run in this order: construct, set a data source, register listeners and the
 * display, prepare, then start. The static create helpers do these steps for you. Embedded
 * subtitles arrive through a callback installed on the ExoPlayer backend, or through a MediaPlayer
 * timed-text track that is picked once preparation finishes.
 */
package com.weltaren.whiteboard.sdk.api.multimedia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.IllformedLocaleException;
import java.util.Locale;

import unnamed.UnsupportedOperationThrower;

/**
 * Implements both backends' listener interfaces so that this one instance can be registered on
 * whichever backend is active. Each set*Listener method stores the client's listener in a field
 * and registers this on the backend. Incoming callbacks read that field at event time, so
 * replacing or clearing the client listener takes effect at once, without touching the backend
 * again.
 */
public class ExplainPlayer implements CustomExoPlayer.OnBufferingUpdateListener,
                                      MediaPlayer.OnBufferingUpdateListener,
                                      CustomExoPlayer.OnCompletionListener,
                                      MediaPlayer.OnCompletionListener,
                                      CustomExoPlayer.OnErrorListener,
                                      MediaPlayer.OnErrorListener,
                                      CustomExoPlayer.OnInfoListener,
                                      MediaPlayer.OnInfoListener,
                                      CustomExoPlayer.OnPreparedListener,
                                      MediaPlayer.OnPreparedListener,
                                      CustomExoPlayer.OnSeekCompleteListener,
                                      MediaPlayer.OnSeekCompleteListener,
                                      CustomExoPlayer.OnVideoSizeChangedListener,
                                      MediaPlayer.OnVideoSizeChangedListener,
                                      CustomExoPlayer.OnMediaItemTransitionListener {
    /**
     * Log tag for the warning written when subtitle track selection fails.
     */
    private static final String TAG = "ExplainPlayer";
    /**
     * Defines a callback to be invoked to report the player's buffering
     * status as a percentage.
     */
    public interface OnBufferingUpdateListener {
        /**
         * Called to update the buffering status of the media stream.
         *
         * @param explainPlayer
         *         the player instance
         * @param percent
         *         buffering percent
         */
        void onBufferingUpdate(ExplainPlayer explainPlayer, int percent);
    }

    /**
     * Defines the listener to invoke when the player has completed playing an Audio/Video
     * source.
     */
    public interface OnCompletionListener {
        /**
         * Called when playback of the source has completed.
         *
         * @param explainPlayer
         *         the player instance
         */
        void onCompletion(ExplainPlayer explainPlayer);
    }

    /**
     * Defines the listener to invoke when an error is encountered. The underlying MediaPlayer
     * reports errors as error type and code, the ExoPlayer based player reports them as
     * exceptions.
     */
    public interface OnErrorListener {
        /**
         * Invoked upon errors reported by the ExoPlayer based player.
         *
         * @param explainPlayer
         *         the player reporting the error
         * @param exception
         *         the reported error
         */
        boolean onError(ExplainPlayer explainPlayer, Exception exception);

        /**
         * Invoked upon errors reported by MediaPlayer.
         *
         * @param explainPlayer
         *         the player reporting the error
         * @param what
         *         error type
         * @param extra
         *         error code
         *
         */
        boolean onError(ExplainPlayer explainPlayer, int what, int extra);
    }

    /**
     * Defines the notification to the client for when an info message is sent from the player.
     */
    public interface OnInfoListener {
        /**
         * Notifies the client about an info message from the ExoPlayer based player.
         *
         * @param explainPlayer
         *         the {@code ExplainPlayer} sending notification
         * @param playerState
         *         the player state
         * @param playerReadyToPlay
         *         to indicate play ready state
         */
        boolean onInfo(ExplainPlayer explainPlayer, int playerState,
                       boolean playerReadyToPlay);

        /**
         * Notifies the client about an info message from MediaPlayer.
         *
         * @param explainPlayer
         *         the {@code ExplainPlayer} sending notification
         * @param what
         *         int
         * @param extra
         *         int
         */
        boolean onInfo(ExplainPlayer explainPlayer, int what, int extra);
    }

    /**
     * Defines the listener to invoke when the source is ready for playback.
     */
    public interface OnPreparedListener {
        /**
         * Invoked to indicate that the player is ready to start playing the source.
         *
         * @param explainPlayer
         *         the player whose source is ready for playback
         */
        void onPrepared(ExplainPlayer explainPlayer);
    }

    /**
     * Defines a listener to be invoked when a seek operation has completed.
     */
    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param explainPlayer
         *         the player that completed the seek
         */
        void onSeekComplete(ExplainPlayer explainPlayer);
    }

    /**
     * Defines a callback to be invoked when a subtitle is to be displayed. Only subtitles that
     * are embedded inside the media file are supported.
     */
    public interface OnSubtitleTextListener {
        /**
         * @param text
         *         subtitle text to display.
         */
        void onSubtitleText(String text);
    }

    /**
     * Defines the listener to invoke if the dimensions of the video change.
     */
    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate that the video's size has been changed.
         *
         * @param explainPlayer
         *         the explainPlayer instance
         * @param width
         *         the width of the video
         * @param height
         *         the height of the video
         */
        void onVideoSizeChanged(ExplainPlayer explainPlayer, int width, int height);
    }

    /**
     * Defines a callback to be invoked when a media item transition occurs in ExoPlayer.
     * This listener is only respected when ExoPlayer is used, MediaPlayer does not
     * support this event.
     */
    public interface OnMediaItemTransitionListener {
        /**
         * Called when playback transitions to a media item.
         *
         * @param mediaItemTransitionReason
         *         reason why the player's current media item changed
         */
        void onMediaItemTransition(int mediaItemTransitionReason);
    }

    /**
     * Chosen in a constructor and not changed afterwards; every branch below uses it to pick
     * mExoPlayer or mMediaPlayer.
     */
    private boolean mUseExoPlayer;
    /**
     * Null until a data source is set. Replaced by a fresh instance on each setDataSource call
     * when the MediaPlayer backend is in use.
     */
    private MediaPlayer              mMediaPlayer;
    /**
     * Null until a data source is set. Built with mAppVersion and replaced on each setDataSource
     * call when the ExoPlayer backend is in use.
     */
    private CustomExoPlayer           mExoPlayer;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener      mOnCompletionListener;
    private OnErrorListener           mOnErrorListener;
    private OnInfoListener            mOnInfoListener;
    private OnPreparedListener        mOnPreparedListener;
    private OnSeekCompleteListener    mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * Client listener for item transitions; only the ExoPlayer backend ever delivers the event
     * that reads it.
     */
    private OnMediaItemTransitionListener mOnMediaInfoTransitionListener;
    /**
     * Used by both subtitle paths. The ExoPlayer path reads it through the callback set in
     * attachExoPlayerSubtitleListener, and the MediaPlayer path reads it in onPrepared and in the
     * timed-text callback.
     */
    private OnSubtitleTextListener    mOnSubtitleTextListener;
    /**
     * String form of the last data source, path or URI. The MediaPlayer branch of getCodecInfo
     * reopens the media from it.
     */
    private String mDataSourcePath;
    private String mAppVersion;

    /**
     * The MediaPlayer callbacks from here to onInfo match the CustomExoPlayer ones further down.
     * Each ignores the backend argument and forwards to the client listener with this wrapper as
     * the source. If no client listener is set, it does nothing.
     */
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (this.mOnBufferingUpdateListener != null) {
            this.mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    public void onCompletion(MediaPlayer mp) {
        if (this.mOnCompletionListener != null) {
            this.mOnCompletionListener.onCompletion(this);
        }
    }

    public void onSeekComplete(MediaPlayer mp) {
        if (this.mOnSeekCompleteListener != null) {
            this.mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(
            MediaPlayer mp,
            int width,
            int height
    ) {
        if (this.mOnVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public boolean onError(
            MediaPlayer mediaPlayer, int what, int extra
    ) {
        // The client's boolean result is read here but not used.
        if (this.mOnErrorListener != null) {
            this.mOnErrorListener.onError(this, what, extra);
        }

        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer goes on to
        // call its OnCompletionListener. If that listener is registered, the client also receives
        // onCompletion after the error.
        return false;
    }

    @Override
    public boolean onInfo(
            MediaPlayer mediaPlayer, int what, int extra
    ) {
        if (this.mOnInfoListener != null) {
            this.mOnInfoListener.onInfo(this, what, extra);
        }

        // Always false, whatever the client's listener returns.
        return false;
    }

    /**
     * Picks the backend explicitly. No backend instance exists until setDataSource is called.
     */
    public ExplainPlayer(
            String appVersion,
            boolean useExoPlayer
    ) {
        this.mUseExoPlayer = useExoPlayer;
        mAppVersion = appVersion;
    }

    @Override
    public void onBufferingUpdate(
            CustomExoPlayer mediaPlayer, int percent
    ) {
        if (this.mOnBufferingUpdateListener != null) {
            this.mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    @Override
    public void onCompletion(CustomExoPlayer mediaPlayer) {
        if (this.mOnCompletionListener != null) {
            this.mOnCompletionListener.onCompletion(this);
        }
    }

    @Override
    public boolean onError(
            CustomExoPlayer mediaPlayer, Exception exception
    ) {
        if (this.mOnErrorListener != null) {
            this.mOnErrorListener.onError(this, exception);
        }

        // As with the MediaPlayer path, the client's answer is not passed back to the
        // ExoPlayer-based player.
        return false;
    }

    @Override
    public boolean onInfo(
            CustomExoPlayer mediaPlayer, int playerState,
            boolean playerReadyToPlay
    ) {
        if (this.mOnInfoListener != null) {
            this.mOnInfoListener.onInfo(this, playerState, playerReadyToPlay);
        }
        return false;
    }

    /**
     * Forwards a media item transition reported by ExoPlayer.
     *
     * @param mediaItemTransitionReason
     *         reason why the player's current media item changed
     */
    @Override
    public void onMediaItemTransition(int mediaItemTransitionReason) {
        if (this.mOnMediaInfoTransitionListener != null) {
            this.mOnMediaInfoTransitionListener.onMediaItemTransition(mediaItemTransitionReason);
        }
    }

    /**
     * Only fires if setOnPreparedListener has registered this on the MediaPlayer, even when the
     * client listener passed there is null. Subtitle selection therefore depends on that
     * registration. It also runs before the client's onPrepared, so the timed-text track is
     * already chosen when the client starts playback.
     */
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mOnSubtitleTextListener != null) {
            selectMediaPlayerSubtitleTrack();
        }
        if (this.mOnPreparedListener != null) {
            this.mOnPreparedListener.onPrepared(this);
        }
    }

    @Override
    public void onSeekComplete(CustomExoPlayer mediaPlayer) {
        if (this.mOnSeekCompleteListener != null) {
            this.mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(
            CustomExoPlayer mediaPlayer, int width, int height
    ) {
        if (this.mOnVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        }
    }



    /**
     * The ExoPlayer path needs no track selection here, because subtitles are wired through
     * attachExoPlayerSubtitleListener when the data source is set.
     */
    public void onPrepared(CustomExoPlayer mediaPlayer) {
        if (this.mOnPreparedListener != null) {
            this.mOnPreparedListener.onPrepared(this);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mUseExoPlayer) {
            // Only leftVolume is passed to the ExoPlayer backend; rightVolume is not used on that
            // path.
            mExoPlayer.setVolume(leftVolume);
        } else {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Same as the four-argument create with no SurfaceHolder. It returns a prepared player, or
     * null if setting the source or preparing throws IOException.
     */
    public static ExplainPlayer create(Context context,
                                       String appVersion, Uri uri) {
        return create(context,appVersion, uri,null);
    }

    /**
     * Every call releases the previous backend instance and builds a new one.
     * Listeners registered earlier were set on the old instance and must be registered again.
     */
    public void setDataSource(Context context, String path)
            throws IOException {
        // Releasing first frees the previous backend before the field is overwritten by the new
        // instance.
        release();
        mDataSourcePath = path;
        if (mUseExoPlayer) {
            mExoPlayer = new CustomExoPlayer(context, mAppVersion);
            mExoPlayer.setDataSource(path);
            // A new CustomExoPlayer has no subtitle callback yet, so the current client subtitle
            // listener is attached again here.
            attachExoPlayerSubtitleListener();
        } else {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
        }
    }

    /**
     * The backend is chosen by ExplainPlayerUtils.isDeviceCTSCompliant(): true selects
     * CustomExoPlayer, false selects MediaPlayer. The create helpers use this constructor.
     */
    public ExplainPlayer(String appVersion){
        mUseExoPlayer = ExplainPlayerUtils.isDeviceCTSCompliant();
        mAppVersion = appVersion;
    }

    /**
     * Does nothing for the MediaPlayer backend or before a data source exists. Otherwise it
     * installs a forwarding callback, or null when no client listener is set, which removes any
     * earlier callback. The lambda checks the field again when each subtitle arrives.
     */
    private void attachExoPlayerSubtitleListener() {
        if (mUseExoPlayer && mExoPlayer != null) {
            com.weltaren.whiteboard.sdk.api.multimedia.CustomExoPlayer.OnSubtitleTextListener
                    listener = null;
            if (mOnSubtitleTextListener != null) {
                listener = text -> {
                    if (mOnSubtitleTextListener != null) {
                        mOnSubtitleTextListener.onSubtitleText(text);
                    }
                };
            }
            mExoPlayer.setOnSubtitleTextListener(listener);
        }
    }

    /**
     * Runs construct, set source, optionally set display, then synchronous prepare. On IOException
     * the partly built player is released and null is returned. Other exceptions are not caught
     * and propagate to the caller.
     */
    public static ExplainPlayer create(
            Context context, String appVersion , Uri uri,
                                       SurfaceHolder holder) {
        ExplainPlayer mExplainPlayer = null;
        try {
            mExplainPlayer = new ExplainPlayer(appVersion);
            mExplainPlayer.setDataSource(context, uri);
            if (holder != null) {
                mExplainPlayer.setDisplay(holder);
            }
            mExplainPlayer.prepare();
        } catch (IOException ex) {
            if (mExplainPlayer != null) {
                mExplainPlayer.release();
            }
            mExplainPlayer = null;
        }
        return mExplainPlayer;
    }

    /**
     * Accepts only a language that parses as a BCP 47 tag and gives a real language code. For
     * example, "en-US" gives "en" and passes. Null, blank, "und", and ill-formed tags such as
     * "en_US" all return false.
     */
    private static boolean hasValidSubtitleLanguage(final String language) {
        if (language == null || language.trim().isEmpty()) {
            return false;
        }
        try {
            final String normalizedLanguage = new Locale.Builder()
                    .setLanguageTag(language.trim())
                    .build()
                    .getLanguage();
            // Language tags are case-insensitive, so "UND" is rejected just like "und".
            return !normalizedLanguage.isEmpty() && !"und".equalsIgnoreCase(normalizedLanguage);
        } catch (IllformedLocaleException ignored) {
            return false;
        }
    }

    /**
     * Timed-text tracks and generic subtitle tracks both qualify.
     */
    private static boolean isSubtitleTrack(final MediaPlayer.TrackInfo trackInfo) {
        final int trackType = trackInfo.getTrackType();
        return trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                || trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT;
    }

    /**
     * Scans the tracks in index order and selects the first subtitle track whose language is
     * valid. If no track matches, nothing is selected and no timed-text callback is installed.
     */
    private void selectMediaPlayerSubtitleTrack() {
        try {
            final MediaPlayer.TrackInfo[] trackInfoArray = mMediaPlayer.getTrackInfo();
            for (int index = 0; index < trackInfoArray.length; index++) {
                final MediaPlayer.TrackInfo trackInfo = trackInfoArray[index];
                if (!isSubtitleTrack(trackInfo) || !hasValidSubtitleLanguage(trackInfo.getLanguage())) {
                    continue;
                }
                // The callback is installed before selectTrack, so text produced right after
                // selection is not lost.
                setMediaPlayerTimedTextListener();
                mMediaPlayer.selectTrack(index);
                // Stops at the first match; later subtitle tracks are ignored.
                return;
            }
        } catch (RuntimeException exception) {
            SentryLogcatAdapter.w(TAG, "Unable to select embedded subtitle track", exception);
        }
    }

    private void setMediaPlayerTimedTextListener() {
        mMediaPlayer.setOnTimedTextListener((mediaPlayer, timedText) -> {
            // A null TimedText is passed on as null text, which lets the client clear the subtitle
            // currently shown.
            final String subtitleText = timedText == null ? null : timedText.getText();
            if (mOnSubtitleTextListener != null) {
                mOnSubtitleTextListener.onSubtitleText(subtitleText);
            }
        });
    }

    public int getAudioSessionId() {
        if (mUseExoPlayer) {
            return mExoPlayer.getAudioSessionId();
        } else {
            return mMediaPlayer.getAudioSessionId();
        }
    }

    /**
     * The ExoPlayer backend provides separate audio and video MIME types. The MediaPlayer path
     * instead opens a separate MediaMetadataRetriever on the stored source and passes its single
     * container MIME type as the second argument, with null as the first.
     */
    public String getCodecInfo() {
        try {
            if (mUseExoPlayer) {
                return ExplainPlayerUtils.getCodecInfo(mExoPlayer.getAudioMimeType(), mExoPlayer.getVideoMimeType());
            }
            final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(mDataSourcePath);
                return ExplainPlayerUtils.getCodecInfo(null,
                        metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
            } finally {
                // The retriever holds native resources, so it is released on both success and
                // failure.
                metadataRetriever.release();
            }
        } catch (Exception e) {
            return "Codec info unavailable";
        }
    }

    public int getCurrentPosition() {
        if (mUseExoPlayer) {
            return mExoPlayer.getCurrentPosition();
        } else {
            return mMediaPlayer.getCurrentPosition();
        }
    }

    public int getDuration() {
        if (mUseExoPlayer) {
            return mExoPlayer.getDuration();
        } else {
            return mMediaPlayer.getDuration();
        }
    }

    /**
     * The meaning of trackType and of the returned index is whatever the active backend defines.
     */
    public int getSelectedTrack(int trackType) {
        if (mUseExoPlayer) {
            return mExoPlayer.getSelectedTrack(trackType);
        } else {
            return mMediaPlayer.getSelectedTrack(trackType);
        }
    }

    public int getVideoHeight() {
        if (mUseExoPlayer) {
            return mExoPlayer.getVideoHeight();
        } else {
            return mMediaPlayer.getVideoHeight();
        }
    }

    public int getVideoWidth() {
        if (mUseExoPlayer) {
            return mExoPlayer.getVideoWidth();
        } else {
            return mMediaPlayer.getVideoWidth();
        }
    }

    public boolean isLooping() {
        if (mUseExoPlayer) {
            return mExoPlayer.isLooping();
        } else {
            return mMediaPlayer.isLooping();
        }
    }

    /**
     * The null checks mean this returns false for either backend before any data source has been
     * set.
     */
    public boolean isPlaying() {
        if (mUseExoPlayer) {
            return mExoPlayer != null && mExoPlayer.isPlaying();
        } else {
            // mMediaPlayer stays null until a data source has been set.
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        }
    }

    public void pause() {
        if (mUseExoPlayer) {
            mExoPlayer.pause();
        } else {
            mMediaPlayer.pause();
        }
    }

    /**
     * Blocks until the source is ready. prepareAsync returns at once and reports readiness through
     * onPrepared, but only after setOnPreparedListener has registered this on the backend.
     */
    public void prepare() throws IOException {
        if (mUseExoPlayer) {
            mExoPlayer.prepare();
        } else {
            mMediaPlayer.prepare();
        }
    }

    public void prepareAsync() {
        if (mUseExoPlayer) {
            mExoPlayer.prepareAsync();
        } else {
            mMediaPlayer.prepareAsync();
        }
    }

    /**
     * Null-safe, so setDataSource can call it before the first backend exists. The field still
     * refers to the released instance until setDataSource replaces it.
     */
    public void release() {
        if (mUseExoPlayer) {
            if (mExoPlayer != null) {
                mExoPlayer.release();
            }
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
    }

    /**
     * Null-safe like release. It resets the existing backend in place rather than building a new
     * one.
     */
    public void reset() {
        if (mUseExoPlayer) {
            if (mExoPlayer != null) {
                mExoPlayer.reset();
            }
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
        }
    }

    /**
     * Time is in milliseconds. On MediaPlayer, SEEK_CLOSEST seeks to the frame nearest that time
     * rather than to a sync frame, which gives accuracy at the cost of speed.
     */
    public void seekTo(int time) {
        if (mUseExoPlayer) {
            mExoPlayer.seekTo(time);
        } else {
            mMediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
        }
    }

    public void selectTrack(int index) {
        if (mUseExoPlayer) {
            mExoPlayer.selectTrack(index);
        } else {
            mMediaPlayer.selectTrack(index);
        }
    }

    public void setAudioSessionId(int sessionId) {
        if (mUseExoPlayer) {
            mExoPlayer.setAudioSessionId(sessionId);
        } else {
            mMediaPlayer.setAudioSessionId(sessionId);
        }
    }

    public void setDataFromResource(Context context, int resid) throws IOException {

        StringBuilder builder = new StringBuilder();
        if (mUseExoPlayer) {
            builder.append("rawresource://");
        } else {
            builder.append("android.resource://");
        }
        builder.append(context.getPackageName()).append('/').append(resid);
        setDataSource(context, Uri.parse(builder.toString()));
    }

    public void setDataSource(Context context, Uri uri)
            throws IOException {
        release();
        // Stores the URI as a string for later use by getCodecInfo.
        mDataSourcePath = uri.toString();
        if (mUseExoPlayer) {
            mExoPlayer = new CustomExoPlayer(context, mAppVersion);
            mExoPlayer.setDataSource(uri);
            attachExoPlayerSubtitleListener();
        } else {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, uri);
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (mUseExoPlayer) {
            mExoPlayer.setDisplay(sh);
        } else {
            mMediaPlayer.setDisplay(sh);
        }
    }

    public void setLooping(boolean looping) {
        if (mUseExoPlayer) {
            mExoPlayer.setLooping(looping);
        } else {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * Each listener setter requires a backend, so it must run after setDataSource and again after
     * any later setDataSource. Passing null still registers this, and the client callback is then
     * skipped.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnBufferingUpdateListener(this);
        } else {
            mMediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnCompletionListener(this);
        } else {
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnErrorListener(this);
        } else {
            mMediaPlayer.setOnErrorListener(this);
        }
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnInfoListener(this);
        } else {
            mMediaPlayer.setOnInfoListener(this);
        }
    }

    public void setOnMediaItemTransitionListener(OnMediaItemTransitionListener listener) {
        // The field is stored before the backend check, so it keeps the value even on the
        // MediaPlayer branch, where the event is never delivered.
        this.mOnMediaInfoTransitionListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnMediaItemTransitionListener(this);
        } else {
            UnsupportedOperationThrower.throwUnsupportedOperation("mMediaPlayer does not support media transition event.");
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnPreparedListener(this);
        } else {
            mMediaPlayer.setOnPreparedListener(this);
        }
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnSeekCompleteListener(this);
        } else {
            mMediaPlayer.setOnSeekCompleteListener(this);
        }
    }

    /**
     * Works without a backend. On ExoPlayer it attaches immediately if a data source exists, and
     * otherwise at the next setDataSource. On MediaPlayer it only takes effect at the next
     * onPrepared.
     */
    public void setOnSubtitleTextListener(OnSubtitleTextListener listener) {
        this.mOnSubtitleTextListener = listener;
        attachExoPlayerSubtitleListener();
    }

    public void setOnVideoSizeChangedListener(
            OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
        if (mUseExoPlayer) {
            mExoPlayer.setOnVideoSizeChangedListener(this);
        } else {
            mMediaPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    public void setPlaybackSpeed(float speed) {
        if (mUseExoPlayer) {
            mExoPlayer.setPlaybackSpeed(speed);
        } else {
            // Reads the current parameters and changes only the speed, so other settings such as
            // pitch carry over.
            PlaybackParams params = mMediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mMediaPlayer.setPlaybackParams(params);
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mUseExoPlayer) {
            mExoPlayer.setScreenOnWhilePlaying(screenOn);
        } else {
            mMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setSurface(Surface surface) {
        if (mUseExoPlayer) {
            mExoPlayer.setSurface(surface);
        } else {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        if (mUseExoPlayer) {
            mExoPlayer.setSurfaceView(surfaceView);
        } else {
            // MediaPlayer has no SurfaceView overload, so the view's holder is used, the same as
            // setDisplay.
            mMediaPlayer.setDisplay(surfaceView.getHolder());
        }
    }

    public void setTextureView(TextureView textureView) {
        if (mUseExoPlayer) {
            mExoPlayer.setTextureView(textureView);
        } else {
            // Needs the TextureView's SurfaceTexture to be available already. Each call wraps it
            // in a new Surface.
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            mMediaPlayer.setSurface(new Surface(surfaceTexture));
        }
    }

    public void setVideoScalingMode(int mode) {
        if (mUseExoPlayer) {
            mExoPlayer.setVideoScalingMode(mode);
        } else {
            mMediaPlayer.setVideoScalingMode(mode);
        }
    }

    public void setVolume(float vol) {
        if (mUseExoPlayer) {
            mExoPlayer.setVolume(vol);
        } else {
            // The single volume is applied to both channels, so setVolume(0.5f) matches
            // setVolume(0.5f, 0.5f) on this backend.
            mMediaPlayer.setVolume(vol, vol);
        }
    }

    public void setWakeMode(Context context, int mode) {
        if (mUseExoPlayer) {
            mExoPlayer.setWakeMode(context, mode);
        } else {
            mMediaPlayer.setWakeMode(context, mode);
        }
    }

    /**
     * The backend must already be prepared through prepare, prepareAsync, or create.
     */
    public void start() {
        if (mUseExoPlayer) {
            mExoPlayer.start();
        } else {
            mMediaPlayer.start();
        }
    }

    /**
     * On MediaPlayer, a stopped player must be prepared again before start can be called.
     */
    public void stop() {
        if (mUseExoPlayer) {
            mExoPlayer.stop();
        } else {
            mMediaPlayer.stop();
        }
    }
}

package com.evnenor.explainplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;

import java.io.IOException;

/**
 * Class that encapsulates seamless switch between Android MediaPlayer and
 * internal CustomPlayer
 */
@Deprecated
@SuppressWarnings({"unused", "deprecation"})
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
										CustomExoPlayer.OnMediaItemTransitionListener
{

    public MediaPlayer mediaPlayer;
    public CustomExoPlayer customPlayer;
    public OnBufferingUpdateListener bufferingListener;
    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnPreparedListener preparedListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnVideoSizeChangedListener videoSizeListener;
	public OnMediaItemTransitionListener mediaItemTransitionListener;

    public String sourceUrl;
    // This flag chooses the backend. All dispatch methods assume that the matching player was
    // created by setDataSource2; before that they throw NullPointerException.
    public boolean useCustomPlayer = false;

    /***
     * Creates new explain player instance
     *
     * @param useCustomExoPlayer
     */
    public ExplainPlayer(boolean useCustomExoPlayer)
    {

        // No player exists yet; setDataSource2 must be called before any setter or playback
        // method.
        useCustomPlayer = useCustomExoPlayer;
    }

    /**
     * Sets prepared listener
     *
     * @param listener
     */
    public void setPreparedListener(OnPreparedListener listener)
    {
        preparedListener = listener;
        if (useCustomPlayer)
        {
            // The wrapper registers itself and forwards to the stored listener, so callers always
            // receive ExplainPlayer as the source.
            customPlayer.setPreparedListener(this);
        }
        else
        {
            mediaPlayer.setOnPreparedListener(this);
        }
    }

    /**
     * Sets video size changed listener
     *
     * @param listener
     */
    public void setVideoSizeListener(OnVideoSizeChangedListener listener)
    {
        videoSizeListener = listener;
        if (useCustomPlayer)
        {
            customPlayer.setVideoSizeChangedListener(this);
        }
        else
        {
            mediaPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    /**
     * Sets screen on while playing flag
     *
     * @param value
     */
    public void setScreenOnWhilePlaying3(boolean value)
    {
        if (useCustomPlayer)
        {
            customPlayer.setScreenOnWhilePlaying2(value);
        }
        else
        {
            mediaPlayer.setScreenOnWhilePlaying(value);
        }
    }

    /**
     * Sets display to be used by player (output of video data, with or without audio)
     *
     * @param textureView
     */
    public void setTextureView(TextureView textureView)
    {
        if (useCustomPlayer)
        {
            customPlayer.setTextureView(textureView);
        }
        else
        {
            // The MediaPlayer path needs an available SurfaceTexture; if it is not ready yet,
            // getSurfaceTexture returns null and the new Surface is invalid.
            SurfaceTexture st = textureView.getSurfaceTexture();
            mediaPlayer.setSurface(new Surface(st));
        }
    }

    /**
     * Stars playback on internal player instance
     */
    public void start()
    {
        if (useCustomPlayer)
        {
            customPlayer.start();
        }
        else
        {
            mediaPlayer.start();
        }
    }

    /**
     * Stops playback on internal player instance
     */
    public void stop()
    {
        if (useCustomPlayer)
        {
            customPlayer.stop();
        }
        else
        {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPlayerCompletion(CustomExoPlayer custompplayer) {
        if (completionListener != null) {
            completionListener.notifyCompletion(this);
        }
    }

    @Override
    public void onPlayerVideoSizeChanged(CustomExoPlayer custompplayer, int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.notifyVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public void onPlayerSeekComplete(CustomExoPlayer custompplayer) {
        if (seekCompleteListener != null) {
            seekCompleteListener.notifySeekComplete(this);
        }
    }

    @Override
    public boolean onPlayerInfo(CustomExoPlayer custompplayer, int what, boolean isPlaying) {
        if (infoListener != null) {
            infoListener.notifyInfoFlag(this, what, isPlaying);
        }
        // This returns false no matter what the listener returns.
        return false;
    }

    @Override
    public void onPlayerPrepared(CustomExoPlayer custompplayer) {
        if (preparedListener != null) {
            preparedListener.notifyPrepared(this);
        }
    }

    @Override
    public void onPlayerBufferingUpdate(CustomExoPlayer custompplayer, int percent) {
        if (bufferingListener != null) {
            bufferingListener.notifyBufferingUpdate(this, percent);
        }
    }

    @Override
    public boolean onErrorOccurred(CustomExoPlayer custompplayer, Exception error) {
        if (errorListener != null) {
            errorListener.notifyErrorException(this, error);
        }
        return false;
    }

    /**
     * Returns player's current position in milliseconds
     *
     * @return milliseconds from beginning of video source
     */
    public int getCurrentPosition() {

        if (useCustomPlayer) {
            return customPlayer.getCurrentPosition();
        } else {
            return mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Returns total player's duration in milliseconds (this may not be exactly accurate
     * on some devices)
     *
     * @return total player's duration in milliseconds
     */
    public int getDuration() {

        if (useCustomPlayer) {
            return customPlayer.getDuration();
        } else {
            return mediaPlayer.getDuration();
        }
    }

    /**
     * Returns the height of the video.
     *
     * @return the height of the video, or 0 if there is no video,
     * no display surface was set, or the height has not been determined
     * yet. The OnVideoSizeChangedListener can be registered via
     * {@link #setVideoSizeListener(OnVideoSizeChangedListener)
     * } to provide a notification when the height is available.
     */
    public int getVideoHeight() {

        if (useCustomPlayer) {
            return customPlayer.getVideoHeight();
        } else {
            return mediaPlayer.getVideoHeight();
        }
    }

    /**
     * Returns the width of the video.
     *
     * @return the width of the video, or 0 if there is no video,
     * no display surface was set, or the width has not been determined
     * yet. The OnVideoSizeChangedListener can be registered via
     * {@link #setVideoSizeListener(OnVideoSizeChangedListener)
     * } to provide a notification when the width is available.
     */
    public int getVideoWidth() {

        if (useCustomPlayer) {
            return customPlayer.getVideoWidth();
        } else {
            return mediaPlayer.getVideoWidth();
        }
    }

    /**
     * Checks whether looping is turned on for the MediaPlayer.
     *
     * @return true if looping is on
     */
    public boolean isLooping() {

        if (useCustomPlayer) {
            return customPlayer.isLooping();
        } else {
            return mediaPlayer.isLooping();
        }
    }

    /**
     * Checks whether the mediaPlayer is playing.
     *
     * @return true if currently playing, false otherwise
     */
    public boolean isPlaying() {

        if (useCustomPlayer) {
            // isPlaying and release2 check for null, unlike most other methods, so they can be
            // called before any data source is set.
            return customPlayer != null && customPlayer.isPlaying();
        } else {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
    }

    /**
     * Pause player.
     */
    public void pause() {

        if (useCustomPlayer) {
            customPlayer.pause();
        } else {
            mediaPlayer.pause();
        }
    }

    /**
     * Prepare player for use (Must be called before player start).
     */
    public void prepare() {

        if (useCustomPlayer) {
            customPlayer.prepare();
        } else {
            // MediaPlayer preparation is asynchronous, and readiness arrives through onPrepared.
            // The custom player loads synchronously, and readiness arrives through its state
            // updates.
            mediaPlayer.prepareAsync();
        }
    }

	@Override
	public void onMediaItemTransition(int reason)
	{
		if (mediaItemTransitionListener != null)
		{
			mediaItemTransitionListener.onMediaItemTransition(reason);
		}
	}

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferingListener != null) {
            bufferingListener.notifyBufferingUpdate(this, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) {
            completionListener.notifyCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (errorListener != null) {
            errorListener.notifyError(this, what, extra);
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (infoListener != null) {
            infoListener.notifyInfo(this, what, extra);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.notifyPrepared(this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (seekCompleteListener != null) {
            seekCompleteListener.notifySeekComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.notifyVideoSizeChanged(this, width, height);
        }
    }

    /**
     * Free up all resources used by player
     * (should be called immediately if player is no longer needed)
     */
    public void release2() {

        if (useCustomPlayer) {
            if (customPlayer != null) {
                customPlayer.release();
                customPlayer = null;
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Resets the MediaPlayer to its uninitialized state. After calling
     * this method, you will have to initialize it again by setting the
     * data source and calling prepare().
     */
    public void reset() {

        if (useCustomPlayer) {
            if (customPlayer != null) {
                customPlayer.reset();
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        }
    }

    /**
     * Seek player to new position in milliseconds
     *
     * @param ms
     */
    public void seekTo(int ms) {

        if (useCustomPlayer) {
            customPlayer.seekTo(ms);
        } else {
            // SEEK_CLOSEST seeks to the exact frame rather than to a key frame, which matches the
            // exact seek behaviour of the custom player more closely.
            mediaPlayer.seekTo(ms, MediaPlayer.SEEK_CLOSEST);
        }
    }

    /**
     * Sets new android resource as source for playback
     *
     * @param context
     * @param resourceId resource id for android application
     * @throws IOException
     */
    public void setDataSourceFromResource(Context context, int resourceId) throws IOException {

        setDataSource2(context, Uri.parse(
                (useCustomPlayer ? "rawresource://" : "android.resource://") +
                        context.getPackageName() + "/" + resourceId));
    }

    /**
     * Sets data source uri as source of playback
     *
     * @param context
     * @param data    uri to source data
     * @throws IOException
     */
    public void setDataSource2(Context context, Uri data) throws IOException {

        sourceUrl = data.toString();
        ResourceType resType = CloudServiceUtility.resolveResourceType(context, sourceUrl);
        // AAC and WAV always go to MediaPlayer even when the custom player is requested.
        boolean forceMediaPlayer = resType.equals(ResourceType.Aac) || resType.equals(ResourceType.Wav);

        if (customPlayer != null) {
            customPlayer.release();
            customPlayer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (useCustomPlayer && !forceMediaPlayer) {
            // A new backend instance is created for each source and the previous one is
            // released above.
            customPlayer = new CustomExoPlayer(context);
            customPlayer.setSourceUri(data);
        } else {
            useCustomPlayer = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, "rawresource".equals(data.getScheme())
                    ? data.buildUpon().scheme("android.resource").build() : data);
        }
    }

    /**
     * Sets new display holder that will be used to output video and/or audio aspect of stream.
     * If played stream contains audio only it is a valid to leave null parameters.
     *
     * @param sh display holder
     */
    public void setDisplay(@Nullable SurfaceHolder sh) {

        if (useCustomPlayer) {
            customPlayer.setSurfaceHolder(sh);
        } else {
            mediaPlayer.setDisplay(sh);
        }
    }

    /**
     * Sets the MediaPlayer to start again or not when the media has reached completion
     *
     * @param looping is true if you want to keep going
     */
    public void setLooping(boolean looping) {

        if (useCustomPlayer) {
            customPlayer.setLooping(looping);
        } else {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Sets buffering update listener
     *
     * @param listener
     */
    public void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Calling this on the custom path starts a buffering poller each time it is called.
        bufferingListener = listener;
        if (useCustomPlayer) {
            customPlayer.setBufferingListener(this);
        } else {
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    /**
     * Sets completion listener
     *
     * @param listener
     */
    public void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
        if (useCustomPlayer) {
            customPlayer.setCompletionListener(this);
        } else {
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     * Sets error listener
     *
     * @param listener
     */
    public void setErrorListener(OnErrorListener listener) {
        errorListener = listener;
        if (useCustomPlayer) {
            customPlayer.setErrorListener(this);
        } else {
            mediaPlayer.setOnErrorListener(this);
        }
    }

    /**
     * Sets info listener
     *
     * @param listener
     */
    public void setInfoListener(OnInfoListener listener) {
        infoListener = listener;
        if (useCustomPlayer) {
            customPlayer.setInfoListener(this);
        } else {
            mediaPlayer.setOnInfoListener(this);
        }
    }

    /**
     * Listener called when player is waiting for more data before play.
     */
    public interface OnBufferingUpdateListener {
        /**
         * Notifies on buffered percentage change
         *
         * @param ep      player that is buffering data
         * @param percent buffered percentage
         */
        void notifyBufferingUpdate(ExplainPlayer ep, int percent);
    }
    /**
     * Listener called on media playback completion
     */
    public interface OnCompletionListener {
        /**
         * Called on playback end
         *
         * @param ep self
         */
        void notifyCompletion(ExplainPlayer ep);
    }
    /**
     * Listener called if some error occurred in player or during playback
     */
    public interface OnErrorListener {
        /**
         * Called on error occurred during playback or in the player
         *
         * @param ep    self
         * @param what  error code
         * @param extra additional information
         * @return always returns false (needs to be reviewed/refactored)
         */
        boolean notifyError(ExplainPlayer ep, int what, int extra);

        boolean notifyErrorException(ExplainPlayer ep, Exception e);
    }
    /**
     * Listener called when there is notification from player, like paused, waiting... etc...
     */
    public interface OnInfoListener {
        /**
         * Called on info notification
         *
         * @param ep    self
         * @param what  notification code
         * @param extra additional information
         * @return always returns false (needs to be reviewed/refactored)
         */
        boolean notifyInfo(ExplainPlayer ep, int what, int extra);

        boolean notifyInfoFlag(ExplainPlayer ep, int what, boolean extra);
    }
    /**
     * Listener called when player is in prepared state
     */
    public interface OnPreparedListener {
        /**
         * Called on prepared state for playback
         *
         * @param ep self
         */
        void notifyPrepared(ExplainPlayer ep);
    }
    /**
     * Listener called when video size changes
     */
    public interface OnVideoSizeChangedListener {
        /**
         * Called on video size change (that is when the video decoder
         * gets the new frame dimensions)
         *
         * @param ep     self
         * @param width  video width
         * @param height video height
         */
        void notifyVideoSizeChanged(ExplainPlayer ep, int width, int height);
    }
    /**
     * Optional listener called when player has finished moving to new position
     */
    public interface OnSeekCompleteListener {
        /**
         * Called on finished move to new position
         *
         * @param ep self
         */
        void notifySeekComplete(ExplainPlayer ep);
    }
	public interface OnMediaItemTransitionListener {
		void onMediaItemTransition(int reason);
	}
}

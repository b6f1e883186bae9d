package com.evnenor.portal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.projectDetails.SnapshotPlayerViewModel;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.CoilUtility;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.multimedia.ExplainPlayer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class handles logic of playing video, showing thumbnails, count position in time of current playing.
 */
public class DiscoverPlayer implements ExplainPlayer.OnPreparedListener, ExplainPlayer.OnCompletionListener, ExplainPlayer.OnBufferingUpdateListener, ExplainPlayer.OnErrorListener {

    public interface OnPlayerStatusListener {

        void onBufferingProgress(int progress);

        void onPlayingFinished();

        void onPlayingProgress();

        void onSlideChanged();

        void onVideoReady();

        void onThumbnailsReady();

        void onSubtitleText(String text);
    }

    /**
     * Data class for usage in player.
     */
    public static class PlayableObject implements Serializable {

        // scene's position in time
        private List<Integer> mScenesPosInTime = new ArrayList<>();

        // scene's thumbnailUrls
        private List<String> mScenesThumbnailUrls = new ArrayList<>();

        // project's url, used as unique identifier, too
        private final String mStreamUrl;

        public PlayableObject(String streamUrl) {
            mStreamUrl = streamUrl;
        }

        public int getScenesCount() {
            return mScenesPosInTime.size();
        }

        public List<Integer> getScenesPosInTime() {
            return mScenesPosInTime;
        }

        public List<String> getScenesThumbnailUrls() {
            return mScenesThumbnailUrls;
        }

        public String getStreamUrl() {
            return mStreamUrl;
        }

        public void setScenesPosInTime(List<Integer> scenesPosInTime) {
            mScenesPosInTime = scenesPosInTime;
        }

        public void setScenesThumbnailUrls(List<String> scenesThumbnailUrls) {
            mScenesThumbnailUrls = scenesThumbnailUrls;
        }
    }

    /**
     * Handler through, player sends progress on current time to UI
     */
    private Handler mProgressTimer;

    private ExplainPlayer mMediaPlayer;

    private boolean mPlayerPrepared;

    private OnPlayerStatusListener mListener;

    // object to be played
    private PlayableObject mPlayableObject;

    // starting position
    private int mCurrentTime = 0;

    private int mCurrentSlide = 0;

    // flag if video is ready to be played
    private boolean mVideoReady = false;

    private final SurfaceTexture mVideoSurface;

    private final ImageView mThumbnailView;

    private final SnapshotPlayerViewModel mSnapshotViewModel;

    private final Context mContext;

    public DiscoverPlayer(Context context, SurfaceTexture surface, ImageView thumbnail) {
        mVideoSurface = surface;
        mThumbnailView = thumbnail;

        // The context must also be a ViewModelStoreOwner, such as an activity; otherwise this cast
        // throws.
        mSnapshotViewModel = new ViewModelProvider((ViewModelStoreOwner) context, ViewModelFactory.getInstance())
            .get(SnapshotPlayerViewModel.class);

        mContext = context;
    }

    /**
     * Class handling timer for player. Every 100 milliseconds sends status to listener.
     */
    public class PlayingProgressObserver implements Runnable {
        /**
         * Reschedules itself every 100 ms only while playing and while a listener and timer exist;
         * once pause clears callbacks, the chain stops.
         */
        @Override
        public void run() {
            if (isPlaying()) {
                if (mListener != null && mProgressTimer != null) {
                    mListener.onPlayingProgress();
                    mCurrentTime = mMediaPlayer.getCurrentPosition();
                    checkIfSlideChanged();
                    mProgressTimer.postDelayed(this, 100);
                }
            }
        }
    }

    /**
     * Check in what slide is position in video (mCurrentTime).
     */
    private void checkIfSlideChanged() {
        // With no scene times there is nothing to compare against, and get() below would fail on
        // an empty list.
        if (mPlayableObject.getScenesPosInTime().isEmpty()) {
            return;
        }

        // Scene times are taken to be ascending; mCurrentSlide must be a valid index into them.
        int nextSlidePosInTime = mPlayableObject.getScenesPosInTime().get(mCurrentSlide);

        // going forward
        if (mCurrentTime >= nextSlidePosInTime) {
            // Moves forward until the next scene time passes the current time. Stops at the last
            // index, e.g. times [1000,3000], at time 3500 it stops at slide 1.
            while (mCurrentTime >= nextSlidePosInTime && mCurrentSlide < mPlayableObject.getScenesPosInTime().size() - 1) {
                mCurrentSlide++;
                nextSlidePosInTime = mPlayableObject.getScenesPosInTime().get(mCurrentSlide);
            }
            if (mListener != null) {
                mListener.onSlideChanged();
            }
            return;
        }

        // going backward
        int previousSlidePosInTime = nextSlidePosInTime;
        // Steps back while the time is before the previous scene's start. The loop exits once that
        // start is at or before the current time, because previousSlidePosInTime then stops
        // exceeding it.
        while (mCurrentTime < previousSlidePosInTime && mCurrentSlide > 0) {
            previousSlidePosInTime = mPlayableObject.getScenesPosInTime().get(mCurrentSlide - 1);
            if (mCurrentTime < previousSlidePosInTime) {
                mCurrentSlide--;
            }
        }

        if (mListener != null) {
            mListener.onSlideChanged();
        }
    }

    /**
     * Sets up the thumbnail images and scenes index in time.
     *
     * @param posStartingTime  - whether the listener is told that the thumbnails are ready.
     */
    private void prepareThumbnailPlay(boolean posStartingTime) {
        // nothing to show without thumbnails and positions in time
        if (mPlayableObject.getScenesThumbnailUrls().isEmpty() || mPlayableObject.getScenesPosInTime().isEmpty()) {
            return;
        }

        // Always shows the first scene's thumbnail, whatever the starting position.
        seekToSlideThumbnail(0);
        if (mListener != null && posStartingTime) {
            mListener.onThumbnailsReady();
        }
    }

    /**
     * Sets up the player for video play.
     */
    private void prepareVideoPlay() {
        // The player and its listeners are created here and must be touched on the main thread.
        DebugExceptionsUtility.assertOnMainThread();
        try {
            // Any previous player is released first so only one player owns the surface.
            releaseMediaPlayer();
            mMediaPlayer = new ExplainPlayer(AppVersionUtility.getVersionName());
            mMediaPlayer.setDataSource(ExplainApplication.getInstance(), mPlayableObject.getStreamUrl());
            mMediaPlayer.setOnSubtitleTextListener(text -> {
                if (mListener != null) {
                    mListener.onSubtitleText(text);
                }
            });
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setSurface(new Surface(mVideoSurface));
            mMediaPlayer.prepareAsync();
            // The error listener is set after prepareAsync, so an error raised during that call is
            // not reported here.
            mMediaPlayer.setOnErrorListener(this);

        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            // On setup failure the half-built player is released.
            releaseMediaPlayer();
        } catch (IOException e) {
            e.printStackTrace();
            releaseMediaPlayer();
        }
    }

    /**
     * Release {@code MediaPlayer} and resets all it's attributes.
     */
    private void releaseMediaPlayer() {
        // Cleared even without a player so seekToSlide falls back to thumbnails.
        mPlayerPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Release all timers.
     */
    private void releaseTimers() {
        if (mProgressTimer != null) {
            mProgressTimer.removeCallbacksAndMessages(null);
            mProgressTimer = null;
        }
    }

    /**
     * Seeks to certain slide specified.
     *
     * @param slide - number of the slide to which to go.
     */
    private void seekToSlide(int slide) {
        // if the media player do not exist use thumbnails
        if (mMediaPlayer == null || !mPlayerPrepared) {
            // Until the video is prepared, slide navigation only swaps thumbnails.
            seekToSlideThumbnail(slide);
        }
        // else use video
        else {
            seekToSlideVideo(slide);
        }
    }

    /**
     * Sets view to show desired thumbnail.
     *
     * @param nextSlide slide index to be set
     */
    private void seekToSlideThumbnail(int nextSlide) {
        // turn back if the scenes are empty
        if (mPlayableObject.getScenesThumbnailUrls().isEmpty() || nextSlide >= mPlayableObject.getScenesThumbnailUrls().size()) {
            return;
        }

        // The thumbnail list may differ in size from the scene-time list.
        String thumbnailUrl = mPlayableObject.getScenesThumbnailUrls().get(nextSlide);

        // show the specific thumbnail bitmap
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            showThumbnail(thumbnailUrl);
        }
    }

    /**
     * Sets position of media player to some certain point.
     *
     * @param nextSlide slide to be set as a destination
     */
    private void seekToSlideVideo(int nextSlide) {
        // turn back if the scenes are empty
        if (mPlayableObject.getScenesPosInTime().isEmpty()) {
            return;
        }
        // slide index out of range
        if (nextSlide >= mPlayableObject.getScenesPosInTime().size()) {
            return;
        }
        // seek to start
        else if (nextSlide == 0) {
            seekTo(0);
        }
        // set last frame of the previous slide
        else if (nextSlide > 0) {
            // A slide starts where the previous scene's time ends, e.g. slide 2 seeks to time
            // index 1.
            seekTo(mPlayableObject.getScenesPosInTime().get(nextSlide - 1));
        }
    }

    /**
     * Guides through getting of bitmap and sets one to a thumbnail view.
     *
     * @param thumbnailUrl thumbnail url to display
     */
    private void showThumbnail(String thumbnailUrl) {
        CoilUtility.requestBuilder(mContext, thumbnailUrl)
            .setAllowHardware(false)
            .into(mThumbnailView);
    }

    private void updateStreamingLink() {
        mSnapshotViewModel.retryReady();
    }

    // PUBLIC

    public void cleanUp() {
        releaseMediaPlayer();
        releaseTimers();
    }

    public int getCurrentProgress() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentSlide() {
        return mCurrentSlide;
    }

    public boolean getIsVideoReady() {
        return mVideoReady;
    }

    public float getVideoAspectRatio() {
        int[] dims = getVideoDimens();
        // Before a player exists the dimensions are 0 by 0, giving NaN.
        return (float) dims[0] / (float) dims[1];
    }

    public int[] getVideoDimens() {
        int[] result = new int[] { 0, 0 };
        if (mMediaPlayer != null) {
            result = new int[] { mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight() };
        }
        return result;
    }

    public int getVideoDuration() {
        if (mMediaPlayer != null) {
            try {
                // getDuration can throw if the player is not prepared; 0 is returned then.
                return mMediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void goToNextSlide() {
        int totalSlidesCount = mPlayableObject.getScenesPosInTime().size();
        if (totalSlidesCount == 0) {
            return;
        }

        // Stays on the last slide rather than wrapping around.
        if (mCurrentSlide < totalSlidesCount - 1) {
            mCurrentSlide++;
            seekToSlide(mCurrentSlide);
        }
    }

    public void goToPreviousSlide() {
        int totalSlidesCount = mPlayableObject.getScenesPosInTime().size();
        if (totalSlidesCount == 0) {
            return;
        }

        if (mCurrentSlide > 0) {
            mCurrentSlide--;
            seekToSlide(mCurrentSlide);
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(ExplainPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingProgress(percent);
        }
    }

    @Override
    public void onCompletion(ExplainPlayer mp) {
        if (mListener != null) {
            mListener.onPlayingFinished();
        }
    }

    @Override
    public boolean onError(ExplainPlayer player, Exception e) {
        Throwable cause = e.getCause();
        if (cause instanceof Exception) {
            String message = cause.getMessage();
            // Check if the error was related to streaming link
            if (message != null && message.contains(String.valueOf(403))) {
                updateStreamingLink();
            }
        }
        return false;
    }

    @Override
    public boolean onError(ExplainPlayer mp, int what, int extra) {
        // -1004 is the I/O error extra code; that case also refreshes the stream link.
        if (extra == -1004) { // I/O error
            updateStreamingLink();
        }

        return false;
    }

    @Override
    public void onPrepared(ExplainPlayer mp) {
        mPlayerPrepared = true;
        // Start then pause makes the first frame render, then the player is moved to the time kept
        // from before.
        mMediaPlayer.start();
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(mCurrentTime);
        if (mListener != null) {
            // The timer only exists when a listener was set at prepare time; without it play never
            // reports progress.
            mProgressTimer = new Handler();
            mVideoReady = true;
            mListener.onVideoReady();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            if (mProgressTimer != null) {
                mProgressTimer.removeCallbacksAndMessages(null);
            }
        }
    }

    public void play() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            if (mProgressTimer != null) {
                mProgressTimer.postDelayed(new PlayingProgressObserver(), 100);
            }
        }
    }

    public void preparePlay(PlayableObject obj, boolean startingTime) {
        // A player already made for the same URL is kept, so only the scene data and thumbnails
        // are refreshed.
        boolean sameStream = mPlayableObject != null &&
                             mPlayableObject.getStreamUrl() != null &&
                             mPlayableObject.getStreamUrl().equals(obj.getStreamUrl()) &&
                             mMediaPlayer != null;

        mPlayableObject = obj;
        prepareThumbnailPlay(startingTime);
        if (!TextUtils.isEmpty(obj.getStreamUrl()) && !sameStream) {
            prepareVideoPlay();
        }
    }

    public void seekTo(int timeMilliSec) {
        int videoDuration = getVideoDuration();

        // Skipped for negative times and when already at that time, avoiding a redundant seek.
        if (timeMilliSec < 0 || mCurrentTime == timeMilliSec) {
            return;
        }

        if (mMediaPlayer != null) {
            // Times past the end are clamped to the duration; a duration of 0 from an unprepared
            // player clamps to 0.
            if (timeMilliSec >= videoDuration) {
                mCurrentTime = videoDuration;
                timeMilliSec = videoDuration;
            }
            else {
                mCurrentTime = timeMilliSec;
            }
            mMediaPlayer.seekTo(timeMilliSec);
            checkIfSlideChanged();
        }
    }

    public void setOnPlayerStatusListener(OnPlayerStatusListener listener) {
        mListener = listener;
    }

    public void setSurface(Surface surface) {
        // Throws if called before a player exists.
        mMediaPlayer.setSurface(surface);
    }
}

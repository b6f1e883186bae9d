/*
 * Plays a video on a SurfaceView through ExplainPlayer and exposes it to MediaController through
 * MediaPlayerControl. setVideoURI, setVideoPath and setVideoFromResource store the source and call
 * openVideo, which only builds a player once a surface exists; surfaceCreated calls it again when
 * one arrives. openVideo wires the private listeners into a fresh player and prepares it. The
 * prepared, size-changed and surfaceChanged callbacks then decide when playback really starts.
 * currentState holds the player's actual state and targetState the state the caller asked for, so
 * start, pause and seekTo made too early are stored and replayed later.
 */
package com.evnenor.gui.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.MediaController
import com.evnenor.explainplayer.ExplainPlayer
import io.sentry.android.core.SentryLogcatAdapter

class ExoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs), MediaController.MediaPlayerControl {

    companion object {}

    /**
     * Position in milliseconds to seek to once the player is ready; seekTo stores it while the
     * player is not prepared, and zero means nothing is pending.
     */
    private var seekWhenPrepared: Int = 0
    private var videoUri: Uri? = null
    private var videoResId: Int = 0
    /**
     * Last surface size reported by surfaceChanged, compared with the video size to decide whether
     * playback can start right away.
     */
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    /**
     * These flags, together with pausable, stay false until the first prepare completes.
     */
    private var seekForwardAllowed: Boolean = false
    private var seekBackwardAllowed: Boolean = false
    // States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed
    private var currentState: Int = 0
    private var pausable: Boolean = false
    private var bufferPercentage: Int = 0
    /**
     * Uses the same codes as currentState; it records the caller's wish, so a start requested
     * before preparation is carried out by the prepared or surfaceChanged callbacks.
     */
    private var targetState: Int = 0
    /**
     * Filled in by the size-changed callback; zero means unknown, and onMeasure then falls back to
     * default sizing.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var player: ExplainPlayer? = null

    /**
     * Marks both states as error (-1), so every control guarded on currentState stops touching the
     * player, then hands the error to onErrorListener and returns its answer; with no listener set
     * the error counts as handled (true).
     */
    private val errorListener = object : ExplainPlayer.OnErrorListener {

        override fun notifyError(mp: ExplainPlayer, framework_err: Int, impl_err: Int): Boolean {
            SentryLogcatAdapter.d("ExoVideoView", "Error: " + framework_err + "," + impl_err)

            currentState = -1
            targetState = -1

            /*
             * If an error handler has been supplied, use it and finish.
             */
            if (onErrorListener != null) {
                // Passes this view's player field, not the mp argument, to the client listener.
                return onErrorListener!!.notifyError(player, framework_err, impl_err)
            }

            return true
        }

        override fun notifyErrorException(mp: ExplainPlayer, exception: Exception): Boolean {
            SentryLogcatAdapter.d("ExoVideoView", "Error: " + exception.message)

            currentState = -1
            targetState = -1

            /*
             * If an error handler has been supplied, use it and finish.
             */
            if (onErrorListener != null) {
                return onErrorListener!!.notifyErrorException(player, exception)
            }

            return true
        }
    }

    /**
     * Forwards info events to onInfoListener if one is set and always returns true, whatever that
     * listener returns.
     */
    private val infoListener = object : ExplainPlayer.OnInfoListener {

        override fun notifyInfo(mp: ExplainPlayer, what: Int, extra: Int): Boolean {
            // Copied to a local so the null check and the call see the same listener even if the
            // property is reassigned.
            val infoListener = onInfoListener
            infoListener?.notifyInfo(mp, what, extra)

            return true
        }

        override fun notifyInfoFlag(mp: ExplainPlayer, state: Int, readyToPlay: Boolean): Boolean {
            val infoListener = onInfoListener
            infoListener?.notifyInfoFlag(mp, state, readyToPlay)

            return true
        }
    }


    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the listener
     * objects below exist before the last init block registers the surface callback.
     */
    init {
        surfaceWidth = 0
        surfaceHeight = 0

        currentState = 0
        targetState = 0
    }

    override fun getAccessibilityClassName(): CharSequence {
        return this.javaClass.simpleName
    }

    /**
     * A fixed 0 is returned; no audio session is exposed.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun canSeekBackward(): Boolean {
        return seekBackwardAllowed
    }

    /**
     * Pauses only when the player is prepared or later (not -1, 0 or 1) and actually playing.
     * targetState becomes 4 in every case, so a pause before preparation cancels a pending
     * auto-start.
     */
    override fun pause() {
        if (player != null && currentState != -1
                && currentState != 0
                && currentState != 1) {
            if (player!!.isPlaying) {
                player!!.pause()
                currentState = 4
            }
        }
        targetState = 4
    }

    override fun getBufferPercentage(): Int {
        return if (player != null) {
            bufferPercentage
        } else 0
    }

    /**
     * Returns -1 when there is no player or it is in error, idle or preparing.
     */
    override fun getDuration(): Int {
        if (player != null && (currentState != -1)
                && (currentState != 0)
                && (currentState != 1)) {
            return player!!.duration
        }

        return -1
    }

    override fun canPause(): Boolean {
        return pausable
    }

    override fun isPlaying(): Boolean {
        return (player != null && (currentState != -1)
                && (currentState != 0)
                && (currentState != 1)
                && player!!.isPlaying)
    }

    /**
     * When prepared, seeks now and clears the pending value to 0; otherwise keeps msec for later.
     * For example, seekTo(5000) while preparing stores 5000, and notifyPrepared applies it.
     */
    override fun seekTo(msec: Int) {
        var timeout = msec
        if (player != null && (currentState != -1)
                && (currentState != 0)
                && (currentState != 1)) {
            player!!.seekTo(timeout)
            timeout = 0
        }
        seekWhenPrepared = timeout
    }

    override fun canSeekForward(): Boolean {
        return seekForwardAllowed
    }

    /**
     * Releases any old player without clearing targetState, so a start requested earlier survives
     * the reopen. The field and state 1 are set only after prepare returns without an exception;
     * on failure both states become -1 and onErrorListener gets the exception.
     */
    private fun openVideo() {

        // Returns quietly when there is no surface; surfaceCreated calls this method again once
        // one exists.
        if ((videoUri == null && videoResId == -1) || surfaceHolder == null) {
            return
        }

        releasePlayer(false)

        try {
            // This local shadows the field, which is assigned only after prepare succeeds.
            val player = ExplainPlayer(true)
            if (videoUri != null) {
                player.setDataSource2(context, videoUri!!)
            } else {
                player.setDataSourceFromResource(context, videoResId)
            }
            player.setPreparedListener(playerPreparedListener)
            player.setVideoSizeListener(onVideoSizeChangedListener)
            player.setCompletionListener(playerCompletionListener)
            player.setErrorListener(errorListener)
            player.setInfoListener(infoListener)
            player.setBufferingUpdateListener(bufferingUpdateListener)
            // Cleared so that the previous video's buffering value does not carry over.
            bufferPercentage = 0
            player.setDisplay(surfaceHolder)
            player.setScreenOnWhilePlaying3(true)
            player.prepare()

            this.player = player
            currentState = 1
        } catch (ex: Exception) {
            SentryLogcatAdapter.w("ExoVideoView", "Unable to open content: " + videoUri, ex)
            currentState = -1
            targetState = -1
            onErrorListener?.notifyErrorException(player, ex)
        }

    }

    /**
     * Clears videoUri so that openVideo takes the resource branch, drops any pending seek, and
     * requests a layout so measurement runs again.
     */
    fun setVideoFromResource(resId: Int) {
        videoResId = resId
        videoUri = null
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    fun setVideoPath(path: String) {
        val uri = Uri.parse(path)
        setVideoURI(uri)
    }

    /**
     * Reads and writes the same field as getBufferPercentage, but without its player check.
     */
    var currentBufferPercentage: Int
        get() = bufferPercentage
        set(mCurrentBufferPercentage) {
            bufferPercentage = mCurrentBufferPercentage
        }

    /**
     * Returns 0 until the player is prepared.
     */
    override fun getCurrentPosition(): Int {
        if (player != null && (currentState != -1) && (currentState != 0) && (currentState != 1)) {
            return player!!.currentPosition
        }
        return 0
    }

    /**
     * Leaves videoResId unchanged; a non-null videoUri takes priority in openVideo.
     */
    fun setVideoURI(uri: Uri) {
        videoUri = uri
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    /**
     * Keeps the video's aspect ratio within the measure specs. Example: EXACTLY 1080x1080 with a
     * 1920x1080 video gives 1920*1080 > 1080*1080, so height = 1080*1080/1920 = 607 after integer
     * division.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Until the video size is known, this yields the spec size for AT_MOST or EXACTLY and 0
        // for UNSPECIFIED.
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {

            val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
            val widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize
                height = heightSpecSize

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize
                // For example, width 720 with a 1920x1080 video gives height 720*1080/1920 = 405.
                height = width * videoHeight / videoWidth
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize
                width = height * videoWidth / videoHeight
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize
                }
            } else {
                // Neither side is fixed, so start from the video's own size and shrink to the
                // height limit, then the width limit, keeping the ratio. Example: 1920x1080 under
                // AT_MOST 1000x2000 ends at 1000x562.
                width = videoWidth
                height = videoHeight
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    width = heightSpecSize * videoWidth / videoHeight
                    height = heightSpecSize
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    height = widthSpecSize * videoHeight / videoWidth
                    width = widthSpecSize
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Starts at once only when prepared or later; this includes state 5, so a finished video can
     * be restarted. Otherwise it records 3 so that a callback starts playback later.
     */
    override fun start() {
        if (player != null && (currentState != -1)
                && (currentState != 0)
                && (currentState != 1)) {
            player!!.start()
            currentState = 3
        }
        targetState = 3
    }


    /**
     * Without a player the getter returns false and the setter does nothing; openVideo does not
     * carry the value over to a new player.
     */
    var looping: Boolean
        get() {
            return if (player != null) {
                player!!.isLooping
            } else false
        }
        set(looping) {
            if (player != null) {
                player!!.isLooping = looping
            }
        }

    /**
     * Resets, releases and drops the player and returns to idle (0). Only surfaceDestroyed passes
     * true; openVideo passes false so that a requested start is kept.
     */
    private fun releasePlayer(cleartargetstate: Boolean) {
        if (player != null) {
            player!!.reset()
            player!!.release2()
            player = null
            currentState = 0
            if (cleartargetstate) {
                targetState = 0
            }
        }
    }

    /**
     * Register a callback to be invoked when a video player is ready to
     * start.
     */

    var onPreparedListener: ExplainPlayer.OnPreparedListener? = null
    var onCompletionListener: ExplainPlayer.OnCompletionListener? = null
    var onErrorListener: ExplainPlayer.OnErrorListener? = null
    var onInfoListener: ExplainPlayer.OnInfoListener? = null

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; openVideo will not build a player
     * without it.
     */
    private var surfaceHolder: SurfaceHolder? = null

    /** [ExplainPlayer.OnPreparedListener] that's called when the
     * player is prepared.
     */
    private val playerPreparedListener: ExplainPlayer.OnPreparedListener = object : ExplainPlayer.OnPreparedListener {
        // Enables seeking and pausing, then applies any pending seek; since the state is now 2,
        // seekTo acts at once and clears the stored position. The client is notified before the
        // auto-start decision.
        override fun notifyPrepared(mp: ExplainPlayer) {
            currentState = 2


            seekBackwardAllowed = true
            seekForwardAllowed = true
            pausable = true

            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared)
            }

            onPreparedListener?.notifyPrepared(mp)

            // With no known video size no surface resize is expected, so a requested start happens
            // here.
            if(videoWidth == 0 || videoHeight == 0) {
                if (targetState == 3) {
                    start()
                }
                return
            }

            // When the sizes differ, starting is left to surfaceChanged, which fires after
            // setFixedSize resizes the surface.
            if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (targetState == 3) {
                    start()
                }
            }

        }
    }

    private val bufferingUpdateListener: ExplainPlayer.OnBufferingUpdateListener = object : ExplainPlayer.OnBufferingUpdateListener {
        override fun notifyBufferingUpdate(mp: ExplainPlayer, percent: Int) {
            bufferPercentage = percent
        }

    }

    /**
     * Callbacks for when the video size changes.
     */
    private val onVideoSizeChangedListener: ExplainPlayer.OnVideoSizeChangedListener = object : ExplainPlayer.OnVideoSizeChangedListener {
        // Reads the size from mp rather than from the callback arguments. setFixedSize resizes the
        // surface buffer, which leads to surfaceChanged, and requestLayout re-runs onMeasure with
        // the new ratio.
        override fun notifyVideoSizeChanged(mp: ExplainPlayer, width: Int, height: Int) {
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            if (videoWidth != 0 && videoHeight != 0) {
                holder.setFixedSize(videoWidth, videoHeight)
                requestLayout()
            }
        }
    }

    /**
     * Callback for when the media player has completed playing the media.
     */
    private val playerCompletionListener: ExplainPlayer.OnCompletionListener = object : ExplainPlayer.OnCompletionListener {
        // Sets both states to 5; start() still accepts state 5, so playback can be resumed from
        // here.
        override fun notifyCompletion(mp: ExplainPlayer) {
            currentState = 5
            targetState = 5

            onCompletionListener?.notifyCompletion(mp)
        }
    }

    private val shCallback = object : SurfaceHolder.Callback {

        // Starts only when start was requested and the surface already matches the video size;
        // this handles the case where preparation finished before the resize.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
            surfaceWidth = w
            surfaceHeight = h
            val isValidState = targetState == 3
            val hasValidSize = videoWidth == w && videoHeight == h
            if (player != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared)
                }
                start()
            }
        }

        // Opens the stored source now that a surface exists; this also rebuilds the player after
        // an earlier surfaceDestroyed.
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceHolder = holder
            openVideo()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // after we've destroyed the surface, we're no longer interested in holding the reference
            surfaceHolder = null
            // Clearing targetState means the player rebuilt in surfaceCreated is prepared but does
            // not start on its own.
            releasePlayer(true)
        }
    }

    // Opens and releases the player as the surface is created and destroyed
    init {
        holder.addCallback(shCallback)
    }


}

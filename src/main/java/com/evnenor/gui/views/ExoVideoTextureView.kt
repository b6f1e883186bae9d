package com.evnenor.gui.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.evnenor.explainplayer.ExplainPlayer
import com.evnenor.explainplayer.ExplainPlayer.OnBufferingUpdateListener
import com.evnenor.explainplayer.ExplainPlayer.OnCompletionListener
import com.evnenor.explainplayer.ExplainPlayer.OnErrorListener
import com.evnenor.explainplayer.ExplainPlayer.OnInfoListener
import com.evnenor.explainplayer.ExplainPlayer.OnPreparedListener
import com.evnenor.utility.ViewExtension
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Displays a video file played by [ExplainPlayer] on a [TextureView].
 * The video can be loaded from a URI, a path or a raw resource.
 */
class ExoVideoTextureView : TextureView {

    companion object {
        // all possible internal states
        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_PLAYBACK_COMPLETED = 5
    }

    private var player: ExplainPlayer? = null

    private var videoWidth = 0

    private var videoHeight = 0
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /**
     * Callback invoked when the media file is loaded and ready to go.
     */
    var onPreparedListener: OnPreparedListener? = null

    /**
     * Callback invoked when the end of a media file has been reached
     * during playback.
     */
    var onCompletionListener: OnCompletionListener? = null

    /**
     * Callback invoked when an error occurs during playback or setup.
     */
    var onErrorListener: OnErrorListener? = null

    /**
     * Callback invoked when an informational event occurs during playback
     * or setup.
     */
    var onInfoListener: OnInfoListener? = null
    /**
     * Pending seek in milliseconds; zero means none is pending.
     */
    private var seekWhenPrepared = 0 // recording the seek position while preparing

    /**
     * The current buffer percentage of the video being played.
     */
    var currentBufferPercentage = 0

    private var currentState = STATE_IDLE
    private var targetState = STATE_IDLE
    private var videoUri: Uri? = null

    /**
     * -1 marks that no raw resource has been set.
     */
    private var videoResourceId = -1
    private var canPause = false
    private var canSeekBackward = false

    private var canSeekForward = false

    private val surfaceCallback = SurfaceCallback()

    /**
     * Return the current loop state of the video.
     */
    var looping : Boolean
        get() = player?.isLooping ?: false
        set(value) { player?.isLooping = value }

    override fun getAccessibilityClassName(): CharSequence {
        return ExoVideoTextureView::class.java.simpleName
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        setSurfaceTextureListener(surfaceCallback)
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        // Registered through onDetach, so the player and the target state are released whenever
        // the view is detached from its window.
        ViewExtension.onDetach(this, ::onViewAttached)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        setSurfaceTextureListener(surfaceCallback)
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        ViewExtension.onDetach(this, ::onViewAttached)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun onViewAttached(view: View) {
        release(true)
    }

    private fun openVideo() {
        // Playback needs both a source (URI or resource id) and a live surface; whichever of
        // setVideoURI/setVideoFromResource or onSurfaceTextureAvailable comes last triggers the
        // open, so returning early here is expected, not an error.
        if (videoUri == null && videoResourceId == -1 || surfaceTexture == null) {
            // not ready for playback just yet, will try again later
            return
        }
        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false)
        try {
            val newPlayer = ExplainPlayer(true)
            if (videoUri != null) {
                // A URI takes precedence over a resource id; setVideoFromResource clears the URI.
                newPlayer.setDataSource2(context, videoUri!!)
            } else {
                newPlayer.setDataSourceFromResource(context, videoResourceId)
            }
            newPlayer.setPreparedListener(internalPreparedListener)
            newPlayer.setCompletionListener(internalCompletionListener)
            newPlayer.setErrorListener(errorListener)
            newPlayer.setInfoListener(infoListener)
            newPlayer.setBufferingUpdateListener(bufferingUpdateListener)
            // Reset before the new player can report buffering, so a stale percentage from the
            // released player is never shown.
            currentBufferPercentage = 0
            newPlayer.setTextureView(this)
            newPlayer.setScreenOnWhilePlaying3(true)
            newPlayer.prepare()

            // The player field is assigned only after prepare() returns, so if any setup call
            // throws, player still holds null and the catch block reports the error with a null
            // player.
            player = newPlayer

            currentState = STATE_PREPARING
        } catch (e: Exception) {
            SentryLogcatAdapter.w("ExoVideoTextureView", "Unable to open content: $videoUri", e)
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            errorListener.notifyErrorException(player, e)
        }
    }

    private inner class SurfaceCallback : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openVideo()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            // Playback resumes on a size change only when start() was already requested and the
            // surface now matches the video size; for example a 1280x720 video resumes only once
            // the surface reports 1280x720.
            val isValidState = targetState == STATE_PLAYING
            val hasValidSize = videoWidth == width && videoHeight == height
            surfaceWidth = width
            surfaceHeight = height
            if (player != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // after we return from this we can't use the surface any more
            release(true)
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Sets video path.
     *
     * @param path the path of the video.
     */
    @Suppress("unused")
    fun setVideoPath(path: String) {
        setVideoURI(Uri.parse(path))
    }

    /**
     * Sets video URI.
     *
     * @param uri the URI of the video.
     */
    @Suppress("unused")
    fun setVideoURI(uri: Uri) {
        videoUri = uri
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    @Suppress("unused")
    fun setVideoFromResource(resId: Int) {
        videoResourceId = resId
        videoUri = null
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    /*
     * release the media player in any state
     */
    private fun release(clearTargetState: Boolean) {
        player?.let { player2 ->
            player2.reset()
            player2.release2()
        }
        player = null
        currentState = STATE_IDLE
        // openVideo passes false so a start() called before the surface existed still takes effect
        // after preparation; detach and surface loss pass true.
        if (clearTargetState) {
            targetState = STATE_IDLE
        }
    }

    private val internalPreparedListener = OnPreparedListener { thisPlayer ->
        currentState = STATE_PREPARED
        canSeekForward = true
        canSeekBackward = true
        canPause = true

        // Passes the view's current player, not the callback argument; both refer to the same
        // instance only while no newer player has replaced it.
        onPreparedListener?.notifyPrepared(player)

        videoWidth = thisPlayer.videoWidth
        videoHeight = thisPlayer.videoHeight

        // Replays a seek requested while preparing; seekTo clears seekWhenPrepared once it reaches
        // the player.
        val seekToPosition = seekWhenPrepared
        if (seekToPosition != 0) {
            seekTo(seekToPosition)
        }
        // Honours a start() that arrived during preparation, since start() records the intent in
        // targetState even when it cannot play yet.
        if (targetState == STATE_PLAYING) {
            start()
        }
    }

    private val internalCompletionListener = OnCompletionListener {
        currentState = STATE_PLAYBACK_COMPLETED
        // Setting the target as well stops a later surface size change from restarting the
        // finished video.
        targetState = STATE_PLAYBACK_COMPLETED

        onCompletionListener?.notifyCompletion(player)
    }

    /*
    * Error Listener
    */
    private val errorListener = object : OnErrorListener {
        override fun notifyError(player: ExplainPlayer, frameworkErr: Int, implErr: Int): Boolean {
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            /* If an error handler has been supplied, use it and finish. */
            SentryLogcatAdapter.d(
                "ExoVideoTextureView",
                "Error: $frameworkErr,$implErr"
            )
            // Without an external listener the error counts as handled.
            return onErrorListener?.notifyError(this@ExoVideoTextureView.player, frameworkErr, implErr) ?: true
        }

        override fun notifyErrorException(player: ExplainPlayer?, exception: Exception): Boolean {
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            /* If an error handler has been supplied, use it and finish. */
            SentryLogcatAdapter.d("ExoVideoTextureView", "Error: " + exception.message)
            // Same fallback as notifyError: true is returned when no listener is registered.
            return onErrorListener?.notifyErrorException(this@ExoVideoTextureView.player, exception) ?: true
        }
    }

    /**
     * Forwards player info events to the registered [onInfoListener].
     */
    private inner class InfoListener : OnInfoListener {
        override fun notifyInfo(player: ExplainPlayer, arg1: Int, arg2: Int): Boolean {
            onInfoListener?.notifyInfo(player, arg1, arg2)
            return true
        }

        override fun notifyInfoFlag(
            player: ExplainPlayer,
            state: Int,
            readyToPlay: Boolean
        ): Boolean {
            onInfoListener?.notifyInfoFlag(player, state, readyToPlay)
            return true
        }
    }

    private val infoListener = InfoListener()
    private val bufferingUpdateListener = OnBufferingUpdateListener { _, percent ->
        currentBufferPercentage = percent
    }

    @get:Suppress("unused")
    val bufferPercentage: Int
        /**
         * Get media player current buffering percentage
         */
        get() = if (player != null) {
            currentBufferPercentage
        } else {
            0
        }

    @get:Suppress("unused")
    val currentPosition: Int
        get() = if (player != null && currentState != STATE_ERROR &&
            currentState != STATE_IDLE && currentState != STATE_PREPARING) {
            // A non-null player alone is not enough; position and duration are read only after
            // preparation, otherwise 0 and -1 are returned.
            player!!.currentPosition
        } else {
            0
        }

    @get:Suppress("unused")
    val duration: Int
        get() = if (player != null && currentState != STATE_ERROR &&
            currentState != STATE_IDLE && currentState != STATE_PREPARING) {
            player!!.duration
        } else {
            -1
        }

    /**
     * Seek the specified position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     */
    fun seekTo(msec: Int) {
        // Outside PREPARED, PLAYING, PAUSED or COMPLETED the position is stored and applied by the
        // prepared listener or a matching surface size change; a zero position means "no pending
        // seek".
        if (player != null && currentState != STATE_ERROR &&
            currentState != STATE_IDLE && currentState != STATE_PREPARING) {
            player?.seekTo(msec)
            seekWhenPrepared = 0
        } else seekWhenPrepared = msec
    }

    /**
     * Start playing displayed video content.
     */
    fun start() {
        // targetState is updated even when the player is not ready, so playback starts
        // automatically once preparation finishes.
        if (player != null && currentState != STATE_ERROR &&
            currentState != STATE_IDLE && currentState != STATE_PREPARING) {
            player?.start()
            currentState = STATE_PLAYING
        }
        targetState = STATE_PLAYING
    }

    /**
     * Stops displayed video content playback.
     */
    @Suppress("unused")
    fun stopPlayback() {
        // Unlike release(), this stops rather than resets the player; both leave the view idle
        // with no player.
        player?.let { player2 ->
            player2.stop()
            player2.release2()
        }
        player = null
        currentState = STATE_IDLE
        targetState = STATE_IDLE
    }

    /**
     * Pause the playing media. Does nothing if the video is not yet started,
     * displayed or playing (or if the video is in an incorrect state).
     */
    fun pause() {
        // Only an actually playing player is paused, but the target is always set to PAUSED so a
        // pending auto-start is cancelled.
        if (player != null && currentState != STATE_ERROR && currentState != STATE_IDLE &&
            currentState != STATE_PREPARING && player != null && player!!.isPlaying) {
            player?.apply {
                pause()
            }
            currentState = STATE_PAUSED
        }
        targetState = STATE_PAUSED
    }
}

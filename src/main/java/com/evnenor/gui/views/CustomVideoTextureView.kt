/*
 * Pairs a video view with an image view that shows the thumbnail. setVideoURI must be called
 * first: it sets the source, registers this view as the prepared listener and opens a
 * MediaMetadataRetriever, from which showThumbnail reads the first frame on a worker thread.
 * Looping is stored until notifyPrepared applies it. The retriever is released on detach, under
 * the same lock used for frame extraction.
 */
package com.evnenor.gui.views

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evnenor.evnenor.databinding.CustomVideoTextureViewBinding
import com.evnenor.explainplayer.ExplainPlayer
import com.evnenor.utility.ViewExtension
import kotlin.concurrent.thread

/**
 * Video view with a thumbnail image shown over it until playback starts.
 */
class CustomVideoTextureView : FrameLayout, ExplainPlayer.OnPreparedListener {

    private val binding = CustomVideoTextureViewBinding.inflate(LayoutInflater.from(context), this)
    private var looping: Boolean = false
    /**
     * Set once any thumbnail source has been chosen, so notifyPrepared does not replace a resource
     * image with a video frame.
     */
    private var thumbnailRequested = false
    private var thumbnail: Bitmap? = null
    private var prepared = false
    /**
     * Null before setVideoURI and after detach; in those states showThumbnail does nothing.
     */
    private var metadataRetriever: MediaMetadataRetriever? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRe: Int) : super(context, attrs, defStyle, defStyleRe)

    init {
        ViewExtension.onDetach(this) { releaseRetriever(it) }
    }


    //OnPreparedListener:
    override fun notifyPrepared(mp: ExplainPlayer) {
        prepared = true
        if (!thumbnailRequested) {
            showThumbnail()
        }
        binding.imageView.visibility = View.VISIBLE
        setLooping(looping)
    }

    fun releaseRetriever(view: View) {
        synchronized(this) {
            metadataRetriever?.release()
            metadataRetriever = null
        }
    }

    fun setShowThumbnail(enable: Boolean) {
        if (enable) {
            // An already hidden video means the thumbnail is showing. Disabling only pauses
            // playback and leaves the visibility of both views unchanged.
            if (binding.videoView.visibility == View.INVISIBLE) {
                return
            }
            binding.imageView.visibility = View.VISIBLE
            binding.videoView.visibility = View.INVISIBLE
        } else {
            binding.videoView.pause()
        }
    }

    fun seekTo(position: Int) {
        binding.videoView.seekTo(position)
    }

    fun getCurrentPosition() = binding.videoView.currentPosition

    fun showThumbnail() {
        thumbnailRequested = true
        // A cached frame is reused, so only the first extraction touches the retriever.
        thumbnail?.apply {
            binding.imageView.setImageBitmap(this)
        } ?: run {
            thread {
                // Locks on the view, the same monitor releaseRetriever uses, so the retriever
                // cannot be released mid-extraction. The bitmap is set back on the UI thread
                // through post.
                synchronized(this@CustomVideoTextureView) {
                    metadataRetriever?.let { metadataRetriever ->
                        thumbnail = metadataRetriever.getFrameAtTime(0L)
                        post {
                            binding.imageView.setImageBitmap(thumbnail)
                        }
                    }
                }
            }
        }
    }

    fun start() {
        binding.videoView.start()
        if (binding.videoView.visibility == View.INVISIBLE) {
            binding.videoView.visibility = View.VISIBLE
        }
    }

    fun pause() {
        binding.videoView.pause()
    }

    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        binding.imageView.adjustViewBounds = adjustViewBounds
    }

    /**
     * Before preparation the value is only stored; notifyPrepared applies it later.
     */
    fun setLooping(looping: Boolean) {
        if (prepared) {
            binding.videoView.looping = looping
        }
        this.looping = looping
    }

    fun setOnCompletionListener(onCompletionListener: ExplainPlayer.OnCompletionListener) {
        binding.videoView.onCompletionListener = onCompletionListener
    }

    fun setOnErrorListener(onErrorListener: ExplainPlayer.OnErrorListener) {
        binding.videoView.onErrorListener = onErrorListener
    }

    fun setThumbnailResource(resId: Int) {
        // Positive ids are shown directly; 0 or a negative id falls back to a frame taken from the
        // video.
        if (resId > 0) {
            thumbnailRequested = true
            binding.imageView.setImageResource(resId)
        } else {
            showThumbnail()
        }
    }

    fun setVideoURI(path: String) {
        binding.videoView.setVideoURI(Uri.parse(path))
        binding.videoView.onPreparedListener = this
        MediaMetadataRetriever().apply {
            metadataRetriever = this
            // rawresource in the path is rewritten to android.resource so the retriever can
            // resolve it as an Android resource URI, while the video view gets the unmodified
            // path.
            setDataSource( context,  Uri.parse(path.replace("rawresource", "android.resource")))
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrored onto the video view, whose own visibility start and setShowThumbnail also
        // toggle.
        binding.videoView.visibility = visibility
    }

}

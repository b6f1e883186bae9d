/*
 * Puts a video view over a thumbnail image in one frame. setVideoURI gives the URI to the video
 * view, registers this class for the prepared callback and opens a MediaMetadataRetriever on the
 * same URI. The thumbnail comes from a drawable resource, or from the first video frame. That
 * frame is read on a worker thread when no resource is given, or when preparation finishes with
 * nothing shown yet, and is then posted back to the UI thread.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnenor.explainplayer.ExplainPlayer;

public class CustomVideoView extends FrameLayout implements ExplainPlayer.OnPreparedListener {
	public ExoVideoView videoView;

	public ImageView thumbnailView;

	public CustomVideoView(Context context, AttributeSet attrs){
		super(context, attrs);
		// The video is added last, so it is drawn over the thumbnail.
		videoView = new ExoVideoView(context);
		thumbnailView = new ImageView(context);
		addView(thumbnailView);
		addView(videoView);
	}

	public Bitmap thumbnail;

	public MediaMetadataRetriever metadataRetriever;

	public boolean thumbnailShown;

	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public void setAdjustViewBounds(boolean adjustViewBounds) {
		thumbnailView.setAdjustViewBounds(adjustViewBounds);
	}

	public void setOnCompletionListener(ExplainPlayer.OnCompletionListener onCompletionListener) {
		videoView.setOnCompletionListener(onCompletionListener);
	}

	public void setOnErrorListener(ExplainPlayer.OnErrorListener onErrorListener) {
		videoView.setOnErrorListener(onErrorListener);
	}

	public void setThumbnailResource(int resource) {
		// A zero or negative id means there is no resource, so the first video frame is used
		// instead. That path needs setVideoURI to have run first, because it creates
		// metadataRetriever.
		if (resource > 0) {
			thumbnailShown = true;
			thumbnailView.setImageResource(resource);
		} else {
			// Let's load a thumbnail
			loadThumbnail();
		}
	}

	public void setVideoURI(String uri) {
		videoView.setVideoURI(Uri.parse(uri));
		videoView.setOnPreparedListener(this);

		metadataRetriever = new MediaMetadataRetriever();
		// Before the retriever reads the URI, "rawresource" is replaced with "android.resource",
		// so the retriever gets an android.resource URI.
		metadataRetriever.setDataSource(getContext(), Uri.parse(uri.replace("rawresource", "android.resource")));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		videoView.setVisibility(visibility);
	}

	private void loadThumbnail() {
		this.thumbnailShown = true;

		// A bitmap that was already extracted is reused. Otherwise extraction runs on a new
		// thread, off the UI thread.
		if (thumbnail == null) {
			new Thread(this::extractThumbnail).start();
		} else {
			thumbnailView.setImageBitmap(thumbnail);
		}
	}

	@Override
	public void notifyPrepared(ExplainPlayer explainPlayer) {
		if(!thumbnailShown){
			loadThumbnail();
		}
		thumbnailView.setVisibility(VISIBLE);
	}

	public final void applyThumbnail() {
		thumbnailView.setImageBitmap(thumbnail);
	}

	public final void extractThumbnail() {
		thumbnail = metadataRetriever.getFrameAtTime(0);

		// Views must be changed on the UI thread, so the bitmap is applied through post rather
		// than here.
		post(this::applyThumbnail);
	}
}

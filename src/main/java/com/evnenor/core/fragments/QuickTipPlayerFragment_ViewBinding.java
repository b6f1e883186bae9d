/*
 * Connects a QuickTipPlayerFragment to the views of its layout. The constructor looks up each
 * required view by id, checks its type, stores it on the fragment and attaches click handlers that
 * call back into the fragment or its host. The views that get a click handler are also kept on
 * this object so unbind can remove the handlers. unbind clears the fragment's view fields and
 * those handlers, and it can run only once, because a second call finds target null and throws.
 */
package com.evnenor.core.fragments;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

import dialogs.EnterFullscreenCallback;
import dialogs.ExitFullscreenCallback;
import dialogs.QuickTipsHost;

import fragments.FullscreenTipState;

public class QuickTipPlayerFragment_ViewBinding implements Unbinder {

	/**
	 * The fragment whose fields are filled. It is null after unbind, which is how a repeated
	 * unbind is detected.
	 */
	public QuickTipPlayerFragment target;
	/**
	 * Views with click handlers are kept here, apart from the fragment fields, so unbind can
	 * remove each handler. The player root view has no fragment field and is reachable only
	 * through this object.
	 */
	public View playInvitingOverlayView;
	public View fullscreenButtonView;
	public View displayModeButtonView;
	public View playPauseButtonView;
	public View playerRootView;

	public QuickTipPlayerFragment_ViewBinding(final QuickTipPlayerFragment target, View source) {
		this.target = target;
		// findRequiredView fails with the quoted description if the layout lacks the id, and
		// castView fails the same way if the view is not a TextureView.
		target.mVideoView = Utils.castView(Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'", TextureView.class);
		target.mBackgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'mBackgroundView'");
		View view;
		// The description names both the field and the handler, so a missing view reports every
		// binding that needed it.
		view = Utils.findRequiredView(source, R.id.first_time_playing_overlay, "field 'mPlayInvitingOverlay' and method 'onFirstTimePlayClick'");
		target.mPlayInvitingOverlay = view;
		playInvitingOverlayView = view;
		// A DebouncingOnClickListener drops rapid repeated clicks, so a double tap runs doClick
		// only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFirstTimePlayClick();
			}
		});
		target.mBottomBarContainer = Utils.castView(Utils.findRequiredView(source, R.id.bottom_bar_container, "field 'mBottomBarContainer'"), R.id.bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
		target.mTopBarContainer = Utils.castView(Utils.findRequiredView(source, R.id.top_bar_container, "field 'mTopBarContainer'"), R.id.top_bar_container, "field 'mTopBarContainer'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onFullscreenButtonClick'");
		target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", ImageView.class);
		fullscreenButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				QuickTipPlayerFragment qf = target;
				// Hidden bars are shown first; otherwise this tip enters or leaves fullscreen
				if (!qf.areBarsShown()) {
					// While the bars are hidden, the first tap on the button goes to
					// onOutsideClick instead of changing fullscreen.
					qf.onOutsideClick();
				} else if (qf.host != null) {
					// The tip leaves fullscreen only when the shared state reports fullscreen and
					// its index equals this fragment's tipIndex. In any other case, including a
					// different tip being fullscreen, control falls to the enter branch.
					if (qf.fullscreenTip.d().isFullscreen() && qf.fullscreenTip.d().getTipIndex().intValue() == qf.tipIndex) {
						QuickTipsHost host = (QuickTipsHost) qf.host;
						// While the shared state reports closing, further clicks do nothing, so
						// exitFullscreen is not started twice.
						if (!host.fullscreenTipState.d().isClosing()) {
							int tipIndex = qf.tipIndex;
							host.exitFullscreen(new ExitFullscreenCallback(host));
							// After the exit starts, a FullscreenTipState with this tip's index
							// and a true flag is passed to j on the host's state.
							host.fullscreenTipState.j(new FullscreenTipState(tipIndex, true));
						}
					} else {
						QuickTipsHost host = (QuickTipsHost) qf.host;
						// Entering is skipped while the host's state already reports fullscreen.
						// The parent of the fragment's view is passed to enterFullscreen, so
						// getView() must be non-null when this runs.
						if (!host.fullscreenTipState.d().isFullscreen()) {
							int tipIndex = qf.tipIndex;
							host.enterFullscreen((ViewGroup) qf.getView().getParent(), new EnterFullscreenCallback(host, tipIndex));
						}
					}
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.aspect_ratio_button, "field 'mDisplayModeButton' and method 'onChangeDisplayModeClick'");
		target.mDisplayModeButton = view;
		displayModeButtonView = view;
		// The display mode button runs the same handler as a tap on the player root.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOutsideClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.play_pause_button, "field 'mPlayPauseButton' and method 'onPlayPauseButtonClick'");
		target.mPlayPauseButton = Utils.castView(view, R.id.play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
		playPauseButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				QuickTipPlayerFragment qf = target;
				// castParam checks that the clicked view is an ImageView and fails with the method
				// and parameter names otherwise.
				ImageView button = Utils.castParam(p0, "doClick", 0, "onPlayPauseButtonClick", 0, ImageView.class);
				// This toggles playback: a playing player is paused, and any other state starts
				// playback.
				if (qf.player.isPlaying()) {
					qf.pausePlayback();
				} else {
					qf.startPlayback();
				}
			}
		});
		target.mSeekBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_slider, "field 'mSeekBar'"), R.id.progress_slider, "field 'mSeekBar'", SeekBar.class);
		target.mElapsedTimeTxtView = Utils.castView(Utils.findRequiredView(source, R.id.elapsed_time_tview, "field 'mElapsedTimeTxtView'"), R.id.elapsed_time_tview, "field 'mElapsedTimeTxtView'", TextView.class);
		target.mRemainingTimeTxtView = Utils.castView(Utils.findRequiredView(source, R.id.remaining_time_tview, "field 'mRemainingTimeTxtView'"), R.id.remaining_time_tview, "field 'mRemainingTimeTxtView'", TextView.class);
		// Only a click handler is bound for the root view; the fragment gets no field for it.
		view = Utils.findRequiredView(source, R.id.player_root_view, "method 'onOutsideClick'");
		playerRootView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOutsideClick();
			}
		});
		// getDimensionPixelSize converts the dimension to whole pixels once, at bind time.
		target.mBarsMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.slide_toolbar_margin);
	}

	@Override
	public void unbind() {
		QuickTipPlayerFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mVideoView = null;
		target.mBackgroundView = null;
		target.mPlayInvitingOverlay = null;
		target.mBottomBarContainer = null;
		target.mTopBarContainer = null;
		target.mFullscreenButton = null;
		target.mPlayPauseButton = null;
		target.mSeekBar = null;
		target.mElapsedTimeTxtView = null;
		target.mRemainingTimeTxtView = null;
		// Each handler is removed before its view reference is dropped, so the views no longer
		// hold handlers that point at the fragment.
		this.playInvitingOverlayView.setOnClickListener(null);
		this.playInvitingOverlayView = null;
		this.fullscreenButtonView.setOnClickListener(null);
		this.fullscreenButtonView = null;
		this.displayModeButtonView.setOnClickListener(null);
		this.displayModeButtonView = null;
		this.playPauseButtonView.setOnClickListener(null);
		this.playPauseButtonView = null;
		this.playerRootView.setOnClickListener(null);
		this.playerRootView = null;
	}
}

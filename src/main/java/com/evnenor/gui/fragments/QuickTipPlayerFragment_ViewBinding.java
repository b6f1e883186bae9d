/*
 * Connects QuickTipPlayerFragment's fields and click handlers to the views of its inflated layout.
 * The constructor looks up each required view by id, casts it where the field type is narrower
 * than View, and installs debouncing click listeners that forward to the fragment's handler
 * methods. unbind must run once, after the constructor: it clears the fragment's view fields and
 * detaches every listener it installed.
 */
package com.evnenor.gui.fragments;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickTipPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public QuickTipPlayerFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even though the
   * fragment's fields are cleared first.
   */
  public View playInvitingOverlayView;

  public View fullscreenButtonView;

  public View displayModeButtonView;

  public View playPauseButtonView;

  public QuickTipPlayerFragment_ViewBinding(final QuickTipPlayerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong type.
    target.mVideoView = Utils.castView(Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'", TextureView.class);
    target.mBackgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'mBackgroundView'");
    view = Utils.findRequiredView(source, R.id.first_time_playing_overlay, "field 'mPlayInvitingOverlay' and method 'onFirstTimePlayClick'");
    target.mPlayInvitingOverlay = view;
    playInvitingOverlayView = view;
    // The debouncing listener ignores a rapid second click, so one tap cannot trigger the handover
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.onFullscreenButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspect_ratio_button, "field 'mDisplayModeButton' and method 'onChangeDisplayModeClick'");
    target.mDisplayModeButton = view;
    displayModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeDisplayModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pause_button, "field 'mPlayPauseButton' and method 'onPlayPauseButtonClick'");
    target.mPlayPauseButton = Utils.castView(view, R.id.play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to ImageView to match the handler's parameter.
        target.onPlayPauseButtonClick(Utils.castParam(v, "doClick", 0, "onPlayPauseButtonClick", 0, ImageView.class));
      }
    });
    target.mSeekBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_slider, "field 'mSeekBar'"), R.id.progress_slider, "field 'mSeekBar'", SeekBar.class);
    target.mElapsedTimeTxtView = Utils.castView(Utils.findRequiredView(source, R.id.elapsed_time_tview, "field 'mElapsedTimeTxtView'"), R.id.elapsed_time_tview, "field 'mElapsedTimeTxtView'", TextView.class);
    target.mRemainingTimeTxtView = Utils.castView(Utils.findRequiredView(source, R.id.remaining_time_tview, "field 'mRemainingTimeTxtView'"), R.id.remaining_time_tview, "field 'mRemainingTimeTxtView'", TextView.class);
    // The root view has no field in the fragment; only its click listener is installed, and it
    // forwards to onOutsideClick.
    view = Utils.findRequiredView(source, R.id.player_root_view, "method 'onOutsideClick'");
    playerRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOutsideClick();
      }
    });
    // The margin is read from resources once, at bind time.
    target.mBarsMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.slide_toolbar_margin);
  }

  @Override
  public void unbind() {
    QuickTipPlayerFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mBarsMargin is a primitive int and is left unchanged.
    target.mVideoView = null;
    target.mBackgroundView = null;
    target.mPlayInvitingOverlay = null;
    target.mBottomBarContainer = null;
    target.mTopBarContainer = null;
    target.mFullscreenButton = null;
    target.mDisplayModeButton = null;
    target.mPlayPauseButton = null;
    target.mSeekBar = null;
    target.mElapsedTimeTxtView = null;
    target.mRemainingTimeTxtView = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    playInvitingOverlayView.setOnClickListener(null);
    playInvitingOverlayView = null;
    fullscreenButtonView.setOnClickListener(null);
    fullscreenButtonView = null;
    displayModeButtonView.setOnClickListener(null);
    displayModeButtonView = null;
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
    playerRootView.setOnClickListener(null);
    playerRootView = null;
  }

  public View playerRootView;
}

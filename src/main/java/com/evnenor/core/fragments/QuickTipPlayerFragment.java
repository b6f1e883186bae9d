/*
 * Plays one bundled video, chosen by the VideoIdKey argument, on a TextureView with fading control
 * bars, a seek bar and a first-play overlay. onCreateView sets the data source, but preparation
 * starts only once the surface is available; the prepared callback then sizes the video and may
 * autoplay. The activity-scoped QuickTipViewModel maps video ids to active flags, so tapping play
 * in one instance deactivates whichever other video was active. A Handler schedules progress
 * updates and control hiding, and onDestroy releases the player and drops all pending callbacks.
 */
package com.evnenor.core.fragments;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnenor.evnenor.R;

import fragmentsupport.ActivatedVideoObserver;
import fragmentsupport.DeactivatedVideoObserver;
import fragmentsupport.HideBarsRunnable;
import fragmentsupport.PlaybackState;
import fragmentsupport.ProgressUpdateRunnable;
import fragmentsupport.QuickTipViewModel;

import java.io.IOException;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import videoplayer.VideoPlayer;

public class QuickTipPlayerFragment extends Fragment implements TextureView.SurfaceTextureListener, View.OnLayoutChangeListener, SeekBar.OnSeekBarChangeListener
{
  /**
   * A new provider on each call still returns the activity's single instance, so every fragment in
   * that activity shares the same map and live data.
   */
  public final QuickTipViewModel getPlayerViewModel()
  {
    return new ViewModelProvider(getActivity()).get(QuickTipViewModel.class);
  }

  public interface PlayerListener
  {
  }

  public PlayerListener listener;
  public LiveData<PlaybackState> playbackState;

  /**
   * Read from the arguments; it builds the rawresource URI and keys this video in videoStates.
   */
  public int videoId;

  public VideoPlayer player;

  /**
   * Posted 2500 ms after playback starts, and again after a tap while playing.
   */
  public final Runnable hideControlsAction = new HideBarsRunnable(this);

  /**
   * First posted 32 ms after playback starts and removed on pause.
   */
  public final Runnable progressUpdater = new ProgressUpdateRunnable(this);

  public final Handler handler = new Handler();

  /**
   * Set only in the prepared callback; until then, play taps go through the view model instead of
   * starting playback.
   */
  public boolean prepared = false;

  @BindView(R.id.video_view)
  public TextureView mVideoView;

  @BindView(R.id.background_view)
  public View mBackgroundView;

  @BindView(R.id.top_bar_container)
  public ViewGroup mTopBarContainer;

  @BindView(R.id.bottom_bar_container)
  public ViewGroup mBottomBarContainer;

  @BindView(R.id.fullscreen_button)
  public ImageView mFullscreenButton;

  @BindView(R.id.aspect_ratio_button)
  public View mDisplayModeButton;

  @BindView(R.id.play_pause_button)
  public ImageView mPlayPauseButton;

  @BindView(R.id.elapsed_time_tview)
  public TextView mElapsedTimeTxtView;

  @BindView(R.id.remaining_time_tview)
  public TextView mRemainingTimeTxtView;

  @BindView(R.id.progress_slider)
  public SeekBar mSeekBar;

  @BindView(R.id.first_time_playing_overlay)
  public View mPlayInvitingOverlay;

  @BindDimen
  public int mBarsMargin;

  public final void setControlsHidden(boolean hide)
  {
    // GONE removes the bars from layout, whereas showControls only animates their alpha.
    mTopBarContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
    mBottomBarContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
  }

  public final void fitVideoToView(int viewWidth, int viewHeight)
  {
    // Stays {0, 0} without a player; 0/0 gives NaN, which fails the check below, so the transform
    // is left alone.
    int[] videoSize = new int[] {0, 0};

    if (player != null)
    {
      videoSize = new int[] {player.getVideoWidth(), player.getVideoHeight()};
    }

    float videoRatio = (float) videoSize[0] / videoSize[1];

    if (videoRatio > 0.0f)
    {
      float viewRatio = (float) viewWidth / viewHeight;

      Matrix matrix = new Matrix();

      mVideoView.getTransform(matrix);

      // Letterbox case: a 16:9 video (1.78) in a 1000x1000 view gives scaledHeight 562.5, a y
      // scale of 0.5625 and a 218.75 px offset to centre it.
      if (videoRatio > viewRatio)
      {
        float scaledHeight = viewWidth / videoRatio;

        matrix.setScale(1.0f, scaledHeight / viewHeight);
        matrix.postTranslate(0, (viewHeight - scaledHeight) / 2.0f);
        mVideoView.setTransform(matrix);
        mVideoView.invalidate();
      }
      else if (videoRatio < viewRatio)
      {
        // Pillarbox case: a 4:3 video (1.33) in a 2000x1000 view gives scaledWidth 1333.3, an x
        // scale of 0.667 and a 333.3 px offset.
        float scaledWidth = viewHeight * videoRatio;

        matrix.setScale(scaledWidth / viewWidth, 1.0f);
        matrix.postTranslate((viewWidth - scaledWidth) / 2.0f, 0);
        mVideoView.setTransform(matrix);
        mVideoView.invalidate();
      }
      else
      {
        // Equal ratios need no scaling, so any earlier transform is replaced by identity.
        if (!matrix.isIdentity())
        {
          matrix = new Matrix();

          mVideoView.setTransform(matrix);
        }
      }
    }
  }

  public final void showControls()
  {
    mBottomBarContainer.animate()
        .alpha(1.0f)
        .start();

    mTopBarContainer.animate()
        .alpha(1.0f)
        .start();
  }

  public final boolean areControlsVisible()
  {
    // Only the bottom bar is checked, since showControls fades both bars together.
    return mBottomBarContainer.getAlpha() == 1.0f;
  }

  public final void startPlayback()
  {
    player.start();

    mPlayPauseButton.setImageResource(R.drawable.pause_icon_vector);

    handler.postDelayed(progressUpdater, 32);
    handler.postDelayed(hideControlsAction, 2500L);
  }

  public final void pausePlayback()
  {
    player.pause();

    mPlayPauseButton.setImageResource(R.drawable.play_icon_vector);

    handler.removeCallbacks(progressUpdater);

    // Pausing brings the bars back if they had faded.
    if (!areControlsVisible())
    {
      showControls();
    }
  }

  public final void updateBarLayout(boolean freeMode)
  {
    // freeMode doubles the bar height and triples the corner radius below; the bottom bar margins
    // become an eighth of its width, for example 80 px for a 640 px bar.
    int barsHeight = getResources().getDimensionPixelSize(R.dimen.qtip_player_control_bar_height) * (freeMode ? 2 : 1);

    {
      View target = mTopBarContainer;

      ViewGroup.LayoutParams params = target.getLayoutParams();

      // Params are reapplied only on change, since setLayoutParams requests a new layout pass.
      if (params.height != barsHeight)
      {
        params.height = barsHeight;

        target.setLayoutParams(params);
      }
    }

    {
      View target = mBottomBarContainer;

      ViewGroup.LayoutParams params = target.getLayoutParams();

      if (params.height != barsHeight)
      {
        params.height = barsHeight;

        target.setLayoutParams(params);
      }
    }

    {
      View target = mBottomBarContainer;

      int barMargin = freeMode ? (mBottomBarContainer.getWidth() / 8) : mBarsMargin;

      // This cast needs the parent layout to supply MarginLayoutParams.
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();

      if (params.rightMargin != barMargin || params.leftMargin != barMargin)
      {
        params.rightMargin = barMargin;
        params.leftMargin  = barMargin;

        target.setLayoutParams(params);
      }
    }

    int cornerRadiusPx = getResources().getDimensionPixelSize(R.dimen.slide_toolbar_corner_radius) * (freeMode ? 3 : 1);

    GradientDrawable backgroundDrawable;

    // mutate() keeps the new radius from reaching other views that share this drawable's state.
    backgroundDrawable = (GradientDrawable) mTopBarContainer.getBackground().mutate();
    backgroundDrawable.setCornerRadius(cornerRadiusPx);

    ((GradientDrawable) mBottomBarContainer.getBackground().mutate()).setCornerRadius(cornerRadiusPx);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.quick_tip_player_layout, container, false);

    ButterKnife.bind(this, rootView);

    // Throws if the fragment was created without arguments.
    this.videoId = getArguments().getInt("VideoIdKey");

    QuickTipViewModel model = getPlayerViewModel();

    // Registers this video as inactive; the prepared callback later marks it true.
    model.videoStates.put(videoId, false);

    player = new VideoPlayer(true);

    Uri videoUri = Uri.parse(new StringBuilder().append("rawresource:///").append(videoId).toString());

    try
    {
      player.setDataSource(getContext(), videoUri);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();

      if (ex.getMessage() != null && ex.getMessage().contains("status=0x80000000"))
      {
        QuickTipPlayerFragment.class.toString();
      }
    }

    // Bars start hidden and the first-play overlay stays until playback begins.
    setControlsHidden(true);

    // Each layout change refits the video through onLayoutChange.
    rootView.addOnLayoutChangeListener(this);

    mVideoView.setSurfaceTextureListener(this);
    mVideoView.setOpaque(false);

    mSeekBar.setOnSeekBarChangeListener(this);

    getPlayerViewModel().deactivatedVideo.e(this, new DeactivatedVideoObserver(this));
    getPlayerViewModel().activatedVideo.e(this, new ActivatedVideoObserver(this));

    return rootView;
  }

  @Override
  public void onDestroy()
  {
    if (player != null)
    {
      // Stopped, reset and released in turn, then nulled so that a second destroy skips this
      // block.
      player.stop();
      player.reset();
      player.release();

      player = null;
    }

    // A null token removes every pending runnable and message, including the progress and hide
    // actions.
    handler.removeCallbacksAndMessages(null);

    super.onDestroy();
  }

  // BUTTER KNIFE

  @OnClick
  public void onOutsideClick()
  {
    // Restarts the 2500 ms hide timer, so a tap while playing keeps the controls up for the full
    // delay.
    handler.removeCallbacks(hideControlsAction);

    if (player.isPlaying())
    {
      handler.postDelayed(hideControlsAction, 2500L);
    }

    if (!areControlsVisible())
    {
      showControls();
    }
  }

  @OnClick
  public void onFirstTimePlayClick()
  {
    // Before preparation, a tap only changes shared state: the first active entry in videoStates
    // is cleared and sent on deactivatedVideo, then this id is marked active and passed to
    // activatedVideo. The loop breaks after one entry, so at most one is cleared.
    if (!prepared)
    {
      QuickTipViewModel model = getPlayerViewModel();

      int guideId = videoId;

      for (Map.Entry<Integer, Boolean> item : model.videoStates.entrySet())
      {
        if (item.getValue())
        {
          item.setValue(false);

          ((MutableLiveData) model.deactivatedVideo).setValue(item.getKey());

          break;
        }
      }

      model.videoStates.put(guideId, true);

      model.activatedVideo.k(guideId);
    }
    else
    {
      // After preparation, a tap hides the overlay, shows the bars and starts playing.
      mPlayInvitingOverlay.setVisibility(View.GONE);

      setControlsHidden(false);

      startPlayback();
    }
  }

  // LISTENER IMPLEMENTATIONS

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser)
    {
      // The bar's max is the player's duration, so progress is a playback position; only user
      // drags seek.
      player.seekTo(progress);
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
  {
    // Preparation waits for the surface, so onPrepared always has somewhere to draw.
    player.setSurface(new Surface(surfaceTexture));

    try
    {
      player.setOnPreparedListener(new VideoPlayer.OnPreparedListener()
      {
        @Override
        public void onPrepared(VideoPlayer mp)
        {
          prepared = true;

          // Remove the background
          mBackgroundView.setBackgroundColor(Color.TRANSPARENT);

          mSeekBar.setMax(player.getDuration());

          // Uses the root view's current size; onLayoutChange handles later sizes.
          fitVideoToView(getView().getWidth(), getView().getHeight());

          QuickTipViewModel model = getPlayerViewModel();

          int guideId = videoId;

          // Marks this video active in the shared map; a play tap in another instance will clear
          // it and send it as deactivated.
          model.videoStates.put(guideId, true);

          // prepared is already true here, so with AutoplayOnCreation set the play path starts
          // playback at once.
          if (getArguments().getBoolean("AutoplayOnCreation", false))
          {
            onFirstTimePlayClick();
          }
        }
      });

      player.prepare();
    }
    catch (IllegalStateException | IOException ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
  {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
  {
    // Returning false leaves the SurfaceTexture unreleased by the TextureView.
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface)
  {
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    // Width and height come from the new bounds; for example, left 0 and right 1080 give a width
    // of 1080.
    fitVideoToView(right - left, bottom - top);
  }
}

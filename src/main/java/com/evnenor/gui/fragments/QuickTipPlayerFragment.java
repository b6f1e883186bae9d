/*
 * Plays one quick tip video from a raw resource, chosen by the id in the fragment arguments, on a
 * TextureView, and shows controls over it that fade out and come back. Several of these fragments
 * share one activity-scoped QuickTipsViewModel: its playingStates map marks the video that is
 * playing, and a click publishes stoppedVideoId and startedVideoId so the old video pauses and the
 * new one starts. The player gets its data source when the view is created, and its surface and
 * prepare call only once the texture exists. One handler drives a progress refresh every 32 ms and
 * a hide timer of 2500 ms. The full screen button opens or closes the host dialog's full screen
 * view.
 */
package com.evnenor.gui.fragments;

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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.QuickTipDialog;

import java.io.IOException;
import java.util.Map;

import media.VideoPlayer;

import quicktipdialog.FullscreenCloseCallback;
import quicktipdialog.FullscreenOpenCallback;

import quicktips.FullscreenRequest;
import quicktips.FullscreenState;
import quicktips.QuickTipPlayerListener;
import quicktips.QuickTipsViewModel;

/*
    Fragment hosting the player for a quick tip video.
    Its host can show the video full screen in QuickTipDialog.
 */
public class QuickTipPlayerFragment extends Fragment implements TextureView.SurfaceTextureListener,
        View.OnLayoutChangeListener, SeekBar.OnSeekBarChangeListener
{
    @BindDimen(R.dimen.slide_toolbar_margin)
    public int mBarsMargin;

    @BindView(R.id.bottom_bar_container)
    public ViewGroup mBottomBarContainer;

    @BindView(R.id.top_bar_container)
    public ViewGroup mTopBarContainer;

    @BindView(R.id.background_view)
    public View mBackgroundView;

    @BindView(R.id.video_view)
    public TextureView mVideoView;

    @BindView(R.id.first_time_playing_overlay)
    public View mPlayInvitingOverlay;

    @BindView(R.id.play_pause_button)
    public ImageView mPlayPauseButton;

    @BindView(R.id.fullscreen_button)
    public ImageView mFullscreenButton;

    @BindView(R.id.aspect_ratio_button)
    public View mDisplayModeButton;

    @BindView(R.id.elapsed_time_tview)
    public TextView mElapsedTimeTxtView;

    @BindView(R.id.remaining_time_tview)
    public TextView mRemainingTimeTxtView;

    @BindView(R.id.progress_slider)
    public SeekBar mSeekBar;

    public static final int DEFAULT_VIDEO_ID = 0;

    /**
     * Replaced on each onCreateView and released in onDestroy; the click handlers and runnables
     * call it without a null check, so they must not run after onDestroy.
     */
    public VideoPlayer player;

    /**
     * Serves as the raw resource id in the video URI and as the key in the shared view model, so
     * two fragments with the same id would count as one video.
     */
    public int videoId;

    public interface PlayerHost
    {

    }

    /**
     * Must be a QuickTipDialog when set, because the full screen click casts it to that type.
     */
    public PlayerHost host;

    /**
     * Read without a null check whenever host is set, so it has to be assigned together with host.
     */
    public LiveData<FullscreenState> currentPlayback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.quick_tip_player_layout, container, false);
        ButterKnife.bind(this, root);

        // requireArguments throws if no arguments were set; a missing key gives getInt's default
        // of 0.
        videoId = requireArguments().getInt("VideoIdKey");
        // Every new view registers its video as not playing, which resets any earlier true entry
        // for the same id.
        getViewModel().playingStates.put(videoId, false);

        // This local shadows the field; the observers below capture this instance, not the field.
        VideoPlayer player = new VideoPlayer(true);

        Uri videoUri = Uri.parse("rawresource:///" + videoId);
        try
        {
            // A failure is only printed: the player is still stored and set up below.
            player.setDataSource(requireContext(), videoUri);
        } catch (Exception e)
        {
            e.printStackTrace();
            // getMessage may return null, so it is checked before the status text is searched.
            if (e.getMessage() != null && e.getMessage().contains("status=0x80000000"))
            {
                getClass().toString();
            }
        }
        // The field is set only after setDataSource, so callbacks never see a player without a
        // data source attempt. A player left from an earlier view of this fragment is released.
        if (this.player != null) this.player.release();
        this.player = player;
        // Controls stay hidden behind the play-inviting overlay until playback first starts.
        setControlsHidden(true);

        // Each change of the root's size re-fits the video through onLayoutChange.
        root.addOnLayoutChangeListener(this);
        mVideoView.setSurfaceTextureListener(this);
        // A non-opaque texture lets the views behind it show in the bands the transform leaves
        // empty.
        mVideoView.setOpaque(false);
        mSeekBar.setOnSeekBarChangeListener(this);

        // The id is unboxed before comparison, so the null check is needed; other ids are ignored.
        getViewModel().stoppedVideoId.e(getViewLifecycleOwner(), stoppedId -> {
            // Another quick tip took over playback
            if (stoppedId == null || stoppedId != videoId) return;

            if (player.isPlaying()) pausePlayback();
        });
        getViewModel().startedVideoId.e(getViewLifecycleOwner(), startedId ->
        {
            // Only the fragment of the started video begins playback
            if (startedId == null || startedId != videoId) return;

            mPlayInvitingOverlay.setVisibility(View.GONE);
            setControlsHidden(false);
            startPlayback();
        });

        return root;
    }

    /**
     * Scales the texture to keep the video's aspect ratio inside the view and centres it. Example:
     * a 1000x1000 view and a 1920x1080 video give a ratio of about 1.78, a vertical scale of
     * 562.5/1000 = 0.5625 and a downward shift of (1000 - 562.5) / 2 = 218.75.
     */
    public final void updateVideoTransform(int screenWidth, int screenHeight)
    {
        int[] videoSize = {0, 0};
        if(player != null) videoSize = new int[] { player.getVideoWidth(), player.getVideoHeight() };

        // While the video width is still 0 the ratio is 0 and the transform is left as it is.
        float videoRatio = (videoSize[0] > 0) ? (float)videoSize[0] / videoSize[1] : 0;
        if(videoRatio > 0)
        {
            float screenRatio = (float)screenWidth / screenHeight;
            Matrix matrix = new Matrix();
            mVideoView.getTransform(matrix);

            if(videoRatio > screenRatio) {
                matrix.setScale(1, (screenWidth / videoRatio) / screenHeight);
                matrix.postTranslate(0, (screenHeight - (screenWidth / videoRatio)) / 2);
                mVideoView.setTransform(matrix);
                mVideoView.invalidate();
            }
            else if(videoRatio < screenRatio) {
                matrix.setScale((screenHeight * videoRatio) / screenWidth, 1);
                matrix.postTranslate((screenWidth - (screenHeight * videoRatio)) / 2, 0);
                mVideoView.setTransform(matrix);
                mVideoView.invalidate();
            }
            else if(!matrix.isIdentity())
            {
                Matrix newMatrix = new Matrix();
                mVideoView.setTransform(newMatrix);
            }

        }
    }

    public final QuickTipsViewModel getViewModel()
    {
        // A new provider on each call still returns the same activity-scoped instance, so all
        // player fragments in the activity share this state.
        return new ViewModelProvider(requireActivity()).get(QuickTipsViewModel.class);
    }

    @Override
    public void onDestroy()
    {
        if (player != null)
        {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        // Pending progress and hide tasks are dropped because they would call the player after it
        // was nulled above.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public final void setControlsHidden(boolean isHidden)
    {
        int visibility = isHidden ? View.GONE : View.VISIBLE;
        mTopBarContainer.setVisibility(visibility);
        mBottomBarContainer.setVisibility(visibility);
    }

    @OnClick
    public void onPlayPauseButtonClick(ImageView playPauseButton)
    {
        // A paused or never-started video goes through the handover in onFirstTimePlayClick rather
        // than starting at once.
        if (player.isPlaying()) pausePlayback();
        else onFirstTimePlayClick();
    }

    @OnClick
    public void onFirstTimePlayClick()
    {
        // Until started is true, a click only hands playback over through the view model: the
        // first entry marked true is set false and its id is published as stopped, then this id is
        // marked true and published as started; the startedVideoId observer then starts the
        // player. The break keeps at most one entry true.
        final int clickedTooltipId = videoId;

        // Hand playback over to this video: the one playing now gets stopped
        if (!started)
        {
            final QuickTipsViewModel viewModel = getViewModel();

            for (Map.Entry<Integer, Boolean> tooltip : viewModel.playingStates.entrySet())
            {
                if (tooltip.getValue())
                {
                    tooltip.setValue(false);
                    viewModel.stoppedVideoId.k(tooltip.getKey());
                    break;
                }
            }
            viewModel.playingStates.put(clickedTooltipId, true);
            viewModel.startedVideoId.l(clickedTooltipId);
            return;
        }
        // When started is true, playback begins here without any handover.
        mPlayInvitingOverlay.setVisibility(View.GONE);
        setControlsHidden(false);
        startPlayback();
    }

    public boolean started = false;

    public final void startPlayback()
    {
        // Each call posts a new progress loop and a new hide timer on the shared handler.
        player.start();

        mPlayPauseButton.setImageResource(R.drawable.pause_icon_vector);

        handler.postDelayed(updateProgressTask, 32);
        handler.postDelayed(hideControlsTask, 2500);
    }

    // Fades the controls out while the video keeps playing
    public final Runnable hideControlsTask = () -> {
        // The hide timer only fades the bars to alpha 0 while the video still plays; the bars stay
        // VISIBLE, which is why visibility is judged by alpha.
        if (player.isPlaying())
        {
            mBottomBarContainer.animate().alpha(0.0f).start();
            mTopBarContainer.animate().alpha(0.0f).start();
        }
    };

    public final void pausePlayback()
    {
        player.pause();
        mPlayPauseButton.setImageResource(R.drawable.play_icon_vector);

        // The hide timer is not removed here; it does nothing because the player no longer plays.
        handler.removeCallbacks(updateProgressTask);

        if (!isControlsVisible()) showControls();
    }

    public final Runnable updateProgressTask = () ->
    {
        final int positionMilis = player.getCurrentPosition();
        final int durationMilis = player.getDuration();

        // The seek bar works in milliseconds. Example: duration 65400 and position 12300 show 53
        // seconds remaining and 12 elapsed, since the division truncates toward zero.
        mSeekBar.setMax(durationMilis);
        mSeekBar.setProgress(positionMilis);


        mRemainingTimeTxtView.setText(String.valueOf((int)((double)(durationMilis - positionMilis) / 1000f)));
        mElapsedTimeTxtView.setText(String.valueOf((int)((double)(positionMilis) / 1000f)));

        // Stop updating once the video no longer plays and bring the controls back
        if (!player.isPlaying())
        {
            // When the video ends or stops, this ends the loop and brings the controls back.
            pausePlayback();
            return;
        }

        this.handler.postDelayed(this.updateProgressTask, 32);
    };

    public final boolean isControlsVisible()
    {
        // Only the exact value 1.0 counts, so bars that are still fading in are treated as hidden.
        return mBottomBarContainer.getAlpha() == 1.0f;
    }

    public final void showControls()
    {
        mBottomBarContainer.animate().alpha(1.0f).start();
        mTopBarContainer.animate().alpha(1.0f).start();
    }

    // Enlarged bars are twice as high, narrower and more rounded
    public final void updateControlBars(boolean enlarged)
    {
        // The bar height doubles when enlarged, for example 48 px becomes 96 px.
        int barHeight = getResources().getDimensionPixelSize(R.dimen.qtip_player_control_bar_height) * (enlarged ? 2 : 1);

        ViewGroup.LayoutParams topParams = mTopBarContainer.getLayoutParams();
        // Layout params are only reapplied when the value changes, so a call with no change does
        // not cause a new layout pass.
        if (topParams.height != barHeight)
        {
            topParams.height = barHeight;
            mTopBarContainer.setLayoutParams(topParams);
        }
        ViewGroup.LayoutParams bottomParams = mBottomBarContainer.getLayoutParams();
        if (bottomParams.height != barHeight)
        {
            bottomParams.height = barHeight;
            mBottomBarContainer.setLayoutParams(bottomParams);
        }

        // An enlarged bar keeps an eighth of its current width as margin on each side, e.g. 100 px
        // for an 800 px bar; before the first layout the width is 0.
        int sideMargin = enlarged ? mBottomBarContainer.getWidth() / 8 : mBarsMargin;
        // The cast needs the bottom bar's parent to give margin layout params; this is the same
        // object as bottomParams.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mBottomBarContainer.getLayoutParams();
        if (marginParams.rightMargin != sideMargin || marginParams.leftMargin != sideMargin)
        {
            marginParams.rightMargin = sideMargin;
            marginParams.leftMargin = sideMargin;
            mBottomBarContainer.setLayoutParams(marginParams);
        }

        // Enlarged bars get three times the corner radius; mutate keeps the change from reaching
        // other views that share the drawable.
        float cornerRadius = getResources().getDimensionPixelSize(R.dimen.slide_toolbar_corner_radius) * (enlarged ? 3 : 1);
        ((GradientDrawable) mTopBarContainer.getBackground().mutate()).setCornerRadius(cornerRadius);
        ((GradientDrawable) mBottomBarContainer.getBackground().mutate()).setCornerRadius(cornerRadius);
    }

    /**
     * Created with the no-argument constructor, so it runs its tasks on the looper of the thread
     * that creates the fragment.
     */
    public final Handler handler = new Handler();

    @OnClick
    public void onOutsideClick()
    {
        // Any tap restarts the 2500 ms hide timer while playing, so controls stay visible as long
        // as the user keeps tapping.
        handler.removeCallbacks(hideControlsTask);

        if (player.isPlaying())
            handler.postDelayed(hideControlsTask, 2500);

        if (!isControlsVisible()) showControls();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom)
    {
        // The view's new width and height come from its layout bounds.
        updateVideoTransform(right - left, bottom - top);
    }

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
        // Only user drags seek; setProgress calls from the progress loop arrive with fromUser
        // false, so they cause no seek.
        if (fromUser) player.seekTo(progress);
    }

    @OnClick(R.id.fullscreen_button)
    public void onFullscreenButtonClick()
    {
        // When the controls are faded, the first tap only shows them, so a hidden button is never
        // triggered.
        if (!isControlsVisible())
        {
            // Controls are faded out: bring them back first
            onOutsideClick();
            return;
        }

        if (host != null)
        {
            // If this video is already open full screen, the tap closes it; otherwise it tries to
            // open it.
            if (currentPlayback.d().isOpen()
                    && currentPlayback.d().getVideoId() == videoId)
            {
                // This video is already full screen: close it
                QuickTipDialog dialog = (QuickTipDialog) host;
                // Taps during a close already under way are ignored, so only one close request is
                // sent.
                if (!dialog.fullscreenState.d().isClosing())
                {
                    int closedVideoId = videoId;
                    dialog.closeFullscreen(new FullscreenCloseCallback(dialog));
                    dialog.fullscreenState.k(new FullscreenRequest(closedVideoId, true));
                }
            }
            else
            {
                QuickTipDialog dialog = (QuickTipDialog) host;
                // If any video is already full screen, the tap does nothing; otherwise the
                // fragment view's parent is handed to the dialog.
                if (!dialog.fullscreenState.d().isOpen())
                {
                    dialog.openFullscreen(
                            (ViewGroup) getView().getParent(), new FullscreenOpenCallback(dialog, videoId));
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        // The player gets a new Surface each time the texture becomes available, and prepare only
        // runs after that; errors are printed and swallowed.
        player.setSurface(new Surface(surface));
        try
        {
            player.setListener(new QuickTipPlayerListener(this));
            player.prepare();
        } catch (IllegalStateException ise)
        {
            ise.printStackTrace();
        } catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // Returning false leaves releasing the SurfaceTexture to the app instead of the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
    }

    @OnClick
    public void onChangeDisplayModeClick()
    {
        // Besides this the button only counts as a tap on the player, which shows the controls and
        // restarts the hide timer.
        onOutsideClick();
    }
}

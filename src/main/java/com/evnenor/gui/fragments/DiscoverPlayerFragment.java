/*
 * Plays a snapshot's video on a TextureView, with a child toolbar fragment showing elapsed and
 * total time, seek progress, scene dots and a slide counter. The shared view model supplies the
 * snapshot, which becomes a PlayableObject; the player is created only once both that object and a
 * SurfaceTexture exist, so whichever arrives second calls preparePlayer. The DiscoverPlayer then
 * reports back through the status callbacks (video ready, progress, slide change, subtitles,
 * finished), and these drive the toolbar. One Handler schedules hiding the controls three seconds
 * after playback starts or after a tap. The player is paused in onStop and released only in
 * onDestroy, so it outlives a recreated view.
 */
package com.evnenor.gui.fragments;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evnenor.evnenor.R;
import com.evnenor.foldabletoolbars.DiscoverPlayerToolbar;
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.DiscoverPlayer;
import com.evnenor.portal.webservice.SlideObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.enums.PresentationStatus;
import com.evnenor.projectDetails.SnapshotPlayerViewModel;
import com.evnenor.workspaces.toolbarsInterfeces.IDiscoverPlayerToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment itself is the tap listener, the surface listener and the player status listener, so
 * all of these callbacks share its fields.
 */
public class DiscoverPlayerFragment extends Fragment implements View.OnClickListener, TextureView.SurfaceTextureListener, DiscoverPlayer.OnPlayerStatusListener
{
    public View rootView;
    public ImageView thumbnailView;
    public DiscoverPlayer player;
    public DiscoverPlayer.PlayableObject playableObject;
    /**
     * Created with the fragment but attached as a child fragment only in onCreateView, so its
     * getView() can be null; showToolbar and hideToolbar check for that.
     */
    public final DiscoverPlayerToolbar toolbar = new DiscoverPlayerToolbar();
    public SurfaceTexture surfaceTexture;
    public SnapshotPlayerViewModel viewModel;
    /**
     * All hide-control scheduling goes through this handler, and removeCallbacksAndMessages(null)
     * clears everything pending on it.
     */
    public final Handler handler = new Handler();
    /**
     * A single instance, so a later post refers to the same Runnable that a removal would target.
     */
    public final Runnable hideControlsRunnable = this::hideToolbar;
    /**
     * Width of the texture view at the last fit; onConfigurationChanged compares it with the new
     * width to decide whether to refit.
     */
    public int viewWidth;
    /**
     * Set in onVideoReady; togglePlayPause does nothing until it is true.
     */
    public boolean videoReady = false;

    /**
     * Counts as visible only at exactly full alpha, so a tap during a fade-in shows the toolbar
     * again instead of toggling playback.
     */
    public final boolean isToolbarVisible()
    {
        View view = toolbar.getView();
        return view != null && view.getAlpha() == 1.0f;
    }


    /**
     * A null snapshot is ignored; each non-null one replaces playableObject, and the player is
     * prepared here only if the surface already exists, otherwise onSurfaceTextureAvailable does
     * it.
     */
    private void applySnapshot(SnapshotObject snapshot)
    {
        if(snapshot != null)
        {
            playableObject = createPlayableObject(snapshot);

            if(surfaceTexture != null)
            {
                preparePlayer(surfaceTexture);
            }
        }
    }

    /**
     * Makes the progress view visible whenever getPlayerReady emits; onVideoReady is what hides it
     * again.
     */
    private void showSpinner(Boolean isSpinnerVisible)
    {
        if(rootView != null)
        {
            View progressView = rootView.findViewById(R.id.Mf);
            if(progressView != null)
            {
                progressView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * COMPRESSING shows the j8 text with the percentage, COMPRESSED clears and hides the status
     * line, and any other status shows the k8 text without a percentage.
     */
    public final void showCompressionStatus(SnapshotPlayerViewModel.CompressionStatus compressionStatus)
    {
        if(compressionStatus == null)
        {
            return;
        }

        if(compressionStatus.getStatus() == PresentationStatus.COMPRESSING)
        {
            setStatusText(getString(R.string.j8), compressionStatus.getProgress());
        }
        else if(compressionStatus.getStatus() == PresentationStatus.COMPRESSED)
        {
            setStatusText(null, -1);
        }
        else
        {
            setStatusText(getString(R.string.k8), -1);
        }
    }


    /**
     * Has the View.OnLayoutChangeListener signature and is registered by method reference in
     * onCreateView; it refits only with a player, because fitVideoToView reads the aspect ratio
     * from it.
     */
    public final void onViewLayoutChanged(View v,
                                     int left, int top, int right, int bottom,
                                     int old_left, int old_top, int old_right, int old_bottom)
    {
        DiscoverPlayer player = getPlayer();
        if(player != null)
        {
            fitVideoToView();
        }

    }



    public DiscoverPlayerFragment(){
        super();
        // Required empty public constructor
    }

    /**
     * Passes the listener on to the toolbar fragment, which reports its control actions through
     * it.
     */
    public void setToolbar(IDiscoverPlayerToolbar player)
    {
        toolbar.setToolbarListener(player);
    }

    /**
     * Only taps on the texture view count, and only while a player exists: with the toolbar
     * hidden, the tap shows it and schedules a hide in 3000 ms; with it fully visible, the tap
     * toggles playback.
     */
    @Override
    public void onClick(View view)
    {
        DiscoverPlayer player = this.player;
        if(player != null)
        {
            if(view.getId() == R.id.Bv)
            {
                if(isToolbarVisible())
                {
                    togglePlayPause();
                }
                else
                {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(hideControlsRunnable, 3000);
                    showToolbar();
                }
            }
        }
    }

    /**
     * The new size is known only after layout, so a one-shot layout listener waits for a pass
     * where the texture width differs from viewWidth, removes itself and refits. Without a ready
     * player it removes itself at once; until the width differs it stays attached and checks each
     * pass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getPlayer() != null && getPlayer().getIsVideoReady()) {
                    if(getViewWidth() != rootView.findViewById(R.id.Bv).getWidth()){
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        refitVideoToView();
                    }

                }
                else
                {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.e0, container, false);
        rootView = view;
        // The view model is scoped to the host context cast to ViewModelStoreOwner, so it is
        // shared with whatever else uses that owner; the cast throws if the context is not one.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext(), ViewModelFactory.getInstance())
                .get(SnapshotPlayerViewModel.class);

        // Observers are bound to the view lifecycle, and LiveData redelivers its latest value to a
        // newly created view, so applySnapshot can run again after view recreation.
        viewModel.getSnapshotLive()
                .observe(getViewLifecycleOwner(), this::applySnapshot);
        viewModel.getCompressionStatusLive()
                .observe(getViewLifecycleOwner(), this::showCompressionStatus);
        viewModel.getPlayerReady()
                .observe(getViewLifecycleOwner(), this::showSpinner);

        // The texture view is both the video target and the tap area that shows the controls.
        TextureView textureView = (TextureView) rootView.findViewById(R.id.Bv);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(this);
        textureView.setOpaque(false);

        thumbnailView = (ImageView) rootView.findViewById(R.id.ct);


        // The toolbar goes into container P6 through the child fragment manager; commit is
        // asynchronous, so the toolbar view can still be null briefly afterwards.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.P6, toolbar);
        fragmentTransaction.commit();



        // Refit the video whenever the layout changes.
        rootView.addOnLayoutChangeListener(DiscoverPlayerFragment.this::onViewLayoutChanged);
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Releasing here rather than in onDestroyView keeps the player across view recreation;
        // preparePlayer then attaches it to the new surface.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Callbacks that check rootView for null, such as onSubtitleText, return early once the
        // view is gone.
        rootView = null;
        super.onDestroyView();
    }




    /**
     * Resets the play toggle to its unselected state with the t2 tooltip and description, cancels
     * any pending hide and shows the controls so they stay up after playback ends.
     */
    @Override
    public void onPlayingFinished()
    {
        View toggle = rootView.findViewById(R.id.Ij);
        toggle.setSelected(false);
        TooltipCompat.setTooltip(toggle, getString(R.string.t2));
        toggle.setContentDescription(getString(R.string.t2));
        handler.removeCallbacksAndMessages(null);
        showToolbar();
    }

    @Override
    public void onPlayingProgress()
    {
        updateProgress();
    }

    @Override
    public void onSlideChanged()
    {
        updateSlideCounter();
    }

    @Override
    public void onStop()
    {
        DiscoverPlayer player = this.player;
        if(player != null)
        {
            player.pause();
        }
        super.onStop();
    }

    @Override
    public void onSubtitleText(String title)
    {
        // Guarded because the player can still deliver subtitles after the view is destroyed.
        View root = this.rootView;
        if(root == null)
        {
            return;
        }

        TextView textView = root.findViewById(R.id.xv);
        // Null or empty text hides the subtitle line so it takes no space.
        if(TextUtils.isEmpty(title))
        {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        // Other half of the handshake with applySnapshot: stores the surface and prepares the
        // player if a playable object already exists.
        this.surfaceTexture = surfaceTexture;

        if(playableObject != null)
        {
            preparePlayer(surfaceTexture);
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning true lets the TextureView release the SurfaceTexture. A new view supplies a
        // fresh one through onSurfaceTextureAvailable.
        this.surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}

    @Override
    public void onVideoReady() {
        // Duration is in milliseconds: 125000 becomes 125 s and is shown as "02:05"; the same
        // value sets the seek bar maximum, and scene offsets become its dots.
        if(isAdded()) {
            int total = player.getVideoDuration();
            String timeText = formatTime(total / 1000);
            toolbar.setTimeText(timeText);

            View progressBarView = rootView.findViewById(R.id.Mf);
            progressBarView.setVisibility(View.GONE);

            toolbar.setMaxProgress(total);
            toolbar.setDotsPositions(playableObject.getScenesPosInTime());

            thumbnailView.setVisibility(View.GONE);

            toolbar.setPlayingState(true);
            // Set before autoPlay, because togglePlayPause ignores calls until videoReady is true.
            videoReady = true;
            fitVideoToView();

            autoPlay();
        }
    }

    @Override
    public void onBufferingProgress(int progress) {
        toolbar.setBufferPercent(progress);
    }

    @Override
    public void onThumbnailsReady() {
        // Ignored once the fragment is detached, because the toolbar may no longer be usable then.
        if(isAdded()){
            toolbar.setPlayingState(false);
        }
    }


    public boolean isPlaying(){
        if(player != null) {
            return player.isPlaying();
        }
        return false;
    }
    /**
     * The counter and seek bar are updated at once instead of waiting for the player's callbacks.
     */
    public void nextSlide(){
        if(player != null) {
            player.goToNextSlide();
            updateSlideCounter();
            toolbar.setProgress(player.getCurrentProgress());
        }
    }

    public void previousSlide(){
        if(player != null) {
            player.goToPreviousSlide();
            updateSlideCounter();
            toolbar.setProgress(player.getCurrentProgress());
        }
    }

    /**
     * Only user seeks move the player; other calls only refresh the label and bar, and with no
     * player the bar is reset to 0.
     */
    public void seekPlayback(int progress, boolean isFromUser){
        if(player != null) {

            if (isFromUser) {
                player.seekTo(progress);
            }

            updateProgress();

            if (isFromUser) {
                // After a user seek the hide timer restarts only while playing, so a paused video
                // keeps its controls.
                handler.removeCallbacksAndMessages(null);
                // hide controls only if video is playing
                if(player.isPlaying()){
                    handler.postDelayed(hideControlsRunnable, 3000);
                }
            }
        } else {
            toolbar.setProgress(0);
        }
    }

    /**
     * Letterboxes or pillarboxes the video with a transform matrix. Example: a 1080x1920 view
     * (ratio 0.5625) with 16:9 video (1.778) gives a height of 1080/1.778 ≈ 607.5, a y-scale of
     * about 0.316 and a shift of (1920−607.5)/2 ≈ 656 px down. Needs a non-null player and
     * rootView.
     */
    public final void fitVideoToView()
    {
        TextureView textureView = (TextureView) rootView.findViewById(R.id.Bv);
        // Recorded before the ratio check, so onConfigurationChanged sees the current width even
        // when no fit happens.
        viewWidth = textureView.getWidth();
        final float videoRatio = player.getVideoAspectRatio();
        // A ratio that is zero, negative or NaN returns early, leaving the transform and alpha as
        // they were.
        if(!(videoRatio > 0))
        {
            return;
        }

        int[] textureSize = new int[]{textureView.getWidth(), textureView.getHeight()};
        final float viewRatio = ((float) textureSize[0]) / (textureSize[1]);

        Matrix matrix = new Matrix();
        textureView.getTransform(matrix);

        if (videoRatio > viewRatio)
        {
            // fit video to view position
            float newViewHeight = textureSize[0] / videoRatio;

            // setScale replaces whatever getTransform loaded; the loaded matrix matters only for
            // the isIdentity check below.
            matrix.setScale(1.0f, newViewHeight / textureSize[1]);
            matrix.postTranslate(0.0f, (textureSize[1] - newViewHeight) / 2.0f);
            textureView.setTransform(matrix);
            textureView.invalidate();
            textureView.setAlpha(1);
        }
        else if (videoRatio < viewRatio)
        {
            // fit video to view position
            float newViewWidth = textureSize[1] * videoRatio;

            matrix.setScale(newViewWidth / textureSize[0], 1.0f);
            matrix.postTranslate((textureSize[0] - newViewWidth) / 2.0f, 0.0f);
            textureView.setTransform(matrix);
            textureView.invalidate();
            textureView.setAlpha(1);
        }
        else if (!matrix.isIdentity())
        {
            // set view to default position
            textureView.setTransform(new Matrix());
            textureView.setAlpha(1);
        }
        else
        {
            textureView.setAlpha(1);
        }

    }

    /**
     * Logs a play through the view model whichever way the toggle went.
     */
    public final void autoPlay()
    {
        togglePlayPause();
        viewModel.logPlay();
    }

    public final void setViewText(int id, String title)
    {
        TextView textView = (TextView) rootView.findViewById(id);
        textView.setText(title);

        // Whitespace-only text also hides the view; the trim check covers the empty case as well.
        if(title == null || title.isEmpty() || title.trim().length() == 0)
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void setStatusText(String title, int percent)
    {
        if(TextUtils.isEmpty(title)){
            setViewText(R.id.vr, null);
            return;
        }

        // A negative percent adds no suffix; otherwise, for example, 42 turns the title into
        // "title 42 %".
        if(percent >= 0){
            title += " "+percent+" %";
        }
        setViewText(R.id.vr, title);
    }

    private int getViewWidth()
    {
        return viewWidth;
    }

    private DiscoverPlayer getPlayer(){
         return player;
    }

    private void refitVideoToView(){
        fitVideoToView();
    }

    public final void releasePlayer()
    {
        // Stops any compression in the view model, then cleans up the player and clears the field
        // so the next preparePlayer builds a new one.
        if(viewModel != null){
            viewModel.stopCompression();
        }

        if(player != null)
        {
            player.cleanUp();
            player = null;
        }
    }

    /**
     * Offsets and thumbnail URLs come from the same slide list, so they stay parallel, one entry
     * per scene.
     */
    public final DiscoverPlayer.PlayableObject createPlayableObject(SnapshotObject snapshotObject)
    {
        DiscoverPlayer.PlayableObject object = new DiscoverPlayer.PlayableObject(snapshotObject.getVideoUrl());
        object.setScenesPosInTime(getSlideOffsets(snapshotObject));
        object.setScenesThumbnailUrls(getThumbnailUrls(snapshotObject));

        return object;
    }

    public void preparePlayer(SurfaceTexture surfaceTexture)
    {
        // Requires playableObject to be non-null; with an empty stream URL nothing is prepared and
        // no player is created.
        if(TextUtils.isEmpty(playableObject.getStreamUrl()))
        {
            return;
        }


        // The first call builds the player on this surface and registers for callbacks; later
        // calls prepare again with false and wrap the new SurfaceTexture in a fresh Surface.
        if(player == null)
        {
            player = new DiscoverPlayer(getActivity(), surfaceTexture, thumbnailView);
            player.setOnPlayerStatusListener(this);
            player.preparePlay(playableObject, true);
        }
        else
        {
            player.preparePlay(playableObject, false);
            player.setSurface(new Surface(surfaceTexture));
        }

        updateSlideCounter();
    }

    /**
     * Offsets are cast to int, dropping any fraction; no slides gives a single 0 offset, a null
     * snapshot an empty list, and add(i, …) at index i equals the size, so it appends.
     */
    public final List<Integer> getSlideOffsets(SnapshotObject snapshot)
    {
        List<Integer> slideOffsets = new ArrayList<>();
        if (snapshot != null)
        {
            List<SlideObject> slides = snapshot.getSlides();
            if (slides != null && !slides.isEmpty())
            {
                for (int i = 0; i < slides.size(); i++)
                {
                    slideOffsets.add(i, (int) slides.get(i).getOffset());
                }
            }
            else
            {
                slideOffsets.add(0);
            }
        }
        return slideOffsets;
    }

    public final void updateProgress()
    {
        // Progress is in milliseconds: 65400 becomes 65 s and is shown as "01:05".
        int currentProgress = player.getCurrentProgress();

        String timeText = formatTime(currentProgress / 1000);
        toolbar.setLabelText(timeText);

        toolbar.setProgress(currentProgress);
        updateSlideCounter();
    }

    public final String formatTime(int timeInSeconds)
    {
        // Minutes are not capped at an hour: 3725 s gives "62:05".
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds - (minutes * 60);

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Needs both player and playableObject once the activity is attached; the player's slide index
     * is zero-based, hence the +1, and Chinese locales put the total before the current slide.
     */
    public final void updateSlideCounter() {
        if (getActivity() != null) {
            String prefix = getActivity().getResources().getString(R.string.Xj) + " ";
            int numberOfSlides = playableObject.getScenesCount();
            int currentSlide = player.getCurrentSlide() + 1;

            String textNumbers;
            String currLang = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage();
            if (currLang.equals(Locale.CHINESE.getLanguage())) {
                textNumbers = prefix + numberOfSlides + " " + getResources().getString(R.string.Wj) + " " + currentSlide;
            } else {
                textNumbers = prefix + currentSlide + " " + getResources().getString(R.string.Wj) + " " + numberOfSlides;
            }
            toolbar.setToolbarTitle(textNumbers);
        }
    }

    /**
     * Without a player the toggle is just turned off, and before the video is ready a call changes
     * nothing.
     */
    public void togglePlayPause()
    {
        DiscoverPlayer player = this.player;
        if(player != null)
        {
            if(videoReady)
            {
                if(player.isPlaying())
                {
                    player.pause();
                    toolbar.setPlayToggled(false);
                    // Pausing cancels the pending hide so the controls stay visible while paused.
                    handler.removeCallbacksAndMessages(null);
                }
                else
                {
                    toolbar.setPlayToggled(true);
                    player.play();
                    handler.postDelayed(hideControlsRunnable, 3000);
                }
            }

        }
        else
        {
            toolbar.setPlayToggled(false);
        }
    }


    public final List<String> getThumbnailUrls(SnapshotObject snapshot)
    {
        List<String> thumbnailUrls = new ArrayList<>();
        if (snapshot != null)
        {
            List<SlideObject> slides = snapshot.getSlides();
            if (slides != null && !slides.isEmpty())
            {
                for (int i = 0; i < slides.size(); i++)
                {
                    thumbnailUrls.add(i, slides.get(i).getThumbnailUrl());
                }
            }
            else
            {
                // With no slides, the snapshot's own thumbnail stands for its single scene.
                thumbnailUrls.add(snapshot.getThumbnailUrl());
            }
        }
        return thumbnailUrls;
    }

    public final void hideToolbar()
    {
        View view = toolbar.getView();
        if(view == null)
        {
            return;
        }

        // Fades the toolbar out and sets it to GONE only when the animation ends, so it stops
        // taking input once hidden.
        view.animate()
                .alpha(0.0f)
                .setListener(new OnAnimatorFinishedListener() {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    public final void showToolbar()
    {
        if(isToolbarVisible() )
        {
            return;
        }

        View view = toolbar.getView();
        if(view == null)
        {
            return;
        }

        // Clearing the listener drops the GONE step of an unfinished hide, and starting a new
        // animation cancels the running fade.
        view.animate()
                .alpha(1.0f)
                .setListener(null)
                .start();

        // Made visible right away so the fade-in is seen from its start.
        view.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows a My Drive snapshot next to an embedded DiscoverPlayerFragment. The fragment creates that
 * player in onCreateView, acts as its toolbar and passes each toolbar callback on to it. The
 * snapshot arrives through SnapshotPlayerViewModel live data; each non-null value is stored in the
 * snapshot field and drives the title, view count, author, details panel and play-button state.
 * The author avatar takes two asynchronous steps: a UsersClient lookup for its URL, then a Coil
 * load that reports back through the ImageArrivalListener callbacks. Button clicks download,
 * share, select or close the snapshot, with outcomes reported through IPlayerListener.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.GoogleClassroomSharedFrom;
import com.evnenor.cloudservices.googleclassroom.GoogleCrassroomUtilityKt;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.MyDriveProjectDialogBinding;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.MainHomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.download.VideoGalleryDownloader;
import com.evnenor.gui.fragments.DiscoverPlayerFragment;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.SnapshotOwnerObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.projectDetails.ProjectDetailsMyDriveViewModel;
import com.evnenor.projectDetails.SnapshotPlayerViewModel;
import com.evnenor.sources.rest.RestCallback;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.utility.DirectorySizeUtilityKt;
import com.evnenor.utility.FileShareWizard;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.imagecaching.CoilCachingUtility;
import com.evnenor.utility.imagecaching.CoilRequestConfiguration;
import com.evnenor.utility.imagecaching.ImageBitmapResult;
import com.evnenor.utility.imagecaching.ImageCachingUtility;
import com.evnenor.workspaces.toolbarsInterfeces.IDiscoverPlayerToolbar;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import retrofit2.Call;
import retrofit2.Response;

public class MyDrivePlayerFragment extends Fragment implements ImageCachingUtility.ImageArrivalListener, IDiscoverPlayerToolbar
{
    /**
     * Callbacks for the host; every call site checks listener for null, so leaving it unset is
     * allowed.
     */
    public interface IPlayerListener
    {
        void onSnapshotSelected(SnapshotObject snapshot);
        void onClose();
        void onPlayerReady(View view);
    }

    /**
     * Created in onCreateView; the toolbar callbacks below use it without a null check, so they
     * must not run before the view exists.
     */
    public DiscoverPlayerFragment discoverFragment;
    public MyDriveProjectDialogBinding binding;
    /**
     * Read only in onCreateView, so setCompactMode has to be called before the view is created to
     * hide the author image.
     */
    public boolean compact;

    public SnapshotObject snapshot;

    /**
     * Created by the first playVideo, reused by later ones and cancelled in onDestroyView.
     */
    public VideoGalleryDownloader downloader;

    public IPlayerListener listener;

    public final boolean autoPlay = false;

    public MyDrivePlayerFragment()
    {
        super();
        compact = false;
        downloader = null;
    }

    /**
     * Each toolbar callback here goes straight to discoverFragment's slide or playback methods.
     */
    @Override
    public void onPlayerStop()
    {
        discoverFragment.previousSlide();
    }

    @Override
    public void onPlayerPlay()
    {
        discoverFragment.togglePlayPause();
    }

    @Override
    public void onPlayerPause()
    {
        discoverFragment.nextSlide();
    }

    /**
     * Hands the child player's root view to the host once the player is shown.
     */
    @Override
    public void onPlayerShown()
    {
        if (listener != null)
        {
            listener.onPlayerReady(discoverFragment.getView());
        }
    }

    @Override
    public void onPlayerHidden()
    {

    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        discoverFragment.seekPlayback(progress, fromUser);
    }

    @Override
    public boolean isPlaying()
    {
        return discoverFragment.isPlaying();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = MyDriveProjectDialogBinding.inflate(inflater, container, false);

        // A new child player is made for each view creation; replace swaps out any fragment
        // already in the container rather than stacking a second one.
        discoverFragment = new DiscoverPlayerFragment();
        discoverFragment.setToolbar(this);
        getChildFragmentManager().beginTransaction().replace(R.id.Eg, discoverFragment)
                .commit();

        TooltipCompat.setTooltip(binding.authorImage, getString(R.string.l8));
        // Play starts disabled and only turns on when a snapshot with a non-empty video URL is
        // bound or a download finishes.
        disablePlayButton();

        if(compact)
        {
            binding.authorImage.setVisibility(View.GONE);
        }

        // The context is cast to ViewModelStoreOwner, so the hosting activity must implement it or
        // this throws; selectSnapshot gets the same activity-scoped instance. The observer follows
        // the view lifecycle, so bindSnapshot stops firing after onDestroyView.
        SnapshotPlayerViewModel snapshotPlayerViewModel = new ViewModelProvider((ViewModelStoreOwner) requireContext(), ViewModelFactory.getInstance()).get(SnapshotPlayerViewModel.class);
        snapshotPlayerViewModel.getSnapshotLive().observe(getViewLifecycleOwner(), this::bindSnapshot);

        ProjectDetailsMyDriveViewModel myDriveViewModel = new ViewModelProvider(requireParentFragment(), ViewModelFactory.getInstance()).get(ProjectDetailsMyDriveViewModel.class);
        // Read once here with null counted as false; later changes to the read-only flag do not
        // update the select button's visibility.
        boolean readOnly = myDriveViewModel.getReadOnly().getValue() != null ? myDriveViewModel.getReadOnly().getValue() : false;

        binding.localImage.setVisibility(readOnly ? View.GONE : View.VISIBLE);

        binding.getRoot().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        // The details panel starts collapsed; toggleDetails flips it.
        binding.localLayout.getRoot().collapse();

        // Only visibility is decided here; whether the icon gets a click listener depends on the
        // separate Play Store tablet check in bindClickListeners.
        if (!DeviceUtility.isClassroomSupported())
        {
            binding.secondIcon.setVisibility(View.GONE);
        }

        TooltipCompat.setTooltip(binding.closeImage, getString(R.string.X3));
        TooltipCompat.setTooltip(binding.firstIcon, getString(R.string.I2));
        TooltipCompat.setTooltip(binding.localImage, getString(R.string.E3));
        TooltipCompat.setTooltip(binding.secondIcon, getString(R.string.T1));
        return binding.getRoot();
    }

    public final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
    }

    /**
     * Returns null when the fragment has no activity, which onDestroyView checks for.
     */
    private HomeScreenViewModel getHomeViewModel()
    {
        FragmentActivity activity = getActivity();

        if(activity == null)
        {
            return null;
        }

        return new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    @Override
    public void onDestroyView()
    {
        if(downloader != null)
        {
            downloader.cancelDownload();
        }

        MainHomeScreenViewModel viewModel = getHomeViewModel();
        if(viewModel != null)
        {
            viewModel.clearDownloaderRequest();
        }

        // Cleared so late avatar and download callbacks see null and return early.
        binding = null;
        super.onDestroyView();

        // Looks up the player container id in the parent manager and removes what it finds;
        // commitAllowingStateLoss does not throw if that manager has already saved its state.
        DiscoverPlayerFragment fragment = (DiscoverPlayerFragment) getParentFragmentManager().findFragmentById(R.id.Eg);
        if (fragment != null)
        {
            getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    /**
     * The classroom listener is attached only on Play Store tablets, and shareToClassroom repeats
     * that check.
     */
    private void bindClickListeners()
    {
        binding.closeImage.setOnClickListener((view) -> onPlayClick(view));
        binding.firstIcon.setOnClickListener((view) -> onShareClick(view));
        binding.localImage.setOnClickListener((view) -> onSelectClick(view));
        binding.authorImage.setOnClickListener((view) -> onCloseClick(view));
        binding.localLayout.getRoot().setOnClickListener((view) -> onInfoClick(view));
        if (DeviceContext.isPlayStoreTablet())
        {
            binding.secondIcon.setOnClickListener((view) -> onClassroomShareClick(view));
        }
    }

    private void onInfoClick(View view)
    {
        toggleDetails();
    }

    private void onCloseClick(View view)
    {
        notifyClose();
    }

    public final void onShareClick(View view)
    {
        shareSnapshot();
    }

    public final void onPlayClick(View view)
    {
        playVideo();
    }

    public final void onSelectClick(View view)
    {
        selectSnapshot();
    }

    private void onClassroomShareClick(View view)
    {
        shareToClassroom();
    }

    /**
     * Stops compression through the activity's view model and deletes the snapshot through the
     * parent's before notifying the listener. The listener still receives the same snapshot object
     * afterwards.
     */
    private void selectSnapshot()
    {
        SnapshotPlayerViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) requireContext(), ViewModelFactory.getInstance()).get(SnapshotPlayerViewModel.class);
        viewModel.stopCompression();

        ProjectDetailsMyDriveViewModel myDriveViewModel = new ViewModelProvider(requireParentFragment(), ViewModelFactory.getInstance()).get(ProjectDetailsMyDriveViewModel.class);
        myDriveViewModel.deleteSnapshot(snapshot);

        if (listener != null)
        {
            listener.onSnapshotSelected(snapshot);
        }
    }

    public final void bindHeader(SnapshotObject snapshotObject)
    {
        // The view count is both the plural quantity and the format argument, so 1 picks the
        // singular string and 5 the plural one, each with the number filled in.
        String plurals = getResources().getQuantityString(R.plurals.n, snapshotObject.getViewsCount(), snapshotObject.getViewsCount());
        binding.subtitleText.setText(plurals);
        binding.titleText.setText(snapshotObject.getSnapshotName());

        // The creator is preferred over the owner; with neither, no name is set and the avatar
        // keeps its current image.
        SnapshotOwnerObject snapshotOwnerObject = null;

        // Reads the field rather than the argument; bindSnapshot assigns the field first, so both
        // are the same object on that path.
        if (snapshot.getSnapshotCreator() != null)
        {
            snapshotOwnerObject = snapshot.getSnapshotCreator();
        } else if (snapshot.getSnapshotOwner() != null)
        {
            snapshotOwnerObject = snapshot.getSnapshotOwner();
        }

        if (snapshotOwnerObject != null)
        {
            UsersClient usersClient = new UsersClient();
            // The name is shown at once and the avatar follows when the lookup returns; a missing
            // body or avatar, or a failed call, falls back to the default image via
            // loadAvatar(null).
            usersClient.getUserShort(snapshotOwnerObject.getId(), new RestCallback<UserObject>()
            {
                @Override
                public void onSuccess(Call<UserObject> call, Response<UserObject> response)
                {
                    if (response.body() != null && response.body().getAvatar() != null)
                    {
                        loadAvatar(response.body().getAvatar());
                    } else
                    {
                        loadAvatar(null);
                    }
                }

                @Override
                public void onFail(Call<UserObject> call, Response<UserObject> response)
                {
                    loadAvatar(null);
                }
            });
            binding.authorLayout.authorText.setText(snapshotOwnerObject.getName());
        }
    }

    /**
     * A null URL shows the default avatar. Otherwise the result comes back asynchronously through
     * onImageArrived or onLoadFailed.
     */
    public final void loadAvatar(@Nullable String avatarUrl)
    {
        // The user lookup can answer after onDestroyView has cleared binding; the avatar is then
        // dropped.
        if (null == binding)
        {
            return;
        }

        if (null == avatarUrl)
        {
            binding.authorLayout.authorImage.setImageResource(R.drawable.W1);
            return;
        }
        CoilRequestConfiguration coilRequestConfiguration = new CoilRequestConfiguration(avatarUrl);
        CoilCachingUtility.getSharedInstance().loadAsync(this, coilRequestConfiguration, "Default");
    }
    private void bindSnapshot(SnapshotObject snapshot)
    {
        // Null values are ignored, leaving the last snapshot in place; without a view the field is
        // still updated but nothing is redrawn.
        if (snapshot != null)
        {
            this.snapshot = snapshot;
            if (binding != null)
            {
                bindHeader(snapshot);
                bindDetails(this.snapshot);
                updatePlayButton(this.snapshot);
            }
        }
    }

    public final void updatePlayButton(SnapshotObject snapshot)
    {
        // A null snapshot, a null URL and an empty URL all leave play disabled.
        boolean videoUrlAvailable = snapshot != null && !TextUtils.isEmpty(snapshot.getVideoUrl());
        binding.closeImage.setEnabled(videoUrlAvailable);
    }

    @Override
    public void onImageArrived(ImageCachingUtility.ICacheResult iCacheResult)
    {
        if (null == binding)
        {
            return;
        }
        // The cast expects every result for this listener to be a bitmap result; the bitmap is
        // rounded before display.
        ImageBitmapResult imageBitmapResult = (ImageBitmapResult) iCacheResult;
        binding.authorLayout.authorImage.setImageBitmap(BitmapUtility.getRoundedBitmap(imageBitmapResult.getBitmap()));
    }

    /**
     * The default avatar stands in while the avatar loads.
     */
    @Override
    public void onLoadStarted()
    {
        if (null == binding)
        {
            return;
        }
        binding.authorLayout.authorImage.setImageResource(R.drawable.W1);
    }

    @Override
    public void onLoadFailed(boolean isDefaultThumbnail)
    {
        if (null == binding)
        {
            return;
        }
        binding.authorLayout.authorImage.setImageResource(R.drawable.W1);
    }

    public final void bindDetails(@NonNull SnapshotObject recordingObject)
    {
        // Any exception, such as a null or unparseable publish date, is swallowed; rows set before
        // the failure keep their new text and later rows keep their old text.
        try
        {
            // Both date rows come from the publish date, parsed as an ISO offset timestamp and
            // shown as a medium localized date.
            binding.localLayout.createdDateText.setText(ZonedDateTime.parse(recordingObject.getPublishDate(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)));
            binding.localLayout.modifiedDateText.setText(ZonedDateTime.parse(recordingObject.getPublishDate(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)));
            Integer mp4Size = recordingObject.getMp4Size();
            // A missing MP4 size is formatted as 0.
            binding.localLayout.sizeText.setText(DirectorySizeUtilityKt.formatSize(mp4Size != null ? mp4Size : 0L));
            binding.localLayout.slidesCountText.setText(String.valueOf(recordingObject.getSlidesCount()));
            binding.localLayout.durationText.setText(TimeUtility.formatDuration(TimeUtility.framesToMillis(TimeUtility.millisToSeconds(recordingObject.getDuration()))));
        } catch (Exception error)
        {

        }
    }

    public final void playVideo()
    {
        // Does nothing without a bound snapshot or with an empty video URL.
        if (snapshot != null)
        {
            String videoUrl = snapshot.getVideoUrl();

            if (!TextUtils.isEmpty(videoUrl))
            {
                disablePlayButton();
                // The snapshot name becomes the file name, so "Lesson" is saved as "Lesson.mp4"
                // and a null name as "video.mp4".
                String fileName = (snapshot.getSnapshotName() != null ? snapshot.getSnapshotName() : "video") + ".mp4";

                if (downloader == null)
                {
                    downloader = new VideoGalleryDownloader(requireActivity());
                }
                // Play stays disabled until the downloader calls back; enablePlayButton checks
                // binding because that call may come after the view is gone.
                downloader.start(videoUrl, fileName, () -> {
                    enablePlayButton();
                });
            }
        }
    }

    public final void enablePlayButton()
    {
        if (binding != null)
        {
            binding.closeImage.setEnabled(true);
        }
    }

    public final void disablePlayButton()
    {
        // Unlike enablePlayButton this has no binding check, so it may only be called while the
        // view exists.
        binding.closeImage.setEnabled(false);
    }

    public final void shareSnapshot()
    {
        // Uses snapshot without a check, so a snapshot must be bound before share is clicked.
        FileShareWizard.shareText(snapshot.getSnapshotUrl(), snapshot.getSnapshotName(), snapshot.getThumbnailUrl(), requireActivity());
    }

    public final void toggleDetails()
    {
        if (!binding.localLayout.getRoot().isExpanded())
        {
            binding.localLayout.getRoot().expand();
        } else
        {
            binding.localLayout.getRoot().collapse();
        }
    }

    public void setPlayerListener(IPlayerListener listener)
    {
        this.listener = listener;
    }

    public final void notifyClose()
    {
        if (listener != null)
        {
            listener.onClose();
        }
    }

    public final void shareToClassroom()
    {
        if(DeviceContext.isPlayStoreTablet())
        {
            // The share is counted in analytics before the null checks, so it is recorded even
            // when nothing is shared.
            AnalyticsUtility.getInstance().notifyClassroomShared(GoogleClassroomSharedFrom.WebVideoLink);

            if (snapshot != null && getActivity() != null)
            {
                String videoUrl = snapshot.getSnapshotUrl();

                if (videoUrl != null)
                {
                    // Shares the snapshot page URL, not the video URL, with the snapshot name as
                    // title.
                    GoogleCrassroomUtilityKt.shareToClassroom(getActivity(), videoUrl, snapshot.getSnapshotName());
                }
            }
        }
    }

    /**
     * Only takes effect if called before onCreateView.
     */
    public void setCompactMode()
    {
        compact = true;
    }
}

/*
 * Builds the YouTube share panel inside a share dialog, with a title, description, privacy bar and
 * category list, and uploads an exported video. A video export request checks the input, fills
 * uploadMetaData and asks the activity-shared export view model to render. The result comes back
 * through LiveData to onExportResult, which signs in, checks for a linked channel, opens a
 * progress dialog and starts the upload. The uploadInProgress flag is shared by all these steps
 * and callbacks and blocks a second request while one is running. Client callbacks are posted to
 * the main looper before they touch views. The nested YouTubeLayout rearranges three views by
 * screen width.
 */
package com.evnenor.gui.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.cloudservices.youtube.YoutubeSignInHelperKt;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.YoutubeUploadDialogBox;
import com.evnenor.gui.views.PublicTypeBarView;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.model.enums.PublicTypes;
import com.evnenor.sources.AuthenticationResultObject;
import com.evnenor.sources.interfaces.IAuthenticationCallback;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.evnenor.sources.youtube.YoutubeClient;
import com.evnenor.sources.youtube.interfaces.OnChannelAvailabilityListener;
import com.evnenor.sources.youtube.interfaces.OnListCategoriesListener;
import com.evnenor.sources.youtube.model.YoutubeCategoryItemObject;
import com.evnenor.sources.youtube.model.YoutubeUploadUserMetaDataObject;
import com.evnenor.utility.MediaUtility;
import com.weltaren.animationscreen.project.export.types.ExportProjectResult;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel;
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel;
import com.evnenor.gui.dialogs.DialogFactory;

import java.io.File;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * The share panel for YouTube; inflateContent, findViewById, checkInternetConnection and the
 * dialogFragment field come from ShareBaseFragment.
 */
public class YoutubeFragment extends ShareBaseFragment
{
    public final PublicTypeBarView publicTypeBar;
    /**
     * Set by beginExportToYoutube from the export result path, then read by uploadVideo and its
     * success and failure handlers.
     */
    public File videoFile = null;
    /**
     * Created in showUploadDialog on the main thread; onProgress and both upload outcomes call it,
     * so it must exist before uploadVideo runs.
     */
    public YoutubeUploadDialogBox uploadDialog = null;
    /**
     * Rebuilt on each accepted export request, before rendering starts, and uploaded later as it
     * stands.
     */
    public YoutubeUploadUserMetaDataObject uploadMetaData = null;
    public final TextView categoryView;
    public final ListView categoryList;
    public final TextView titleView;
    public final TextView descriptionView;
    /**
     * Stays null until categories load, then defaults to the first one; onExportRequested copies
     * it into the metadata even when it is still null.
     */
    public YoutubeCategoryItemObject selectedCategory = null;
    public final UserErrorService errorService = new UserErrorService();
    /**
     * Re-entry guard: set in onExportRequested and cleared by the empty-title branch, the cancel
     * event, sign-in outcomes and channel errors.
     */
    public boolean uploadInProgress = false;

    /**
     * Assigned in setupViewModels at the end of the constructor; it is null until then.
     */
    public IExportProjectViewModel exportViewModel;

    public YoutubeFragment(DialogFragment dialogFragment, RelativeLayout shareBase)
    {
        super(dialogFragment, shareBase);

        // The content must be inflated before any findViewById call below can find its views.
        inflateContent(R.layout.y0);

        publicTypeBar = (PublicTypeBarView) findViewById(R.id.J8);
        publicTypeBar.setItems(PublicTypes.values());
        publicTypeBar.selectItem(PublicTypes.PUBLIC);

        categoryView = (TextView) findViewById(R.id.G8);
        categoryList = (ListView) findViewById(R.id.F8);

        // Placeholder text until populateCategories replaces it with the first category's title.
        categoryView.setText(R.string.kk);
        categoryView.setOnClickListener(this::toggleCategoryList);

        titleView = (TextView) findViewById(R.id.I8);
        descriptionView = (TextView) findViewById(R.id.H8);

        setupLinkHandling();
        // Signing in here fetches the categories in the background so the list is ready before the
        // user opens it.
        signInToYoutube();
        setupViewModels(dialogFragment);
    }

    /**
     * The adapter is set only by populateCategories, and only with a non-empty list. A missing or
     * empty adapter therefore means loading failed, and a tap retries sign-in instead of showing
     * an empty list.
     */
    public final void toggleCategoryList(View v)
    {
        ArrayAdapter<YoutubeCategoryItemObject> adapter = (ArrayAdapter<YoutubeCategoryItemObject>)(categoryList.getAdapter());

        // categories could not be loaded -> try to sign in again
        if (adapter == null || adapter.getCount() == 0)
        {
            signInToYoutube();
        }
        else
        {
            if (categoryList.getVisibility() == View.VISIBLE)
            {
                // GONE rather than INVISIBLE, so the closed list takes no space in the layout.
                categoryList.setVisibility(View.GONE);
            }
            else
            {
                categoryList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles only video exports while online; every other type, or no connection, returns without
     * touching the flag.
     */
    @Override
    public void onExportRequested(Uri uri, ExportType type)
    {
        if (uploadInProgress)
        {
            return;
        }

        if (type == ExportType.Video && checkInternetConnection())
        {
            uploadInProgress = true;

            uploadMetaData = new YoutubeUploadUserMetaDataObject(titleView.getText().toString(), descriptionView.getText().toString());

            // Goes through name() and valueOf, so the bar's selected item must have the name of a
            // PublicTypes constant, or valueOf throws IllegalArgumentException.
            switch (PublicTypes.valueOf(publicTypeBar.getSelected().name()))
            {
                case PRIVATE:
                    uploadMetaData.setPrivacyStatus("private");
                    break;

                case PUBLIC:
                    uploadMetaData.setPrivacyStatus("public");
                    break;

                case UNLISTED:
                    uploadMetaData.setPrivacyStatus("unlisted");
                    break;
            }

            uploadMetaData.setCategory(selectedCategory);

            // Only an empty string is rejected here: a title of spaces such as "  " passes isEmpty
            // and goes on to export.
            if (!uploadMetaData.getTitle().isEmpty())
            {
                // Shows a loading message; onExportResult clears it by posting null, whether or
                // not a result arrived.
                exportViewModel.getLoadingEvent().postValue(R.string.I3);
                // Nothing returns here; the outcome comes back through the observers registered in
                // setupViewModels, as onExportResult or onExportFinished.
                exportViewModel.export(type, null);
            }
            else
            {
                showError(KnownError.YouTubeTitleCantBeEmpty, "");
                uploadInProgress = false;
            }
            AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_MP4);
        }
    }

    /**
     * A null result skips the upload but still clears the loading message.
     */
    public final void onExportResult(ExportProjectResult result)
    {
        if (result != null)
        {
            beginExportToYoutube(result.getExportedFilePath());
        }

        exportViewModel.getLoadingEvent().postValue(null);
    }

    /**
     * The cancelled value is not read; any cancel event just clears the guard so a new export can
     * start.
     */
    public final void onExportFinished(Boolean cancelled)
    {
        resetUploadFlag();
    }

    public final void resetUploadFlag()
    {
        uploadInProgress = false;
    }

    /**
     * A null path does nothing. Otherwise it keeps the file, signs in through the same helper as
     * signInToYoutube and, on success, records the login preference and continues to
     * checkLinkedChannel.
     */
    public final void beginExportToYoutube(String exportedFilePath)
    {
        if (exportedFilePath != null)
        {
            videoFile = new File(exportedFilePath);

            YoutubeSignInHelperKt.checkPlayServicesAndSignIn(dialogFragment.getActivity(), new IAuthenticationCallback()
            {
                @Override
                public void onAuthenticationResult(AuthenticationResultObject result)
                {
                    ApplicationPreferences.getInstance().setAccountstYoutubeLogin(true);
                    checkLinkedChannel();
                    uploadInProgress = false;
                }

                @Override
                public void onAuthenticationError(String errorDescription)
                {
                    uploadInProgress = false;
                }
            });

            AnalyticsUtility.getInstance().notifyExportStarted("YouTube", AnalyticsExportTypes.EXPORT_MP4);
        }
    }

    /**
     * Three outcomes: no channel shows a known error, an error reports a plain description, and a
     * found channel opens the upload dialog and starts uploading.
     */
    public final void checkLinkedChannel()
    {
        YoutubeClient.getInstance().checkChannelAvailability(new OnChannelAvailabilityListener()
        {
            @Override
            public void onChannelNotFound()
            {
                showError(KnownError.YouTubeNoLinkedAccount, "");
                uploadInProgress = false;
            }

            @Override
            public void onChannelFound(String channelId)
            {
                // Hops to the main looper because the dialog and its views must be created on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(this::showUploadDialog);
            }

            private void showUploadDialog()
            {
                uploadDialog = YoutubeUploadDialogBox.show(dialogFragment.getActivity());
                // Fixes the scale that the values passed to onProgress are drawn against.
                uploadDialog.setMaxProgress(100);
                uploadDialog.setUploadListener(YoutubeClient.getInstance());

                // Runs after uploadDialog is assigned, because the upload's progress and outcome
                // callbacks call that field.
                uploadVideo();
            }

            @Override
            public void onChannelError()
            {
                String errorDescription = null;
                if (errorDescription == null)
                {
                    errorDescription = "Checking if linked channel available failed";
                }
                // Built without a KnownError, unlike showError, and reported through a new
                // UserErrorService rather than the errorService field.
                ErrorData error = new ErrorData(null, null, null, errorDescription);
                new UserErrorService().reportError(error);
                DialogFactory.showErrorDialog(dialogFragment.getActivity().getSupportFragmentManager(), error);
                uploadInProgress = false;
            }
        });
    }

    /**
     * Used at construction and as the retry from toggleCategoryList. Success goes on to fetch
     * categories; failure only clears the guard and shows nothing.
     */
    public final void signInToYoutube()
    {
        YoutubeSignInHelperKt.checkPlayServicesAndSignIn(dialogFragment.getActivity(), new IAuthenticationCallback()
        {
            @Override
            public void onAuthenticationResult(AuthenticationResultObject result)
            {
                ApplicationPreferences.getInstance().setAccountstYoutubeLogin(true);
                fetchYoutubeCategories();
            }

            @Override
            public void onAuthenticationError(String errorDescription)
            {
                uploadInProgress = false;
            }
        });
    }

    /**
     * Loaded categories are posted to the main thread before the adapter is built. A resolution
     * intent goes to the recovery receiver and loads nothing this time; tapping the category view
     * later retries.
     */
    private void fetchYoutubeCategories()
    {
        YoutubeClient.getInstance().listCategories(new OnListCategoriesListener()
        {
            @Override
            public void onCategoriesLoaded(List categories)
            {
                new Handler(Looper.getMainLooper()).post(()-> populateCategories(categories));
            }

            @Override
            public void onResolutionRequired(Intent intent)
            {
                YoutubeSignInHelperKt.registerRecoveryReceiver(intent);
            }

            private void populateCategories(List<YoutubeCategoryItemObject> categories)
            {
                // An empty list leaves the placeholder and no adapter, so the next tap on
                // categoryView triggers another sign-in.
                if(categories.isEmpty())
                {
                    return;
                }

                // removing the default value
                categoryView.setText("");
                // Rows use the category objects directly as list items, and each row's text colour
                // comes from a colour state list. The drop-down variant also sets a solid
                // background.
                ArrayAdapter<YoutubeCategoryItemObject> categoryListAdapter =
                        new ArrayAdapter<YoutubeCategoryItemObject>(dialogFragment.requireActivity(), R.layout.D3, categories)
                        {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent)
                            {
                                final TextView text = (TextView) super.getDropDownView(position, convertView, parent);

                                text.setBackgroundColor(text.getContext().getColor(R.color.L));
                                text.setTextColor(AppCompatResources.getColorStateList(text.getContext(), R.color.a));

                                return text;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent)
                            {
                                final TextView text = (TextView) super.getView(position, convertView, parent);

                                text.setTextColor(AppCompatResources.getColorStateList(text.getContext(), R.color.s));

                                return text;
                            }
                        };
                categoryList.setAdapter(categoryListAdapter);

                // The first category becomes the default, so an upload carries a category even if
                // the user never opens the list.
                selectedCategory = categories.get(0);
                categoryView.setText(selectedCategory.getTitle());
                // The click goes through this adapter's getItem, so the selection always comes
                // from the list just shown.
                categoryList.setOnItemClickListener((parent, view, position, id) -> onCategorySelected(categoryListAdapter, parent, view, position, id));
            }

            @Override
            public void onCancelled()
            {
                // A cancelled fetch shows an error but leaves the adapter unset, so a later tap
                // retries.
                showError(KnownError.YouTubeErrorFetchingCategories, "");
            }

            private void onCategorySelected(ArrayAdapter<YoutubeCategoryItemObject> adapter, AdapterView<?> parent, View view, int position, long id)
            {
                selectedCategory = adapter.getItem(position);
                parent.setSelection(position);
                categoryView.setText(selectedCategory.getTitle());
                // Choosing an item closes the list, which a second tap on categoryView would
                // otherwise have to do.
                categoryList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses videoFile and uploadMetaData from the earlier steps. Success and failure are posted to
     * the main looper before they touch dialogs; onProgress updates uploadDialog directly from the
     * thread that calls it.
     */
    public final void uploadVideo()
    {
        YoutubeClient.getInstance().uploadVideo(videoFile, uploadMetaData, new IUploadCallback()
        {
            @Override
            public void onUploadSuccess()
            {
                new Handler(Looper.getMainLooper()).post(this::handleUploadSuccess);
            }

            private void handleUploadSuccess()
            {
                // On success the file is added to the media scan only when the save-to-gallery
                // preference is on.
                if (ApplicationPreferences.getInstance().getSaveToGallery())
                {
                    MediaUtility.scanMediaFile(dialogFragment.getActivity(), videoFile.getAbsolutePath());
                }

                // Shows the success message, then closes the progress dialog and the whole share
                // dialog.
                DialogFactory.showPositiveDialog(dialogFragment.getActivity(), null, dialogFragment.getActivity().getResources().getString(R.string.Ki), null);
                uploadDialog.dismiss();
                dialogFragment.dismiss();
            }

            @Override
            public void onUploadFail(String error)
            {
                new Handler(Looper.getMainLooper()).post(()-> handleUploadFailure(error));
            }

            private void handleUploadFailure(String error)
            {
                // On failure the file is scanned whatever the preference says, and the client's
                // message is shown after a "YouTube: " prefix.
                MediaUtility.scanMediaFile(dialogFragment.getActivity(), videoFile.getAbsolutePath());
                showError(KnownError.SourceUploadFailed, "YouTube: " + error);
                uploadDialog.dismiss();
                dialogFragment.dismiss();
            }

            @Override
            public void onProgress(int value)
            {
                uploadDialog.updateProgress(value);
            }
        });
    }

    /**
     * BetterLinkMovementMethod makes the links inside these three text views respond to taps.
     */
    public final void setupLinkHandling()
    {
        TextView youtubeAgreementLink = (TextView) findViewById(R.id.vs);
        youtubeAgreementLink.setMovementMethod(BetterLinkMovementMethod.getInstance());

        TextView termsOfServiceLink = (TextView) findViewById(R.id.pa);
        termsOfServiceLink.setMovementMethod(BetterLinkMovementMethod.getInstance());

        TextView privacyPolicyLink = (TextView) findViewById(R.id.qa);
        privacyPolicyLink.setMovementMethod(BetterLinkMovementMethod.getInstance());
    }

    /**
     * The provider is scoped to the activity, so the same ExportProjectViewModel instance is
     * shared with other screens. removeObservers clears every earlier observer tied to this
     * dialog, so building the panel again for the same dialog does not add duplicate handlers.
     */
    public final void setupViewModels(DialogFragment psd)
    {
        ViewModelProvider modelProvider = new ViewModelProvider(psd.getActivity(), ViewModelFactory.getInstance());

        exportViewModel = modelProvider.get(ExportProjectViewModel.class);

        exportViewModel.getExportResultEvent().removeObservers(psd);
        exportViewModel.getExportResultEvent().observe(psd, this::onExportResult);

        exportViewModel.getCancelledEvent().removeObservers(psd);
        exportViewModel.getCancelledEvent().observe(psd, this::onExportFinished);
    }

    /**
     * Reports through the shared errorService, then shows the dialog through the activity's
     * fragment manager, so the dialog fragment must still be attached to an activity.
     */
    public final void showError(KnownError knownError, String errorDescription)
    {
        // The description is passed after an empty message, while onChannelError builds its error
        // with the four-argument form.
        ErrorData errorData = new ErrorData(knownError, null, null, "", errorDescription);
        errorService.reportError(errorData);
        DialogFactory.showErrorDialog(dialogFragment.getActivity().getSupportFragmentManager(), errorData);
    }

    /**
     * A ConstraintLayout that stacks three views in one column on narrow screens and puts them in
     * two columns on wide ones.
     */
    public static class YouTubeLayout extends ConstraintLayout
    {
        public Runnable narrowLayoutRunnable;
        public Runnable wideLayoutRunnable;

        public YouTubeLayout(Context context)
        {
            this(context, null);
        }

        public YouTubeLayout(Context context, AttributeSet attrs)
        {
            this(context, attrs, 0);
        }

        public YouTubeLayout(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);

            initLayoutTransitions();
        }

        private void initLayoutTransitions()
        {
            // Stored as fields so onLayout always posts the same runnable instances.
            narrowLayoutRunnable = this::applyNarrowConstraints;
            wideLayoutRunnable = this::applyWideConstraints;

            // Use default layout animator
            LayoutTransition animator = getLayoutTransition();
            // getLayoutTransition is null unless layout-change animation is enabled for this view;
            // when it is, enabling CHANGING animates the move between arrangements.
            if(animator != null)
            {
                animator.enableTransitionType(LayoutTransition.CHANGING);
            }
        }

        /**
         * Narrow form: Nf at the top left, Kf below it against the right edge, and oa below Kf
         * against the left edge.
         */
        public final void applyNarrowConstraints()
        {
            ConstraintSet cs = new ConstraintSet();
            // Cloning copies the current constraints, so only the anchors set below change and all
            // others stay as inflated.
            cs.clone(this);

            cs.connect(R.id.Nf, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            cs.connect(R.id.Nf, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

            cs.connect(R.id.Kf, ConstraintSet.TOP, R.id.Nf, ConstraintSet.BOTTOM);
            cs.connect(R.id.Kf, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            cs.connect(R.id.oa, ConstraintSet.TOP, R.id.Kf, ConstraintSet.BOTTOM);
            cs.connect(R.id.oa, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

            cs.applyTo(this);
        }

        /**
         * Wide form: Kf at the top of the left column; Nf to its right, aligned to Kf's top; oa
         * under Nf in that right column.
         */
        public final void applyWideConstraints()
        {
            ConstraintSet cs = new ConstraintSet();
            cs.clone(this);

            cs.connect(R.id.Kf, ConstraintSet.END, R.id.Nf, ConstraintSet.START);
            cs.connect(R.id.Kf, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            cs.connect(R.id.Kf, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

            cs.connect(R.id.Nf, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            cs.connect(R.id.Nf, ConstraintSet.START, R.id.Kf, ConstraintSet.END);
            cs.connect(R.id.Nf, ConstraintSet.TOP, R.id.Kf, ConstraintSet.TOP);

            cs.connect(R.id.oa, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            cs.connect(R.id.oa, ConstraintSet.START, R.id.Kf, ConstraintSet.END);
            cs.connect(R.id.oa, ConstraintSet.TOP, R.id.Nf, ConstraintSet.BOTTOM);

            cs.applyTo(this);
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b)
        {
            super.onLayout(changed, l, t, r, b);

            // Runs only when the bounds changed. For example, 411dp is below 530 and gives the
            // narrow form, while 530dp and 600dp give the wide form.
            if (changed)
            {
                int screenWidthDp = getContext().getResources().getConfiguration().screenWidthDp;
                if(screenWidthDp < 530)
                {
                    // Posted rather than applied inline, so applyTo's new constraints take effect
                    // after the running layout pass instead of during it.
                    post(narrowLayoutRunnable);
                }
                else
                {
                    post(wideLayoutRunnable);
                }
            }
        }
    }

}

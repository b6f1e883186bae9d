/*
 * Runs the export dialog: tabs choose an export type, a source list chooses a destination, and the
 * chosen export is handed to the current source listener. Tab changes go through setExportType,
 * which updates the UI and tells the source fragment. For local destinations, openSource builds a
 * file name and MIME type and starts the system document picker through startSafExport; the picked
 * URI comes back in onFileChosen. onFileChosen then calls onNegativeClicked, which passes
 * exportToFile through checkFreemiumLimit. exportType, sourceListener, selectedFileUri and
 * youtubeSelected are shared by these paths. onViewCreated must run first, because it assigns the
 * view model, the OtherFragment and the result listeners.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.activitycontracts.SAFExportContract;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.fragments.DropboxFragment;
import com.evnenor.gui.fragments.GoogleDriveFragment;
import com.evnenor.gui.fragments.LocalFileFragment;
import com.evnenor.gui.fragments.OtherFragment;
import com.evnenor.gui.fragments.SourceFragment;
import com.evnenor.gui.fragments.YoutubeFragment;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.google.android.material.tabs.TabLayout;
import com.weltaren.animationscreen.collaboration.views.CollaborationSyncWarningDialog;
import com.weltaren.animationscreen.exportoptions.data.ConvertToImageOptionsExtensionsKt;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel;
import com.weltaren.animationscreen.exportoptions.views.ExportOptionsDialog;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Collections;

import unnamed.IllegalStateStringThrower;

public class ExportProjectDialog extends BaseSourceDialog
                                 implements RoundedBaseDialog.RoundedBaseDialogListener
{
    /**
     * Defaults to Video and is changed only in setExportType. It controls file naming in
     * openSource, the options shown by openExportOptions, whether checkFreemiumLimit runs its
     * check, and whether the options container is visible.
     */
    public ExportType exportType = ExportType.Video;
    public OtherFragment otherFragment = null;
    /**
     * Set only by onFileChosen and passed on by exportToFile; null until the picker returns a
     * file.
     */
    public Uri selectedFileUri;
    /**
     * Set by showYoutubeSource; updateUi clears it and calls onLoadingStarted when the grid is
     * shown again.
     */
    public boolean youtubeSelected;

    /**
     * The project name from this store is the default file name; the slide count from slides
     * decides between zip and single-image output; collaboration state gates the sync warning.
     */
    public final IProjectMetadata projectMetadata;
    public final ICollaboration collaboration;
    public final ISlides slides;

    /**
     * Assigned in onViewCreated, so checkFreemiumLimit only works after the view exists.
     */
    public FreemiumLimitsViewModel freemiumLimitsViewModel;

    public final UserErrorService userErrorService = new UserErrorService();

    /**
     * The fragment last passed to onSourceFragmentReady; null until then, and
     * onExportOptionsConfirmed checks for that.
     */
    public SourceFragment sourceFragment2;

    /**
     * Creates the dialog, shows it with style R.style.b and no tag, then attaches the dismiss
     * listener and returns the dialog.
     */
    public static DialogFragment createAndShow(FragmentManager fragmentManager, DialogInterface.OnDismissListener invalidator)
    {
        ExportProjectDialog dialog = new ExportProjectDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        dialog.show(fragmentManager, null);
        dialog.setOnDismissListener(invalidator);
        return dialog;
    }

    /**
     * The wildcard MIME type and internal source type are only starting values; startSafExport
     * replaces both before each launch.
     */
    public final SAFExportContract safExportContract = new SAFExportContract( "*/*", SourceType.SourceTypeLocalInternal);

    /**
     * The launcher is registered as a field initializer, during construction, as the Activity
     * Result API requires registration before the fragment starts.
     */
    public final ActivityResultLauncher<String> safExportLauncher = registerForActivityResult(safExportContract, this::onFileChosen);

    private void onFileChosen(Uri uri)
    {
        if (uri != null)
        {
            // sourceListener must become a LocalFileFragment before onNegativeClicked runs,
            // because onNegativeClicked does nothing while sourceListener is null and exportToFile
            // sends the request to it.
            sourceListener = new LocalFileFragment(this, null, gridView, sourceFragmentExtraFlag, insertDialogMode, false);
            this.selectedFileUri = uri;
            onNegativeClicked();
        }
        else
        {
            // A null URI means the picker closed without a choice, so no export starts.
            onLoadingStarted();
        }
    }

    public ExportProjectDialog()
    {
        // Passes ExportProject as the base dialog's mode.
        super(true, InsertDialogMode.ExportProject);

        ExplainApplication instance = ExplainApplication.instance;
        // Dependencies come from the application-level Hilt entry point instead of field
        // injection.
        InjectionEntryPoint entryPoint = EntryPointAccessors.fromApplication(instance, InjectionEntryPoint.class);
        projectMetadata = entryPoint.getProjectMetadata();
        collaboration = entryPoint.getCollaboration();
        slides = entryPoint.getSlides();
    }

    @Override
    public void onElementClicked(final FileElement element, int pos, View v)
    {
        // Only folder clicks open a source, with the progress view shown meanwhile; clicks on
        // other elements are ignored.
        if (element.getDataType().resourceType == ResourceType.Folder)
        {
            progressView.setVisibility(View.VISIBLE);
            openSource(element, false, null, null);
        }
    }

    @Override
    public void onSourceFragmentReady(SourceFragment fragment)
    {
        sourceFragment2 = fragment;

        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.E8);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab)
            {
                final String selectedExportType = tab.getText().toString();

                // The tab whose text equals string w2 (mapped to Project in setExportType) is held
                // back while collaboration is on and uploading. The selection is applied only when
                // CollaborationSyncWarningDialog posts a result under "requestSyncWarningKey". The
                // listener is tied to the view lifecycle, so it goes away with the view.
                if (selectedExportType.equals(requireContext().getString(R.string.w2)) && collaboration.getStore().getValue().isOn() && collaboration.getStore().getValue().isUploading())
                {
                    requireActivity().getSupportFragmentManager().setFragmentResultListener("requestSyncWarningKey", getViewLifecycleOwner(), (requestKey, bundle) -> selectExportType(selectedExportType, fragment));
                    CollaborationSyncWarningDialog.show(requireActivity().getSupportFragmentManager());
                }
                else
                {
                    selectExportType(selectedExportType, fragment);
                }
            }

            private void selectExportType(@NonNull String selectedExportType, SourceFragment fragment)
            {
                setExportType(selectedExportType, fragment);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab)
            {

            }

        });
    }

    @Override
    public void showYoutubeSource()
    {
        // If YouTube is unavailable, nothing changes.
        if (DeviceUtility.isYoutubeAvailable())
        {
            sourceIconView.setImageResource(R.drawable.B1);
            sourceHeaderView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);

            // The YouTube fragment becomes the export target while the file grid stays hidden.
            sourceListener = new YoutubeFragment(this, headerLayout);

            youtubeSelected = true;
        }
    }

    @Override
    public void onLoadingChanged(boolean b)
    {
        // The negative (export) button is hidden while loading.
        setNegativeButtonVisible(!b);
    }

    @Override
    public void onNegativeClicked()
    {
        if (sourceListener != null)
        {
            // Exporting needs a selected source. The Video and Project paths wait for an
            // asynchronous limit check before exportToFile can run.
            checkFreemiumLimit(exportType, () -> exportToFile());
        }
    }

    @Override
    public void onPositiveClicked()
    {
        // The positive button only dismisses, with animation.
        animateDismiss();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.x0;
    }

    public final void setExportType(String buttonText, SourceFragment targetFragment)
    {
        // Tab text is compared with localized string resources, and any text that matches none of
        // them falls back to Video. For example, text equal to string s2 gives Pdf.
        if (buttonText.equals(requireContext().getString(R.string.Z1)))
        {
            exportType = ExportType.Image;
        }
        else if (buttonText.equals(requireContext().getString(R.string.s2)))
        {
            exportType = ExportType.Pdf;
        }
        else if (buttonText.equals(requireContext().getString(R.string.w2)))
        {
            exportType = ExportType.Project;
        }
        else
        {
            exportType = ExportType.Video;
        }
        // The UI is updated before the fragment is notified, so the options container already
        // matches the new type.
        updateUi();
        targetFragment.onExportTypeChanged(exportType);
    }

    public final void checkFreemiumLimit(ExportType exportType, Runnable runnable)
    {
        // Image and Pdf run the action at once. Video and Project observe the view model's limit
        // event, and the observer is added before the check is requested so the result cannot be
        // missed.
        if (exportType == ExportType.Video || exportType == ExportType.Project)
        {
            freemiumLimitsViewModel.getLimitStatusEvent().observe(this, new Observer<LimitStatus>()
            {
                @Override
                public void onChanged(LimitStatus limitStatus)
                {
                    // The observer removes itself on its first event, so one call reacts to one
                    // result and later checks do not run this action again.
                    freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);
                    if (limitStatus != null && !limitStatus.isAllowed())
                    {
                        runnable.run();
                    }
                }
            });
            freemiumLimitsViewModel.checkRecordingDurationForExportLimit(-1);
        }
        else
        {
            runnable.run();
        }
    }

    public final void exportToFile()
    {
        // The URI is null unless the document picker returned one.
        sourceListener.onExportRequested(selectedFileUri, exportType);
    }

    /**
     * Callback for the "exportOptionsConfirmed" fragment result. The key and bundle are ignored;
     * only an Image export refreshes the source fragment.
     */
    public final void onExportOptionsConfirmed(String s, Bundle bundle)
    {
        if (exportType == ExportType.Image && sourceFragment2 != null)
        {
            sourceFragment2.onExportTypeChanged(ExportType.Image);
        }
    }

    public final void onExportOptionsClick(View v)
    {
        openExportOptions();
    }

    public final void openExportOptions()
    {
        // Project, and any other type, leaves parameters null; the options container is hidden for
        // Project anyway.
        Parcelable parameters = null;

        switch (exportType)
        {
            case Video:
                parameters = ApplicationPreferences.getInstance().getConvertToVideoOptions();
                break;
            case Pdf:
                parameters = ApplicationPreferences.getInstance().getConvertToPDFOptions();
                break;
            case Image:
                parameters = ApplicationPreferences.getInstance().getConvertToImageOptions();
                break;
            default:
                break;
        }

        ExportOptionsDialog.newInstance(requireActivity().getSupportFragmentManager(), parameters, exportType);
    }

    public final void updateUi()
    {
        if(sourceOpened)
        {
            sourceHeaderView.setVisibility(View.VISIBLE);
        }
        else
        {
            sourceHeaderView.setVisibility(View.GONE);
        }

        // The grid is always made visible, undoing the hiding done by showYoutubeSource.
        gridView.setVisibility(View.VISIBLE);

        if(youtubeSelected)
        {
            youtubeSelected = false;
            onLoadingStarted();
        }

        setNegativeButtonVisible(!(sourceListener instanceof LocalFileFragment) && !NetworkConnectionStatus.INSTANCE.isConnectedToNetwork() || atRoot);

        updateOptionsVisibility();
    }

    /**
     * Rewrites the stored image, PDF and video options so each has an empty scene selection and
     * the project's name as file name. Every other setting is kept, and an option set is saved
     * only when it differs. For example, project "Lesson" with a stored image filename "Draft"
     * saves new image options named "Lesson" with no scenes. Because this runs in onViewCreated,
     * each opening starts from a whole-project export.
     */
    public final void syncConvertOptionsName()
    {
        // take project info
        String name = projectMetadata.getStore().getValue().getName();

        // reset the scene selection and the file name in the convert options when they differ from the project
        ApplicationPreferences prefs = ApplicationPreferences.getInstance();

        ConvertToImageOptions imageOptions = prefs.getConvertToImageOptions();
        if (!imageOptions.getScenesOrderUniqueIds().isEmpty() || !name.equals(imageOptions.getFilename()))
        {
            imageOptions = new ConvertToImageOptions(
                    imageOptions.getImageFormat(),
                    imageOptions.getImageQuality(),
                    imageOptions.getContentMode(),
                    imageOptions.getTransparentBackground(),
                    imageOptions.getMarginSizePercentages(),
                    Collections.emptyList(),
                    name);
            prefs.setConvertToImageOptions(imageOptions);
        }

        ConvertToPDFOptions pdfOptions = prefs.getConvertToPDFOptions();
        if (!pdfOptions.getScenesOrderUniqueIds().isEmpty() || !name.equals(pdfOptions.getFilename()))
        {
            pdfOptions = new ConvertToPDFOptions(
                    pdfOptions.getQuality(),
                    pdfOptions.getContentMode(),
                    pdfOptions.getMarginSizePercentages(),
                    pdfOptions.getPageSizeInMillimeters(),
                    Collections.emptyList(),
                    name);
            prefs.setConvertToPDFOptions(pdfOptions);
        }

        ConvertToVideoOptions videoOptions = prefs.getConvertToVideoOptions();
        // Video options hold their scene selection in getSceneOptions instead of a scene order id
        // list.
        if (!videoOptions.getSceneOptions().isEmpty() || !name.equals(videoOptions.getFilename()))
        {
            videoOptions = new ConvertToVideoOptions(
                    videoOptions.getResolution(),
                    videoOptions.getQuality(),
                    videoOptions.getEmptySlidesDuration(),
                    videoOptions.getIncludeAudio(),
                    videoOptions.getHideAudioObjects(),
                    videoOptions.getIncludeSubtitles(),
                    videoOptions.getDebugColorFormat(),
                    Collections.emptyList(),
                    name,
                    videoOptions.getRatio(),
                    videoOptions.getContentFrame());
            prefs.setConvertToVideoOptions(videoOptions);
        }
    }

    public final void bindOptionsButton()
    {
        rootView.findViewById(R.id.D8).setOnClickListener(this::onExportOptionsClick);
    }

    private void reportError(@NonNull ErrorData errorData)
    {
        userErrorService.reportError(errorData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same FreemiumLimitsViewModel instance is shared with
        // other fragments of that activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        freemiumLimitsViewModel = viewModelProvider.get(FreemiumLimitsViewModel.class);

        // Handles exports to third-party apps through openOtherSource.
        otherFragment = new OtherFragment(this);

        setTitleRes(R.string.Vj);
        setNegativeButtonText(R.string.W4);
        setTitleTextSize(R.dimen.V0);
        setButtonListener(this);

        bindOptionsButton();

        getParentFragmentManager()
                .setFragmentResultListener("exportOptionsConfirmed", getViewLifecycleOwner(), this::onExportOptionsConfirmed);

        // Passed to the LocalFileFragment created in onFileChosen.
        sourceFragmentExtraFlag = false;

        // Runs before updateOptionsVisibility, so the options are synced before the container can
        // be used.
        syncConvertOptionsName();

        updateOptionsVisibility();
    }

    public final void updateOptionsVisibility()
    {
        // Only Project has no options, so its container is hidden.
        boolean optionsAvailable = exportType == ExportType.Video ||
                exportType == ExportType.Pdf ||
                exportType == ExportType.Image;
        View optionsContainer = rootView.findViewById(R.id.K8);
        optionsContainer.setVisibility(optionsAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the video export must stop. A Drive or Dropbox source whose listener is
     * not yet the matching fragment, with a clicked element, returns false without checking.
     * Otherwise an empty slide selection in the activity-scoped ExportVideoOptionsViewModel shows
     * an ErrorExportVideo dialog and returns true.
     */
    public final boolean checkVideoLimit(FileElement element)
    {
        boolean gdriveVideo = sourceType == SourceType.SourceTypeGoogleDrive && !(sourceListener instanceof GoogleDriveFragment);
        boolean dropboxVideo = sourceType == SourceType.SourceTypeDropbox && !(sourceListener instanceof DropboxFragment);

        if ((gdriveVideo || dropboxVideo) && element != null)
        {
            return false;
        }
        else
        {
            ExportVideoOptionsViewModel model = new ViewModelProvider(requireActivity()).get(ExportVideoOptionsViewModel.class);
            if (model.getUiState().getValue().getSelectedSlideIds().isEmpty())
            {
                ErrorData error = new ErrorData(KnownError.ErrorExportVideo, null, getString(R.string.q6));
                DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), error);
                return true;
            }
        }

        return false;
    }

    public final void startSafExport(String defaultName, String mimeType)
    {
        // Both values are set before each launch so the picker uses the current export's MIME type
        // and source.
        safExportContract.setMimeType(mimeType);
        safExportContract.setSourceType(sourceType);

        try
        {
            // Any exception from launching the picker is reported through UserErrorService as
            // ImportExportFileError instead of propagating.
            safExportLauncher.launch(defaultName);
        }
        catch (Exception ex)
        {
            reportError(new ErrorData(KnownError.ImportExportFileError, null, null, "", "ExportProjectDialog startSAFExportLauncher"));
        }
    }

    @Override
    public void openOtherSource(ResolveInfo info)
    {
        // A null app choice is ignored.
        if (info != null)
        {
            progressView.setVisibility(View.GONE);
            otherFragment.startExport(exportType,info);
        }
    }

    /**
     *  Local targets are exported through the system file picker; other sources are opened by the base dialog.
     * */
    @Override
    public void openSource(FileElement element, boolean isPickFolderMode, ResolveInfo info, Runnable runnable)
    {
        // A blocked video export stops here, before any picker or source is opened.
        if (exportType == ExportType.Video && checkVideoLimit(element))
            return;

        // Local internal and external targets go through the document picker.
        if(sourceType.equals(SourceType.SourceTypeLocalExternal) || sourceType.equals(SourceType.SourceTypeLocalInternal))
        {
            String baseName = projectMetadata.getStore().getValue().getName();
            String name;
            String mimeType;

            switch (exportType)
            {
                case Video:
                {
                    // Uses the stored video file name, or the project name when it is null or
                    // empty. For example, an empty name with project "Lesson" gives "Lesson.mp4"
                    // and "video/mp4".
                    String filename = ApplicationPreferences.getInstance().getConvertToVideoOptions().getFilename();
                    if (filename == null || filename.isEmpty())
                    {
                        filename = baseName;
                    }
                    name = filename + ".mp4";
                    mimeType = "video/mp4";
                    break;
                }
                case Pdf:
                {
                    String filename = ApplicationPreferences.getInstance().getConvertToPDFOptions().getFilename();
                    if (filename == null || filename.isEmpty())
                    {
                        filename = baseName;
                    }
                    name = filename + ".pdf";
                    mimeType = "application/pdf";
                    break;
                }
                case Image:
                {
                    ConvertToImageOptions options = ApplicationPreferences.getInstance().getConvertToImageOptions();
                    String filename = options.getFilename();
                    if (filename == null || filename.isEmpty())
                    {
                        filename = projectMetadata.getStore().getValue().getName();
                    }
                    // needsMultipleImages takes the total slide count. When it is true, all images
                    // go into one zip; otherwise JPG gives a .jpg file and any other format a .png
                    // file.
                    if (ConvertToImageOptionsExtensionsKt.needsMultipleImages(options, slides.getStore().getValue().getAll().size()))
                    {
                        name = filename + ".zip";
                        mimeType = "application/zip";
                    }
                    else
                    {
                        boolean jpeg = options.getImageFormat() == ConvertedToImageFormat.JPG;
                        name = filename + (jpeg ? ".jpg" : ".png");
                        mimeType = jpeg ? "image/jpeg" : "image/png";
                    }
                    break;
                }
                case Project:
                {
                    // Project exports always use the project name, because there is no options
                    // file name for them.
                    name = baseName + ".explain";
                    mimeType = "application/explain-everything";
                    break;
                }
                default:
                {
                    IllegalStateStringThrower.throwIllegalState("Unexpected value: ", exportType);
                    // The return is needed because the compiler cannot see that the helper throws,
                    // and name and mimeType must be definitely assigned.
                    return;
                }
            }

            startSafExport(name, mimeType);
        }
        else
        {
            // Cloud and other sources are handled by the base dialog.
            super.openSource(element,isPickFolderMode,info, runnable);
            NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
        }
    }

    @Override
    public int getDialogWidth()
    {
        // Width wraps the content and height fills the parent.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

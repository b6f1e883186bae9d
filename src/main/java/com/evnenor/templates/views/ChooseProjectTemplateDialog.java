/*
 * Hosts a rounded dialog that switches between three child pages (start-project, choose-template
 * and new-source) by replacing one content container through its child fragment manager. The
 * static show methods build an argument bundle with the new-project, templates, sources and
 * collaboration flags and a folder id. showInitialPage reads that bundle to pick the first page,
 * and each page method copies the relevant keys into its fragment. onCreateView takes
 * activity-scoped view models, gives them the folder and collaboration data, and registers
 * LiveData observers that switch pages or dismiss the dialog. createProjectFromSource opens
 * CreateProjectDialog, then starts PDF import, converts an Office file first, or creates a board
 * project.
 */
package com.evnenor.templates.views;

import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsProjectSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.SourcesViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.dialogs.CreateProjectDialog;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.gui.dialogs.nointernetconnection.DocumentConverterNoInternetConnectionDialog;
import com.evnenor.gui.fragments.NewSourceFragment;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.gui.fragments.projectPage.OnCreateProjectListener;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.pdfconverter.DocumentConverterViewModel;
import com.evnenor.pdfconverter.IDocumentConverterViewModel;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.FileTypeMapper.FileType;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.evnenor.pdfimporter.enums.PdfImportDetails;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog;
import com.weltaren.common.storage.fileutils.ContentProviderUtilityKt;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;

import java.io.File;

import unnamed.UnsupportedOperationThrower;

public class ChooseProjectTemplateDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener
{

    /**
     * Target folder for created or imported projects. showForFolder sets it before showing,
     * onCreateView hands it to the catalog view model, and board creation fills it from
     * CollaborationFolderId when it is still null.
     */
    public FolderObject folderObject;
    /**
     * Assigned in onCreateView from the activity scope, so it is the same instance the child pages
     * get; the observe methods dereference it and must run after that assignment.
     */
    public TemplateCatalogViewModel templateCatalogViewModel;
    /**
     * Assigned in onCreateView; converts an Office file and publishes the resulting PDF path
     * through getFilePath.
     */
    public IDocumentConverterViewModel documentConverterViewModel;

    /**
     * Left empty, so nothing extra is written to the saved state by this dialog.
     */
    @Override
    public void saveKillFlag(@androidx.annotation.Nullable Bundle savedInstanceState)
    {

    }

    /**
     * Re-applies the content height after the base class switches to full width, so
     * updateContentHeight can check the new layout.
     */
    @Override
    public void applyFullWidth()
    {
        super.applyFullWidth();
        updateContentHeight(getDialogHeight());
    }

    /**
     * Same height re-check as applyFullWidth, after the base class switches to a fixed width.
     */
    @Override
    public void applyFixedWidth()
    {
        super.applyFixedWidth();
        updateContentHeight(getDialogHeight());
    }

    @Override
    public int getContentLayoutId()
    {
        // Returns 0, so no content layout comes from here; the pages are added as child fragments
        // into the container instead.
        return 0;
    }

    /**
     * No click handling here; page changes come from the view model observers registered in
     * onCreateView.
     */
    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onPositiveClicked()
    {

    }

    @Override
    public void onNegativeClicked()
    {

    }

    private void initDocumentConverterViewModel()
    {
        // Scoped to the activity, so it is the same converter instance that anything else in this
        // activity gets from the same factory.
        documentConverterViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(DocumentConverterViewModel.class);
    }

    public final void observeTemplateCatalogStart()
    {
        // A true show-loading value shows the start-project page with animation; false values do
        // nothing.
        templateCatalogViewModel.getShowLoading().observe(getViewLifecycleOwner(), this::onStartProjectFlagChanged);
    }

    public final void onStartProjectFlagChanged(Boolean showLoading)
    {
        // The Boolean is unboxed, so a null value would throw a NullPointerException.
        if (showLoading) showStartProjectFragment(true);
    }

    public final void observeTemplateCatalogDismiss()
    {
        // The limit-reached event closes the dialog, but only when its value is true and the
        // fragment is still added.
        templateCatalogViewModel.getLimitReachedEvent().observe(getViewLifecycleOwner(), this::dismissOnFlag);
    }

    public final void onShowNewSource(Boolean showNewSource)
    {
        // Unboxes like onStartProjectFlagChanged; only true switches to the new-source page.
        if (showNewSource) showNewSourceFragment(true);
    }

    public final void observeTemplateNewSource()
    {
        // Wires the catalog's dismiss event to onShowNewSource, so a true value switches to the
        // new-source page instead of closing the dialog.
        templateCatalogViewModel.getDismissEvent().observe(getViewLifecycleOwner(), this::onShowNewSource);
    }

    public final void showSourcesDialog(SourcesViewModel.ShowSourcesDialogInfo sourcesDialogInfo)
    {
        // Splits the event into the picked file element and the ResolveInfo of the chosen source
        // app.
        createProjectFromSource(sourcesDialogInfo.getElement(), sourcesDialogInfo.getInfo());
    }

    public final void observeSourcesDialogInfo()
    {
        // Each show-dialog event from the shared SourcesViewModel starts project creation from
        // that source.
        SourcesViewModel sourcesVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class);
        sourcesVM.getShowDialogEvent().observe(getViewLifecycleOwner(), this::showSourcesDialog);
    }

    public final void observeTemplateChoose()
    {
        // Every templates-refreshed emission, true or false, replaces the current page with the
        // choose-template page.
        templateCatalogViewModel.getTemplatesRefreshed().observe(getViewLifecycleOwner(), this::onShowChooseTemplate);

    }

    public final void onShowChooseTemplate(Boolean showChooseTemplate)
    {
        showChooseTemplateFragment(true);
    }

    public final void dismissOnFlag(Boolean flag)
    {
        // Needs a true flag and an added fragment, so an event that arrives after removal does not
        // call dismiss.
        dismissIf(flag && isAdded());
    }

    public final void dismissIfAdded(Boolean added)
    {
        // The event value is ignored; any closed event dismisses the dialog if it is still added.
        dismissIf(isAdded());
    }

    public final void observeSourcesDismiss()
    {
        SourcesViewModel sourcesVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class);
        sourcesVM.getClosedEvent().observe(getViewLifecycleOwner(), this::dismissIfAdded);
    }

    public final void dismissIf(boolean flag)
    {
        if (flag) dismiss();
    }

    /**
     * Defaults to false when there are no arguments or the key is missing.
     */
    public final boolean isChoosingForCollaboration()
    {
        if (getArguments() != null)
        {
            return getArguments().getBoolean("IsChoosingForCollaboration", false);
        }
        return false;
    }

    /**
     * showForCollaboration stores the id with putSerializable and this method reads it back with
     * getLong; -1 marks a missing value. Example: 42 returns 42; a missing key, a stored null or a
     * stored -1 all return null.
     */
    public final Long getCollaborationFolderId()
    {
        if (getArguments() != null && getArguments().containsKey("CollaborationFolderId"))
        {
            long collaborationFolderId = getArguments().getLong("CollaborationFolderId", -1);
            if (collaborationFolderId != -1) return collaborationFolderId;
        }
        return null;
    }

    /**
     * showInitialPage acts only when there is no saved state, because on re-creation the child
     * fragment manager brings back the page that was showing.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarVisible(true);
        setBackgroundColor(AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o));
        showInitialPage(savedInstanceState);
    }

    /**
     * templateCatalogViewModel must be assigned before the observe calls, because each of them
     * dereferences it. setFolder runs first, so the catalog has the folder before any event is
     * handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        Animation blackOpacity = AnimationUtils.loadAnimation(requireActivity(), R.anim.e);
        rootView.findViewById(R.id.O1).startAnimation(blackOpacity);

        ViewModelFactory factory = ViewModelFactory.getInstance();
        templateCatalogViewModel = new ViewModelProvider(requireActivity(), factory).get(TemplateCatalogViewModel.class);
        templateCatalogViewModel.setFolder(folderObject);
        observeTemplateCatalogDismiss();
        observeTemplateCatalogStart();
        observeTemplateNewSource();
        observeCollaborationState();
        observeSourcesDialogInfo();
        observeTemplateChoose();
        initDocumentConverterViewModel();
        startCollaborationForViewModels();
        observeSourcesDismiss();

        return superView;
    }

    public final void startCollaborationForViewModels()
    {
        HomeScreenViewModel homeScreenViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        // The same collaboration flag and folder id go into three activity-scoped view models, so
        // whichever page starts the project can read them. Each view model gets its own
        // StartCollaborationData instance.
        homeScreenViewModel.setStartData(new StartCollaborationData(isChoosingForCollaboration(), getCollaborationFolderId()));
        TemplateCatalogViewModel templatesVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(TemplateCatalogViewModel.class);
        templatesVM.setCollaborationData(new StartCollaborationData(isChoosingForCollaboration(), getCollaborationFolderId()));
        PresentationInviteViewModel presentationsVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(StartCollaborationWithUploadViewModel.class);
        presentationsVM.setStartData(new StartCollaborationData(isChoosingForCollaboration(), getCollaborationFolderId()));
    }

    public final void observeCollaborationState()
    {
        SourcesViewModel sourcesVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class);
        // The pickedEvent value is ignored; every emission shows the start-project page.
        sourcesVM.pickedEvent.observe(getViewLifecycleOwner(), this::onCollaborationStarted);
    }

    public final void onCollaborationStarted(Boolean started)
    {
        showStartProjectFragment(true);
    }

    /**
     * Has to be called before onCreateView for the catalog view model to receive the folder.
     */
    public final void setFolderObject(FolderObject folderObject)
    {
        this.folderObject = folderObject;
    }

    public final void showStartProjectFragment(boolean isAnimated)
    {
        // getArguments is used below without a null check, so arguments must be set; every static
        // show method sets them. A missing CollaborationFolderId is copied as null.
        updateContentHeight(getDialogHeight());
        setDismissOnOutsideTouch(true);
        StartProjectFromFragment fragment = new StartProjectFromFragment();
        Bundle args = new Bundle();
        args.putBoolean("IsStartNewProject", getArguments().getBoolean("IsStartNewProject"));
        args.putBoolean("IsChoosingForCollaboration", getArguments().getBoolean("IsChoosingForCollaboration"));
        args.putSerializable("CollaborationFolderId", BundleCompat.getSerializable(getArguments(), "CollaborationFolderId", Long.class));
        fragment.setArguments(args);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // showInitialPage passes false, so the first page appears without animation and later
        // switches animate.
        if (isAnimated) ft.setCustomAnimations(R.anim.i, R.anim.h);
        ft.replace(R.id.En, fragment).commit();
    }

    public final void showChooseTemplateFragment(boolean isAnimated)
    {
        // Unlike showStartProjectFragment, missing arguments are guarded here, and the page then
        // gets an empty bundle.
        setDismissOnOutsideTouch(true);
        updateContentHeight(getDialogHeight());
        ChooseTemplateFragment chooseTemplateFragment = new ChooseTemplateFragment();

        Bundle args = new Bundle();
        if (getArguments() != null)
        {
            args.putBoolean("IsStartNewProject", getArguments().getBoolean("IsStartNewProject"));
            args.putBoolean("StartWithTemplates", getArguments().getBoolean("StartWithTemplates"));
            args.putBoolean("IsChoosingForCollaboration", getArguments().getBoolean("IsChoosingForCollaboration"));
            args.putSerializable("CollaborationFolderId", BundleCompat.getSerializable(getArguments(), "CollaborationFolderId", Long.class));
        }
        chooseTemplateFragment.setArguments(args);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (isAnimated) ft.setCustomAnimations(R.anim.j, R.anim.g);
        ft.replace(R.id.En, chooseTemplateFragment).commit();
    }

    public final void showNewSourceFragment(boolean isAnimated)
    {
        // Outside-touch dismissal is off while the new-source page is shown; the other two page
        // methods turn it back on. Only the StartWithSources flag is passed on.
        setDismissOnOutsideTouch(false);
        NewSourceFragment newSourcesFragment = new NewSourceFragment();
        Bundle args = new Bundle();
        args.putBoolean("StartWithSources", getArguments() != null && getArguments().getBoolean("StartWithSources"));
        newSourcesFragment.setArguments(args);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (isAnimated) ft.setCustomAnimations(R.anim.j, R.anim.g);
        ft.replace(R.id.En, newSourcesFragment).commit();
    }

    /**
     * Checks in order: StartWithSources wins, then choose-template when StartWithTemplates is set
     * or IsStartNewProject is false, else start-project. Example: showStartNewProject(fm, false)
     * and showWithTemplates both lead to choose-template; showForCollaboration leads to
     * start-project. A missing bundle counts as a new project.
     */
    public final void showInitialPage(@Nullable Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            boolean isStartNewProject = getArguments() == null || getArguments().getBoolean("IsStartNewProject");
            boolean startWithSources = getArguments() != null && getArguments().getBoolean("StartWithSources");
            boolean startWithTemplates = getArguments() != null && getArguments().getBoolean("StartWithTemplates");
            if (startWithSources)
            {
                showNewSourceFragment(false);
            }
            else if (startWithTemplates || !isStartNewProject)
            {
                showChooseTemplateFragment(false);
            }
            else
            {
                showStartProjectFragment(false);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Whatever page fills the container, not only the choose-template page, is replaced with
        // itself. This removes and re-adds it so its view is rebuilt for the new configuration.
        // commitNowAllowingStateLoss runs synchronously even after state was saved.
        Fragment chooseTemplateFragment = getChildFragmentManager().findFragmentById(R.id.En);
        if (chooseTemplateFragment != null && chooseTemplateFragment.isAdded())
        {
            getChildFragmentManager().beginTransaction().replace(R.id.En, chooseTemplateFragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getDialogWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.W1);
    }

    @Override
    public int getDialogHeight()
    {
        // WRAP_CONTENT is negative, so updateContentHeight never finds it within the corner radius
        // of the screen height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final void updateContentHeight(int desiredHeight)
    {
        // Returns early until the root view exists, because it may be called before onCreateView.
        if (rootView == null) return;
        View content = rootView.findViewById(R.id.En);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int heightToApply = desiredHeight;
        if (desiredHeight != ViewGroup.LayoutParams.MATCH_PARENT)
        {
            // Shrink the content when it would come within the margin of the screen height
            int screenHeightPx = (int) ScreenUtility.getContentSize(requireActivity()).getHeight();
            int cornerRadius = getResources().getDimensionPixelSize(R.dimen.o);
            // Example: content height 1000, desired 980, radius 24: the gap of 20 is at most 24,
            // so 956 is applied. A desired 900 leaves a gap of 100 and is kept.
            if (screenHeightPx - desiredHeight <= cornerRadius) heightToApply -= cornerRadius;
        }
        // Called from the root's layout listener: setting the same params again would request
        // another layout pass, and so on every frame.
        if (params.height != heightToApply)
        {
            params.height = heightToApply;
            content.setLayoutParams(params);
        }
    }

    public static ChooseProjectTemplateDialog showStartNewProject(FragmentManager fragmentManager, boolean isStartingNewProject)
    {
        ChooseProjectTemplateDialog chooseTemplateDialog = new ChooseProjectTemplateDialog();
        chooseTemplateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        chooseTemplateDialog.setHorizontalMargin(0);
        Bundle args = new Bundle();
        // Passing false makes showInitialPage open the choose-template page instead of
        // start-project.
        args.putBoolean("IsStartNewProject", isStartingNewProject);
        chooseTemplateDialog.setArguments(args);
        chooseTemplateDialog.show(fragmentManager, null);

        return chooseTemplateDialog;
    }

    public static ChooseProjectTemplateDialog showForFolder(FragmentManager fragmentManager, FolderObject folderObject)
    {
        ChooseProjectTemplateDialog chooseTemplateDialog = new ChooseProjectTemplateDialog();
        chooseTemplateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        chooseTemplateDialog.setHorizontalMargin(0);
        // The folder is set on the instance, not in the argument bundle; onCreateView passes it to
        // the catalog view model.
        chooseTemplateDialog.setFolderObject(folderObject);
        Bundle args = new Bundle();
        args.putBoolean("IsStartNewProject", true);
        chooseTemplateDialog.setArguments(args);
        chooseTemplateDialog.show(fragmentManager, null);

        return chooseTemplateDialog;
    }

    public static ChooseProjectTemplateDialog showWithTemplates(FragmentManager fragmentManager)
    {
        ChooseProjectTemplateDialog chooseTemplateDialog = new ChooseProjectTemplateDialog();
        chooseTemplateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        chooseTemplateDialog.setHorizontalMargin(0);
        Bundle args = new Bundle();
        args.putBoolean("IsStartNewProject", true);
        args.putBoolean("StartWithTemplates", true);
        chooseTemplateDialog.setArguments(args);
        chooseTemplateDialog.show(fragmentManager, null);

        return chooseTemplateDialog;
    }

    /**
     * When the user is logged in, shows the dialog with the collaboration flag and folder id and
     * returns it. Otherwise it returns null and hands a callback to the login utility; that
     * callback calls this method again, which shows the dialog once isLogged is true.
     */
    public static ChooseProjectTemplateDialog showForCollaboration(FragmentActivity activity, Long folderId)
    {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (DiscoverUserManager.isLogged())
        {
            ChooseProjectTemplateDialog chooseTemplateDialog = new ChooseProjectTemplateDialog();
            chooseTemplateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
            chooseTemplateDialog.setHorizontalMargin(0);
            Bundle args = new Bundle();
            args.putBoolean("IsChoosingForCollaboration", true);
            args.putBoolean("IsStartNewProject", true);
            args.putSerializable("CollaborationFolderId", folderId);
            chooseTemplateDialog.setArguments(args);
            chooseTemplateDialog.show(fm, null);

            return chooseTemplateDialog;
        }
        else
        {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(activity, fm, () ->
                    showForCollaboration(activity, folderId));
        }
        return null;
    }

    public final void createProjectFromSource(FileElement element, ResolveInfo sourceType)
    {
        SourcesViewModel sourcesVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class);
        HomeScreenViewModel homeScreenVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        // Each listener outcome ends by dismissing this dialog while it is still added, except
        // when no network is available for an Office conversion.
        CreateProjectDialog.showDialog(getParentFragmentManager(), sourcesVM.getSourceType(), element, sourceType, new OnCreateProjectListener()
        {
            @Override
            public void onProjectCreated(ProjectOrientationType projectOrientationType, FileTypeMapper fileTypeMapper)
            {
                // When pruneForImport(true) returns true, an unsupported-operation exception is
                // thrown; otherwise the project is built by file type.
                if (fileTypeMapper.pruneForImport(true))
                {
                    UnsupportedOperationThrower.throwUnsupportedOperation("EEPDR-5776 Add Cloud Storage (S3) implementation for Android in SDK");
                }
                else
                {
                    createProjectWithType(projectOrientationType, fileTypeMapper);
                }
            }

            @Override
            public void onProjectCreateError(String path)
            {
                // Falls back to importing the file at the given path through HomeScreenViewModel.
                // This is logged as a landscape project from the Sources source.
                AnalyticsUtility.getInstance().notifyProjectCreated(ProjectOrientationType.ProjectOrientationLandscape, AnalyticsProjectSource.Sources, null, true);
                homeScreenVM.importFileFromPath(path, folderObject);
                dismissIf(isAdded());
            }

            private void createProjectWithType(ProjectOrientationType projectOrientationType, FileTypeMapper fileTypeMapper)
            {
                // Order of checks: PDF first, then Office, then a board for anything else; only
                // the first PDF or Office file is used. Example: a mapper with one PDF and one
                // Office file takes the PDF branch.
                if (fileTypeMapper.hasType(FileType.Pdf))
                {
                    openPdfImport(fileTypeMapper.getFiles(FileType.Pdf).get(0).getPath());
                    dismissIf(isAdded());
                }
                else if (fileTypeMapper.getTypes().contains(FileType.Office) && fileTypeMapper.getFiles(FileType.Office).size() > 0)
                {
                    if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
                    {
                        // dismissIf is not called here, so the dialog stays open behind the
                        // no-connection dialog.
                        DocumentConverterNoInternetConnectionDialog.show(getParentFragmentManager());
                    }
                    else
                    {
                        // Convert the office document to PDF first, then import the resulting PDF
                        String path = fileTypeMapper.getFiles(FileType.Office).get(0).getPath();
                        // Earlier observers are removed first, so only this listener receives the
                        // converted path. It removes itself after the first value it gets.
                        documentConverterViewModel.getFilePath().removeObservers(getViewLifecycleOwner());
                        documentConverterViewModel.getFilePath().observe(getViewLifecycleOwner(), new Observer<String>()
                        {
                            @Override
                            public void onChanged(String pdfPath)
                            {
                                // Swaps the Office entry in the mapper for the converted PDF
                                // before opening the import settings.
                                fileTypeMapper.removeFile(FileTypeMapper.createFileToImport(FileType.Office, path));
                                fileTypeMapper.addFile(FileTypeMapper.createFileToImport(FileType.Pdf, pdfPath));
                                openPdfImport(pdfPath);
                                dismissIf(isAdded());
                                documentConverterViewModel.getFilePath().removeObserver(this);
                            }
                        });
                        documentConverterViewModel.convert(fileTypeMapper.getFiles(FileType.Office).get(0).getPath());
                    }
                }
                else
                {
                    AnalyticsUtility.getInstance().notifyProjectCreated(projectOrientationType, AnalyticsProjectSource.Sources, null, true);
                    ProjectTemplate defaultTemplate = TemplatesUtility.createBoardTemplate(getResources());
                    // requireArguments needs an argument bundle; each static show method sets one.
                    Long collaborationFolderId = BundleCompat.getSerializable(requireArguments(), "CollaborationFolderId", Long.class);
                    if (folderObject == null && collaborationFolderId != null)
                    {
                        setFolderObject(new MyDriveFolderObject(collaborationFolderId));
                    }
                    // The content size is the activity's decor view width and height in pixels at
                    // the moment of creation.
                    Size contentSize = new Size(requireActivity().getWindow().getDecorView().getWidth(), requireActivity().getWindow().getDecorView().getHeight());
                    homeScreenVM.createProject(defaultTemplate, folderObject, DefaultBackgroundUtilityKt.createDefaultTemplate(getResources()), projectOrientationType, fileTypeMapper, contentSize);
                    dismissIf(isAdded());
                }
            }

            private void openPdfImport(String path)
            {
                // Does nothing once this dialog is no longer added, because it needs
                // getParentFragmentManager. A path starting with content is replaced by a file
                // path when the URI resolves to a file; otherwise the string is passed on
                // unchanged.
                if (isAdded())
                {
                    if (path.startsWith("content"))
                    {
                        File file = ContentProviderUtilityKt.resolveFileFromUri(Uri.parse(path));
                        if (file != null)
                        {
                            path = file.getPath();
                        }
                    }
                    PdfImportSettingsDialog.Companion.show(getParentFragmentManager(), path, true, PdfImportDetails.NewProject);
                }
            }
        });
    }


}

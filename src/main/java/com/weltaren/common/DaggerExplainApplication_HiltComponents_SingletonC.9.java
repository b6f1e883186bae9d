package com.weltaren.common;

import com.valteTra.dialogs.DebugInfoDialogMain;
import com.valteTra.dialogs.DebugInfoDialogMain_MembersInjector;
import com.evnenor.gui.dialogs.DriveInviteDialog;
import com.evnenor.gui.dialogs.DriveInviteDialog_MembersInjector;
import com.evnenor.gui.dialogs.EditTimelineCustomDialog;
import com.evnenor.gui.dialogs.EditTimelineCustomDialog_MembersInjector;
import com.evnenor.gui.dialogs.LaserToolDialog;
import com.evnenor.gui.dialogs.NavBarCtxMenuMainPage;
import com.evnenor.gui.dialogs.OpenProjectDialog;
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialogMainPage;
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialogMainPage_MembersInjector;
import com.evnenor.gui.dialogs.SaveOrDiscardUserDialog;
import com.evnenor.gui.dialogs.SaveOrDiscardUserDialog_MembersInjector;
import com.evnenor.gui.dialogs.SaveProjectProgressDialog;
import com.evnenor.gui.dialogs.SaveProjectProgressDialog_MembersInjector;
import com.evnenor.gui.dialogs.SaveProjectWithNewNameDialog;
import com.evnenor.gui.dialogs.SaveProjectWithNewNameDialog_MembersInjector;
import com.evnenor.gui.dialogs.ShareOptionsDialog;
import com.evnenor.gui.dialogs.ShareOptionsDialog_MembersInjector;
import com.evnenor.gui.dialogs.WebMediaSearchChoiceFragment;
import com.evnenor.gui.fragments.CodeDetailsFragment;
import com.evnenor.gui.fragments.CyvenorStartScreenMain;
import com.evnenor.gui.fragments.CyvenorStartScreenMain_MembersInjector;
import com.evnenor.pdfconverter.PdfConverterDialog;
import com.evnenor.preferences.fragments.AppPrefsEditingFragment;
import com.evnenor.preferences.fragments.AppPrefsEditingFragment_MembersInjector;
import com.evnenor.preferences.fragments.AppPrefsRecordFragment;
import com.evnenor.preferences.fragments.AppPrefsRecordFragment_MembersInjector;
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment;
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment_MembersInjector;
import com.evnenor.videotips.VideoTipDialog;
import com.evnenor.videotips.VideoTipDialog_MembersInjector;
import com.weltaren.animationscreen.cameraframe.views.CameraFrameSettingsFragment;
import com.weltaren.animationscreen.cameraframe.views.CameraFrameSettingsFragment_MembersInjector;
import com.weltaren.animationscreen.changebackground.views.ApplyToSlidesDialog;
import com.weltaren.animationscreen.changebackground.views.BackgroundPatternSizeDialog;
import com.weltaren.animationscreen.changebackground.views.BackgroundPatternSizeDialog_MembersInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeAllClientsInfoFragment;
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog;
import com.weltaren.animationscreen.collaboration.followme.fragments.FollowMeClientBaseFragment;
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerDialog;
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerDialog_MembersInjector;
import com.weltaren.animationscreen.drawinginstrument.views.ProtractorSettingsDialog;
import com.weltaren.animationscreen.drawinginstrument.views.ProtractorSettingsDialog_MembersInjector;
import com.weltaren.animationscreen.exportoptions.views.ExportOptionsDialog;
import com.weltaren.animationscreen.objectcontextmenu.SlideContextMenuDialog;
import com.weltaren.animationscreen.objectcontextmenu.SlideContextMenuDialog_MembersInjector;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpacitySettingsDialog;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsFragment;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.slidesorter.views.SorterCustomDialog;
import com.weltaren.animationscreen.slidesorter.views.SorterCustomDialog_MembersInjector;
import com.weltaren.animationscreen.timeline.views.TimelineSpeedControlDialog;
import com.weltaren.animationscreen.timeline.views.TimelineSpeedControlDialog_MembersInjector;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeSettingsDialog;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeSettingsDialog_MembersInjector;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog_MembersInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.AlignmentsOptionsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.AlignmentsOptionsPageFragment_MembersInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.FontsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.FormattingOptionsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.SizePageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.SizePageFragment_MembersInjector;
import com.weltaren.animationscreen.tools.texttool.views.TextToolSettingsDialog;
import com.weltaren.animationscreen.tools.texttool.views.TextToolSettingsDialog_MembersInjector;
import com.weltaren.animationscreen.workspaces.view.CustomWorkspaceDialog;
import com.weltaren.animationscreen.workspaces.view.CustomWorkspaceDialog_MembersInjector;
import com.weltaren.animationscreen.workspaces.view.WorkspaceChoiceDialog;
import com.weltaren.animationscreen.workspaces.view.WorkspaceChoiceDialog_MembersInjector;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Holds the fragment-level component whose members are filled in by Hilt when a fragment or dialog
 * in this application is attached. Every dependency handed out below is read from the singleton
 * component. None is built at this level.
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {
  /**
   * One instance serves one fragment host. The parent component references must be set before any
   * inject method runs, because every method reads from singletonCImpl and the view-model factory
   * reads from activityCImpl.
   */
  public static final class FragmentCImpl extends ExplainApplication_HiltComponents.FragmentC {
    /**
     * Keeps a reference to this component under the same naming pattern as the parent references,
     * so code can reach any level of the component chain through a field.
     */
    public final FragmentCImpl fragmentCImpl = this;

    /**
     * Source of every binding injected in this class. If it were null, the first inject call would
     * fail with a NullPointerException.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Only used to supply the view-model factory, so fragments get the same factory set-up as
     * their activity.
     */
    public final ActivityCImpl activityCImpl;

    /**
     * Sets the three fields in the order listed and returns the same instance so the caller can
     * chain calls. If one get() throws, the fields after it stay unset and the exception reaches
     * the caller.
     */
    public final CompassColorPickerDialog injectCompassColorPickerDialogMembers(
        CompassColorPickerDialog instance) {
      // get() is called on every injection, not once per component. A new dialog instance receives
      // whatever the singleton binding yields at that moment. The cast matches the parameter type
      // of the injector method.
      CompassColorPickerDialog_MembersInjector.injectActions(instance, (IActions) singletonCImpl.actions.get());
      CompassColorPickerDialog_MembersInjector.injectProjectEditor(instance, (IProjectEditor) singletonCImpl.projectEditor.get());
      CompassColorPickerDialog_MembersInjector.injectTextEditor(instance, (ITextEditor) singletonCImpl.textEditor.get());
      return instance;
    }

    /**
     * Needs only the collaboration binding. The share options dialog is wired the same way.
     */
    public final DriveInviteDialog injectDriveInviteDialogMembers(DriveInviteDialog instance) {
      DriveInviteDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      return instance;
    }

    public final EditTimelineCustomDialog injectEditTimelineCustomDialogMembers(
        EditTimelineCustomDialog instance) {
      EditTimelineCustomDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      EditTimelineCustomDialog_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      return instance;
    }

    /**
     * Needs four singleton bindings. The sorter cannot be shown without all of them being
     * available, because any failing get() aborts the whole injection.
     */
    public final SorterCustomDialog injectSorterCustomDialogMembers(SorterCustomDialog instance) {
      SorterCustomDialog_MembersInjector.injectSlides(instance, (ISlides) singletonCImpl.slides.get());
      SorterCustomDialog_MembersInjector.injectWhiteboardSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      SorterCustomDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      SorterCustomDialog_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      return instance;
    }

    public final TextToolSettingsDialog injectTextToolSettingsDialogMembers(
        TextToolSettingsDialog instance) {
      TextToolSettingsDialog_MembersInjector.injectSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      return instance;
    }

    /**
     * Calling this twice on the same dialog overwrites every field with fresh get() results.
     * Nothing here guards against repeated injection.
     */
    public final WorkspaceChoiceDialog injectWorkspaceChoiceDialogMembers(
        WorkspaceChoiceDialog instance) {
      WorkspaceChoiceDialog_MembersInjector.injectProjectMetadata(instance, (IProjectMetadata) singletonCImpl.projectMetadata.get());
      WorkspaceChoiceDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      WorkspaceChoiceDialog_MembersInjector.injectSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      WorkspaceChoiceDialog_MembersInjector.injectProjectEditor(instance, (IProjectEditor) singletonCImpl.projectEditor.get());
      WorkspaceChoiceDialog_MembersInjector.injectToolsConfigurator(instance, (IToolsConfigurator) singletonCImpl.toolsConfigurator.get());
      return instance;
    }

    public final CameraFrameSettingsFragment injectCameraFrameSettingsFragmentMembers(
        CameraFrameSettingsFragment instance) {
      CameraFrameSettingsFragment_MembersInjector.injectMetadata(instance, (IProjectMetadata) singletonCImpl.projectMetadata.get());
      CameraFrameSettingsFragment_MembersInjector.injectActions(instance, (IActions) singletonCImpl.actions.get());
      return instance;
    }

    public final AppPrefsEditingFragment injectAppPrefsEditingFragmentMembers(
        AppPrefsEditingFragment instance) {
      AppPrefsEditingFragment_MembersInjector.injectWhiteboardSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      AppPrefsEditingFragment_MembersInjector.injectActions(instance, (IActions) singletonCImpl.actions.get());
      AppPrefsEditingFragment_MembersInjector.injectProjectMetadata(instance, (IProjectMetadata) singletonCImpl.projectMetadata.get());
      return instance;
    }

    public final AppPrefsRecordFragment injectAppPrefsRecordFragmentMembers(
        AppPrefsRecordFragment instance) {
      AppPrefsRecordFragment_MembersInjector.injectWhiteboardSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      return instance;
    }

    /**
     * The widest set of bindings of any dialog here. Adding a field to the dialog's injector needs
     * a matching line in this method, or that field stays null.
     */
    public final CustomWorkspaceDialog injectCustomWorkspaceDialogMembers(CustomWorkspaceDialog instance) {
      CustomWorkspaceDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      CustomWorkspaceDialog_MembersInjector.injectProjectMetadata(instance, (IProjectMetadata) singletonCImpl.projectMetadata.get());
      CustomWorkspaceDialog_MembersInjector.injectUiOptionsManager(instance, (IUiOptionsManager) singletonCImpl.uiOptionsManager.get());
      CustomWorkspaceDialog_MembersInjector.injectSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      CustomWorkspaceDialog_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      CustomWorkspaceDialog_MembersInjector.injectProjectEditor(instance, (IProjectEditor) singletonCImpl.projectEditor.get());
      return instance;
    }

    public final BackgroundPatternSizeDialog injectBackgroundPatternSizeDialogMembers(
        BackgroundPatternSizeDialog instance) {
      BackgroundPatternSizeDialog_MembersInjector.injectSlides(instance, (ISlides) singletonCImpl.slides.get());
      return instance;
    }

    public final DriveUserProfilePreviewFragment injectDriveUserProfilePreviewFragmentMembers(
        DriveUserProfilePreviewFragment instance) {
      DriveUserProfilePreviewFragment_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      return instance;
    }

    public final ProtractorSettingsDialog injectProtractorSettingsDialogMembers(
        ProtractorSettingsDialog instance) {
      ProtractorSettingsDialog_MembersInjector.injectProjectEditor(instance, (IProjectEditor) singletonCImpl.projectEditor.get());
      return instance;
    }

    public final TimelineSpeedControlDialog injectTimelineSpeedControlDialogMembers(
        TimelineSpeedControlDialog instance) {
      TimelineSpeedControlDialog_MembersInjector.injectRecording(instance, (IRecording) singletonCImpl.recording.get());
      return instance;
    }

    public final VideoTipDialog injectVideoTipDialogMembers(VideoTipDialog instance) {
      VideoTipDialog_MembersInjector.injectRecording(instance, (IRecording) singletonCImpl.recording.get());
      return instance;
    }

    public final ShareOptionsDialog injectShareOptionsDialogMembers(ShareOptionsDialog instance) {
      ShareOptionsDialog_MembersInjector.injectCollaboration(instance, (ICollaboration) singletonCImpl.collaboration.get());
      return instance;
    }

    public final SaveOrDiscardUserDialog injectSaveOrDiscardUserDialogMembers(SaveOrDiscardUserDialog instance) {
      SaveOrDiscardUserDialog_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      return instance;
    }

    public final SaveProjectProgressDialog injectSaveProjectProgressDialogMembers(
        SaveProjectProgressDialog instance) {
      SaveProjectProgressDialog_MembersInjector.injectNotifications(instance, (INotifications) singletonCImpl.notifications.get());
      return instance;
    }

    public final ShapeSettingsDialog injectShapeSettingsDialogMembers(ShapeSettingsDialog instance) {
      ShapeSettingsDialog_MembersInjector.injectToolsConfigurator(instance, (IToolsConfigurator) singletonCImpl.toolsConfigurator.get());
      ShapeSettingsDialog_MembersInjector.injectWhiteboardSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      return instance;
    }

    public final SaveProjectWithNewNameDialog injectSaveProjectWithNewNameDialogMembers(
        SaveProjectWithNewNameDialog instance) {
      // Unlike the other fields, the paths manager is not read from a cached binding on the
      // singleton component. The module's provide method is called again for each injection.
      SaveProjectWithNewNameDialog_MembersInjector.injectProjectConfigurator(instance, (IProjectConfigurator) singletonCImpl.projectConfigurator.get());
      // Goes through the module instance held by the singleton component. Both this dialog and the
      // project details page depend on that module being present there.
      SaveProjectWithNewNameDialog_MembersInjector.injectPathsManager(instance, ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.provideProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)));
      return instance;
    }

    public final ShapeToolChoiceDialog injectShapeToolChoiceDialogMembers(ShapeToolChoiceDialog instance) {
      ShapeToolChoiceDialog_MembersInjector.injectToolsConfigurator(instance, (IToolsConfigurator) singletonCImpl.toolsConfigurator.get());
      ShapeToolChoiceDialog_MembersInjector.injectWhiteboardSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      return instance;
    }

    public final SlideContextMenuDialog injectSlideContextMenuDialogMembers(SlideContextMenuDialog instance) {
      SlideContextMenuDialog_MembersInjector.injectActions(instance, (IActions) singletonCImpl.actions.get());
      SlideContextMenuDialog_MembersInjector.injectKeyboard(instance, (IKeyboard) singletonCImpl.keyboard.get());
      SlideContextMenuDialog_MembersInjector.injectSlides(instance, (ISlides) singletonCImpl.slides.get());
      return instance;
    }

    public final CyvenorStartScreenMain injectCyvenorStartScreenMainMembers(
        CyvenorStartScreenMain instance) {
      CyvenorStartScreenMain_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      return instance;
    }

    public final SizePageFragment injectSizePageFragmentMembers(SizePageFragment instance) {
      SizePageFragment_MembersInjector.injectTextEditor(instance, (ITextEditor) singletonCImpl.textEditor.get());
      return instance;
    }

    public final AlignmentsOptionsPageFragment injectAlignmentsOptionsPageFragmentMembers(
        AlignmentsOptionsPageFragment instance) {
      AlignmentsOptionsPageFragment_MembersInjector.injectTextEditor(instance, (ITextEditor) singletonCImpl.textEditor.get());
      return instance;
    }

    public final DebugInfoDialogMain injectDebugInfoDialogMainMembers(DebugInfoDialogMain instance) {
      DebugInfoDialogMain_MembersInjector.injectSdk(instance, (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());
      return instance;
    }

    public final ProjectDetailsCustomDialogMainPage injectProjectDetailsCustomDialogMainPageMembers(
        ProjectDetailsCustomDialogMainPage instance) {
      ProjectDetailsCustomDialogMainPage_MembersInjector.injectProjectConfigurator(instance, (IProjectConfigurator) singletonCImpl.projectConfigurator.get());
      // Same path as the save-with-new-name dialog: one provide call per injection, with no value
      // stored on this component.
      ProjectDetailsCustomDialogMainPage_MembersInjector.injectProjectPathsManager(instance, ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.provideProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)));
      return instance;
    }

    /**
     * The public entry points below are the methods Hilt calls through the FragmentC contract.
     * Each either forwards to a members method in this class, forwards to a helper, or does
     * nothing.
     */
    @Override
    public void injectPdfImportSettingsFragment(PdfImportSettingsFragment fragment) {
      // Forwards to a helper rather than a members method. Any fields this fragment receives are
      // set there.
      injectPdfImportSettingsFragment2(fragment);
    }

    /**
     * Empty body. Nothing is injected into this dialog, so it must not rely on injected fields
     * being set.
     */
    @Override
    public void injectExportOptionsDialog(ExportOptionsDialog dialog) {
    }

    /**
     * Empty body. This fragment receives no injected members from this component.
     */
    @Override
    public void injectCodeDetailsFragment(CodeDetailsFragment fragment) {
    }

    @Override
    public void injectShareOptionsDialog(ShareOptionsDialog dialog) {
      // Every call sets the collaboration field again from the singleton binding, including when a
      // dialog is recreated.
      injectShareOptionsDialogMembers(dialog);
    }

    @Override
    public void injectEditTimelineCustomDialog(EditTimelineCustomDialog dialog) {
      injectEditTimelineCustomDialogMembers(dialog);
    }

    /**
     * Empty body. The call is still made when the dialog attaches, but it has no effect.
     */
    @Override
    public void injectApplyToSlidesDialog(ApplyToSlidesDialog dialog) {
    }

    /**
     * Empty body. This fragment gets no members from this component.
     */
    @Override
    public void injectWebMediaSearchChoiceFragment(WebMediaSearchChoiceFragment fragment) {
    }

    @Override
    public void injectOpenProjectDialog(OpenProjectDialog dialog) {
      // Injection of this dialog is handled by a helper, not by a members method of this class.
      injectOpenProjectDialog2(dialog);
    }

    @Override
    public void injectAppPrefsRecordFragment(AppPrefsRecordFragment fragment) {
      injectAppPrefsRecordFragmentMembers(fragment);
    }

    @Override
    public void injectCameraFrameSettingsFragment(CameraFrameSettingsFragment fragment) {
      injectCameraFrameSettingsFragmentMembers(fragment);
    }

    @Override
    public void injectPdfConverterDialog(PdfConverterDialog dialog) {
    }

    @Override
    public void injectDriveInviteDialog(DriveInviteDialog dialog) {
      injectDriveInviteDialogMembers(dialog);
    }

    @Override
    public void injectCompassColorPickerDialog(CompassColorPickerDialog dialog) {
      injectCompassColorPickerDialogMembers(dialog);
    }

    @Override
    public void injectSorterCustomDialog(SorterCustomDialog dialog) {
      injectSorterCustomDialogMembers(dialog);
    }

    @Override
    public void injectCustomWorkspaceDialog(CustomWorkspaceDialog dialog) {
      injectCustomWorkspaceDialogMembers(dialog);
    }

    @Override
    public void injectWorkspaceChoiceDialog(WorkspaceChoiceDialog dialog) {
      injectWorkspaceChoiceDialogMembers(dialog);
    }

    @Override
    public void injectSizePageFragment(SizePageFragment fragment) {
      injectSizePageFragmentMembers(fragment);
    }

    @Override
    public void injectProtractorSettingsDialog(ProtractorSettingsDialog dialog) {
      injectProtractorSettingsDialogMembers(dialog);
    }

    @Override
    public void injectTextToolSettingsDialog(TextToolSettingsDialog dialog) {
      injectTextToolSettingsDialogMembers(dialog);
    }

    @Override
    public void injectLaserToolDialog(LaserToolDialog dialog) {
      injectLaserToolDialog2(dialog);
    }

    @Override
    public void injectTimelineSpeedControlDialog(TimelineSpeedControlDialog dialog) {
      injectTimelineSpeedControlDialogMembers(dialog);
    }

    @Override
    public void injectOpacitySettingsDialog(OpacitySettingsDialog dialog) {
      injectOpacitySettingsDialog2(dialog);
    }

    @Override
    public void injectSaveOrDiscardUserDialog(SaveOrDiscardUserDialog dialog) {
      injectSaveOrDiscardUserDialogMembers(dialog);
    }

    @Override
    public void injectShapeSettingsDialog(ShapeSettingsDialog dialog) {
      injectShapeSettingsDialogMembers(dialog);
    }

    @Override
    public void injectSaveProjectWithNewNameDialog(SaveProjectWithNewNameDialog dialog) {
      // Also triggers one provide call on the paths manager module, as described in the members
      // method.
      injectSaveProjectWithNewNameDialogMembers(dialog);
    }

    @Override
    public void injectFormattingOptionsPageFragment(FormattingOptionsPageFragment fragment) {
      injectFormattingOptionsPageFragment2(fragment);
    }

    @Override
    public void injectFontsPageFragment(FontsPageFragment fragment) {
      injectFontsPageFragment2(fragment);
    }

    @Override
    public void injectAppPrefsEditingFragment(AppPrefsEditingFragment fragment) {
      injectAppPrefsEditingFragmentMembers(fragment);
    }

    /**
     * Fragments do not build their own view-model factory. They reuse the activity component's, so
     * view models are created with the activity-level set-up.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // If activityCImpl is null this call fails, so the activity component must be set before any
      // fragment asks for view models.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectNavBarCtxMenuMainPage(NavBarCtxMenuMainPage page) {
      injectNavBarCtxMenuMainPage2(page);
    }

    @Override
    public void injectDebugInfoDialogMain(DebugInfoDialogMain main) {
      injectDebugInfoDialogMainMembers(main);
    }

    @Override
    public void injectFollowMeClientDialog(FollowMeClientDialog dialog) {
      injectFollowMeClientDialog2(dialog);
    }

    @Override
    public void injectFollowMeClientBaseFragment(FollowMeClientBaseFragment fragment) {
      injectFollowMeClientBaseFragment2(fragment);
    }

    @Override
    public void injectFollowMeAllClientsInfoFragment(FollowMeAllClientsInfoFragment fragment) {
      injectFollowMeAllClientsInfoFragment2(fragment);
    }
  }
}

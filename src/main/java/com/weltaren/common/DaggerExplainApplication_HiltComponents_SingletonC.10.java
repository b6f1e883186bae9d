package com.weltaren.common;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.evnenor.gui.dialogs.EngagementAppsChoiceFragment;
import com.evnenor.gui.dialogs.LaserToolDialog;
import com.evnenor.gui.dialogs.LaserToolDialog_MembersInjector;
import com.evnenor.gui.dialogs.NavBarCtxMenuMainPage;
import com.evnenor.gui.dialogs.NavBarCtxMenuMainPage_MembersInjector;
import com.evnenor.gui.dialogs.OpenProjectDialog;
import com.evnenor.gui.dialogs.OpenProjectDialog_MembersInjector;
import com.evnenor.gui.dialogs.PenWidthChoiceDialog;
import com.evnenor.gui.dialogs.PenWidthChoiceDialog_MembersInjector;
import com.evnenor.gui.dialogs.PencilHardnessDialog;
import com.evnenor.gui.dialogs.PencilHardnessDialog_MembersInjector;
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialogMainPage;
import com.evnenor.gui.dialogs.SaveProjectProgressDialog;
import com.evnenor.gui.fragments.CyvenorStartScreenMain;
import com.evnenor.preferences.fragments.MainAppPrefsGeneralFragment;
import com.evnenor.preferences.fragments.MainAppPrefsGeneralFragment_MembersInjector;
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment;
import com.evnenor.videotips.VideoTipDialog;
import com.weltaren.animationscreen.changebackground.views.BackgroundPatternSizeDialog;
import com.weltaren.animationscreen.collaboration.followme.FollowMeAllClientsInfoFragment;
import com.weltaren.animationscreen.collaboration.followme.FollowMeAllClientsInfoFragment_MembersInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog;
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog_MembersInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeRestrictionsFragment;
import com.weltaren.animationscreen.collaboration.followme.FollowMeRestrictionsFragment_MembersInjector;
import com.weltaren.animationscreen.collaboration.followme.fragments.FollowMeClientBaseFragment;
import com.weltaren.animationscreen.collaboration.followme.fragments.FollowMeClientBaseFragment_MembersInjector;
import com.weltaren.animationscreen.objectcontextmenu.ObjectContextMenuColorPickerDialog;
import com.weltaren.animationscreen.objectcontextmenu.ObjectContextMenuColorPickerDialog_MembersInjector;
import com.weltaren.animationscreen.objectcontextmenu.SlideContextMenuDialog;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorDialog;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorDialog_MembersInjector;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpacitySettingsDialog;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpacitySettingsDialog_MembersInjector;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule_ProvidesPdfThumbnailsRendererFactory;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsFragment;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsFragment_MembersInjector;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog;
import com.weltaren.animationscreen.tools.texttool.fragments.AlignmentsOptionsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.FontsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.FontsPageFragment_MembersInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.FormattingOptionsPageFragment;
import com.weltaren.animationscreen.tools.texttool.fragments.FormattingOptionsPageFragment_MembersInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Holds the nested component implementations and their builders. The constructor arguments give
 * the parent chain: Singleton, then ActivityRetained, then Activity, then Fragment, then
 * ViewWithFragment. View hangs off Activity, ViewModel off ActivityRetained, and Service directly
 * off Singleton.
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {

  /**
   * Fragment-level component. It keeps references to every ancestor, so each injection can reach
   * the singleton providers directly without walking up the chain.
   */
  public static final class FragmentCImpl extends ExplainApplication_HiltComponents.FragmentC {
    /**
     * Self-reference kept as a field so that child builders receive this exact component as their
     * fragment-level parent, the same way they receive the ancestors stored below.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    @Override
    public void injectDriveUserProfilePreviewFragment(
        DriveUserProfilePreviewFragment driveUserProfilePreviewFragment) {
      // The public override returns nothing, so the instance handed back by the numbered helper is
      // dropped. Callers rely only on the fields being set on the object they passed in.
      injectDriveUserProfilePreviewFragment2(driveUserProfilePreviewFragment);
    }

    public final FollowMeAllClientsInfoFragment injectFollowMeAllClientsInfoFragment2(
        FollowMeAllClientsInfoFragment instance) {
      // Each value is fetched from the singleton component's provider at injection time, not when
      // this component is built. Members are set one after another, so if a later get() throws,
      // the earlier fields stay assigned on the fragment.
      FollowMeAllClientsInfoFragment_MembersInjector.injectCollaboration(instance, singletonCImpl.collaborationProvider.get());
      FollowMeAllClientsInfoFragment_MembersInjector.injectFollowing(instance, singletonCImpl.followingProvider.get());
      FollowMeAllClientsInfoFragment_MembersInjector.injectProjectMetadata(instance, singletonCImpl.provideProjectMetadataProvider.get());
      return instance;
    }

    @Override
    public void injectObjectContextMenuColorPickerDialog(
        ObjectContextMenuColorPickerDialog objectContextMenuColorPickerDialog) {
      injectObjectContextMenuColorPickerDialog2(objectContextMenuColorPickerDialog);
    }

    public final FollowMeClientBaseFragment injectFollowMeClientBaseFragment2(
        FollowMeClientBaseFragment instance) {
      FollowMeClientBaseFragment_MembersInjector.injectCollaboration(instance, singletonCImpl.collaborationProvider.get());
      FollowMeClientBaseFragment_MembersInjector.injectFollowing(instance, singletonCImpl.followingProvider.get());
      FollowMeClientBaseFragment_MembersInjector.injectVoiceChat(instance, singletonCImpl.voiceChatProvider.get());
      return instance;
    }

    @Override
    public void injectSlideContextMenuDialog(SlideContextMenuDialog slideContextMenuDialog) {
      injectSlideContextMenuDialog2(slideContextMenuDialog);
    }

    /**
     * Only collaboration is set here, whereas the other follow-me fragments also receive following
     * and, in some cases, voice chat.
     */
    public final FollowMeClientDialog injectFollowMeClientDialog2(FollowMeClientDialog instance) {
      FollowMeClientDialog_MembersInjector.injectCollaboration(instance, singletonCImpl.collaborationProvider.get());
      return instance;
    }

    @Override
    public void injectPencilHardnessDialog(PencilHardnessDialog pencilHardnessDialog) {
      injectPencilHardnessDialog2(pencilHardnessDialog);
    }

    /**
     * This is the only follow-me injector that also receives the whiteboard SDK.
     */
    public final FollowMeRestrictionsFragment injectFollowMeRestrictionsFragment2(
        FollowMeRestrictionsFragment instance) {
      FollowMeRestrictionsFragment_MembersInjector.injectCollaboration(instance, singletonCImpl.collaborationProvider.get());
      FollowMeRestrictionsFragment_MembersInjector.injectFollowing(instance, singletonCImpl.followingProvider.get());
      FollowMeRestrictionsFragment_MembersInjector.injectVoiceChat(instance, singletonCImpl.voiceChatProvider.get());
      FollowMeRestrictionsFragment_MembersInjector.injectSdk(instance, singletonCImpl.whiteboardSdkProvider.get());
      return instance;
    }

    @Override
    public void injectProjectDetailsCustomDialogMainPage(
        ProjectDetailsCustomDialogMainPage projectDetailsCustomDialogMainPage) {
      injectProjectDetailsCustomDialogMainPage2(projectDetailsCustomDialogMainPage);
    }

    public final FontsPageFragment injectFontsPageFragment2(FontsPageFragment instance) {
      FontsPageFragment_MembersInjector.injectTextEditor(instance, singletonCImpl.textEditorProvider.get());
      return instance;
    }

    @Override
    public void injectCyvenorStartScreenMain(
        CyvenorStartScreenMain cyvenorStartScreenMain) {
      injectCyvenorStartScreenMain2(cyvenorStartScreenMain);
    }

    public final FormattingOptionsPageFragment injectFormattingOptionsPageFragment2(
        FormattingOptionsPageFragment instance) {
      FormattingOptionsPageFragment_MembersInjector.injectTextEditor(instance, singletonCImpl.textEditorProvider.get());
      return instance;
    }

    @Override
    public void injectShapeToolChoiceDialog(ShapeToolChoiceDialog shapeToolChoiceDialog) {
      injectShapeToolChoiceDialog2(shapeToolChoiceDialog);
    }

    public final LaserToolDialog injectLaserToolDialog2(LaserToolDialog instance) {
      LaserToolDialog_MembersInjector.injectToolsConfigurator(instance, singletonCImpl.toolsConfiguratorProvider.get());
      return instance;
    }

    @Override
    public void injectEngagementAppsChoiceFragment(
        EngagementAppsChoiceFragment engagementAppsChoiceFragment) {
      // Nothing to inject.
    }

    public final MainAppPrefsGeneralFragment injectMainAppPrefsGeneralFragment2(
        MainAppPrefsGeneralFragment instance) {
      MainAppPrefsGeneralFragment_MembersInjector.injectWhiteboardSdk(instance, singletonCImpl.whiteboardSdkProvider.get());
      return instance;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder bound to this fragment component and its ancestors. The
      // view is supplied later, before build().
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    public final NavBarCtxMenuMainPage injectNavBarCtxMenuMainPage2(NavBarCtxMenuMainPage instance) {
      NavBarCtxMenuMainPage_MembersInjector.injectCommonProjectEditor(instance, singletonCImpl.provideCommonProjectEditorProvider.get());
      NavBarCtxMenuMainPage_MembersInjector.injectFeatureAccessProvider(instance, singletonCImpl.provideFeatureAccessProvider.get());
      return instance;
    }

    @Override
    public void injectObjectInspectorDialog(ObjectInspectorDialog objectInspectorDialog) {
      // Forwards to the helper with the 3 suffix, which is the one defined in this class. Changing
      // the helper names means keeping each override pointed at the matching body.
      injectObjectInspectorDialog3(objectInspectorDialog);
    }

    public final ObjectContextMenuColorPickerDialog injectObjectContextMenuColorPickerDialog2(
        ObjectContextMenuColorPickerDialog instance) {
      ObjectContextMenuColorPickerDialog_MembersInjector.injectActions(instance, singletonCImpl.actionsProvider.get());
      ObjectContextMenuColorPickerDialog_MembersInjector.injectCommonProjectEditor(instance, singletonCImpl.provideCommonProjectEditorProvider.get());
      ObjectContextMenuColorPickerDialog_MembersInjector.injectTextEditor(instance, singletonCImpl.textEditorProvider.get());
      return instance;
    }

    @Override
    public void injectPenWidthChoiceDialog(PenWidthChoiceDialog penWidthChoiceDialog) {
      // Also uses the 3 suffix. The body at the helper sets the project editor, the tools
      // configurator and the whiteboard SDK.
      injectPenWidthChoiceDialog3(penWidthChoiceDialog);
    }

    /**
     * Sets only actions and the project editor. Unlike the colour picker dialog, no text editor is
     * given to this dialog.
     */
    public final ObjectInspectorDialog injectObjectInspectorDialog3(ObjectInspectorDialog instance) {
      ObjectInspectorDialog_MembersInjector.injectActions(instance, singletonCImpl.actionsProvider.get());
      ObjectInspectorDialog_MembersInjector.injectCommonProjectEditor(instance, singletonCImpl.provideCommonProjectEditorProvider.get());
      return instance;
    }

    @Override
    public void injectSaveProjectProgressDialog(
        SaveProjectProgressDialog saveProjectProgressDialog) {
      injectSaveProjectProgressDialog2(saveProjectProgressDialog);
    }

    public final OpacitySettingsDialog injectOpacitySettingsDialog2(OpacitySettingsDialog instance) {
      OpacitySettingsDialog_MembersInjector.injectActions(instance, singletonCImpl.actionsProvider.get());
      return instance;
    }

    @Override
    public void injectMainAppPrefsGeneralFragment(
        MainAppPrefsGeneralFragment mainAppPrefsGeneralFragment) {
      injectMainAppPrefsGeneralFragment2(mainAppPrefsGeneralFragment);
    }

    public final OpenProjectDialog injectOpenProjectDialog2(OpenProjectDialog instance) {
      OpenProjectDialog_MembersInjector.injectWhiteboardSdk(instance, singletonCImpl.whiteboardSdkProvider.get());
      return instance;
    }

    @Override
    public void injectVideoTipDialog(VideoTipDialog videoTipDialog) {
      injectVideoTipDialog2(videoTipDialog);
    }

    public final PdfImportSettingsFragment injectPdfImportSettingsFragment2(
        PdfImportSettingsFragment instance) {
      // No cached provider field is used here. Each injection calls the factory again with the
      // module taken from the singleton component, so two fragments can receive separate renderers
      // unless that factory method itself shares one.
      PdfImportSettingsFragment_MembersInjector.injectThumbnailRenderer(instance,
          PdfPageSelectionModule_ProvidesPdfThumbnailsRendererFactory.providePdfThumbnailsRenderer(SingletonCImpl.pdfPageSelectionModule(singletonCImpl)));
      return instance;
    }

    @Override
    public void injectAlignmentsOptionsPageFragment(
        AlignmentsOptionsPageFragment alignmentsOptionsPageFragment) {
      injectAlignmentsOptionsPageFragment2(alignmentsOptionsPageFragment);
    }

    public final PenWidthChoiceDialog injectPenWidthChoiceDialog3(PenWidthChoiceDialog instance) {
      PenWidthChoiceDialog_MembersInjector.injectCommonProjectEditor(instance, singletonCImpl.provideCommonProjectEditorProvider.get());
      PenWidthChoiceDialog_MembersInjector.injectToolsConfigurator(instance, singletonCImpl.toolsConfiguratorProvider.get());
      PenWidthChoiceDialog_MembersInjector.injectWhiteboardSdk(instance, singletonCImpl.whiteboardSdkProvider.get());
      return instance;
    }

    @Override
    public void injectBackgroundPatternSizeDialog(
        BackgroundPatternSizeDialog backgroundPatternSizeDialog) {
      injectBackgroundPatternSizeDialog2(backgroundPatternSizeDialog);
    }

    public final PencilHardnessDialog injectPencilHardnessDialog2(PencilHardnessDialog instance) {
      PencilHardnessDialog_MembersInjector.injectCommonProjectEditor(instance, singletonCImpl.provideCommonProjectEditorProvider.get());
      PencilHardnessDialog_MembersInjector.injectToolsConfigurator(instance, singletonCImpl.toolsConfiguratorProvider.get());
      return instance;
    }
  }

  /**
   * Child of a fragment component. It keeps all four ancestors, but the constructor stores nothing
   * taken from the view parameter.
   */
  public static final class ViewWithFragmentCImpl extends ExplainApplication_HiltComponents.ViewWithFragmentC {
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    /**
     * Ancestors are stored as given. Nothing is checked for null here, so callers are expected to
     * go through ViewWithFragmentCBuilder.
     */
    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for the service-level component, which has only the singleton component as parent.
   */
  public static final class ServiceCBuilder implements ExplainApplication_HiltComponents.ServiceC.Builder {
    public Service service;

    public final SingletonCImpl singletonCImpl;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.ServiceC build() {
      // Fails with IllegalStateException if service() was never called. A null can never get this
      // far, because the setter rejects it.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected here with NullPointerException rather than at build(). Calling
      // the setter again replaces the earlier value.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both the handle and the lifecycle must be supplied before build(). The parent is the
   * activity-retained component, not an activity.
   */
  public static final class ViewModelCBuilder implements ExplainApplication_HiltComponents.ViewModelC.Builder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.ViewModelC build() {
      // The checks run in this order, so a builder missing both values reports the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builder for a view whose parent is an activity, with no fragment in the chain. Compare
   * ViewWithFragmentCBuilder.
   */
  public static final class ViewCBuilder implements ExplainApplication_HiltComponents.ViewC.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.ViewC build() {
      // The view must have been set. Otherwise build() fails before any component is created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builder for a view whose parent is a fragment. It carries the fragment component as well as
   * the activity ancestors.
   */
  public static final class ViewWithFragmentCBuilder implements ExplainApplication_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.ViewWithFragmentC build() {
      // A builder can be built more than once. Each call creates a new component, and every such
      // component shares the same ancestor instances.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builder for the fragment-level component. The fragment is required and the three ancestors are
   * fixed at construction.
   */
  public static final class FragmentCBuilder implements ExplainApplication_HiltComponents.FragmentC.Builder {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.FragmentC build() {
      // Without a prior fragment() call this throws instead of building a component with no
      // fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Activity-level builder. Its ancestors are the singleton and the activity-retained components.
   */
  public static final class ActivityCBuilder implements ExplainApplication_HiltComponents.ActivityC.Builder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ExplainApplication_HiltComponents.ActivityC build() {
      // The setter is declared before build() here, but calls can happen in any order. Only the
      // presence of the activity is checked.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for the activity-retained component. It needs the SavedStateHandleHolder and has only
   * the singleton component as parent.
   */
  public static final class ActivityRetainedCBuilder implements ExplainApplication_HiltComponents.ActivityRetainedC.Builder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ExplainApplication_HiltComponents.ActivityRetainedC build() {
      // The holder is mandatory. A builder with no holder set throws here rather than creating an
      // ActivityRetainedCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }
  }
}

package com.weltaren.common;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.valteTra.dialogs.compose.DebugInfoViewModel_HiltModules;
import com.valteTra.dialogs.compose.DebugInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.evnenor.externalmediasearch.ExternalMediaViewModel_HiltModules;
import com.evnenor.externalmediasearch.ExternalMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel_HiltModules;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.evnenor.pushnotifications.NotificationsViewModel_HiltModules;
import com.evnenor.pushnotifications.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.common.collect.ImmutableMap;
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel_HiltModules;
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel_HiltModules;
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel_HiltModules;
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.collaboration.followme.FollowMeRestrictionsFragment;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel_HiltModules;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel_HiltModules;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel_HiltModules;
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel_HiltModules;
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel_HiltModules;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel_HiltModules;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel_HiltModules;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel_HiltModules;
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel_HiltModules;
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel_HiltModules;
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel_HiltModules;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel_HiltModules;
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel_HiltModules;
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel_HiltModules;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel_HiltModules;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel_HiltModules;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel_HiltModules;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel_HiltModules;
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel_HiltModules;
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel_HiltModules;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel_HiltModules;
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel_HiltModules;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel_HiltModules;
import com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.timeline.TimelineViewModel_HiltModules;
import com.weltaren.animationscreen.timeline.TimelineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel_HiltModules;
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel_HiltModules;
import com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel_HiltModules;
import com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel_HiltModules;
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.common.featureaccess.FeatureAccessViewModel_HiltModules;
import com.weltaren.common.featureaccess.FeatureAccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel_HiltModules;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel_HiltModules;
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel_HiltModules;
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * The nested component classes are static, so each one reaches its parents only through the final
 * fields it is given, never through a hidden outer instance. The scopes nest as singleton, then
 * activity-retained, then activity, then view or fragment.
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {

  /**
   * Activity-level component. It exposes the keys of every view model the app can ask for, so a
   * lookup can tell whether a class is one of them.
   */
  public static final class ActivityCImpl extends ExplainApplication_HiltComponents.ActivityC {

    // Maps each view model's lazy class key to its Hilt key module flag.
    public ImmutableMap getViewModelKeys() {
      // The expected size is 39, and there are 39 put calls below. Keep the two in step when
      // adding or removing a view model. A wrong number only affects sizing, not the result. A new
      // builder is made on every call, and nothing here caches the map.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(39);
      // Entries stay in alphabetical order of the view model name. ImmutableMap iterates in
      // insertion order, so keeping the order makes the map's contents and iteration order easy to
      // check. Each lazyClassKeyName must appear only once, because ImmutableMap does not allow
      // duplicate keys.
      builder.put(AnimationScreenNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          AnimationScreenNotificationsViewModel_HiltModules.KeyModule.provide());
      builder.put(BiDirectionalSsoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          BiDirectionalSsoViewModel_HiltModules.KeyModule.provide());
      builder.put(CameraFrameViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CameraFrameViewModel_HiltModules.KeyModule.provide());
      builder.put(ChangeBackgroundPatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ChangeBackgroundPatternViewModel_HiltModules.KeyModule.provide());
      builder.put(CloseProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CloseProjectViewModel_HiltModules.KeyModule.provide());
      builder.put(CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CollaborationJoinAudioPermissionViewModel_HiltModules.KeyModule.provide());
      builder.put(CollaborationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CollaborationViewModel_HiltModules.KeyModule.provide());
      // This debug-info entry lives in a different package from the rest but sits in the same map.
      // It is placed by name like every other entry, not grouped by package.
      builder.put(DebugInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DebugInfoViewModel_HiltModules.KeyModule.provide());
      builder.put(DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DeepLinksAndDragAndDropViewModel_HiltModules.KeyModule.provide());
      builder.put(DrawingInstrumentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DrawingInstrumentViewModel_HiltModules.KeyModule.provide());
      builder.put(EngagementAppsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          EngagementAppsViewModel_HiltModules.KeyModule.provide());
      builder.put(ExportImageOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ExportImageOptionsViewModel_HiltModules.KeyModule.provide());
      builder.put(ExportPDFOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ExportPDFOptionsViewModel_HiltModules.KeyModule.provide());
      builder.put(ExportProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ExportProjectViewModel_HiltModules.KeyModule.provide());
      builder.put(ExportVideoOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ExportVideoOptionsViewModel_HiltModules.KeyModule.provide());
      // The externalmediasearch, freemiumLimits and pushnotifications entries come from a
      // different root package from the rest. Their imports must stay, or these lines no longer
      // resolve.
      builder.put(ExternalMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ExternalMediaViewModel_HiltModules.KeyModule.provide());
      builder.put(FeatureAccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          FeatureAccessViewModel_HiltModules.KeyModule.provide());
      builder.put(FreemiumLimitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          FreemiumLimitsViewModel_HiltModules.KeyModule.provide());
      builder.put(GoldenPlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          GoldenPlayViewModel_HiltModules.KeyModule.provide());
      builder.put(ImportObjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ImportObjectsViewModel_HiltModules.KeyModule.provide());
      builder.put(LoadProjectParamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          LoadProjectParamsViewModel_HiltModules.KeyModule.provide());
      builder.put(LoadProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          LoadProjectViewModel_HiltModules.KeyModule.provide());
      builder.put(MicrophoneControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MicrophoneControlViewModel_HiltModules.KeyModule.provide());
      builder.put(MultimediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MultimediaViewModel_HiltModules.KeyModule.provide());
      builder.put(MyClipartsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MyClipartsViewModel_HiltModules.KeyModule.provide());
      builder.put(MyTemplatesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MyTemplatesViewModel_HiltModules.KeyModule.provide());
      builder.put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          NotificationsViewModel_HiltModules.KeyModule.provide());
      builder.put(ObjectInspectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ObjectInspectorViewModel_HiltModules.KeyModule.provide());
      builder.put(PdfPageSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PdfPageSelectionViewModel_HiltModules.KeyModule.provide());
      builder.put(RecoverProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          RecoverProjectViewModel_HiltModules.KeyModule.provide());
      builder.put(ReplacePlaceholderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ReplacePlaceholderViewModel_HiltModules.KeyModule.provide());
      builder.put(RevertChangesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          RevertChangesViewModel_HiltModules.KeyModule.provide());
      builder.put(SaveProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SaveProjectViewModel_HiltModules.KeyModule.provide());
      builder.put(ShortcutsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ShortcutsViewModel_HiltModules.KeyModule.provide());
      builder.put(SlideSorterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SlideSorterViewModel_HiltModules.KeyModule.provide());
      builder.put(TextToolViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          TextToolViewModel_HiltModules.KeyModule.provide());
      builder.put(TimelineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          TimelineViewModel_HiltModules.KeyModule.provide());
      builder.put(WebObjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          WebObjectViewModel_HiltModules.KeyModule.provide());
      builder.put(WorkspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          WorkspaceViewModel_HiltModules.KeyModule.provide());
      return builder.a();
    }
  }

  /**
   * View-level component, one per view it is created for. It sits under the activity component, so
   * it shares that activity's bindings and has no access to any other activity's.
   */
  public static final class ViewCImpl extends ExplainApplication_HiltComponents.ViewC {
    /**
     * Self-reference kept as a field, so code in this component names its own instance the same
     * way it names its parents.
     */
    public final ViewCImpl viewCImpl = this;

    /**
     * Ancestors are held as final references and never replaced. This instance must not outlive
     * the activity component it was built from.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * All three parents must belong to one chain: the activity component must come from this
     * activity-retained component, which must come from this singleton component. Nothing here
     * checks that, nor checks for null.
     */
    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Fragment-level component. Like the view component, it sits directly under the activity
   * component, so a fragment sees activity bindings but no view bindings.
   */
  public static final class FragmentCImpl extends ExplainApplication_HiltComponents.FragmentC {
    /**
     * Self-reference, kept for the same reason as in the view component.
     */
    public final FragmentCImpl fragmentCImpl = this;

    /**
     * Parent references are final and set once in the constructor. They tie this fragment
     * component to exactly one activity hierarchy.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * The same rule as the view component applies: the three parents must form one chain, from
     * singleton to activity-retained to activity.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Overrides the FragmentC entry point for this fragment type. It forwards the instance
     * unchanged to the member-injection helper, so any further fragment types need their own entry
     * point and helper pair.
     */
    @Override
    public void injectFollowMeRestrictionsFragment(FollowMeRestrictionsFragment fragment) {
      injectFollowMeRestrictionsFragmentMembers(fragment);
    }
  }
}

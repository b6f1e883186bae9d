/*
 * Declares the application's Dagger component tree, with SingletonC as the root and each nested
 * Subcomponent covering a narrower Android scope. A class joins a scope when its injector
 * interface appears in that component's implements clause. A parent hands out a child's builder
 * through the builder entry point it implements, so the chain runs from SingletonC to
 * ActivityRetainedC to ActivityC to FragmentC, and ViewC, ViewWithFragmentC, ServiceC and
 * ViewModelC attach to the same tree. The empty builder modules and Builder interfaces declare
 * nothing of their own, so all of their behavior comes from the Hilt interfaces they extend.
 */
package com.weltaren.common;

import com.valteTra.dialogs.DebugInfoDialogMain_GeneratedInjector;
import com.evnenor.deeplinking.IntentFilterHelperActivity_GeneratedInjector;
import com.evnenor.gui.activities.HomeScreenActivity_GeneratedInjector;
import com.evnenor.gui.dialogs.DriveInviteDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.EditTimelineCustomDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.EngagementAppsChoiceFragment_GeneratedInjector;
import com.evnenor.gui.dialogs.LaserToolDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.NavBarCtxMenuMainPage_GeneratedInjector;
import com.evnenor.gui.dialogs.OpenProjectDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.PenWidthChoiceDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.PencilHardnessDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialogMainPage_GeneratedInjector;
import com.evnenor.gui.dialogs.SaveOrDiscardUserDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.SaveProjectProgressDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.SaveProjectWithNewNameDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.ShareOptionsDialog_GeneratedInjector;
import com.evnenor.gui.dialogs.WebMediaSearchChoiceFragment_GeneratedInjector;
import com.evnenor.gui.fragments.CodeDetailsFragment_GeneratedInjector;
import com.evnenor.gui.fragments.CyvenorStartScreenMain_GeneratedInjector;
import com.evnenor.pdfconverter.PdfConverterDialog_GeneratedInjector;
import com.evnenor.preferences.fragments.AppPrefsEditingFragment_GeneratedInjector;
import com.evnenor.preferences.fragments.AppPrefsRecordFragment_GeneratedInjector;
import com.evnenor.preferences.fragments.MainAppPrefsGeneralFragment_GeneratedInjector;
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment_GeneratedInjector;
import com.evnenor.videotips.VideoTipDialog_GeneratedInjector;
import com.weltaren.animationscreen.activity.WhiteboardActivity_GeneratedInjector;
import com.weltaren.animationscreen.cameraframe.views.CameraFrameSettingsFragment_GeneratedInjector;
import com.weltaren.animationscreen.changebackground.views.ApplyToSlidesDialog_GeneratedInjector;
import com.weltaren.animationscreen.changebackground.views.BackgroundPatternSizeDialog_GeneratedInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeAllClientsInfoFragment_GeneratedInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog_GeneratedInjector;
import com.weltaren.animationscreen.collaboration.followme.FollowMeRestrictionsFragment_GeneratedInjector;
import com.weltaren.animationscreen.collaboration.followme.fragments.FollowMeClientBaseFragment_GeneratedInjector;
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerDialog_GeneratedInjector;
import com.weltaren.animationscreen.drawinginstrument.views.ProtractorSettingsDialog_GeneratedInjector;
import com.weltaren.animationscreen.exportoptions.views.ExportOptionsDialog_GeneratedInjector;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.objectcontextmenu.ObjectContextMenuColorPickerDialog_GeneratedInjector;
import com.weltaren.animationscreen.objectcontextmenu.SlideContextMenuDialog_GeneratedInjector;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorDialog_GeneratedInjector;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpacitySettingsDialog_GeneratedInjector;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsFragment_GeneratedInjector;
import com.weltaren.animationscreen.slidesorter.views.SorterCustomDialog_GeneratedInjector;
import com.weltaren.animationscreen.timeline.views.TimelineSpeedControlDialog_GeneratedInjector;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeSettingsDialog_GeneratedInjector;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog_GeneratedInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.AlignmentsOptionsPageFragment_GeneratedInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.FontsPageFragment_GeneratedInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.FormattingOptionsPageFragment_GeneratedInjector;
import com.weltaren.animationscreen.tools.texttool.fragments.SizePageFragment_GeneratedInjector;
import com.weltaren.animationscreen.tools.texttool.views.TextToolSettingsDialog_GeneratedInjector;
import com.weltaren.animationscreen.workspaces.view.CustomWorkspaceDialog_GeneratedInjector;
import com.weltaren.animationscreen.workspaces.view.WorkspaceChoiceDialog_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Outer holder only; it has no members of its own and serves as the namespace for the nested
 * component types.
 */
public final class ExplainApplication_HiltComponents {
  /**
   * Lasts as long as an activity across configuration changes. It implements
   * ActivityComponentBuilderEntryPoint so ActivityComponentManager can obtain ActivityC builders
   * from it, and its retained-lifecycle entry point exposes the lifecycle object that retained
   * bindings observe.
   */
  @Subcomponent
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Reached through SingletonC's activity-retained builder entry point; all of its methods come
     * from ActivityRetainedComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds the scope of one ViewModel; implementing ViewModelFactoriesEntryPoint lets
   * HiltViewModelFactory read the view model providers from a ViewModelC it has built.
   */
  @Subcomponent
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Its methods come from ViewModelComponentBuilder, which HiltViewModelFactory fills with the
     * SavedStateHandle and the view model lifecycle before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Empty module interface; it declares no bindings for ActivityRetainedC.
   */
  @dagger.Module
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * Activity scope, which injects IntentFilterHelperActivity, HomeScreenActivity and
   * WhiteboardActivity because their injector interfaces are listed here. The
   * DefaultViewModelFactories and HiltViewModelFactory creator entry points let those activities
   * build the Hilt view model factory. The fragment and view builder entry points make this
   * component the parent of FragmentC and ViewC. An activity whose injector is not in this list
   * fails at runtime when it casts this component to that interface.
   */
  @Subcomponent
  public abstract static class ActivityC implements IntentFilterHelperActivity_GeneratedInjector, HomeScreenActivity_GeneratedInjector, WhiteboardActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Obtained from ActivityRetainedC; the activity is supplied through ActivityComponentBuilder's
     * methods before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Empty module interface; it adds no bindings to ActivityC.
   */
  @dagger.Module
  public interface ActivityCBuilderModule {
  }

  /**
   * Empty module interface; it adds no bindings to ViewModelC.
   */
  @dagger.Module
  public interface ViewModelCBuilderModule {
  }

  /**
   * Fragment scope for each dialog and fragment whose injector interface appears in the implements
   * clause, and each of those classes casts this component to its own injector to receive its
   * fields. FragmentEntryPoint gives fragments the default view model factory. The
   * ViewWithFragment builder entry point makes this component the parent of ViewWithFragmentC. A
   * new injected fragment or dialog needs its injector added to this list, or its injection cast
   * fails.
   */
  @Subcomponent
  public abstract static class FragmentC implements DebugInfoDialogMain_GeneratedInjector, DriveInviteDialog_GeneratedInjector, EditTimelineCustomDialog_GeneratedInjector, EngagementAppsChoiceFragment_GeneratedInjector, LaserToolDialog_GeneratedInjector, NavBarCtxMenuMainPage_GeneratedInjector, OpenProjectDialog_GeneratedInjector, PenWidthChoiceDialog_GeneratedInjector, PencilHardnessDialog_GeneratedInjector, ProjectDetailsCustomDialogMainPage_GeneratedInjector, SaveOrDiscardUserDialog_GeneratedInjector, SaveProjectProgressDialog_GeneratedInjector, SaveProjectWithNewNameDialog_GeneratedInjector, ShareOptionsDialog_GeneratedInjector, WebMediaSearchChoiceFragment_GeneratedInjector, CodeDetailsFragment_GeneratedInjector, CyvenorStartScreenMain_GeneratedInjector, PdfConverterDialog_GeneratedInjector, AppPrefsEditingFragment_GeneratedInjector, AppPrefsRecordFragment_GeneratedInjector, MainAppPrefsGeneralFragment_GeneratedInjector, DriveUserProfilePreviewFragment_GeneratedInjector, VideoTipDialog_GeneratedInjector, CameraFrameSettingsFragment_GeneratedInjector, ApplyToSlidesDialog_GeneratedInjector, BackgroundPatternSizeDialog_GeneratedInjector, FollowMeAllClientsInfoFragment_GeneratedInjector, FollowMeClientDialog_GeneratedInjector, FollowMeRestrictionsFragment_GeneratedInjector, FollowMeClientBaseFragment_GeneratedInjector, CompassColorPickerDialog_GeneratedInjector, ProtractorSettingsDialog_GeneratedInjector, ExportOptionsDialog_GeneratedInjector, ObjectContextMenuColorPickerDialog_GeneratedInjector, SlideContextMenuDialog_GeneratedInjector, ObjectInspectorDialog_GeneratedInjector, OpacitySettingsDialog_GeneratedInjector, PdfImportSettingsFragment_GeneratedInjector, SorterCustomDialog_GeneratedInjector, TimelineSpeedControlDialog_GeneratedInjector, ShapeSettingsDialog_GeneratedInjector, ShapeToolChoiceDialog_GeneratedInjector, AlignmentsOptionsPageFragment_GeneratedInjector, FontsPageFragment_GeneratedInjector, FormattingOptionsPageFragment_GeneratedInjector, SizePageFragment_GeneratedInjector, TextToolSettingsDialog_GeneratedInjector, CustomWorkspaceDialog_GeneratedInjector, WorkspaceChoiceDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Built through ActivityC's fragment builder entry point; the fragment is supplied through
    // FragmentComponentBuilder before build().
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Empty module interface with no bindings for FragmentC.
   */
  @dagger.Module
  public interface FragmentCBuilderModule {
  }

  /**
   * Scope for views attached to an activity; it lists no injector interfaces, so no view type
   * receives fields through it here.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Comes from ActivityC's view builder entry point; its methods come from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Empty module interface with no bindings for ViewC.
   */
  @dagger.Module
  public interface ViewCBuilderModule {
  }

  /**
   * Scope for views inside a fragment, built from FragmentC; like ViewC, it lists no injector
   * interfaces.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Its methods are inherited from ViewWithFragmentComponentBuilder, and it is reached through
     * FragmentC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Empty module interface with no bindings for ViewWithFragmentC.
   */
  @dagger.Module
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Service scope, built from SingletonC through ServiceComponentBuilderEntryPoint; it lists no
   * service injector interfaces.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Its methods are inherited from ServiceComponentBuilder, and ServiceComponentManager uses it
     * to create ServiceC.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Empty module interface with no bindings for ServiceC.
   */
  @dagger.Module
  public interface ServiceCBuilderModule {
  }

  /**
   * Root component for the whole application. It carries both the jakarta and the javax Singleton
   * annotations, so bindings scoped with either one are held here once per component. It
   * implements ExplainApplication_GeneratedInjector so that Hilt_ExplainApplication can inject the
   * application. The activity-retained and service builder entry points start the two child
   * chains. FragmentGetContextFixEntryPoint exposes the flag that fragment component managers
   * read, and InjectionEntryPoint makes this component reachable through that interface too.
   */
  @Component
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements InjectionEntryPoint, ExplainApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}

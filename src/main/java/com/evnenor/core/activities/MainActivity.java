/*
 * Runs the editing screen for one project. onCreate takes the Project from a ViewModel, stacks a
 * content layer, an eraser layer and a UI layer, wraps the toolbar controllers in a ToolbarManager
 * and observes dozens of LiveData streams. It then asks the project view model to create or open
 * the project once the resize view has a size. Tool choice, recording, playback, export,
 * drag-and-drop import, camera photos and collaboration sessions are routed through the activity.
 * The ActivityInterfaceProvider and ToolsManager singletons are shared with the rest of the app.
 * finishEditing clears that shared state before the activity finishes, and a SessionController
 * swaps the playback callbacks and recomputes which toolbar features are enabled.
 */
package com.evnenor.core.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bf.TipViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.animationprojectload.viewsbuilder.ProjectViewsBuilder;
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.interfaces.IPlayStateListener;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.MCTemplateColor;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.ShapePuppet;
import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.deeplinking.DeepLinkBroadcastReceiver;
import com.evnenor.deeplinking.DeepLinkWarningDialog;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.LeaveCollaborationViewModel;
import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.CODESupportingActivity;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.activities.UserHelpActivity;
import com.evnenor.gui.dialogs.CollaborationJoinAudioPermissionDialog;
import com.evnenor.gui.dialogs.CompressionDialogBox;
import com.evnenor.gui.dialogs.DriveInviteDialog;
import com.evnenor.gui.dialogs.DriveShareDialog;
import com.evnenor.gui.dialogs.LeaveCollaborationCustomDialog;
import com.evnenor.gui.dialogs.MaterialProgressDialog;
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialog;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.GoldenPlayView;
import com.evnenor.gui.views.ResizeEventView;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.pdfimporter.enums.PdfImportDetails;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.projectsave.modelsave.ProjectAutosaveService;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.remoteconfig.RemoteConfigViewModel;
import com.evnenor.tools.IToolsManager;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.followme.FollowMeFragmentType;
import com.evnenor.tools.followme.GenericNotification;
import com.evnenor.tools.globalerasertool.enums.EraserMode;
import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.TimelineFrameMaker;
import com.evnenor.tools.timelinetool.interfaces.ITimelineController;
import com.evnenor.tools.timelinetool.views.TimelineView;
import com.evnenor.tools.zoomtool.views.ZoomToolHintDialog;
import com.evnenor.userprofile.enums.ProfileScreenType;
import com.evnenor.userprofile.fragments.DriveUserProfileDialog;
import com.evnenor.utility.FileInfo;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.WebUtility;
import com.evnenor.utility.permissions.PermissionsUtility;
import com.evnenor.videotips.VideoTipInitialDialog;
import com.evnenor.workspaces.CollaborationBarController;
import com.evnenor.workspaces.CollaborationFollowFrameController;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;
import com.evnenor.workspaces.ProjectEditingFeature;
import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController;
import com.radaee.pdf.Global;
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog;
import com.weltaren.whiteboard.sdk.wrappers.MCLineType;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import w6.ViewUtils;

/**
 * The activity implements the host and listener interfaces of its controllers, view models and
 * project, so those objects call straight back into it; most of those callbacks are the overrides
 * below.
 */
public class MainActivity extends CODESupportingActivity implements h6.ProjectActivity, u5.SlideContainer.Host,
        View.OnClickListener, x4.HistoryListener, i6.RecordingHost, i6.CompressionHost, i6.TimelineHost,
        mc.SessionMenuListener, v5.ToolSelectionHost, v5.TemplateHost, ic.ToolChangeListener, b8.DropHandler,
        v5.ProjectMenuHost, v5.CollaborationHost, h6.PlaybackStateListener, h6.RecordingStateListener,
        CollaborationBarController.Listener, delegates.ToolbarDelegate, listeners.ProjectListener,
        listeners.ShareListener, listeners.InviteListener, listeners.ToolbarListener, colorpicker.ColorPickerListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The toolbar controllers are created in onCreate from containers in the layer stack. Each is
     * also wrapped in a ToolbarManager.Entry, so `toolbars` can hide, restore and align them
     * together.
     */
    public FloatingToolbarController floatingToolbar;
    public ControlBarController controlBar;
    public CollaborationBarController collaborationBar;
    public CollaborationFollowFrameController collaborationFollowFrame;
    /**
     * Built last in onCreate from seven entries. Its layout holds the per-feature enabled, locked
     * and hidden state that applyToolbarMode, UiHandler and SessionController.updateFeatures
     * change.
     */
    public cf.ToolbarManager toolbars;
    /**
     * Final, so the project can keep the reference for the activity's whole life.
     */
    public final ToolsPanel toolsPanel = new ToolsPanel();
    /**
     * A ModeSwitcher from onCreate onward. ListenerBinder.bind replaces it with a session's
     * listener and unbind puts the saved one back, so read it at each use rather than caching it.
     */
    public h6.RecordingModeListener projectOperations;
    public c8.DragDropHandler dragDropHandler;
    /**
     * The slide store gets the timeline in onCreate and the project in bindProject. It is
     * registered as a component-created listener, and a SlideStoreReleasable undoes that in
     * onDestroy.
     */
    public vd.SlideStore slideStore;
    public u8.ProjectSaveViewModel projectSaveViewModel;
    public u8.ProjectViewModel projectViewModel;
    public pa.AppStore appStoreViewModel;
    public u8.EditingViewModel editingViewModel;
    public u8.MediaImportViewModel mediaImportViewModel;
    public u8.StorageViewModel storageViewModel;
    /**
     * Copied from the "EditingLiveSession" launch extra. When true, leaveProject goes straight to
     * startDeferredSave(false) and skips the collaboration leave dialog.
     */
    public boolean editingLiveSession;
    public u8.ExportState exportViewModel;
    public j8.TimelineViewModel timelineViewModel;
    /**
     * Run by ModeSwitcher after every recording-mode change when it is not null.
     */
    public Runnable recordingModeCallback;
    public TipViewModel tipViewModel;
    public cf.ToolbarViewModel toolbarViewModel;
    /**
     * While this is not null, handlePendingIntent shows the deep-link warning on each resume, and
     * finishEditing copies its extras into the result intent.
     */
    public Intent deepLinkIntent;
    public BroadcastReceiver deepLinkReceiver;
    public GenericNotification followMeNotification;
    public SessionController sessionController;
    public u6.SessionSync sessionSync;
    /**
     * Filled by onNewIntent and consumed once by onRestart, which clears it before it opens the
     * bundle.
     */
    public Bundle deferredOpenProjectBundle;
    /**
     * Both are set by the SessionController constructor. onSessionClosed clears them, and
     * finishEditing finishes the session through sessionListener.
     */
    public SessionHolder activeSession;
    public SessionRef sessionListener;
    public NavigationBarController navigationBar;
    public StaticToolbarController staticToolbar;
    /**
     * Null until onCreate reads it from ProjectViewModel; finishEditing sets it back to null after
     * closeProject on the model.
     */
    public Project project = null;
    public ITimelineController timeline = null;
    /**
     * A new UiHandler is made by every registerSyncHandler call (onCreate and onRestart) and
     * installed as the provider's uiHandler; finishEditing sets it to null.
     */
    public UiHandler eventHandler = null;
    public n7.SyncController syncController = null;
    public u5.SlideDelegate slideDelegate = null;
    /**
     * Handed to setResult in finishEditing. openProjectBundle and reopenProject put a
     * "ProjectBundleToOpen" extra in it, so the caller receives the next project along with the
     * result.
     */
    public Intent resultIntent = new Intent();
    /**
     * Every Releasable in this set is released in onDestroy. The copy-on-write set lets a member
     * be added or removed while it is being iterated, without a ConcurrentModificationException.
     */
    public Set<Releasable> listeners = new CopyOnWriteArraySet<>();
    /**
     * When true, onStop stops recording or playback. A SessionController sets it false while a
     * session is open, and onSessionClosed sets it true again.
     */
    public boolean stopOnBackground = true;
    /**
     * These are the default playback and seek callbacks. ListenerBinder swaps in a session's
     * implementations and restores these on unbind.
     */
    public h6.PlaybackHost projectCallbacks = new ProjectCallbacks();
    public h6.SeekListener playbackCallbacks = new PlaybackController();
    /**
     * Created with the activity, so the Handler in DialogState is bound to the looper of the
     * thread that builds the activity.
     */
    public DialogState dialogState = new DialogState();
    /**
     * Gates duplication, the quick-save flag passed to the project menu, and whether leaving saves
     * to the collection. A SessionController overwrites it with the session's isQuickSaveAllowed.
     */
    public boolean quickSaveAllowed = true;
    /**
     * Holds the callback and target file between takePhoto and onActivityResult, which clears
     * both.
     */
    public final v5.PhotoRequest photoRequest = new v5.PhotoRequest();
    /**
     * onCreate adds the content, eraser and UI layers in that order. findViewById searches them in
     * the same order when the activity's own lookup fails.
     */
    public l9.LayerStack layerStack = new l9.LayerStackImpl();
    /**
     * The key under which onSaveInstanceState stores whether the zoom camera button is deselected.
     */
    public String cameraStateKey = "CameraAttachedButtonStateKey";
    /**
     * Added over the root layout by onCaptureStarted and removed by removeGoldenPlayView, which
     * also sets it back to null.
     */
    public View goldenPlayView = null;
    /**
     * Dismissed and cleared by onCompressionComplete. cancelCompression writes a cancelling
     * message into it while it is shown.
     */
    public CompressionDialogBox compressionDialog = null;
    /**
     * Units the running export has processed; the project counts them while it compresses.
     */
    public long compressionProgress = 0L;
    /**
     * The sheet shown over the root layout when playback finds no recorded slide; the project
     * removes it when playback is stopped.
     */
    public View emptySlidesBottomSheet = null;
    /**
     * Made on the first loadCurrentSlide call and reused afterwards.
     */
    public ProjectViewsBuilder projectViewsBuilder = null;
    /**
     * onCompressionComplete shows the compression result only while this is false.
     * onCompressionStarted sets it true; compressRecording sets it false right after it starts an
     * export.
     */
    public boolean isPlaybackStarted = false;
    /**
     * Reset to 0 by onCompressionStarted and by compressRecording each time an export begins.
     */
    public long lastPosition = 0L;

    static {
        // Both native libraries load once, when the class is initialised and before any instance
        // exists. If either is missing, System.loadLibrary throws UnsatisfiedLinkError and the
        // activity cannot start.
        System.loadLibrary("trackstorage");
        System.loadLibrary("videocompressor");
    }

    /**
     * Refreshes the drawing part of the floating toolbar. Accept is enabled when the current
     * slide's drawing has lines. The side picker is shown only when the last visible line is a pen
     * line and either there are two or more strokes, or a single stroke has more than four points.
     * Examples: one pen stroke of 3 points leaves it hidden; 5 points show it; two strokes show it
     * whatever their points.
     */
    public static void updateDrawingToolbar(MainActivity activity) {
        Project project = activity.project;
        IDrawingPuppet drawing;
        // With no project or slide, drawing stays null, so Accept is disabled and the side picker
        // is hidden.
        if (project != null && project.getCurrentSlide() != null) {
            drawing = activity.project.getCurrentSlide().getDrawingPuppet();
        } else {
            drawing = null;
        }
        FloatingToolbarController controller = activity.floatingToolbar;
        boolean isSidePickerVisible = false;
        boolean enable = drawing != null && drawing.hasLines();
        controller.mViewEnabler.requestEnabled(controller.mAcceptDrawingButton, enable);
        if (drawing != null && drawing.hasLines() && drawing.getDrawing().getLastVisibleLine() != null
                && drawing.getDrawing().getLastVisibleLine().getType() == MCLineType.MCLineTypePen) {
            // pointCount is read only for a single stroke and stays 0 otherwise, so the second
            // operand of the condition below alone decides multi-stroke drawings.
            int strokeCount = (int) drawing.getDrawing().linesCount();
            int pointCount = strokeCount == 1 ? (int) drawing.getDrawing().getLine(0).pointsCount() : 0;
            if (pointCount > 4 && strokeCount == 1 || strokeCount > 1) {
                isSidePickerVisible = true;
            }
        }
        activity.floatingToolbar.setSidePickerVisible(isSidePickerVisible);
    }

    /**
     * Works on the slide held by ActivityInterfaceProvider rather than on this.project. Each
     * multimedia puppet on it is paused; a missing slide or puppet list does nothing.
     */
    public final void pauseMediaItems() {
        Slide p_ = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
        List<IGraphicPuppet> puppetList;
        if (p_ != null) {
            puppetList = p_.getPuppets();
        } else {
            puppetList = null;
        }
        if (puppetList != null) {
            for (IGraphicPuppet w_ : puppetList) {
                if (w_ instanceof IMultimediaGraphicPuppet) {
                    ((IMultimediaGraphicPuppet) w_).pause();
                }
            }
        }
    }

    /**
     * The cancelling message is written into the dialog's estimate label before the project is
     * asked to cancel. The label step is skipped when there is no dialog or the dialog has no
     * context, but the export is cancelled either way.
     */
    @Override
    public void cancelCompression() {
        CompressionDialogBox dialog = compressionDialog;
        if (dialog != null) {
            Context context = dialog.getContext();
            if (context != null) {
                String string = context.getString(R.string.common_message_cancelling, "...");
                dialog.estimatedTimeLeftView.setText(string);
            }
        }
        project.cancelExport();
    }

    /**
     * Shows the zoom-tool hint once in the app's life. It fires only at the end of a gesture with
     * the zoom tool active, and only when the view is panned beyond twice the slide width or
     * height in any direction or scaled below 5%. Example: slide width 1000 and translationX 2500
     * exceed 2000, so the hint shows. With translationX 500, translationY 300 and scale 0.5 the
     * method returns.
     */
    public final void showZoomToolHint(k7.GestureEvent.Phase scaleEnd, com.evnenor.core.types.EE4AMatrix matrix) {
        if (scaleEnd == k7.GestureEvent.Phase.End
                && ((ToolsManager) ToolsManager.getInstance()).currentTool == ToolType.ZoomTool
                && !r6.Preferences.get().getSharedPreferences().getBoolean("ZoomToolHint", false)) {
            MCSize view_size = r7.ScreenSize.getSlideSize();
            float[] xValues = new float[9];
            // Indices 2 and 5 of the 3x3 android.graphics.Matrix value array are the X and Y
            // translation.
            matrix.getMatrix().getValues(xValues);
            float translationX = xValues[2];
            float[] yValues = new float[9];
            matrix.getMatrix().getValues(yValues);
            float translationY = yValues[5];
            float scaleX = MatrixUtility.getScaleX(matrix);
            float width = view_size.mWidth;
            // Every bound is checked; only when all of them hold does the early return skip the
            // dialog.
            if (!(translationX < width * -2.0F) && !(translationX > width * 2.0F)) {
                float height = view_size.mHeight;
                if (!(translationY < -2.0F * height) && !(translationY > height * 2.0F) && !(scaleX < 0.05F)) {
                    return;
                }
            }
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            View dialogTargetView = this.findViewById(R.id.zoom_tool_button_container);
            ZoomToolHintDialog dialog = new ZoomToolHintDialog();
            dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.show(supportFragmentManager, null);
            dialog.anchorPoint = null;
            dialog.anchorView = dialogTargetView;
            dialog.setStyle(0, R.style.DialogFullScreen);
            // commit() writes the flag synchronously, so the second showZoomToolHint call that
            // onZoomChanged makes for the same gesture already sees it set and shows nothing.
            r6.Preferences.get().edit().putBoolean("ZoomToolHint", true).commit();
        }
    }

    /**
     * Hooks the open project to this activity and the control bar for play and record events, then
     * observes the workspace LiveData with this activity as lifecycle owner. Those observers are
     * dropped when the activity is destroyed. It fills the name and the time and sets the slide
     * counter and navigation to position 0 of the slide count. It expects a project with a current
     * slide.
     */
    public final void bindProject() {
        Project project = this.project;
        project.addPlayStateListener(this);
        project.addRecordStateListener(this);
        project.addPlayStateListener(controlBar);
        project.addRecordStateListener(controlBar);
        getWorkspaceViewModel().resetZoom();
        getWorkspaceViewModel().getMode().observe(this, new v5.WorkspaceModeObserver(this));
        getWorkspaceViewModel().getTimelineVisibility().observe(this, new v5.TimelineVisibilityObserver(this));
        getWorkspaceViewModel().getSorterVisibility().observe(this, new v5.SlideSorterObserver(this));
        getWorkspaceViewModel().getRecordingUi().observe(this, new v5.RecordingUiObserver(this));
        getWorkspaceViewModel().getZoomEvents().observe(this, this::onZoomChanged);
        Project project1 = this.project;
        navigationBar.mProjectNameTextView.setText(project1.getName());
        Project project2 = this.project;
        controlBar.onTimeChanged(project2.getCurrentSlide().getTime());
        Project project3 = this.project;
        if (project3 != null) {
            int slideIndex = project3.getCurrentSlideIndex();
            int slideCount = project3.getSlideCount();
            if (project3.getInfoSlide(slideIndex) != null) {
                MCTime time = project3.getInfoSlide(slideIndex).slide.getTime();
                ControlBarController controller = controlBar;
                controller.mSlideCount = slideCount;
                controller.updateSlideButtons(slideCount);
                controller.updateSlideNavigation(0, slideCount);
                controller.setSlideCounter(0, slideCount);
                controller.onTimeChanged(time);
                controller.setSlideCounter(0, slideCount);
            }
        }
        // The slide store gets its project here; its timeline was set in onCreate.
        slideStore.project = this.project;
    }

    @Override
    public void runPendingSlideAction() {
        Runnable action = ((u5.SlideDelegateImpl) slideDelegate).pendingAction;
        if (action != null) {
            action.run();
        }
    }

    public n7.SyncController getSyncController() {
        return syncController;
    }

    /**
     * Called from onCreate and onRestart. It registers this activity with the provider and
     * installs a fresh UiHandler as its uiHandler. Messages still queued on the previous handler
     * are removed first, so they are dropped rather than delivered to the new one.
     */
    public final void registerSyncHandler() {
        try {
            eventHandler = new UiHandler();
            ActivityInterfaceProvider.getInstance().setActivity(this);
            ActivityInterfaceProvider holder = ActivityInterfaceProvider.getInstance();
            UiHandler handler = eventHandler;
            Objects.requireNonNull(handler, "Referenced handler is a null pointer");
            // previousHandler is the handler from an earlier registration, or null on the first
            // call.
            Handler previousHandler = holder.uiHandler;
            if (previousHandler != null) {
                previousHandler.removeCallbacksAndMessages(null);
            }
            holder.uiHandler = handler;
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    @Override
    public void setTouchesDisabled(boolean showTouchBlockCover, boolean hasProgressBar) {
        View view = findViewById(R.id.disable_touches_view);
        View progressBar = view.findViewById(R.id.progress);
        int visibility = view.getVisibility();

        if (showTouchBlockCover) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
                if (progressBar != null && hasProgressBar) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                view.bringToFront();
            }
        } else {
            if (visibility == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Invites are blocked only when the drive state is known and reports not available. A null
     * state, for example before it has loaded, does not block.
     */
    public final boolean isInviteBlocked() {
        e6.DriveState driveState = getCollaborationViewModel().driveState.getValue();
        return driveState != null && !driveState.isAvailable();
    }

    @Override
    public void refreshUi(boolean enabled) {
        // Posted with runOnUiThread, so it may be called from any thread.
        this.runOnUiThread(new v5.RefreshUiRunnable(this, enabled));
    }

    @Override
    public void finishEditing() {
        SessionRef ref = this.sessionListener;
        if (ref != null) {
            ((SessionController) ref).session.finish();
        }

        // The deep link's extras travel back to the caller inside the result intent.
        Intent intent = deepLinkIntent;
        if (intent != null) {
            resultIntent.putExtras(intent);
        }

        this.setResult(RESULT_OK, resultIntent);

        u8.ProjectViewModel viewModel = projectViewModel;
        if (viewModel != null) {
            // The autosaver is stopped and the service's pending save task is cancelled, since the
            // project is closed right after.
            viewModel.autoSaver.get().stop();
        }

        ProjectAutosaveService.getInstance().savingTask.cancel();

        Project project = this.project;
        if (project != null) {
            project.closeProject();
            this.project = null;
        }

        // Project storage is released before the clipboard and the other process-wide managers are
        // cleared.
        u6.ProjectStorage.getInstance().release();
        b4.ClipboardManager clipboard = b4.ClipboardManager.getInstance();
        clipboard.content = null;
        clipboard.source = null;
        b4.ClipboardManager.listener = null;
        ((ToolsManager) ToolsManager.getInstance()).reset();
        x4.UndoManager.getInstance();
        x4.UndoManager.listener = null;
        nb.SelectionManager selectionManager = nb.SelectionManager.getInstance();
        ViewUtils.lastDialog = null;
        selectionManager.selection = null;
        selectionManager.target = null;
        selectionManager.listener = null;
        selectionManager.handle = null;

        compressionDialog = null;
        goldenPlayView = null;
        timeline = null;
        syncController = null;
        eventHandler = null;
        deepLinkReceiver = null;

        // The provider's activity reference and handler are dropped, its layer registry is emptied
        // and its stream closed, and its static instance is set to null.
        ActivityInterfaceProvider holder = ActivityInterfaceProvider.getInstance();
        if (holder.isActivityAttached()) {
            holder.activityRef.clear();
            holder.activityRef = null;
        }
        if (holder.hasHandler()) {
            holder.uiHandler.removeCallbacksAndMessages(null);
            holder.uiHandler = null;
        }
        u5.LayerRegistry registry = holder.layers;
        registry.owner = null;
        registry.entries.clear();
        registry.stream.close();
        ActivityInterfaceProvider.instance = null;
        u8.ViewModelFactory.holder.instance.activity = null;
        // finish() comes last, after all shared state is cleared.
        u6.ProjectPaths.savePath = null;
        this.finish();
    }

    /**
     * Refreshes the registration state and invalidates the timeline frame cache so the thumbnails
     * are rebuilt. It then offers the non-drive invite dialog, which showInviteDialog skips while
     * invites are blocked.
     */
    public void onProjectChanged() {
        super.refreshRegistrationState();
        timelineViewModel.frameCache.invalidate();
        showInviteDialog(false);
    }

    /**
     * Observed on SyncViewModel.slideChanges. It does the same refresh as onProjectChanged but
     * offers no invite dialog.
     */
    public void onSlideChanged(u4.SlideChange direction) {
        super.refreshRegistrationState();
        timelineViewModel.frameCache.invalidate();
    }

    @Override
    public void onCompressionStarted() {
        this.project.setCloudPopupListener(null);
        isPlaybackStarted = true;
        lastPosition = 0L;
    }

    /**
     * Shows the golden play view over the screen while capturing.
     */
    @Override
    public void onCaptureStarted() {
        // Toolbars are hidden first, so the golden view covers a bare slide.
        toolbars.hideForCapture();

        ViewGroup topViewGroup = (ViewGroup) findViewById(R.id.ui_root_layout);
        // The golden view is sized to the root layout's current width and height and kept in
        // goldenPlayView for removeGoldenPlayView.
        topViewGroup.addView(goldenPlayView = new GoldenPlayView(this), topViewGroup.getWidth(), topViewGroup.getHeight());
        goldenPlayView.bringToFront();

        ITimelineController currentTimeline = timeline;
        if (currentTimeline != null && ((TimelineController) currentTimeline).isTimelineShown()) {
            ((TimelineController) timeline).hideTimeline();
        }

        this.project.play();

        ((TimelineController) timeline).restoreTimeline(false);
    }

    @Override
    public void refreshTimelineDuration() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.updateSlidePosition();
                MainActivity activity = MainActivity.this;
                Slide p_ = activity.project.getCurrentSlide();
                if ((p_ != null ? p_.getRecordingService() : null) != null) {
                    // The position in milliseconds is cast to int for the label.
                    int timeInMillis = (int) p_.getRecordingService().getCurrentPosition();
                    activity.controlBar.showTimeLabel(timeInMillis);
                }
            }
        });
    }

    /**
     * Loads the pen width and pen or pencil style from preferences into the floating toolbar, then
     * activates the drawing tool. It returns true even when no project is open, unlike
     * selectTool's generic branch.
     */
    public boolean selectDrawingTool() {
        float width = r6.Preferences.get().getDrawingWidth();
        FloatingToolbarController controller = floatingToolbar;
        ToolType drawingTool = ToolType.DrawingTool;
        controller.updateToolButtons(drawingTool);
        floatingToolbar.setPenWidthIcon(width);
        FloatingToolbarController controller1 = floatingToolbar;
        // Pen maps to PEN; every other DrawingType maps to PENCIL.
        p8.DrawingStyle lineTypeEnum = r6.Preferences.get().getLineType() == DrawingType.Pen
                ? p8.DrawingStyle.PEN : p8.DrawingStyle.PENCIL;
        controller1.mDrawingStyleChoiceButton.setDrawableState(lineTypeEnum);

        // The drawing toolbar (Accept and side picker) is hidden only when switching from another
        // tool, so re-selecting drawing keeps the current state.
        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(drawingTool)) {
            hideDrawingToolbar();
        }

        ((ToolsManager) ToolsManager.getInstance()).activateTool(drawingTool, null);
        return true;
    }

    /**
     * The static toolbar's undo button: undoes the last step through the tools manager, as the redo button redoes.
     */
    @Override
    public void undo() {
        ((ToolsManager) ToolsManager.getInstance()).performUndo();
    }

    /**
     * The hand tool needs an open project with a current slide.
     */
    @Override
    public boolean canUseHandTool() {
        return project != null && project.getCurrentSlide() != null;
    }

    /**
     * A tool button of the static toolbar: the drawing and eraser tools go through their own selection (pen width,
     * eraser mode); any other tool is shown on the floating toolbar and turned on. False when no project is open.
     */
    @Override
    public boolean selectTool(ToolType tool) {
        if (tool == ToolType.DrawingTool) {
            return selectDrawingTool();
        }
        if (tool == ToolType.ErasingToolLocal || tool == ToolType.ErasingToolGlobal) {
            return selectEraserTool();
        }
        if (project == null) {
            return false;
        }
        floatingToolbar.updateToolButtons(tool);
        ((ToolsManager) ToolsManager.getInstance()).activateTool(tool, null);
        return true;
    }

    @Override
    public void selectHandTool() {
        View drawingTollbarButton = findViewById(R.id.hand_tool_button);
        if (drawingTollbarButton != null) {
            ((CustomStatableImageView) findViewById(R.id.hand_tool_button)).setDialogable(false);
        }

        this.clickSilently(drawingTollbarButton);
        if (drawingTollbarButton != null) {
            ((CustomStatableImageView) findViewById(R.id.hand_tool_button)).setDialogable(true);
        }
    }

    /**
     * Chooses between the local and the global eraser. It needs an open project and a current
     * slide, and the recording service must not be in playing mode; otherwise it returns false and
     * nothing changes.
     */
    public boolean selectEraserTool() {
        Project project = this.project;
        if (project != null && project.getCurrentSlide() != null
                && this.project.getCurrentSlide().getRecordingService().getAnimationMode()
                != IAnimationDeviceManager.AnimationModeType.AnimationModePlaying) {
            EraserMode eraserMode = null;
            IDrawingPuppet drawing = this.project.getCurrentSlide().getDrawingPuppet();
            ToolType alocTool;

            // If the slide's drawing has lines, the local eraser is used and eraserMode stays
            // null. Otherwise the global eraser is used with the mode stored in preferences.
            if (drawing != null && drawing.hasLines()) {
                alocTool = ToolType.ErasingToolLocal;
            } else {
                alocTool = ToolType.ErasingToolGlobal;
                eraserMode = r6.Preferences.get().getEraserMode();
            }

            floatingToolbar.setPenWidthIcon(r6.Preferences.get().getEraserWidth());
            FloatingToolbarController controller = floatingToolbar;

            // Local: only the local button is selected and the active-drawing tip fires. Global:
            // the button matching the stored mode is selected; any other mode leaves the buttons
            // as they are.
            if (eraserMode == null) {
                controller.mLocalEraserButton.setSelected(true);
                controller.mDrawOnlyGlobalEraserButton.setSelected(false);
                controller.mGlobalEraserButton.setSelected(false);
                d4.TipTracker.onTrigger(d4.TipTrigger.ActiveDrawing);
            } else if (eraserMode == EraserMode.GlobalDrawings) {
                controller.selectEraserButton(controller.mDrawOnlyGlobalEraserButton);
            } else if (eraserMode == EraserMode.GlobalAll) {
                controller.selectEraserButton(controller.mGlobalEraserButton);
            }

            floatingToolbar.updateToolButtons(alocTool);
            // The tool is activated only if it is not already current, so a repeat call does not
            // restart it.
            if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(alocTool)) {
                ((ToolsManager) ToolsManager.getInstance()).activateTool(alocTool, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void requestRename(String newName) {
        if (hasProjectPath()) {
            String name = project.getMetadata().mName;
            i2.DialogHelper.session.renameProject(name, newName);
        } else {
            renameProject(newName);
        }
    }

    /**
     * Will start finishing activity routine
     */
    public void closeProject() {
        // Nothing happens once the activity is finishing, so a second close request is ignored.
        if (!isFinishing()) {
            // Recorders are released and the autosave task cancelled before the project is
            // released.
            n7.RecorderPool.releaseAll();
            ProjectAutosaveService.getInstance().savingTask.cancel();

            // Built even without a project, but it reaches the release thread only inside the
            // check below, so with no project nothing is released and the task does not run here.
            v5.CloseProjectTask completeTask = new v5.CloseProjectTask(this);

            // The progress bar and the cover view are shown before the release starts on a
            // separate thread, which keeps the UI thread free while the project closes.
            if (project != null) {
                View closeProjectProgressBar = this.findViewById(R.id.close_project_progress_bar);
                if (closeProjectProgressBar != null) {
                    closeProjectProgressBar.setVisibility(View.VISIBLE);
                }

                View mainPageObfuscationView = findViewById(R.id.obfuscation_view);
                if (mainPageObfuscationView != null) {
                    mainPageObfuscationView.setVisibility(View.VISIBLE);
                }

                (new Thread(new v5.ReleaseProjectRunnable(this, completeTask))).start();
            }
        }
    }

    /**
     * Hides the timeline when it is shown and the project is not recording; while recording it
     * stays.
     */
    public void stopTimelineIfIdle() {
        ITimelineController currentTimeline = timeline;

        if (currentTimeline != null && ((TimelineController) currentTimeline).isTimelineShown() && !project.isRecording()) {
            ((TimelineController) timeline).hideTimeline();
        }
    }

    /**
     * Asks the export state to refresh, but only when a project with a current slide is open.
     */
    public void refreshPlaybackUi() {
        Project project = this.project;
        if (project != null && project.getCurrentSlide() != null) {
            exportViewModel.refreshState();
        }
    }

    /**
     * Decides how leaving works. shouldOpenCollectionAfterLeaving is quickSaveAllowed AND unsaved
     * changes. During the try-it-now intro it closes without saving. With offline creation on and
     * something to save, it shows the quit dialog to a logged-in user and the sign-in dialog to
     * anyone else. Otherwise it calls startDeferredSave with the flag. Example: quick save allowed
     * but nothing changed gives false, so startDeferredSave(false) ends in closeProject.
     */
    public final void onBackOrExitCheck() {
        boolean offlineCreation = r6.Preferences.get().isOfflineCreationEnabled();

        boolean shouldOpenCollectionAfterLeaving = quickSaveAllowed;
        Project project = this.project;

        if (project != null) {
            // With no project the flag keeps quickSaveAllowed as it is, and a
            // TryOpeningProjectFromRecovery error is raised instead.
            shouldOpenCollectionAfterLeaving &= project.hasUnsavedChanges();
        } else {
            ErrorData errorData = new ErrorData(KnownError.TryOpeningProjectFromRecovery);
            u8.ProjectSaveViewModel saveViewModel = projectSaveViewModel;
            // The error is both reported and posted, so the reporter and the LiveData observers
            // registered in onCreate each receive it.
            saveViewModel.errorReporter.report(errorData);
            saveViewModel.errors.postValue(errorData);
        }

        // The intro check comes first, so a trial project never reaches the save-to-collection
        // branch.
        if (getTryItNowViewModel().isIntroShown()) {
            startDeferredSave(false);
        } else if (offlineCreation && shouldOpenCollectionAfterLeaving) {
            NavigationBarController bar = navigationBar;
            // Only a logged-in user gets the quit dialog anchored to the leave button. The button
            // stays selected until the LeaveProjectListener handles the dismiss.
            if (DiscoverUserManager.isLogged()) {
                bar.mLeaveProjectButton.setSelected(true);
                FragmentManager fragmentManager = bar.fragmentManager;
                cf.LeaveProjectListener leaveListener = new cf.LeaveProjectListener(bar);
                View leaveProjectButton = bar.mLeaveProjectButton;
                com.evnenor.gui.dialogs.QuitProjectDismissibleCustomDialog dialog = new com.evnenor.gui.dialogs.QuitProjectDismissibleCustomDialog();
                dialog.exitAnimationRes = R.anim.fade_out_click;
                dialog.anchorPoint = null;
                dialog.anchorView = leaveProjectButton;
                dialog.setStyle(0, R.style.DialogFullScreen);
                dialog.dismissListener = leaveListener;
                dialog.show(fragmentManager, (String) null);
            } else {
                FragmentManager fragmentManager = bar.fragmentManager;
                SignInAndUpDialog.show(fragmentManager, (com.evnenor.loginflow.model.RegFlowAndLoginData) null);
            }
        } else {
            startDeferredSave(shouldOpenCollectionAfterLeaving);
        }
    }

    @Override
    public void onToolActivated(ToolType tool) {
        staticToolbar.selectTool(staticToolbar.mToolButtonsByType.get(tool));
        if (tool == ToolType.ShapeEditing) {
            floatingToolbar.updateToolButtons(tool);
            updateShapeShadowButton();
        }
    }

    /**
     * Opens the project details dialog anchored to anchorView, with a bundle of flags. Duplication
     * needs quick save and a recovery path that is non-empty and not temporary. Reverting needs
     * unsaved changes. The "DisabledFeature" key is added only when the layout disables
     * ProjectSavesAndDiscard. With no project nothing is shown.
     */
    public final void showProjectMenu(View anchorView, ProjectDetailsCustomDialog.DialogState startPage) {
        String projectPath = u6.ProjectStorage.getInstance().getRecoveryPath();
        boolean allowDuplication = quickSaveAllowed && !TextUtils.isEmpty(projectPath)
                && !u6.ProjectPaths.isTemporary(projectPath);
        Project project = this.project;

        if (project != null) {
            // These bundle keys are the contract with ProjectDetailsCustomDialog and must match
            // the names it reads.
            boolean allowChangesReverting = project.hasUnsavedChanges();
            NavigationBarController bar = navigationBar;
            boolean allowQuickSave = quickSaveAllowed;
            anchorView.setSelected(true);
            List<ProjectEditingFeature> disabledFeatures = ((cf.FeatureSource) toolbars.layout).getDisabledFeatures();
            // disabledFeature ends up as either ProjectSavesAndDiscard or null.
            Enum disabledFeature = ProjectEditingFeature.ProjectSavesAndDiscard;
            if (!disabledFeatures.contains(disabledFeature)) {
                disabledFeature = null;
            }
            FragmentManager fragmentManager = bar.fragmentManager;
            String projectName = bar.mProjectNameTextView.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("ProjectName", projectName);
            bundle.putBoolean("AllowQuickSame", allowQuickSave);
            bundle.putBoolean("AllowDuplication", allowDuplication);
            bundle.putBoolean("AllowChangesReverting", allowChangesReverting);
            if (disabledFeature != null) {
                bundle.putString("DisabledFeature", disabledFeature.toString());
            }
            bundle.putString("StartPage", startPage.toString());
            ProjectDetailsCustomDialog dialog = new ProjectDetailsCustomDialog();
            dialog.setArguments(bundle);
            dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.show(fragmentManager, null);
            // The dialog is stored on the navigation bar as its active dialog; the menu listener
            // is then set through that reference.
            bar.activeDialog = dialog;
            dialog.exitAnimationRes = R.anim.fade_out_click;
            dialog.dismissListener = new cf.ProjectMenuListener(bar, anchorView);
            dialog.anchorPoint = null;
            dialog.anchorView = anchorView;
            dialog.setStyle(0, R.style.DialogFullScreen);
            ((ProjectDetailsCustomDialog) bar.activeDialog).menuListener = bar.menuListener;
        }
    }

    /**
     * Stops the project, switches to the hand tool with nothing selected, and waits until any
     * recording or playback has stopped. Then it either saves to the collection or closes the
     * project.
     */
    public final void startDeferredSave(final boolean shouldOpenCollectionAfterLeaving) {
        Project project = this.project;
        if (project != null) {
            project.stop();
        }
        floatingToolbar.updateToolButtons(ToolType.HandTool);
        ((ToolsManager) ToolsManager.getInstance()).deselectAll();
        stopActivePlayback(new c6.Callback() {
            @Override
            public void onComplete() {
                // When saving, a missing temp directory for the project's name means the timeline
                // is prepared first and SaveToCollectionRunnable runs only after a non-cancelled
                // prepare. An existing directory is saved at once.
                if (shouldOpenCollectionAfterLeaving) {
                    u8.ProjectSaveViewModel saveViewModel = MainActivity.this.projectSaveViewModel;
                    File tempPDir = saveViewModel.getTempDirectory(saveViewModel.project.getName());
                    if (!saveViewModel.storage.exists(tempPDir)) {
                        MainActivity.this.runAfterTimelineReady(new v5.SaveToCollectionRunnable(MainActivity.this));
                    } else {
                        MainActivity.this.projectSaveViewModel.save(false, null);
                    }
                } else {
                    // Without saving, the editor closes directly.
                    MainActivity.this.closeProject();
                }
            }
        });
    }

    public ITimelineController getTimeline() {
        return timeline;
    }

    @Override
    public void openUserHelp() {
        Intent intent = new Intent(this, UserHelpActivity.class);
        this.startActivity(intent);
    }

    /**
     * Back and leave both end here. In a live editing session the editor leaves without saving. In
     * an unfinished collaboration the activity observes the leave decision and shows the leave
     * dialog. With no active session it falls through to onBackOrExitCheck.
     */
    public void leaveProject() {
        if (editingLiveSession) {
            startDeferredSave(false);
        } else {
            u8.EditingViewModel.SessionState sessionState = editingViewModel.sessionState.getValue();
            // A null session state counts as no session, so it goes to the ordinary exit check.
            if (sessionState != null && sessionState.status != s5.Connection.Status.Finished) {
                // ViewModelProvider(this) with the default factory returns the same
                // LeaveCollaborationViewModel for this activity on every call.
                LiveEvent<Boolean> leaveConfirmed =
                        new ViewModelProvider(this).get(LeaveCollaborationViewModel.class).decision;
                leaveConfirmed.observe(this, new v5.LeaveCollaborationObserver(this, leaveConfirmed));
                u8.EditingViewModel viewModel = editingViewModel;
                LiveData isOwner = viewModel.isOwner;
                LiveData hasParticipants = viewModel.hasParticipants;
                // The dialog is shown only when both LiveData already hold values. Its flag is
                // true for the owner; otherwise it takes hasParticipants. Example: a non-owner
                // with no participants gets false.
                if (isOwner != null && isOwner.getValue() != null && hasParticipants != null
                        && hasParticipants.getValue() != null) {
                    LeaveCollaborationCustomDialog.show(getSupportFragmentManager(),
                            !((Boolean) isOwner.getValue()).booleanValue()
                                    ? ((Boolean) hasParticipants.getValue()).booleanValue() : true);
                }
            } else {
                onBackOrExitCheck();
            }
        }
    }

    @Override
    public void onRecordingStateChanged(boolean recording) {
        if (recording) {
            ((TimelineController) timeline).timelineVisible = true;
        } else if (((TimelineController) timeline).isTimelineShown()
                && getWorkspaceViewModel().getWorkspaceMode() != he.WorkspaceMode.Full) {
            ((TimelineController) timeline).hideTimeline();
        }
        // The refresh runs on both edges so the toolbars follow the new recording state.
        getWorkspaceViewModel().refreshToolbars();
        getWorkspaceViewModel().refreshTimeline();
    }

    /**
     * Checks the microphone before recording. With no project or current slide it does nothing.
     */
    public void requestMicrophonePermission() {
        if (this.project == null || this.project.getCurrentSlide() == null)
            return;

        ArrayList<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.RECORD_AUDIO);
        // If the user muted the microphone, or the recording service reports the microphone
        // disabled, no permission is asked and recording goes ahead.
        boolean isAudioMuted = r6.Preferences.get().getSharedPreferences().getBoolean("MicrophoneIsMuted", false);
        boolean canRecordAudioNow = this.project.getCurrentSlide().getRecordingService()
                .isMicrophoneDisabled();

        if (isAudioMuted || canRecordAudioNow) {
            startRecordingFlow();
        } else {
            // When requestPermissions returns true the flow starts right away; otherwise it
            // continues from the listener.
            boolean areGranted = PermissionsUtility.requestPermissions(this, permissionsList, new PermissionsUtility.OnPermissionDecisionListener() {
                @Override
                public void onPermissionsDenied(List permissionsDeniedList) {
                    // A denial still continues into startRecordingFlow after the playback UI is
                    // refreshed.
                    refreshPlaybackUi();

                    startRecordingFlow();
                }

                @Override
                public void onPermissionsGranted(List permissionsGrantedList) {
                    startRecordingFlow();
                }
            });

            if (areGranted)
                startRecordingFlow();
        }
    }

    @Override
    public void onFilesDropped(r7.DroppedFiles droppedFiles, Map<String, FileInfo> files) {
        // Both refusal errors are reported and posted to the storage view model, where onCreate's
        // StorageErrorObserver picks them up.
        if (project.isCompressing()) {
            ErrorData errorData = new ErrorData(KnownError.DragAndDropCompression);
            u8.StorageViewModel viewModel = storageViewModel;
            viewModel.errorReporter.report(errorData);
            viewModel.errors.postValue(errorData);
        } else if (project.isPlaying()) {
            ErrorData errorData = new ErrorData(KnownError.DragAndDropPlaying);
            u8.StorageViewModel viewModel = storageViewModel;
            viewModel.errorReporter.report(errorData);
            viewModel.errors.postValue(errorData);
        } else if (droppedFiles.contains(r7.DroppedFiles.Type.Office)) {
            new a8.DocumentImporter(getSupportFragmentManager(), appStoreViewModel).importOffice(droppedFiles);
        } else {
            r7.DroppedFiles.Type pdfType = r7.DroppedFiles.Type.Pdf;
            boolean hasPdf = droppedFiles.contains(pdfType);
            boolean multipleFiles = false;
            if (hasPdf) {
                List<r7.DroppedFiles.Entry> pdfEntries = droppedFiles.entries.get(pdfType);
                // An empty PDF entry list passes a null path to the importer.
                String pdfPath = !pdfEntries.isEmpty() ? pdfEntries.get(0).path : null;
                new a8.DocumentImporter(getSupportFragmentManager(), appStoreViewModel).importPdf(droppedFiles, pdfPath);
            } else {
                u8.StorageViewModel viewModel = storageViewModel;
                if (files.size() > 1) {
                    multipleFiles = true;
                }
                for (String path : files.keySet()) {
                    viewModel.importFile(new File(path), !multipleFiles);
                }
                // The tip tracker is told about imports only when at least one file was handed
                // over.
                if (!files.isEmpty()) {
                    d4.TipTracker.onFilesImported(files);
                }
            }
        }
    }

    /**
     * The bundle travels back in resultIntent, which finishEditing returns to the caller. The
     * current project is saved to the collection first only when quick save is allowed and it has
     * unsaved changes.
     */
    public final void openProjectBundle(Bundle projectBundle) {
        resultIntent.putExtra("ProjectBundleToOpen", projectBundle);
        startDeferredSave(quickSaveAllowed && project.hasUnsavedChanges());
    }

    /**
     * Builds and applies the toolbar layout for a mode. Ordinal 1 gives the simple layout, ordinal
     * 2 the whiteboard layout, and any other the full layout. The simple and whiteboard layouts
     * open the panel for a session master and deselect the zoom camera. Full and simple first copy
     * the selected picker colour into the drawing tool.
     */
    public void applyToolbarMode(cf.ToolbarMode mode) {
        u8.EditingViewModel viewModel = editingViewModel;
        boolean editable = true;
        int isMaster;
        // isMaster is 1 only when the editing view model's role is Master. Without a role value it
        // is 0, so the panel stays as it is.
        if (viewModel != null && viewModel.role.getValue() != null
                && editingViewModel.role.getValue() == i5.Role.Master) {
            isMaster = 1;
        } else {
            isMaster = 0;
        }
        int ordinal = mode.ordinal();
        cf.FullToolbarLayout layout;
        if (ordinal != 1) {
            if (ordinal != 2) {
                syncColorFromPicker();
                layout = new cf.FullToolbarLayout(getResources());
            } else {
                ToolsManager tools = (ToolsManager) ToolsManager.getInstance();
                // Drawing colour slot 0 is reset to whatever getActiveColorData yields for an
                // empty map.
                int defaultColor = ToolsManager.getActiveColorData(0, ToolType.DrawingTool, new HashMap<>()).getColor().mColor;
                tools.putActiveColor(0, defaultColor, ToolType.DrawingTool);
                layout = new cf.WhiteboardToolbarLayout(getResources());
                r6.Preferences prefs = r6.Preferences.get();
                EraserMode eraserMode = EraserMode.GlobalAll;
                // The eraser mode is forced to GlobalAll and written before selectEraserTool below
                // reads it from preferences, so an active eraser is re-selected in that mode.
                prefs.edit().putString("EraserMode", eraserMode.name()).commit();
                ToolType activeTool = ((ToolsManager) ToolsManager.getInstance()).currentTool;
                if (activeTool == ToolType.ErasingToolLocal || activeTool == ToolType.ErasingToolGlobal) {
                    ((ToolsManager) ToolsManager.getInstance()).deselectAll();
                    selectEraserTool();
                }
                if (!getWorkspaceViewModel().isPanelOpen() && isMaster != 0) {
                    getWorkspaceViewModel().openPanel();
                }
                setZoomCameraSelected(false);
            }
        } else {
            stopTimelineIfIdle();
            syncColorFromPicker();
            layout = new cf.SimpleToolbarLayout(getResources());
            if (!getWorkspaceViewModel().isPanelOpen() && isMaster != 0) {
                getWorkspaceViewModel().openPanel();
            }
            setZoomCameraSelected(false);
        }
        n5.Session session = i2.DialogHelper.session;
        // `editable` is always true here, so inSession is true only when a session exists and this
        // device is not its host. Example: no session gives false; a guest gives true.
        boolean inSession = session == null || session.isHost() ? false : editable;
        toolbars.applyState(layout, inSession, getWorkspaceViewModel().getWorkspaceMode());
        // Posting layoutChanged tells the observers of toolbarViewModel, including a
        // SessionLayoutObserver, that the layout object was replaced.
        toolbarViewModel.layoutChanged.postValue(Boolean.TRUE);
    }

    @Override
    public void openWebsite() {
        WebUtility.openUrl(getResources().getString(R.string.popup_homescreen_ee_website), this);
    }

    /**
     * Converts the zoom event's scale to percent, then back to a factor, for the static toolbar.
     * The slide matrix is used when the project uses it, otherwise the view matrix. Example: a
     * scaleX of 1.5 gives 150 and then a scale of 1.5. Start, Continue, End and None all set the
     * scale; other phases leave it.
     */
    public final void onZoomChanged(je.ZoomEvent event) {
        je.ZoomType scaleType = je.ZoomType.Scale;
        Project project = this.project;
        if (project != null) {
            float percent = MatrixUtility.getScaleX(project.usesSlideMatrix() ? event.slideMatrix : event.viewMatrix) * 100.0F;
            k7.GestureEvent.Phase phase = event.phase;
            if (phase == k7.GestureEvent.Phase.Start) {
                staticToolbar.setZoomScale(percent / 100.0F);
            } else if (phase == k7.GestureEvent.Phase.Continue) {
                staticToolbar.setZoomScale(percent / 100.0F);
            } else if (phase == k7.GestureEvent.Phase.End || phase == k7.GestureEvent.Phase.None) {
                staticToolbar.setZoomScale(percent / 100.0F);
            }
        }
        // The hint check runs for both matrices. The first call that shows the hint commits the
        // preference, so the second finds it set and shows nothing.
        showZoomToolHint(event.phase, event.viewMatrix);
        showZoomToolHint(event.phase, event.slideMatrix);
    }

    @Override
    public void openFeedback() {
        WebUtility.sendFeedbackEmail(this);
    }

    @Override
    public void duplicateProject() {
        // The suffix is a single space followed by the localised "copy" noun. The duplicate is
        // made only after playback or recording has stopped.
        String append = " ".substring(0, 1) + this.getResources().getString(R.string.common_message_copy_noun);
        this.stopActivePlayback(new v5.DuplicateProjectCallback(this, append));
    }

    /**
     * Performs a click without sound, temporarily forcing ButterKnife's static debouncing flag "enabled".
     */
    public void clickSilently(View view) {
        if (view != null) {
            Field declaredField;
            try {
                // A missing field is logged and the click still happens, only without the debounce
                // override.
                declaredField = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                declaredField = null;
            }
            // previousValue defaults to true when the field cannot be read, and the original value
            // is written back after the click, so the global debounce flag is left as it was.
            boolean previousValue;
            if (declaredField != null) {
                previousValue = true;
                try {
                    declaredField.setAccessible(true);
                    previousValue = declaredField.getBoolean(null);
                    declaredField.setBoolean(null, true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                previousValue = true;
            }
            // Click sound is off only for this one programmatic click and is turned back on right
            // after.
            view.setSoundEffectsEnabled(false);
            view.performClick();
            view.setSoundEffectsEnabled(true);
            if (declaredField != null) {
                try {
                    declaredField.setBoolean(null, previousValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showVideoTips() {
        ((ToolsManager) ToolsManager.getInstance()).deselectAll();
        staticToolbar.selectTool(null);
        floatingToolbar.updateToolButtons(null);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        DialogFragment dialog = new VideoTipInitialDialog();
        dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(supportFragmentManager, null);
    }

    /**
     * Does nothing while invites are blocked. The collaboration view model gets the project path
     * before either dialog shows. shareToDrive picks the share dialog and records the tip;
     * otherwise the invite dialog opens.
     */
    public final void showInviteDialog(boolean shareToDrive) {
        if (!isInviteBlocked()) {
            String projectPath = editingViewModel.projectPath.getValue();
            getCollaborationViewModel().setProjectPath(projectPath);
            if (shareToDrive) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                DriveShareDialog.showDialog(supportFragmentManager);
                d4.TipTracker.onInviteShown();
            } else {
                DriveInviteDialog.showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void collapseTimeline() {
        ITimelineController currentTimeline = timeline;
        if (currentTimeline != null) {
            ((TimelineController) currentTimeline).clearFrames();
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. The cover is shown or hidden
     * without a progress spinner.
     */
    public void setTouchBlocked(final boolean g) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.setTouchesDisabled(g, false);
            }
        });
    }

    /**
     * Removes the golden play view and restores the toolbars after capturing.
     */
    public void onCaptureFinished() {
        cf.ToolbarManager manager = toolbars;
        manager.restoreToolbars();
        manager.restoreNavigation();
        manager.restoreControls();
        removeGoldenPlayView();
        // The frames are hidden and cleared before the timeline itself is hidden, so no stale
        // frames show the next time it opens.
        if (((TimelineController) timeline).isTimelineShown()) {
            ((TimelineController) timeline).setFramesVisibility(View.INVISIBLE);
            ((TimelineController) timeline).clearFrames();
            ((TimelineController) timeline).hideTimeline();
        }
    }

    @Override
    public void onPlaybackStopped() {
        projectCallbacks.onPlaybackStopped();
        setZoomCameraSelected(false);
    }

    /**
     * Called when an export ends. It dismisses the progress dialog, shows the compression result
     * when isPlaybackStarted is false and a result exists, re-enables touches, warns when there
     * was nothing to compress, and restores the pre-recording UI.
     */
    public void onCompressionComplete(String projectFilePath) {
        DialogFragment dialog = compressionDialog;
        if (dialog != null) {
            dialog.dismiss();
            compressionDialog = null;
        }

        // getCompressionResult is checked for null before it is shown.
        if (!isPlaybackStarted && project.getCompressionResult() != null) {
            ViewUtils.showCompressionResult(project.getCompressionResult());
        }

        setTouchesDisabled(false, false);

        // A null path means nothing was compressed. The warning toast is posted to the provider's
        // current activity on its UI thread.
        if (projectFilePath == null) {
            Activity currentActivity = ActivityInterfaceProvider.getInstance().getActivity();
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new x8.ToastRunnable(1, currentActivity,
                        R.string.compression_no_recording_to_compress, ""));
            }
        }

        // Restoring comes last, after the touch cover is gone.
        restoreRecordingState();
    }

    /**
     * Writes the keys that onCreate reads back. A recreated activity thus opens the same paths in
     * persistent mode, which skips the template background lookup, and restores the session sync
     * object.
     */
    public final void saveProjectState(Bundle b) {
        b.putBoolean("PERSISTENT_MODE", true);
        b.putString("ProjectOpenPath", u6.ProjectPaths.openPath);
        b.putString("ProjectSavePath", u6.ProjectPaths.savePath);
        // The sync object must be Parcelable to be stored in the bundle.
        b.putParcelable("ProjectSyncObject", sessionSync.getSyncObject());
    }

    @Override
    public void onJoinCollaborationRequested(String sessionCode) {
        HomeScreenViewModel joinViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(HomeScreenViewModel.class);
        ViewUtils.showConfirmDialog("", getString(R.string.join_real_time_collaboration),
                getString(R.string.general_message_ok),
                getString(R.string.general_message_cancel), new z8.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        LiveSessionJoinableViewModel viewModel = joinViewModel;
                        String code = sessionCode;
                        viewModel.joinPresentation(code, code);
                    }

                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * Only an active session is updated; updateFeatures recomputes the toolbar features from its
     * state.
     */
    public final void notifySessionChanged() {
        SessionHolder session = this.activeSession;
        if (session != null) {
            ((SessionController) session).updateFeatures();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new w7.LocaleContextWrapper(newBase));
    }

    /**
     * Affects only visible video puppets fed by the camera. release=true frees them, as takePhoto
     * does before handing the camera to another app; release=false detaches them, as
     * onActivityResult does after a photo result.
     */
    public final void setCameraPuppetsReleased(boolean release) {
        Project project = this.project;
        if (project != null && project.getCurrentSlide() != null) {
            for (IGraphicPuppet w_ : (List<IGraphicPuppet>) this.project.getCurrentSlide().getPuppetsOfType(IVideoPuppet.class)) {
                if (((IVideoPuppet) w_).getSource() == MultimediaPuppetSource.MultimediaPuppetSourceCamera
                        && w_.isVisible()) {
                    // continue skips the detach below, so each puppet gets exactly one of the two
                    // calls.
                    if (release) {
                        ((IVideoPuppet) w_).release();
                        continue;
                    }
                    ((IVideoPuppet) w_).detach();
                }
            }
        }
    }

    /**
     * Safe to call repeatedly: once the view is removed the field is null and later calls do
     * nothing.
     */
    public final void removeGoldenPlayView() {
        if (goldenPlayView != null) {
            ((ViewGroup) findViewById(R.id.ui_root_layout)).removeView(goldenPlayView);
            goldenPlayView = null;
        }
    }

    @Override
    public void ensureHandTool() {
        if (project != null && ((ToolsManager) ToolsManager.getInstance()).currentTool != ToolType.HandTool) {
            selectHandTool();
        }
    }

    /**
     * The restrictions notice is shown once: the pending flag is cleared right after the dialog is
     * shown.
     */
    public final void showRestrictionsIfNeeded() {
        LiveSessionJoinableViewModel viewModel = getCollaborationViewModel();
        if (viewModel.restrictionsNotice.pending) {
            FollowMeClientDialog.Companion.show(getSupportFragmentManager(), findViewById(R.id.session_managent),
                    FollowMeFragmentType.Restrictions, navigationBar.mProjectNameTextView.getText().toString());
            viewModel.restrictionsNotice.pending = false;
        }
    }

    @Override
    public void requestStopRecording() {
        stopActivePlayback(new v5.StopRecordingCallback(this));
    }

    /**
     * Runs the action only after media devices are known. When preferences hold neither camera nor
     * microphone ids, the device list is loaded and the action posted to the UI thread on the
     * first devicesLoaded change. If either set exists, the action runs synchronously. A null
     * action is allowed.
     */
    public final void ensureMediaDevicesLoaded(Runnable action) {
        r6.Preferences prefs = r6.Preferences.get();
        Set<String> cameraIds = prefs.getCameraIds();
        Set<String> microphoneIds = prefs.getMicrophoneIds();
        if (cameraIds == null && microphoneIds == null) {
            u8.DeviceViewModel deviceViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.DeviceViewModel.class);
            // If devicesLoaded already holds a value, LiveData delivers it as soon as the observer
            // is added, so the action can run before loadDevices.
            deviceViewModel.devicesLoaded.observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    Boolean loaded = (Boolean) value;
                    Runnable runnable = action;
                    if (runnable != null) {
                        MainActivity.this.runOnUiThread(runnable);
                    }
                    // The observer removes itself after its first delivery, so the action runs at
                    // most once per call.
                    deviceViewModel.devicesLoaded.removeObserver(this);
                }
            });
            deviceViewModel.loadDevices();
        } else if (action != null) {
            action.run();
        }
    }

    /**
     * Asks for camera and microphone together. If both are already granted (requestPermissions
     * returns true) it continues at once. A later grant continues only when the granted list is as
     * long as the requested one; a denial stops the flow.
     */
    public final void requestCameraAndMicrophone(Runnable action) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.RECORD_AUDIO");
        if (PermissionsUtility.requestPermissions(this, permissions, new PermissionsUtility.OnPermissionDecisionListener() {
            @Override
            public void onPermissionsGranted(List grantedPermissions) {
                // A partial grant, for example camera without microphone, gives 1 of 2 and does
                // not proceed.
                if (grantedPermissions.size() == permissions.size()) {
                    MainActivity.this.ensureMediaDevicesLoaded(action);
                }
            }

            @Override
            public void onPermissionsDenied(List deniedPermissions) {}
        })) {
            // The already-granted path; device loading then decides when the action runs.
            ensureMediaDevicesLoaded(action);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        if (view == null) {
            // The iterator walks the layers in the order onCreate added them.
            Iterator<l9.Layer> iterator = ((l9.LayerStackImpl) layerStack).layers.iterator();
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                view = iterator.next().findViewById(id);
            } while (view == null);
        }
        return (T) view;
    }

    @Override
    public void onPlaybackStateChanged(boolean enable) {
        if (!project.isCompressing()) {
            IAnimationDeviceManager.AnimationModeType animationMode = project
                    .getCurrentSlide().getRecordingService().getAnimationMode();

            if (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlaying
                    || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid) {
                if (enable)
                    hideUiForRecording();
                else
                    restoreRecordingState();
            }
        }

        // In Full workspace mode the toolbars are left as they are when playback ends.
        if (!enable) {
            if (getWorkspaceViewModel().getWorkspaceMode() != he.WorkspaceMode.Full) {
                toolbars.restoreToolbars();
            }
        } else {
            cf.ToolbarManager manager = toolbars;
            boolean hideFlag = project.playing;
            manager.floatingEntry.controller.updateToolButtons(null);
            manager.hideForPlayback(hideFlag);
        }
    }

    @Override
    public boolean requestDragPermissions(DragEvent event) {
        if (Build.VERSION.SDK_INT >= 24 && !isDestroyed()) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 600);
            requestDragAndDropPermissions(event);
            return true;
        }
        return false;
    }

    @Override
    public void onUserChanged() {
        super.refreshRegistrationState();
        timelineViewModel.frameCache.invalidate();
        u8.SyncStateViewModel syncStateViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(u8.SyncStateViewModel.class);
        // synced is set before refresh(true), so the refresh starts from a synced state.
        syncStateViewModel.synced = true;
        syncStateViewModel.refresh(true);
        listeners.add(new v5.SessionRestoreReleasable(this));
    }

    /**
     * R.id.zoom_camera must be present in a window or layer. onSaveInstanceState stores the
     * inverse of this selection.
     */
    public void setZoomCameraSelected(boolean selected) {
        findViewById(R.id.zoom_camera).setSelected(selected);
    }

    @Override
    public void showStorageHelp() {
        PermissionsUtility.showPermissionDialog(Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE), this);
    }

    /**
     * Called to renamed the project.
     *
     * @param name Renamed name
     */
    public void renameProject(String name) {
        // Empty or null names are ignored, and nothing happens without a project. Also observed on
        // the editing view model's projectName.
        if (!TextUtils.isEmpty(name)) {
            Project project = this.project;
            if (project != null) {
                project.setName(name);
                // The project is marked modified, so leaving it counts as an unsaved change.
                this.project.setModified(true);

                NavigationBarController bar = navigationBar;
                bar.mProjectNameTextView.setText(name);
                // requestLayout lets the name view resize to the new text length.
                bar.mProjectNameTextView.requestLayout();
            }
        }
    }

    /**
     * Reflects shadow visibility on the floating toolbar's shadow button. The selected shape's own
     * shadow is used when one is selected; otherwise the stored default is used, which is true
     * when never set.
     */
    public final void updateShapeShadowButton() {
        ShapePuppet selectedShapePuppet = (ShapePuppet) project.getCurrentSlide().getSelectedPuppet();
        boolean isShadeVisible = selectedShapePuppet != null
                ? selectedShapePuppet.getShadow().mIsVisible
                : r6.Preferences.get().getSharedPreferences().getBoolean("STShadowPresence", true);

        floatingToolbar.mShapeShadowButton.setSelected(isShadeVisible);
    }

    @Override
    public boolean isInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return super.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * A template with fewer than five colours gets the missing entries from the list built for its
     * type and background. The five toolbar colour buttons then take fill and stroke from template
     * indices 0 to 4, and the first button is clicked to make it active. Example: a template with
     * three colours gets list entries 3 and 4 appended.
     */
    public final void applyTemplateColors() {
        MCTemplate currentTemplate = project.getTemplate();

        if (currentTemplate.getColorListSize() < 5) {
            int templateBgColor = currentTemplate.getBackgroundColor().mColor;
            application.TemplateType templateType = currentTemplate.getTemplateType();
            List<MCTemplateColor> templateColorList = projectViewModel.getTemplateColors(templateType,
                    buildTemplateColors(templateBgColor));

            // Appending starts at the template's current size, so existing colours are kept.
            for (int i = currentTemplate.getColorListSize(); i < templateColorList.size(); i++)
                currentTemplate.addNewColor(templateColorList.get(i));
        }

        // Assumes at least five colour buttons and five template colours after the top-up.
        for (int i = 0; i < 5; i++) {
            int fillColor = currentTemplate.getFillColorAt(i);
            int strokeColor = currentTemplate.getStrokeColorAt(i);

            floatingToolbar.mColorButtons.get(i).setColorFill(fillColor);
            floatingToolbar.mColorButtons.get(i).setColorStroke(strokeColor);
        }

        FloatingToolbarController controller = floatingToolbar;
        controller.onColorButtonClick(controller.mColorButtons.get(0));
    }

    @Override
    public void compressRecording(MCTimeRange cutRange, boolean overwriteExistingVideo, String projectFilePath) {
        // The observer is added before the cut starts so its result is not missed.
        // CutFinishedObserver from onCreate also receives the same event.
        timelineViewModel.cutFinished.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                j8.CutResult cutFinishedEvent = (j8.CutResult) object;

                MainActivity.this.timelineViewModel.cutFinished.removeObserver(this);

                // A null or cancelled result drops the export; the observer is gone already, so a
                // later cut does not trigger it.
                if (cutFinishedEvent != null && !cutFinishedEvent.cancelled) {
                    MainActivity activity = MainActivity.this;
                    activity.hideUiForRecording();
                    activity.setTouchesDisabled(true, false);
                    activity.project.exportVideo(cutRange, projectFilePath, false);
                    activity.isPlaybackStarted = false;
                    activity.lastPosition = 0L;
                }
            }
        });

        if (cutRange == null) {
            timelineViewModel.cutWholeTimeline();
        } else {
            // millisToFrames converts the range duration to the frame count the timeline cuts.
            int width = TimeUtility.millisToFrames(cutRange.getDuration());
            timelineViewModel.cutRange(width);
        }
    }

    /**
     * Opens PDF import settings for a document request when the app store view model says a
     * preview is available; otherwise nothing is shown.
     */
    public final void showDocumentPreview(MutableLiveData<u8.MediaImportViewModel.DisplayState> display,
                                          u8.MediaImportViewModel.DocumentRequest request) {
        if (appStoreViewModel.isPreviewAvailable(request.file.getAbsolutePath())) {
            PdfImportSettingsDialog.Companion.show(getSupportFragmentManager(), request.file.getAbsolutePath(), true,
                    false, PdfImportDetails.PlaceHolder);
            // removeObservers(this) drops every preview-result observer this activity holds,
            // including the one added in onCreate, before the document preview observer is added.
            appStoreViewModel.getPreviewResult().removeObservers(this);
            appStoreViewModel.getPreviewResult().observe(this, new v5.DocumentPreviewObserver(this, display, request));
            appStoreViewModel.getPreviewClosed().observe(this, new v5.DocumentPreviewClosedObserver(this));
        }
    }

    @Override
    public void updateSlidePosition() {
        Integer slideCount = project.getSlideCount();
        Integer slideIndex = project.getCurrentSlideIndex();
        controlBar.setSlideCounter(slideIndex, slideCount);
    }

    /**
     * Re-wraps the error with an ErrorCallback bound to this activity and keeps its kind,
     * parameter, messages and code.
     */
    public void showError(ErrorData errorData) {
        showErrorDialog(new ErrorData(errorData.getKnownError(), new v5.ErrorCallback(this), errorData.getParam(),
                errorData.getExtraMessage(), errorData.getDebugMessage(), errorData.getCode()));
    }

    /**
     * The tip closes after the slow-animation closing time from resources.
     */
    public final void dismissWithDelay(final bf.TipItem a) {
        Resources resources = this.getResources();
        long delayMillis = resources.getInteger(R.integer.slow_animation_closing_time);
        // A main-looper handler, so the dismissal runs on the UI thread whatever thread calls
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new v5.DismissTipRunnable(this, a), delayMillis);
    }

    @Override
    public void togglePlayback() {
        this.projectCallbacks.togglePlayback();
    }

    /**
     * Shows the last video-tip dialog anchored to the context menu button.
     */
    public final void showVideoHints() {
        // The flag is cleared before the dialog is built, so the hints are not offered again even
        // if showing fails.
        r6.Preferences.get().edit().putBoolean("ShowVideoHints", false).commit();
        try {
            View contextMenuButton = findViewById(R.id.context_menu_button);
            com.evnenor.videotips.VideoTipLastDialog dialog = new com.evnenor.videotips.VideoTipLastDialog();
            dialog.setAnchorView(contextMenuButton);
            dialog.show(getSupportFragmentManager(), null);
        } catch (Exception e_) {
            // Any failure while showing the dialog is dropped silently.
            return;
        }
    }

    @Override
    public void showDeviceChooser() {
        boolean isBackVisible = !((cf.FullToolbarLayout) toolbars.layout).disabledFeatures
                .contains(ProjectEditingFeature.DiscoverSignOut);
        ProfileScreenType fragmentStartPage;

        if (DiscoverUserManager.isDeviceRegistered())
            fragmentStartPage = ProfileScreenType.Device;
        else
            fragmentStartPage = ProfileScreenType.Main;

        DriveUserProfileDialog.Companion.show(getSupportFragmentManager(), isBackVisible, fragmentStartPage, false);
    }

    /**
     * Starts the system camera to take a photo into a temp PNG named IMG_ followed by the current
     * time in yyyyMMdd_HHmmss. Callback and file are kept in photoRequest for onActivityResult.
     */
    public final void takePhoto(v5.PhotoRequest.Callback callback) {
        File file = u6.ProjectPaths.getTempFile("IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png");
        v5.PhotoRequest request = photoRequest;
        request.callback = callback;
        request.file = file;
        // Camera puppets are released first, leaving the camera free for the capture app.
        setCameraPuppetsReleased(true);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore output extra, so the capture app writes the image straight to
        // this file's URI.
        intent.putExtra("output", r7.FileUris.fromFile(file));
        // The camera app can read the URI passed as the output file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app to handle the intent, every tip listener gets NoCameraAppFound and the error
        // dialog is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 4099);
        } else {
            ErrorData errorData = new ErrorData(KnownError.NoCameraAppFound);
            for (d4.TipEntry tip : d4.TipTracker.listeners) {
                tip.onError(errorData);
            }
            showErrorDialog(errorData);
        }
    }

    @Override
    public void openHelpCenter() {
        String url = "https://support.example/hc/en-us";
        BlogPostDialog.Companion.show(this.getSupportFragmentManager(), url);
    }

    /**
     * Starts recording, asking first in Overwrite mode. If the mode is Overwrite, the recording
     * service position is at or after zero and the slide is animated, an options dialog offers
     * insert, mix, overwrite or cancel. Otherwise recording begins in the stored mode. Every start
     * also notifies the tip tracker with the mode and whether audio is recorded.
     */
    public final void confirmOverwriteRecording() {
        MCCRecordingMode pMode = r6.Preferences.get().getRecordingMode();
        Slide p_ = project.getCurrentSlide();
        long recTime = p_.getRecordingService().getCurrentPosition();

        // recTime is the recording service's current position in milliseconds.
        if (pMode == MCCRecordingMode.Overwrite && recTime >= 0L && p_.isAnimated()) {
            boolean overrideSound = r6.Preferences.get().isOverwriteGraphics();
            boolean overrideAudio = r6.Preferences.get().isOverwriteSound();
            String message;

            // The two overwrite preferences choose the message: both set → "override_nothing",
            // graphics only → "graphic_tracks", sound only → "sound_tracks", neither →
            // "override_all".
            if (overrideSound && overrideAudio)
                message = ActivityInterfaceProvider.getInstance().getActivity().getResources()
                        .getString(R.string.recording_over_existing_tracks_allert_override_nothing);
            else if (overrideSound)
                message = ActivityInterfaceProvider.getInstance().getActivity().getResources()
                        .getString(R.string.recording_over_existing_tracks_allert_override_graphic_tracks);
            else if (overrideAudio)
                message = ActivityInterfaceProvider.getInstance().getActivity().getResources()
                        .getString(R.string.recording_over_existing_tracks_allert_override_sound_tracks);
            else
                message = ActivityInterfaceProvider.getInstance().getActivity().getResources()
                        .getString(R.string.recording_over_existing_tracks_allert_override_all);

            // The position is turned into whole seconds before formatting. Example: 75300 ms
            // becomes 75, which formatMinuteSecondInt renders as minutes and seconds.
            String title = message + " \"" + TimeUtility.formatMinuteSecondInt((int) (recTime / 1000L)) + "\". ";
            String[] buttons = new String[]{this.getString(R.string.general_message_insert),
                    this.getString(R.string.common_messag_mix), this.getString(R.string.common_message_overwrite),
                    this.getString(R.string.general_message_cancel)};
            ViewUtils.showOptionsDialog(title, buttons, new z8.OptionListener() {
                @Override
                public void onOverwrite() {
                    // Overwrite keeps the stored mode; Mix and Insert below change it through
                    // projectOperations first.
                    MainActivity.this.projectCallbacks.beginRecording();

                    d4.TipTracker.onRecordingStarted(MCCRecordingMode.Overwrite,
                            !r7.AppState.isAudioRecordingDisabled());
                }

                @Override
                public void onMix() {
                    // projectOperations saves the new mode in preferences, and beginRecording
                    // reads it from there.
                    MCCRecordingMode pMode = MCCRecordingMode.Mix;
                    h6.RecordingModeListener projectOperations = MainActivity.this.projectOperations;
                    if (projectOperations != null) {
                        projectOperations.onRecordingModeSelected(pMode);
                    }

                    MainActivity.this.projectCallbacks.beginRecording();

                    d4.TipTracker.onRecordingStarted(pMode, !r7.AppState.isAudioRecordingDisabled());
                }

                @Override
                public void onInsert() {
                    MCCRecordingMode pMode = MCCRecordingMode.Insert;
                    h6.RecordingModeListener projectOperations = MainActivity.this.projectOperations;
                    if (projectOperations != null) {
                        projectOperations.onRecordingModeSelected(pMode);
                    }

                    MainActivity.this.projectCallbacks.beginRecording();

                    d4.TipTracker.onRecordingStarted(pMode, !r7.AppState.isAudioRecordingDisabled());
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // Any mode other than Overwrite, or a slide with nothing recorded, starts without
            // asking.
            this.projectCallbacks.beginRecording();

            d4.TipTracker.onRecordingStarted(pMode, !r7.AppState.isAudioRecordingDisabled());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 4099) {
            if (resultCode == RESULT_OK) {
                String path;
                File file;
                // A non-empty path in the returned URI becomes a candidate file; without it the
                // file requested in takePhoto is used. If the returned file differs from the
                // requested one, the returned file is used.
                if (intent != null && intent.getData() != null && (path = intent.getData().getPath()) != null
                        && !path.isEmpty()) {
                    file = new File(path);
                } else {
                    file = null;
                }
                v5.PhotoRequest request = photoRequest;
                File requestedFile = request.file;
                // Example: no data returned gives the requested temp file; the same file also
                // keeps it.
                if (file == null || file.equals(requestedFile)) {
                    file = requestedFile;
                }
                if (file != null) {
                    v5.PhotoRequest.Callback callback = request.callback;
                    if (callback != null) {
                        callback.onPhotoTaken(file);
                    }
                }
                // The request is cleared after OK whether or not a callback ran, so a later result
                // cannot reuse it.
                request.callback = null;
                request.file = null;
            }
            // Camera puppets are detached again for any result code, including a cancelled
            // capture.
            setCameraPuppetsReleased(false);
        }
    }

    @Override
    public void onBackPressed() {
        boolean isOpening = u6.ProjectStorage.getInstance().isOpening();
        boolean isBusy = projectSaveViewModel.storage.isBusy();
        if (!isOpening && !isBusy) {
            leaveProject();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        u5.SlideDelegate delegate = slideDelegate;
        if (delegate != null) {
            u5.SlideDelegateImpl delegateImpl = (u5.SlideDelegateImpl) delegate;
            Project p_ = delegateImpl.project;
            boolean isFullScreen;

            // A null project or slide state counts as not full screen.
            if (p_ != null && p_.getSlideState() != null
                    && delegateImpl.project.getSlideState().fullScreen) {
                isFullScreen = true;
            } else {
                isFullScreen = false;
            }

            if (isFullScreen) {
                delegateImpl.project.getSlideState().needsRelayout = true;
            }

            Activity activity = ActivityInterfaceProvider.getInstance().getActivity();
            View slideRootLayout;
            if (activity != null) {
                slideRootLayout = activity.findViewById(R.id.slide_root_layout);
            } else {
                slideRootLayout = null;
            }

            if (slideRootLayout != null) {
                ((ResizeEventView) slideRootLayout.findViewById(R.id.resize_event_view))
                        .addResizeListener(true, new u5.SlideResizeListener(delegateImpl, isFullScreen));
            }
        }

        super.onConfigurationChanged(newConfig);

        // The viewport width is the new screen width in pixels minus the side and toolbar margins.
        // Example: 800 dp at density 2.0 is 1600 px; with margins of 32 and 48 px that gives 1520.
        int timelineFrameContainerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newConfig.screenWidthDp, getResources().getDisplayMetrics())
                - getResources().getDimensionPixelSize(R.dimen.timeline_side_margin)
                - getResources().getDimensionPixelSize(R.dimen.slide_toolbar_margin);

        ITimelineController currentTimeline = timeline;
        if (currentTimeline != null) {
            TimelineView timelineView = ((TimelineController) currentTimeline).timelineView;

            if (timelineView != null) {
                timelineView.onViewportWidthChanged(timelineFrameContainerWidth);
            }
        }

        // setLayoutParams requests a layout, so the resize view reports its new size.
        View eventView = findViewById(R.id.slide_root_layout).findViewById(R.id.resize_event_view);
        eventView.setLayoutParams(eventView.getLayoutParams());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // extras starts as the saved state. It becomes the launch extras on a fresh start, or on a
        // restore whose saved state has no ProjectOpenPath. A restore with an open path reads the
        // values saveProjectState wrote.
        Bundle extras = savedInstanceState;
        super.onCreate(savedInstanceState);

        ((ToolsManager) ToolsManager.getInstance()).reset();

        // ToolsManager was reset on the line above, before anything registers with it. The
        // provider gets this activity and a fresh handler before any controller below looks them
        // up.
        registerSyncHandler();

        Intent srcIntent = this.getIntent();

        // Everything up to the return needs launch extras; without them the method falls through
        // to closeProject and finish.
        if (srcIntent != null && srcIntent.getExtras() != null) {
            Bundle intentExtras = new Bundle(srcIntent.getExtras());
            // Always true; it only feeds the try-it-now calculation further down.
            boolean isTrialAllowed = true;

            if (savedInstanceState != null) {
                // Marks the app as restored from saved state for code that reads AppState.
                r7.AppState.restoredFromState = true;

                if (savedInstanceState.getString("ProjectOpenPath") == null) {
                    extras = intentExtras;
                }
            } else {
                extras = intentExtras;
            }

            // Each ViewModelProvider built with ViewModelFactory on this activity returns the same
            // instance per class for the activity's store. Creating the provider again in later
            // calls is therefore cheap and shares state.
            appStoreViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(pa.AppStoreViewModel.class);
            projectViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.ProjectViewModel.class);
            // The project comes from the ViewModel, so it survives recreation. It is given this
            // activity as host before any observer or controller below can use it.
            this.project = projectViewModel.project.get();
            // The project gets this activity as its host before any observer or controller below
            // can reach it.
            this.project.setMainActivity(this);
            // ModeSwitcher holds the preferences instance and is the default recording-mode
            // listener.
            projectOperations = new ModeSwitcher(r6.Preferences.get());
            sessionSync = projectViewModel.sessionSync.get();
            storageViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.StorageViewModel.class);
            // The storage observers are bound to this activity's lifecycle and are dropped when it
            // is destroyed.
            storageViewModel.storageRequest.observe(this, new v5.StorageRequestObserver(this));
            storageViewModel.progress.observe(this, new v5.StorageProgressObserver(this));
            storageViewModel.errors.observe(this, new v5.StorageErrorObserver(this));
            mediaImportViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.MediaImportViewModel.class);
            mediaImportViewModel.progress.observe(this, new v5.ImportProgressObserver(this));
            // The timeout helper is shared only with the import-timeout observer.
            x8.ImportTimeout timeout = new x8.ImportTimeout();
            mediaImportViewModel.timeout.observe(this, new v5.ImportTimeoutObserver(timeout));
            mediaImportViewModel.started.observe(this, new v5.ImportStartedObserver(this));
            mediaImportViewModel.finished.observe(this, new v5.ImportFinishedObserver(this));
            mediaImportViewModel.failed.observe(this, new v5.ImportFailedObserver(this));
            // Starts with an empty DisplayState, so its observer runs once with nulls before any
            // document arrives. Document imports and document requests both write to it.
            MutableLiveData<u8.MediaImportViewModel.DisplayState> docDisplay = new MutableLiveData<>();
            docDisplay.setValue(new u8.MediaImportViewModel.DisplayState(null, null));
            docDisplay.observe(this, new v5.DocumentDisplayObserver(this));
            mediaImportViewModel.documents.observe(this, new v5.DocumentImportObserver(this, docDisplay));
            new ViewModelProvider(this, ViewModelFactory.getInstance()).get(u8.DocumentViewModel.class)
                    .documentRequests.observe(this, new v5.DocumentRequestObserver(docDisplay));
            // One LiveEvent carries the display state of image, video and audio imports, and also
            // of open-cancel, import-cancel and import completion, so they share a single display.
            LiveEvent<u8.MediaImportViewModel.DisplayState> imageDisplay = new LiveEvent<>();
            MutableLiveData<u8.MediaImportViewModel.DisplayState> previewDisplay = imageDisplay;
            imageDisplay.setValue(new u8.MediaImportViewModel.DisplayState(null, null));
            imageDisplay.observe(this, new v5.ImageDisplayObserver(this));
            mediaImportViewModel.images.observe(this, new v5.ImageImportObserver(this, imageDisplay));
            mediaImportViewModel.videos.observe(this, new v5.VideoImportObserver(this, imageDisplay));
            mediaImportViewModel.audio.observe(this, new v5.AudioImportObserver(this, imageDisplay));
            // previewDisplay is the same object as imageDisplay, typed as MutableLiveData for
            // showDocumentPreview.
            mediaImportViewModel.documentPreview.observe(this, request -> showDocumentPreview(previewDisplay, request));
            u8.OpenProgressViewModel progressOpenViewModel = new ViewModelProvider(this)
                    .get(u8.OpenProgressViewModel.class);
            progressOpenViewModel.cancelled.observe(this, new v5.OpenProgressObserver(imageDisplay));
            // Starts with a pair of nulls; open progress updates replace it.
            LiveEvent<Pair<Integer, Integer>> progressPair = new LiveEvent<>();
            progressPair.setValue(new Pair<>(null, null));
            progressPair.observe(this, new v5.ProgressPairObserver(this));
            progressOpenViewModel.progress.observe(this, new v5.ProgressUpdateObserver(progressPair));
            mediaImportViewModel.completed.observe(this, new v5.ImportCompleteObserver(this, imageDisplay, progressPair));
            new ViewModelProvider(this, ViewModelFactory.getInstance()).get(u8.ImportCancelViewModel.class)
                    .cancelRequests.observe(this, new v5.ImportCancelObserver(imageDisplay));
            projectViewModel.title.observe(this, new v5.ProjectTitleObserver(this));
            projectViewModel.recordingModeActive.observe(this, v5.ProjectNoopObserver.INSTANCE);
            projectViewModel.loaded.observe(this, new v5.ProjectLoadedObserver(this));
            projectViewModel.error.observe(this, new v5.ProjectErrorObserver(this));
            projectViewModel.saved.observe(this, new v5.ProjectSavedObserver(this));
            projectViewModel.opened.observe(this, new v5.ProjectOpenedObserver(this));
            projectViewModel.closed.observe(this, new v5.ProjectClosedObserver(this));
            projectViewModel.created.observe(this, new v5.ProjectCreatedObserver(this, extras));
            // Shared by the purchase, restore and product observers so they see one purchase
            // state.
            AtomicReference purchaseState = new AtomicReference<>();
            appStoreViewModel.getPurchases().observe(this, new v5.AppStorePurchaseObserver(this, purchaseState));
            appStoreViewModel.getErrors().observe(this, new v5.AppStoreErrorObserver(this));
            // A stop request from the app store view model stops playback or recording through the
            // same path as other callers.
            appStoreViewModel.getStopRequests().observe(this, this::stopActivePlayback);
            appStoreViewModel.getRestores().observe(this, new v5.AppStoreRestoreObserver(this, purchaseState));
            appStoreViewModel.getProducts().observe(this, new v5.AppStoreProductObserver(this, purchaseState));
            appStoreViewModel.getPreviewResult().observe(this, new v5.AppStorePreviewObserver(this));
            storageViewModel.warnings.observe(this, new v5.StorageWarningObserver(this));
            projectSaveViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.ProjectSaveViewModel.class);
            projectSaveViewModel.errors.observe(this, new v5.SaveErrorObserver(this));
            projectSaveViewModel.finished.observe(this, new v5.SaveFinishedObserver(this));
            projectSaveViewModel.progress.observe(this, new v5.SaveProgressObserver(this));
            projectSaveViewModel.cancelled.observe(this, new v5.SaveCancelledObserver(this));
            projectSaveViewModel.location.observe(this, new v5.SaveLocationObserver(this));
            projectSaveViewModel.recovery.observe(this, new v5.SaveRecoveryObserver(this));
            toolbarViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(cf.ToolbarViewModel.class);
            toolbarViewModel.events.observe(this, new v5.ToolbarEventObserver(this));
            timelineViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(j8.TimelineViewModel.class);
            timelineViewModel.cutFinished.observe(this, new v5.CutFinishedObserver(this));
            // The default factory is used here, as in SessionController, which also fetches
            // FeatureViewModel for its FeatureLock.
            u8.FeatureViewModel featureViewModel = new ViewModelProvider(this).get(u8.FeatureViewModel.class);
            featureViewModel.hiddenFeatures.observe(this, new v5.HiddenFeaturesObserver(this));
            featureViewModel.lockedFeatures.observe(this, new v5.LockedFeaturesObserver(this));
            ((ToolsManager) ToolsManager.getInstance()).addToolListener(this);
            // Fullscreen and keyboard setup are applied to the window before the layers are
            // inflated.
            ViewUtils.applyFullscreen(this.getWindow());
            ViewUtils.setupKeyboard(this);
            // The session is read now but used only after the toolbars exist.
            n5.Session session = i2.DialogHelper.session;
            // The timeline controller handles taps, and its frame maker draws from this.project.
            // The scroll view gets the same maker when the timeline view exists.
            TimelineController timelineController = new TimelineController(this);
            timeline = timelineController;
            timelineController.tapHandlingEnabled = true;
            TimelineFrameMaker timelineFrameMaker = new TimelineFrameMaker();
            timelineFrameMaker.project = this.project;
            timelineController.setTimelineFrameMaker(timelineFrameMaker);
            TimelineView timelineView = timelineController.timelineView;
            if (timelineView != null) {
                timelineView.scrollView.setTimelineFrameMaker(timelineFrameMaker);
            }
            // The sync controller drives the timeline; the control bar and the sync listeners are
            // added to it later in this method.
            syncController = new n7.SyncController(timeline);
            // The sync object comes from saveProjectState's bundle on a restore, or from the
            // launch extras.
            ISyncObject syncObject = (ISyncObject) extras.getParcelable("ProjectSyncObject");
            sessionSync.restore(syncObject);

            // Every creation starts in Mix mode with preview and auto-scroll off, whatever was
            // stored before.
            r6.Preferences.get().setRecordingMode(MCCRecordingMode.Mix);
            r6.Preferences.get().setPreviewMode(false);
            r6.Preferences.get().setAutoScroll(false);
            // The content layer, inflated from slide_main_layout, is added first, so findViewById
            // searches it before the eraser and UI layers.
            l9.ContentLayer contentLayer = new l9.ContentLayer(this);
            contentLayer.host.setContentView(R.layout.slide_main_layout);
            ((l9.LayerStackImpl) layerStack).addLayer(contentLayer);

            // The eraser layer sits above the content; its delegate is published through the
            // provider for the eraser tools.
            d9.EraserLayer eraserLayer = new d9.EraserLayer(new l9.ViewLayer(this, "eraserLayer"));
            ((l9.LayerStackImpl) layerStack).addLayer(eraserLayer);
            d9.EraserDelegate eraserDelegate = new d9.EraserDelegate(eraserLayer);
            ActivityInterfaceProvider.getInstance().layers.eraserDelegate = eraserDelegate;

            // The UI layer holds the toolbar containers that the lookups below find through the
            // findViewById override.
            l9.ViewLayer tbLayer = new l9.ViewLayer(this, "uiLayer");
            tbLayer.root.inflate(R.layout.ui_layer_layout);
            ((l9.LayerStackImpl) layerStack).addLayer(tbLayer);

            LayoutInflater inflater = LayoutInflater.from(this);
            FragmentManager fm = this.getSupportFragmentManager();

            // Every toolbar controller is created with the shared inflater and fragment manager
            // and wrapped in an Entry with its container.
            ViewGroup navigationContainer = (ViewGroup) findViewById(R.id.animation_screen_navigation_bar);
            NavigationBarController navigationController = new NavigationBarController(this, navigationContainer, inflater,
                    fm);
            navigationBar = navigationController;
            // The navigation bar reports project, menu, share and invite events to this activity.
            navigationController.projectListener = this;
            navigationController.menuListener = this;
            navigationController.shareListener = this;
            navigationController.inviteListener = this;
            cf.ToolbarManager.Entry navigationEntry = new cf.ToolbarManager.Entry<>(navigationController,
                    navigationContainer);

            // The static toolbar gets this activity as its toolbar delegate.
            ViewGroup staticContainer = (ViewGroup) findViewById(R.id.animation_screen_toolbar_static);
            StaticToolbarController staticController = staticToolbar = new StaticToolbarController(this,
                    staticContainer, inflater, fm, this);
            cf.ToolbarManager.Entry staticEntry = new cf.ToolbarManager.Entry<>(staticController, staticContainer);

            // The floating toolbar sends tool changes and colour picks to this activity.
            ViewGroup floatingContainer = getFloatingToolbarContainer();
            FloatingToolbarController floatingController = new FloatingToolbarController(this, floatingContainer,
                    inflater, fm);
            floatingToolbar = floatingController;
            floatingController.toolbarListener = this;
            floatingController.colorPickerListener = this;
            cf.ToolbarManager.Entry floatingEntry = new cf.ToolbarManager.Entry<>(floatingController,
                    floatingContainer);

            ViewGroup controlContainer = (ViewGroup) findViewById(R.id.animation_screen_control_bar);
            // The control bar delegate is given the resize event view.
            View disableTouchesView = findViewById(R.id.resize_event_view);
            v5.ControlBarDelegate controlBarDelegate = new v5.ControlBarDelegate(this, disableTouchesView);
            ControlBarController controlController = new ControlBarController(this, controlContainer, inflater, fm,
                    controlBarDelegate);
            controlBar = controlController;
            controlController.stateListener = this;
            cf.ToolbarManager.Entry controlEntry = new cf.ToolbarManager.Entry<>(controlController, controlContainer);

            // The redo bar is a single button with its own click listener and a small controller
            // for the manager.
            ViewGroup redoContainer = (ViewGroup) findViewById(R.id.animation_screen_redo_bar);
            View redoButton = redoContainer.findViewById(R.id.redo_button);
            redoButton.setOnClickListener(new v5.RedoClickListener(this));
            v5.RedoToolbarController redoToolbar = new v5.RedoToolbarController(this, redoButton);
            cf.ToolbarManager.Entry redoEntry = new cf.ToolbarManager.Entry<>(redoToolbar, redoContainer);

            // The collaboration users layout is inflated into its container, bound, and handed to
            // the controller together with the view models it reads.
            ViewGroup collaborationToolbarContainer = (ViewGroup) findViewById(R.id.collaboration_users_layout_id);
            View usersLayout = getLayoutInflater().inflate(R.layout.collaboration_users_layout,
                    collaborationToolbarContainer, false);
            collaborationToolbarContainer.addView(usersLayout);
            com.evnenor.evnenor.databinding.CollaborationUsersLayoutBinding usersBinding =
                    com.evnenor.evnenor.databinding.CollaborationUsersLayoutBinding.bind(usersLayout);
            // FreemiumLimitsViewModel and CollaborationViewModel come from default-factory
            // providers; the other view models come from the shared factory.
            ViewModelProvider barModels = new ViewModelProvider(this, ViewModelFactory.getInstance());
            CollaborationBarController collaborationController = new CollaborationBarController(
                    this, usersBinding, null, null, barModels.get(HomeScreenViewModel.class),
                    new ViewModelProvider(this).get(com.evnenor.freemiumLimits.FreemiumLimitsViewModel.class),
                    barModels.get(com.evnenor.tryitnow.viewmodel.TryItNowViewModel.class),
                    barModels.get(com.evnenor.gui.fragments.PresentationInviteViewModel.class),
                    new ViewModelProvider(this).get(
                            com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel.class));
            collaborationController.bindLayout(usersBinding);
            collaborationBar = collaborationController;
            collaborationController.listener = this;
            cf.ToolbarManager.Entry collaborationEntry = new cf.ToolbarManager.Entry<>(collaborationController,
                    collaborationToolbarContainer);

            ViewGroup collaborationFollowMeContainer = (ViewGroup) findViewById(R.id.collaboration_follow_frame);
            CollaborationFollowFrameController followController = collaborationFollowFrame =
                    new CollaborationFollowFrameController(collaborationFollowMeContainer);
            cf.ToolbarManager.Entry followEntry = new cf.ToolbarManager.Entry<>(followController,
                    collaborationFollowMeContainer);

            // The manager needs all seven entries before applyToolbarMode can apply a layout to
            // them.
            toolbars = new cf.ToolbarManager(this, staticEntry, floatingEntry, controlEntry, navigationEntry,
                    redoEntry, collaborationEntry, followEntry);
            // The stored toolbar mode is applied first; the stored collapsed states are applied
            // after it.
            applyToolbarMode(r6.Preferences.get().getToolbarMode());

            if (!r6.Preferences.get().isStaticToolbarExpanded())
                toolbars.collapseStatic(true);

            if (!r6.Preferences.get().isFloatingToolbarExpanded())
                toolbars.collapseFloating(true);

            // The manager aligns to the static toolbar's drawing anchor view and aligns again on
            // every layout change of the static container.
            cf.ToolbarManager toolbar = toolbars;
            cf.ToolbarAnchor anchor = cf.ToolbarAnchor.DRAWING;
            int alignViewId = anchor.viewId;
            View viewToAlignTo = toolbar.staticEntry.container.findViewById(alignViewId);
            toolbar.alignTo(viewToAlignTo);
            toolbar.staticEntry.container.addOnLayoutChangeListener(new cf.AlignLayoutListener(toolbar, viewToAlignTo));
            // Dragging the floating toolbar is handled by a ToolbarDragListener for this activity.
            toolbar.floatingEntry.controller.dragListener = new toolbars.ToolbarDragListener(this);
            // Runs before any session controller exists; it updates features only when
            // activeSession is already set.
            notifySessionChanged();

            // With a session already running, every feature is disabled first. The layout is then
            // reapplied with the host flag, and the session gets the sync controller.
            if (session != null) {
                cf.ToolbarLayout buttons = toolbars.layout;
                List<ProjectEditingFeature> list = ProjectEditingFeature.allFeatures;
                ((cf.FullToolbarLayout) buttons).setFeaturesEnabled(list, false);
                cf.ToolbarManager toolbar1 = toolbars;
                boolean isSessionHost = session.isHost();
                he.WorkspaceMode startMode = getWorkspaceViewModel().getWorkspaceMode();
                toolbar1.applyState(toolbar1.layout, isSessionHost, startMode);
                // The session can drive playback through the same sync controller as the timeline.
                session.setSyncController(this.syncController);
            }
            // The slide delegate wraps the project; onConfigurationChanged and
            // runPendingSlideAction depend on it being a SlideDelegateImpl.
            slideDelegate = new u5.SlideDelegateImpl(this.project);
            // The test button from the layout is always hidden.
            findViewById(R.id.test_button).setVisibility(View.GONE);
            // Follow-me gets a delegate and an overlay. The overlay follows the navigation bar
            // through a layout listener.
            de.FollowMeManager.get().delegate = new v5.FollowMeDelegate(this);
            p8.NavigationBarOverlay overlay = new p8.NavigationBarOverlay(this);
            View aeNavigator = findViewById(R.id.animation_screen_navigation_bar);
            aeNavigator.addOnLayoutChangeListener(new v5.NavigationBarLayoutListener(this, aeNavigator, overlay));
            de.FollowMeManager.get().overlay = overlay;
            // The follow-me notification is shown inside the root layout.
            followMeNotification = new GenericNotification(this, (ViewGroup) findViewById(R.id.ui_root_layout));
            View navigationBarView = findViewById(R.id.animation_screen_navigation_bar);
            // The trial banner is attached to the navigation bar and shown at once.
            p8.TrialBanner trialBanner = new p8.TrialBanner(navigationBarView);
            trialBanner.listener = new v5.TrialBannerListener(this);
            trialBanner.show();
            // The ProjectBinder attaches every created component to the project; the matching
            // Releasable lets onDestroy release it.
            ProjectBinder binder = new ProjectBinder();
            ba.Component.addCreatedListener(binder);
            listeners.add(new v5.ProjectBinderReleasable(binder));
            (slideStore = new vd.SlideStore()).timeline = timeline;
            // ToolsManager gets the same timeline as the slide store.
            IToolsManager tools = ToolsManager.getInstance();
            ITimelineController currentTimeline = timeline;
            ((ToolsManager) tools).setTimelineController(currentTimeline);
            // The slide store is registered for created components and released in onDestroy.
            ba.Component.addCreatedListener(slideStore);
            listeners.add(new v5.SlideStoreReleasable(this));
            // An empty or missing save path leaves no save path; u6.ProjectPaths.setSavePath
            // receives null.
            String savePath = extras.getString("ProjectSavePath");
            u6.ProjectPaths.setSavePath(savePath != null && !savePath.isEmpty() ? new File(savePath) : null);
            // Initializes the PDF library's Global before any PDF import is started.
            Global.Init(this);
            // Keeps the display awake while this activity is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The control bar follows sync events; the contains check below keeps it from being
            // listed twice.
            syncController.addListener(controlBar);
            syncController.addListener(new v5.SyncPlaybackListener(this));
            n7.SyncController controller = syncController;
            ControlBarController currentControlBar = controlBar;

            // The check reads the controller's listener collection directly, so it holds whatever
            // addListener did above.
            if (currentControlBar != null && !controller.listeners.contains(currentControlBar))
                controller.listeners.add(currentControlBar);

            // The hand tool is the starting tool.
            selectHandTool();
            // Write-storage permission is passed to project creation in the creation info.
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            ResizeEventView disableTouchesView2 = (ResizeEventView) findViewById(R.id.resize_event_view);
            // Missing boolean extras read as false.
            Boolean projectIsTemplate = extras.getBoolean("ProjectIsTemplate");
            Boolean persistentMode = extras.getBoolean("PERSISTENT_MODE");
            String templateTypeString = extras.getString("ProjectTemplate");
            application.TemplateType templateType;
            // A template name that is not an enum constant makes valueOf throw
            // IllegalArgumentException.
            if (templateTypeString != null) {
                templateType = application.TemplateType.valueOf(templateTypeString);
            } else {
                templateType = null;
            }

            // A persistent (reopened or restored) project keeps bgColor at -1 and skips the
            // template lookup. A new project needs a template type; ordinals 0 to 3 pick the four
            // template backgrounds, and any other ordinal keeps -1.
            boolean isPersistent = persistentMode;
            int bgColor = -1;
            if (!isPersistent) {
                int ordinal = templateType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                bgColor = ContextCompat.getColor(this, R.color.template_4_background);
                            }
                        } else {
                            bgColor = ContextCompat.getColor(this, R.color.template_3_background);
                        }
                    } else {
                        bgColor = ContextCompat.getColor(this, R.color.template_2_background);
                    }
                } else {
                    bgColor = ContextCompat.getColor(this, R.color.template_1_background);
                }
            }

            // The five colour pairs are built from the chosen background, as applyTemplateColors
            // does for an open template.
            List<MCTemplateColor> colorList = buildTemplateColors(bgColor);

            // A missing orientation leaves it null in the creation info.
            String orientationType = extras.getString("ProjectOrientation");
            ProjectOrientationType projectOrientation = orientationType != null
                    ? ProjectOrientationType.valueOf(orientationType) : null;

            // When set, the creation info asks to open the collaboration invite dialog.
            boolean shouldOpenInviteDialog = extras.getBoolean("OpenCollaborationInviteDialog");
            // Only the file lists present in the extras are added, each under its own extra name
            // as key.
            HashMap projectFiles = new HashMap<>();
            ArrayList videoFiles = extras.getParcelableArrayList("ProjectFilesVideo");
            if (videoFiles != null)
                projectFiles.put("ProjectFilesVideo", videoFiles);

            ArrayList imageFiles = extras.getParcelableArrayList("ProjectFilesImages");
            if (imageFiles != null)
                projectFiles.put("ProjectFilesImages", imageFiles);

            ArrayList audioFiles = extras.getParcelableArrayList("ProjectFilesAudio");
            if (audioFiles != null)
                projectFiles.put("ProjectFilesAudio", audioFiles);

            ArrayList docFiles = extras.getParcelableArrayList("ProjectFilesDocs");
            if (docFiles != null)
                projectFiles.put("ProjectFilesDocs", docFiles);

            ArrayList textFiles = extras.getParcelableArrayList("ProjectFilesText");
            if (textFiles != null)
                projectFiles.put("ProjectFilesText", textFiles);

            // The open and working paths come from the launch extras or from the bundle built by
            // saveProjectState or reopenProject.
            String projectPaathToOpen = extras.getString("ProjectOpenPath");
            String projectWorkingPath = extras.getString("ProjectWorkingPath");
            // All launch details are gathered into one ProjectCreationInfo for the project view
            // model.
            v5.ProjectCreationInfo creationInfo = new v5.ProjectCreationInfo();
            creationInfo.files = projectFiles;
            creationInfo.permissions = permissions;
            creationInfo.persistentMode = persistentMode;
            creationInfo.isTemplate = projectIsTemplate;
            creationInfo.openInviteDialog = shouldOpenInviteDialog;
            creationInfo.orientation = projectOrientation;
            creationInfo.templateType = templateType;
            creationInfo.backgroundColor = new MCColor(bgColor);
            creationInfo.templateColors = colorList;
            creationInfo.openPath = projectPaathToOpen;
            creationInfo.workingPath = projectWorkingPath;

            // The project is created at the resize view's size. During onCreate the view is
            // usually not measured yet, so creation then waits for its first resize.
            if (disableTouchesView2.getWidth() != 0 && disableTouchesView2.getHeight() != 0) {
                creationInfo.size = new MCSize(disableTouchesView2.getWidth(), disableTouchesView2.getHeight());
                projectViewModel.createProject(creationInfo);
            } else {
                // The listener fills the size in the creation info and starts the creation once
                // the view has been measured.
                disableTouchesView2.addResizeListener(true,
                        new v5.ProjectCreationLayoutListener(this, creationInfo, disableTouchesView2));
            }

            // A second sync listener handles slide changes.
            syncController.addListener(new v5.SyncSlideListener(this));

            (this.dragDropHandler = new c8.DragDropHandler()).setCacheDir(this.getCacheDir());
            // The drag handler uses the cache directory for dropped content and calls back into
            // this activity as its DropHandler.
            this.dragDropHandler.host = this;
            // Drops anywhere on the root layout reach the handler.
            View rootLayout = this.findViewById(R.id.ui_root_layout);
            rootLayout.setOnDragListener(dragDropHandler);
            c8.DragDropHandler handler = this.dragDropHandler;
            // The handler takes its context and content resolver from the root layout.
            handler.resolver = (handler.context = rootLayout.getContext()).getContentResolver();
            // bindProject adds the control bar as a play listener again.
            this.project.addPlayStateListener(this.controlBar);
            ITimelineController projectTimeline = this.timeline;
            // The timeline controller gets the project, which the frame maker above also uses.
            if (projectTimeline != null) {
                ((TimelineController) projectTimeline).setProject(this.project);
            }

            (exportViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(u8.ExportViewModel.class)).getExportStatus().observe(this, new v5.ExportStateObserver(this));
            // Join requests from the home screen model and link requests from the drive sync model
            // go to the same kind of observer.
            new ViewModelProvider(this, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class)
                    .joinRequests.observe(this, new v5.JoinRequestObserver(this));
            getCollaborationViewModel().inviteEvents.observe(this, new v5.DriveStateObserver(this));
            new ViewModelProvider(this, ViewModelFactory.getInstance()).get(e6.DriveSyncViewModel.class)
                    .linkRequests.observe(this, new v5.JoinRequestObserver(this));
            z7.InviteUsersViewModel inviteModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(z7.InviteUsersViewModel.class);
            inviteModel.invitesSent.observe(this, new v5.InviteSentObserver(this));
            inviteModel.inviteFailed.observe(this, new v5.InviteFailedObserver(this));
            // Deep links are delivered through a local broadcast with action "deep.link". The
            // receiver is registered on the application context and points back at this activity.
            DeepLinkBroadcastReceiver linkReceiver = new DeepLinkBroadcastReceiver();
            linkReceiver.setMainActivity(this);
            this.deepLinkReceiver = linkReceiver;
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(deepLinkReceiver,
                    new IntentFilter("deep.link"));
            // Also stored in editingLiveSession for leaveProject.
            boolean isLiveSession = extras.getBoolean("EditingLiveSession", false);
            this.editingLiveSession = isLiveSession;
            u8.EditingViewModel editing = editingViewModel = new ViewModelProvider(this,
                    ViewModelFactory.getInstance()).get(u8.EditingViewModel.class);
            u8.ExportState exportState = exportViewModel;
            v5.SessionJoinAction joinAction = new v5.SessionJoinAction(this);
            v5.SessionLeaveAction leaveAction = new v5.SessionLeaveAction(this);
            // A one-element array gives the session-state observer a mutable flag it keeps between
            // deliveries.
            Boolean[] sessionFlags = new Boolean[1];
            editing.sessionState.observe(this, new v5.SessionStateObserver(this, sessionFlags, joinAction,
                    leaveAction, exportState, isLiveSession));
            // Collaboration messages are shown in a panel inside the root layout.
            p8.CollaborationMessagePanel collaborationMessagePanel = new p8.CollaborationMessagePanel(this,
                    (ViewGroup) findViewById(R.id.ui_root_layout));
            editingViewModel.messages.observe(this, new v5.CollaborationMessageObserver(collaborationMessagePanel));
            editingViewModel.projectPath.observe(this, new v5.ProjectPathObserver(this));
            // A name pushed by the session renames the project locally.
            editingViewModel.projectName.observe(this, this::renameProject);
            editingViewModel.participants.observe(this, new v5.ParticipantsObserver(this));
            editingViewModel.audioState.observe(this, new v5.AudioStateObserver(this));
            editingViewModel.permissionRequests.observe(this, new v5.PermissionRequestObserver(this));
            editingViewModel.kickEvents.observe(this, new v5.KickEventObserver(this));
            editingViewModel.role.observe(this, new v5.RoleObserver(this));
            editingViewModel.exportRequests.observe(this, new v5.ExportStateObserver(this));
            editingViewModel.connectionLost.observe(this, new v5.ConnectionLostObserver(this));
            editingViewModel.sessionEnded.observe(this, new v5.SessionEndedObserver(this, isLiveSession));
            editingViewModel.inviteLinks.observe(this, new v5.InviteLinkObserver(this));
            editingViewModel.handRaised.observe(this, new v5.HandRaisedObserver(this));
            getCollaborationViewModel().inviteResults.observe(this, new v5.InviteResultObserver(this));
            editingViewModel.sessionRestored.observe(this, new v5.SessionRestoredObserver(this, isLiveSession));
            editingViewModel.reconnecting.observe(this, new v5.ReconnectingObserver(this));
            editingViewModel.reconnected.observe(this, new v5.ReconnectedObserver(this));
            GoogleSignInViewModel googleViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(GoogleSignInViewModel.class);
            googleViewModel.signedIn.observe(this, new v5.GoogleSignInObserver(this));
            googleViewModel.errorMessage.observe(this, new v5.GoogleAccountObserver(this, googleViewModel));
            // Audio focus handling follows this activity's lifecycle.
            t4.AudioFocusManager.Holder.INSTANCE.lifecycle.attach(this);
            RemoteConfigViewModel remoteConfigViewModel = new ViewModelProvider(this,
                    ViewModelFactory.getInstance()).get(RemoteConfigViewModel.class);
            remoteConfigViewModel.getLoadedEvent().observe(this, new v5.RemoteConfigObserver(this));
            remoteConfigViewModel.getBlogPostData().observe(this, new v5.AnnouncementObserver(this));
            za.ContentViewModel contentViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(za.ContentViewModel.class);
            contentViewModel.contentLoaded.observe(this, new v5.ContentLoadedObserver(this, contentViewModel));
            contentViewModel.contentFailed.observe(this, new v5.ContentFailedObserver(this, contentViewModel));
            (tipViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                    .get(TipViewModel.class)).setEnabled(true);
            // The tip view model is enabled before its show and close streams are observed.
            tipViewModel.showTip.observe(this, new v5.ShowTipObserver(this));
            tipViewModel.closeTip.observe(this, new v5.CloseTipObserver(this));
            tipViewModel.showHint.observe(this, new v5.ShowHintObserver(this));
            tipViewModel.closeHint.observe(this, new v5.CloseHintObserver(this));
            tipViewModel.showVideoHints.observe(this, new v5.VideoHintsObserver(this));
            // The scene converter uses the storage sync component and the timeline; its Releasable
            // undoes its registration.
            vc.SyncComponent component = u6.ProjectStorage.getInstance()
                    .getComponentProvider().getSyncComponent();
            tc.SceneConverter converter = new tc.SceneConverter(component);
            ba.Component.addCreatedListener(converter);
            converter.timeline = timeline;
            listeners.add(new v5.SceneConverterReleasable(converter));
            // DrawModeListener reacts to root draw components; its Releasable removes it on
            // destroy.
            DrawModeListener drawModeListener = new DrawModeListener();
            ba.Component.addCreatedListener(drawModeListener);
            listeners.add(new v5.DrawModeReleasable(drawModeListener));
            // Slide changes, undo and redo state and sync errors come from the shared sync view
            // model.
            getSyncViewModel().slideChanges.observe(this, this::onSlideChanged);
            getSyncViewModel().undoState.observe(this, new v5.UndoStateObserver(this));
            getSyncViewModel().redoState.observe(this, new v5.RedoStateObserver(this));
            getSyncViewModel().historyCleared.observe(this, v5.HistoryNoopObserver.INSTANCE);
            getSyncViewModel().syncErrors.observe(this, new v5.SyncErrorObserver(this));

            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle extras2 = intent.getExtras();
                // The intro is shown only when the extra is true and no user is logged in.
                // Example: extra true while logged out gives true; logged in gives false; extra
                // false gives false.
                if (extras2 != null && extras2.containsKey("TryItNowProjectKey")) {
                    getTryItNowViewModel().setIntroShown(!extras2.getBoolean("TryItNowProjectKey")
                            || DiscoverUserManager.isLogged() ? false : isTrialAllowed);
                }
            }

            // The trial views follow the intro state, whether or not the extra was present.
            setTrialViewsVisible(getTryItNowViewModel().isIntroShown());

            // Video playback state and errors are handled by observers on this activity.
            o4.VideoPlayerViewModel videoPlayerViewModel = new ViewModelProvider(this,
                    ViewModelFactory.getInstance()).get(o4.VideoPlayerViewModel.class);
            videoPlayerViewModel.playbackState.observe(this, new v5.VideoPlaybackObserver(this, videoPlayerViewModel));
            videoPlayerViewModel.playbackErrors.observe(this, new v5.VideoErrorObserver(this));
            qe.SignInHelperViewModel signInHelperViewModel = new ViewModelProvider(this,
                    ViewModelFactory.getInstance()).get(qe.SignInHelperViewModel.class);
            signInHelperViewModel.signedIn.observe(this, new v5.SignedInObserver(this));
            signInHelperViewModel.signedOut.observe(this, new v5.SignedOutObserver(this));
            // Errors from ErrorViewModel go straight to the error dialog.
            new ViewModelProvider(this, ViewModelFactory.getInstance()).get(u8.ErrorViewModel.class)
                    .errors.observe(this, ViewUtils::showErrorDialog);
            wa.PermissionsHelperViewModel permissionsHelperViewModel = new ViewModelProvider(this,
                    ViewModelFactory.getInstance()).get(wa.PermissionsHelperViewModel.class);
            permissionsHelperViewModel.permissionsGranted.observe(this, new v5.PermissionsGrantedObserver(this));
            permissionsHelperViewModel.permissionsDenied.observe(this, new v5.PermissionsDeniedObserver(this));
            // The join-audio dialog's view model uses the default factory, as in
            // showCollaborationAudioDialog.
            CollaborationJoinAudioPermissionDialog.ViewModel collaborationViewModel = new ViewModelProvider(this)
                    .get(CollaborationJoinAudioPermissionDialog.ViewModel.class);
            collaborationViewModel.joinMuted.observe(this, new v5.JoinMutedObserver(this));
            collaborationViewModel.joinCancelled.observe(this, new v5.JoinCancelledObserver(this));
            // A successful setup returns here, before the close routine below.
            return;
        }
        // Without launch extras, none of the setup above runs; the close routine is invoked and
        // the activity finishes.
        closeProject();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (Releasable listener : listeners) {
            listener.release();
        }

        // The layer index is cleared before each layer is destroyed and the list emptied.
        l9.LayerStackImpl stack = (l9.LayerStackImpl) layerStack;
        stack.index.clear();
        for (l9.Layer layer : stack.layers) {
            layer.destroy();
        }
        stack.layers.clear();
    }

    @Override
    public void onManageSession(View anchorView) {
        FollowMeClientDialog.Companion.show(this.getSupportFragmentManager(), anchorView, FollowMeFragmentType.People,
                navigationBar.mProjectNameTextView.getText().toString());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null) {
            String packageName = intent.getPackage();

            if (packageName != null && packageName.contains("explain")) {
                deferredOpenProjectBundle = new Bundle(intent.getExtras());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (project != null) {
            n5.Session session = i2.DialogHelper.session;
            // Only the host changes tool; guests keep theirs.
            if (session != null && session.isHost()) {
                this.selectHandTool();
            }
        }

        ActivityInterfaceProvider.getInstance().attached = false;

        u8.ProjectViewModel viewModel = projectViewModel;
        // The project is read from the view model here rather than from the project field.
        if (viewModel.project.get().isCompressing()) {
            viewModel.project.get().getSlideState().needsRelayout = true;
            viewModel.recordingModeActive.postValue(Boolean.TRUE);
        }

        // State is saved before the slide backup.
        Slide p_ = projectViewModel.project.get().getCurrentSlide();
        u6.ProjectStorage.getInstance().saveState();
        u6.ProjectStorage.getInstance().backup(p_);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        View resizeEventView = (ResizeEventView) findViewById(R.id.resize_event_view);

        if (resizeEventView != null) {
            resizeEventView.post(new v5.ResizeRefreshRunnable(this));
        }

        this.runOnUiThread(new v5.RefreshUiRunnable(this, true));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onProjectNameClick(View view) {
        showProjectMenu(view, ProjectDetailsCustomDialog.DialogState.PAGE_MAIN);
    }

    @Override
    public void onInviteRequested() {
        showInviteDialog(false);
    }

    @Override
    public void onLeaveProject() {
        leaveProject();
    }

    @Override
    public void onContextMenuClick(View anchor) {
        showProjectMenu(anchor, ProjectDetailsCustomDialog.DialogState.PAGE_MAIN);
    }

    /** A long press on share shares the project to Drive. */
    @Override
    public void onShareLongClick() {
        showInviteDialog(true);
    }

    @Override
    public void onInviteLongClick() {
        showInviteDialog(false);
    }

    /** With fill on, the flood-fill tool takes over from the drawing tool; with fill off, drawing resumes. */
    @Override
    public void onDrawFillChanged(boolean fill) {
        if (fill) {
            ((ToolsManager) ToolsManager.getInstance()).activateTool(ToolType.FloodFill, null);
        } else {
            selectDrawingTool();
        }
    }

    /** The drawing in progress is deselected and a fresh drawing tool started. */
    @Override
    public void onFinishDrawing() {
        activateDrawingTool();
        updateDrawingToolbar(this);
    }

    @Override
    public void onShapeShadowToggled() {
        r6.Preferences prefs = r6.Preferences.get();
        boolean shadow = prefs.getSharedPreferences().getBoolean("STShadowPresence", true);
        prefs.edit().putBoolean("STShadowPresence", !shadow).commit();
        updateShapeShadowButton();
    }

    @Override
    public void onColorPicked(boolean fill, ColorPickerButton button, boolean fromToolbar) {
        syncColorFromPicker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionsUtility sees the result before the superclass does.
        PermissionsUtility.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        registerSyncHandler();

        ViewUtils.applyFullscreen(this.getWindow());

        // The connection request is sent only when offline mode is off.
        if (!r6.Preferences.get().isOfflineMode()) {
            tb.ConnectionRequest connReq = tb.ConnectionRequest.create(null);

            // The user agent is the app name without trademark, a slash, and the version name.
            connReq.userAgent = getResources().getString(R.string.app_name_no_trade_mark) + "/"
                    + AppVersionUtility.getVersionName();

            connReq.send();

            // Account sync and the account refresh run only after a successful request.
            if (connReq.isSuccessful()) {
                q4.AccountSync.start(this);
                new ViewModelProvider(this, ViewModelFactory.getInstance()).get(u8.AccountViewModel.class)
                        .refreshRequests.postValue(Boolean.TRUE);
            }
        }

        // Pending permission requests resume before media does.
        PermissionsUtility.resumePendingRequests(this);

        // Multimedia puppets resume and lose the background flag that onStop set.
        Slide p_ = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
        List<IGraphicPuppet> puppetList = p_ != null ? p_.getPuppets() : null;

        if (puppetList != null) {
            for (IGraphicPuppet w_ : puppetList) {
                if (w_ instanceof IMultimediaGraphicPuppet)
                    ((IMultimediaGraphicPuppet) w_).resume();
            }
        }

        Slide p_1 = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
        List<IGraphicPuppet> puppetList1 = p_1 != null ? p_1.getPuppets() : null;

        if (puppetList1 != null) {
            for (IGraphicPuppet w_ : puppetList1) {
                if (w_ instanceof IMultimediaGraphicPuppet)
                    ((IMultimediaGraphicPuppet) w_).setBackground(false);
            }
        }

        // Video playback resumes with a callback tied to this activity.
        o4.VideoPlayback.resume(new v5.PlaybackResumeCallback(this));

        // The deferred bundle is cleared before it is opened, so it is used once.
        Bundle projectBundleToOpen = deferredOpenProjectBundle;
        if (projectBundleToOpen != null) {
            deferredOpenProjectBundle = null;
            openProjectBundle(projectBundleToOpen);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        r7.ScreenTracker.onScreenResumed(this);

        ResizeEventView resizeEventView = (ResizeEventView) findViewById(R.id.resize_event_view);

        handlePendingIntent();
    }

    /**
     * Shows the warning for a deep link that arrived while this editor was open (set by the
     * deep link receiver or kept until the next resume).
     */
    public final void handlePendingIntent() {
        if (deepLinkIntent != null) {
            boolean canceledDeepLink = false;
            Project project = this.project;

            // During compression the link is dropped with an error asking to close open dialogs.
            // Otherwise the warning dialog is shown and deepLinkIntent is kept, so it appears
            // again on each resume until something clears it.
            if (project != null && project.isCompressing()) {
                ViewUtils.showErrorDialog(new ErrorData(null, null, null,
                        getString(R.string.deep_linking_close_opened_dialogs)));
                deepLinkIntent = null;
                canceledDeepLink = true;
            }

            if (!canceledDeepLink) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                DialogFragment dialog = new DeepLinkWarningDialog();
                dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
                dialog.show(supportFragmentManager, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveProjectState(outState);
        boolean isFloatingToolbarShown = !((ImageView) findViewById(R.id.zoom_camera)).isSelected();
        outState.putBoolean(cameraStateKey, isFloatingToolbarShown);
    }

    @Override
    public void onStop() {
        if (stopOnBackground && project != null)
            stopRecordingIfActive();

        o4.VideoPlayback.pause();

        super.onStop();

        if (project != null) {
            // A project still opening is cancelled with a toast, unless a permission request is
            // pending. In either case the method returns without pausing media.
            if (u6.ProjectStorage.getInstance().isOpening()) {
                // While a permission request is pending, the open continues.
                if (!PermissionsUtility.requestPending) {
                    ViewUtils.showToast(R.string.opening_project_cancelled_after_going_to_background);
                    r7.Cancellable openTask = u6.ProjectStorage.getInstance().getOpenTask()
                            .task.current;
                    if (openTask != null) {
                        openTask.cancel();
                    }
                }
                // The opening case returns here, so the media pause below is skipped.
                return;
            }

            // Multimedia puppets are paused and marked as backgrounded, then every video source on
            // the slide is paused.
            pauseMediaItems();

            Slide p_ = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
            List<IGraphicPuppet> puppetList = p_ != null ? p_.getPuppets() : null;

            if (puppetList != null) {
                for (IGraphicPuppet w_ : puppetList) {
                    if (w_ instanceof IMultimediaGraphicPuppet)
                        ((IMultimediaGraphicPuppet) w_).setBackground(true);
                }
            }
            pauseAllSources();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (ViewUtils.immersiveMode && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * True when the editing view model holds a project path; requestRename uses it to pick the
     * session rename.
     */
    public final boolean hasProjectPath() {
        return editingViewModel.projectPath.getValue() != null;
    }

    /**
     * Stops an ongoing recording, or starts a new one after the microphone permission check.
     */
    public final void startRecordingFlow() {
        // Nothing happens without a current slide with a recording service, or while it is
        // playing.
        if (this.project == null || this.project.getCurrentSlide() == null
                || this.project.getCurrentSlide().getRecordingService() == null
                || this.project.getCurrentSlide().getRecordingService().getAnimationMode()
                == IAnimationDeviceManager.AnimationModeType.AnimationModePlaying)
            return;

        // A running recording stops at its current position and every tip listener is told.
        if (this.project.isRecording()) {
            int recPosition = (int) this.project.getCurrentSlide().getRecordingService()
                    .getCurrentPosition();

            this.projectCallbacks.stopRecordingAt(recPosition, null);
            for (d4.TipEntry tip : d4.TipTracker.listeners) {
                tip.onRecordingStopped();
            }
        } else if (!r7.AppState.isAudioRecordingDisabled()) {
            String audioPermission = Manifest.permission.RECORD_AUDIO;
            boolean isAccepted = PermissionsUtility.requestSinglePermission(this, audioPermission, new PermissionsUtility.OnPermissionDecisionListener() {
                @Override
                public void onPermissionsGranted(List permissionsGrantedList) {
                    // Posting lets the retry run after the permission callback has returned.
                    Handler handler = new Handler();
                    handler.post(new v5.RetryRecordingRunnable(MainActivity.this));
                }

                @Override
                public void onPermissionsDenied(List permissionsDeniedList) {
                }
            });

            if (isAccepted) {
                confirmOverwriteRecording();
            }
        } else {
            // With audio recording disabled, no permission is needed.
            confirmOverwriteRecording();
        }
    }

    @Override
    public void onTemplateChanged(boolean switchToCapturingStatus) {
        this.applyTemplateColors();
        this.refreshTimelineDuration();
    }

    /**
     * Observes joinMuted for this request, then shows the dialog. The message is the permission
     * note and the reconnect note joined by a newline, with a "mute and join" button.
     */
    public final void showCollaborationAudioDialog() {
        new ViewModelProvider(this).get(CollaborationJoinAudioPermissionDialog.ViewModel.class)
                .joinMuted.observe(this, new v5.AudioPermissionObserver(this));

        String message = this.getString(R.string.collaboration_voice_chat_permission_required)
                + "\n" + this.getString(R.string.collaboration_after_enabling_reconnect);

        CollaborationJoinAudioPermissionDialog.showDialog(this.getSupportFragmentManager(), message,
                this.getString(R.string.mute_and_join));
    }

    /**
     * Pauses every video puppet on the provider's slide. The loop runs over a copy, so the slide's
     * list can change during pause2 without affecting it.
     */
    public final void pauseAllSources() {
        Slide p_ = (Slide) ActivityInterfaceProvider.getInstance().getSlide();

        if (p_ != null) {
            ArrayList list = new ArrayList<>(p_.getPuppetsOfType(IVideoPuppet.class));

            for (IGraphicPuppet w_ : (ArrayList<IGraphicPuppet>) list) {
                ((IVideoPuppet) w_).pause2();
            }
        }
    }

    @Override
    public void reopenProject() {
        Bundle b = new Bundle();
        saveProjectState(b);

        String recoveryPath = u6.ProjectStorage.getInstance().getRecoveryPath();
        if (recoveryPath == null) {
            b.putBoolean("PERSISTENT_MODE", false);
            b.putString("ProjectTemplate", project.getTemplate().getTemplateType().toString());
            b.putString("ProjectOrientation", project.getMetadata().mOrientation.toString());
            b.putString("ProjectOpenPath", null);
        } else {
            b.putString("ProjectOpenPath", recoveryPath);
        }
        b.putString("ProjectWorkingPath", u6.ProjectPaths.openPath);
        resultIntent.putExtra("ProjectBundleToOpen", b);

        startDeferredSave(false);
    }

    /**
     * Read-only projects keep their UI. Otherwise recording UI is turned on, toolbars are hidden
     * and the panel is opened.
     */
    public final void hideUiForRecording() {
        if (!project.isReadOnly()) {
            getWorkspaceViewModel().setRecordingUi(true);
            getWorkspaceViewModel().setToolbarsHidden(true);
            getWorkspaceViewModel().openPanel();
        }
    }

    /**
     * A recording stops at its current position. Playback stops only when it is not an export, so
     * a running compression continues.
     */
    public final void stopRecordingIfActive() {
        if (project.isRecording()) {
            int currentRecordingPosition = (int) project.getCurrentSlide().getRecordingService()
                    .getCurrentPosition();

            projectCallbacks.stopRecordingAt(currentRecordingPosition, null);
        } else if (project.isPlaying() && !project.isCompressing()) {
            stopActivePlayback(v5.StopPlaybackCallback.INSTANCE);
        }
    }

    /**
     * Delegates to projectCallbacks, which may be a bound session's implementation.
     */
    public void stopRecordingAt(int position, c6.Callback callback) {
        projectCallbacks.stopRecordingAt(position, callback);
    }

    /**
     * Runs the action once, after the next cut result that is not cancelled. The one-shot observer
     * is added before prepare() so the result is not missed, and it removes itself on its first
     * delivery either way.
     */
    public final void runAfterTimelineReady(Runnable action) {
        timelineViewModel.cutFinished.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                j8.CutResult result = (j8.CutResult) object;
                MainActivity.this.timelineViewModel.cutFinished.removeObserver(this);
                if (result != null && !result.cancelled) {
                    action.run();
                }
            }
        });
        timelineViewModel.prepare();
    }

    /**
     * Any selection is cleared before the drawing tool is activated, so a new drawing begins.
     */
    public final void activateDrawingTool() {
        ((ToolsManager) ToolsManager.getInstance()).deselectAll();
        IToolsManager tools = ToolsManager.getInstance();
        ToolType drawingTool = ToolType.DrawingTool;
        ((ToolsManager) tools).activateTool(drawingTool, null);
    }

    @Override
    public void openUserGuide() {
        r7.ScreenTracker.openGuide(this);
    }

    /**
     * Restores the UI to the state before recording started.
     */
    public final void restoreRecordingState() {
        // Does work only while the recording UI is on, so repeated calls are harmless.
        if (getWorkspaceViewModel().isRecordingUi()) {
            getWorkspaceViewModel().resetZoom();
            getWorkspaceViewModel().setRecordingUi(false);
            getWorkspaceViewModel().setToolbarsHidden(false);
            getWorkspaceViewModel().closePanel();

            setZoomCameraSelected(true);
        }
    }

    /**
     * Copies the fill of the first selected floating-toolbar colour button into drawing slot 0.
     * With no button selected nothing changes.
     */
    public final void syncColorFromPicker() {
        IToolsManager tools = ToolsManager.getInstance();
        Iterator<ColorPickerButton> iterator = floatingToolbar.mColorButtons.iterator();
        ColorPickerButton selectedButton;
        do {
            if (!iterator.hasNext()) {
                selectedButton = null;
                break;
            }
            selectedButton = iterator.next();
        } while (!((View) selectedButton).isSelected());
        if (selectedButton != null) {
            int colorFill = selectedButton.getColorFill();
            ((ToolsManager) tools).putActiveColor(0, colorFill, ToolType.DrawingTool);
        }
    }

    public void testFunction1(View view) {
        getSupportFragmentManager();
    }

    /**
     * Hides the side picker and disables Accept, as when another tool takes over.
     */
    public final void hideDrawingToolbar() {
        floatingToolbar.setSidePickerVisible(false);
        FloatingToolbarController controller = floatingToolbar;
        controller.mViewEnabler.requestEnabled(controller.mAcceptDrawingButton, false);
    }

    @Override
    public void refreshSessionUi() {
        runOnUiThread(this::notifySessionChanged);
    }

    /**
     * Returns five template colour pairs for a background. Only the second colour of the first
     * pair depends on the background: an HSV brightness below 0.6 picks defined colour 5, anything
     * else defined colour 8. Example: black has brightness 0 and gets colour 5; white has 1.0 and
     * gets colour 8. The colours come from the provider's context, which registerSyncHandler sets.
     */
    public final List<MCTemplateColor> buildTemplateColors(int templateBgColor) {
        List<MCTemplateColor> colorsList = new ArrayList<MCTemplateColor>();

        float[] templateBgHSV = new float[]{0, 0, 0};
        // colorToHSV writes hue, saturation and value into the array; index 2 is the value
        // (brightness).
        Color.colorToHSV(templateBgColor, templateBgHSV);
        float brightnessOfTemplate = templateBgHSV[2];

        Context context = ActivityInterfaceProvider.getInstance().getContext();
        int markingThatWillBeDefinedByTheUser = 0;

        if (brightnessOfTemplate < 0.6f) {
            markingThatWillBeDefinedByTheUser = ContextCompat.getColor(context, R.color.color_picker_defined_color_5);
        } else {
            markingThatWillBeDefinedByTheUser = ContextCompat.getColor(context, R.color.color_picker_defined_color_8);
        }

        int inactiveTextColorId = R.color.color_picker_defined_color_6;
        int inactiveTextColor = ContextCompat.getColor(context, inactiveTextColorId);
        // The other four pairs are fixed resource colours.
        colorsList.add(new MCTemplateColor(new MCColor(inactiveTextColor), new MCColor(markingThatWillBeDefinedByTheUser)));

        int inactiveButtonColorId = R.color.color_picker_defined_color_9;
        int inactiveButtonColor = ContextCompat.getColor(context, inactiveButtonColorId);

        int underLayColorId = R.color.color_picker_defined_color_1;
        int underLayColor = ContextCompat.getColor(context, underLayColorId);
        colorsList.add(new MCTemplateColor(new MCColor(inactiveButtonColor), new MCColor(underLayColor)));

        int selectedButtonColorId = R.color.color_picker_defined_color_10;
        int selectedButtonColor = ContextCompat.getColor(context, selectedButtonColorId);

        int overLayColorId = R.color.color_picker_defined_color_4;
        int overLayColor = ContextCompat.getColor(context, overLayColorId);
        colorsList.add(new MCTemplateColor(new MCColor(selectedButtonColor), new MCColor(overLayColor)));

        int template_3_fill_color = R.color.default_palette_4_fill;
        int template_3_fill = ContextCompat.getColor(context, template_3_fill_color);
        int template_3_stroke_color = R.color.default_palette_4_stroke;
        int template_3_stroke = ContextCompat.getColor(context, template_3_stroke_color);
        colorsList.add(new MCTemplateColor(new MCColor(template_3_fill), new MCColor(template_3_stroke)));

        int template_4_fill_color = R.color.default_palette_5_fill;
        int template_4_fill = ContextCompat.getColor(context, template_4_fill_color);
        int template_4_stroke_color = R.color.default_palette_5_stroke;
        int template_4_stroke = ContextCompat.getColor(context, template_4_stroke_color);
        colorsList.add(new MCTemplateColor(new MCColor(template_4_fill), new MCColor(template_4_stroke)));

        return colorsList;
    }

    public final ViewGroup getFloatingToolbarContainer() {
        return (ViewGroup) findViewById(R.id.animation_screen_toolbar_floating);
    }

    @Override
    public void beginRecording() {
        projectCallbacks.beginRecording();
    }

    /**
     * Each call builds a provider, but the store returns the same SyncViewModel instance for this
     * activity.
     */
    public final v4.SyncViewModel getSyncViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(v4.SyncViewModel.class);
    }

    @Override
    public void requestExport() {
        stopActivePlayback(new v5.ExportCallback(this));
    }

    /**
     * Stops whatever runs, then calls the callback. A null project or an idle one calls it at
     * once. Playback is toggled off and the callback called straight after. A recording hands the
     * callback to stopRecordingAt, which calls it on the next record-state change.
     */
    public void stopActivePlayback(c6.Callback callback) {
        Project project = this.project;
        // With no project, the callback still runs so callers can go on closing.
        if (project == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        // The recording's current position is cast to int for stopRecordingAt.
        if (project.isRecording()) {
            int position = (int) this.project.getCurrentSlide().getRecordingService()
                    .getCurrentPosition();
            projectCallbacks.stopRecordingAt(position, callback);
        } else if (this.project.isPlaying()) {
            // The callback runs right after the toggle call returns.
            projectCallbacks.togglePlayback();
            if (callback != null) {
                callback.onComplete();
            }
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Returns the activity-scoped instance from the shared factory.
     */
    public final e6.CollaborationViewModel getCollaborationViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(e6.CollaborationViewModel.class);
    }

    /**
     * The WorkspaceViewModel instance is returned through its WorkspaceModel type.
     */
    public final me.WorkspaceModel getWorkspaceViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(me.WorkspaceViewModel.class);
    }

    public TimelineController getTimelineController() {
        return (TimelineController) timeline;
    }

    /**
     * Plays the project; the callback runs once playback has stopped.
     */
    public final void playRecording(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // With no project the callback is never invoked.
        Project current = project;
        if (current == null) {
            return;
        }
        // The listener removes itself on Stop, so the callback fires once; other states are
        // ignored.
        current.addPlayStateListener(new IPlayStateListener() {
            @Override
            public void onPlayStateChanged(IPlayStateListener.PlayingState state) {
                if (state == IPlayStateListener.PlayingState.Stop) {
                    current.removePlayStateListener(this);
                    callback.invoke();
                }
            }
        });
        current.play();
    }

    /**
     * Called by the project before it starts playing: the UI changes as for a playback start.
     */
    public final void prepareForPlayback() {
        onPlaybackStateChanged(true);
    }

    /**
     * Called by the project when playback ends or finds nothing to play: the UI is restored.
     */
    public final void finishPlayback() {
        onPlaybackStateChanged(false);
    }

    /**
     * Empties the slide view before the project selects another slide.
     */
    public final void clearSlideView() {
        if (project != null && project.projectViewGroup != null) {
            project.projectViewGroup.getSlideViewGroup().removeAllViews();
        }
    }

    /**
     * Builds the views of the project's current slide into the slide view, then runs the callback.
     */
    public final void loadCurrentSlide(Runnable callback) {
        // The builder uses the provider's puppet views provider; a null callback is allowed.
        if (projectViewsBuilder == null) {
            projectViewsBuilder = new ProjectViewsBuilder(this, ActivityInterfaceProvider.getInstance().puppetsViewsProvider);
        }
        projectViewsBuilder.showSlide(project.getCurrentSlide(), () -> {
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * A code that the home screen view model could not open at once has its data residency
     * checked, as on the home screen.
     */
    @Override
    public void onProjectCodeReceived(String code) {
        new ViewModelProvider(this, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class).checkDataResidency(code);
    }

    @Override
    public void handleProjectLink(String projectName1) {
        h6.LinkOpener.open(this, projectName1);
    }

    public void setUseWhiteText(boolean useWhiteText) {}

    @Override
    public void onToolDeselected(ToolType tool) {}

    public m4.MenuExtension getMenuExtension() {
        return null;
    }

    @Override
    public void onToolReselected(ToolType tool) {}

    @Override
    public void onClick(View clickedView) {}

    public void testFunction2(View view) {}

    public void testFunction3(View view) {}

    public interface SessionHolder {}

    public interface SessionRef {}

    /**
     * Objects released by onDestroy through the listeners set.
     */
    public interface Releasable {
        void release();
    }

    /**
     * Tracks one progress dialog and whether it is showing.
     */
    public static class DialogState {
        public boolean dialogShowing;
        public MaterialProgressDialog dialog = null;
        /**
         * Bound to the looper of the thread that creates the activity.
         */
        public Handler handler = new Handler();

        public DialogState() {}

        /**
         * dismissAllowingStateLoss also works after onSaveInstanceState, where dismiss would throw
         * IllegalStateException.
         */
        public void reset() {
            dialogShowing = false;

            DialogFragment currentDialog = dialog;
            if (currentDialog != null)
                currentDialog.dismissAllowingStateLoss();

            dialog = null;
        }
    }

    /**
     * The default recording-mode listener: it saves the mode, updates the control bar's button and
     * runs recordingModeCallback.
     */
    public class ModeSwitcher implements h6.RecordingModeListener {
        public final r6.Preferences preferences;

        public ModeSwitcher(r6.Preferences prefs) {
            preferences = prefs;
        }

        /**
         * beginRecording reads the mode saved here from preferences.
         */
        @Override
        public void onRecordingModeSelected(MCCRecordingMode mode) {
            preferences.setRecordingMode(mode);
            MainActivity.this.controlBar.updateRecTypeButton();

            Runnable runnable = MainActivity.this.recordingModeCallback;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * The default seek handler. It moves the project to a time and, when the timeline is shown,
     * moves the timeline view with it.
     */
    public class PlaybackController implements h6.SeekListener {
        public PlaybackController() {}

        @Override
        public void seekToEnd() {
            // Seeks to one millisecond before the end, staying inside the recording. Example: 5000
            // ms of animation seeks to 4999.
            seekTo(MainActivity.this.project.getCurrentSlide().getRecordingService()
                    .getAnimationDuration() - 1L);
        }

        public final void seekTo(long millisToSeek) {
            MainActivity.this.project.seekTo(millisToSeek);
            TimelineController timelineController = (TimelineController) MainActivity.this.timeline;

            // A hidden timeline is not moved.
            if (timelineController.isTimelineShown()) {
                timelineController.timelineView.seekTo(millisToSeek, true, null);
            }
        }

        @Override
        public void seekToStart() {
            seekTo(0L);
        }
    }

    /**
     * The default playback host, used unless a session is bound.
     */
    public class ProjectCallbacks implements h6.PlaybackHost {
        public ProjectCallbacks() {}

        /**
         * Applies the playback hiding with the project's playing flag. When something is recorded
         * it seeks to the recording service's current position.
         */
        @Override
        public void onPlaybackStopped() {
            MainActivity activity = MainActivity.this;
            cf.ToolbarManager manager = activity.toolbars;
            boolean isAeVisible = activity.project.playing;
            manager.floatingEntry.controller.updateToolButtons(null);
            manager.hideForPlayback(isAeVisible);
            // A duration of 0 means nothing is recorded, so there is nothing to seek to.
            if (MainActivity.this.project.getCurrentSlide().getRecordingService()
                    .getAnimationDuration() > 0L) {
                Project project = MainActivity.this.project;
                project.seekTo(project.getCurrentSlide().getRecordingService()
                        .getCurrentPosition());
            }
        }

        @Override
        public void togglePlayback() {
            Project project = MainActivity.this.project;
            if (project != null && project.isPlaying()) {
                if (MainActivity.this.project.playing)
                    MainActivity.this.project.stop();
                else
                    MainActivity.this.project.stop();
            }
        }

        @Override
        public void stopRecordingAt(int millisToSeek, c6.Callback g) {
            f7.AnimationState state = MainActivity.this.project.getCurrentSlide()
                    .getRecordingService().getAnimationState();

            if (((f7.AnimationStateImpl) state).stopping)
                return;

            ((f7.AnimationStateImpl) state).stopping = true;

            // A one-shot listener: it removes itself on its first call, then runs the callback if
            // there is one.
            h6.RecordingStateListener l = new h6.RecordingStateListener() {
                @Override
                public void onRecordingStateChanged(boolean shouldAutoExit) {
                    MainActivity.this.project.removeRecordStateListener(this);

                    c6.Callback callback = g;
                    if (callback != null)
                        callback.onComplete();
                }
            };

            MainActivity.this.project.addRecordStateListener(l);
            // The listener is registered before finishPlaybackAt, so a state change during that
            // call is still seen.
            MainActivity.this.project.getCurrentSlide().getRecordingService().finishPlaybackAt((long) millisToSeek, true);
        }

        @Override
        public void beginRecording() {
            Project project = MainActivity.this.project;
            if (project != null && project.getCurrentSlide() != null) {
                // Recording from later positions keeps the existing timeline.
                if (MainActivity.this.project.getCurrentSlide().getRecordingService()
                        .getCurrentPosition() == 0L) {
                    ((TimelineController) MainActivity.this.timeline).resetTimeline();
                    ((TimelineController) MainActivity.this.timeline).updateTimeline();
                }

                ((TimelineController) MainActivity.this.timeline).restoreTimeline(false);
                ((TimelineController) MainActivity.this.timeline).setFramesVisibility(View.INVISIBLE);

                // The mode is the one ModeSwitcher last saved.
                SlideRecordingService spm = MainActivity.this.project.getCurrentSlide().getRecordingService();
                MCCRecordingMode recordingMode = r6.Preferences.get().getRecordingMode();
                spm.startRecordingMode(recordingMode);
            }
        }
    }

    /**
     * Receives numbered requests through the provider's uiHandler. 1 selects the hand tool, 2
     * clicks draw silently, 3 takes a photo, 4 asks for a media scan, 5 starts the camera and 6
     * enables or disables recording. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public class UiHandler extends Handler {
        public UiHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each case reads its own data keys; a missing key leaves that case without effect.
            switch (msg.what) {
                case 1:
                    MainActivity.this.selectHandTool();
                    break;
                case 2: {
                    MainActivity activity = MainActivity.this;
                    activity.clickSilently(activity.findViewById(R.id.draw_tool_button));
                    break;
                }
                case 3: {
                    MainActivity activity = MainActivity.this;
                    v5.TakePhotoRunnable takePhoto = new v5.TakePhotoRunnable(activity);
                    // A granted camera permission takes the photo now; otherwise
                    // CameraPermissionCallback runs it after the grant.
                    if (PermissionsUtility.requestSinglePermission(activity, "android.permission.CAMERA",
                            new v5.CameraPermissionCallback(activity, takePhoto))) {
                        takePhoto.run();
                    }
                    break;
                }
                case 4: {
                    Bundle m = msg.getData();
                    // The path under "MediaScanReqKey" is broadcast for a media scan so the file
                    // is indexed.
                    if (m != null && m.containsKey("MediaScanReqKey")) {
                        MainActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(new File(m.getString("MediaScanReqKey")))));
                    }
                    break;
                }
                case 5: {
                    MainActivity activity = MainActivity.this;
                    // Both camera and microphone are needed before the camera starts.
                    v5.StartCameraRunnable startCamera = new v5.StartCameraRunnable(activity);
                    activity.requestCameraAndMicrophone(startCamera);
                    break;
                }
                case 6: {
                    Bundle buttonStates = msg.getData();
                    // The Record feature is set from "GlobalRecBtnState" and the layout reapplied,
                    // with inSession true only for a guest.
                    if (buttonStates != null && buttonStates.containsKey("GlobalRecBtnState")) {
                        MainActivity activity = MainActivity.this;
                        boolean enabled = buttonStates.getBoolean("GlobalRecBtnState");
                        n5.Session session = i2.DialogHelper.session;
                        boolean inSession = session != null && !session.isHost();
                        cf.ToolbarLayout layout = activity.toolbars.layout;
                        ProjectEditingFeature recordFeature = ProjectEditingFeature.Record;
                        ((cf.FullToolbarLayout) layout).setFeatureEnabled(recordFeature, enabled);
                        cf.ToolbarManager manager = activity.toolbars;
                        he.WorkspaceMode workspaceMode = activity.getWorkspaceViewModel().getWorkspaceMode();
                        manager.applyState(manager.layout, inSession, workspaceMode);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The options of a tool, shown by the project after a slide update or for the text tool. A
     * null tool means the current one.
     */
    public class ToolsPanel {
        public void showToolOptions(int region, ToolType tool) {
            floatingToolbar.updateToolButtons(tool != null ? tool
                    : ((ToolsManager) ToolsManager.getInstance()).currentTool);
        }
    }

    /**
     * Wires a collaboration session into the activity. It listens to the session and the project
     * and recomputes enabled, locked and hidden toolbar features from host status, busy state,
     * follow-me, settings and role. It must be built after onCreate, since it uses
     * toolbarViewModel and editingViewModel.
     */
    public class SessionController<T extends n5.Session> implements n5.ParticipantListener, n5.RoleListener,
            n5.FollowListener, SessionHolder, Releasable, SessionRef, h6.PlaybackStateListener,
            h6.RecordingStateListener, n5.ConnectionListener {
        /**
         * A toast that onFollowMeChanged cancels when following stops.
         */
        public Toast toast;
        /**
         * While true, updateFeatures disables every feature.
         */
        public boolean followMeActive;
        public boolean host;
        /**
         * True during playback or recording; then the slide features are disabled.
         */
        public boolean busy;
        public i5.Role role;
        public i5.SessionSettings sessionSettings;
        /**
         * Features removed for an editor without the Master role; EditSessionController toggles
         * them with the role.
         */
        public final Set<ProjectEditingFeature> recordingFeatures;
        /**
         * Locked for every role other than Master.
         */
        public final Set<ProjectEditingFeature> cameraFeatures;
        /**
         * The host's disabled set; subclasses add or remove the recording features.
         */
        public Set<ProjectEditingFeature> disabledFeatures;
        /**
         * Disabled while busy.
         */
        public Set<ProjectEditingFeature> slideFeatures;
        public u8.FeatureLock featureLock;
        public final T session;

        /**
         * Locks ExportToSources and disables saving/discarding, camera insertion and export to
         * sources for the host. It registers all its listeners and hands the session the
         * activity's callbacks. It turns off stopOnBackground and quick save per the session,
         * becomes the active session, disables auto-rotate and redraws the slide.
         */
        public SessionController(T session) {
            ProjectEditingFeature play = ProjectEditingFeature.Play;
            ProjectEditingFeature forwardRewind = ProjectEditingFeature.ForwardRewind;
            ProjectEditingFeature record = ProjectEditingFeature.Record;
            ProjectEditingFeature recordMode = ProjectEditingFeature.RecordMode;
            recordingFeatures = EnumSet.of(play, forwardRewind, record, recordMode, ProjectEditingFeature.Timeline);
            cameraFeatures = EnumSet.of(play, forwardRewind, record, recordMode, ProjectEditingFeature.CameraControl);
            disabledFeatures = new HashSet<>();
            slideFeatures = EnumSet.of(ProjectEditingFeature.SlideNavigation, ProjectEditingFeature.SlideInsertion,
                    ProjectEditingFeature.SorterConfigurationBasedOnRecording, ProjectEditingFeature.SlideManagement);
            // FeatureViewModel from a default-factory provider, as in onCreate, so the lock
            // applies to the shared instance.
            u8.FeatureLock lock = featureLock = new ViewModelProvider(MainActivity.this).get(u8.FeatureViewModel.class);
            ProjectEditingFeature exportToSources = ProjectEditingFeature.ExportToSources;
            lock.lockFeature(exportToSources);
            disabledFeatures.add(ProjectEditingFeature.ProjectSavesAndDiscard);
            disabledFeatures.add(ProjectEditingFeature.InsertCamera);
            disabledFeatures.add(exportToSources);
            this.session = session;
            session.addParticipantListener(this);
            session.addRoleListener(this);
            session.addFollowListener(this);
            // The session gets the current projectCallbacks and projectOperations, which are the
            // defaults unless already bound.
            session.setProjectCallbacks(MainActivity.this.projectCallbacks);
            session.setModeSwitcher(MainActivity.this.projectOperations);
            session.addConnectionListener(this);
            // Registering as a Releasable makes onDestroy finish the session.
            MainActivity.this.listeners.add(this);
            MainActivity.this.sessionListener = this;
            ((ToolsManager) ToolsManager.getInstance()).addToolListener(session);
            MainActivity.this.toolbarViewModel.layoutChanged.observe(MainActivity.this,
                    new v5.SessionLayoutObserver(this));
            MainActivity.this.editingViewModel.toolbarSync.observe(MainActivity.this,
                    new v5.SessionSyncObserver(this));
            // A session that forbids quick save also changes the leave and duplicate paths.
            MainActivity.this.quickSaveAllowed = session.isQuickSaveAllowed();
            // Recording keeps running when the app goes to the background during a session.
            MainActivity.this.stopOnBackground = false;
            // notifySessionChanged calls updateFeatures before any subclass constructor body runs.
            // A subclass's own feature changes therefore apply from the next update.
            if (this != MainActivity.this.activeSession) {
                MainActivity.this.activeSession = this;
                MainActivity.this.notifySessionChanged();
            }
            Project project = MainActivity.this.project;
            if (project != null) {
                project.addPlayStateListener(this);
                MainActivity.this.project.addRecordStateListener(this);
            }
            IToolsManager tools = ToolsManager.getInstance();
            // Auto-rotate stays off for the whole session; onSessionClosed turns it back on.
            ToolType autoRotateTool = ToolType.AutoRotateTool;
            ((ToolsManager) tools).setToolEnabled(autoRotateTool, false);
            Project project1 = MainActivity.this.project;
            if (project1 != null) {
                Slide p_ = project1.getCurrentSlide();
                if (p_ != null) {
                    p_.invalidateView();
                }
            }
        }

        @Override
        public void onRecordingStateChanged(boolean busy) {
            this.busy = busy;
            updateFeatures();
        }

        @Override
        public void onParticipantAdded(i5.Participant participant) {
            updateFeatures();
        }

        @Override
        public void onSettingsChanged(i5.SessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
            updateFeatures();
        }

        @Override
        public void release() {
            session.finish();
        }

        @Override
        public void onRoleChanged(i5.Role newRole) {
            host = session.isHost();
            IToolsManager tools = ToolsManager.getInstance();
            ToolType zoomTool;
            if (newRole == i5.Role.Readonly
                    && !(zoomTool = ToolType.ZoomTool).equals(((ToolsManager) tools).currentTool)) {
                MainActivity.this.onToolActivated(zoomTool);
            } else {
                ToolType activeTool = ((ToolsManager) tools).currentTool;
                ToolType handTool = ToolType.HandTool;
                if (!activeTool.equals(handTool)) {
                    MainActivity.this.onToolActivated(handTool);
                }
            }
            // The previous role is compared before `role` is overwritten below.
            i5.Role previousRole = role;
            i5.Role master = i5.Role.Master;
            if (previousRole == master && newRole != master) {
                de.FollowMeManager followMeManager = de.FollowMeManager.get();
                String zoomName = ba.ComponentType.Zoom.name();
                followMeManager.removeState(followMeManager.localStates, zoomName);
                followMeManager.removeState(followMeManager.remoteStates, zoomName);
                followMeManager.publish();
            }
            // updateFeatures reads `role`, so it is stored before the update.
            role = newRole;
            updateFeatures();
        }

        @Override
        public void onPlaybackStateChanged(boolean busy) {
            this.busy = busy;
            updateFeatures();
        }

        /**
         * A stopped playback no longer keeps the session busy.
         */
        @Override
        public void onPlaybackStopped() {
            this.busy = false;
            updateFeatures();
        }

        @Override
        public void onParticipantRemoved(i5.Participant participant) {
            updateFeatures();
        }

        @Override
        public void onParticipantChanged(i5.Participant participant) {
            updateFeatures();
        }

        @Override
        public void onSessionClosed(o5.CloseReason reason, String message) {
            MainActivity.this.stopOnBackground = true;
            IToolsManager tools = ToolsManager.getInstance();
            ToolType autoRotateTool = ToolType.AutoRotateTool;
            ((ToolsManager) tools).setToolEnabled(autoRotateTool, true);
            // Removed so onDestroy does not finish a session that has already closed.
            MainActivity.this.listeners.remove(this);
            MainActivity.this.sessionListener = null;
            IToolsManager tools1 = ToolsManager.getInstance();
            n5.Session currentSession = session;
            ((ToolsManager) tools1).removeToolListener(currentSession);
            session.removeParticipantListener(this);
            session.removeRoleListener(this);
            session.removeConnectionListener(this);
            Project project = MainActivity.this.project;
            if (project != null && project.getSlideView() != null) {
                ((cf.FullToolbarLayout) MainActivity.this.toolbars.layout)
                        .setButtonHidden(R.id.play_pause_button, true);
                MainActivity activity = MainActivity.this;
                if (activity.activeSession != null) {
                    activity.activeSession = null;
                    activity.notifySessionChanged();
                }
                MainActivity.this.project.removePlayStateListener(this);
                MainActivity.this.project.removeRecordStateListener(this);
                ((ToolsManager) ToolsManager.getInstance()).deselectAll();
                // If the activity is detached (onPause cleared the flag) and not in multi-window
                // mode, media is paused and any recording stopped, as onStop would do.
                if (!ActivityInterfaceProvider.getInstance().attached && !MainActivity.this.isInMultiWindowMode()) {
                    MainActivity.this.pauseMediaItems();
                    MainActivity.this.pauseAllSources();
                    MainActivity.this.stopRecordingIfActive();
                }
            }
            MainActivity.this.editingViewModel.toolbarSync.removeObserver(new v5.SessionSyncObserver(this));
            // The controller reference is cleared at the end.
            MainActivity.this.sessionController = null;
        }

        @Override
        public void onFollowMeChanged(boolean followMeActive) {
            this.followMeActive = followMeActive;
            updateFeatures();
            // Ending follow-me stops following and cancels any follow toast.
            if (!followMeActive) {
                de.FollowMeManager.get().stopFollowing();
                Toast toast = this.toast;
                if (toast != null) {
                    toast.cancel();
                    this.toast = null;
                }
            }
        }

        @Override
        public void onParticipantRoleChanged(i5.Participant participant) {
            updateFeatures();
        }

        /**
         * Recomputes the disabled feature set and applies it to the full layout. The host starts
         * from disabledFeatures. A guest starts from all features plus ExportToSources, minus
         * Invite, SlideNavigation, Microphone, Zoom, SlideManagement and Workspaces. Busy adds the
         * slide features and follow-me adds everything. Example: a Master host with no settings
         * and nothing running disables only save/discard, insert camera and export to sources.
         */
        public void updateFeatures() {
            HashSet set = new HashSet<>();
            if (this.host) {
                set.addAll(disabledFeatures);
            } else {
                // For a guest, only the six removed features stay enabled before settings are
                // applied.
                set.addAll(ProjectEditingFeature.allFeatures);
                set.add(ProjectEditingFeature.ExportToSources);
                set.remove(ProjectEditingFeature.Invite);
                set.remove(ProjectEditingFeature.SlideNavigation);
                set.remove(ProjectEditingFeature.Microphone);
                set.remove(ProjectEditingFeature.Zoom);
                set.remove(ProjectEditingFeature.SlideManagement);
                set.remove(ProjectEditingFeature.Workspaces);
            }
            MainActivity activity = MainActivity.this;
            boolean isHost = this.host;
            Project project = activity.project;
            // The slide view group is told whether this device hosts, when a slide view exists.
            if (project != null) {
                Slide p_ = project.getCurrentSlide();
                if (p_ != null) {
                    SlideViewGroup group = (SlideViewGroup) p_.getViewGroup();
                    if (group != null) {
                        group.sessionHost = isHost;
                    }
                }
            }
            if (busy) {
                set.addAll(slideFeatures);
            }
            if (followMeActive) {
                set.addAll(ProjectEditingFeature.allFeatures);
            }
            i5.SessionSettings settings = this.sessionSettings;
            if (settings != null) {
                // With settings present, the microphone is enabled only outside Broadcast mode,
                // with audio on, a local participant that is not muted, and the microphone
                // allowed. Every other combination disables it.
                if (settings.mode != i5.SessionMode.Broadcast && settings.audioEnabled) {
                    i5.Participant localParticipant = MainActivity.this.editingViewModel.getLocalParticipant();
                    if (localParticipant != null && !localParticipant.isMuted()) {
                        if (this.sessionSettings.microphoneAllowed) {
                            set.remove(ProjectEditingFeature.Microphone);
                        } else {
                            set.add(ProjectEditingFeature.Microphone);
                        }
                    } else {
                        set.add(ProjectEditingFeature.Microphone);
                    }
                } else {
                    set.add(ProjectEditingFeature.Microphone);
                }
                // Locked slides disable insertion, navigation and management for everyone but the
                // Master.
                if (!this.sessionSettings.slidesUnlocked && role != i5.Role.Master) {
                    set.add(ProjectEditingFeature.SlideInsertion);
                    set.add(ProjectEditingFeature.SlideNavigation);
                    set.add(ProjectEditingFeature.SlideManagement);
                }
            }
            // Enabled features are all features minus the disabled set; both lists are applied and
            // the play button is shown.
            ArrayList enabledFeatures = new ArrayList<>(ProjectEditingFeature.allFeatures);
            enabledFeatures.removeAll(set);
            cf.FullToolbarLayout layout = (cf.FullToolbarLayout) MainActivity.this.toolbars.layout;
            layout.setFeaturesEnabled(enabledFeatures, true);
            boolean readonly = false;
            layout.setFeaturesEnabled(set, false);
            layout.setButtonHidden(R.id.play_pause_button, false);
            Iterable features = cameraFeatures;
            // Camera features are locked for every role other than Master.
            boolean locked = role != i5.Role.Master;
            for (ProjectEditingFeature feature : (Iterable<ProjectEditingFeature>) features) {
                layout.setFeatureLocked(feature, locked);
            }
            ITimelineController timeline = MainActivity.this.timeline;
            if (timeline != null) {
                // Any role other than Master makes the timeline read-only: its bars are disabled
                // and open editing is closed.
                if (role != i5.Role.Master) {
                    readonly = true;
                }
                TimelineController timelineController = (TimelineController) timeline;
                timelineController.setBarsEnabled(!readonly);
                if (readonly) {
                    timelineController.closeEditing();
                }
            }
            MainActivity activity1 = MainActivity.this;
            cf.ToolbarManager manager = activity1.toolbars;
            // The layout is applied with inSession true for a guest.
            boolean inSession = !this.host;
            he.WorkspaceMode workspaceMode = activity1.getWorkspaceViewModel().getWorkspaceMode();
            manager.applyState(manager.layout, inSession, workspaceMode);
            // The control bar gets the busy flag and the layout's final disabled features.
            MainActivity.this.controlBar.updateFeatures(busy, layout.disabledFeatures);
        }

        @Override
        public void onPermissionsChanged(Map<String, List<String>> permissions) {}

        @Override
        public void onMessage(String message, boolean important) {}

        @Override
        public void onParticipantRole(i5.Participant participant, i5.Role role) {}
    }

    /**
     * Lets a session take over the activity's playback, mode and seek callbacks. bind saves the
     * current ones and swaps in the session. It registers the session on the timeline controller,
     * its view and the project, and locks the timeline bars. unbind reverses all of this. The
     * bound flag makes both idempotent.
     */
    public class ListenerBinder {
        /**
         * The callbacks that were active before bind; unbind restores them.
         */
        public h6.PlaybackHost previousCallbacks;
        public h6.RecordingModeListener previousModeListener;
        public h6.SeekListener previousSeekListener;
        public vd.TimelineListener timelineListener;
        public h6.TimelineCallbacks timelineCallbacks;
        /**
         * Guards against binding twice, which would overwrite the saved callbacks with the
         * session's own.
         */
        public boolean bound;

        public ListenerBinder() {}

        /**
         * The listener must implement all five interfaces; it replaces the three activity
         * callbacks and joins the timeline listeners.
         */
        public <T extends h6.PlaybackHost & vd.TimelineListener & h6.RecordingModeListener & h6.TimelineCallbacks
                & h6.SeekListener> void bind(T listener) {
            // A second bind before unbind is ignored.
            if (bound) {
                return;
            }
            bound = true;
            MainActivity activity = MainActivity.this;
            // The current callbacks are saved before any of them is replaced.
            previousCallbacks = activity.projectCallbacks;
            previousModeListener = activity.projectOperations;
            previousSeekListener = activity.playbackCallbacks;
            vd.TimelineListener timelineListener = (vd.TimelineListener) listener;
            this.timelineListener = timelineListener;
            activity.projectCallbacks = listener;
            activity.projectOperations = (h6.RecordingModeListener) listener;
            timelineCallbacks = (h6.TimelineCallbacks) listener;
            activity.playbackCallbacks = (h6.SeekListener) listener;
            TimelineController timelineController = (TimelineController) activity.timeline;
            // bind needs the timeline to exist; the view is optional.
            timelineController.listeners.add(timelineListener);
            TimelineView timelineView = timelineController.timelineView;
            if (timelineView != null) {
                timelineView.listeners.add(timelineListener);
            }
            // The project sends timeline events to the session while bound.
            MainActivity.this.project.addTimelineListener(timelineCallbacks);
            r6.Preferences.get().setPreviewMode(false);
            r6.Preferences.get().setAutoScroll(false);
            TimelineController timelineController1 = (TimelineController) MainActivity.this.timeline;
            // Preview and auto-scroll are turned off, and timeline bars and lock buttons are
            // hidden while the session drives playback.
            timelineController1.setBarsEnabled(false);
            TimelineView timelineView1 = timelineController1.timelineView;
            if (timelineView1 != null) {
                timelineView1.setLockButtonsVisible(false);
            }
        }

        /**
         * Does nothing unless bound; restores the saved callbacks, then detaches the listener from
         * the timeline and the project.
         */
        public void unbind() {
            if (!bound) {
                return;
            }
            bound = false;
            MainActivity activity = MainActivity.this;
            // The activity's callbacks go back first; the timeline and project cleanup follows.
            activity.projectCallbacks = previousCallbacks;
            activity.projectOperations = previousModeListener;
            activity.playbackCallbacks = previousSeekListener;
            ITimelineController timeline = activity.timeline;
            if (timeline != null) {
                vd.TimelineListener listener = timelineListener;
                TimelineController timelineController = (TimelineController) timeline;
                timelineController.listeners.remove(listener);
                TimelineView timelineView = timelineController.timelineView;
                if (timelineView != null) {
                    timelineView.listeners.remove(listener);
                }
                TimelineController timelineController1 = (TimelineController) MainActivity.this.timeline;
                timelineController1.setBarsEnabled(true);
                TimelineView timelineView1 = timelineController1.timelineView;
                if (timelineView1 != null) {
                    timelineView1.setLockButtonsVisible(true);
                }
            }
            Project project = MainActivity.this.project;
            if (project != null) {
                project.removeTimelineListener(timelineCallbacks);
            }
        }
    }

    /**
     * A session whose Master drives playback through the binder; for other roles the recording
     * features are disabled.
     */
    public class EditSessionController extends SessionController implements h6.PlaybackStateListener,
            h6.RecordingStateListener {
        /**
         * The binder of this controller, bound while the role is Master.
         */
        public final ListenerBinder binder = new ListenerBinder();

        /**
         * Recording features start disabled, since no role has been assigned yet.
         */
        public EditSessionController(n5.Session session) {
            super(session);
            // Added after the superclass constructor, so the first updateFeatures run by it does
            // not see them yet.
            disabledFeatures.addAll(recordingFeatures);
        }

        @Override
        public void onRoleChanged(i5.Role newRole) {
            if (newRole == i5.Role.Master) {
                disabledFeatures.removeAll(recordingFeatures);
                binder.bind(session);
            } else {
                disabledFeatures.addAll(recordingFeatures);
                binder.unbind();
            }
            // The feature set is changed before the base class calls updateFeatures.
            super.onRoleChanged(newRole);
        }

        @Override
        public void onSessionClosed(o5.CloseReason reason, String message) {
            super.onSessionClosed(reason, message);
            // Unbinding after the base close puts back the activity's callbacks.
            binder.unbind();
        }
    }

    /**
     * A viewer session that is bound for its whole life, with the recording features left enabled.
     */
    public class ReadOnlySessionController extends SessionController<n5.ViewerSession> {
        public final ListenerBinder binder;

        public ReadOnlySessionController(n5.ViewerSession session) {
            super(session);
            // The viewer session gets the activity's current seek callbacks before bind replaces
            // them with the session's own.
            session.setPlaybackCallbacks(MainActivity.this.playbackCallbacks);
            binder = new ListenerBinder();
            // Bound at once and unbound only when the session closes.
            binder.bind(session);
            // Viewers keep the recording features, unlike an editor without the Master role.
            disabledFeatures.removeAll(recordingFeatures);
        }

        @Override
        public void onSessionClosed(o5.CloseReason reason, String message) {
            super.onSessionClosed(reason, message);
            binder.unbind();
        }
    }

    /**
     * Watches new root draw components: the drawing toolbar is refreshed once the component
     * finishes, and an end listener is set.
     */
    public class DrawModeListener implements ba.ComponentCreatedListener {
        public DrawModeListener() {}

        @Override
        public void onCreated(ba.Component layer) {
            // Only root components of type Draw are watched.
            if (layer.isRoot && layer.type == ba.ComponentType.Draw) {
                layer.addStateListener(new ca.ComponentStateAdapter() {
                    @Override
                    public void onStateEntered(ba.Component layer, ba.Component.State state) {
                        // The state listener removes itself after the first finished state.
                        if (layer.isFinished()) {
                            MainActivity.updateDrawingToolbar(MainActivity.this);
                            layer.removeStateListener(this);
                        }
                    }
                });
                // The end listener is a DrawingEndListener bound to this activity.
                layer.setEndListener(new v5.DrawingEndListener(MainActivity.this));
            }
        }
    }

    /**
     * Attaches each new component to the project and this activity and marks its slide modified
     * when it finishes or turns invisible.
     */
    public class ProjectBinder implements ba.ComponentCreatedListener, ba.ComponentStateListener {
        public ProjectBinder() {}

        /**
         * Marks the scene of the component and of each descendant modified.
         */
        public final void markDirty(ba.Component component) {
            Slide p_ = component.scene;
            if (p_ != null) {
                p_.setModified(true);
            }
            // Iterates a copy of the children, so changes to the list during marking do not affect
            // the walk.
            Iterator iterator = new ArrayList<Object>(component.children).iterator();
            while (iterator.hasNext()) {
                markDirty((ba.Component) iterator.next());
            }
        }

        /**
         * Gives each new component the project and this activity, plus the current slide as scene
         * for a root, and listens to its states.
         */
        @Override
        public void onCreated(ba.Component component) {
            MainActivity activity = MainActivity.this;
            Project project = activity.project;
            // Components created while no project is open are left untouched and get no state
            // listener.
            if (project == null) {
                return;
            }
            component.project = project;
            component.host = activity;
            // Only root components get the current slide as scene.
            if (component.isRoot) {
                component.scene = project.getCurrentSlide();
            }
            component.addStateListener(this);
        }

        @Override
        public void onStateExited(ba.Component component, ba.Component.State state) {
            if (!component.isVisible()) {
                markDirty(component);
            }
        }

        @Override
        public void onStateEntered(ba.Component component, ba.Component.State state) {
            if (component.isFinished()) {
                markDirty(component);
            }
        }

        @Override
        public void onStateInterrupted(ba.Component component, ba.Component.State state, boolean isInterrupted) {}
    }
}

/*
 * Binds the static toolbar layout's views to a StaticToolbarController and wires their click
 * handlers, implementing Butter Knife's Unbinder so the bindings can be released later. The
 * constructor looks up views by id under the given root, stores some of them in the controller's
 * fields, and attaches debounced listeners. Most tool listeners go through the controller's
 * activityHost, cast to MainActivity, to switch the active tool in the ToolsManager singleton and
 * in the activity's floating toolbar. Those tool listeners reduce their outcome to a Boolean: null
 * without a host, false when the handler declines, true when the tool was chosen; only true leads
 * to selectToolButton or an options dialog. Views that get a listener are also kept in this
 * binding's own fields so unbind can detach them, and unbind may run only once.
 */
package com.evnenor.workspaces;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cf.UserRole;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.views.ResizeEventFrameLayout;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.tools.shapetool.ShapeView;

import de.UndoListener;
import de.UndoManager;
import de.UndoOperation;

import f7.AnimationState;

import h6.PanelManager;
import com.evnenor.core.Project;
import h6.Scene;

import i6.ToolbarHost;

import com.evnenor.tools.IToolsManager;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;

import java.util.List;
import java.util.Objects;

import je.ZoomMode;

import k7.ZoomGesture;

import n6.ZoomableSurface;

import n7.AnimationStateController;

import oc.FloodFillOptionsDialog;

import p8.UndoInfoPresenter;

import q7.MatrixWrapper;

import r6.AppSettings;

import u5.AppContextHolder;

import w6.ViewUtils;

import x8.CutOutOptionsDialog;
import x8.LaserPointerOptionsDialog;

/**
 * Keeps the controller it was built for and every view given a click listener, because the
 * listeners are anonymous classes that capture the controller and have to be removed in unbind to
 * release that reference.
 */
public final class StaticToolbarController_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how unbind detects a
     * second call.
     */
    public StaticToolbarController target;

    /**
     * One reference per view that receives a listener in the constructor, kept only so unbind can
     * call setOnClickListener(null) on it; views bound without a listener, such as the scroll view
     * and containers, have no field here.
     */
    public View eraserToolView;
    public View handToolView;
    public View insertObjectView;
    public View highlighterView;
    public View shapeToolView;
    public View zoomToolView;
    public View cutOutToolView;
    public View undoView;
    public View workspaceView;
    public View workspaceStandaloneView;
    public View drawToolView;
    public View floodFillView;
    public View textToolView;
    public View deleteToolView;
    public View laserToolView;
    public View inspectorToolView;

    /**
     * All lookups run against toolbarView, the root that holds the static toolbar layout; a
     * missing id or a view of the wrong class makes the Butter Knife utility throw, naming the
     * quoted field or method, so the layout must contain every id used below. The controller
     * parameter is final because the anonymous listeners capture it.
     */
    public StaticToolbarController_ViewBinding(final StaticToolbarController toolbar, View toolbarView) {
        this.target = toolbar;

        // These four containers get no listener and are only assigned to the controller; castView
        // checks that each view is an instance of the stated class before it is assigned.
        toolbar.toolbarView = Utils.castView(Utils.findRequiredView(toolbarView, R.id.static_toolbar_layout, "field 'toolbarView'"), R.id.static_toolbar_layout, "field 'toolbarView'", ResizeEventFrameLayout.class);
        toolbar.scrollView = Utils.castView(Utils.findRequiredView(toolbarView, R.id.tool_buttons_scrollview, "field 'scrollView'"), R.id.tool_buttons_scrollview, "field 'scrollView'", ScrollView.class);
        toolbar.toolButtonsContainer = Utils.castView(Utils.findRequiredView(toolbarView, R.id.tool_buttons_container, "field 'toolButtonsContainer'"), R.id.tool_buttons_container, "field 'toolButtonsContainer'", LinearLayout.class);
        toolbar.toolsAndUndoContainer = Utils.castView(Utils.findRequiredView(toolbarView, R.id.scroll_and_undo_container, "field 'toolsAndUndoContainer'"), R.id.scroll_and_undo_container, "field 'toolsAndUndoContainer'", FrameLayout.class);
        // The eraser view is checked as an ImageView but not stored in any controller field of its
        // own; the controller sees it only through the toolButtons array built at the end.
        View eraserToolButton = Utils.findRequiredView(toolbarView, R.id.eraser_tool_button, "field 'eraserButton' and method 'onEraser'");
        Utils.castView(eraserToolButton, R.id.eraser_tool_button, "field 'eraserButton'", ImageView.class);
        eraserToolView = eraserToolButton;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by
        // the previous debounced click has run, across all such listeners, so a quick double tap
        // does not switch tools twice.
        eraserToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam re-checks the clicked view's type; the handler needs the typed button
                // only to pass it to selectToolButton.
                ImageView button = Utils.castParam(p0, "doClick", 0, "onEraser", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                // Three states: null when the controller has no host, otherwise whatever the
                // activity returns; Boolean.TRUE.equals treats null and false alike, so only an
                // explicit true selects the button.
                Boolean handled;
                if (host != null) {
                    // The activity decides whether the eraser can be chosen; its Boolean result is
                    // passed through unchanged.
                    handled = ((MainActivity) host).selectEraserTool();
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        // The hand button is the only tool button stored in the controller under a subclass type.
        View handToolButton = Utils.findRequiredView(toolbarView, R.id.hand_tool_button, "field 'handToolButton' and method 'onHandTool'");
        // Stored as a TintableImageView here but cast to CustomStatableImageView in the click
        // handler, so the layout view must pass both casts.
        toolbar.handToolButton = Utils.castView(handToolButton, R.id.hand_tool_button, "field 'handToolButton'", TintableImageView.class);
        handToolView = handToolButton;
        handToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CustomStatableImageView button = Utils.castParam(p0, "doClick", 0, "onHandTool", 0, CustomStatableImageView.class);
                // No host, project or animation check is made here; activateHandTool receives the
                // button and a literal true, and this handler never calls selectToolButton itself.
                toolbar.activateHandTool(button, true);
            }
        });
        View insertObjectButton = Utils.findRequiredView(toolbarView, R.id.insert_object_button, "field 'insertObjectButton' and method 'onInsertObject'");
        toolbar.insertObjectButton = Utils.castView(insertObjectButton, R.id.insert_object_button, "field 'insertObjectButton'", ImageView.class);
        insertObjectView = insertObjectButton;
        insertObjectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onInsertObject", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                // Starts as null and stays null when no host is attached, which leaves the button
                // unselected.
                Boolean handled = null;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    // Insertion is refused when there is no project, no current scene, or the
                    // scene's animation controller reports playing mode.
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        ToolsManager toolsManager = (ToolsManager) ToolsManager.getInstance();
                        toolChosen = true;
                        // Insertion is a flag on the ToolsManager singleton rather than a
                        // ToolType, so no setTool call is made for it.
                        toolsManager.setObjectInsertionActive(true);
                        // The floating toolbar's selectTool is given null instead of a ToolType
                        // before the object choice panel is shown, anchored to the activity's
                        // anchor view.
                        activity.floatingToolbar.selectTool(null);
                        activity.popupController.showPanel(activity.viewHolder.anchorView, PanelManager.PanelType.ObjectChoice);
                    } else {
                        toolChosen = false;
                    }
                    // Autoboxes the local result; with a host attached the value is never null, so
                    // false here means the scene state blocked insertion.
                    handled = toolChosen;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        View highlighterButton = Utils.findRequiredView(toolbarView, R.id.highlighter_tool_button, "field 'highlighter' and method 'onHighlighter'");
        Utils.castView(highlighterButton, R.id.highlighter_tool_button, "field 'highlighter'", ImageView.class);
        highlighterView = highlighterButton;
        highlighterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onHighlighter", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    // The thickness is read from AppSettings first and applied only after
                    // selectTool, so the floating toolbar receives it once it has switched to the
                    // highlighter.
                    float thickness = AppSettings.getInstance().getHighlighterThickness();
                    FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                    ToolType highlighterTool = ToolType.HighlighterTool;
                    floatingToolbar.selectTool(highlighterTool);
                    activity.floatingToolbar.setThickness(thickness);
                    ((ToolsManager) ToolsManager.getInstance()).setTool(highlighterTool);
                    // The highlighter makes no project, scene or animation check, so with a host
                    // attached it is always chosen and the button always selected.
                    handled = Boolean.TRUE;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        View shapeToolButton = Utils.findRequiredView(toolbarView, R.id.shape_tool_button, "field 'shapeButton' and method 'onShapeTool'");
        Utils.castView(shapeToolButton, R.id.shape_tool_button, "field 'shapeButton'", ImageView.class);
        shapeToolView = shapeToolButton;
        shapeToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onShapeTool", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        // currentTool is compared with equals, so it must not be null when the
                        // shape button is tapped.
                        ToolType currentTool = ((ToolsManager) ToolsManager.getInstance()).currentTool;
                        ToolType shapeEditing = ToolType.ShapeEditing;
                        boolean editing = currentTool.equals(shapeEditing);
                        toolChosen = true;
                        // While shape editing is current, only the floating toolbar is switched to
                        // the editing view and the ToolsManager keeps ShapeEditing; otherwise the
                        // shape tool is set up from scratch.
                        if (editing) {
                            activity.floatingToolbar.selectTool(shapeEditing);
                        } else {
                            // The shape choice button shows the icon of the last shape saved in
                            // AppSettings, taken from the enum's iconRes, before the activity is
                            // told a shape tool was chosen and the ToolsManager is switched.
                            ShapeView.ShapeType shape = AppSettings.getInstance().getLastShape();
                            FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                            ToolType shapeTool = ToolType.ShapeTool;
                            floatingToolbar.selectTool(shapeTool);
                            activity.floatingToolbar.mShapeChoiceButton.setImageResource(shape.iconRes);
                            activity.onShapeToolChosen();
                            ((ToolsManager) ToolsManager.getInstance()).setTool(shapeTool);
                        }
                    } else {
                        toolChosen = false;
                    }
                    // Both the editing and the fresh shape path count as chosen; only a missing
                    // project or scene or a playing animation gives false.
                    handled = toolChosen;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        // The zoom listener sits on the container, not the zoom icon; the clicked container is
        // passed to selectToolButton without any cast.
        View zoomToolButtonContainer = Utils.findRequiredView(toolbarView, R.id.zoom_tool_button_container, "field 'zoomToolButtonContainer' and method 'onZoomTool'");
        toolbar.zoomToolButtonContainer = zoomToolButtonContainer;
        zoomToolView = zoomToolButtonContainer;
        zoomToolButtonContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ToolbarHost host = toolbar.activityHost;
                Boolean handled = null;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    // These locals only shorten the comparisons below; endPhase is the phase
                    // passed with both zoom notifications in the fit branch.
                    ZoomGesture.Phase endPhase = ZoomGesture.Phase.End;
                    UserRole presenterRole = UserRole.Presenter;
                    ZoomMode resetMode = ZoomMode.Reset;
                    Project project = activity.project;
                    boolean toolChosen = false;
                    if (project != null) {
                        Scene scene = project.getCurrentScene();
                        if (scene != null && ((AnimationStateController) scene.getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                            IToolsManager toolsManager = ToolsManager.getInstance();
                            FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                            ToolType zoomTool = ToolType.ZoomTool;
                            floatingToolbar.selectTool(zoomTool);
                            // On the first tap the zoom tool is set and the level popup appears;
                            // once zoom is already current, further taps act on the zoom mode
                            // instead of reselecting the tool.
                            if (!((ToolsManager) toolsManager).currentTool.equals(zoomTool)) {
                                ((ToolsManager) ToolsManager.getInstance()).setTool(zoomTool);
                                // The 0 is the percent argument; showZoomLevel gets a computed
                                // percentage only in the fit branch below.
                                activity.popupController.showZoomLevel(activity, 0, activity.getZoomController().getZoomMode());
                            } else {
                                // Tapping the active zoom tool toggles between the fit and reset actions
                                ZoomMode zoomMode = activity.getZoomController().getZoomMode();
                                ZoomMode fitMode = ZoomMode.Fit;
                                if (zoomMode == fitMode) {
                                    // hasPendingZoom(null) gates the level popup and both
                                    // notifications; while a zoom is pending, only the mode change
                                    // and toast run.
                                    if (!activity.getZoomController().hasPendingZoom(null)) {
                                        ZoomableSurface surface = activity.project.getCurrentScene().getZoomableSurface();
                                        MatrixWrapper zoomTransform = surface.getZoomTransform();
                                        MatrixWrapper cameraZoomTransform = surface.getCameraZoomTransform();
                                        Project currentProject = activity.project;
                                        if (currentProject != null) {
                                            // The percentage comes from the scale of whichever
                                            // transform the project uses, truncated by the int
                                            // cast: a scale of 1.257 gives 125.7 and shows 125.
                                            float percent = ViewUtils.getScale(currentProject.usesCameraZoom() ? cameraZoomTransform : zoomTransform) * 100.0F;
                                            activity.popupController.showZoomLevel(activity, (int) percent, activity.getZoomController().getZoomMode());
                                        }
                                        // Both transforms are reported with the End phase,
                                        // whichever one supplied the percentage.
                                        activity.notifyZoomChanged(endPhase, zoomTransform);
                                        activity.notifyZoomChanged(endPhase, cameraZoomTransform);
                                    }
                                    // Fit becomes Reset here, so the next tap takes the reset
                                    // branch; the toast is skipped when the user's role is
                                    // Presenter.
                                    activity.getZoomController().setZoomMode(resetMode);
                                    if (AppSettings.getInstance().getUserRole() != presenterRole) {
                                        ViewUtils.showToast(activity.getString(R.string.camera_zoom_fit_notification_message));
                                    }
                                } else if (zoomMode == resetMode) {
                                    // resetZoom runs before the mode returns to Fit, so the taps
                                    // cycle Fit to Reset to Fit; any other mode leaves the zoom
                                    // untouched, yet the tool still counts as chosen.
                                    activity.getZoomController().resetZoom();
                                    activity.getZoomController().setZoomMode(fitMode);
                                    if (AppSettings.getInstance().getUserRole() != presenterRole) {
                                        ViewUtils.showToast(activity.getString(R.string.camera_zoom_reset_notification_message));
                                    }
                                }
                            }
                            // Reached on first and repeated taps alike, so the container is
                            // selected again on every tap while the scene is not playing.
                            toolChosen = true;
                        }
                    }
                    // Stays false when there is no project or scene or when the animation is
                    // playing, so the container is not selected then.
                    handled = toolChosen;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(p0);
                }
            }
        });
        View cutOutToolButton = Utils.findRequiredView(toolbarView, R.id.cut_out_tool_button, "field 'cutOutToolButton' and method 'onCutOutTool'");
        toolbar.cutOutToolButton = Utils.castView(cutOutToolButton, R.id.cut_out_tool_button, "field 'cutOutToolButton'", ImageView.class);
        cutOutToolView = cutOutToolButton;
        cutOutToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CustomStatableImageView button = Utils.castParam(p0, "doClick", 0, "onCutOutTool", 0, CustomStatableImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType cutOutTool = ToolType.CutOutTool;
                        floatingToolbar.selectTool(cutOutTool);
                        // setTool is skipped when the cut-out tool is already current, so a repeat
                        // tap does not switch it again; the floating toolbar is still reselected.
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(cutOutTool)) {
                            ((ToolsManager) ToolsManager.getInstance()).setTool(cutOutTool);
                        }
                        toolChosen = true;
                    } else {
                        toolChosen = false;
                    }
                    // null without a host, false when the scene state blocks the tool; either way
                    // no dialog opens and no button is selected.
                    handled = toolChosen;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    // A tap on the already selected tool opens its options
                    if (button.isSelected() && button.hasOptions) {
                        // isSelected is read before any selectToolButton call in this tap, so the
                        // first tap only selects the button; the dialog reports back to the
                        // controller, which is set as its listener, and is shown through the
                        // controller's fragment manager.
                        CutOutOptionsDialog dialog = new CutOutOptionsDialog();
                        dialog.listener = toolbar;
                        dialog.exitAnimation = R.anim.fade_out_click;
                        dialog.setAnchorView(button);
                        dialog.show(toolbar.fragmentManager, null);
                    } else {
                        toolbar.selectToolButton(button);
                    }
                }
            }
        });
        View undoButton = Utils.findRequiredView(toolbarView, R.id.undo_button, "field 'undoButton' and method 'onUndo'");
        toolbar.undoButton = Utils.castView(undoButton, R.id.undo_button, "field 'undoButton'", ImageView.class);
        undoView = undoButton;
        undoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Undo uses no handled flag and never changes which toolbar button is selected.
                ToolbarHost host = toolbar.activityHost;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    // Undo needs a project and a current scene, and is refused while that scene
                    // plays or while the scene held by AppContextHolder plays; both checks must
                    // pass.
                    if (project != null && project.getCurrentScene() != null) {
                        AnimationState.Mode mode = ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode();
                        AnimationState.Mode playing = AnimationState.Mode.AnimationModePlaying;
                        if (mode != playing) {
                            // Throws NullPointerException if the ToolsManager singleton is null;
                            // the instance is not otherwise used here.
                            Objects.requireNonNull(ToolsManager.getInstance());
                            if (((AnimationStateController) AppContextHolder.getInstance().getActiveScene().getAnimationController()).getMode() != playing) {
                                UndoManager undoManager = UndoManager.getInstance();
                                List<UndoOperation> operations = undoManager.undoOperations;
                                UndoOperation operation;
                                // The head of undoOperations, index 0, is taken as the operation
                                // about to be undone; an empty list gives null and skips the info
                                // message.
                                if (operations.size() > 0) {
                                    operation = operations.get(0);
                                } else {
                                    operation = null;
                                }
                                // The info message needs a non-null head, canUndo returning true
                                // for it against both stacks, a listener, and a string resource
                                // mapped to the operation's name in OPERATION_NAMES; a name with
                                // no mapping shows nothing.
                                if (operation != null && undoManager.canUndo(operation, undoManager.undoOperations, undoManager.redoOperations)) {
                                    UndoListener listener = undoManager.undoListener;
                                    if (listener != null) {
                                        String name = operation.getName();
                                        // The listener is cast to UndoInfoPresenter, so the
                                        // UndoListener set on the manager must be of that class or
                                        // this throws ClassCastException.
                                        UndoInfoPresenter presenter = (UndoInfoPresenter) listener;
                                        Integer operationRes = UndoInfoPresenter.OPERATION_NAMES.get(name);
                                        if (operationRes != null) {
                                            presenter.showInfo(R.string.undo_info_undo, operationRes);
                                        }
                                    }
                                }
                                // Called after the message step whether or not a message was
                                // shown; only the message depends on canUndo.
                                undoManager.undo();
                            }
                        }
                    }
                }
            }
        });
        View workspaceButton = Utils.findRequiredView(toolbarView, R.id.workspace_button, "field 'workspaceButton' and method 'onWorkspace'");
        toolbar.workspaceButton = Utils.castView(workspaceButton, R.id.workspace_button, "field 'workspaceButton'", ImageView.class);
        workspaceView = workspaceButton;
        workspaceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both workspace buttons share onWorkspace, so the controller cannot tell from
                // this call which one was tapped.
                toolbar.onWorkspace();
            }
        });
        // The standalone workspace button is a second view with the same handler and its own
        // binding field, so unbind detaches it separately.
        View workspaceButtonStandalone = Utils.findRequiredView(toolbarView, R.id.workspace_button_standalone, "field 'workspaceButtonStandalone' and method 'onWorkspace'");
        toolbar.workspaceButtonStandalone = Utils.castView(workspaceButtonStandalone, R.id.workspace_button_standalone, "field 'workspaceButtonStandalone'", ImageView.class);
        workspaceStandaloneView = workspaceButtonStandalone;
        workspaceButtonStandalone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                toolbar.onWorkspace();
            }
        });
        // The zoom text and icon are bound without listeners; zoom clicks are handled only by the
        // container's listener above.
        toolbar.zoomToolScaleOrActionText = Utils.castView(Utils.findRequiredView(toolbarView, R.id.zoom_tool_scale_or_action_text, "field 'zoomToolScaleOrActionText'"), R.id.zoom_tool_scale_or_action_text, "field 'zoomToolScaleOrActionText'", TextView.class);
        toolbar.zoomToolButton = Utils.findRequiredView(toolbarView, R.id.zoom_tool_button, "field 'zoomToolButton'");
        // From here on, views are bound only for their listeners and stored in no controller
        // field, apart from appearing in toolButtons.
        View drawToolButton = Utils.findRequiredView(toolbarView, R.id.draw_tool_button, "method 'onDrawTool'");
        drawToolView = drawToolButton;
        drawToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onDrawTool", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    ((MainActivity) host).selectDrawingTool();
                    handled = Boolean.TRUE;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        View floodFillButton = Utils.findRequiredView(toolbarView, R.id.floodfill_tool_button, "method 'onFloodFill'");
        floodFillView = floodFillButton;
        floodFillButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CustomStatableImageView button = Utils.castParam(p0, "doClick", 0, "onFloodFill", 0, CustomStatableImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    // Flood fill checks only for a project and scene, not the animation mode.
                    if (project != null && project.getCurrentScene() != null) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType floodFill = ToolType.FloodFill;
                        floatingToolbar.selectTool(floodFill);
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(floodFill)) {
                            ((ToolsManager) ToolsManager.getInstance()).setTool(floodFill);
                        }
                    }
                    // Set whenever a host exists, even with no project loaded, so the button can
                    // be selected while the tool was not set.
                    handled = Boolean.TRUE;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    // Same two-tap pattern as the cut-out button, except the flood fill options
                    // dialog is given no listener.
                    if (button.isSelected() && button.hasOptions) {
                        FloodFillOptionsDialog dialog = new FloodFillOptionsDialog();
                        dialog.exitAnimation = R.anim.fade_out_click;
                        dialog.setAnchorView(button);
                        dialog.show(toolbar.fragmentManager, null);
                    } else {
                        toolbar.selectToolButton(button);
                    }
                }
            }
        });
        View textButton = Utils.findRequiredView(toolbarView, R.id.text_tool_button, "method 'onTextTool'");
        textToolView = textButton;
        textButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks for CustomStatableImageView while the variable is typed
                // ImageView, so only ImageView methods are used below.
                ImageView button = Utils.castParam(p0, "doClick", 0, "onTextTool", 0, CustomStatableImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType textTool = ToolType.TextTool;
                        floatingToolbar.selectTool(textTool);
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(textTool)) {
                            ((ToolsManager) ToolsManager.getInstance()).setTool(textTool);
                        }
                        toolChosen = true;
                    } else {
                        toolChosen = false;
                    }
                    handled = toolChosen;
                } else {
                    handled = null;
                }
                // The text button is reselected only when it is not already selected, and a repeat
                // tap opens no options.
                if (Boolean.TRUE.equals(handled) && !button.isSelected()) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        View deleteButton = Utils.findRequiredView(toolbarView, R.id.delete_tool_button, "method 'onDeleteTool'");
        deleteToolView = deleteButton;
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onDeleteTool", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType deleteTool = ToolType.DeleteTool;
                        floatingToolbar.selectTool(deleteTool);
                        // setTool runs only when delete is not already current; a refused choice
                        // leaves the button's selection as it was.
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(deleteTool)) {
                            ((ToolsManager) ToolsManager.getInstance()).setTool(deleteTool);
                        }
                        toolChosen = true;
                    } else {
                        toolChosen = false;
                    }
                    handled = toolChosen;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        View laserToolButton = Utils.findRequiredView(toolbarView, R.id.laser_pointer_button, "method 'onLaserTool'");
        laserToolView = laserToolButton;
        laserToolButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CustomStatableImageView button = Utils.castParam(p0, "doClick", 0, "onLaserTool", 0, CustomStatableImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    // Like flood fill, the laser pointer skips the animation mode check and is
                    // reported handled even with no project.
                    if (project != null && project.getCurrentScene() != null) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType laserTool = ToolType.LaserTool;
                        floatingToolbar.selectTool(laserTool);
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(laserTool)) {
                            ((ToolsManager) ToolsManager.getInstance()).setTool(laserTool);
                        }
                    }
                    handled = Boolean.TRUE;
                } else {
                    handled = null;
                }
                if (Boolean.TRUE.equals(handled)) {
                    // A tap on the already selected laser button with options opens the laser
                    // pointer options, with no listener set, instead of reselecting.
                    if (button.isSelected() && button.hasOptions) {
                        LaserPointerOptionsDialog dialog = new LaserPointerOptionsDialog();
                        dialog.exitAnimation = R.anim.fade_out_click;
                        dialog.setAnchorView(button);
                        dialog.show(toolbar.fragmentManager, null);
                    } else {
                        toolbar.selectToolButton(button);
                    }
                }
            }
        });
        View inspectorButton = Utils.findRequiredView(toolbarView, R.id.inspector_tool_button, "method 'onInspector'");
        inspectorToolView = inspectorButton;
        inspectorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ImageView button = Utils.castParam(p0, "doClick", 0, "onInspector", 0, ImageView.class);
                ToolbarHost host = toolbar.activityHost;
                Boolean handled = null;
                if (host != null) {
                    MainActivity activity = (MainActivity) host;
                    Project project = activity.project;
                    boolean toolChosen;
                    if (project != null && project.getCurrentScene() != null
                            && ((AnimationStateController) activity.project.getCurrentScene().getAnimationController()).getMode() != AnimationState.Mode.AnimationModePlaying) {
                        FloatingToolbarController floatingToolbar = activity.floatingToolbar;
                        ToolType inspectorTool = ToolType.InspectorTool;
                        floatingToolbar.selectTool(inspectorTool);
                        // The inspector is entered through activateInspector(null) rather than
                        // setTool, and only when it is not already current.
                        if (!((ToolsManager) ToolsManager.getInstance()).currentTool.equals(inspectorTool)) {
                            ((ToolsManager) ToolsManager.getInstance()).activateInspector(null);
                        }
                        toolChosen = true;
                    } else {
                        toolChosen = false;
                    }
                    // Only reached with a host; without one handled keeps its initial null.
                    handled = toolChosen;
                }
                if (Boolean.TRUE.equals(handled)) {
                    toolbar.selectToolButton(button);
                }
            }
        });
        // toolButtons gets fourteen views in this order: hand, draw, highlighter, flood fill,
        // shape, text, insert object, cut out, delete, laser pointer, inspector, undo, zoom
        // container and eraser; the workspace buttons and layout containers are left out. The ids
        // are looked up again, so these are the same views bound above.
        toolbar.toolButtons = Utils.e(new View[]{Utils.findRequiredView(toolbarView, R.id.hand_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.draw_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.highlighter_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.floodfill_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.shape_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.text_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.insert_object_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.cut_out_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.delete_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.laser_pointer_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.inspector_tool_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.undo_button, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.zoom_tool_button_container, "field 'toolButtons'"), Utils.findRequiredView(toolbarView, R.id.eraser_tool_button, "field 'toolButtons'")});

        // getDimensionPixelSize converts each dimension to whole pixels for the current display,
        // rounding so that a non-zero size gives at least one pixel.
        Resources res = toolbarView.getContext().getResources();
        toolbar.marginSizePx = res.getDimensionPixelSize(R.dimen.slide_toolbar_margin);
        toolbar.spaceForZoomTool = res.getDimensionPixelSize(R.dimen.static_bar_bottom_space_for_zoomtool_things);
        toolbar.workspaceViewOnlyMargin = res.getDimensionPixelSize(R.dimen.workspace_button_view_only_margin);
    }

    @Override
    public void unbind() {
        StaticToolbarController toolbar = this.target;
        if (toolbar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Only controller fields assigned in the constructor are nulled here; the controller
            // must not use these views after unbind.
            toolbar.toolbarView = null;
            toolbar.scrollView = null;
            toolbar.toolButtonsContainer = null;
            toolbar.toolsAndUndoContainer = null;
            toolbar.handToolButton = null;
            toolbar.insertObjectButton = null;
            toolbar.zoomToolButtonContainer = null;
            toolbar.cutOutToolButton = null;
            toolbar.undoButton = null;
            toolbar.workspaceButton = null;
            toolbar.workspaceButtonStandalone = null;
            toolbar.zoomToolScaleOrActionText = null;
            toolbar.toolButtons = null;

            // Removing each listener drops the view's reference to the anonymous listener and,
            // through it, to the controller, so a view that outlives the controller does not keep
            // it reachable; the binding's own reference is then nulled too.
            this.eraserToolView.setOnClickListener(null);
            this.eraserToolView = null;
            this.handToolView.setOnClickListener(null);
            this.handToolView = null;
            this.insertObjectView.setOnClickListener(null);
            this.insertObjectView = null;
            this.highlighterView.setOnClickListener(null);
            this.highlighterView = null;
            this.shapeToolView.setOnClickListener(null);
            this.shapeToolView = null;
            this.zoomToolView.setOnClickListener(null);
            this.zoomToolView = null;
            this.cutOutToolView.setOnClickListener(null);
            this.cutOutToolView = null;
            this.undoView.setOnClickListener(null);
            this.undoView = null;
            this.workspaceView.setOnClickListener(null);
            this.workspaceView = null;
            this.workspaceStandaloneView.setOnClickListener(null);
            this.workspaceStandaloneView = null;
            this.drawToolView.setOnClickListener(null);
            this.drawToolView = null;
            this.floodFillView.setOnClickListener(null);
            this.floodFillView = null;
            this.textToolView.setOnClickListener(null);
            this.textToolView = null;
            this.deleteToolView.setOnClickListener(null);
            this.deleteToolView = null;
            this.laserToolView.setOnClickListener(null);
            this.laserToolView = null;
            this.inspectorToolView.setOnClickListener(null);
            this.inspectorToolView = null;
        }
    }
}

/*
 * Wires a floating toolbar's views to its FloatingToolbarController: each view is found by id
 * under a root view, stored in a controller field and given a touch or click handler if it needs
 * one. The handle's touch handler drags the toolbar inside controller.dragBounds, using the
 * controller's isDragging, lastTouchPoint and touchSlop, and treats a release without dragging as
 * a tap. The fill button runs a pipeline on the spot: it chains the edited drawing's strokes into
 * one outline, fits an 80-control-point curve to it and inserts the sampled curve as a custom
 * shape beside the drawing. unbind, allowed once, clears the fields and detaches the handlers.
 */
package com.evnenor.workspaces;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnenor.core.ActivityInterfaceProvider;

import bezier.BezierElementType;
import bezier.BezierPath;
import bezier.ShapeData;
import bezier.ShapeKind;

import butterknife.Unbinder;

import changes.ShadowVisibilityChange;

import colors.ColorManager;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCShadow;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.tools.drawfilltool.FillAlgorithm;
import com.evnenor.tools.shapetool.ShapeView;

import commands.PuppetChangeCommand;

import densematrix.DenseMatrix;
import densematrix.RowMatrix;

import fill.CurveSample;
import fill.FillTool;
import fill.PathPoint;
import fill.StrokeOrder;
import fill.Vec2;

import floatingtoolbar.BorderWidthDismissListener;
import floatingtoolbar.DrawingStyleDismissListener;
import floatingtoolbar.PenWidthDismissListener;
import floatingtoolbar.ToolbarDragHandler;
import floatingtoolbar.ToolbarDragListener;

import helpers.Helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import layers.Layer;
import layers.LayerContainer;

import lines.Line;
import lines.LinePoint;
import lines.LineType;

import model.Puppet;
import model.ShapeConstants;
import model.TransformablePuppet;
import model.ViewUtils;

import operations.AddShapeOperation;
import operations.Operation;
import operations.ReplaceDrawingOperation;

import org.ejml.alg.dense.mult.MatrixDimensionException;

import popups.BorderWidthPopup;
import popups.DrawingStylePopup;
import popups.PenWidthPopup;
import popups.ShapeChoicePopup;

import preferences.AppPreferences;

import puppets.DrawingPuppet;
import puppets.ShapePuppet;
import puppets.StrokeCollection;

import scene.Scene;

import simplematrix.Matrix;

import sorting.PuppetOrderComparator;

import toolbar.FloatingToolbarListener;

import transform.Transform;

import viewbinding.ViewClickListener;
import butterknife.internal.Utils;

/**
 * The fields below keep the controller and each view that received a listener, so that unbind can
 * detach those listeners later; views that only fill a controller field, such as the local eraser
 * button, are not kept here.
 */
public class FloatingToolbarController_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    public FloatingToolbarController target;
    /**
     * This and the following Ref fields hold the same view objects that the constructor stored in
     * controller fields or gave a color click handler, so unbind can still reach them after it has
     * nulled the controller's fields.
     */
    public View handleViewRef;
    public View drawFillButtonRef;
    public View acceptDrawingButtonRef;
    public View penWidthButtonRef;
    public View drawingStyleChoiceButtonRef;
    public View drawOnlyGlobalEraserButtonRef;
    public View globalEraserButtonRef;
    public View shapeChoiceButtonRef;
    public View shapeShadowButtonRef;
    public View borderWidthButtonRef;
    public View color1ButtonRef;
    public View color2ButtonRef;
    public View color3ButtonRef;
    public View color4ButtonRef;
    public View color5ButtonRef;

    /**
     * Lint's check for touch listeners that never call performClick is silenced; a tap on the
     * handle reaches controller.onHandleClick straight from the touch handler instead of going
     * through the view's click path.
     */
    @SuppressLint("ClickableViewAccessibility")
    public FloatingToolbarController_ViewBinding(final FloatingToolbarController controller, View view) {
        // Every lookup below uses findRequiredView, which fails when the root view lacks the id,
        // so the layout passed in must contain all of these views; the quoted strings only name
        // the controller field or method for that error message. The anonymous listeners capture
        // the controller, which is why unbind later removes them.
        this.target = controller;


        // The toolbar layout is the view that is translated while dragging and whose rectangle is
        // checked against the drag bounds.
        View view2 = Utils.findRequiredView(view, R.id.floating_toolbar_layout, "field 'mToolbarView'");
        controller.mToolbarView = Utils.castView(view2, R.id.floating_toolbar_layout, "field 'mToolbarView'", LinearLayout.class);

        view2 = Utils.findRequiredView(view, R.id.tools_buttons_container, "field 'mToolButtonsContainer'");
        // The tool and color button containers are only stored; nothing here attaches handlers to
        // them.
        controller.mToolButtonsContainer = Utils.castView(view2, R.id.tools_buttons_container, "field 'mToolButtonsContainer'", LinearLayout.class);

        view2 = Utils.findRequiredView(view, R.id.color_buttons_container, "field 'mColorButtonsContainer'");
        controller.mColorButtonsContainer = Utils.castView(view2, R.id.color_buttons_container, "field 'mColorButtonsContainer'", LinearLayout.class);

        // The handle gets a touch listener rather than a click listener because it must tell a
        // drag from a tap, and both are decided from the same event stream.
        view2 = Utils.findRequiredView(view, R.id.handle_view, "field 'mHandleView' and method 'onHandleTouch'");
        controller.mHandleView = view2;
        this.handleViewRef = view2;
        view2.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View p0, MotionEvent p1) {
                        // Raw screen coordinates are used because the handle moves with the
                        // toolbar; coordinates relative to the handle would shift under the finger
                        // as the translation changes. They are rounded to match the integer Point
                        // kept in controller.lastTouchPoint.
                        int rawX = Math.round(p1.getRawX());
                        int rawY = Math.round(p1.getRawY());
                        // DOWN resets the drag state, MOVE may drag, UP and CANCEL fall through to
                        // the tap test at the bottom, and every other masked action is consumed
                        // with no effect. Each path returns true so the handle keeps receiving the
                        // rest of the gesture.
                        int actionMasked = p1.getActionMasked();
                        if (actionMasked != MotionEvent.ACTION_DOWN) {
                            if (actionMasked != MotionEvent.ACTION_UP) {
                                if (actionMasked == MotionEvent.ACTION_MOVE) {
                                    // Dragging starts once the finger has moved beyond the touch slop.
                                    if (!controller.isDragging) {
                                        // Distances are measured per axis, not diagonally.
                                        // Example: lastTouchPoint (100, 200), touchSlop 8 and a
                                        // move to (106, 209) give distanceX 6 and distanceY 9; 9
                                        // exceeds 8, so dragging starts and this same event
                                        // already moves the toolbar below.
                                        int distanceX = Math.abs(rawX - controller.lastTouchPoint.x);
                                        int distanceY = Math.abs(rawY - controller.lastTouchPoint.y);
                                        int touchSlop = controller.touchSlop;
                                        if (distanceX > touchSlop || distanceY > touchSlop) {
                                            controller.isDragging = true;
                                        }
                                    }
                                    if (controller.isDragging) {
                                        // The proposed translation adds the finger's movement
                                        // since the last recorded point to the current
                                        // translation. Example: translationX 40, lastTouchPoint.x
                                        // 100 and rawX 130 give 70.
                                        int translationX = Math.round(controller.mToolbarView.getTranslationX() + rawX
                                                - controller.lastTouchPoint.x);
                                        int translationY = Math.round(controller.mToolbarView.getTranslationY() + rawY
                                                - controller.lastTouchPoint.y);
                                        // getDrawingRect yields the toolbar's own size at its
                                        // scroll offset; shifting it by the proposed translation
                                        // gives the rectangle that is compared with
                                        // controller.dragBounds as it stands.
                                        Rect rect = new Rect();
                                        controller.mToolbarView.getDrawingRect(rect);
                                        rect.offset(translationX, translationY);
                                        // Each axis only moves while the toolbar stays inside the allowed bounds.
                                        Rect horizontalBounds = controller.dragBounds;
                                        // When an axis would leave the bounds its translation is
                                        // kept, and this branch leaves lastTouchPoint alone. Both
                                        // coordinates are recorded whenever either axis moves, so
                                        // if only the vertical move is allowed, the horizontal
                                        // part of this step is dropped rather than carried
                                        // forward. If neither axis moves, the old point stays and
                                        // the movement keeps adding up until the toolbar fits
                                        // again.
                                        if (horizontalBounds.left <= rect.left && horizontalBounds.right >= rect.right) {
                                            controller.mToolbarView.setTranslationX(translationX);
                                            Point lastTouchPoint = controller.lastTouchPoint;
                                            lastTouchPoint.x = rawX;
                                            lastTouchPoint.y = rawY;
                                        }
                                        // The vertical test uses the same offset rectangle, so it
                                        // checks the proposed position on both axes even when the
                                        // horizontal move was refused.
                                        Rect verticalBounds = controller.dragBounds;
                                        if (verticalBounds.top <= rect.top && verticalBounds.bottom >= rect.bottom) {
                                            controller.mToolbarView.setTranslationY(translationY);
                                            Point lastTouchPoint = controller.lastTouchPoint;
                                            lastTouchPoint.x = rawX;
                                            lastTouchPoint.y = rawY;
                                        }
                                        // controller.dragListener is used on the first dragged
                                        // move after it is set: the handler pins the toolbar at
                                        // its current left and top, clears the layout gravity on
                                        // both the layout params and the controller, saves the
                                        // position, then sets dragListener to null so later moves
                                        // skip this block.
                                        ToolbarDragListener dragListener = controller.dragListener;
                                        if (dragListener != null) {
                                            // The listener is cast to ToolbarDragHandler, and the
                                            // controller reached through its owner is the one that
                                            // gets repositioned and saved.
                                            ToolbarDragHandler dragHandler = (ToolbarDragHandler) dragListener;
                                            FloatingToolbarController owner = dragHandler.owner.controller;
                                            View toolbarView = owner.mToolbarView;
                                            // getLeft and getTop are layout positions and do not
                                            // include the translation applied above.
                                            owner.setPosition(toolbarView.getLeft(), toolbarView.getTop());
                                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
                                            layoutParams.gravity = 0;
                                            toolbarView.setLayoutParams(layoutParams);
                                            FloatingToolbarController draggedOwner = dragHandler.owner.controller;
                                            draggedOwner.gravity = 0;
                                            draggedOwner.savePosition();
                                            dragHandler.owner.controller.dragListener = null;
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                                // CANCEL is handled like UP by falling through; other actions,
                                // such as a second pointer, return true here and leave isDragging
                                // and lastTouchPoint unchanged.
                                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                                    return true;
                                }
                            }
                            // isDragging is only reset on DOWN, so a gesture that moved past the
                            // slop never counts as a tap. onHandleClick gets null instead of the
                            // view.
                            if (!controller.isDragging) {
                                controller.onHandleClick(null);
                            }
                        } else {
                            // Each gesture starts fresh: dragging stays off until the slop is
                            // exceeded, and movement is measured from the point of contact.
                            controller.isDragging = false;
                            controller.lastTouchPoint.set(rawX, rawY);
                        }
                        return true;
                    }
                });

        // The whole fill runs synchronously inside this click handler on the UI thread, from
        // reading the strokes to executing the operation that inserts the shape.
        view2 = Utils.findRequiredView(view, R.id.perform_draw_fill_button, "field 'mDrawFillButton' and method 'onDrawFillButton'");
        controller.mDrawFillButton = Utils.castView(view2, R.id.perform_draw_fill_button, "field 'mDrawFillButton'", ImageView.class);
        this.drawFillButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Nothing at all happens, not even a toolbar refresh, when the controller
                        // has no listener or the active scene's edited drawing is null or empty.
                        // The listener is cast to MainActivity.
                        FloatingToolbarListener listener = controller.listener;
                        if (listener != null) {
                            MainActivity activity = (MainActivity) listener;
                            DrawingPuppet drawing = activity.project.getActiveScene().getEditedDrawing();
                            if (drawing != null && !drawing.isEmpty()) {
                                // The callback is later cast back to MainActivity to commit the
                                // drawing, and the context is passed to shape creation, so both
                                // must be set before those steps.
                                FillTool fillTool = new FillTool(activity.project, drawing);
                                fillTool.callback = activity;
                                fillTool.context = activity;
                                fillTool.algorithm = new FillAlgorithm();
                                // Only the lines returned by getFillableLines feed the outline;
                                // the same call is repeated later to collect line ids when an
                                // eraser line is present.
                                List<Line> lines = fillTool.getFillableLines(fillTool.drawing.getLines());
                                FillAlgorithm algorithm = fillTool.algorithm;

                                // Each drawn line becomes a list of its points.
                                ArrayList strokes = new ArrayList<>();
                                // Each stroke keeps its drawn point order, so index 0 is its start
                                // and the last element its end; entries marked reversed rely on
                                // this.
                                for (Line line : (ArrayList<Line>) (ArrayList) lines) {
                                    List<LinePoint> linePoints = line.points;
                                    ArrayList stroke = new ArrayList<>();
                                    for (LinePoint linePoint : linePoints) {
                                        float x = linePoint.x;
                                        float y = linePoint.y;
                                        stroke.add(new Vec2(x, y));
                                    }
                                    strokes.add(stroke);
                                }
                                // With no fillable lines the tool stops drawing and refreshes the
                                // toolbar without creating a shape or committing the drawing.
                                int strokeCount = strokes.size();
                                if (strokeCount == 0) {
                                    activity.refreshToolbar();
                                    activity.stopDrawing();
                                    return;
                                }
                                // order collects StrokeOrder entries, each holding a stroke index,
                                // its direction, a skip flag and the gap leading into it.
                                ArrayList order = new ArrayList<>();
                                // Several strokes go through ordering. Exactly one stroke
                                // is used as drawn.
                                if (strokeCount != 1) {
                                    // Start with the stroke whose end lies closest to another stroke.
                                    int firstIndex = 0;
                                    boolean firstReversed = false;
                                    float minDistance = Float.POSITIVE_INFINITY;
                                    // Only the lower index i of each pair can become the first
                                    // stroke. reversed is set when i's start is the nearer end, so
                                    // traversal runs end to start and leaves i at its start.
                                    // Squared distances suffice as only their order matters.
                                    // Example: A (0,0)→(100,0) and B (105,0)→(105,100) give
                                    // fromStart 11025 and fromEnd 25, so A comes first, not
                                    // reversed. An equal later distance never replaces an earlier
                                    // one.
                                    for (int i = 0; i < strokeCount; i++) {
                                        List stroke = (List) strokes.get(i);
                                        Vec2 start = (Vec2) stroke.get(0);
                                        Vec2 end = (Vec2) Helpers.getWithOffset(stroke, -1);
                                        for (int j = i + 1; j < strokeCount; j++) {
                                            List other = (List) strokes.get(j);
                                            Vec2 otherStart = (Vec2) other.get(0);
                                            Vec2 otherEnd = (Vec2) Helpers.getWithOffset(other, -1);
                                            float fromStart = Math.min(algorithm.squaredDistance(start, otherStart),
                                                    algorithm.squaredDistance(start, otherEnd));
                                            float fromEnd = Math.min(algorithm.squaredDistance(end, otherStart),
                                                    algorithm.squaredDistance(end, otherEnd));
                                            if (fromStart < minDistance) {
                                                firstReversed = true;
                                                minDistance = fromStart;
                                                firstIndex = i;
                                            }
                                            if (fromEnd < minDistance) {
                                                minDistance = fromEnd;
                                                firstIndex = i;
                                                firstReversed = false;
                                            }
                                        }
                                    }
                                    // The first entry's gap is filled in after chaining, once the
                                    // last stroke is known.
                                    StrokeOrder first = new StrokeOrder();
                                    List firstStroke = (List) strokes.get(firstIndex);
                                    Math.sqrt(algorithm.squaredDistance((Vec2) firstStroke.get(0),
                                            (Vec2) Helpers.getFromEnd(firstStroke, 1)));
                                    first.strokeIndex = firstIndex;
                                    first.reversed = firstReversed;
                                    first.skipped = false;
                                    order.add(first);

                                    // Each stroke's length is the sum of its straight segment
                                    // lengths, added in double and stored as float; a single-point
                                    // stroke has length 0. Example: (0,0), (3,4), (3,10) gives 5 +
                                    // 6 = 11.
                                    ArrayList lengths = new ArrayList<>();
                                    int count = strokes.size();
                                    for (int i = 0; i < count; i++) {
                                        List stroke = (List) strokes.get(i);
                                        int pointCount = stroke.size();
                                        float length = 0.0F;
                                        for (int k = 1; k < pointCount; k++) {
                                            float dx = ((Vec2) stroke.get(k)).x - ((Vec2) stroke.get(k - 1)).x;
                                            float dy = ((Vec2) stroke.get(k)).y - ((Vec2) stroke.get(k - 1)).y;
                                            double previous = length;
                                            double segment = Math.sqrt(dy * dy + dx * dx);
                                            length = (float) (segment + previous);
                                        }
                                        lengths.add(Float.valueOf(length));
                                    }
                                    int lengthCount = lengths.size();
                                    float maxLength = 0.0F;
                                    int longestIndex = 0;
                                    // A strictly greater test keeps the earliest of equally long
                                    // strokes. If every length is 0, longestIndex and maxLength
                                    // both stay 0.
                                    for (int i = 0; i < lengthCount; i++) {
                                        if ((Float) lengths.get(i) > maxLength) {
                                            maxLength = (Float) lengths.get(i);
                                            longestIndex = i;
                                        }
                                    }

                                    // Chain the remaining strokes, always continuing with the nearest unused end point.
                                    for (int i = 0; i < strokeCount - 1; i++) {
                                        // Each pass appends the nearest stroke not yet in order,
                                        // so order grows to strokeCount entries.
                                        StrokeOrder previous = (StrokeOrder) order.get(i);
                                        List previousStroke = (List) strokes.get(previous.strokeIndex);
                                        // The exit point is where the previous traversal ends: its
                                        // first point when reversed, otherwise its last.
                                        Vec2 exitPoint;
                                        if (previous.reversed) {
                                            exitPoint = (Vec2) previousStroke.get(0);
                                        } else {
                                            exitPoint = (Vec2) Helpers.getFromEnd(previousStroke, 1);
                                        }
                                        boolean nearestReversed = false;
                                        int nearestIndex = 0;
                                        float nearestDistance = Float.POSITIVE_INFINITY;
                                        for (int j = 0; j < strokeCount; j++) {
                                            boolean used = false;
                                            for (Object entry : order) {
                                                if (((StrokeOrder) entry).strokeIndex == j) {
                                                    used = true;
                                                    break;
                                                }
                                            }
                                            if (!used) {
                                                List candidate = (List) strokes.get(j);
                                                Vec2 candidateStart = (Vec2) candidate.get(0);
                                                Vec2 candidateEnd = (Vec2) Helpers.getWithOffset(candidate, -1);
                                                // Unlike the first search, these distances are
                                                // square-rooted, because the value is kept as the
                                                // entry's gap and later used in a ratio. When start
                                                // and end are equally near, the start wins and the
                                                // stroke runs forward.
                                                float toStart = (float) Math.sqrt(algorithm.squaredDistance(candidateStart, exitPoint));
                                                float toEnd = (float) Math.sqrt(algorithm.squaredDistance(candidateEnd, exitPoint));
                                                if (toStart < nearestDistance) {
                                                    nearestReversed = false;
                                                    nearestDistance = toStart;
                                                    nearestIndex = j;
                                                }
                                                if (toEnd < nearestDistance) {
                                                    nearestDistance = toEnd;
                                                    nearestIndex = j;
                                                    nearestReversed = true;
                                                }
                                            }
                                        }
                                        // gap is the jump from the previous stroke's exit to this
                                        // stroke's entry point.
                                        StrokeOrder nextEntry = new StrokeOrder();
                                        nextEntry.strokeIndex = nearestIndex;
                                        nextEntry.reversed = nearestReversed;
                                        nextEntry.skipped = false;
                                        nextEntry.gap = nearestDistance;
                                        List nearestStroke = (List) strokes.get(nearestIndex);
                                        Math.sqrt(algorithm.squaredDistance((Vec2) nearestStroke.get(0),
                                                (Vec2) Helpers.getFromEnd(nearestStroke, 1)));
                                        order.add(nextEntry);
                                    }

                                    // The first entry's gap closes the loop back from the last stroke.
                                    StrokeOrder firstEntry = (StrokeOrder) order.get(0);
                                    // Example: if the first entry starts forward at (0,0) and the
                                    // last stroke exits at (30,40), the first entry's gap becomes
                                    // 50, the jump that would close the outline.
                                    List firstEntryStroke = (List) strokes.get(firstEntry.strokeIndex);
                                    Vec2 entryPoint;
                                    if (firstEntry.reversed) {
                                        entryPoint = (Vec2) Helpers.getFromEnd(firstEntryStroke, 1);
                                    } else {
                                        entryPoint = (Vec2) firstEntryStroke.get(0);
                                    }
                                    // The last entry's exit point follows the same rule as during
                                    // chaining.
                                    StrokeOrder lastEntry = (StrokeOrder) order.get(order.size() - 1);
                                    List lastStroke = (List) strokes.get(lastEntry.strokeIndex);
                                    Vec2 exitPoint;
                                    if (lastEntry.reversed) {
                                        exitPoint = (Vec2) lastStroke.get(0);
                                    } else {
                                        exitPoint = (Vec2) Helpers.getFromEnd(lastStroke, 1);
                                    }
                                    float closingDx = entryPoint.x - exitPoint.x;
                                    float closingDy = entryPoint.y - exitPoint.y;
                                    firstEntry.gap = (float) Math.sqrt(closingDy * closingDy + closingDx * closingDx);
                                    int orderCount = order.size();
                                    // Ratios are measured against the gap in front of the longest
                                    // stroke, not against the largest gap.
                                    float longestGap = 0.0F;
                                    for (int i = 0; i < orderCount; i++) {
                                        StrokeOrder entry = (StrokeOrder) order.get(i);
                                        if (entry.strokeIndex == longestIndex) {
                                            longestGap = entry.gap;
                                            break;
                                        }
                                    }
                                    // Short strokes that lie far away from the others are left out.
                                    for (int i = 0; i < orderCount; i++) {
                                        StrokeOrder entry = (StrokeOrder) order.get(i);
                                        // Example: maxLength 500 and longestGap 40; a stroke of
                                        // length 30 with gap 25 gives 0.06 and 0.625, so it is
                                        // skipped, while the same stroke with gap 15 gives 0.375
                                        // and is kept. The longest stroke has relative length 1
                                        // and is never skipped when maxLength is positive.
                                        float relativeLength = (Float) lengths.get(entry.strokeIndex) / maxLength;
                                        float relativeGap = entry.gap / longestGap;
                                        if (relativeLength < 0.1F && relativeGap > 0.5F) {
                                            entry.skipped = true;
                                        }
                                    }
                                } else {
                                    // A single stroke is used forward, with no gap, length or skip
                                    // test.
                                    StrokeOrder single = new StrokeOrder();
                                    single.strokeIndex = 0;
                                    single.reversed = false;
                                    single.skipped = false;
                                    order.add(single);
                                }

                                // The outline concatenates the kept strokes in order, reversed
                                // ones last point first; no extra points are inserted for the gaps
                                // between strokes.
                                ArrayList pathPoints = new ArrayList<>();
                                for (StrokeOrder entry : (ArrayList<StrokeOrder>) order) {
                                    if (entry.skipped) {
                                        continue;
                                    }
                                    // Skipped strokes contribute no points, so the outline jumps
                                    // straight from the previous kept stroke to the next.
                                    List stroke = (List) strokes.get(entry.strokeIndex);
                                    int pointCount = stroke.size();
                                    if (entry.reversed) {
                                        for (int i = 0; i < pointCount; i++) {
                                            Vec2 point = (Vec2) stroke.get(stroke.size() - 1 - i);
                                            PathPoint pathPoint = new PathPoint();
                                            float x = point.x;
                                            float y = point.y;
                                            // Only the position of each PathPoint is set; its
                                            // other fields stay as constructed.
                                            PointF position = pathPoint.position;
                                            position.x = x;
                                            position.y = y;
                                            pathPoints.add(pathPoint);
                                        }
                                        continue;
                                    }
                                    for (Vec2 point : (List<Vec2>) stroke) {
                                        PathPoint pathPoint = new PathPoint();
                                        float x = point.x;
                                        float y = point.y;
                                        PointF position = pathPoint.position;
                                        position.x = x;
                                        position.y = y;
                                        pathPoints.add(pathPoint);
                                    }
                                }

                                // Fit a closed curve with 80 control points to the ordered outline.
                                algorithm.controlPointCount = 80;
                                // N, the outline's point count, sizes the N×2 input matrix, one
                                // (x, y) row per point.
                                int inputCount = algorithm.inputPointCount = pathPoints.size();
                                algorithm.inputPoints = new Matrix(inputCount, 2);
                                int pathPointCount = pathPoints.size();
                                for (int i = 0; i < pathPointCount; i++) {
                                    double x = ((PathPoint) pathPoints.get(i)).position.x;
                                    double y = ((PathPoint) pathPoints.get(i)).position.y;
                                    algorithm.inputPoints.matrix.set(i, 0, x * 1.0);
                                    algorithm.inputPoints.matrix.set(i, 1, y * 1.0);
                                }
                                (algorithm.controlPoints = new Matrix(algorithm.controlPointCount, 2)).zero();
                                int controlIndex = 0;
                                int controlCount;
                                while (true) {
                                    controlCount = algorithm.controlPointCount;
                                    if (controlIndex >= controlCount) {
                                        break;
                                    }
                                    // Control points start as evenly spaced picks from the
                                    // outline: control i takes input (int)(i / 80 × N). Example: N
                                    // = 400 picks every fifth point; N = 50 repeats some, as i = 0
                                    // and i = 1 both pick point 0.
                                    int sourceIndex = (int) ((double) controlIndex / controlCount * algorithm.inputPointCount);
                                    algorithm.controlPoints.matrix.set(controlIndex, 0, algorithm.inputPoints.get(sourceIndex, 0));
                                    algorithm.controlPoints.matrix.set(controlIndex, 1, algorithm.inputPoints.get(sourceIndex, 1));
                                    controlIndex++;
                                }
                                (algorithm.parameters = new Matrix(controlCount, 1)).zero();
                                // The parameter column holds 0, 1/80, 2/80 up to 79/80, steps of
                                // 0.0125, built by adding the step each time.
                                algorithm.parameterStep = 1.0 / algorithm.controlPointCount;
                                int parameterIndex = 0;
                                double parameter = 0.0;
                                int parameterCount;
                                while (true) {
                                    parameterCount = algorithm.controlPointCount;
                                    if (parameterIndex >= parameterCount) {
                                        break;
                                    }
                                    algorithm.parameters.matrix.set(parameterIndex, 0, parameter);
                                    parameter += algorithm.parameterStep;
                                    parameterIndex++;
                                }
                                algorithm.smoothingMatrix = new Matrix(parameterCount, parameterCount);
                                // Only the upper triangle is written directly; each lower entry
                                // copies its mirror, so the kernel is symmetric.
                                DenseMatrix smoothingKernel = new DenseMatrix(4, 4);
                                smoothingKernel.set(0, 0, 1.8);
                                smoothingKernel.set(0, 1, 2.1);
                                smoothingKernel.set(0, 2, -3.6);
                                smoothingKernel.set(0, 3, -0.3);
                                smoothingKernel.set(1, 0, smoothingKernel.get(0, 1));
                                smoothingKernel.set(1, 1, 10.2);
                                smoothingKernel.set(1, 2, -8.7);
                                smoothingKernel.set(1, 3, -3.6);
                                smoothingKernel.set(2, 0, smoothingKernel.get(0, 2));
                                smoothingKernel.set(2, 1, smoothingKernel.get(1, 2));
                                smoothingKernel.set(2, 2, 10.2);
                                smoothingKernel.set(2, 3, 2.1);
                                smoothingKernel.set(3, 0, smoothingKernel.get(0, 3));
                                smoothingKernel.set(3, 1, smoothingKernel.get(1, 3));
                                smoothingKernel.set(3, 2, smoothingKernel.get(2, 3));
                                smoothingKernel.set(3, 3, 1.8);
                                double kernelScale = algorithm.controlPointCount / 18.0;
                                int kernelRows = smoothingKernel.numRows;
                                int kernelCols = smoothingKernel.numCols;
                                int kernelSize = kernelRows * kernelCols;
                                // scaledKernel is a row-major copy read at kernelRow × kernelCols
                                // + kernelCol; every entry is multiplied by 80 / 18, about 4.444,
                                // so 10.2 becomes about 45.33, while smoothingKernel itself stays
                                // unscaled.
                                double[] scaledKernel = new double[kernelSize];
                                if (kernelRows != kernelRows || kernelCols != kernelCols) {
                                    throw new MatrixDimensionException("The two matrices do not have compatible shapes.");
                                }
                                int kernelElements = smoothingKernel.getNumElements();
                                System.arraycopy(smoothingKernel.data, 0, scaledKernel, 0, kernelElements);
                                for (int i = 0; i < kernelSize; i++) {
                                    scaledKernel[i] *= kernelScale;
                                }
                                // Add the scaled kernel around every control point, wrapping at the ends.
                                for (int row = 0; row < algorithm.controlPointCount; row++) {
                                    // neighbours holds the four consecutive control indices ending
                                    // at row, wrapping below zero. Example: row 10 gives 7, 8, 9,
                                    // 10; row 1 gives 78, 79, 0, 1. Each diagonal entry lies in
                                    // four windows and receives 1.8 + 10.2 + 10.2 + 1.8 = 24 times
                                    // the scale, about 106.67, and the wrapped windows link the
                                    // last control points with the first ones.
                                    int[] neighbours = new int[4];
                                    for (int k = 0; k < 4; k++) {
                                        int pointCount = algorithm.controlPointCount;
                                        neighbours[3 - k] = (row - k + pointCount) % pointCount;
                                    }
                                    for (int kernelRow = 0; kernelRow < 4; kernelRow++) {
                                        for (int kernelCol = 0; kernelCol < 4; kernelCol++) {
                                            // Reading the current value and adding to it lets
                                            // overlapping windows accumulate instead of
                                            // overwriting each other.
                                            double current = algorithm.smoothingMatrix.get(neighbours[kernelRow], neighbours[kernelCol]);
                                            if (kernelCol < 0 || kernelCol >= kernelCols || kernelRow < 0 || kernelRow >= kernelRows) {
                                                throw new IllegalArgumentException(Helpers.concat("Specified element is out of bounds: ",
                                                        kernelRow, " ", kernelCol));
                                            }
                                            double value = scaledKernel[kernelRow * kernelCols + kernelCol] + current;
                                            algorithm.smoothingMatrix.matrix.set(neighbours[kernelRow], neighbours[kernelCol], value);
                                        }
                                    }
                                }
                                // The 100 samples per round serve the nearest-point search, the
                                // 1000 outputs form the final path, and basisMatrix has one row
                                // per outline point and one column per control point.
                                algorithm.sampleCount = 100;
                                algorithm.outputPointCount = 1000;
                                algorithm.samplePoints = new Matrix(100, 2);
                                algorithm.outputPoints = new Matrix(algorithm.outputPointCount, 2);
                                algorithm.sampleIndices = new Matrix(algorithm.sampleCount, 4);
                                algorithm.sampleWeights = new Matrix(algorithm.sampleCount, 4);
                                algorithm.basisMatrix = new Matrix(algorithm.inputPointCount, algorithm.controlPointCount);
                                // The fit runs exactly eight rounds; solved stays true only when
                                // every round yields a result, and a single null result leaves the
                                // path null.
                                int iteration = 0;
                                boolean solved;
                                while (true) {
                                    if (iteration >= 8) {
                                        solved = true;
                                        break;
                                    }
                                    // Each round samples the current curve at t = 0, 0.01, up to
                                    // about 0.99 through evaluate, which also returns the control
                                    // indices and weights behind each sample point. t is
                                    // accumulated, so later values can carry small rounding drift.
                                    double t = 0.0;
                                    for (int k = 0; k < algorithm.sampleCount; k++) {
                                        CurveSample sample = algorithm.evaluate(t);
                                        double[] samplePoint = sample.point.matrix.data;
                                        double[] sampleIndices = sample.indices.matrix.data;
                                        double[] sampleWeights = sample.weights.matrix.data;
                                        algorithm.samplePoints.setRow(k, 0, samplePoint);
                                        algorithm.sampleIndices.setRow(k, 0, sampleIndices);
                                        algorithm.sampleWeights.setRow(k, 0, sampleWeights);
                                        t += 0.01;
                                    }
                                    // Tie every input point to the curve sample nearest to it.
                                    algorithm.basisMatrix.zero();
                                    // The basis is zeroed first because each row only gets the
                                    // nearest sample's four columns written; otherwise weights
                                    // from the previous curve would remain elsewhere. Each round
                                    // makes N × 100 distance checks here.
                                    for (int k = 0; k < algorithm.inputPointCount; k++) {
                                        double x = algorithm.inputPoints.get(k, 0);
                                        double y = algorithm.inputPoints.get(k, 1);
                                        double nearestDistance = Double.POSITIVE_INFINITY;
                                        int nearestSample = 0;
                                        // Squared distances pick the nearest sample; on a tie the
                                        // earlier sample is kept.
                                        for (int s = 0; s < algorithm.sampleCount; s++) {
                                            double dx = x - algorithm.samplePoints.get(s, 0);
                                            double dy = y - algorithm.samplePoints.get(s, 1);
                                            double distance = dy * dy + dx * dx;
                                            if (distance < nearestDistance) {
                                                nearestSample = s;
                                                nearestDistance = distance;
                                            }
                                        }
                                        // Each basis row receives the nearest sample's weights in
                                        // the columns of its control indices, so an outline point
                                        // is tied to those few control points and zero elsewhere.
                                        for (int s = 0; s < 4; s++) {
                                            int column = (int) algorithm.sampleIndices.get(nearestSample, s);
                                            algorithm.basisMatrix.matrix.set(k, column, algorithm.sampleWeights.get(nearestSample, s));
                                        }
                                    }
                                    // The row and column counts are read from the underlying
                                    // matrices and passed alongside the converted arrays.
                                    Matrix basisMatrix = algorithm.basisMatrix;
                                    RowMatrix basisData = basisMatrix.matrix;
                                    int basisRows = basisData.numRows;
                                    int basisCols = basisData.numCols;
                                    RowMatrix inputData = algorithm.inputPoints.matrix;
                                    int inputRows = inputData.numRows;
                                    int inputCols = inputData.numCols;
                                    double[][] basisArray = algorithm.toArray(basisMatrix);
                                    double[][] smoothingArray = algorithm.toArray(algorithm.smoothingMatrix);
                                    double[][] inputArray = algorithm.toArray(algorithm.inputPoints);
                                    // transposeAndMultiply receives the basis, the control count,
                                    // the smoothing matrix, the outline, N, the value 0.01 and the
                                    // shapes of basis and outline; its rows become the next
                                    // control points, and a null result ends the fit with no path.
                                    // The next round re-samples the curve from these points, so
                                    // the nearest-sample assignments follow the curve as it moves.
                                    double[][] result = FillAlgorithm.transposeAndMultiply(basisArray, algorithm.controlPointCount,
                                            smoothingArray, inputArray, algorithm.inputPointCount, 0.01, basisRows, basisCols,
                                            inputRows, inputCols);
                                    if (result == null) {
                                        solved = false;
                                        break;
                                    }
                                    // The control matrix is rebuilt from the result's own
                                    // dimensions and replaced as a whole, not updated in place.
                                    Matrix controlPoints = new Matrix(result.length, result[0].length);
                                    for (int row = 0; row < result.length; row++) {
                                        for (int col = 0; col < result[0].length; col++) {
                                            double value = result[row][col];
                                            controlPoints.matrix.set(row, col, value);
                                        }
                                    }
                                    algorithm.controlPoints = controlPoints;
                                    iteration++;
                                }
                                BezierPath path = null;
                                if (solved) {
                                    // The finished curve is evaluated at t = 0, 0.001, up to about
                                    // 0.999, giving 1000 points.
                                    double t = 0.0;
                                    for (int k = 0; k < algorithm.outputPointCount; k++) {
                                        double[] outputPoint = algorithm.evaluate(t).point.matrix.data;
                                        algorithm.outputPoints.setRow(k, 0, outputPoint);
                                        t += 0.001;
                                    }
                                    // The path holds a move-to at the first point, a line-to for
                                    // each of the 1000 points including the first again, and a
                                    // final close element with a null point: 1002 elements in all.
                                    // Later loops rely on that last element having no point.
                                    ArrayList<BezierPath.Element> elements = new ArrayList<>();
                                    path = new BezierPath();
                                    for (int k = 0; k < algorithm.outputPointCount; k++) {
                                        MCPoint point = new MCPoint((float) algorithm.outputPoints.get(k, 0),
                                                (float) algorithm.outputPoints.get(k, 1));
                                        double x = point.mX;
                                        point.mX = (float) (x / 1.0);
                                        double y = point.mY;
                                        point.mY = (float) (y / 1.0);
                                        if (k == 0) {
                                            elements.add(new BezierPath.Element(point, null, null,
                                                    BezierElementType.BezierPathElementMoveToPoint));
                                        }
                                        MCPoint linePoint = new MCPoint(point.mX, point.mY);
                                        elements.add(new BezierPath.Element(linePoint, null, null,
                                                BezierElementType.BezierPathElementAddLineToPoint));
                                    }
                                    elements.add(new BezierPath.Element(null, null, null,
                                            BezierElementType.BezierPathElementCloseSubpath));
                                    path.elements = elements;
                                }
                                // The path is stored on the tool even when it is null; then no
                                // shape is made and the drawing is not committed, but the toolbar
                                // still refreshes.
                                fillTool.path = path;
                                if (path != null) {
                                    // lastIndex is the close element, left out of the bounds
                                    // because its point is null; element 0 seeds the minimum and
                                    // maximum, so the scan begins at 1.
                                    int lastIndex = path.elements.size() - 1;
                                    List<BezierPath.Element> pathElements = path.elements;
                                    int drawingIndex = 0;
                                    float minX = pathElements.get(0).point.mX;
                                    float minY = path.elements.get(0).point.mY;
                                    float maxY = minY;
                                    float maxX = minX;
                                    for (int k = 1; k < lastIndex; k++) {
                                        MCPoint point = path.elements.get(k).point;
                                        float x = point.mX;
                                        float y = point.mY;
                                        if (minX > x) {
                                            minX = x;
                                        }
                                        if (minY > y) {
                                            minY = y;
                                        }
                                        if (maxX < x) {
                                            maxX = x;
                                        }
                                        if (maxY < y) {
                                            maxY = y;
                                        }
                                    }
                                    RectF bounds = new RectF(minX, minY, maxX, maxY);
                                    // A zero width or height, such as an outline collapsed to one
                                    // horizontal line, would make the scale below divide by zero,
                                    // so no shape is created in that case.
                                    if (bounds.height() != 0.0F && bounds.width() != 0.0F) {
                                        fillTool.x = bounds.left;
                                        fillTool.y = bounds.top;
                                        // The path records the outline's original width and height
                                        // before its points are normalized.
                                        float width = bounds.width();
                                        float height = bounds.height();
                                        float left = fillTool.x;
                                        float top = fillTool.y;
                                        BezierPath fillPath = fillTool.path;
                                        fillPath.width = width;
                                        fillPath.height = height;
                                        // Move the path to the origin and scale it into the unit square.
                                        Transform translation = ViewUtils.createTransform(-left, -top, 1.0F, 1.0F, 0.0F);
                                        Transform scaling = ViewUtils.createTransform(0.0F, 0.0F, 1.0F / width, 1.0F / height, 0.0F);
                                        List<BezierPath.Element> fillElements = fillTool.path.elements;
                                        int elementCount = fillElements.size() - 1;
                                        PointF mapped = new PointF();
                                        // Example: with bounds from (100, 50) to (300, 150), the
                                        // point (200, 100) is translated to (100, 50) and scaled
                                        // to (0.5, 0.5). Stopping one short of the list size skips
                                        // the close element.
                                        for (int k = 0; k < elementCount; k++) {
                                            BezierPath.Element element = fillElements.get(k);
                                            MCPoint source = element.point;
                                            mapped.x = source.mX;
                                            mapped.y = source.mY;
                                            ViewUtils.mapPoint(translation, mapped);
                                            ViewUtils.mapPoint(scaling, mapped);
                                            MCPoint destination = element.point;
                                            destination.mX = mapped.x;
                                            destination.mY = mapped.y;
                                        }
                                        // updateBounds is called only after every point has been
                                        // normalized.
                                        fillTool.path.updateBounds();
                                        // The original, unnormalized bounds are mapped through the
                                        // drawing's matrix, and their top-left replaces fillTool.x
                                        // and y, so the shape sits where the outline's corner
                                        // appears under that matrix.
                                        RectF mappedBounds = new RectF(bounds);
                                        fillTool.drawing.getMatrix().matrix.mapRect(mappedBounds);
                                        fillTool.x = mappedBounds.left;
                                        fillTool.y = mappedBounds.top;
                                        Line strokeLine = fillTool.drawing.getStrokeLine();
                                        // The fill takes the ColorManager's current color. The
                                        // border copies the drawing's stroke line when there is
                                        // one; without it the border width is 0 and a fixed color
                                        // constant is used.
                                        fillTool.fillColor = ((ColorManager) ColorManager.getInstance()).currentColor.mColor;
                                        fillTool.borderColor = strokeLine != null ? strokeLine.color : -16777216;
                                        fillTool.borderWidth = strokeLine != null ? strokeLine.width : 0.0F;
                                        Puppet drawingPuppet = fillTool.drawing;
                                        // The new shape's shadow is built from fixed values and a
                                        // false flag, regardless of the shadow toggle preference.
                                        MCShadow shadow = new MCShadow(new MCColor(-16777216), false, 0.0F, 0.0F, 0.0F);
                                        // The shape keeps the unit-square path while its size, set
                                        // below, carries the outline's original width and height.
                                        ShapeData shapeData = new ShapeData(ShapeKind.ShapeTypeCustom, fillTool.path);
                                        ShapePuppet shape = ViewUtils.createShape(fillTool.context, ShapeView.ShapeType.ShapeTypeCustom,
                                                shadow, fillTool.borderWidth, fillTool.borderColor, fillTool.fillColor, shapeData);
                                        // The transform combines the mapped position with the
                                        // drawing matrix's scale and no rotation; after it comes
                                        // the layer container's canvas transform when the project
                                        // has a fixed canvas, or its viewport transform otherwise.
                                        Transform transform = ViewUtils.createTransform(fillTool.x, fillTool.y,
                                                ViewUtils.getScaleX(drawingPuppet.getMatrix()),
                                                ViewUtils.getScaleY(drawingPuppet.getMatrix()), 0.0F);
                                        if (fillTool.project.hasFixedCanvas()) {
                                            Transform containerTransform = ViewUtils.toTransform(
                                                    fillTool.project.getActiveScene().getLayerContainer().getCanvasTransform());
                                            transform.matrix.postConcat(containerTransform.matrix);
                                        } else {
                                            Transform containerTransform = ViewUtils.toTransform(
                                                    fillTool.project.getActiveScene().getLayerContainer().getViewportTransform());
                                            transform.matrix.postConcat(containerTransform.matrix);
                                        }
                                        ((TransformablePuppet) shape).transform = transform;
                                        // The size uses the unmapped bounds, in the drawing's own
                                        // units, while the position above uses the mapped corner.
                                        MCSize shapeSize = new MCSize(bounds.width(), bounds.height());
                                        ((ShapeConstants) shape).setSize(shapeSize);
                                        StrokeCollection drawingStrokes = fillTool.drawing;
                                        // The scan stops at the first eraser line; one such line
                                        // switches both the placement and the kind of operation.
                                        Iterator iterator = drawingStrokes.getLines().iterator();
                                        boolean hasEraser = false;
                                        while (iterator.hasNext()) {
                                            if (((Line) iterator.next()).type == LineType.MCLineTypeEraser) {
                                                hasEraser = true;
                                                break;
                                            }
                                        }
                                        fillTool.scene = fillTool.project.getActiveScene();
                                        // The fill goes below the drawing only when the project
                                        // does not keep drawings on top and the drawing has no
                                        // eraser line.
                                        fillTool.placeBelow = !fillTool.project.keepsDrawingOnTop() && !hasEraser;
                                        LayerContainer container = fillTool.scene.getLayerContainer();
                                        List puppets = container.getPuppets();
                                        // The puppet list is sorted in place and then searched;
                                        // the loop does not stop at a match, so drawingIndex is
                                        // the last matching position, and it stays 0 when the
                                        // drawing is not found.
                                        Collections.sort(puppets, new PuppetOrderComparator(true, fillTool.scene));
                                        ArrayList sortedPuppets = (ArrayList) puppets;
                                        int lastPuppet = sortedPuppets.size() - 1;
                                        for (int k = 0; k <= lastPuppet; k++) {
                                            if (((Puppet) sortedPuppets.get(k)).equals(drawingStrokes)) {
                                                drawingIndex = k;
                                            }
                                        }
                                        // The fill goes at the drawing's position, or just above it.
                                        Integer insertIndex = !fillTool.placeBelow ? drawingIndex + 1 : drawingIndex;
                                        // The target layer is always container layer 1.
                                        Layer layer = container.getLayer(1);
                                        if (hasEraser) {
                                            // With an eraser line, the replace operation receives
                                            // the shape, the insert index and the ids of the
                                            // fillable lines; any exception from execute is
                                            // printed and the flow still goes on to commit the
                                            // drawing.
                                            int index = insertIndex;
                                            // The fillable lines are computed again from the
                                            // drawing's current lines, and only their ids go to
                                            // the operation.
                                            List<Line> fillLines = fillTool.getFillableLines(fillTool.drawing.getLines());
                                            ArrayList<Integer> lineIds = new ArrayList<>();
                                            for (Line line : (ArrayList<Line>) (ArrayList) fillLines) {
                                                lineIds.add(Integer.valueOf(line.id));
                                            }
                                            LayerContainer sceneContainer = fillTool.scene.getLayerContainer();
                                            Operation operation = new ReplaceDrawingOperation(fillTool.drawing, shape, layer, index,
                                                    lineIds, sceneContainer);
                                            try {
                                                operation.execute();
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        } else {
                                            // Without an eraser line the shape is added next to
                                            // the drawing; grouping follows the
                                            // DrawingAutoGroupingEnabled preference, true when
                                            // unset, and the operation is named Fill. Exceptions
                                            // from this execute are not caught here.
                                            int index = insertIndex;
                                            ArrayList<Integer> indices = new ArrayList<>();
                                            // The add operation takes the insert index wrapped in
                                            // a one-element list.
                                            indices.add(Integer.valueOf(index));
                                            AddShapeOperation operation = new AddShapeOperation(fillTool.drawing, shape,
                                                    fillTool.placeBelow,
                                                    AppPreferences.getInstance().getPreferences().getBoolean("DrawingAutoGroupingEnabled", true),
                                                    indices, layer, fillTool.scene);
                                            operation.name = "Fill";
                                            operation.execute();
                                        }
                                        ((MainActivity) fillTool.callback).commitDrawing();
                                    }
                                }
                                // These last steps run for any non-empty drawing, whether or not a
                                // shape was created.
                                activity.refreshToolbar();
                                activity.stopDrawing();
                                return;
                            }
                        }
                    }
                });

        // Finishing reads the edited drawing before stopDrawing is called, so the commit check
        // uses the drawing as it was at the click; an empty or missing drawing is stopped without
        // a commit, and the toolbar is refreshed either way.
        view2 = Utils.findRequiredView(view, R.id.finish_drawing_button, "field 'mAcceptDrawingButton' and method 'onFinishDrawingButton'");
        controller.mAcceptDrawingButton = Utils.castView(view2, R.id.finish_drawing_button, "field 'mAcceptDrawingButton'", ImageView.class);
        this.acceptDrawingButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        FloatingToolbarListener listener = controller.listener;
                        if (listener != null) {
                            MainActivity activity = (MainActivity) listener;
                            StrokeCollection drawing = activity.project.getActiveScene().getEditedDrawing();
                            activity.stopDrawing();
                            if (drawing != null && !drawing.isEmpty()) {
                                activity.commitDrawing();
                            }
                            activity.refreshToolbar();
                        }
                    }
                });

        // The popup opens only when controller.penWidthListener is set; otherwise the click does
        // nothing, not even selecting the button.
        view2 = Utils.findRequiredView(view, R.id.pen_width_button, "field 'mPenWidthButton' and method 'onPenWidthButton'");
        controller.mPenWidthButton = Utils.castView(view2, R.id.pen_width_button, "field 'mPenWidthButton'", ImageView.class);
        this.penWidthButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // castParam checks that the clicked view is an ImageView before the button
                        // is used.
                        ImageView button = Utils.castParam(p0, "doClick", 0, "onPenWidthButton", 0, ImageView.class);
                        if (controller.penWidthListener != null) {
                            button.setSelected(true);
                            // mutate() gives this button its own drawable state, so the color
                            // filter does not spread to other views sharing the same drawable
                            // resource. The dismiss listener receives the button.
                            button.getDrawable().mutate().setColorFilter(-1, PorterDuff.Mode.SRC);
                            PenWidthPopup popup = new PenWidthPopup();
                            popup.dismissListener = new PenWidthDismissListener(button);
                            popup.penWidthListener = controller.penWidthListener;
                            popup.toolbarController = controller;
                            controller.showPopup(popup, button);
                        }
                    }
                });

        // Unlike the pen width button, this one always opens its popup; there is no listener
        // check.
        view2 = Utils.findRequiredView(view, R.id.drawing_style_choice_button, "field 'mDrawingStyleChoiceButton' and method 'onDrawingStyleChoiceButton'");
        controller.mDrawingStyleChoiceButton = Utils.castView(view2, R.id.drawing_style_choice_button, "field 'mDrawingStyleChoiceButton'", CustomStatableImageView.class);
        this.drawingStyleChoiceButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        ImageView button = Utils.castParam(p0, "doClick", 0, "onDrawingStyleChoiceButton", 0, ImageView.class);
                        // The button is selected before the popup shows, and the dismiss listener
                        // receives it.
                        button.setSelected(true);
                        DrawingStylePopup popup = new DrawingStylePopup();
                        popup.dismissListener = new DrawingStyleDismissListener(button);
                        popup.toolbarController = controller;
                        controller.showPopup(popup, button);
                    }
                });

        // The local eraser button only fills a controller field; it gets no listener here and is
        // not kept for unbind.
        view2 = Utils.findRequiredView(view, R.id.local_eraser_button, "field 'mLocalEraserButton'");
        controller.mLocalEraserButton = view2;

        // Both global eraser buttons forward to the same controller method, passing the clicked
        // view along.
        view2 = Utils.findRequiredView(view, R.id.drawonly_global_eraser_button, "field 'mDrawOnlyGlobalEraserButton' and method 'onGlobalEraserButton'");
        controller.mDrawOnlyGlobalEraserButton = view2;
        this.drawOnlyGlobalEraserButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onGlobalEraserButton(p0);
                    }
                });

        view2 = Utils.findRequiredView(view, R.id.global_eraser_button, "field 'mGlobalEraserButton' and method 'onGlobalEraserButton'");
        controller.mGlobalEraserButton = view2;
        this.globalEraserButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onGlobalEraserButton(p0);
                    }
                });

        // The shape popup takes its context from the ActivityInterfaceProvider instance and
        // reports choices to the controller, which serves as its shape listener.
        view2 = Utils.findRequiredView(view, R.id.shape_choice_button, "field 'mShapeChoiceButton' and method 'onShapeChoiceButton'");
        controller.mShapeChoiceButton = Utils.castView(view2, R.id.shape_choice_button, "field 'mShapeChoiceButton'", ImageView.class);
        this.shapeChoiceButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        ImageView button = Utils.castParam(p0, "doClick", 0, "onShapeChoiceButton", 0, ImageView.class);
                        button.setSelected(true);
                        ShapeChoicePopup popup = new ShapeChoicePopup();
                        popup.context = ActivityInterfaceProvider.getInstance().getContext();
                        popup.shapeListener = controller;
                        controller.showPopup(popup, button);
                    }
                });

        view2 = Utils.findRequiredView(view, R.id.shape_shadow_on_off_button, "field 'mShapeShadowButton' and method 'onShapeShadowButton'");
        controller.mShapeShadowButton = Utils.castView(view2, R.id.shape_shadow_on_off_button, "field 'mShapeShadowButton'", ImageView.class);
        this.shapeShadowButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The new state is the inverse of the button's selected state and is
                        // written with commit, a synchronous write, before any scene change, so
                        // the preference changes even when no shape is selected.
                        boolean shadowVisible = !controller.mShapeShadowButton.isSelected();
                        controller.mShapeShadowButton.setSelected(shadowVisible);
                        MainActivity activity = (MainActivity) controller.listener;
                        AppPreferences.getInstance().getEditor().putBoolean("STShadowPresence", shadowVisible).commit();
                        Scene scene = activity.project.getActiveScene();
                        if (scene != null) {
                            // The selected puppet is treated as a shape; a change command is built
                            // only when its shadow visibility differs from the new state, and
                            // applied only when the command accepts the ShadowVisibilityChange.
                            ShapePuppet shape = (ShapePuppet) scene.getSelectedPuppet();
                            if (shape != null && shape.getShadow().mIsVisible != shadowVisible) {
                                PuppetChangeCommand command = new PuppetChangeCommand(shape, true);
                                if (command.addChange(new ShadowVisibilityChange(shadowVisible))) {
                                    command.apply();
                                }
                            }
                        }
                    }
                });

        view2 = Utils.findRequiredView(view, R.id.border_width_button, "field 'mBorderWidthButton' and method 'onBorderWidthButton'");
        ImageView num = Utils.castView(view2, R.id.border_width_button, "field 'mBorderWidthButton'", ImageView.class);
        this.borderWidthButtonRef = view2;
        view2.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The border popup's dismiss listener gets both the controller and the
                        // button, and the popup takes its context from the
                        // ActivityInterfaceProvider instance.
                        ImageView button = Utils.castParam(p0, "doClick", 0, "onBorderWidthButton", 0, ImageView.class);
                        button.setSelected(true);
                        BorderWidthPopup popup = new BorderWidthPopup();
                        popup.context = ActivityInterfaceProvider.getInstance().getContext();
                        popup.dismissListener = new BorderWidthDismissListener(controller, button);
                        controller.showPopup(popup, button);
                    }
                });

        // The five color buttons share one handler shape: each casts the clicked view to
        // ColorPickerButton and passes it to controller.onColorButtonClick.
        View view3 = Utils.findRequiredView(view, R.id.color1_button, "method 'onColorButtonClick'");
        this.color1ButtonRef = view3;
        view3.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onColorButtonClick(Utils.castParam(p0, "doClick", 0, "onColorButtonClick", 0, ColorPickerButton.class));
                    }
                });

        view3 = Utils.findRequiredView(view, R.id.color2_button, "method 'onColorButtonClick'");
        this.color2ButtonRef = view3;
        view3.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onColorButtonClick(Utils.castParam(p0, "doClick", 0, "onColorButtonClick", 0, ColorPickerButton.class));
                    }
                });

        view3 = Utils.findRequiredView(view, R.id.color3_button, "method 'onColorButtonClick'");
        this.color3ButtonRef = view3;
        view3.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onColorButtonClick(Utils.castParam(p0, "doClick", 0, "onColorButtonClick", 0, ColorPickerButton.class));
                    }
                });

        view3 = Utils.findRequiredView(view, R.id.color4_button, "method 'onColorButtonClick'");
        this.color4ButtonRef = view3;
        view3.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onColorButtonClick(Utils.castParam(p0, "doClick", 0, "onColorButtonClick", 0, ColorPickerButton.class));
                    }
                });

        view3 = Utils.findRequiredView(view, R.id.color5_button, "method 'onColorButtonClick'");
        this.color5ButtonRef = view3;
        view3.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void doClick(View p0) {
                        controller.onColorButtonClick(Utils.castParam(p0, "doClick", 0, "onColorButtonClick", 0, ColorPickerButton.class));
                    }
                });

        // The same five ids are looked up again to build controller.mColorButtons in order 1 to 5;
        // listFilteringNull drops null entries, though findRequiredView would already have failed
        // on a missing view.
        view2 = Utils.findRequiredView(view, R.id.color1_button, "field 'mColorButtons'");
        ColorPickerButton colorPickerButton1 = Utils.castView(view2, R.id.color1_button, "field 'mColorButtons'", ColorPickerButton.class);

        view2 = Utils.findRequiredView(view, R.id.color2_button, "field 'mColorButtons'");
        ColorPickerButton colorPickerButton2 = Utils.castView(view2, R.id.color2_button, "field 'mColorButtons'", ColorPickerButton.class);

        view2 = Utils.findRequiredView(view, R.id.color3_button, "field 'mColorButtons'");
        ColorPickerButton colorPickerButton3 = Utils.castView(view2, R.id.color3_button, "field 'mColorButtons'", ColorPickerButton.class);

        view2 = Utils.findRequiredView(view, R.id.color4_button, "field 'mColorButtons'");
        ColorPickerButton colorPickerButton4 = Utils.castView(view2, R.id.color4_button, "field 'mColorButtons'", ColorPickerButton.class);

        view2 = Utils.findRequiredView(view, R.id.color5_button, "field 'mColorButtons'");
        ColorPickerButton colorPickerButton5 = Utils.castView(view2, R.id.color5_button, "field 'mColorButtons'", ColorPickerButton.class);

        controller.mColorButtons = Utils.listFilteringNull(
                new ColorPickerButton[]
                        {
                                colorPickerButton1,
                                colorPickerButton2,
                                colorPickerButton3,
                                colorPickerButton4,
                                colorPickerButton5});
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a repeated call throws instead of clearing
        // twice.
        FloatingToolbarController controller = this.target;
        if (controller == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Every controller view field assigned in the constructor is nulled, including the
            // color button list.
            controller.mToolbarView = null;
            controller.mToolButtonsContainer = null;
            controller.mColorButtonsContainer = null;
            controller.mHandleView = null;
            controller.mDrawFillButton = null;
            controller.mAcceptDrawingButton = null;
            controller.mPenWidthButton = null;
            controller.mDrawingStyleChoiceButton = null;
            controller.mLocalEraserButton = null;
            controller.mDrawOnlyGlobalEraserButton = null;
            controller.mGlobalEraserButton = null;
            controller.mShapeChoiceButton = null;
            controller.mShapeShadowButton = null;
            controller.mColorButtons = null;

            // Removing the listeners matters because each anonymous listener holds the controller;
            // the views would otherwise keep it reachable after unbinding.
            this.handleViewRef.setOnTouchListener(null);
            this.handleViewRef = null;

            // Each kept view has its click listener removed and its reference cleared, in the
            // order the constructor attached them.
            this.drawFillButtonRef.setOnClickListener(null);
            this.drawFillButtonRef = null;

            this.acceptDrawingButtonRef.setOnClickListener(null);
            this.acceptDrawingButtonRef = null;

            this.penWidthButtonRef.setOnClickListener(null);
            this.penWidthButtonRef = null;

            this.drawingStyleChoiceButtonRef.setOnClickListener(null);
            this.drawingStyleChoiceButtonRef = null;

            this.drawOnlyGlobalEraserButtonRef.setOnClickListener(null);
            this.drawOnlyGlobalEraserButtonRef = null;

            this.globalEraserButtonRef.setOnClickListener(null);
            this.globalEraserButtonRef = null;

            this.shapeChoiceButtonRef.setOnClickListener(null);
            this.shapeChoiceButtonRef = null;

            this.shapeShadowButtonRef.setOnClickListener(null);
            this.shapeShadowButtonRef = null;

            this.borderWidthButtonRef.setOnClickListener(null);
            this.borderWidthButtonRef = null;

            this.color1ButtonRef.setOnClickListener(null);
            this.color1ButtonRef = null;

            this.color2ButtonRef.setOnClickListener(null);
            this.color2ButtonRef = null;

            this.color3ButtonRef.setOnClickListener(null);
            this.color3ButtonRef = null;

            this.color4ButtonRef.setOnClickListener(null);
            this.color4ButtonRef = null;

            this.color5ButtonRef.setOnClickListener(null);
            this.color5ButtonRef = null;
        }
    }
}

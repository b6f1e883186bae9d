/*
 * Shows and edits a selection of puppets in the inspector, with a border layer and a multi-select
 * layer stacked as children. Selection events feed addObject, which records each puppet, or its
 * whole group, in parallel lists for paths, colors and selection, in the border view and in the
 * controller's puppet list. onObjectRemoved undoes those entries. Each tracked puppet's
 * auto-rotate callback redraws the borders. setInspectorToolPanel must run before the view is
 * attached, because attaching wires the panel buttons to the controller it creates. This view
 * intercepts every touch and either keeps it when it lands over the panel or passes it to the
 * select tool.
 */
package com.evnenor.tools.inspectortool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCPath;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.PuppetsBorderingView;
import com.evnenor.gui.views.TintableButton;
import com.evnenor.tools.MultiSelectToolView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.evnenor.core.types.enums.Visibility;

import lc.SelectionListener;

import com.evnenor.core.types.EE4AMatrix;

import com.evnenor.utility.ViewUtility;

import w6.Puppet;

import zc.InspectorController;

/**
 * The two listener callbacks, onSelectionChanged and onObjectRemoved, are the entry points through
 * which selection changes reach this view.
 */
@SuppressLint("ViewConstructor")
public class InspectorToolView extends FrameLayout implements InspectorController.SelectionChangedListener, SelectionListener {
    /**
     * Touch position at the last ACTION_DOWN; moves are measured against it for the 4 px drag
     * threshold.
     */
    public PointF downPoint;
    public PointF touchPoint;
    /**
     * Set once a touch that began over the panel moves past the threshold; it then keeps the rest
     * of that gesture away from the select tool until the next ACTION_DOWN.
     */
    public boolean hasMoved;

    /**
     * One entry per tracked puppet, kept in step with colorPairs and selectedObjects; lookups
     * compare puppets by reference.
     */
    public ArrayList<Pair<Puppet, MCPath>> pathPairs;
    public List<Puppet> selectedObjects;
    public PuppetsBorderingView borderView;
    public MultiSelectToolView selectionTool;

    /**
     * Each tracked puppet paired with its highlight color; it is also the list whose auto-rotate
     * callbacks clearUpdateListeners resets, and it is set to null on detach.
     */
    public ArrayList<Pair<Puppet, Integer>> colorPairs;

    public Context context;
    /**
     * Both stay null until setInspectorToolPanel runs, yet the selection callbacks and
     * onAttachedToWindow dereference them directly.
     */
    public InspectorToolPanel panel;
    public InspectorController controller;

    public InspectorToolView(Context context, List<Puppet> objects) {
        super(context);

        touchPoint = new PointF(0, 0);
        pathPairs = new ArrayList<>();
        selectedObjects = new ArrayList<>();

        colorPairs = null;
        this.context = null;
        controller = null;
        panel = null;
        downPoint = new PointF();

        this.context = context;
        // A ViewGroup skips onDraw by default; this turns drawing back on for the layout.
        setWillNotDraw(false);
        colorPairs = new ArrayList<>();

        borderView = new PuppetsBorderingView(context);
        borderView.setBorderColor(ContextCompat.getColor(context, R.color.button_pressed_color));
        // Index 0 keeps the border layer below the select tool added next, so the selection
        // rectangle draws on top of the borders.
        addView(borderView, 0);

        selectionTool = new MultiSelectToolView(context);
        selectionTool.setSelectionRectColors(ContextCompat.getColor(context, R.color.button_pressed_color), ContextCompat.getColor(context, R.color.selection_tool_rect_fill_color));
        selectionTool.setSelectionListener(this);
        // The select tool is given the puppet collection passed to the constructor, not the
        // current selection.
        selectionTool.setPuppetsCollection(objects);
        addView(selectionTool, 1);
    }

    /**
     * Replaces the puppet's auto-rotate callback with one whose only action is to refresh the
     * border on each update step, so the highlight follows a rotating puppet. clearUpdateListeners
     * and onObjectRemoved undo it by setting the callback to null.
     */
    private void setUpdateListener(Puppet obj) {
        obj.setAutoRotateCallback(new MCAutoRotation.IAutoRotateCallback() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onUpdate() {
                borderView.updateBorder();

            }
        });
    }

    /**
     * Only adds: puppets already in selectedObjects are skipped, and nothing is removed here. The
     * controller must already exist, because it is refreshed after the loop.
     */
    @Override
    public void onSelectionChanged(List<Puppet> objects) {

        for (Puppet obj : objects)
        {
            if (!selectedObjects.contains(obj))
            {
                addObject(obj);
            }
        }

        controller.refresh();

        invalidate();
    }

    /**
     * Works as a toggle: if obj has a path entry its entries are dropped, otherwise it is added
     * through addObject. For a grouped puppet the whole top group goes, so removing one member
     * also deselects its group parent and every sibling.
     */
    @Override
    public void onObjectRemoved(Puppet obj) {

        boolean removedFromList = false;
        // Try to remove object from puppets and path list
        Pair<Puppet, MCPath> pair = findPathPair(obj);
        if (pair != null) {
            // Group case: resolve the top-level group, which is obj itself when it has no parent,
            // and clear its entries, including its place in the controller's puppet list.
            if (obj.isInGroup() || obj.isGroup()) { //if object is group or has parent
                Puppet mainParentGroup = obj.getGroupParent();
                if (mainParentGroup == null) {
                    mainParentGroup = obj;
                }
                {
                    Pair<Puppet, MCPath> pair2 = findPathPair(mainParentGroup);
                    if (pair2 != null) {
                        removeColorPair(pair2.first);
                        controller.puppets.remove(pair2.first);
                        pathPairs.remove(pair2);
                        borderView.removePuppet(pair2.first);
                        selectedObjects.remove(pair2.first);
                    }
                }
                // addObject puts only the group parent into controller.puppets, so members are
                // dropped from this view's lists and the border view but not from that list.
                List<Puppet> members = mainParentGroup.getGroupMembers(true); //get all sub-members
                for (Puppet puppet : members) {
                    Pair<Puppet, MCPath> pair2 = findPathPair(puppet);
                    if (pair2 != null) {
                        removeColorPair(pair2.first);
                        pathPairs.remove(pair2);
                        borderView.removePuppet(puppet);
                        selectedObjects.remove(puppet);
                    }
                }
            } else {
                removeColorPair(pair.first);
                controller.puppets.remove(pair.first);
                pathPairs.remove(pair);
                borderView.removePuppet(pair.first);
            }
            removedFromList = true;
        }
        // Runs for both branches; in the ungrouped branch this is the step where obj leaves
        // selectedObjects.
        if (removedFromList) {
            obj.setAutoRotateCallback(null);
            selectedObjects.remove(obj);
        }

        if (!removedFromList) {
            addObject(obj);
        }

        controller.refresh();

        invalidate();
    }

    /**
     * Registers a puppet in all parallel lists and the border view. For a grouped puppet it works
     * on the group parent instead, or on the puppet itself when it is the top group, then adds
     * every visible member from getGroupMembers(true); hidden members get no entries. Only the top
     * puppet gets the auto-rotate callback and a place in controller.puppets, and the contains
     * check keeps that list free of duplicates.
     */
    public final void addObject(Puppet obj) {
        if (obj.isInGroup() || obj.isGroup()) { //if object is group or has parent

            Puppet mainParent = obj.getGroupParent();
            // Selecting any member therefore selects its parent group as a whole.
            if(mainParent != null)
                obj = mainParent;

            setUpdateListener(obj);

            //add to color handling list
            Pair<Puppet, Integer> colorPair = createColorPair(obj);

            Pair pair = Pair.create(obj, obj.getPath());
            colorPairs.add(colorPair);
            pathPairs.add(pair);
            selectedObjects.add(obj);

            // Insert object in puppets list controller if it does not exist yet
            if (!controller.puppets.contains(obj))
                controller.puppets.add(obj);

            //add to border view
            borderView.addPuppet(obj);

            List<Puppet> members = obj.getGroupMembers(true); //get all sub-members
            for (Puppet puppet : members) {

                if(puppet.getVisibility() == Visibility.Visible)
                {
                    //add to color handling list
                    Pair<Puppet, Integer> colorPairTmp = createColorPair(puppet);

                    //add to border view
                    Pair pairTmp = Pair.create(puppet, puppet.getPath());
                    colorPairs.add(colorPairTmp);
                    pathPairs.add(pairTmp);
                    selectedObjects.add(puppet);
                    borderView.addPuppet(puppet);
                }

            }

        } else {
            setUpdateListener(obj);

            //add to color handling list
            Pair<Puppet, Integer> colorPair = createColorPair(obj);

            //add to border view
            Pair pair2 = Pair.create(obj, obj.getPath());
            colorPairs.add(colorPair);
            pathPairs.add(pair2);
            selectedObjects.add(obj);
            borderView.addPuppet(obj);

            // Insert object in puppets list controller if it does not exist yet
            if (!controller.puppets.contains(obj))
                controller.puppets.add(obj);
        }
    }

    /**
     * Linear scan that returns the first entry whose puppet is the same object (==, not equals),
     * or null if there is none; onObjectRemoved uses the null result to choose between removing
     * and adding.
     */
    public final Pair<Puppet, MCPath> findPathPair(Puppet obj) {
        Pair<Puppet, MCPath> foundPair = null;

        for ( Pair<Puppet, MCPath> pair : pathPairs )
        {
            if (pair.first == obj)
            {
                foundPair = pair;
                break;
            }
        }

        return foundPair;
    }

    /**
     * Every puppet gets the same value, the pressed-button color resource, whatever the puppet.
     */
    public final Pair<Puppet, Integer> createColorPair(Puppet obj) {

        Pair<Puppet, Integer> colorPair = Pair.create(obj, ContextCompat.getColor(this.context, R.color.button_pressed_color));

        return colorPair;
    }

    /**
     * Removes through the iterator so the list can shrink during the scan without a
     * ConcurrentModificationException, and stops after the first identical match; with no match
     * the list is unchanged.
     */
    public final void removeColorPair(Puppet puppet) {
        for ( Iterator iter = colorPairs.iterator(); iter.hasNext(); )
        {
            Pair<Puppet, Integer> pair = (Pair<Puppet, Integer>)iter.next();
            if (pair.first == puppet)
            {
                iter.remove();
                break;
            }
        }
    }

    /**
     * Resets the auto-rotate callback of each puppet in colorPairs, so it must run while that list
     * is still set.
     */
    public final void clearUpdateListeners() {

        for (Pair<Puppet, Integer> pair : colorPairs) {
            if (pair.first != null)
                pair.first.setAutoRotateCallback(null);
        }
    }

    /**
     * Needs setInspectorToolPanel to have run, because panel and controller are used directly.
     * Every clickable TintableButton in the three button containers, plus the five top-level
     * buttons, gets the controller as its click listener. Containers missing from the panel are
     * skipped, but the five buttons must exist. The controller is then handed to the panel and
     * refreshed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        InspectorToolPanel panel = this.panel;
        InspectorController controller = this.controller;

        ViewGroup view = panel.findViewById(R.id.llArrangeContainer);
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); ++i) {
                View child = view.getChildAt(i);
                if (child instanceof TintableButton && child.isClickable()) {
                    child.setOnClickListener(controller);
                }
            }
        }

        view = panel.findViewById(R.id.llEditContainer);
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); ++i) {
                View child = view.getChildAt(i);
                if (child instanceof TintableButton && child.isClickable()) {
                    child.setOnClickListener(controller);
                }
            }
        }

        view = panel.findViewById(R.id.llLockContainer);
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); ++i) {
                View child = view.getChildAt(i);
                if (child instanceof TintableButton && child.isClickable()) {
                    child.setOnClickListener(controller);
                }
            }
        }

        panel.findViewById(R.id.btnArrange).setOnClickListener(controller);

        panel.findViewById(R.id.btnEdit).setOnClickListener(controller);

        panel.findViewById(R.id.btnLock).setOnClickListener(controller);

        panel.findViewById(R.id.btnExport).setOnClickListener(controller);

        panel.findViewById(R.id.btnDelete).setOnClickListener(controller);

        panel.controller = controller;

        controller.refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clean up update listeners.
        clearUpdateListeners();
        // The callbacks are cleared first because clearUpdateListeners iterates colorPairs.
        colorPairs = null;
    }

    /**
     * Always consumes the event. Touches over the panel while no selection rectangle is in
     * progress, and every event after a drag has been detected, stay here; all others go to the
     * select tool. touchPoint tracks the latest position in both cases.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // A new gesture resets the drag state, so the select tool can receive events again.
        if(action == MotionEvent.ACTION_DOWN){
            downPoint = new PointF(event.getX(), event.getY());
            touchPoint = new PointF(event.getX(), event.getY());
            hasMoved = false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        boolean isToolbar = ViewUtility.isPointInView(panel, panel == null ? new EE4AMatrix() : new EE4AMatrix(panel.getMatrix()), touchX, touchY, true);

        if ((isToolbar && !selectionTool.isSelecting) || hasMoved) {
            //touch is on the toolbar or the finger is already dragging
            MotionEvent eventTransformed = MotionEvent.obtain(event);
            eventTransformed.offsetLocation(-panel.getLeft(), -panel.getTop());
            {
                Matrix boundsToViewMatrix = panel.getMatrix();
                Matrix viewToBoundsMatrix = new Matrix(boundsToViewMatrix);
                if (!viewToBoundsMatrix.isIdentity()) {
                    viewToBoundsMatrix.invert(viewToBoundsMatrix);
                }
                eventTransformed.transform(viewToBoundsMatrix);
            }

            // If finger is moved by more than 4px, register as scene drag.
            if(action == MotionEvent.ACTION_MOVE){
                // Example: down at (10, 10) and a move to (15, 11) give |15 - 10| = 5 > 4, so
                // hasMoved becomes true and the rest of the gesture bypasses the select tool.
                if(Math.abs(event.getX() - downPoint.x) > 4 || Math.abs(event.getY() - downPoint.y) > 4 ){
                    hasMoved = true;
                }
            }
            eventTransformed.recycle();
        }
        else {
            //pass event to selection view
            selectionTool.onTouchEvent(event);
        }

        touchPoint.x = event.getX();
        touchPoint.y = event.getY();

        return true;
    }

    /**
     * Returning true claims every touch before the children see it, so the select tool only gets
     * the events that onTouchEvent forwards.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Creates the controller bound to this view and panel; call this before the view is attached.
     * The three containers are looked up from the panel's root view and must exist. If all three
     * are GONE, arrange, edit and lock are disabled on the controller; otherwise the edit button
     * is preselected.
     */
    public void setInspectorToolPanel(InspectorToolPanel panel) {
        this.panel = panel;
        this.controller = new InspectorController(panel, this);

        View arrangeButtonContainer = panel.getRootView().findViewById(R.id.llArrangeContainer);
        View editButtonContainer = panel.getRootView().findViewById(R.id.llEditContainer);
        View lockButtonContainer = panel.getRootView().findViewById(R.id.llLockContainer);

        if (arrangeButtonContainer.getVisibility() == GONE &&
                editButtonContainer.getVisibility() == GONE &&
                lockButtonContainer.getVisibility() == GONE) {
            controller.arrangeEnabled = false;
            controller.editEnabled = false;
            controller.lockEnabled = false;
        }
        else {
            this.panel.selectButton(R.id.btnEdit);
        }
    }
}

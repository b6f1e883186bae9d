/*
 * Runs a full-screen overlay for choosing puppets to delete. A bordering view at the bottom
 * outlines the current selection. A multi-select view above it reports gestures back through the
 * SelectionListener callbacks, and a single delete button sits on top. Each callback updates
 * selectedPuppets, mirrors the change into borderingView and hooks the puppet's auto-rotate
 * callback so outlines follow rotation, then calls updateDeleteButtonPosition to place the button
 * near the selection's bounding box. On detach every selected puppet's rotation is cancelled and
 * its callback cleared.
 */
package com.evnenor.tools.deletetool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import lockable.LockablePuppet;

import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCPoint;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.PuppetsBorderingView;
import com.evnenor.tools.MultiSelectToolView;

import java.util.ArrayList;
import java.util.List;

import selection.DeleteButtonClickListener;
import selection.SelectionListener;

import utils.SelectionUtils;

import com.evnenor.core.ActivityInterfaceProvider;

import androidx.core.content.ContextCompat;

import puppet.AnchorPoint;
import puppet.Puppet;

/**
 * The only constructor takes a puppet list, so this view cannot be inflated from layout XML; the
 * annotation silences the lint warning about that.
 */
@SuppressLint("ViewConstructor")
public class DeleteToolView extends FrameLayout implements SelectionListener
{
    /**
     * The puppets currently chosen for deletion, kept in step with borderingView; both add paths
     * check contains first, so a puppet appears at most once.
     */
    public List<Puppet> selectedPuppets = new ArrayList<>();
    public ImageButton deleteButton;
    /**
     * Pixel width of the delete bitmap, used in the placement math as both the button's width and
     * height when offsetting from corners and sizing the margins.
     */
    public int deleteIconWidth;
    /**
     * Read once at construction, so later size changes of the bar are not seen; it is 0 if the bar
     * has not been laid out yet.
     */
    public float controlBarHeight;
    public PuppetsBorderingView borderingView;

    public DeleteToolView(Context context,
            List<Puppet> pickedPuppets)
    {
        super(context);

        // FrameLayout skips its own drawing by default; clearing the flag lets the invalidate
        // calls below actually redraw this view.
        setWillNotDraw(false);
        // The bitmap is decoded only to measure its width; the button itself uses the same
        // drawable as its background.
        deleteIconWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.delete_objectx).getWidth();
        deleteButton = new ImageButton(context);
        deleteButton.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        deleteButton.setBackgroundResource(R.drawable.delete_objectx);
        // Stays hidden until something is selected; updateDeleteButtonPosition switches it on and
        // off.
        deleteButton.setVisibility(View.INVISIBLE);

        controlBarHeight = ActivityInterfaceProvider.getInstance().findViewById(R.id.control_bar_layout)
                .getHeight();

        borderingView = new PuppetsBorderingView(context);
        borderingView.setBorderColor(ContextCompat.getColor(context, R.color.color_picker_defined_color_1));
        // Index 0 puts the outlines beneath the selection view and the button.
        addView(borderingView, 0);

        MultiSelectToolView v = new MultiSelectToolView(context);
        v.setSelectionRectColors(ContextCompat.getColor(context, R.color.color_picker_defined_color_1),
                ContextCompat.getColor(context, R.color.deletion_tool_rect_fill_color));
        v.setSelectionListener(this);
        // The multi-select view gets the candidate puppets; its gestures come back as
        // onPuppetsSelected and onPuppetToggled on this view.
        v.setPuppetsCollection(pickedPuppets);
        addView(v, 1);
        // Added last so the button is drawn above the other children and receives touches first.
        addView(deleteButton);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
    }

    /**
     * Replaces whatever auto-rotate callback the puppet had with one that refreshes the outlines
     * on every update, so borders track a rotating puppet; the other events are ignored. The
     * callback is removed again in onPuppetToggled and onDetachedFromWindow.
     */
    private void setUpdateListener(Puppet puppet){
        puppet.setAutoRotateCallback(new MCAutoRotation.IAutoRotateCallback() {
            @Override
            public void onUpdate() {
                borderingView.refresh();
            }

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
        });
    }

    @Override
    public void onPuppetsSelected(List<Puppet> puppets)
    {
        for (Puppet puppet : puppets)
        {
            // A puppet counts as locked only if it is a LockablePuppet whose isLocked returns
            // true; the && short-circuits, so the cast runs only after the type check passes.
            // Locked puppets are never added here.
            final boolean isLocked =
                    (SelectionUtils.isInstanceOf(puppet, LockablePuppet.class)
                            || SelectionUtils.isInstanceOf(puppet,
                            LockablePuppet.class))
                            && ((LockablePuppet) puppet).isLocked();

            if (!isLocked && !selectedPuppets.contains(puppet))
            {
                selectedPuppets.add(puppet);
                borderingView.addPuppet(puppet);
                setUpdateListener(puppet);
            }
        }

        // The button is moved and the view redrawn even when nothing new was added.
        updateDeleteButtonPosition();
        invalidate();
    }

    @Override
    public void onPuppetToggled(Puppet puppet)
    {
        if (selectedPuppets.contains(puppet))
        {
            selectedPuppets.remove(puppet);
            borderingView.removePuppet(puppet);
            puppet.setAutoRotateCallback(null);
        }
        else
        {
            selectedPuppets.add(puppet);
            borderingView.addPuppet(puppet);
            setUpdateListener(puppet);
        }

        updateDeleteButtonPosition();
        invalidate();
    }

    /**
     * Builds an axis-aligned box from every selected puppet's corners, then places the button:
     * first at a box corner inside the inner area (checked top-right, top-left, bottom-right,
     * bottom-left), else at the first corner found in a border band, moved onto the bar's inner
     * edge, else at the view's centre. The chosen point becomes the button's top-left translation,
     * mirrored in RTL.
     */
    public final void updateDeleteButtonPosition()
    {
        if (selectedPuppets.isEmpty())
        {
            deleteButton.setVisibility(View.INVISIBLE);
            return;
        }
        else
        {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // global area top left corner
        int areaX1 = Integer.MAX_VALUE;
        // The list is non-empty past the early return, so every extreme start value is replaced by
        // the first puppet's coordinate.
        int areaY1 = Integer.MAX_VALUE;

        // global area top right corner
        int areaX2 = Integer.MIN_VALUE;
        int areaY2 = Integer.MAX_VALUE;

        // global area bottom right corner
        int areaX3 = Integer.MIN_VALUE;
        int areaY3 = Integer.MIN_VALUE;

        // global area bottom left corner
        int areaX4 = Integer.MAX_VALUE;
        int areaY4 = Integer.MIN_VALUE;

        // Each corner takes the extreme of the matching puppet corners: top-left uses min x and
        // min y, top-right max x and min y, and so on. Two puppets with top-left (100,200) and
        // (50,300) give topLeft (50,200). Coordinates are truncated to int.
        for (Puppet puppet : selectedPuppets)
        {
            MCPoint tl = puppet.getTopLeft();
            areaX1 = Math.min(areaX1, (int) tl.mX);
            areaY1 = Math.min(areaY1, (int) tl.mY);
        }
        final MCPoint topLeft = new MCPoint(areaX1, areaY1);

        for (Puppet puppet : selectedPuppets)
        {
            MCPoint tr = puppet.getTopRight();
            areaX2 = Math.max(areaX2, (int) tr.mX);
            areaY2 = Math.min(areaY2, (int) tr.mY);
        }
        final MCPoint topRight = new MCPoint(areaX2, areaY2);

        for (Puppet puppet : selectedPuppets)
        {
            MCPoint br = puppet.getBottomRight();
            areaX3 = Math.max(areaX3, (int) br.mX);
            areaY3 = Math.max(areaY3, (int) br.mY);
        }
        final MCPoint bottomRight = new MCPoint(areaX3, areaY3);

        for (Puppet puppet : selectedPuppets)
        {
            MCPoint bl = puppet.getBottomLeft();
            areaX4 = Math.min(areaX4, (int) bl.mX);
            areaY4 = Math.max(areaY4, (int) bl.mY);
        }
        final MCPoint bottomLeft = new MCPoint(areaX4, areaY4);

        AnchorPoint newDeleteButtonPosition = null;
        // Size of this overlay view, which the margins and bands below are measured against.
        int width = getWidth();
        int height = getHeight();

        // inner area, clear of the bars, where the button may sit at a selection corner
        RectF selectedArea = new RectF(controlBarHeight + deleteIconWidth,
                controlBarHeight + deleteIconWidth,
                width - controlBarHeight - deleteIconWidth,
                height - controlBarHeight - deleteIconWidth);

        // With width 1000, height 800, bar 100 and icon 50 the inner area is (150,150)-(850,650);
        // a top-right corner at (700,200) lies inside, so the button goes to (650,200), its right
        // edge on the corner. The bottom-right case shifts by the icon size on both axes to keep
        // the button inside the box.
        if (selectedArea.contains((float) topRight.mX, (float) topRight.mY))
        {
            newDeleteButtonPosition = new AnchorPoint(
                    new PointF((float) topRight.mX - deleteIconWidth,
                            (float) topRight.mY));
        }
        else if (selectedArea.contains((float) topLeft.mX, (float) topLeft.mY))
        {
            newDeleteButtonPosition = new AnchorPoint(
                    new PointF((float) topLeft.mX, (float) topLeft.mY));
        }
        else if (selectedArea.contains((float) bottomRight.mX,
                (float) bottomRight.mY))
        {
            newDeleteButtonPosition = new AnchorPoint(
                    new PointF((float) bottomRight.mX - deleteIconWidth,
                            (float) bottomRight.mY - deleteIconWidth));
        }
        else if (selectedArea.contains((float) bottomLeft.mX,
                (float) bottomLeft.mY))
        {
            newDeleteButtonPosition = new AnchorPoint(
                    new PointF((float) bottomLeft.mX, (float) bottomLeft.mY));
        }

        // check if any of the corners are outside allowed area
        if (newDeleteButtonPosition == null)
        {
            // Corners are scanned in the order top-left, top-right, bottom-right, bottom-left,
            // unlike the check above; the first corner that lands in any band decides.
            List<PointF> corners = new ArrayList<>();
            corners.add(new PointF((float) topLeft.mX, (float) topLeft.mY));
            corners.add(new PointF((float) topRight.mX, (float) topRight.mY));
            corners.add(
                    new PointF((float) bottomRight.mX, (float) bottomRight.mY));
            corners.add(
                    new PointF((float) bottomLeft.mX, (float) bottomLeft.mY));

            // Eight bands cover the view outside the inner area: four edge strips and four corner
            // squares. With the numbers above the left strip is x 0..150, y 150..650; a corner at
            // (40,300) there puts the button at (100,300), just inside the bar. A corner outside
            // the view matches no band.
            RectF left = new RectF(0, controlBarHeight + deleteIconWidth,
                    controlBarHeight + deleteIconWidth,
                    height - controlBarHeight - deleteIconWidth);
            RectF top = new RectF(controlBarHeight + deleteIconWidth, 0,
                    width - controlBarHeight - deleteIconWidth,
                    controlBarHeight + deleteIconWidth);
            RectF right = new RectF(width - controlBarHeight - deleteIconWidth,
                    controlBarHeight + deleteIconWidth, width,
                    height - controlBarHeight - deleteIconWidth);
            RectF bottom = new RectF(controlBarHeight + deleteIconWidth,
                    height - controlBarHeight - deleteIconWidth,
                    width - controlBarHeight - deleteIconWidth, height);
            RectF topLeft2 = new RectF(0, 0, controlBarHeight + deleteIconWidth,
                    controlBarHeight + deleteIconWidth);
            RectF topRight2 = new RectF(width - controlBarHeight - deleteIconWidth,
                    0, width, controlBarHeight + deleteIconWidth);
            RectF bottomRight2 = new RectF(width - controlBarHeight - deleteIconWidth,
                    height - controlBarHeight - deleteIconWidth, width, height);
            RectF bottomLeft2 = new RectF(0,
                    height - controlBarHeight - deleteIconWidth,
                    controlBarHeight + deleteIconWidth, height);
            for (PointF corner : corners)
            {
                if (left.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            controlBarHeight, corner.y));
                    break;
                }
                else if (top.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            corner.x, controlBarHeight));
                    break;
                }
                else if (right.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            width - controlBarHeight - deleteIconWidth,
                            corner.y));
                    break;
                }
                else if (bottom.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            corner.x, height - controlBarHeight - deleteIconWidth));
                    break;
                }
                else if (topLeft2.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            controlBarHeight,
                            controlBarHeight));
                    break;
                }
                else if (topRight2.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            width - controlBarHeight - deleteIconWidth,
                            controlBarHeight));
                    break;
                }
                else if (bottomRight2.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            width - controlBarHeight - deleteIconWidth,
                            height - controlBarHeight - deleteIconWidth));
                    break;
                }
                else if (bottomLeft2.contains(corner.x, corner.y))
                {
                    newDeleteButtonPosition = new AnchorPoint(new PointF(
                            controlBarHeight,
                            height - controlBarHeight - deleteIconWidth));
                    break;
                }
            }
        }

        // If all corners were not in the delete mask range then just move delete button in the center of the screen
        if (newDeleteButtonPosition == null)
        {
            // Reached when every box corner lies outside the view, for example a selection dragged
            // off-screen. Integer halves of 1000x800 give (500,400), which becomes the button's
            // top-left, not its centre.
            newDeleteButtonPosition = new AnchorPoint(
                    new PointF(width / 2, height / 2));
        }


        // In RTL the X offset is the negative gap between the button's right edge and the right
        // edge of the slide root: root width 1000, x 650 and button width 50 give -300. The root
        // layout's width is used here, not this view's.
        final boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float translationX;
        View rootView = ActivityInterfaceProvider.getInstance().findViewById(R.id.slide_root_layout);

        if (isRTL)
        {
            translationX = - (rootView.getWidth() - newDeleteButtonPosition.position.x - deleteButton.getWidth());
        }
        else
        {
            translationX = newDeleteButtonPosition.position.x;
        }

        deleteButton.setTranslationX(translationX);
        // Y is applied unchanged in both layout directions.
        deleteButton.setTranslationY(newDeleteButtonPosition.position.y);
    }

    @Override
    public void onDetachedFromWindow()
    {
        for (Puppet p : selectedPuppets)
        {
            p.cancelRotation();
            p.setAutoRotateCallback(null);
        }
        if (deleteButton != null)
        {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        super.onDetachedFromWindow();
    }
}

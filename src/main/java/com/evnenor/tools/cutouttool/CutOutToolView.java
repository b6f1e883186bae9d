/*
 * Lets the user mark a region of the current slide, as a rectangle, a freehand lasso path or with
 * a draggable scalpel widget, and copies that region into a new image object. Touch events build
 * cutRect or cutPath, and onDraw outlines them. When the primary pointer lifts, setBitmap renders
 * the slide into slideBitmap and allocates a mask of the same size. drawCutOutMask then makes the
 * selection transparent in that mask, and commitCutOut crops the pixels through getResultBitmap
 * and submits an add-image operation. setBitmap must run before drawCutOutMask and commitCutOut,
 * because commitCutOut recycles and clears those bitmaps. The scalpel side is kept in application
 * preferences.
 */
package com.evnenor.tools.cutouttool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.analytics.AnalyticsUtility;
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCRect;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.operationwrappers.AddImageBitmapObjectOperationWrapper;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.PuppetsUtility;
import com.google.android.material.color.MaterialColors;

import listeners.ScalpelClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("ViewConstructor")
public class CutOutToolView extends FrameLayout
{
    /**
     * Ordinal of Rect, which is 0 because Rect is declared first; for this constant it equals
     * Rect's own value code too.
     */
    public final static int DEFAULT_INDEX = CutOutType.Rect.ordinal();

    @NonNull
    public CutOutType cutOutType;
    /**
     * Set for a freehand stroke from ACTION_DOWN until release; in Knife mode
     * getIsDrawingWithScalpel reads it, and inflateScalpelView uses it to pick the stop icon.
     */
    public boolean isCutting;
    /**
     * Set by every ACTION_MOVE in an active mode; a Free release commits only when it is true, so
     * a tap without movement drops the path.
     */
    public boolean hasMoved = false;
    public boolean isRectDragging;

    /**
     * When true, the next ACTION_DOWN records touchAnchor; it is set back to true after each
     * finished or dropped gesture, so the anchor is always the gesture's first point.
     */
    public boolean needsTouchAnchor = true;

    public final PointF lastPoint = new PointF(0, 0);
    public final PointF secondPointerLast = new PointF(0, 0);
    /**
     * Fixed corner of the rectangle being dragged, and the reference for the 5-pixel movement test
     * on release.
     */
    public final PointF touchAnchor = new PointF(0, 0);

    /**
     * -1 means no pointer is tracked in that slot.
     */
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;
    public Paint fillPaint;
    public final Paint strokePaint;
    /**
     * DST_OUT with opaque black erases the destination wherever this paint draws; it is the paint
     * used both to cut the selection into the mask and to apply the mask to the slide pixels.
     */
    public final Paint clearPaint;
    /**
     * Same size as slideBitmap; after drawCutOutMask it is opaque outside the selection and fully
     * transparent inside it.
     */
    public Bitmap maskBitmap;
    public Paint maskPaint;
    public Path cutPath;
    public RectF cutRect;
    public Bitmap slideBitmap;
    /**
     * Transform between view coordinates and slideBitmap pixels; drawCutOutMask draws the
     * selection through its inverse.
     */
    public EE4AMatrix slideMatrix;
    public Canvas maskCanvas;

    /**
     * Checked only when DeviceUtility.isToolTypeRestricted() is true; tool types missing from this
     * set, such as stylus and eraser, then get their events rejected. The anonymous subclass fills
     * the set in an instance initializer.
     */
    public final Set allowedToolTypes = new HashSet<Integer>()
    {
        {
            add(MotionEvent.TOOL_TYPE_FINGER);
            add(MotionEvent.TOOL_TYPE_MOUSE);
            add(MotionEvent.TOOL_TYPE_UNKNOWN);
        }
    };

    public CutOutToolView(Context context, @NonNull CutOutType cutOutType)
    {
        super(context);
        this.cutOutType = cutOutType;
        // FrameLayout skips onDraw by default; without this line the selection outline would never
        // be painted.
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        // Must follow the creation of fillPaint and strokePaint, because it sets their colors and
        // dereferences both.
        applyThemeColors();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setColor(0xFF000000);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskPaint.setColor(0xFFFFFFFF);
        cutPath = new Path();
        cutRect = new RectF();
        // scalpelBounds is initialized at its declaration, which runs before this constructor
        // body. Leaving it empty makes the first scalpel inflation use the one-third default
        // position.
        scalpelBounds.setEmpty();

        if (cutOutType.equals(CutOutType.Knife))
        {
            // Each callback rebuilds the scalpel with resetPosition false, so it reappears where
            // scalpelBounds last placed it.
            ActivityInterfaceProvider.getInstance().registerListener(bitmap -> {
                rebuildScalpelView(false);
            });
        }
    }

    //region --------------- UI ---------------

    public final void applyThemeColors()
    {
        // Picks outline and fill colors that contrast with the slide's background: a white stroke
        // on dark slides and a black stroke on light ones. Without a slide it returns early and
        // leaves both paints unchanged.
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        if (slide == null)
        {
            return;
        }

        // Casts to the concrete Slide to reach its template's background color.
        @ColorInt int slideColor = ((Slide) slide).getTemplate().getBackgroundColor().mColor;
        boolean isLightBackground = MaterialColors.isColorLight(slideColor);
        if (!isLightBackground)
        {
            fillPaint.setColor(getContext().getColor(R.color.crop_rectangle_light_background));
            strokePaint.setColor(getContext().getColor(R.color.interface_color_white));
        }
        else
        {
            fillPaint.setColor(getContext().getColor(R.color.crop_rectangle_dark_background));
            strokePaint.setColor(getContext().getColor(R.color.interface_color_black));
        }
    }

    public AppCompatImageView startStopButton;
    public LinearLayout scalpelContainer;
    public final Rect scalpelBounds = new Rect();

    /**
     * Inflates and positions the scalpel only when no container exists; a later call just rebinds
     * the button listeners on the existing container. The position comes from scalpelBounds'
     * top-left corner, or a third of the view size when the bounds are empty. For example, a
     * 1200x900 view puts the scalpel at (400, 300), using integer division.
     */
    public final void inflateScalpelView(final int layout)
    {
        if (scalpelContainer == null)
        {
            scalpelContainer = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
            scalpelContainer.setVisibility(View.VISIBLE);

            final RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(scalpelContainer, rp);

            if (!scalpelBounds.isEmpty())
            {
                scalpelContainer.setTranslationX(scalpelBounds.left);
                scalpelContainer.setTranslationY(scalpelBounds.top);
            }
            else
            {
                scalpelContainer.setTranslationX(getWidth() / 3);
                scalpelContainer.setTranslationY(getHeight() / 3);
            }
        }

        // The start/stop button gets action code 0 and the switch-sides button gets code 1, both
        // on a listener that holds this view.
        startStopButton = scalpelContainer.findViewById(R.id.startStopScalpel_btn);
        startStopButton.setOnClickListener(new ScalpelClickListener(this, 0));

        // Restores the stop icon when the scalpel is re-inflated in the middle of a cut; otherwise
        // the layout's own icon stays.
        if (isCutting)
        {
            startStopButton.setImageResource(R.drawable.cut_out_tool_stop_cutting);
        }

        final ScalpelView scalpel = scalpelContainer.findViewById(R.id.scalpel_btn);
        scalpel.cutOutToolView = this;
        // The cast requires scalpel_btn to sit directly inside a LinearLayout in both scalpel
        // layouts.
        scalpel.dragContainer = (LinearLayout) scalpel.getParent();

        scalpel.setPointerIcon(PointerIcon.getSystemIcon(scalpel.getContext(), PointerIcon.TYPE_GRAB));

        AppCompatImageView sideBtn = scalpelContainer.findViewById(R.id.switchSides_btn);
        sideBtn.setOnClickListener(new ScalpelClickListener(this, 1));
    }

    //endregion

    //region --------------- Scalpel Tool Properties ---------------

    public ScalpelSide scalpelSide = ScalpelSide.RIGHT;

    public ScalpelSide getScalpelSide()
    {
        return scalpelSide;
    }

    /**
     * +1 for LEFT and -1 for RIGHT; setScalpelSide uses it to move the bounds one container width
     * toward the new side.
     */
    private int getSignFromSide()
    {
        return scalpelSide == ScalpelSide.LEFT ? 1 : -1;
    }

    /**
     * Returns the scalpel's cutting point in this view's coordinates. On the left side it is the
     * container's top-left corner. On the right side it is the far end of the buttons plus the
     * blade: translationX 100, buttons 80 wide and scalpel 120 wide give x = 300. It returns (0,0)
     * when the container or either child is missing.
     */
    public PointF getKnifeTipPosition()
    {
        if (scalpelContainer != null)
        {
            View scalpel = scalpelContainer.findViewById(R.id.scalpel_btn);
            View scalpelButtonsContainer = scalpelContainer.findViewById(R.id.buttons_container);

            if (scalpel == null || scalpelButtonsContainer == null)
                return new PointF();

            if (getScalpelSide() == ScalpelSide.LEFT)
                return new PointF(scalpelContainer.getTranslationX(), scalpelContainer.getTranslationY());
            else
                return new PointF(scalpelContainer.getTranslationX() + scalpelButtonsContainer.getWidth() + scalpel.getWidth(), scalpelContainer.getTranslationY());
        }

        return new PointF();
    }

    /**
     * Stores the side synchronously with commit. If a scalpel is shown, it computes new bounds one
     * container width over: with containerX 300 and width 200, LEFT gives x = 300 + 200 - 20 =
     * 480, and RIGHT gives x = 300 - 200 + 20 = 120. It then re-inflates at those bounds.
     * Otherwise it inflates the layout for the side directly, because rebuildScalpelView does
     * nothing when no container exists.
     */
    public void setScalpelSide(@NonNull ScalpelSide side)
    {
        scalpelSide = side;
        ApplicationPreferences.getInstance();
        ApplicationPreferences.editor.putInt("CutOutToolScalpelSide", scalpelSide.getValue()).commit();

        if (scalpelContainer != null)
        {
            final float containerX = scalpelContainer.getTranslationX();
            final float containerY = scalpelContainer.getTranslationY();
            float x = containerX + scalpelContainer.getWidth() * getSignFromSide();
            x += scalpelSide.equals(ScalpelSide.LEFT) ? -20 : 20;
            final float r = x + scalpelContainer.getWidth();
            final int b = (int) (containerY + scalpelContainer.getHeight());
            scalpelBounds.set((int) x, (int) containerY, (int) r, b);
            rebuildScalpelView(false);
        }
        else
        {
            inflateScalpelView(scalpelSide.equals(ScalpelSide.LEFT) ? R.layout.scalpel_view_layout_left : R.layout.scalpel_view_layout_right);
        }
    }

    /**
     * Re-inflates only when a scalpel is already shown. The old container has to be removed first
     * because inflateScalpelView reuses any existing one. Passing true clears scalpelBounds, so
     * the new scalpel goes to the one-third default position.
     */
    public final void rebuildScalpelView(boolean resetPosition)
    {
        if (resetPosition)
        {
            scalpelBounds.setEmpty();
        }

        if (scalpelContainer != null)
        {
            if (scalpelContainer != null)
            {
                removeView(scalpelContainer);
                scalpelContainer = null;
            }

            inflateScalpelView(scalpelSide.equals(ScalpelSide.LEFT) ? R.layout.scalpel_view_layout_left : R.layout.scalpel_view_layout_right);
        }
    }

    public boolean getIsDrawingWithScalpel()
    {
        return cutOutType.equals(CutOutType.Knife) && isCutting;
    }

    //endregion

    //region --------------- Interactions Methods ---------------

    public void setCutOutType(@NonNull CutOutType type)
    {
        // Clears all gesture state and the rectangle on every call, even when the type does not
        // change. Leaving Knife removes the scalpel, and the path is reset only when the new type
        // is Rect. Entering Knife restores the saved side, defaulting to RIGHT, which inflates the
        // scalpel. Colors are reapplied at the end in every case.
        isCutting = false;
        isRectDragging = false;

        hasMoved = false;
        needsTouchAnchor = true;

        cutRect.setEmpty();
        scalpelBounds.setEmpty();

        if (this.cutOutType != type)
        {
            if (cutOutType.equals(CutOutType.Knife))
            {
                if (scalpelContainer != null)
                {
                    removeView(scalpelContainer);
                    scalpelContainer = null;
                }

                if (type.equals(CutOutType.Rect))
                {
                    cutPath.reset();
                    invalidate();
                }
            }
            else if (type.equals(CutOutType.Knife))
            {
                ApplicationPreferences.getInstance();
                // ScalpelSide.fromInt returns null for any code other than 0 or 1; setScalpelSide
                // only ever stores those two codes.
                setScalpelSide(ScalpelSide.fromInt(ApplicationPreferences.sharedPreferences.getInt("CutOutToolScalpelSide", ScalpelSide.RIGHT.getValue())));
            }

            // Assigned after setScalpelSide runs, so the old type is still current during that
            // call.
            this.cutOutType = type;
        }

        applyThemeColors();
    }

    /**
     * Reads the first pointer's position, and returns (0,0) if reading it throws.
     */
    public static PointF getEventPoint(MotionEvent event)
    {
        try
        {
            return new PointF(event.getX(), event.getY());
        }
        catch (Exception e)
        {
            return new PointF(0, 0);
        }
    }

    //endregion

    //region --------------- Touch Gesture Handling ---------------

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Only the pointer that triggered the action is tested against the tool-type filter.
        // Events that pass are always consumed (the method returns true), so the view keeps
        // getting the rest of the gesture.
        if (DeviceUtility.isToolTypeRestricted() && !allowedToolTypes.contains(event.getToolType(event.getActionIndex())))
            return false;

        PointF currentPoint;
        final int eventAction = event.getActionMasked();
        switch (eventAction)
        {
            case MotionEvent.ACTION_DOWN:
                try
                {
                    primaryPointerId = event.getPointerId(event.getActionIndex());
                }
                catch (Exception e)
                {
                    primaryPointerId = -1;
                }

                currentPoint = getEventPoint(event);
                // lastPoint already equals the touch point before the switch, so the Free quadTo
                // below gets the new point as both control point and end point. A path ending at
                // (10,10) joined by a touch at (50,20) gains a straight segment to (50,20).
                lastPoint.set(currentPoint.x, currentPoint.y);

                switch (cutOutType)
                {
                    case Rect:
                        isRectDragging = true;
                        // The rectangle starts with zero size at the touch point, so it stays
                        // empty and undrawn until the first move.
                        cutRect.set(currentPoint.x, currentPoint.y, currentPoint.x, currentPoint.y);
                        break;
                    case Free:
                        if (cutPath.isEmpty())
                            cutPath.moveTo(currentPoint.x, currentPoint.y);
                        else
                            cutPath.quadTo(lastPoint.x, lastPoint.y, (currentPoint.x + lastPoint.x) / 2, (currentPoint.y + lastPoint.y) / 2);

                        lastPoint.set(currentPoint.x, currentPoint.y);
                        isCutting = true;
                        break;
                    case Knife:
                        lastPoint.set(event.getX(), event.getY());
                        break;
                    case None:
                    default:
                        break;
                }

                // Only the first down after a reset sets the anchor; later downs in the same
                // selection keep it.
                if (needsTouchAnchor)
                {
                    needsTouchAnchor = false;
                    touchAnchor.set(event.getX(), event.getY());
                }

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                currentPoint = getEventPoint(event);
                switch (cutOutType)
                {
                    case Rect:
                        hasMoved = true;
                        // Holds the second pointer's displacement since its last event, or (0,0)
                        // without a second pointer. Shifting touchAnchor by it lets a second
                        // finger drag the fixed corner. For example, anchor (100,100), primary at
                        // (300,250) and a second-finger move of (+10,+5) give the rect
                        // (110,105)-(310,255).
                        PointF rectZoomCenter = new PointF(0, 0);
                        // The second pointer is read only when its id is also below the pointer
                        // count.
                        if (secondaryPointerId != -1 && secondaryPointerId < event.getPointerCount())
                        {
                            int secondPointerIndex = event.findPointerIndex(secondaryPointerId);
                            final float x = event.getX(secondPointerIndex);
                            final float y = event.getY(secondPointerIndex);
                            rectZoomCenter.set(x - secondPointerLast.x, y - secondPointerLast.y);
                            secondPointerLast.set(x, y);
                        }

                        touchAnchor.offset(rectZoomCenter.x, rectZoomCenter.y);

                        float left = Math.min(currentPoint.x, touchAnchor.x);
                        float top = Math.min(currentPoint.y, touchAnchor.y);
                        float right = Math.max(currentPoint.x + rectZoomCenter.x, touchAnchor.x);
                        float bottom = Math.max(currentPoint.y + rectZoomCenter.y, touchAnchor.y);
                        cutRect.set(left, top, right, bottom);
                        invalidate();
                        break;
                    case Free:
                        hasMoved = true;
                        // Quadratic smoothing: the previous sample becomes the control point and
                        // the midpoint becomes the end point. With last (0,0) and current (10,20)
                        // this is quadTo(0,0, 5,10).
                        cutPath.quadTo(lastPoint.x, lastPoint.y, (currentPoint.x + lastPoint.x) / 2, (currentPoint.y + lastPoint.y) / 2);
                        lastPoint.set(currentPoint.x, currentPoint.y);
                        invalidate();
                        break;
                    case Knife:
                        hasMoved = true;
                        // Knife moves only track the point and redraw; cutPath is not changed
                        // here.
                        lastPoint.set(event.getX(), event.getY());
                        invalidate();
                        break;
                    case None:
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only one extra pointer is tracked; further fingers are ignored until the tracked
                // one lifts and frees the slot.
                if (secondaryPointerId == -1)
                {
                    try
                    {
                        secondaryPointerId = event.getPointerId(event.getActionIndex());
                    }
                    catch (Exception e)
                    {
                        secondaryPointerId = -1;
                    }

                    // Starting from the pointer's current position makes its first move delta
                    // relative to where it landed.
                    secondPointerLast.set(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // For ACTION_UP and ACTION_CANCEL the action index is 0; if reading the id throws,
                // it stays -1.
                int upPointerId = -1;
                try
                {
                    upPointerId = event.getPointerId(event.getActionIndex());
                }
                catch (Exception e)
                {
                }

                if (upPointerId == primaryPointerId)
                {
                    currentPoint = getEventPoint(event);
                    if (isCutting || isRectDragging)
                    {
                        switch (cutOutType)
                        {
                            case Rect:
                                // Commits only when the release point is more than 5 pixels from
                                // the anchor on either axis; a tap or tiny drag just ends dragging
                                // and discards nothing else.
                                if (Math.abs(event.getX() - touchAnchor.x) > 5 || Math.abs(event.getY() - touchAnchor.y) > 5)
                                {
                                    needsTouchAnchor = true;
                                    isRectDragging = false;

                                    // setBitmap must come first, because it creates the
                                    // maskCanvas, maskBitmap and slideMatrix that drawCutOutMask
                                    // uses.
                                    setBitmap();
                                    if (!cutRect.isEmpty())
                                    {
                                        drawCutOutMask(maskCanvas, maskBitmap, slideMatrix, clearPaint);
                                    }

                                    invalidate();
                                    commitCutOut();
                                    AnalyticsUtility.INSTANCE.notifyCutOut(CutOutMode.Rect);
                                }
                                else
                                {
                                    needsTouchAnchor = true;
                                    isRectDragging = false;
                                }
                                break;
                            case Free:
                                // Commits only with a non-empty path, at least one move, and the
                                // same 5-pixel test; otherwise the path is dropped and the tool
                                // re-arms.
                                if (!cutPath.isEmpty() && hasMoved && (Math.abs(event.getX() - touchAnchor.x) > 5 || Math.abs(event.getY() - touchAnchor.y) > 5))
                                {
                                    hasMoved = false;
                                    // Adds the last smoothed segment toward the release point
                                    // before the mask is built.
                                    cutPath.quadTo(lastPoint.x, lastPoint.y, (currentPoint.x + lastPoint.x) / 2, (currentPoint.y + lastPoint.y) / 2);
                                    finishFreeCut();
                                    invalidate();
                                    commitCutOut();
                                    AnalyticsUtility.INSTANCE.notifyCutOut(CutOutMode.Free);
                                }
                                else
                                {
                                    needsTouchAnchor = true;
                                    isCutting = false;
                                    cutPath.reset();
                                }
                                break;
                            case Knife:
                                lastPoint.set(event.getX(), event.getY());
                                invalidate();
                                break;
                            case None:
                            default:
                                break;
                        }
                    }
                    // Cleared after every primary release, whether or not anything was committed.
                    primaryPointerId = -1;
                }
                else
                {
                    // A non-primary pointer lifted; if it was the tracked secondary pointer, the
                    // slot is freed for the next ACTION_POINTER_DOWN.
                    upPointerId = -1;
                    try
                    {
                        upPointerId = event.getPointerId(event.getActionIndex());
                    }
                    catch (Exception e)
                    {
                    }
                    if (upPointerId == secondaryPointerId)
                    {
                        secondaryPointerId = -1;
                    }
                }
                break;

            default:
                break;
        }

        return true;
    }

    public final void finishFreeCut()
    {
        // Resets the stroke flags, renders the slide, cuts the path into the mask, and only then
        // closes the path.
        needsTouchAnchor = true;
        isCutting = false;
        hasMoved = false;

        setBitmap();
        if (!cutPath.isEmpty())
        {
            drawCutOutMask(maskCanvas, maskBitmap, slideMatrix, clearPaint);
        }

        cutPath.close();
    }

    //endregion

    //region --------------- Drawing Logic ---------------

    @Override
    public final void onDraw(@NonNull Canvas canvas)
    {
        // Rect draws the outline and then fills the same rectangle. Free and Knife only outline
        // the path. save and restore keep the canvas state unchanged for later drawing.
        super.onDraw(canvas);
        canvas.save();

        switch (cutOutType)
        {
            case Rect:
                if (cutRect != null && !cutRect.isEmpty())
                {
                    canvas.drawRect(cutRect, strokePaint);
                    canvas.drawRect(cutRect, fillPaint);
                }
                break;
            case Free:
            case Knife:
                if (!cutPath.isEmpty())
                {
                    canvas.drawPath(cutPath, strokePaint);
                }
                break;
            case None:
            default:
                break;
        }

        canvas.restore();
    }

    public final void drawCutOutMask(@NonNull Canvas masksCanvas, @NonNull Bitmap maskBitmap, EE4AMatrix matrix, Paint paint)
    {
        // This local paint shadows the field; it is opaque black and fills the whole mask before
        // the selection is erased.
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFF000000);
        Canvas cropMaskCanvas = new Canvas(maskBitmap);
        EE4AMatrix inverse = new EE4AMatrix();
        // The selection is in view coordinates; drawing it through the inverse of the matrix maps
        // it onto mask pixels.
        matrix.invert(inverse);
        cropMaskCanvas.setMatrix(inverse.getMatrix());

        final boolean isRectType = cutOutType.equals(CutOutType.Rect);
        final boolean isPathType = !cutOutType.equals(CutOutType.Rect);
        // Each flag ends true only when the selection is of that kind and quickReject does not
        // report it as fully outside the mask. Android R and later use the overload without
        // EdgeType; older releases pass EdgeType.BW.
        boolean isQuickRejectingRectForRectType = isRectType;
        boolean isQuickRejectingPathForPathType = isPathType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            isQuickRejectingRectForRectType &= (!cropMaskCanvas.quickReject(cutRect));
            isQuickRejectingPathForPathType &= !cropMaskCanvas.quickReject(cutPath);
        }
        else
        {
            isQuickRejectingRectForRectType &= (!cropMaskCanvas.quickReject(cutRect, Canvas.EdgeType.BW));
            isQuickRejectingPathForPathType &= !cropMaskCanvas.quickReject(cutPath, Canvas.EdgeType.BW);
        }


        if (isQuickRejectingRectForRectType || isPathType & isQuickRejectingPathForPathType)
        {
            // The layer isolates the fill-and-erase. restoreToCount also restores the matrix, so
            // masksCanvas goes back to its previous matrix for later calls.
            final int saveState = masksCanvas.saveLayer(0, 0, masksCanvas.getWidth(), masksCanvas.getHeight(), new Paint(), Canvas.ALL_SAVE_FLAG);
            // Drawn before setMatrix, so the rectangle covers the whole bitmap in pixel
            // coordinates.
            masksCanvas.drawRect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), fillPaint);
            EE4AMatrix inverseMatrix = new EE4AMatrix();
            matrix.invert(inverseMatrix);
            masksCanvas.setMatrix(inverseMatrix.getMatrix());
            if (isRectType)
            {
                // With clearPaint, the callers' paint, this erases the selection, leaving the mask
                // transparent inside it and opaque outside.
                masksCanvas.drawRect(cutRect, paint);
            }
            else
            {
                masksCanvas.drawPath(cutPath, paint);
            }
            masksCanvas.restoreToCount(saveState);
        }
    }

    //endregion

    //region --------------- Application Features ---------------

    public void setBitmap()
    {
        // Sorts the returned puppet list in place with the z-position comparator before rendering,
        // so slideBitmap composes the puppets in that order.
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        Slide currentSlide = (Slide) slide;
        ArrayList puppets = currentSlide.getPuppetList();

        puppets.sort(new Comparators.PuppetZPositionComparator<>(currentSlide, true));

        slideBitmap = PuppetsUtility.renderPuppetsBitmap(puppets, false);

        slideMatrix = new EE4AMatrix();
        // A new ARGB_8888 bitmap starts fully transparent; drawCutOutMask then fills it and cuts
        // the selection out.
        maskBitmap = Bitmap.createBitmap(slideBitmap.getWidth(), slideBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }

    @CheckResult
    private Bitmap getResultBitmap()
    {
        // Scans every mask pixel and keeps the bounding box of fully transparent pixels (value 0),
        // which are the selection after drawCutOutMask. A flat index maps to column index % width
        // and row currentY; with width 4, index 9 is column 1, row 2. If nothing is transparent,
        // all four bounds stay -1.
        int[] bounds = new int[4]; // left, right, top, bottom
        int pixel;
        int currentPixel = 0;
        int currentY = 0;
        int left = -1;
        int top = -1;
        int right = -1;
        int bottom = -1;

        Bitmap maskBitmap = this.maskBitmap;
        final int lineSize = maskBitmap.getWidth();
        final int bitmapSize = maskBitmap.getHeight() * lineSize;
        final int[] pixels = new int[bitmapSize];

        maskBitmap.getPixels(pixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        while (currentPixel < pixels.length)
        {
            pixel = pixels[currentPixel];
            if (currentPixel != 0 && currentPixel % lineSize == 0)
            {
                currentY++;
            }
            if (pixel == Color.TRANSPARENT)
            {
                if (left == -1 || currentPixel % lineSize < left)
                {
                    left = currentPixel % lineSize;
                }
                if (right == -1 || currentPixel % lineSize > right)
                {
                    right = currentPixel % lineSize;
                }
                if (top == -1 || currentY < top)
                {
                    top = currentY;
                }
                if (bottom == -1 || currentY > bottom)
                {
                    bottom = currentY;
                }
            }
            currentPixel++;
        }

        bounds[0] = left;
        bounds[1] = right;
        bounds[2] = top;
        bounds[3] = bottom;

        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        // Arguments are passed in the order left, top, right, bottom. With no intersecting puppet
        // on the slide, the method returns null and commitCutOut abandons the cut.
        MCRect cutOutRect = new MCRect(bounds[0], bounds[2], bounds[1], bounds[3]);
        if (PuppetsUtility.filterIntersecting(cutOutRect, (java.util.List) ((Slide) slide).getPuppets(), false).isEmpty())
        {
            return null;
        }

        Bitmap resultBitmap;
        // Width is right minus left, so selected columns 10 through 50 give 40. When either size
        // is not positive, the full mask size is used.
        int width = bounds[1] - bounds[0];
        int height = bounds[3] - bounds[2];
        if (width > 0 && height > 0)
        {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        else
        {
            resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(resultBitmap);
        EE4AMatrix matrix = new EE4AMatrix();
        // Shifts the selection's top-left corner to the result's origin.
        matrix.postTranslate(-bounds[0], -bounds[2]);

        final int saveState = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), new Paint());
        canvas.drawBitmap(slideBitmap, matrix.getMatrix(), null);
        // clearPaint's DST_OUT removes slide pixels wherever the mask is opaque, so only the slide
        // pixels inside the selection remain.
        canvas.drawBitmap(maskBitmap, matrix.getMatrix(), clearPaint);
        canvas.restoreToCount(saveState);

        return resultBitmap;
    }

    public final boolean commitCutOut()
    {
        // A null result clears the selection, gesture flags and scalpel bounds, then returns false
        // without adding anything.
        Bitmap resultBitmap = getResultBitmap();
        if (resultBitmap == null)
        {
            isCutting = false;
            isRectDragging = false;
            hasMoved = false;
            needsTouchAnchor = true;
            cutRect.setEmpty();
            scalpelBounds.setEmpty();
            cutPath.reset();
            return false;
        }

        // Position the result bitmap
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();

        float cutResultOffsetX;
        float cutResultOffsetY;
        // The new object is anchored at the top-left of the rectangle, or of the path's exact
        // bounds.
        if (cutOutType.equals(CutOutType.Rect))
        {
            cutResultOffsetX = cutRect.left;
            cutResultOffsetY = cutRect.top;
        }
        else
        {
            RectF boundsRect = new RectF();
            cutPath.computeBounds(boundsRect, true);
            cutResultOffsetX = boundsRect.left;
            cutResultOffsetY = boundsRect.top;
        }

        DisplayMetrics metrics = null;
        Context currentContext = getContext();
        if (currentContext != null)
        {
            metrics = currentContext.getResources().getDisplayMetrics();
        }

        // Each offset below the display size is moved 75 pixels up or left; for example, left 400
        // on a 1080-pixel-wide display becomes 325.
        if (metrics.widthPixels > cutResultOffsetX)
        {
            cutResultOffsetX -= 75;
        }
        if (metrics.heightPixels > cutResultOffsetY)
        {
            cutResultOffsetY -= 75;
        }

        EE4AMatrix matrix = new EE4AMatrix();
        matrix.postTranslate(cutResultOffsetX, cutResultOffsetY);
        AddImageBitmapObjectOperationWrapper add = new AddImageBitmapObjectOperationWrapper
                (ActivityInterfaceProvider.getInstance().getActivityServices(), slide, resultBitmap, false, matrix);
        // The result bitmap is handed to the add-image operation, which runs in the background.
        add.runInBackground(null);

        ActivityInterfaceProvider.getInstance().getActivityServices().invalidateViews(true);

        // The slide and mask bitmaps are released here, so setBitmap must run again before the
        // next drawCutOutMask.
        slideBitmap.recycle();
        slideBitmap = null;
        slideMatrix = null;

        maskPaint = null;
        maskBitmap.recycle();
        maskBitmap = null;

        cutRect.setEmpty();
        cutPath.reset();

        return true;
    }

}
//endregion

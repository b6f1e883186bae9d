/*
 * Positions one square handle around a shape by calling layout() directly, with bounds computed
 * from the parent shape's size, the shape type's ordinal and which handle this view is (editID).
 * Callers feed the inputs through the setters (parent size, shape type, handle, shadow and border
 * values) and then call updateLayout. shapeType has no default, so it must be set first. Most
 * cases center the handle on a shape edge or corner using the view's current size, then nudge it
 * by half the shadow offset and half the border width.
 */
package com.evnenor.tools.shapetool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.evnenor.R;

import ud.EditPosition;

import w6.ShapeConstants;

public class EditView extends View {


    public EditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Shared by all three constructors. The handle defaults to RightBottom with firstEditDone
     * true, and its edge length is a pixel dimension resource; offsets, parent size and border
     * stay zero until the setters run.
     */
    public final void initView(Context context) {
        parentHeight = 0;
        parentWidth = 0;
        shadowYOffset = 0;
        shadowXOffset = 0;
        editID = EditPosition.RightBottom;
        firstEditDone = true;
        shadowVisible = false;
        borderWidth = 0.0f;
        size = getResources().getDimensionPixelSize(R.dimen.shapetool_editview_size);
        setBackgroundResource(R.drawable.shapetool_editview_background);
    }

    /**
     * Branches on shapeType.ordinal(), so reordering the ShapeType constants changes which shapes
     * take which branch; ordinals outside 1 to 6 leave the bounds unchanged. Offsets use
     * getWidth() and getHeight(), the current bounds, while right and bottom use size. Before the
     * first layout the width is 0, so the first call puts the handle's corner, not its center, on
     * the target point.
     */
    public void updateLayout() {
        switch (shapeType.ordinal()) {
            case 1:
            case 6: {
                // shapes with handles on every corner and side
                int xOffset = 0;
                int yOffset = 0;
                // Shadow offsets are halved here, so a shadowXOffset of 10 moves the right-side
                // handles 5 px left.
                if (shadowVisible) {
                    xOffset = shadowXOffset / 2;
                    yOffset = shadowYOffset / 2;
                }
                if (editID == EditPosition.RightBottom) {

                    // Example: parentWidth 200, current width 40, no shadow, borderWidth 5.8. The
                    // (int) cast binds before /2, so 5.8 becomes 5 and then 2, and left = 200 - 20
                    // - 0 + 2 = 182.
                    int left = parentWidth - getWidth() / 2 - xOffset;
                    left += (int)borderWidth/2;
                    int top = parentHeight - getHeight() / 2 - yOffset;
                    top += (int)borderWidth/2;

                    if (shapeType == ShapeView.ShapeType.ShapeTypeRoundedRectangle) {

                        float rx = 10;
                        // (int)(10 / 2.5f) = 4, so on rounded rectangles each corner handle moves
                        // 4 px toward the inside on both axes.
                        int xOffsetFix = (int)(rx / 2.5f);

                        top -= xOffsetFix;
                        left -= xOffsetFix;
                    }

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.LeftBottom) {

                    // A negative left centers the handle on the parent's left edge, leaving half
                    // of it outside the parent bounds.
                    int left = -getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = parentHeight - getHeight() / 2 - yOffset;
                    top += (int)borderWidth/2;

                    if (shapeType == ShapeView.ShapeType.ShapeTypeRoundedRectangle) {
                        float rx = 10;

                        int xOffsetFix = (int)(rx / 2.5f);

                        top -= xOffsetFix;
                        left += xOffsetFix;
                    }

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);

                }
                else if (editID == EditPosition.LeftTop) {

                    int left = -getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = -getHeight() / 2;
                    top -= (int)borderWidth/2;
                    if (shapeType == ShapeView.ShapeType.ShapeTypeRoundedRectangle) {
                        float rx = 10;

                        int xOffsetFix = (int)(rx / 2.5f);

                        top += xOffsetFix;
                        left += xOffsetFix;
                    }

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);

                }
                else if (editID == EditPosition.RightTop) {

                    int sizeFix = size;

                    int left = parentWidth - getWidth() / 2 - xOffset;
                    left += (int)borderWidth/2;
                    int top = -getHeight() / 2;
                    top -= (int)borderWidth/2;
                    if (shapeType == ShapeView.ShapeType.ShapeTypeRoundedRectangle) {

                        float rx = 10;

                        int xOffsetFix = (int)(rx / 2.5f);

                        top += xOffsetFix;
                        left -= xOffsetFix;

                    }
                    int right = left + sizeFix;
                    int bottom = top + sizeFix;

                    layout(left, top, right, bottom);

                }
                else if (editID == EditPosition.LeftCenter) {

                    // Side-center handles get no rounded-rectangle shift and no vertical shadow
                    // offset, and their top is reduced by half the border width.
                    int left = -getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = parentHeight / 2 - getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.RightCenter) {

                    int left = parentWidth - getWidth() / 2 - xOffset;
                    left += (int)borderWidth/2;
                    int top = parentHeight / 2 - getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);

                }
                else if (editID == EditPosition.TopCenter) {

                    int left = parentWidth / 2 - getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = -getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.BottomCenter) {

                    int left = parentWidth / 2 - getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = parentHeight - getHeight() / 2 - yOffset;
                    top += (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                break;
            }
            // Only RightCenter, LeftCenter and TopCenter are positioned here; any other editID
            // leaves the bounds unchanged, and no vertical shadow offset is applied.
            case 2: {
                // shapes with handles on the left, right and top side
                int xOffset = 0;
                if (shadowVisible) {
                    xOffset = shadowXOffset / 2;
                }
                if (editID == EditPosition.RightCenter) {

                    int left = parentWidth - getWidth() / 2 - xOffset;
                    left += (int)borderWidth/2;
                    int top = parentHeight / 2 - getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.LeftCenter) {

                    int left = -getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = parentHeight / 2 - getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.TopCenter) {

                    int left = parentWidth / 2 - getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = -getHeight() / 2;
                    top -= (int)borderWidth/2;

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                break;
            }
            case 3: {
                // single handle placed by the shape ratio
                int xOffset = 0;
                if (shadowVisible) {
                    xOffset += shadowXOffset / 2;
                }

                int yOffset = 0;
                if (shadowVisible) {
                    yOffset += shadowYOffset / 2;
                }

                // fh divides the parent size: 2.0 with a shadow, otherwise 2.01, so without a
                // shadow the point lies slightly nearer the origin.
                float fh = shadowVisible ? 2.0f : 2.01f;

                // rX = parentWidth / fh * (1 + shapeRatio). For example, parentWidth 200 without a
                // shadow gives 99.5 * (1 + shapeRatio), and then the shadow shift and the full,
                // unhalved borderWidth are applied; rY gets no border term.
                float rX = (float) parentWidth / fh + (float)parentWidth / fh * ShapeConstants.shapeRatio;
                rX = rX - xOffset;
                rX += borderWidth;
                float rY = (float) parentHeight / fh + (float)parentHeight / fh * ShapeConstants.shapeRatio;
                rY = rY - yOffset;
                int rXi = (int)rX;
                int rYi = (int)rY;

                // the handle sits above the computed point
                rYi -= getInitialSize();

                // editID is not consulted in this case, and getInitialSize is used instead of
                // getWidth, so the handle is always size square with its bottom-left corner on the
                // computed point.
                int left = rXi;
                int top = rYi;
                int right = rXi + getInitialSize();
                int bottom = rYi + getInitialSize();
                layout(left, top, right, bottom);
                break;
            }
            case 4: {
                // handles on the left and right side, shifted by the full shadow offset
                int xOffset = 0;
                int yOffset = 0;
                if (shadowVisible) {
                    xOffset = shadowXOffset;
                    yOffset = shadowYOffset;
                }
                // Unlike the other cases, the full shadow offsets are stored here and then divided
                // per handle: x by 2 on the right, y by 3.0 on the right and by 2.8 on the left.
                // With yOffset 14 that is 4 px on the right and 5 px on the left.
                if (editID == EditPosition.RightCenter) {

                    int left = parentWidth - getWidth() / 2 - (int)(xOffset / 2.0f);
                    left += (int)borderWidth/2;
                    int top = parentHeight / 2 - (int)(getHeight() / 2.0f) - (int)(yOffset / 3.0f);

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                else if (editID == EditPosition.LeftCenter) {

                    int left = -getWidth() / 2;
                    left -= (int)borderWidth/2;
                    int top = parentHeight / 2 - (int)(getHeight() / 2.0f) - (int)(yOffset / 2.8f);

                    int right = left + size;
                    int bottom = top + size;

                    layout(left, top, right, bottom);
                }
                break;
            }
            // Handles start at the parent's center and stay there while firstEditDone is true.
            // Once setFirstEditDone clears the flag, LeftBottom and RightBottom are pushed out
            // from the center by fixed sine and cosine factors. Other editIDs are not positioned.
            case 5: {

                int centerX = (int)((float)parentWidth / 2.0f);
                int centerY = (int)((float)parentHeight / 2.0f);

                // Falls back to size while the view has no width yet, so the handle is centered on
                // its point even on the first call.
                int sizeFinal = getWidth() != 0 ? getWidth() : getInitialSize();

                if (editID == EditPosition.LeftBottom) {
                    double coef = shadowVisible ? Math.sin(0.6597344572538565) : Math.sin(0.6440264939859075);
                    if (firstEditDone == false) {

                        // Example: parentWidth 200 gives centerX 100; with factor c the handle
                        // center moves to (int)(100 - 100c), left of center.
                        centerX = (int)((double)centerX - coef * (double)centerX);

                    }

                    double coef2 = shadowVisible ? Math.cos(0.6597344572538565) : Math.cos(0.5969026041820606);
                    if (firstEditDone == false) {
                        // bottom
                        centerY = (int)(coef2 * (double)centerY + (double)centerY);
                    }

                    int halfSize = sizeFinal / 2;
                    layout(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
                }
                else if (editID == EditPosition.RightBottom) {

                    double coef = shadowVisible ? Math.sin(0.6126105674500096) : Math.sin(0.6597344572538565);

                    // The right handle truncates only the product before adding it, whereas the
                    // left handle truncates the whole result.
                    if (firstEditDone == false) {
                        // right
                        centerX += (int)((double)centerX * coef);
                    }

                    double coef2 = shadowVisible ? Math.cos(0.6597344572538565) : Math.cos(0.5969026041820606);

                    if (firstEditDone == false) {
                        // bottom
                        centerY += (int)((double)centerY * coef2);
                    }

                    int halfSize = sizeFinal / 2;
                    layout(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the resource-based edge length, not the current measured width.
     */
    public int getInitialSize() {
        return size;
    }

    /**
     * Parent view size.
     */
    public int parentWidth;
    /**
     * Set together with parentWidth by setParentSize; every handle position is relative to the
     * parent's origin.
     */
    public int parentHeight;
    /**
     * Shadow offsets in pixels, used only while shadowVisible is true; most cases apply half of
     * them.
     */
    public int shadowYOffset;
    public int shadowXOffset;
    /**
     * Which handle this view is; it picks the branch inside each shape case.
     */
    public EditPosition editID;
    /**
     * Read only by case 5, where true keeps the handles at the parent's center.
     */
    public boolean firstEditDone;
    /**
     * Most branches truncate this and use half of it, while the ratio case adds it whole to x.
     */
    public float borderWidth;


    public void setShapeType(ShapeView.ShapeType type) {
        shapeType = type;
    }

    public final EditPosition getEditID() {
        return editID;
    }

    public void setShadowXOffset(int xOffset) {
        shadowXOffset = xOffset;
    }

    public void setShadowYOffset(int yOffset) {
        shadowYOffset = yOffset;
    }

    public final void setParentSize(int parentWidth, int parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    /**
     * Type of shape.
     */
    public ShapeView.ShapeType shapeType;
    public boolean shadowVisible;
    /**
     * Handle edge length in pixels from the dimension resource, used for right and bottom in most
     * branches.
     */
    public int size;


    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
    }

    /**
     * Clears firstEditDone, which turns on the outward shift of the case-5 handles; only initView
     * sets it back to true.
     */
    public void setFirstEditDone() {
        firstEditDone = false;
    }

    public final void setEditID(EditPosition id) {
        editID = id;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }
}

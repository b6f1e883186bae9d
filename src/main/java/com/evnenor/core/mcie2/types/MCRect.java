/*
 * An axis-aligned rectangle stored as an origin MCPoint plus an MCSize. It can be built from maps,
 * msgpack values, brace strings, edge coordinates or a RectF, and getMap writes it back as Origin
 * and Size sub-maps. contains, union, intersect and isEmpty convert to a RectF whose right is x +
 * width and bottom is y + height, then copy any result back. Width and height may be negative: the
 * getRectMin/Max methods normalise for that, while getRight and getBottom do not.
 */
package com.evnenor.core.mcie2.types;

import android.graphics.RectF;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import com.evnenor.utility.MathUtility;

public class MCRect implements IMapObject
{
    public static final String JSON_KEY_ORIGIN = "Origin";
    public static final String JSON_KEY_SIZE = "Size";

    public MCPoint mPoint = new MCPoint(); //Origin

    public MCSize mSize = new MCSize();

    public MCRect()
    {
        mPoint = new MCPoint();
        mSize = new MCSize();
    }

    public MCRect(Map<Object, Object> value)
    {
        if (value != null)
        {
            // Origin and Size are read in separate tries, so a non-map Origin (ClassCastException)
            // keeps the default origin while Size is still read.
            try
            {
                Map origin = (Map) value.get(JSON_KEY_ORIGIN);
                mPoint = new MCPoint(origin);
            } catch (Exception e)
            {

            }

            try
            {
                Map origin = (Map) value.get(JSON_KEY_SIZE);
                mSize = new MCSize(origin);
            } catch (Exception e)
            {

            }
        }
    }

    public MCRect(Value val)
    {
        if (val == null || !val.isMapValue())
            return;

        Map<Value, Value> value = val.asMapValue().map();
        
        // A missing key yields null, which the MCPoint constructor treats as (0,0).
        Value origin = WorkspaceManager.getMapValue(JSON_KEY_ORIGIN, value);
        mPoint = new MCPoint(origin);
        
        val = WorkspaceManager.getMapValue(JSON_KEY_SIZE, value);
        mSize = new MCSize(val);
    }

    /**
     * The given objects are stored, not copied, so later edits through this rect also change the
     * caller's point and size.
     */
    public MCRect(MCPoint point, MCSize size)
    {
        this.mPoint = point;
        this.mSize = size;
    }

    public MCRect(MCRect rect)
    {
        this.mPoint = new MCPoint(rect.mPoint);
        this.mSize = new MCSize(rect.mSize);
    }

    /**
     * Edges become origin and size: (10, 20, 50, 80) gives origin (10,20) and size 40 by 60.
     */
    public MCRect(float left, float top, float right, float bottom)
    {
        this.mPoint = new MCPoint(left, top);
        this.mSize = new MCSize(right - left, bottom - top);
    }

    /**
     * Expects text in toString's form, such as "{{1, 2}, {3, 4}}". Braces are stripped and the
     * rest is split on commas into x=1, y=2, width=3, height=4, and Float.valueOf trims the
     * spaces. Fewer than four numbers throws ArrayIndexOutOfBoundsException, and non-numeric text
     * throws NumberFormatException.
     */
    public MCRect(String rectString)
    {
        // The default constructor runs first so that mPoint and mSize exist before their fields
        // are assigned.
        this();
        String[] coords = rectString.replace("{", "").replace("}", "").split(",");
        this.mPoint.mX = Float.valueOf(coords[0]);
        this.mPoint.mY = Float.valueOf(coords[1]);
        this.mSize.mWidth = Float.valueOf(coords[2]);
        this.mSize.mHeight = Float.valueOf(coords[3]);
    }

    public MCRect(RectF otherRect)
    {
        this.mPoint = new MCPoint(otherRect.left, otherRect.top);
        this.mSize = new MCSize(otherRect.width(), otherRect.height());
    }


    public float getLeft()
    {
        return mPoint.mX;
    }

    public void setLeft(float coord)
    {
        mPoint.mX = coord;
    }

    public float getTop()
    {
        return mPoint.mY;
    }

    public void setTop(float coord)
    {
        mPoint.mY = coord;
    }

    /**
     * This assumes a non-negative width. At x 10 with width -4 it returns 6, which is less than
     * getLeft.
     */
    public float getRight()
    {
        return mPoint.mX + mSize.mWidth;
    }

    public float getBottom()
    {
        return mPoint.mY + mSize.mHeight;
    }

    public float getWidth()
    {
        return mSize.mWidth;
    }

    public float getHeight()
    {
        return mSize.mHeight;
    }

    public float getCenterX()
    {
        return mPoint.mX + mSize.mWidth / 2;
    }

    public float getCenterY()
    {
        return mPoint.mY + mSize.mHeight / 2;
    }

    public float getRectMinX()
    {
        // Normalises a negative width: x 10 with width -4 gives min 6 and max 10.
        return (mSize.mWidth < 0) ? mPoint.mX + mSize.mWidth : mPoint.mX;
    }

    public float getRectMaxX()
    {
        return (mSize.mWidth < 0) ? mPoint.mX : mPoint.mX + mSize.mWidth;
    }

    public float getRectMinY()
    {
        return (mSize.mHeight < 0) ? mPoint.mY + mSize.mHeight : mPoint.mY;
    }

    public float getRectMaxY()
    {
        return (mSize.mHeight < 0) ? mPoint.mY : mPoint.mY + mSize.mHeight;
    }

    public void set(MCRect rect)
    {
        // Values are copied into this rect's existing point and size objects, so it never starts
        // sharing rect's objects.
        this.mPoint.set(rect.mPoint.mX, rect.mPoint.mY);
        this.mSize.mWidth = rect.mSize.mWidth;
        this.mSize.mHeight = rect.mSize.mHeight;
    }

    public void offset(float dx, float dy)
    {
        mPoint.mX += dx;
        mPoint.mY += dy;
    }

    public Boolean contains(MCRect rect)
    {
        // RectF.contains returns false whenever this rect is empty, and that includes a negative
        // width or height.
        return toRectF().contains(rect.toRectF());
    }

    public void union(MCRect rect)
    {
        RectF thisRectF = this.toRectF();
        RectF otherRectF = rect.toRectF();
        // RectF.union ignores an empty argument and copies the argument into an empty receiver, so
        // a union into an empty rect simply takes rect's bounds.
        thisRectF.union(otherRectF);

        this.mPoint.mX = thisRectF.left;
        this.mPoint.mY = thisRectF.top;
        this.mSize.mWidth = thisRectF.width();
        this.mSize.mHeight = thisRectF.height();
    }

    /**
     * With no overlap, false is returned and this rect is unchanged. With overlap it shrinks to
     * the shared area: (0,0,10,10) intersected with (5,5,20,20) becomes origin (5,5), size 5 by 5.
     */
    public boolean intersect(MCRect r)
    {
        MCRect minusR = r;
        RectF thisRectF = this.toRectF();
        RectF otherRectF = minusR.toRectF();
        boolean intersect = thisRectF.intersect(otherRectF);
        if (intersect)
        {
            this.set(thisRectF.left, thisRectF.top, thisRectF.right, thisRectF.bottom);
        }
        return intersect;
    }

    public boolean isEmpty()
    {
        // This is true when width or height is zero or negative, through RectF's left >= right or
        // top >= bottom test.
        return this.toRectF().isEmpty();
    }

    public void set(float left, float top, float right, float bottom)
    {
        mPoint.set(left, top);
        mSize.mWidth = right - left;
        mSize.mHeight = bottom - top;
    }

    public boolean isZero()
    {
        // All four values are tested with a 0.001 tolerance, so a rect of size 0.0005 by 0 still
        // counts as zero.
        return MathUtility.isCloseTo(mPoint.mX, 0.0f, 0.001f) && MathUtility.isCloseTo(mPoint.mY, 0.0f, 0.001f)
                && MathUtility.isCloseTo(mSize.mWidth, 0.0f, 0.001f) && MathUtility.isCloseTo(mSize.mHeight, 0.0f, 0.001f);
    }

    public RectF toRectF()
    {
        // A new RectF is built on every call, so changes to the returned object never reach this
        // rect.
        return new RectF(mPoint.mX, mPoint.mY, mPoint.mX + mSize.mWidth, mPoint.mY + mSize.mHeight);
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("{{").append(mPoint.mX)
                .append(", ")
                .append(mPoint.mY)
                .append("}, {")
                .append(mSize.mWidth)
                .append(", ")
                .append(mSize.mHeight)
                .append("}}")
                .toString());
    }

    @Override
    public Map<Object, Object> getMap(boolean includeTexts)
    {
        Map<Object, Object> retVal = new HashMap<Object, Object>();

        // includeTexts is passed through to the point and size maps.
        retVal.put(JSON_KEY_ORIGIN, mPoint.getMap(includeTexts));
        retVal.put(JSON_KEY_SIZE, mSize.getMap(includeTexts));

        return retVal;
    }


}

/*
 * Describes an axis-aligned rectangle stored as an origin MCPoint plus an MCSize, not as four
 * edges. The geometry operations build a RectF with right = x + width and bottom = y + height,
 * delegate to Android, and write any result back into origin and size. The rectangle can be read
 * from object maps or msgpack maps keyed "Origin" and "Size", or from a "{{x, y}, {w, h}}" string.
 * It can be converted to RectF, to an integer Rect and to the whiteboard SDK rectangle.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.utility.MathUtility;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.msgpack.value.Value;

public class MCRect implements IMapObject
{
    public MCPoint mPoint = new MCPoint();
    public MCSize mSize = new MCSize();

    public static final String JSON_KEY_SIZE = "Size";
    public static final String JSON_KEY_ORIGIN = "Origin";

    public MCRect() {
        // empty Rect
        mPoint = new MCPoint();
        mSize = new MCSize();
    }

    /**
     * The given point and size are kept by reference, not copied, so changing them elsewhere moves
     * or resizes this rectangle too.
     */
    public MCRect(MCPoint point, MCSize size)
    {
        mPoint = point;
        mSize = size;
    }

    public MCRect(@NonNull RectF rectF) {
        // transform rectangle to x,y,width,height representation
        mPoint = new MCPoint(rectF.left, rectF.top);
        mSize = new MCSize(rectF.width(), rectF.height());
    }

    /**
     * Unlike the point-and-size constructor, this one copies both parts, so the new rectangle is
     * independent of its source.
     */
    public MCRect(@NonNull MCRect rectF) {
        mPoint = new MCPoint(rectF.mPoint);
        mSize = new MCSize(rectF.mSize);
    }

    static public MCRect FromSDKRect(@NonNull com.weltaren.whiteboard.sdk.wrappers.MCRect sdkRect)
    {
        return new MCRect(
                new MCPoint((float) sdkRect.x(), (float) sdkRect.y()),
                new MCSize((float) sdkRect.width(), (float) sdkRect.height())
        );
    }

    public MCRect(float left, float top, float right, float bottom) {
        // transform rectangle to x,y,width,height representation
        mPoint = new MCPoint(left, top);
        // Edges are turned into a size without ordering them; right < left gives a negative width,
        // so (10, 0, 4, 5) gives width -6.
        mSize = new MCSize(right - left, bottom - top);
    }

    @SuppressWarnings("unchecked")
    public MCRect(final Map<Object, Object> data) {
        if (data != null) {
            try {
                // A missing key casts null, and the nested constructor then treats null as all
                // zeros. A non-map value throws a ClassCastException that is caught, so the field
                // keeps its (0, 0) initializer.
                Map<Object, Object> origin = (Map) data.get(JSON_KEY_ORIGIN);
                mPoint = new MCPoint(origin);
            } catch (Exception e) {
            }
            try {
                Map<Object, Object> size = (Map) data.get(JSON_KEY_SIZE);
                mSize = new MCSize(size);
            } catch (Exception e) {
            }
        }
    }

    public MCRect(final Value data)
    {
        if(data != null && data.isMapValue())
        {
            final Map<Value,Value> map = data.asMapValue().map();
            final Value originVal = WorkspaceManager.lookup(JSON_KEY_ORIGIN, map);
            // lookup may return null; MCPoint and MCSize both treat a null Value as zeros, so a
            // missing "Origin" or "Size" gives zeros.
            mPoint = new MCPoint(originVal);

            final Value sizeVal = WorkspaceManager.lookup(JSON_KEY_SIZE,map);
            mSize = new MCSize(sizeVal);

        }
    }

    // parses a "{{x, y}, {width, height}}" string
    public MCRect(String rect)
    {
        // Stripping the braces and splitting on commas turns "{{1, 2}, {30, 40}}" into "1", " 2",
        // " 30", " 40". Float.valueOf ignores the surrounding spaces. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        this();
        String[] fragments = rect.replace("{", "").replace("}", "").split(",");
        mPoint.mX = Float.valueOf(fragments[0]);
        mPoint.mY = Float.valueOf(fragments[1]);
        mSize.mWidth = Float.valueOf(fragments[2]);
        mSize.mHeight = Float.valueOf(fragments[3]);
    }

    static public boolean intersects(@NonNull MCRect rectA, @NonNull MCRect rectB) {
        return RectF.intersects(rectA.toRectF(), rectB.toRectF());
    }

    @NotNull
    public Boolean contains(@NotNull MCRect r)
    {
        return this.toRectF().contains(r.toRectF());
    }

    /**
     * RectF.union does nothing when r is empty. When this rectangle is empty, it becomes r.
     */
    public void union(@NotNull MCRect r)
    {
        RectF rectF = this.toRectF();

        rectF.union(r.toRectF());

        mPoint.mX = rectF.left;
        mPoint.mY = rectF.top;

        mSize.mWidth  = rectF.width();
        mSize.mHeight = rectF.height();
    }

    /**
     * This rectangle is overwritten with the overlap only when the two rectangles intersect.
     * Otherwise it is left unchanged and false is returned.
     */
    public boolean intersect(MCRect r) {
        RectF rectF = this.toRectF();
        boolean result = rectF.intersect(r.toRectF());
        if (result) {
            set(rectF.left, rectF.top, rectF.right, rectF.bottom);
        }
        return result;
    }

    /**
     * RectF.isEmpty is true when width or height is zero or negative, so a rectangle with a
     * negative size counts as empty.
     */
    public boolean isEmpty() {
        return this.toRectF().isEmpty();
    }

    public void set(float left, float top, float right, float bottom) {
        // transform rectangle to x,y,width,height representation
        mPoint.set(left, top);
        mSize.mWidth = right - left;
        mSize.mHeight = bottom - top;
    }

    public void set(MCRect r) {
        mPoint.set(r.mPoint.mX,r.mPoint.mY);
        mSize.mWidth = r.mSize.mWidth;
        mSize.mHeight = r.mSize.mHeight;
    }

    /**
     * The point and size are replaced rather than zeroed, so objects shared through the
     * point-and-size constructor are detached, not cleared.
     */
    public void setEmpty()
    {
        mPoint = new MCPoint();
        mSize = new MCSize();
    }

    /**
     * Only the origin moves; the width is unchanged, so the right edge shifts by the same amount.
     */
    public void setLeft(float left) {
        mPoint.mX = left;
    }

    public void setTop(float top) {
        mPoint.mY = top;
    }

    @NotNull
    public Boolean contains(float x, float y) {
        return this.toRectF().contains(x,y);
    }

    public float getLeft() {
        return this.mPoint.mX;
    }

    public float getTop() {
        return this.mPoint.mY;
    }

    public float getRight() {
        return this.mPoint.mX + this.mSize.mWidth;
    }

    public float getBottom() {
        return mPoint.mY + mSize.mHeight;
    }

    public float getCenterX() {
        return this.mPoint.mX + mSize.mWidth / 2;
    }

    public float getCenterY() {
        return this.mPoint.mY + mSize.mHeight / 2;
    }

    public float getWidth() {
        return this.mSize.mWidth;
    }

    public float getHeight() {
        return this.mSize.mHeight;
    }

    /**
     * Negative widths are normalized here: with x=10 and width=-4, min is 6 and max is 10, whereas
     * getLeft and getRight return 10 and 6.
     */
    public float getRectMinX()
    {
        float x = mPoint.mX;

        if (mSize.mWidth < 0.0f)
        {
            x += mSize.mWidth;
        }

        return x;
    }

    public float getRectMaxX()
    {
        float x = mPoint.mX;

        if (mSize.mWidth < 0.0f)
        {
            x = mPoint.mX;
        }
        else x += mSize.mWidth;

        return x;
    }

    public float getRectMinY()
    {
        float y = mPoint.mY;

        if (mSize.mHeight < 0.0f)
        {
            y += mSize.mHeight;
        }

        return y;
    }

    public float getRectMaxY()
    {
        float y = mPoint.mY;

        if (mSize.mHeight < 0.0f)
        {
            y = mPoint.mY;
        }
        else y += mSize.mHeight;

        return y;
    }

    /**
     * Unlike MCPoint.isZero, each of the four values may be up to 0.001 away from zero.
     */
    public boolean isZero() {
        return MathUtility.isCloseTo(mPoint.mX, 0.f, 0.001f) &&
                MathUtility.isCloseTo(mPoint.mY, 0.f, 0.001f) &&
                MathUtility.isCloseTo(mSize.mWidth, 0.f, 0.001f) &&
                MathUtility.isCloseTo(mSize.mHeight, 0.f, 0.001f);
    }

    public void offset(float x, float y) {
        mPoint.mX += x;
        mPoint.mY += y;
    }

    @NonNull
    public RectF toRectF() {
        return new RectF(mPoint.mX, mPoint.mY , mPoint.mX + mSize.mWidth, mPoint.mY + mSize.mHeight);
    }

    @NonNull
    public Rect toRect() {
        // The origin is floored and the far edges are ceiled, so the integer rectangle covers the
        // float one. For example, origin (0.5, 0.5) with size 2 by 2 becomes (0, 0, 3, 3).
        return new Rect((int)Math.floor(mPoint.mX), (int)Math.floor(mPoint.mY),
                (int)Math.ceil(mPoint.mX + mSize.mWidth), (int)Math.ceil(mPoint.mY + mSize.mHeight));
    }

    public com.weltaren.whiteboard.sdk.wrappers.MCRect toSDKRect()
    {
        return com.weltaren.whiteboard.sdk.wrappers.MCRect
                .Make(getLeft(), getTop(), getWidth(), getHeight());
    }

    @NotNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{"
                + "{" + mPoint.mX + ", " + mPoint.mY + "}, "
                + "{" + mSize.mWidth + ", " + mSize.mHeight + "}}");
        return sb.toString();
    }

    @Override
    public Map<Object, Object> getMap(boolean prettyCoordinates)
    {
        Map<Object, Object> result = new HashMap<>();

        // Origin and size are nested as their own maps, matching what the object-map constructor
        // casts and reads back.
        result.put(JSON_KEY_ORIGIN, this.mPoint.getMap(prettyCoordinates));
        result.put(JSON_KEY_SIZE, this.mSize.getMap(prettyCoordinates));

        return result;
    }

}

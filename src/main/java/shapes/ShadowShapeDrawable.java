package shapes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;

import com.evnenor.core.types.MCShadow;
import com.evnenor.tools.shapetool.ShapeView;

/**
 * The drawable of the older shape tool's ShapeView: the shape's path painted with one colour, the
 * shape's shadow set on the paint. A line is stroked with the given width, every other shape is
 * filled.
 */
public class ShadowShapeDrawable extends ShapeDrawable {
    public final ShapeGeometry shape;
    public int color;
    public MCShadow shadow;
    public Path path;

    public ShadowShapeDrawable(ShapeView.ShapeType shapeType, MCShadow shadow, int width, int height, Path path, int strokeWidth) {
        super(new ShapeGeometry(path));
        this.shape = (ShapeGeometry) getShape();
        this.shadow = shadow;
        this.path = path;
        setIntrinsicWidth(width);
        setIntrinsicHeight(height);

        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(shapeType == ShapeView.ShapeType.ShapeTypeLine ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        this.color = paint.getColor();
        if (shadow != null && shadow.mIsVisible) {
            paint.setShadowLayer(shadow.mRadius, shadow.mOffsetX, shadow.mOffsetY, Color.BLACK);
        }
    }
}

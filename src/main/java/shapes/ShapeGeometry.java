package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

/**
 * The outline of a shape of the older shape tool, given by its path in the view's coordinates; it
 * is drawn with the drawable's paint.
 */
public class ShapeGeometry extends Shape {
    private Path path;

    public ShapeGeometry(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
